// Stand-in for the Baidu OCR SDK (not served): a bank card reply; fields are read from result.bank_card_number / bank_card_type (0, 1 debit, 2 credit) / bank_name.
package com.baidu.ocr.sdk.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class BankCardResult extends ResponseResult {
    public enum BankCardType { Unknown, Debit, Credit }

    private JSONObject result() {
        JSONObject result = JSON.parseObject(getJsonRes()).getJSONObject("result");
        return result == null ? new JSONObject() : result;
    }

    public String getBankCardNumber() {
        return result().getString("bank_card_number");
    }

    public BankCardType getBankCardType() {
        Integer type = result().getInteger("bank_card_type");
        return type != null && type >= 0 && type < 3 ? BankCardType.values()[type] : BankCardType.Unknown;
    }

    public String getBankName() {
        return result().getString("bank_name");
    }
}
