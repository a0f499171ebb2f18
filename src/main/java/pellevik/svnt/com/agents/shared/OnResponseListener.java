/*
 * Callback for a share's success, failure with message, or cancellation.
 */
package pellevik.svnt.com.agents.shared;

public interface OnResponseListener {
    void onSuccess();

    void onFail(String error);

    void onCancel();
}
