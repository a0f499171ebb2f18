/*
 * Declares one view callback that receives an integer agent grade.
 */
package pellevik.svnt.com.agents.merchant.view.impl;

public interface IMerchantStartActivity {
    /**
     * 跳转到对应的填写资料页
     *
     * @param agentsGrade
     */
    void intoMerchantActivity(int agentsGrade);


}
