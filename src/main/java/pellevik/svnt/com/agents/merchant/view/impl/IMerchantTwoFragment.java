package pellevik.svnt.com.agents.merchant.view.impl;

/**
 * View for the second page: legal representative identity, business licence and its address, and
 * bank card number. Four images go through the toOcr methods, but only the ID front, ID back and
 * licence have upload result callbacks here. Each validity period is picked with a show...Date
 * method and read back as a String by its matching getter.
 */
public interface IMerchantTwoFragment {


    /**
     * 提交第二页商户资料
     */
    void addMerchantTwoData();

    /**
     * 上传法人身份证正面图片给服务器
     */
    void toOcrIdCardHead();

    /**
     * 上传法人身份证反面图片给服务器
     */
    void toOcrIdCardTail();

    /**
     * 上传营业执照图片给服务器
     */
    void toOcrBusinessImage();

    /**
     * 上传银行卡图片给服务器
     */
    void toOcrBankCardNo();

    /**
     * 获取法人姓名
     *
     * @return
     */
    String getLeaglName();

    /**
     * 获取法人身份证号码
     *
     * @return
     */
    String getLeaglNum();

    /**
     * 获取法人银行卡号
     *
     * @return
     */
    String getBankCardNo();

    /**
     * 获取营业执照注册号
     *
     * @return
     */
    String getBusinessCode();

    /**
     * 获取营业执照名字
     *
     * @return
     */
    String getBusinessName();

    /**
     * 获取注册资本金的钱数
     *
     * @return
     */
    String getCapital();

    /**
     * 选择身份证有效期的结束时间
     */
    void showIdDateEnd();

    /**
     * 获取当前选择的身份证有效期的结束时间
     *
     * @return
     */
    String getIdEndTime();

    /**
     * 获取当前选择的身份证有效期的起始时间
     *
     * @return
     */
    String getIdStartTime();

    /**
     * 选择身份证有效期的起始时间
     */
    void showIdDateStart();

    /**
     * 选择营业有效期的起始时间
     */
    void showBusDateStart();

    /**
     * 获取当前选择的营业执照有效期起始时间
     *
     * @return
     */
    String getBusStartTime();

    /**
     * 选择营业有效期的结束时间
     */
    void showBusDateEnd();

    /**
     * 获取当前选择的营业执照有效期结束时间
     *
     * @return
     */
    String getBusEndTime();


    /**
     * 获取营业执照上的省份名称
     *
     * @return
     */
    String getAddressPro();

    /**
     * 获取营业执照上的城市名称
     *
     * @return
     */
    String getAddressCity();

    /**
     * 获取营业执照上的县城名称
     *
     * @return
     */
    String getAddressTown();

    /**
     * 获取营业执照上的详细地址
     *
     * @return
     */
    String getAddressDetail();

    /**
     * 根据营业执照上的地址，选择对应的地址
     */
    void showBusinessAddress(String addresss);

    /**
     * 获取登录返回订单号
     *
     * @return
     */
    String getOrderNo();

    /**
     * 跳转到下个fragment
     */
    void toNextFragment();

    /**
     * 上传身份证正面图片的返回结果
     *
     * @param url
     */
    void setUploadIDHeadImgResult(String url);

    /**
     * 上传身份证反面图片的返回结果
     *
     * @param url
     */
    void setUploadIDTailImgResult(String url);

    /**
     * 上传营业执照正面图片的返回结果
     *
     * @param url
     */
    void setUploadBusImgResult(String url);

    /**
     * 获取地址
     *
     * @return
     */
    String getAddress();
}
