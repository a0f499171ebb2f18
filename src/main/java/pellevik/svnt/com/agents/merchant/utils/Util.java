/*
 * Shared helpers for the merchant forms: text checks by regular expression, a mobile number check,
 * date parsing, locking an input field, and a network check with an error dialog. The patterns are
 * compiled once as static constants and reused on every call. The text checks call matcher
 * directly, so a null argument throws.
 */
package pellevik.svnt.com.agents.merchant.utils;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.view.widget.ConfirmDialog;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.widget.EditText;

import com.gartevik.corelib.CoreApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 商户进件通用工具
 */
public class Util {
    /**
     * Covers both ASCII and full-width Chinese punctuation. Characters not listed, such as the
     * hyphen, underscore, period, space and parentheses, are allowed.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*+=|{}':;,\\[\\]<>/?！￥…—【】‘’“”；：。，、？]");
    /**
     * Matches only the range U+4E00 to U+9FA5, so CJK characters outside it are not caught.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Eleven digits, starting with 1 and with a second digit from 3 to 9. For example, 13812345678
     * matches and 12812345678 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String getResourceString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 不含特殊字符时返回 true
     */
    public static boolean isConSpeCharacters(String text) {
        // find looks for any single occurrence, so "abc!" gives false and "abc-1" gives true.
        return !SPECIAL.matcher(text).find();
    }

    /**
     * 不含中文字符时返回 true
     */
    public static boolean isExistChinese(String text) {
        // "abc" gives true; any string containing one character in the range, such as "ab中", gives
        // false.
        return !CHINESE.matcher(text).find();
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * "yyyy-MM-dd" 转毫秒时间戳，解析失败返回 0
     */
    public static long dateStringToStamp(String date) {
        try {
            // A new formatter is built on every call, so no formatter instance is shared between
            // threads. The result is midnight in the device's default time zone. Only
            // ParseException is caught, and a failed parse gives the same 0 as the epoch itself.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 锁定（不可编辑，仍可点击）或解锁输入框，解锁时使用给定的输入类型
     */
    public static void setEditTextEnable(EditText editText, boolean enable, int inputType) {
        // TYPE_NULL stops the soft keyboard from opening. Turning off focus and the cursor stops
        // editing by touch, while click listeners still fire.
        editText.setInputType(enable ? inputType : InputType.TYPE_NULL);
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setCursorVisible(enable);
    }

    public static boolean isNetWorkAvailable() {
        // Uses the application instance, so it needs no Activity. A missing ConnectivityManager
        // counts as no network.
        ConnectivityManager cm = (ConnectivityManager) CoreApplication.instance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNetWorkAvailable(Activity activity) {
        // Shows a warning title and the network error text. Confirming just closes the dialog.
        DialogUtil.getInstance().ConfirmDialog(activity, getResourceString(activity, R.string.dialog_warn_title),
                getResourceString(activity, R.string.dialog_error_net),
                getResourceString(activity, R.string.dialog_confirm_default), true, false,
                new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirmClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
