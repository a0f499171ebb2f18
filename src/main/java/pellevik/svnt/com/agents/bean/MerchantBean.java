/*
 * Holds three strings, merchantid, merchcode and merchname, each null until set and each with a
 * plain getter and setter.
 */
package pellevik.svnt.com.agents.bean;

public class MerchantBean {

    private String merchantid;
    private String merchcode;
    private String merchname;

    public String getMerchname() {
        return merchname;
    }

    public void setMerchname(String merchname) {
        this.merchname = merchname;
    }

    public String getMerchcode() {
        return merchcode;
    }

    public void setMerchcode(String merchcode) {
        this.merchcode = merchcode;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }
}
