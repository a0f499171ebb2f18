/*
 * Text helpers: GBK display length, two-decimal formatting, an empty check and mobile-number
 * matching.
 */
package com.gartevik.corelib.utils;

import java.io.UnsupportedEncodingException;

public class TextUtils {


    public static int getTextLengthes(String value) {
        int valueLength = 0;
        int length=getTextLength(value);
        int textSize=length/1;
        int half=textSize/2;
        int moudles=textSize%2;
        // Halves the byte count rounding up: "a中" is 3 GBK bytes, so half 1 plus remainder gives
        // 2.
        valueLength = (moudles != 0) ? half+1 : half;
        return valueLength;
    }

    // GBK byte count: CJK characters count as two
    public static int getTextLength(String text) {
        int length = 0;
        try {
            // ISO8859_1 maps each byte to one char, so the length is the GBK byte count; on
            // failure it stays 0.
            length = new String(text.getBytes("GBK"), "ISO8859_1").length();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return length;
    }

    public static String format(double d){
        return String.format("%.2f",d);
    }
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)//length等于0为true
            return true;
        else
            return false;
    }
    public static boolean isMobile(String mobile) {
        if (isEmpty(mobile)) return false;
        // The whole string must be 11 digits: 1, then 3, 4, 5, 7 or 8, then nine more.
        return mobile.matches("[1][34578]\\d{9}");
    }
}
