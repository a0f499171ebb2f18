/*
 * Implements the update library's HttpManager on top of the project's OkHttpUtils wrapper, so
 * update checks and APK downloads use the same HTTP client as the rest of the app. The GET and
 * POST checks pass the response body string through unchanged. Download writes the file to the
 * given directory and name and relays start, progress and completion events. In every request,
 * failures are first converted by validateError(e, response) before they reach the library's
 * callback.
 */
package pellevik.svnt.com.agents.network.VersionUpgrades;

import android.support.annotation.NonNull;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import okhttp.svnt.com.okhttputils.OkHttpUtils;
import okhttp.svnt.com.okhttputils.builder.GetBuilder;
import okhttp.svnt.com.okhttputils.builder.PostFormBuilder;
import okhttp.svnt.com.okhttputils.callback.FileCallBack;
import okhttp.svnt.com.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 更新Http实现类
 */
public class CustomHttpManager implements HttpManager {
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // The cast lets params(Map) be called on the builder returned by url().
        GetBuilder getBuilder = (GetBuilder) OkHttpUtils
                .get()
                .url(url);

        getBuilder
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // The library callback receives the value from validateError, not the raw
                        // exception.
                        callBack.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    /**
     * Same flow as asyncGet, but the params are sent as a POST form through PostFormBuilder.
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(url))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String destFileDir, @NonNull String destFileName, @NonNull final FileCallback callback) {
        // FileCallBack saves the body under destFileDir with the name destFileName and hands the
        // resulting File to onResponse.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(destFileDir, destFileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress and total are forwarded unchanged.
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The base class's own onBefore runs first, then the library is told the
                        // download has started.
                        super.onBefore(request, id);
                        callback.onBefore();
                    }
                });
    }

}
