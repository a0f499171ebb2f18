/*
 * Checks phone numbers, Chinese names, ID numbers, bank cards and decimals against fixed patterns,
 * and masks phone and ID numbers for display. Every pattern check returns false for null.
 */
package pellevik.svnt.com.agents.utils;

import pellevik.svnt.com.agents.merchant.utils.CheckBankCard;

import java.util.regex.Pattern;

/**
 * 正则校验与号码脱敏
 */
public class RxRegTool {
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /**
     * Requires a second digit from 3 to 9, so "12012345678" passes isMobileSimple but fails
     * isMobile.
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    private static final String REGEX_CHINESE = "^[\u4e00-\u9fa5]+$";
    /**
     * One to fifteen Chinese characters, optionally followed by further such groups, each joined
     * by a middle dot.
     */
    private static final String REGEX_LEGAL_NAME = "^[\u4e00-\u9fa5]{1,15}(·[\u4e00-\u9fa5]{1,15})*$";
    private static final String REGEX_ID_CARD15 = "^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$";
    private static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";
    /**
     * "3" and "3.14" pass; "3.", ".5" and "-1" fail.
     */
    private static final String REGEX_PLUS_DECIMALS = "^\\d+(\\.\\d+)?$";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /**
     * Pattern.matches needs the whole input to match, and null is rejected before it is called.
     */
    private static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }

    public static boolean isMobileSimple(String mobile) {
        return matches(REGEX_MOBILE_SIMPLE, mobile);
    }

    public static boolean isMobile(String mobile) {
        return matches(REGEX_MOBILE_EXACT, mobile);
    }

    public static boolean isChinese(String text) {
        return matches(REGEX_CHINESE, text);
    }

    /**
     * 中文姓名（至少两个字，可含间隔号“·”）
     */
    public static boolean isLegalName(String name) {
        return name != null && name.length() >= 2 && matches(REGEX_LEGAL_NAME, name);
    }

    /**
     * 身份证号：15 位格式，或 18 位格式且校验位正确
     */
    public static boolean validateIdCard(String idCard) {
        if (matches(REGEX_ID_CARD15, idCard)) {
            return true;
        }
        if (!matches(REGEX_ID_CARD18, idCard)) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight and summed. sum % 11 then picks
        // the expected last character from ID_CHECK; for example, a remainder of 2 requires 'X' or
        // 'x'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    public static boolean isBankCard(String cardNo) {
        return CheckBankCard.checkBankCard(cardNo);
    }

    /**
     * 非负数，可带小数
     */
    public static boolean checkPlusDecimals(String number) {
        return matches(REGEX_PLUS_DECIMALS, number);
    }

    /**
     * 手机号中间四位替换为 *，如 138****8000
     */
    public static String settingPhone(String phone) {
        // Null or shorter input comes back unchanged; e.g. "13812345678" becomes "138****5678".
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 身份证号只显示首尾各 4 位
     */
    public static String settingIDCard(String idCard) {
        // Null or fewer than nine characters is returned as is; an 18-character number keeps 4 + 4
        // characters with 10 stars between.
        if (idCard == null || idCard.length() < 9) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
