/*
 * Validates the beans that hold ID card sides and bank cards. Each check shows a short toast
 * through T and returns false only when every field it reads is empty. Otherwise it returns true.
 */
package pellevik.svnt.com.agents.utils;

import pellevik.svnt.com.agents.bean.recognize.BankCardBean;
import pellevik.svnt.com.agents.bean.recognize.IdCardBack;
import pellevik.svnt.com.agents.bean.recognize.IdCardFront;

import android.content.Context;

import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

public class OcrUtils {
    public static boolean checkCardBack(Context context, IdCardBack back) {
        // The conditions are joined with &&, so one non-empty field is enough to pass. For
        // example, a back with only a sign date returns true and shows no toast. A null bean
        // throws on the first getter.
        if (TextUtils.isEmpty(back.getExpiryDate())
                && TextUtils.isEmpty(back.getOcrPath())
                && TextUtils.isEmpty(back.getIssueAuthority())
                && TextUtils.isEmpty(back.getSignDate())) {
                 T.showNormalShort(context,"身份证信息不完整,请重新拍照识别");
                return false;
        }
        return true;
    }

    public static boolean checkCardFront(Context context, IdCardFront front) {
        if (TextUtils.isEmpty(front.getOcrPath())
                && TextUtils.isEmpty(front.getIdNumber())
                && TextUtils.isEmpty(front.getName())) {
             T.showNormalShort(context,"身份证信息不完整,请重新拍照识别");

            return false;
        }
        return true;
    }

    public static boolean checkBankCard(Context context, BankCardBean bean) {
        // The OCR path is not among the fields read here, so a bean holding only a path still
        // fails.
        if (TextUtils.isEmpty(bean.getBankCardName())
                && TextUtils.isEmpty(bean.getBankCardNumber())
                && TextUtils.isEmpty(bean.getBankCardTypeName())) {
          T.showNormalShort(context,"银行卡信息不完整,请重新拍照识别");
                  return false;
        }
        return true;
    }
}
