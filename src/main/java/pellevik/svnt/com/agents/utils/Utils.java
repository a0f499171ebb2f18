/*
 * Validates money strings for service fees and coupons, showing a short message on failure, and
 * converts dp to pixels.
 */
package pellevik.svnt.com.agents.utils;

import android.content.Context;

import com.gartevik.corelib.utils.T;

/**
 * 服务费金额校验与尺寸换算
 */
public class Utils {
    /**
     * Digits with an optional one or two decimal places: "12" and "12.5" pass, while "12.345" and
     * ".5" fail.
     */
    private static final String REGEX_MONEY = "^\\d+(\\.\\d{1,2})?$";

    /**
     * 服务费须为金额（最多两位小数）
     */
    public static boolean checkCustomFee(Context context, String fee) {
        if (!fee.matches(REGEX_MONEY)) {
            T.showNormalShort(context, "服务费金额格式有误");
            return false;
        }
        return true;
    }

    /**
     * 返券金额须为金额且不大于服务费
     */
    public static boolean checkCoupon(Context context, String fee, String coupon) {
        if (!coupon.matches(REGEX_MONEY)) {
            T.showNormalShort(context, "返券金额格式有误");
            return false;
        }
        // fee is parsed without its own check, so it must already be a valid number; a coupon
        // equal to the fee passes.
        if (Double.parseDouble(coupon) > Double.parseDouble(fee)) {
            T.showNormalShort(context, "返券金额不能大于服务费金额");
            return false;
        }
        return true;
    }

    public static int dpTopx(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
