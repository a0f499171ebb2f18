/*
 * Receives a request's result as a single string.
 */
package okhttp.svnt.com.okhttputils;

public interface SuccessInterface {
    void Success(String result);
}
