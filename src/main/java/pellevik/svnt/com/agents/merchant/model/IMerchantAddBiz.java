/*
 * Declares the network calls that submit a new merchant in stages: first the business and contact
 * details, then image uploads, legal-person and registration details, the settlement account, fee
 * rates, and finally a commit. Each call hands its outcome to its own listener type nested in
 * OnMerchantListener instead of returning a value. Every call except the first takes an orderNo,
 * which ties the later steps and the images to one application. All values, including rates,
 * amounts and dates, are passed as strings, so any format or range checking must happen before
 * these calls.
 */
package pellevik.svnt.com.agents.merchant.model;

/**
 * 商户信息新增的网络请求
 */
public interface IMerchantAddBiz {

    /**
     * This is the only call with no orderNo parameter.
     */
    void addMerchantOneData(String service, String operType, String mercRegNm, String bizScope, String mcc, String mercNature, String contact, String telNo, String urgentTelNo, String mercProv,
                            String mercCity, String mercTown, String mercAddr, String mercTyp, String area, String trmQuantity, OnMerchantListener.OnMerchantAddOneListener listener);

    /**
     * Takes the same fields as addMerchantOneData plus an orderNo, so this first-step data is
     * attached to an existing order.
     */
    void addMerchantOneDataAgain(String service, String operType, String mercRegNm, String bizScope, String mcc, String mercNature, String contact, String telNo, String urgentTelNo, String mercProv,
                                 String mercCity, String mercTown, String mercAddr, String mercTyp, String area, String trmQuantity, String orderNo, OnMerchantListener.OnMerchantAddOneListener listener);

    /**
     * Sends one image per call, with its content passed as a string in imageBase. Shrink large
     * photos first, for example with BitmapUtils.compressImage.
     */
    void addMerchantImageData(String service, String operType, String fileName, String fileLas, String orderNo, String imageBase, OnMerchantListener.OnMerchantAddImageListener listener);

    /**
     * Start and end times are plain strings, so the caller decides their format.
     */
    void addMerchantTwoData(String service, String operType, String orderNo, String mercRegNm, String regNo, String legalCardType,
                            String legalNm, String legalCredentialsNo, String regAddrProv, String regAddrCity, String regAddrTown, String regAddrStreet,
                            String regStartTm, String regEndTm, String legalCardStartTm,
                            String legalCardEndTm, String regCapital, String shareholderName, String shareholderCardType, String shareholderCardNo, String shareholderStartTm, String shareholderEndTm, OnMerchantListener.OnMerchantAddTwoListener listener);

    /**
     * Before this call, bank card numbers can be checked with CheckBankCard.checkBankCard.
     */
    void addMerchantThreeData(String service, String operType, String orderNo, String stmTyp, String stmActNm1, String stmAct1,
                              String stmBankNm1, String stmBankDetail, String stmLbankNo1, String bankProvince1, String bankProvinceN1,
                              String bankCity1, String bankCityN1, String sstmAmt, String privateCleanCardType, String privateCleanCredentialsNo, String privateCleanCardStartTm,
                              String privateCleanCardEndTm, String busManNo, String busManName, OnMerchantListener.OnMerchantAddThreeListener listener);

    /**
     * All rates and caps are strings, so this interface applies no numeric range check.
     */
    void addMerchantFourData(String service, String operType, String orderNo, String feeRate, String feeFGRate, String capAmt,
                             String dZeroFeeRate, String dZeroFeeFGRate, String dZeroCapAmt, String unionQRCodePayRate, String unionQuickPayRate,
                             String costFreeRate, String wechatPayRate, String aliPayRate, OnMerchantListener.OnMerchantAddFourListener listener);

    /**
     * Passes only service, operType and orderNo, so what gets committed is identified by the order
     * number alone.
     */
    void commitMerchantFiveData(String service, String operType, String orderNo, OnMerchantListener.OnMerchantCommitFiveListener listener);
}
