/*
 * One read-only row of a fee import query, held in FeeRecordList.data. Its private fields have no
 * setters, so only reflection can fill them.
 */
package pellevik.svnt.com.agents.bean.fee;

/**
 * 服务费数据导入-查询
 */

public class FeeRecord {

    private String productType;
    private String policyName;
    private String serviceFee;
    private String firstdeAmount;
    private String updateDate;

    public String getProductType() {
        return productType;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getFirstdeAmount() {
        return firstdeAmount;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
