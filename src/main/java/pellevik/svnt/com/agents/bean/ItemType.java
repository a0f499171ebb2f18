/*
 * Defines fixed string keys, each tagging one entry, plus three int codes for how a row's divider
 * line is drawn. The interface has no methods, so its constants are implicitly public, static and
 * final, and are read as ItemType.NAME or directly by an implementing class. Every string value is
 * distinct, so each key identifies one entry. Matching a key is by exact, case-sensitive text, and
 * spellings are mixed as written, for example "Button", "input_telphone_no" and "whetherOpen" with
 * no d0 prefix. The int codes 0, 1 and 2 form a separate set from the string keys.
 */
package pellevik.svnt.com.agents.bean;

/**
 * Keys fall into groups by prefix: INPUT_, then INPUT_D0_ and D0_ keys that mirror the plain cost
 * keys, then SPINNER_, OCR_, and finally MULTI_PICTURE and BUTTON. SPINNER_SETTLE_AUTHORIZATION
 * and SETTLE_AUTH share a description but hold different text, as do INPUT_MANAGE_RANGE and
 * SPINNER_BUSINESS_DISPLAY, so comparing against one will not match the other.
 * D0_DEBIT_CARD_CAPPING's value begins with a lowercase d0, unlike the INPUT_D0_ keys whose values
 * begin with inputD0.
 */
public interface ItemType {

    /**
     * 经营范围
     */
    String INPUT_MANAGE_RANGE = "inputManageRange";

    /**
     * 商家名称
     */
    String INPUT_NAME = "inputName";

    /**
     * 联系人名称
     */
    String INPUT_CONTACT_NAME = "inputContactName";

    /**
     * 结算卡姓名
     */
    String INPUT_SETTLE_NAME = "inputSettleName";

    /**
     * 固定成本(贷记卡/分)
     */
    String INPUT_COST_MONEY = "inputCostMoney";

    /**
     * 封顶成本(贷记卡/%)
     */
    String INPUT_COST_RATE = "inputCostRate";

    /**
     * 封顶成本(借记卡/%)
     */
    String DEBIT_CARD_CAPPING = "debitCardCapping";

    /**
     * 手机号码
     */
    String INPUT_NUMBER = "inputNumber";

    /**
     * 身份证正反面
     */
    String FRONT_BACK_OCR = "frontBackOcr";

    /**
     * 手持照片
     */
    String HAND_OCR = "handOcr";

    /**
     * 云闪付成本(%)
     */
    String INPUT_CLOUD_PAY_COST_RATE = "inputCloudPayCostRate";

    /**
     * 零钱包成本(%)
     */
    String INPUT_DRIBLET_BOTH_COST_RATE = "inputDribletBothCostRate";

    /**
     * 成本(贷记卡/%)
     */
    String INPUT_CREDIT_CARD_COST_RATE = "inputCreditCardCostRate";

    /**
     * 二维码成本(%)
     */
    String INPUT_QR_CODE_COST_RATE = "inputQrCodeCostRate";

    /**
     * 微信成本(%)
     */
    String INPUT_QR_CODE_WECHAT_RATE = "inputQrCodeWeChatRate";

    /**
     * 支付宝成本(%)
     */
    String INPUT_QR_CODE_ALIPAY_RATE = "inputQrCodeAliPayRate";

    /**
     * 银联二维码成本(%)
     */
    String INPUT_QR_CODE_UNIONPAY_RATE = "inputQrCodeUnionPayRate";

    //==============D0=================================

    /**
     * 是否开通
     */
    String D0_WHETHER_OPEN = "whetherOpen";

    /**
     * 顶费
     */
    String INPUT_D0_TOP_MONEY = "inputD0TopMoney";

    /**
     * 成本(贷记卡/%)
     */
    String INPUT_D0_CREDIT_CARD_COST_RATE = "inputD0CreditCardCostRate";

    /**
     * 成本(借记卡/%)
     */
    String INPUT_D0_DEBIT_CARD_COST_RATE = "inputD0DebitCardCostRate";

    /**
     * 云闪付成本(%)
     */
    String INPUT_D0_CLOUD_PAY_COST_RATE = "inputD0CloudPayCostRate";

    /**
     * 零钱包成本(%)
     */
    String INPUT_D0_DRIBLET_BOTH_COST_RATE = "inputD0DribletBothCostRate";

    /**
     * 二维码成本(%)
     */
    String INPUT_D0_QR_CODE_COST_RATE = "inputD0QrCodeCostRate";

    /**
     * 微信成本(%)
     */
    String INPUT_D0_QR_CODE_WECHAT_RATE = "inputD0QrCodeWeChatRate";

    /**
     * 支付宝成本(%)
     */
    String INPUT_D0_QR_CODE_ALIPAY_RATE = "inputD0QrCodeAliPayRate";

    /**
     * 银联二维码成本(%)
     */
    String INPUT_D0_QR_CODE_UNIONPAY_RATE = "inputD0QrCodeUnionPayRate";
    //封顶D0

    /**
     * 封顶D0(借记卡/%)
     */
    String D0_DEBIT_CARD_CAPPING = "d0debitCardCapping";


    /**
     * 小微商户类型
     */
    String RADIOGROUP_SMALL_MICRO_TYPE = "radiogroupSmallMicroType";

    /**
     * 地址
     */
    String SPINNER_ADDRESS = "spinnerAddress";

    /**
     * 城市
     */
    String SPINNER_CITY = "spinnerCity";

    /**
     * 类型编码
     */
    String SPINNER_TYPE_CODE = "spinnerTypeCode";

    /**
     * 电话
     */
    String SPINNER_TELEPHONE = "spinnerTelephone";

    /**
     * 区域
     */
    String SPINNER_AREA = "spinnerArea";

    /**
     * 自有银行卡
     */
    String SPINNER_OWN_BANK_CARD = "spinnerOwnBankCard";

    /**
     * 经营范围
     */
    String SPINNER_BUSINESS_DISPLAY = "spinnerBusinessDisplay";

    /**
     * 特殊资质
     */
    String SPINNER_QUALIFICATION_OTHER = "spinnerQualificationOther";

    /**
     * 商户签名
     */
    String SPINNER_BUSINESS_SIGNATURE = "spinnerBusinessSignature";

    /**
     * 结算授权
     */
    String SPINNER_SETTLE_AUTHORIZATION = "spinnerSettleAuthorization";

    /**
     * 结算授权
     */
    String SETTLE_AUTH = "settleAuth";

    /**
     * 营业执照
     */
    String SPINNER_BUSINESS_LICENSE = "spinnerBusinessLicense";

    /**
     * 门头照片
     */
    String SPINNER_DOOR_LICENSE = "spinnerDoorLicense";

    /**
     * 收银台照片
     */
    String SPINNER_CHECKSTAND_LICENSE = "spinnerCheckStandLicense";

    /**
     * 身份证正面照片
     */
    String SPINNER_IDENTITY_CARD_FRONT = "spinnerIdentityCardFront";

    /**
     * 身份证反面照片
     */
    String SPINNER_IDENTITY_CARD_BACK = "spinnerIdentityCardBack";

    /**
     * 银行
     */
    String SPINNER_BANK = "spinnerBank";

    /**
     * 银行支行
     */
    String SPINNER_BANK_BRANCH = "spinnerBankBranch";

    /**
     * 借记卡银行
     */
    String SPINNER_DEBIT_BANK = "spinnerDebitBank";

    /**
     * 借记卡银行支行
     */
    String SPINNER_DEBIT_BANK_BRANCH = "spinnerDebitBankBranch";

    /**
     * 借记卡银行城市
     */
    String SPINNER_DEBIT_CITY = "spinnerDebitCity";

    /**
     * 账户
     */
    String SPINNER_ACCOUNT = "spinnerAccount";

    /**
     * 大商户小商户选择
     */
    String SPINNER_TRADE_TYPE = "spinnerTradeType";

    /**
     * 企业对公账户名称
     */
    String INPUT_ENTERPRISE_PUBLIC_ACCOUNT_NAME = "input_enterprise_public_account_name";

    /**
     * 输入电话号码
     */
    String INPUT_TELPHONE_NO = "input_telphone_no";

    /**
     * 普通对公账户名称
     */
    String INPUT_GENERAL_COMMON_ACCOUNT_NAME = "input_general_common_account_name";

    /**
     * OCR持营业执照
     */
    String OCR_BUSINESS_LICENSE = "ocrBusinessLicense";

    /**
     * OCR结算银行卡
     */
    String OCR_SETTLE_CARD = "ocrSettleCard";

    /**
     * OCR结算银行户名
     */
    String OCR_SETTLE_NAME = "ocrSettleName";

    /**
     * OCR结算银行卡号
     */
    String OCR_INPUT_SETTLE_NUMBER = "ocr_input_settle_number";

    /**
     * OCR法人身份证号
     */
    String OCR_CERTIFICATE_NUMBER = "ocrCertificateNumber";

    /**
     * 多图
     */
    String MULTI_PICTURE = "multiPicture";

    /**
     * 按钮
     */
    String BUTTON = "Button";


    /**
     * 没有下划线
     */
    int DIVIDER_NONE = 0;

    /**
     * 有下划线
     */
    int DIVIDER_LINE = 1;

    /**
     * 上下覆盖下划线
     */
    int DIVIDER_MARGIN = 2;
}
