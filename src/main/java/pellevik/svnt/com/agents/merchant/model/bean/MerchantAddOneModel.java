/*
 * Holds the merchant's basic registration details as fourteen string fields, so the object can be
 * filled from form input and written with Java serialization. Each field has one plain getter and
 * setter with no checks, and toString joins every field into a labelled, line-per-field text.
 */
package pellevik.svnt.com.agents.merchant.model.bean;

import java.io.Serializable;

/**
 * Description :商户信息第一模块
 */

public class MerchantAddOneModel implements Serializable{

    /**
     * The fields have package access and no initializer, so each starts as null and classes in
     * this package can read or write them without the accessors.
     */
    String mercRegNm;//商户注册名称
    String bizScope;//经营范围
    String mcc;//商户类别号
    String mercNature;//商户性质
    String contact;//商户联系人
    String telNo;//联系人手机号
    String urgentTelNo;//紧急联系人电话1
    String mercProv;//省
    String mercCity;//市
    String mercTown;//区县
    String mercAddr;//商户详细地址
    String mercTyp;//商户类型
    String area;//商户所属区域
    /**
     * The device count is kept as text, so nothing here checks that it is a number; "abc" is
     * stored as readily as "3".
     */
    String trmQuantity;//设备数量

    public void setMercRegNm(String mercRegNm) {
        this.mercRegNm = mercRegNm;
    }

    public String getMercRegNm() {
        return mercRegNm;
    }

    public void setBizScope(String bizScope) {
        this.bizScope = bizScope;
    }

    public String getBizScope() {
        return bizScope;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMercNature(String mercNature) {
        this.mercNature = mercNature;
    }

    public String getMercNature() {
        return mercNature;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setUrgentTelNo(String urgentTelNo) {
        this.urgentTelNo = urgentTelNo;
    }

    public String getUrgentTelNo() {
        return urgentTelNo;
    }

    public void setMercProv(String mercProv) {
        this.mercProv = mercProv;
    }

    public String getMercProv() {
        return mercProv;
    }

    public void setMercCity(String mercCity) {
        this.mercCity = mercCity;
    }

    public String getMercCity() {
        return mercCity;
    }

    public void setMercTown(String mercTown) {
        this.mercTown = mercTown;
    }

    public String getMercTown() {
        return mercTown;
    }

    public void setMercAddr(String mercAddr) {
        this.mercAddr = mercAddr;
    }

    public String getMercAddr() {
        return mercAddr;
    }

    public void setMercTyp(String mercTyp) {
        this.mercTyp = mercTyp;
    }

    public String getMercTyp() {
        return mercTyp;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    /**
     * Like every setter here, this stores the value as given, including null or an empty string.
     */
    public void setTrmQuantity(String trmQuantity) {
        this.trmQuantity = trmQuantity;
    }
    
    public String getTrmQuantity() {
        return trmQuantity;
    }

    @Override
    public String toString() {
        // Each field goes on its own line after its name, and a null field prints as the word
        // null, e.g. "\nmcc: null", so unset fields still show in the output.
        return "MerOneBean: " +
                "\nmercRegNm: "+mercRegNm+
                "\nbizScope: " +bizScope+
                "\nmcc: " +mcc+
                "\nmercNature: " +mercNature+
                "\ncontact: " +contact+
                "\ntelNo: " +telNo+
                "\nurgentTelNo: " +urgentTelNo+
                "\nmercProv: " +mercProv+
                "\nmercCity: " +mercCity+
                "\nmercTown: " +mercTown+
                "\nmercAddr: " +mercAddr+
                "\nmercTyp: " +mercTyp+
                "\narea: " +area+
                "\ntrmQuantity: " +trmQuantity+ "\n";
    }
}
