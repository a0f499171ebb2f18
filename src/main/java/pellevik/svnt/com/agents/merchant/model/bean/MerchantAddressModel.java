/*
 * Holds one serializable address entry: a display name, a code and a selection flag.
 */
package pellevik.svnt.com.agents.merchant.model.bean;

import java.io.Serializable;

public class MerchantAddressModel implements Serializable{
    String addName;
    String addCode;
    /**
     * Starts false and changes only through setSelected; its getter is named isSelected(), the
     * usual bean form for a boolean.
     */
    boolean isSelected;

    public String getAddName() {
        return addName;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public String getAddCode() {
        return addCode;
    }

    public void setAddCode(String addCode) {
        this.addCode = addCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
