/*
 * Turns JSON text into beans for ID card sides, bank cards, business licences and a custom code.
 * Each getter parses the whole text with fastjson and creates an empty bean. It then copies fields
 * one at a time inside a single try block, setting only non-empty values. Labelled fields are read
 * from a words_result object keyed by label, each holding its text under words. Bank-card fields
 * sit flat in a result object. Each getter reads ocr_path from the top level as its last step.
 * OcrUtils checks the same bean types for emptiness.
 */
package pellevik.svnt.com.agents.utils;

import pellevik.svnt.com.agents.bean.recognize.BankCardBean;
import pellevik.svnt.com.agents.bean.recognize.BusinessLicenseBean;
import pellevik.svnt.com.agents.bean.recognize.CodeCustomBean;
import pellevik.svnt.com.agents.bean.recognize.IdCardBack;
import pellevik.svnt.com.agents.bean.recognize.IdCardFront;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class RecognizeModelUtils {
    public static final String TAG = "RecognizeModelUtils";

    public static IdCardFront getIdCardFront(String json) {
        LogUtil.d(TAG, "json：" + json);
        // Parsing sits outside the try block, so malformed JSON text propagates fastjson's
        // exception to the caller instead of yielding an empty bean.
        JSONObject jsonObject = JSONObject.parseObject(json);

        IdCardFront bean = new IdCardFront();

        // Missing keys are not guarded. A missing words_result or label object makes the chained
        // getJSONObject return null and the next call throw. That jumps straight to the catch and
        // skips every later field.
        try {
            //姓名
            String name = jsonObject.getJSONObject("words_result").getJSONObject("姓名").getString("words");
            // Null or empty words are skipped, so the bean field keeps whatever the new bean
            // holds.
            if (!TextUtils.isEmpty(name)) {
                LogUtil.d(TAG, "姓名：" + name);
                bean.setName(name);
            }
            //性别
            String gender = jsonObject.getJSONObject("words_result").getJSONObject("性别").getString("words");
            if (!TextUtils.isEmpty(gender)) {
                LogUtil.d(TAG, "性别：" + gender);
                bean.setGender(gender);
            }
            //民族
            String ethnic = jsonObject.getJSONObject("words_result").getJSONObject("民族").getString("words");
            if (!TextUtils.isEmpty(ethnic)) {
                LogUtil.d(TAG, "民族：" + ethnic);
                bean.setEthnic(ethnic);
            }
            //出生
            String birthday = jsonObject.getJSONObject("words_result").getJSONObject("出生").getString("words");
            if (!TextUtils.isEmpty(birthday)) {
                LogUtil.d(TAG, "出生：" + birthday);
                bean.setBirthday(birthday);
            }
            //住址
            String address = jsonObject.getJSONObject("words_result").getJSONObject("住址").getString("words");
            if (!TextUtils.isEmpty(address)) {
                LogUtil.d(TAG, "住址：" + address);
                bean.setAddress(address);
            }
            //公民身份号码
            String idNumber = jsonObject.getJSONObject("words_result").getJSONObject("公民身份号码").getString("words");
            if (!TextUtils.isEmpty(idNumber)) {
                LogUtil.d(TAG, "公民身份号码：" + idNumber);
                bean.setIdNumber(idNumber);
            }
            //重点关注，图片地址
            String picAdd = jsonObject.getString("ocr_path");
            // ocr_path comes from the top level, not words_result, and is read last, so any
            // earlier failure leaves the bean without its path. The path is one of only three
            // fields checkCardFront accepts.
            if (!TextUtils.isEmpty(picAdd)) {
                LogUtil.d(TAG, "图片地址：" + picAdd);
                bean.setOcrPath(picAdd);
            }

        } catch (Exception e) {

        }

        // Exceptions inside the try are swallowed without a log, and a partly filled bean is
        // returned. For example, JSON lacking 民族 yields name and gender but no ethnic, birthday,
        // address, ID number or path.
        return bean;
    }

    /**
     * Back-side variant with three labelled fields under the same order rule. A missing 失效日期 entry
     * leaves every field, path included, unset, and checkCardBack then rejects the bean.
     */
    public static IdCardBack getIdCardBack(String json) {
        LogUtil.d(TAG, "json：" + json);
        JSONObject jsonObject = JSONObject.parseObject(json);

        IdCardBack bean = new IdCardBack();

        try {
            //失效日期
            String expiryDate = jsonObject.getJSONObject("words_result").getJSONObject("失效日期").getString("words");
            if (!TextUtils.isEmpty(expiryDate)) {
                LogUtil.d(TAG, "失效日期：" + expiryDate);
                bean.setExpiryDate(expiryDate);
            }
            //签发机关
            String issueAuthority = jsonObject.getJSONObject("words_result").getJSONObject("签发机关").getString("words");
            if (!TextUtils.isEmpty(issueAuthority)) {
                LogUtil.d(TAG, "签发机关：" + issueAuthority);
                bean.setIssueAuthority(issueAuthority);
            }
            //签发日期
            String signDate = jsonObject.getJSONObject("words_result").getJSONObject("签发日期").getString("words");
            if (!TextUtils.isEmpty(signDate)) {
                LogUtil.d(TAG, "签发日期：" + signDate);
                bean.setSignDate(signDate);
            }

            //重点关注，图片地址
            String picAdd = jsonObject.getString("ocr_path");
            if (!TextUtils.isEmpty(picAdd)) {
                LogUtil.d(TAG, "图片地址：" + picAdd);
                bean.setOcrPath(picAdd);
            }

        } catch (Exception e) {

        }

        return bean;
    }

    /**
     * Fields here are plain strings in result, not label objects. So a present result with a
     * missing key yields null, which the emptiness check skips. Only a missing result object
     * aborts the remaining reads.
     */
    public static BankCardBean getBankCardBean(String json) {
        LogUtil.d(TAG, "json：" + json);
        JSONObject jsonObject = JSONObject.parseObject(json);

        BankCardBean bean = new BankCardBean();

        try {
            //银行卡号
            String bankCardNumber = jsonObject.getJSONObject("result").getString("bank_card_number");
            if (!TextUtils.isEmpty(bankCardNumber)) {
                LogUtil.d(TAG, "银行卡号：" + bankCardNumber);
                bean.setBankCardNumber(bankCardNumber);
            }
            //银行卡类型
            String bankCardTypeName = jsonObject.getJSONObject("result").getString("bank_card_type");
            if (!TextUtils.isEmpty(bankCardTypeName)) {
                LogUtil.d(TAG, "银行卡类型：" + bankCardTypeName);
                bean.setBankCardTypeName(bankCardTypeName);
            }
            //银行卡类型名称
            String bankCardName = jsonObject.getJSONObject("result").getString("bank_name");
            if (!TextUtils.isEmpty(bankCardName)) {
                LogUtil.d(TAG, "银行卡类型名称：" + bankCardName);
                bean.setBankCardName(bankCardName);
            }
            //重点关注，图片地址
            String picAdd = jsonObject.getString("ocr_path");
            if (!TextUtils.isEmpty(picAdd)) {
                LogUtil.d(TAG, "图片地址：" + picAdd);
                bean.setOcrPath(picAdd);
            }

        } catch (Exception e) {

        }

        return bean;
    }

    /**
     * Reads eleven labelled fields in a fixed order. A missing label stops the run, so every label
     * after it, and the OCR path, stays unset.
     */
    public static BusinessLicenseBean getBusinessLicenseBean(String json) {
        LogUtil.d(TAG, "json：" + json);
        JSONObject jsonObject = JSONObject.parseObject(json);

        BusinessLicenseBean bean = new BusinessLicenseBean();

        // For example, if 法人 is absent, registered capital, credit code and company name are set.
        // The legal person, the seven fields after it and the OCR path stay unset.
        try {
            //注册资本
            String registeredCapital = jsonObject.getJSONObject("words_result").getJSONObject("注册资本").getString("words");
            if (!TextUtils.isEmpty(registeredCapital)) {
                LogUtil.d(TAG, "注册资本：" + registeredCapital);
                bean.setRegisteredCapital(registeredCapital);
            }
            //社会信用代码
            String socialCreditCode = jsonObject.getJSONObject("words_result").getJSONObject("社会信用代码").getString("words");
            if (!TextUtils.isEmpty(socialCreditCode)) {
                LogUtil.d(TAG, "社会信用代码：" + socialCreditCode);
                bean.setSocialCreditCode(socialCreditCode);
            }
            //单位名称
            String companyName = jsonObject.getJSONObject("words_result").getJSONObject("单位名称").getString("words");
            if (!TextUtils.isEmpty(companyName)) {
                LogUtil.d(TAG, "单位名称：" + companyName);
                bean.setCompanyName(companyName);
            }

            //法人
            String legalPerson = jsonObject.getJSONObject("words_result").getJSONObject("法人").getString("words");
            if (!TextUtils.isEmpty(legalPerson)) {
                LogUtil.d(TAG, "法人：" + legalPerson);
                bean.setLegalPerson(legalPerson);
            }
            //证件编号
            String certificateNumber = jsonObject.getJSONObject("words_result").getJSONObject("证件编号").getString("words");
            if (!TextUtils.isEmpty(certificateNumber)) {
                LogUtil.d(TAG, "证件编号：" + certificateNumber);
                bean.setCertificateNumber(certificateNumber);
            }
            //组成形式
            String organizationForm = jsonObject.getJSONObject("words_result").getJSONObject("组成形式").getString("words");
            if (!TextUtils.isEmpty(organizationForm)) {
                LogUtil.d(TAG, "组成形式：" + organizationForm);
                bean.setOrganizationForm(organizationForm);
            }
            //成立日期
            String dateEstablishment = jsonObject.getJSONObject("words_result").getJSONObject("成立日期").getString("words");
            if (!TextUtils.isEmpty(dateEstablishment)) {
                LogUtil.d(TAG, "成立日期：" + dateEstablishment);
                bean.setDateEstablishment(dateEstablishment);
            }
            //地址
            String address = jsonObject.getJSONObject("words_result").getJSONObject("地址").getString("words");
            if (!TextUtils.isEmpty(address)) {
                LogUtil.d(TAG, "地址：" + address);
                bean.setAddress(address);
            }
            //经营范围
            String businessScope = jsonObject.getJSONObject("words_result").getJSONObject("经营范围").getString("words");
            if (!TextUtils.isEmpty(businessScope)) {
                LogUtil.d(TAG, "经营范围：" + businessScope);
                bean.setBusinessScope(businessScope);
            }
            //类型
            String type = jsonObject.getJSONObject("words_result").getJSONObject("类型").getString("words");
            if (!TextUtils.isEmpty(type)) {
                LogUtil.d(TAG, "类型：" + type);
                bean.setType(type);
            }

            //有效期
            String periodValidity = jsonObject.getJSONObject("words_result").getJSONObject("有效期").getString("words");
            if (!TextUtils.isEmpty(periodValidity)) {
                LogUtil.d(TAG, "有效期：" + periodValidity);
                bean.setPeriodValidity(periodValidity);
            }

            //重点关注，图片地址
            String picAdd = jsonObject.getString("ocr_path");
            if (!TextUtils.isEmpty(picAdd)) {
                LogUtil.d(TAG, "图片地址：" + picAdd);
                bean.setOcrPath(picAdd);
            }

        } catch (Exception e) {

        }

        // The bean is returned even when nothing was set; it does not record which reads failed.
        return bean;
    }

    /**
     * Extracts only the OCR path and does not log the raw JSON. No nested object is touched, so a
     * parsed object lacking ocr_path returns a bean with no path set rather than failing partway.
     */
    public static CodeCustomBean getCodeCustomBean(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);

        CodeCustomBean bean = new CodeCustomBean();

        try {
            //重点关注，图片地址
            String picAdd = jsonObject.getString("ocr_path");
            if (!TextUtils.isEmpty(picAdd)) {
                LogUtil.d(TAG, "图片地址：" + picAdd);
                bean.setOcrPath(picAdd);
            }

        } catch (Exception e) {

        }

        return bean;
    }

}
