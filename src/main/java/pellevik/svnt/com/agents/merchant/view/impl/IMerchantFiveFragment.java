package pellevik.svnt.com.agents.merchant.view.impl;

/**
 * View for the fifth merchant data page. Each setUpload...ImgResult method receives the address
 * returned for one uploaded image. addMerchantFiveData submits the page, and toNextActivity
 * receives the order number and status for the payment screen.
 */
public interface IMerchantFiveFragment {


    /**
     * 提交第五页商户资料
     */
    void addMerchantFiveData();

    /**
     * 上传商户图片5的返回结果
     *
     * @param imgUrl
     */
    void setUploadMerFiveImgResult(String imgUrl);

    /**
     * 上传商户图片4的返回结果
     *
     * @param imgUrl
     */
    void setUploadMerFourImgResult(String imgUrl);

    /**
     * 上传商户图片3（门头照片）的返回结果
     *
     * @param imgUrl
     */
    void setUploadMerThreeImgResult(String imgUrl);

    /**
     * 上传商户图片2的返回结果
     *
     * @param imgUrl
     */
    void setUploadMerTwoImgResult(String imgUrl);

    /**
     * 上传个人资料头像图片的返回结果
     *
     * @param imgUrl
     */
    void setUploadHeadImgResult(String imgUrl);

    /**
     * 上传商户图片1（营业执照图片）的返回结果
     *
     * @param imgUrl
     */
    void setUploadMerOneImgResult(String imgUrl);

    /**
     * 上传其他1（附加图片1）的返回结果
     *
     * @param imgUrl
     */
    void setUploadOtherOneImgResult(String imgUrl);

    /**
     * 上传其他2（附加图片2）的返回结果
     *
     * @param imgUrl
     */
    void setUploadOtherTwoImgResult(String imgUrl);

    /**
     * 上传其他3（附加图片3）的返回结果
     *
     * @param imgUrl
     */
    void setUploadOtherThreeImgResult(String imgUrl);

    /**
     * 上传现金缴款单的返回结果
     *
     * @param imgUrl
     */
    void setUploadCashImgResult(String imgUrl);

    /**
     * 显示商户信息录入成功的信息，并跳转到支付界面
     *
     * @param orderNo
     * @param orderStatus
     */
    void toNextActivity(String orderNo, String orderStatus);

    /**
     * 获取登录返回订单号
     *
     * @return
     */
    String getOrderNo();

    /**
     * 完成这个页面
     */
    void finishThisActivity();



}
