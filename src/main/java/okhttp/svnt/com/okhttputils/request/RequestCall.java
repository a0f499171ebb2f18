/*
 * Enqueues a built request on the shared OkHttp client and routes every callback to the main
 * thread. Calls go in order: onBefore, then parseNetworkResponse on the network thread, then
 * onResponse or onError, always followed by onAfter. Non-2xx replies and parse failures both go to
 * onError.
 */
package okhttp.svnt.com.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp.svnt.com.okhttputils.OkHttpUtils;
import okhttp.svnt.com.okhttputils.callback.Callback;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Runs a built request on OkHttp's threads and hands every callback to the main thread. */
public class RequestCall {

    private final Request request;
    /**
     * Every call reports id 0 to its callbacks.
     */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public static void runOnMain(Runnable runnable) {
        // Posts to the main looper, so callbacks run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        // Posted before the request is enqueued, so onBefore always runs ahead of the result
        // callbacks posted later.
        runOnMain(() -> callback.onBefore(request, id));
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A reply outside 2xx is never parsed. It goes to onError together with
                        // the response.
                        sendError(callback, call, response, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    // Parsing runs on OkHttp's thread, so the main thread receives only the
                    // finished result.
                    final Object result = callback.parseNetworkResponse(response, id);
                    runOnMain(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    sendError(callback, call, response, e);
                } finally {
                    // The body is closed on every path, including after parsing or an error.
                    response.close();
                }
            }
        });
    }

    private void sendError(final Callback<?> callback, final Call call, final Response response, final Exception e) {
        runOnMain(() -> {
            callback.onError(call, response, e, id);
            callback.onAfter(id);
        });
    }
}
