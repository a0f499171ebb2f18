package okhttp.svnt.com.okhttputils;

import okhttp.svnt.com.okhttputils.builder.GetBuilder;
import okhttp.svnt.com.okhttputils.builder.PostFormBuilder;
import okhttp3.OkHttpClient;

/** Entry point of the request builders; all requests share one client. */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
