/*
 * Read-only fee entry for one policy sale, with the same fields as SaleList.Sale plus
 * firstdeAmount. The fields are private, and there is no constructor or setter, so they stay null
 * unless something fills them by reflection.
 */
package pellevik.svnt.com.agents.bean.fee;

public class CustomFee {

    private String activityId;
    private String policyNumber;
    private String policyName;
    private String depositAmount;
    /**
     * Amounts are kept as text, and nothing here parses or checks them.
     */
    private String firstdeAmount;
    private String dvalue;
    private String dkey;
    private String productType;
    private String key;
    private String value;

    public String getActivityId() {
        return activityId;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getFirstdeAmount() {
        return firstdeAmount;
    }

    public String getDvalue() {
        return dvalue;
    }

    public String getDkey() {
        return dkey;
    }

    public String getProductType() {
        return productType;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
