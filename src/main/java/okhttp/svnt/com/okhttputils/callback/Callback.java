package okhttp.svnt.com.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Request callback; parseNetworkResponse runs on OkHttp's thread, the rest on the main thread. */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** response is null when no reply arrived. */
    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    protected String validateError(Exception e, Response response) {
        if (response != null) {
            return "服务器错误(" + response.code() + ") " + response.message();
        }
        return "网络请求失败: " + (e == null ? "" : e.getMessage());
    }
}
