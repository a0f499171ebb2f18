/*
 * Mutable holder of six string fields (mmid, status, name, telephone, address and remark), each
 * with a plain getter and setter. Nothing here validates, parses or converts them, so status is
 * kept as whatever string was set. Callers decide what its values mean.
 */
package pellevik.svnt.com.agents.bean;

/**
 * 营销消息（商户）
 */
public class Business {
    private String mmid;
    private String status;
    private String name;
    private String telephone;
    private String address;
    private String remark;

    public String getMmid() {
        return mmid;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
