/*
 * Builds a POST RequestCall whose body is a URL-encoded form of the collected parameters, added in
 * map order.
 */
package okhttp.svnt.com.okhttputils.builder;

import java.util.Map;

import okhttp.svnt.com.okhttputils.request.RequestCall;
import okhttp3.FormBody;
import okhttp3.Request;

/** POST with an urlencoded form of the params. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        // url is used as given. A null or invalid url makes Request.Builder throw here.
        return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
    }
}
