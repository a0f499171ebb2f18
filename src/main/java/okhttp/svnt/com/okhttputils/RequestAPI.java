package okhttp.svnt.com.okhttputils;

import com.alibaba.fastjson.JSONObject;

public class RequestAPI {

    /** Session id handed out at sign-in, sent in every request's param field. */
    public static String SESSION_ID;

    /** The one API address: system property agents.server (default http://127.0.0.1:8080) + "/app/". */
    public static String getAbsoluteUrl() {
        return System.getProperty("agents.server", "http://127.0.0.1:8080") + "/app/";
    }

    /** The "param" form field: {"service":..,"sessionId":..}. */
    public static String getParam(String service) {
        JSONObject param = new JSONObject(true);
        param.put("service", service);
        param.put("sessionId", SESSION_ID == null ? "" : SESSION_ID);
        return param.toJSONString();
    }
}
