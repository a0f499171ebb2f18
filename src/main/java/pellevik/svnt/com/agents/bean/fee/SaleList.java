/*
 * Wraps a list of sale entries whose fields match CustomFee except firstdeAmount. Like the other
 * fee beans, its private fields have no setters and stay null unless reflection fills them.
 */
package pellevik.svnt.com.agents.bean.fee;

import java.util.ArrayList;

public class SaleList {

    private ArrayList<Sale> data;

    public ArrayList<Sale> getData() {
        return data;
    }

    /**
     * A non-static inner class, so any code that creates a Sale needs an enclosing SaleList
     * instance.
     */
    public class Sale {
        private String activityId;
        private String policyNumber;
        private String policyName;
        private String depositAmount;
        /**
         * Each value is a separate string; the class enforces no link between dkey and dvalue or
         * between key and value.
         */
        private String dvalue;
        private String dkey;
        private String productType;
        private String key;
        private String value;

        public String getActivityId() {
            return activityId;
        }

        public String getDepositAmount() {
            return depositAmount;
        }

        public String getPolicyName() {
            return policyName;
        }

        public String getPolicyNumber() {
            return policyNumber;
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

}
