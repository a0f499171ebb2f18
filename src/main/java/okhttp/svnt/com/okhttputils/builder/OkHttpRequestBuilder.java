/*
 * Base of the request builders. It collects a URL and an insertion-ordered parameter map. The self
 * type T lets each chained setter return the concrete builder, so build returns that subclass's
 * request.
 */
package okhttp.svnt.com.okhttputils.builder;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp.svnt.com.okhttputils.RequestAPI;
import okhttp.svnt.com.okhttputils.request.RequestCall;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    /**
     * LinkedHashMap keeps parameters in the order added. A repeated key replaces the earlier
     * value.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        this.params.putAll(params);
        return (T) this;
    }

    /** Form fields data = the JSON text, param = RequestAPI.getParam(service). */
    @SuppressWarnings("unchecked")
    public T cusParams(JSONObject json) {
        params.put("data", json.toJSONString());
        // The service name is read from the same JSON, so it is sent both inside data and inside
        // param. If the JSON has no service, getParam receives null.
        params.put("param", RequestAPI.getParam(json.getString("service")));
        return (T) this;
    }

    public abstract RequestCall build();
}
