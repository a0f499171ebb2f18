/*
 * Carries one int view-type code for a row, returned through the MultiItemEntity interface so a
 * multi-type adapter can pick a layout per row. The fifteen codes are the constants below, with 0
 * to 14 each used once.
 */
package pellevik.svnt.com.agents.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ItemModelType implements MultiItemEntity {

    public static final int LABEL_LEFT = 0;             //商户信息

    public static final int LABEL_RIGHT_TEXT = 1;       //商户信息

    public static final int LABEL_INPUT = 2;            //输入

    public static final int LABEL_INPUT_OCR = 3;        //扫描

    public static final int LABEL_TEXT_SPINNER = 4;     //地址

    public static final int LABEL_DATE_SPINNER = 5;     //日期地址

    /**
     * Declared out of order; since 0 to 14 are all taken, a new code needs 15 or higher to stay
     * distinct.
     */
    public static final int LABEL_RANGE_DATE_SPINNER = 14;     //日期 第14个

    public static final int LABEL_SWITCH = 6;           //开关

    public static final int LABEL_TEXT_RADIOGROUP = 7;  //单选

    public static final int LABEL_TEXT_MULTISELECT = 8; //多选

    public static final int ID_FRONT_BACK_CARD_PICTURE = 9; //身份证正反面

    public static final int LABEL_HANDHELD_PICTURE = 10; //手持图片

    public static final int LABEL_SINGLE_PICTURE = 11; //单个拍照

    public static final int LABEL_MULTI_PICTURE = 12; //多个拍照

    public static final int DEFAULT_BUTTON = 13; //以后的每个信息底部四个按钮

    private int itemType;

    /**
     * Package-private, so only classes in this package can create one, and the code is stored
     * without checking it.
     */
    ItemModelType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
