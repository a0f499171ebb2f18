/*
 * Filters typed text for merchant item fields and chooses each field's keyboard type. Both methods
 * act only on items with itemType 2 whose item name is one of four rate fields. Those fields get a
 * decimal numeric keyboard, and their text is trimmed to at most two decimal places. Other type-2
 * items get TYPE_NULL, and every other item type gets plain text.
 */
package pellevik.svnt.com.agents.utils;

import pellevik.svnt.com.agents.bean.MerchantsItemModel;

import android.text.InputType;

import com.gartevik.corelib.utils.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataModelVerifyUtils {

    /**
     * Matches a string made entirely of Latin letters or CJK characters in the range U+4E00 to
     * U+9FA5.
     */
    static Pattern chineseLetterReg = Pattern.compile("[A-Za-z\u4e00-\u9fa5]+");

    public static String inputContentReg(MerchantsItemModel model, String inputContent) {
        // Null or empty input is returned as-is.
        if (TextUtils.isEmpty(inputContent))
            return inputContent;
        Matcher matcher;
        switch (model.getItemType()) {
            case 2:// 仅自定义页面适用此校验规则
                String merchantsItem = model.getItem();
                // For itemType 2, getItem() must not be null, or equals throws
                // NullPointerException.
                if (merchantsItem.equals("inputCostRate") || merchantsItem.equals("inputCreditCardCostRate")
                        || merchantsItem.equals("inputD0DebitCardCostRate") || merchantsItem.equals("inputD0CreditCardCostRate")) {
                    // 首先判断是否含有汉字和字符
                    matcher = chineseLetterReg.matcher(inputContent);
                    // The trailing character is dropped only when the whole string is letters or
                    // Chinese. For example "ab" becomes "a", but mixed input like "1a" does not
                    // match and is kept.
                    if (matcher.matches()) {
                        // 去掉最后一位
                        inputContent = inputContent.substring(0, inputContent.length() - 1);
                    }

                    // A lone "." becomes "0.", so the field never starts with a bare decimal
                    // point.
                    if (inputContent.equals(".") && inputContent.length() == 1) {// 处理第一次输入值为“.”时处理
                        inputContent = "0.";
                    }
                    // 判断输入的值是否是小数后面是小数位是否是3位
                    if (inputContent.contains(".")) {
                        String arrValue[] = inputContent.split("\\.");
                        // When exactly three digits follow the point, the last one is cut: "0.385"
                        // splits into "0" and "385" and returns "0.38".
                        if (arrValue.length > 1 && arrValue[1].length() == 3) {
                            return inputContent.substring(0, inputContent.length() - 1);
                        }
                    }
                }
                break;
        }
        return inputContent;
    }


    /**
     * 设置当前输入的类型
     *
     * @param model
     * @return 注意校验顺序
     */
    public static int setInputType(MerchantsItemModel model) {
        int inputType;
        // Any item type other than 2 gets a plain text keyboard.
        if (model.getItemType() != 2) {
            inputType = InputType.TYPE_CLASS_TEXT;
        } else {
            // 如果是自定义页面发起的请求，费率类型进行限制
            String merchantsItem = model.getItem();
            // The four rate fields get a numeric keyboard with decimals. Any other type-2 item
            // gets TYPE_NULL, which gives the field no soft-keyboard input type.
            if (merchantsItem.equals("inputCostRate") || merchantsItem.equals("inputCreditCardCostRate")
                    || merchantsItem.equals("inputD0DebitCardCostRate") || merchantsItem.equals("inputD0CreditCardCostRate"))
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            else
                inputType = InputType.TYPE_NULL;
        }
        return inputType;
    }
}
