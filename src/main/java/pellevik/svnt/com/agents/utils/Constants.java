/*
 * Central store of shared constants for the merchant onboarding screens. It holds string keys for
 * intents, shared preferences and request maps, and integer page indexes for the step-by-step
 * flow. It also holds input length limits and fee-rate defaults with their allowed minimum and
 * maximum. Most fields are final, but isAuthentication, isFIRSTAGENTS, SET_ALIAS, QRCODEURL and
 * XTID are plain mutable statics. Any class can change those, and they act as process-wide state
 * that returns to these initial values when the process starts again.
 */
package pellevik.svnt.com.agents.utils;

public class Constants {

    /******************************************** URL ********************************************/

    // 用户类型
    public static final String SMALL_MICRO = "smallMicro";

    // 文件上传路径
    public static final String BUSINESS_LICENSE_OCR_PATH = "businessLicenseOcrPath";

    // 密码
    public static final String PASSWORD = "PASSWORD";

    // URL请求判断标志位
    public static final String URL_TYPE = "TYPE";

    /******************************************** INTENT KEY ********************************************/

    //重置密码完成
    public static final String RESETPWD_SUCCESS = "RESETPWD_SUCCESS";

    //账号
    public static final String ACCOUNT = "ACCOUNT";
    // CorpInfo
    public final static String MERCHANT_RESULT = "MERCHANT_RESULT";

    //判断自定义填充页面的进入
    public static final String NEW_COMMERCIAL = "NEW_COMMERCIAL";

    /******************************************** SP KEY ********************************************/

    //链接结果
    public static final String SERVICER_JSON = "SERVICER_JSON";

    public static final String DIRECT_ACCESS_QUALIFICATION = "DIRECT_ACCESS_QUALIFICATION";

    /**
     * Mutable flag with no final modifier; it starts false and keeps whatever value was last
     * assigned for the life of the process.
     */
    public static boolean isAuthentication = false;

    // 第一次进入智能代理商
    public static boolean isFIRSTAGENTS = false;
    /**
     * The key is used by its literal value "SEESIONID", so readers and writers must both use this
     * constant rather than retyping the spelling.
     */
    public static final String SEESIONID = "SEESIONID";
    //保存设置别名
    public static String SET_ALIAS = "SET_ALIAS";

    public static final String ORDER_NO = "orderNo";

    public final static String CERTIFICATION_INFO = "certification_info";

    /**
     * Each photo key below has a distinct string value. QTZL ("qtzlzp") and QTZL1 ("qtzzcl") carry
     * the same comment but are separate keys and do not overwrite each other.
     */
    public final static String FRSFZZM = "frsfzzm";//法人身份证正面照片
    public final static String FRSFZFM = "frsfzfm";//法人身份证反面照片
    public final static String YYZZ = "yyzz";//营业执照照片
    public final static String YHKZM = "yhkzm";//银行卡照片
    public final static String SPCLZ = "spclz";//开户许可证照片
    public final static String JSRSFZZM = "jsrsfzzm";//结算人身份证正面照片
    public final static String JSRSFZFM = "jsrsfzfm";//结算人身份证反面照片
    public final static String SCSFZZM = "scsfzzm";//手持身份证正面照片
    public final static String DZXY = "dzxy";//电子协议照片
    public final static String SYTZ = "sytz";//税务登记证照片
    public final static String KHXKZ = "khxkz";//开户银行证明照片
    public final static String QTZL = "qtzlzp";//其他资料照片
    public final static String MTZP = "mtzp";//门头照片
    public final static String QTZL1 = "qtzzcl";//其他资料照片
    public final static String SHXYZP = "shxyzp";//商户协议照片
    public final static String JSSQWTS = "jssqwts";//结算委托书照片
    /**
     * The length limits below are inclusive bounds. An ID number may be 15 to 18 characters and a
     * bank card number 13 to 23; the image code, SMS code and phone number have only a maximum.
     */
    public static final int ID_NO_MIN_LENGTH = 15;//身份证设置的最小长度
    public static final int ID_NO_MAX_LENGTH = 18;//身份证设置的最大长度
    public static final int IMAGE_CODE_MAX_LENGTH = 4;//图片验证码设置的最大长度
    public static final int PHONE_CODE_MAX_LENGTH = 6;//短信验证码设置的最大长度
    public static final int PHONE_NO_MAX_LENGTH = 11;//电话号码设置的最大长度
    public static final int BAND_CARD_NO_MIN_LENGTH = 13;//银行卡号设置的最小长度
    public static final int BAND_CARD_NO_MAX_LENGTH = 23;//银行卡设置的最大长度

    /**
     * MERC_NATURE is the key, and the three int codes below are the values stored under it. The
     * codes are 1, 2 and 4, so checks must compare against these exact values, not a contiguous
     * range.
     */
    public static final String MERC_NATURE = "mercNature";
    public static final int MERC_NATURE_INDIVIDUAL = 1;
    public static final int MERC_NATURE_ENTERPRISE = 2;
    public static final int MERC_NATURE_SMALL_MICRO = 4;

    // 商户类型跳转
    public static final String MERCHANT_TYPE = "merchant_type";

    public static final String MERC_ID = "mercId";

    // 是否是小微商户流程
    public static final String IS_SMALL_MICRO = "IS_SMALL_MICRO";

    // 法人身份证号码
    public static final String LEGAL_CREDENTIALS_NO = "legalCredentialsNo";
    // 法人姓名
    public static final String LEGAL_NM = "legalNm";
    // 法人电话
    public static final String LEGAL_TEL_NO = "legalTelNo";

    // 省份名称
    public static final String PROVINCE_NAME = "provinceName";

    public static final String SUBMIT_INDEX = "submitIndex";

    // 商户页面跳转
    // 默认页
    public static final int SETTLE_DEFAULT = 0;
    // 小微商户 扫码
    public static final int SETTLE_SMALL_MICRO_QR_CODE = 2;
    /**
     * The key's actual string is "CERTIFICATION_INFO_PAGE", without "AUTO", so matching on the
     * value must use that text.
     */
    public static final String CERTIFICATION_INFO_AUTO_PAGE = "CERTIFICATION_INFO_PAGE";
    // 进行下页流程跳转  下标从0  1
    public static final int CERTIFICATION_INFO_PAGE_INDEX = 1;
    /**
     * Mutable static that starts as an empty string and holds whatever was last assigned.
     */
    public static String QRCODEURL = "";
    // 结算页面
    public static final String SETTLE_INFO_AUTO_PAGE = "SETTLE_INFO_AUTO_PAGE";
    // 进行下页流程跳转  下标从0  1
    public static final int SETTLE_INFO_PAGE_INDEX = 2;
    // 普通商户 结算信息
    public static final int SETTLE_GENERAL_CUSTOM = 1;

    // 小微商户
    public static final int SETTLE_SMALL_GENERAL = 3;
    // 服务人
    public static String XTID = "";
    public static final String NOWTIME = "NOWTIME";

    /******************************************** 录入费率办法 ********************************************/
    // 商户自定义流程跳转
    public static final String CUSTOM_INFO_AUTO_PAGE = "CUSTOM_INFO_AUTO_PAGE";
    // 进行下页流程跳转  3
    public static final int CUSTOM_INFO_PAGE_INDEX = 3;
    // 自定义流程  成本费率录入信息
    public static final String COST_RATE_INFO_AUTO_PAGE = "COST_RATE_INFO_AUTO_PAGE";
    // 进行下页流程跳转  4
    public static final int COST_RATE_INFO_PAGE_INDEX = 4;
    // 费率默认值
    public static final String COST_RATE_DEFAULT = "0.38";
    // 自定义 填充默认值
    public static final String INPUT_COST_RATE_DEFAULT = "0.5";
    /**
     * Defaults are Strings and bounds are boxed Doubles, so a caller must parse the string before
     * comparing. For example, "0.5" parses to 0.5, which lies inside 0.41 to 0.55.
     */
    public static final Double INPUT_COST_RATE_DEFAULT_MIN = 0.41;
    public static final Double INPUT_COST_RATE_DEFAULT_MAX = 0.55;
    public static final String INPUT_COST_MONEY_DEFAULT = "20";
    /**
     * The money default "20" sits inside 17.5 to 25.0; the D0 top-money default below uses the
     * same three values.
     */
    public static final Double INPUT_COST_MONEY_DEFAULT_MIN = 17.5;
    public static final Double INPUT_COST_MONEY_DEFAULT_MAX = 25.0;
    /**
     * The credit-card and D0 rate defaults ("0.6", "0.55", "0.6") all fall within the shared
     * bounds of 0.52 to 0.65.
     */
    public static final String INPUT_CREDIT_CARD_COST_RATE_DEFAULT = "0.6";
    public static final Double INPUT_CREDIT_CARD_COST_RATE_DEFAULT_MIN = 0.52;
    public static final Double INPUT_CREDIT_CARD_COST_RATE_DEFAULT_MAX = 0.65;
    public static final String INPUT_D0_DEBIT_CARD_COST_RATE_DEFAULT = "0.55";
    public static final Double INPUT_D0_DEBIT_CARD_COST_RATE_DEFAULT_MIN = 0.52;
    public static final Double INPUT_D0_DEBIT_CARD_COST_RATE_DEFAULT_MAX = 0.65;
    public static final String INPUT_D0_TOP_MONEY_DEFAULT = "20";
    public static final Double INPUT_D0_TOP_MONEY_DEFAULT_MIN = 17.5;
    public static final Double INPUT_D0_TOP_MONEY_DEFAULT_MAX = 25.0;
    public static final String INPUT_D0_CREDIT_CARD_COST_RATE_DEFAULT = "0.6";
    public static final Double INPUT_D0_CREDIT_CARD_COST_RATE_DEFAULT_MIN = 0.52;
    public static final Double INPUT_D0_CREDIT_CARD_COST_RATE_DEFAULT_MAX = 0.65;
    /**
     * The QR code rate has bounds of 0.28 to 0.65 but no default string alongside them.
     */
    public static final Double INPUT_QR_CODE_TYPE_RATE_DEFAULT_MIN = 0.28;
    public static final Double INPUT_QR_CODE_TYPE_RATE_DEFAULT_MAX = 0.65;
    // 进行下页流程跳转  5
    public static final int QUALIFICATION_INFO_PAGE_INDEX = 5;


}
