// Stand-in for the Baidu OCR SDK (not served): a recognition reply, kept as its JSON text.
package com.baidu.ocr.sdk.model;

public class ResponseResult {
    private String jsonRes;

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
