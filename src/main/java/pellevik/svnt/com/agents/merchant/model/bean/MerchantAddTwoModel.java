/*
 * Declares an empty class that has no fields or methods and holds no data.
 */
package pellevik.svnt.com.agents.merchant.model.bean;

public class MerchantAddTwoModel {
}
