/*
 * Converts date strings into "yyyy-MM-dd" form. The source is either "yyyy年MM月dd日" (the Unit
 * variants and the business-licence method) or "yyyyMMdd" (the others). Expiry variants map
 * long-term words to "2099-01-01". A parse failure yields "" everywhere, and empty input yields ""
 * except in getBusinessLicenseExpiryDate. The three formatters are shared statics, and
 * SimpleDateFormat is not thread-safe, so calls should not run concurrently.
 */
package pellevik.svnt.com.agents.utils;

import com.gartevik.corelib.utils.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils{
    /**
     * Non-ASCII characters in a SimpleDateFormat pattern are literals, so 年, 月 and 日 must appear
     * exactly in the input. Parsing is lenient by default, so an out-of-range day rolls over into
     * the next month instead of failing.
     */
    static SimpleDateFormat simpleFormatUnit = new SimpleDateFormat("yyyy年MM月dd日", Locale.ENGLISH);//Format to read in
    static SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);//Format to read in
    static SimpleDateFormat simpleFormatAcross = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);


    /**
     * 将对公营业执照签发日期转化成请求行业获取的格式
     *
     * @param signingDate
     */
    public static String getUnitSignDate(String signingDate) {
        String szSignDate = "";
        if (!TextUtils.isEmpty(signingDate)) {
            try {
                // For example, "2015年06月01日" parses and is reformatted as "2015-06-01"; text that
                // does not fit the pattern leaves the result "".
                Date date = simpleFormatUnit.parse(signingDate);
                szSignDate = simpleFormatAcross.format(date);
            } catch (ParseException e) {
            }
        }
        return szSignDate;
    }

    public static String getSignDate(String signingDate) {
        String szSignDate = "";
        if (!TextUtils.isEmpty(signingDate)) {
            try {
                // For example, "20150601" becomes "2015-06-01".
                Date date = simpleFormat.parse(signingDate);
                szSignDate = simpleFormatAcross.format(date);
            } catch (ParseException e) {
            }
        }
        return szSignDate;
    }

    /**
     * 将对公营业执照到期日期转化成请求行业获取的格式
     *
     * @param expiryDate
     */
    public static String getUnitExpiryDate(String expiryDate) {
        String szExpiryDate = "";
        if (!TextUtils.isEmpty(expiryDate)) {
            // The long-term word maps to the fixed far-future date instead of being parsed.
            if ("长期".equals(expiryDate)) {
                szExpiryDate = "2099-01-01";
            } else {
                try {
                    Date date = simpleFormatUnit.parse(expiryDate);
                    szExpiryDate = simpleFormatAcross.format(date);
                } catch (ParseException e) {
                }
            }
        }
        return szExpiryDate;
    }


    public static String getExpiryDate(String expiryDate) {
        String szExpiryDate = "";
        if (!TextUtils.isEmpty(expiryDate)) {
            if ("长期".equals(expiryDate)) {
                szExpiryDate = "2099-01-01";
            } else {
                try {
                    Date date = simpleFormat.parse(expiryDate);
                    szExpiryDate = simpleFormatAcross.format(date);
                } catch (ParseException e) {
                }
            }
        }
        return szExpiryDate;
    }

    /*获取营业执照到期时间*/
    public static String getBusinessLicenseExpiryDate(String expiryDate) {
        String szExpiryDate = "";
        if (!TextUtils.isEmpty(expiryDate)) {
            // Three long-term words are accepted here, compared with one in the other expiry
            // methods.
            if ("无".equals(expiryDate) || "长期".equals(expiryDate) || "永久".equals(expiryDate)) {
                szExpiryDate = "2099-01-01";
            } else {
                try {
                    Date date = simpleFormatUnit.parse(expiryDate);
                    szExpiryDate = simpleFormatAcross.format(date);
                } catch (ParseException e) {
                    szExpiryDate = "";
                }
            }
        } else {
            // Unlike the other methods, empty or null input returns the far-future date rather
            // than "".
            szExpiryDate = "2099-01-01";
        }
        return szExpiryDate;
    }

}
