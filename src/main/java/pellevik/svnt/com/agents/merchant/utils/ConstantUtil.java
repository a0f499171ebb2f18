/*
 * Collects the string constants that the merchant screens share, so that the code putting an
 * Intent extra, an action, a saved form value or an uploaded image file and the code reading it
 * use the same text. None of it has behaviour: every field, in the outer class and in the nested
 * classes, is a public static final String. The nested classes group the add-merchant form keys,
 * merchant type IDs and address levels. Code elsewhere matches these values by string equality, so
 * the text of a value, not the field name, is what must stay stable and unique within its use.
 */
package pellevik.svnt.com.agents.merchant.utils;

//本地常量设置工具类
public class ConstantUtil {
    /**
     * Intent Extra
     * 添加商户页面的Title
     * 地址选择处理结果Action
     */
    public static final String ACTION_ANK_ADDRESS_SELECT = "ActionBankAddressSelect";
    /**
     * The sender and the receiver of an extra or action meet only through this text. Renaming any
     * of these values breaks that pairing even though every caller still compiles.
     */
    public static final String ACTION_MERCHANT_ADDRESS_SELECT = "ActionMerchantAddressSelect";
    public static final String ACTION_MERCHANT_DATA_SELECT = "ActionMerchantDataSelect";
    public static final String BANK_ADDRESS_SELECT_TITLE = "BankAddressSelectTitle";
    public static final String MERCHANT_ADDRESS_SELECT_TITLE = "MerchantAddressSelectTitle";
    public static final String MERCHANT_SELECT_TITLE = "MerchantSelectTitle";
    public static final String MERCHANT_TYPE = "MerchantType";
    public static final String MERCHANT_TRADE_TYPE = "MerchantTradeType";
    /**
     * The key and name variants are distinct values, so both can sit in one extras bundle without
     * one overwriting the other.
     */
    public static final String MERCHANT_TRADE_TYPE_KEY = "MerchantTradeTypeKey";
    public static final String MERCHANT_TRADE_TYPE_NAME = "MerchantTradeTypeName";
    public static final String MERCHANT_SELECT_TYPE = "MerchantSelectType";
    /**
     * The device address travels as three code and name pairs: province, city and area. All six
     * values differ, so they can share one bundle.
     */
    public static final String MERCHANT_DEVICE_ADDRESS_PROVINCE_CODE = "MerchantDeviceAddressProvinceCode";
    public static final String MERCHANT_DEVICE_ADDRESS_CITY_CODE = "MerchantDeviceAddressCityCode";
    public static final String MERCHANT_DEVICE_ADDRESS_AREA_CODE = "MerchantDeviceAddressAreaCode";
    public static final String MERCHANT_DEVICE_ADDRESS_PROVINCE = "MerchantDeviceAddressProvince";
    public static final String MERCHANT_DEVICE_ADDRESS_CITY = "MerchantDeviceAddressCity";
    public static final String MERCHANT_DEVICE_ADDRESS_AREA = "MerchantDeviceAddressArea";

    /**
     * 图片上传后保存本地文件名
     */
    public static final String IMAGE_NAME_LEG_ID_HEAD = "frsfzzm";
    /**
     * Together with IMAGE_NAME_LEG_ID_HEAD above, all 23 names are distinct. That matters because
     * they serve as local file names, and two photos given the same name would overwrite each
     * other. The values carry no file extension.
     */
    public static final String IMAGE_NAME_LEG_ID_TAIL = "frsfzfm";
    public static final String IMAGE_NAME_SETTLE_ID_HEAD = "jsrsfzzm";
    public static final String IMAGE_NAME_SETTLE_ID_TAIL = "jsrsfzfm";
    public static final String IMAGE_NAME_TAX = "swdjz";
    public static final String IMAGE_NAME_ORG = "zzjgdmz";
    /**
     * The PROTOCOL names differ only by a trailing digit from 1 to 5. Among the OTHER names, only
     * TWO to FIVE follow that pattern, so look each name up here rather than building it from a
     * prefix and a number.
     */
    public static final String IMAGE_NAME_OTHER_ONE = "qtzzcl";
    public static final String IMAGE_NAME_OTHER_TWO = "qtzlzp2";
    public static final String IMAGE_NAME_OTHER_THREE = "qtzlzp3";
    public static final String IMAGE_NAME_OTHER_FOUR = "qtzlzp4";
    public static final String IMAGE_NAME_OTHER_FIVE = "qtzlzp5";
    public static final String IMAGE_NAME_HEAD = "mtzp";
    public static final String IMAGE_NAME_BUSINESS = "yyzz";
    public static final String IMAGE_NAME_RENK_ONE = "zlxyy";
    public static final String IMAGE_NAME_RENK_TWO = "zlxye";
    public static final String IMAGE_NAME_CASH = "jycszp";
    public static final String IMAGE_NAME_BANK_HEAD = "yhkzm";
    public static final String IMAGE_NAME_PROTOCOL_ONE = "shxyzp1";
    public static final String IMAGE_NAME_PROTOCOL_TWO = "shxyzp2";
    public static final String IMAGE_NAME_PROTOCOL_THREE = "shxyzp3";
    public static final String IMAGE_NAME_PROTOCOL_FOUR = "shxyzp4";
    public static final String IMAGE_NAME_PROTOCOL_FIVE = "shxyzp5";
    public static final String IMAGE_NAME_OPEN_BANK = "khxkz";

    /***
     * 添加商户保存数据过滤
     */
    public static final String SF_SUCCESS = "success";
    /**
     * These are lowercase markers, and an equals comparison is case-sensitive, so "Success" or
     * "FAIL" would match neither.
     */
    public static final String SF_FAIL = "fail";

    /**
     * Holds the keys for values entered on each page of the add-merchant flow. This is an inner
     * class, not a static nested one, but its fields are compile-time constants, so they are read
     * as ConstantUtil.MerchantAddValue.MER_ONE_NAME with no instance. A static field that is not a
     * constant expression would not compile here on Java versions before 16.
     */
    public class MerchantAddValue {
        //第一页
        public static final String MER_ONE_NAME = "merOneName";//商户名称
        public static final String MER_ONE_ORDER_NO = "merOneOrderNo";//进件编号
        public static final String MER_ONE_CODE_PROVINCE = "merOneCodeProvince";
        public static final String MER_ONE_CODE_CITY = "merOneCodeCity";
        public static final String MER_ONE_CODE_TOWN = "merOneCodeTown";
        public static final String MER_ONE_AREA = "merOneArea";//商户所在地区
        public static final String MER_ONE_ADDRESS = "merOneAddress";//经营地址
        public static final String MER_ONE_BUSINESS = "merOneBusiness";//营业执照
        public static final String MER_ONE_DETAIL = "merOneDetail";//执照详情
        public static final String MER_ONE_DEVICE_NUM = "merOneDeviceNum";//所需机具数量
        /**
         * Channel, link and product each use a pair of keys: an id or code, and a display name.
         * Updating one without the other leaves the pair describing different items.
         */
        public static final String MER_ONE_TYPE_NAME_CODE = "merOneTypeNameCode";//所属渠道商id
        public static final String MER_ONE_TYPE_NAME = "merOneTypeName";//所属渠道商
        public static final String MER_ONE_USER = "merOneUser";//业务员
        public static final String MER_ONE_LINK_CODE = "merOneLinkCode";//链接id
        public static final String MER_ONE_LINK = "merOneLink";//链接
        public static final String MER_ONE_PRO_NAME = "merOneProName";//产品名称
        public static final String MER_ONE_PRO_NAME_CODE = "merOneProNameCodee";//产品名称id

        //第二页
        public static final String MER_TWO_LRG_TYPE = "merTwoLegalType";//营业执照类型
        public static final String MER_TWO_BUSINESS_EMD_TIME = "merTwoBusinessEndTime";//营业执照-结束日期
        public static final String MER_TWO_BUSINESS_START_TIME = "merTwoBusinessStartTime";//营业执照-起始日期
        public static final String MER_TWO_CAPITAL = "merTwoCapital";//注册资本
        public static final String MER_TWO_CODE = "merTwoCode";//信用代码

        public static final String MER_TWO_ID_NAME = "merTwoIdName";//法人姓名
        public static final String MER_TWO_ID_NUMBER = "merTwoIdNumber";//法人身份证号码
        public static final String MER_TWO_ID_END_TIME = "merTwoIdEndTime";//身份证到期时间
        public static final String MER_TWO_ID_START_TIME = "merTwoIdStartTime";//身份证开始时间

        /**
         * The page-two address is split into province, city, town and detail keys alongside
         * MER_TWO_ADDRESS. The page-three certificate address below has only province and city
         * keys.
         */
        public static final String MER_TWO_ADDRESS_PRO = "merTwoAddressPro";
        public static final String MER_TWO_ADDRESS_CITY = "merTwoAddressCity";
        public static final String MER_TWO_ADDRESS_TOWN = "merTwoAddressTown";
        public static final String MER_TWO_ADDRESS_DETAIL = "merTwoAddressDetail";
        public static final String MER_TWO_ADDRESS = "merTwoAddress";//经营地址

        //第三页
        public static final String MER_THREE_NAME = "merThreeName";//真实姓名
        public static final String MER_THREE_NUMBER = "merThreeNumber";//证件号码
        public static final String MER_THREE_ADDRESS = "merThreeAddress";//证件地址
        public static final String MER_THREE_ADDRESS_PRO = "merThreeAddressPro";//证件地址省
        public static final String MER_THREE_ADDRESS_CITY = "merThreeAddressCity";//证件地址市
        public static final String MER_THREE_ID_START_TIME = "merThreeIdStartTime";//证件有效期起
        public static final String MER_THREE_ID_END_TIME = "merThreeIdEndTime";//证件有效期止
        public static final String MER_THREE_CARD = "merThreeCard";//银行卡号
        public static final String MER_THREE_START_CASH = "merThreeStartCash";//起提金额
        public static final String MER_THREE_SETTLE_NAME = "merThreeSettleName";//结算方式
        /**
         * MER_THREE_SETTLE_NAME and MER_THREE_SETTLE_CODE share a description but are different
         * keys, so the name and the code are stored separately and can diverge if only one is
         * written.
         */
        public static final String MER_THREE_SETTLE_CODE = "merThreeSettleCode";//结算方式
        public static final String MER_THREE_BANK = "merThreeBank";//开户行
        public static final String MER_THREE_BANK_CODE = "merThreeBankCode";//开户行id
        public static final String MER_THREE_BANK_BRANCH_CODE = "merThreeBankBranchCode";//开户支行id
        public static final String MER_THREE_BANK_BRANCH = "merThreeBankBranch";//开户支行
        public static final String MER_THREE_TYPE = "merThreeType";//结算类型

        //第四页
        public static final String MER_FOUR_T1_DEB = "merFourT1Deb";//T1借记费率
        /**
         * The keys come in a T1 set and a D0 set, each with debit rate, credit rate and cap,
         * followed by per-channel rates. Only the key is fixed here; the format of the stored rate
         * is whatever the writer puts under it.
         */
        public static final String MER_FOUR_T1_CRE = "merFourT1Cre";//T1信用卡费率
        public static final String MER_FOUR_T1_TOP = "merFourT1Top";//T1封顶值
        public static final String MER_FOUR_D0_DEB = "merFourD0Deb";//D0借记费率
        public static final String MER_FOUR_D0_CRE = "merFourD0Cre";//D0信用卡费率
        public static final String MER_FOUR_D0_TOP = "merFourD0Top";//D0封顶值
        public static final String MER_FOUR_WECHART = "merFourWechart";//微信费率
        public static final String MER_FOUR_ALIPAY = "merFourAlipay";//阿里支付费率
        public static final String MER_FOUR_UN = "merFourUn";//银联二维码费率
        public static final String MER_FOUR_CLOUD = "merFourCloud";//云闪付费率
        public static final String MER_FOUR_SMA = "merFourSma";//小额鉴权费率

        //第五页
        public static final String MER_FIVE_IMAGE_ONE = "merFiveImageOne";
        /**
         * Page five has five numbered slots, three OTHER slots, a head image and a cash image.
         * There are five IMAGE_NAME_OTHER file names but only three OTHER keys here, so the two
         * sets do not map one to one.
         */
        public static final String MER_FIVE_IMAGE_TWO = "merFiveImageTwo";
        public static final String MER_FIVE_IMAGE_THREE = "merFiveImageThree";
        public static final String MER_FIVE_IMAGE_FOUR = "merFiveImageFour";
        public static final String MER_FIVE_IMAGE_FIVE = "merFiveImageFive";
        public static final String MER_FIVE_IMAGE_OTHER_ONE = "merFiveImageOtherOne";
        public static final String MER_FIVE_IMAGE_OTHER_TWO = "merFiveImageOtherTwo";
        public static final String MER_FIVE_IMAGE_OTHER_THREE = "merFiveImageOtherThree";
        public static final String MER_FIVE_IMAGE_HEAD = "merFiveImageHead";
        public static final String MER_FIVE_IMAGE_CASH = "merFiveImageCash";

        //第六页
        public static final String MER_THREE_IMAGE_ID_HEAD = "merThreeImageIdHead";//身份证正面
        /**
         * This group reuses the MER_TWO and MER_THREE prefixes, so a key's prefix does not always
         * tell which section declares it.
         */
        public static final String MER_THREE_IMAGE_ID_TAIL = "merThreeImageIdTail";//身份证反面
        public static final String MER_TWO_IMAGE_BUSINESS = "merTwoImageBusiness";//营业执照
        public static final String MER_TWO_IMAGE_ID_HEAD = "merTwoImageIdHead";//法人证件正面
        public static final String MER_TWO_IMAGE_ID_TAIL = "merTwoImageIdTail";//法人证件反面
        public static final String MER_THREE_IMAGE_BANK = "merThreeImageBank";//银行卡照片

        //进件返回
        public static final String MER_END_RESULT = "merEndResult";
        public static final String MER_END_MSG = "merEndMsg";
    }

    /**
     * These IDs are numeric codes kept as strings, so compare them with equals and pass them where
     * a String is expected.
     */
    public class MerchantTypeID {
        public static final String MERCHANT_TYPE_ID_TRADE_LINK = "219";
        public static final String MERCHANT_TYPE_ID_TRADE_PRO = "103";
        public static final String MERCHANT_TYPE_ID_SETTLE = "202";
    }

    /**
     * Address levels for a cascading lookup, from province to city to area. The area value equals
     * MerchantAddressOperType.MERCHANT_ADDRESS_OPER_TYPE_DEVICE, so code that receives the string
     * alone cannot tell which of the two constants it came from.
     */
    public class MerchantAddressType {
        public static final String MERCHANT_ADDRESS_TYPE_PROVINCE = "province";
        public static final String MERCHANT_ADDRESS_TYPE_CITY = "city";
        public static final String MERCHANT_ADDRESS_TYPE_AREA = "area";
    }

    public class MerchantAddressOperType {
        public static final String MERCHANT_ADDRESS_OPER_TYPE_DEVICE = "area";//商户调后的地址级联查询类型
        /**
         * bankArea is the only operation type whose text is not also an address level value.
         */
        public static final String MERCHANT_ADDRESS_OPER_TYPE_BANK = "bankArea";//开户支行地址级联查询类型
    }
}
