/*
 * Declares the view contract for two address pickers: a bank one with province and city levels,
 * and a device one with province, city and area levels. Each get method has a show method that
 * receives an ArrayList of MerchantAddressModel.
 */
package pellevik.svnt.com.agents.merchant.view.impl;

import pellevik.svnt.com.agents.merchant.model.bean.MerchantAddressModel;

import java.util.ArrayList;

public interface IMerchantAddressSelectActivity {
    /**
     * 获取开户省市区信息
     */
    void getBankProvinceList();

    void getBankCityList(String parentCode);

    void showBankProvinceList(ArrayList<MerchantAddressModel> list);

    void showBankCityList(ArrayList<MerchantAddressModel> list);

    /**
     * 获取设备省市区信息
     */
    void getDeviceProvinceList();

    /**
     * The area level exists only for the device picker, so only the device flow has this third
     * step.
     */
    void getDeviceCityList(String parentCode);

    void getDeviceAreaList(String parentCode);

    void showDeviceProvinceList(ArrayList<MerchantAddressModel> list);

    void showDeviceCityList(ArrayList<MerchantAddressModel> list);

    void showDeviceAreaList(ArrayList<MerchantAddressModel> list);

}
