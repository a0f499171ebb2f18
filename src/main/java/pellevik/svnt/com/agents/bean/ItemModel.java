/*
 * Pairs an int image value with a text string, each with a plain getter and setter.
 */
package pellevik.svnt.com.agents.bean;

public class ItemModel {
    private int mImage;
    private String mText;

    public void setmImage(int mImage) {
        this.mImage = mImage;
    }

    public int getmImage() {
        return mImage;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public String getmText() {
        return mText;
    }
}
