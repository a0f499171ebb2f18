// Stand-in for the Baidu OCR SDK (not served): an ID card reply; fields are read from words_result.<label>.words.
package com.baidu.ocr.sdk.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class IDCardResult extends ResponseResult {

    private String words(String label) {
        JSONObject all = JSON.parseObject(getJsonRes()).getJSONObject("words_result");
        JSONObject field = all == null ? null : all.getJSONObject(label);
        return field == null ? null : field.getString("words");
    }

    public String getName() {
        return words("姓名");
    }

    public String getIdNumber() {
        return words("公民身份号码");
    }

    @Override
    public String toString() {
        return getJsonRes();
    }
}
