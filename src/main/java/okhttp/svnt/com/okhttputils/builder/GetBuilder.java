/*
 * Builds a GET RequestCall whose parameters are appended to the URL as query parameters.
 */
package okhttp.svnt.com.okhttputils.builder;

import java.util.Map;

import okhttp.svnt.com.okhttputils.request.RequestCall;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET with the params in the query string. */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        // HttpUrl.get throws IllegalArgumentException when url is not a valid http or https URL.
        // Parameters are added in their insertion order.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            httpUrl.addQueryParameter(e.getKey(), e.getValue());
        }
        return new RequestCall(new Request.Builder().url(httpUrl.build()).get().build());
    }
}
