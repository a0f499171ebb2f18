package pellevik.svnt.com.agents.merchant.view.impl;

import pellevik.svnt.com.agents.merchant.model.bean.MerchantTypeModel;

import java.util.ArrayList;

/**
 * View for the first merchant data page: business details, contacts, location and device count. It
 * has two submit calls: addMerchantOneData for the first attempt and addMerchantOneDataAgain for a
 * repeat submission. Every field comes back as a String, including the device count.
 */
public interface IMerchantOneFragment {

    /**
     * 提交第一页商户资料
     */
    void addMerchantOneData();

    /**
     * 请求第二次提交商户资料
     */
    void addMerchantOneDataAgain();

    /**
     * 获取商家类型的列表数据
     */
    void getMerchantTradeTypeList();

    /**
     * Receives the merchant type list requested by getMerchantTradeTypeList.
     */
    void showMerchantTradeTypeList(ArrayList<MerchantTypeModel> list);

    /**
     * 获取商户省市区列表信息
     *
     * @param url
     */
    void getMerchantList(String url);

    /**
     * 根据返回的url，获取对应的列表信息
     *
     * @param url
     */
    void showMerchantList(String url, ArrayList<MerchantTypeModel> list);

    /**
     * 显示选择的地点信息
     *
     * @param addressCode
     */
    void showMerchantAddressList(String addressCode);

    /**
     * 获取商户姓名
     *
     * @return
     */
    String getMerchantName();

    /**
     * 获取商户用户名称
     *
     * @return
     */
    String getMerchantUser();

    /**
     * 获取商户类型
     *
     * @return
     */
    String getMerchantType();

    /**
     * 获取商家联系人联系电话
     *
     * @return
     */
    String getMerchantLinkType();

    /**
     * 获取商家联系人姓名
     *
     * @return
     */
    String getMerchantLinkName();

    /**
     * 获取商家交易抬头
     *
     * @return
     */
    String getMerchantTradeType();

    /**
     * 获取商家的交易型号
     *
     * @return
     */
    String getMerchantBusiness();

    /**
     * 获取商家的紧急联系电话
     *
     * @return
     */
    String getMerchantUrgentPhone();

    /**
     * 获取商家电话
     *
     * @return
     */
    String getMerchantPhone();

    /**
     * 获取商家选择的省份
     *
     * @return
     */
    String getMerchantAddressProvince();

    /**
     * 获取商家选择的城市
     *
     * @return
     */
    String getMerchantAddressCity();

    /**
     * 获取商家选择的县城
     *
     * @return
     */
    String getMerchantAddressTown();

    /**
     * 获取商家选择的设备放置地点
     *
     * @return
     */
    String getMerchantArea();

    /**
     * 获取商家选择的省市区详细信息
     *
     * @return
     */
    String getMerchantAddress();

    /**
     * 获取商家输入的商户地址
     *
     * @return
     */
    String getMerchantDetailAddress();

    /**
     * 获取商家输入的交易码
     *
     * @return
     */
    String getMerchantTradeName();

    /**
     * 获取商家输入的设备数量
     *
     * @return
     */
    String getMerchantDeviceNum();

    /**
     * 获取商家选择的类型的名字
     *
     * @return
     */
    String getMerchantTypeName();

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
}
