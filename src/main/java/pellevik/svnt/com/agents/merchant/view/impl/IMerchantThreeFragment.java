/*
 * Defines the view contract for the third merchant data page. String getters expose the entered
 * identity, bank card, address, settlement and date values, and action methods open the date
 * choosers or start image uploads. List data is requested through a get method and delivered to
 * its matching show method. Upload outcomes return through the setUpload…Result methods as a URL
 * string.
 */
package pellevik.svnt.com.agents.merchant.view.impl;

import pellevik.svnt.com.agents.merchant.model.bean.MerchantTypeModel;

import java.util.ArrayList;

public interface IMerchantThreeFragment {

    /**
     * 提交第三页商户资料
     */
    void addMerchantThreeData();

    /**
     * 上传身份证正面图片给服务器
     */
    void toOcrIdCardHead();

    /**
     * 上传身份证反面图片给服务器
     */
    void toOcrIdCardTail();

    /**
     * 上传银行卡图片给服务器
     */
    void toOcrBankImage();

    /**
     * 获取见证人姓名
     *
     * @return
     */
    String getIdName();

    /**
     * 选择起始证照日期
     */
    void showIdDateStart();

    /**
     * 获取当前选择的起始证照时间
     *
     * @return
     */
    String getStartIdTime();

    /**
     * 获取当前选择的结束证照时间
     *
     * @return
     */
    String getEndIdTime();

    /**
     * 选择终止证照日期
     */
    void showIdDateEnd();

    /**
     * 获取当前选择的住址
     *
     * @return
     */
    String getAddress();

    /**
     * 获取见证人的身份证号码
     *
     * @return
     */
    String getIDNumber();

    /**
     * 获取见证人的银行卡号
     *
     * @return
     */
    String getCardNumber();

    /**
     * 获取商家选择的省份名称
     *
     * @return
     */
    String getProName();

    /**
     * 获取商家选择的省份代码
     *
     * @return
     */
    String getProCode();

    /**
     * 获取商家选择的城市码
     *
     * @return
     */
    String getCityCode();

    /**
     * 获取商家选择的城市名称
     *
     * @return
     */
    String getCityName();

    /**
     * 显示商家选择的银行地址
     */
    void showBankAddress(String addresss);


    /**
     * Returned as a String like every other getter here, so any numeric parsing or checking is
     * left to the caller.
     */
    String getStartCash();

    /**
     * Paired with getSettleName in the same way as getBankCode and getBankName, which give a code
     * and its display name.
     */
    String getSettleCode();

    String getSettleName();

    /**
     * 获取银行卡当前选择的银行名称
     *
     * @return
     */
    String getBankName();

    /**
     * 获取银行卡当前选择的银行代码
     *
     * @return
     */
    String getBankCode();

    /**
     * 获取银行卡当前选择的支行名称
     *
     * @return
     */
    String getBankBranchName();

    /**
     * 获取银行卡当前选择的支行编码
     *
     * @return
     */
    String getBankBranchCode();

    /**
     * 跳转到下一页
     */
    void toNextFragment();

    /**
     * 获取商家信息
     */
    void getMerchantList(String url);

    /**
     * Receives the same url string passed to getMerchantList together with the list. This lets one
     * callback tell apart the results of several list requests.
     */
    void showMerchantList(String url, ArrayList<MerchantTypeModel> list);


    /**
     * 获取银行卡的结算银行列表
     */
    void getBankList();

    /**
     * Delivers the result of getBankList, which takes no argument, with entries typed as
     * MerchantTypeModel.
     */
    void showBankList(ArrayList<MerchantTypeModel> list);

    /**
     * 获取银行卡的结算支行列表
     */
    void getBankBranchList();

    /**
     * Counterpart of getBankBranchList, which also takes no argument; the view must keep the
     * chosen bank itself.
     */
    void showBankBranchList(ArrayList<MerchantTypeModel> list);

    /**
     * 获取登录返回订单号
     *
     * @return
     */
    String getOrderNo();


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
     * 上传银行卡正面图片的返回结果
     *
     * @param url
     */
    void setUploadBankImgResult(String url);
}
