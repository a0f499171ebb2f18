/*
 * Describes one row of a multi-type form list. The adapter reads getItemType, which returns
 * modelType, to pick the row layout, while the separate itemType string is read through getItem.
 * Each constructor fills only the fields one row kind needs, such as spinner data for drop-downs
 * or a radio list for radio groups, and leaves the rest at null, zero or false. No constructor
 * sets the values a user enters, like inputContent, selectDate or the selected codes and contents.
 * They are written later through setters and read back through getters, so a row is mutable for
 * its whole life.
 */
package pellevik.svnt.com.agents.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MultiItemEntity so one adapter can hold rows of different kinds, and modelType alone
 * decides which kind a row reports.
 */
public class MerchantsItemModel implements MultiItemEntity {

    /**
     * Stays null until getImageList first runs and creates an empty list, because no constructor
     * sets it.
     */
    private List<String> imageList;
    /**
     * Returned by getItemType, so two rows with the same modelType get the same view type even
     * when their itemType strings differ.
     */
    private int modelType;
    /**
     * Left null by constructors that do not take it, such as the switch, radio and hardware ones,
     * so readers see null there rather than NONE.
     */
    private VerificationType verificationType;
    /**
     * Null for rows built by the hide-label radio constructor and the image constructor, since
     * neither takes a label.
     */
    private String leftLable;
    private String defaultHint;
    /**
     * Set only by the range-selection constructor, alongside defaultHint, and every other
     * constructor leaves it null.
     */
    private String rangeDefaultHint;
    /**
     * Raw List, so its element type is not checked at compile time and elements come back from the
     * getter as Object.
     */
    private List initSpinnerData;
    private List rangeSpinnerData;
    /**
     * Set by every constructor, so each row carries a divider style even when little else is
     * given.
     */
    private int dividerType;
    /**
     * The three OCR fields are assigned only through their setters, and no constructor touches
     * them.
     */
    private String ocr_id_front;
    private String ocr_id_back;
    private String ocr_id_hand;
    private ItemModelInputPattern itemModelInputPattern;
    /**
     * The text constructors without an orientation parameter leave this null.
     */
    private ItemModelInputOrientation inputOrientation;

    /**
     * Assigned only through setItemGroup.
     */
    private String itemGroup;


    //入件明细字段
    private String itemType;
    /**
     * Stays 0 unless one of the labelWidth overloads or the setter is used, so 0 means no width
     * was supplied.
     */
    private int labelWidth;
    /**
     * Set together with maxLength by the text-input constructors and the time-picker overload that
     * takes lengths, and elsewhere both stay 0.
     */
    private int minLength;
    private int maxLength;
    /**
     * Set only by the multi-line text constructor.
     */
    private int minLine;

    /**
     * Starts null and changes only through setInputContent.
     */
    private String inputContent;
    private String imageUrl;
    /**
     * No constructor sets it, so it stays 0 until setImageMaxSize is called.
     */
    private int imageMaxSize;
    private String selectDate;
    private String selectItemCode;
    private String selectItemContent;
    /**
     * Capitalised unlike its neighbours, and its setters assign it without this because their
     * parameter differs only in case.
     */
    private String RangeSelectItemCode;
    private String RangeSelectItemContent;
    /**
     * Multiple selections are kept as single strings rather than lists, and how several codes are
     * joined is left to the caller.
     */
    private String multiSelectCodes;
    private String multiSelectContents;
    /**
     * Both switch fields are strings, not booleans, so the on and off encoding is whatever the
     * caller passes to the switch constructor.
     */
    private String switchStatue;
    private String defaultSwitch;
    private String radioCode;
    private String radioContent;
    private String leftImageContent;
    private String rightImageContent;


    /**
     * Options for radio rows, given by each radio constructor together with the current radioCode
     * and radioContent.
     */
    private List<TypeModel> radioList;

    //两种使用权限模式：true=非自己信息不可修改  false=所有信息均可修改
    private boolean usable;
    /**
     * Set only by the reusable radio constructor or its setter, and false everywhere else.
     */
    private boolean switchUsable;

    //接口数据 挂靠信息
    private List<String> interfaceFields;


    //分组布局
    //群组 有分割线区域
    private boolean groupLeftDisabled;


    //隐藏分组标题
    private boolean hideLable;

    //隐藏分组背景
    private boolean hideBg;


    /**
     * Sets no label, so leftLable stays null for rows built this way.
     */
    public MerchantsItemModel(String itemType, int modelType, int dividerType) {
        this.itemType = itemType;
        this.modelType = modelType;
        this.dividerType = dividerType;
    }

    /**
     * Takes the same three values as the constructor above in another order, and Java chooses by
     * argument types, so (int, String, int) lands here.
     */
    public MerchantsItemModel(int modelType, String leftLable, int dividerType) {
        this.modelType = modelType;
        this.leftLable = leftLable;
        this.dividerType = dividerType;
    }

    //硬件信息
    public MerchantsItemModel(String itemType, int modelType, String leftLable, boolean usable, int dividerType) {
        // The only constructor that sets usable, and all others leave it false, the mode in which
        // all information can be changed.
        this.itemType = itemType;
        this.modelType = modelType;
        this.leftLable = leftLable;
        this.dividerType = dividerType;
        this.usable = usable;
    }

    //入件明细 4-- 门店位置
    public MerchantsItemModel(int modelType, String leftLable,
                              ItemModelInputOrientation inputOrientation, int dividerType) {
        // Omits itemType, so getItem returns null for this row.
        this.modelType = modelType;
        this.leftLable = leftLable;
        this.inputOrientation = inputOrientation;
        this.dividerType = dividerType;
    }

    //开关模式
    public MerchantsItemModel(int modelType, String leftLable, String switchStatue, String defaultSwitch, int dividerType) {
        // switchStatue and defaultSwitch are the third and fourth String arguments, so swapping
        // them still compiles but stores them the other way round.
        this.modelType = modelType;
        this.leftLable = leftLable;
        this.switchStatue = switchStatue;
        this.defaultSwitch = defaultSwitch;
        this.dividerType = dividerType;
    }


    //2--文本输入框
    public MerchantsItemModel(String itemType, int modelType, VerificationType verificationType,
                              ItemModelInputPattern itemModelInputPattern, ItemModelInputOrientation inputOrientation,
                              String leftLable, String defaultHint, int minLength, int maxLength, int dividerType) {
        // Full text-input form. The other text overloads add labelWidth, drop the orientation, or
        // add minLine.
        this.itemType = itemType;
        this.modelType = modelType;
        this.verificationType = verificationType;
        this.itemModelInputPattern = itemModelInputPattern;
        this.inputOrientation = inputOrientation;
        this.leftLable = leftLable;
        this.defaultHint = defaultHint;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.dividerType = dividerType;
    }

    //2--文本输入框带labelwidth值
    public MerchantsItemModel(String itemType, int modelType, VerificationType verificationType,
                              ItemModelInputPattern itemModelInputPattern, ItemModelInputOrientation inputOrientation,
                              String leftLable, int labelWidth, String defaultHint, int minLength, int maxLength, int dividerType) {
        // Same as the text constructor above, with labelWidth passed between leftLable and
        // defaultHint.
        this.itemType = itemType;
        this.modelType = modelType;
        this.verificationType = verificationType;
        this.itemModelInputPattern = itemModelInputPattern;
        this.inputOrientation = inputOrientation;
        this.leftLable = leftLable;
        this.labelWidth = labelWidth;
        this.defaultHint = defaultHint;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.dividerType = dividerType;
    }

    //2--文本输入框横向布局
    public MerchantsItemModel(String itemType, int modelType, VerificationType verificationType,
                              ItemModelInputPattern itemModelInputPattern, String leftLable,
                              String defaultHint, int minLength, int maxLength, int dividerType) {
        // Takes no orientation, so inputOrientation stays null for these rows.
        this.itemType = itemType;
        this.modelType = modelType;
        this.verificationType = verificationType;
        this.itemModelInputPattern = itemModelInputPattern;
        this.leftLable = leftLable;
        this.defaultHint = defaultHint;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.dividerType = dividerType;
    }

    //2--文本输入框横向布局 +labelWidth值
    public MerchantsItemModel(String itemType, int modelType, VerificationType verificationType,
                              ItemModelInputPattern itemModelInputPattern, String leftLable, int labelWidth,
                              String defaultHint, int minLength, int maxLength, int dividerType) {
        this.itemType = itemType;
        this.modelType = modelType;
        this.verificationType = verificationType;
        this.itemModelInputPattern = itemModelInputPattern;
        this.leftLable = leftLable;
        this.labelWidth = labelWidth;
        this.defaultHint = defaultHint;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.dividerType = dividerType;
    }

    //2--文本输入框多行
    public MerchantsItemModel(String itemType, int modelType, VerificationType verificationType,
                              ItemModelInputPattern itemModelInputPattern, String leftLable, int labelWidth,
                              String defaultHint, int minLength, int maxLength, int minLine, int dividerType) {
        // The only overload that sets minLine. labelWidth is required here, and passing 0 matches
        // the unset default.
        this.itemType = itemType;
        this.modelType = modelType;
        this.verificationType = verificationType;
        this.itemModelInputPattern = itemModelInputPattern;
        this.leftLable = leftLable;
        this.labelWidth = labelWidth;
        this.defaultHint = defaultHint;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.minLine = minLine;
        this.dividerType = dividerType;
    }

    //3--时间选择
    public MerchantsItemModel(String itemType, int modelType, ItemModelInputPattern itemModelInputPattern,
                              String leftLable, ItemModelInputOrientation inputOrientation, int dividerType) {
        // The time picker takes no hint or length limits, so minLength and maxLength stay 0 and
        // selectDate stays null.
        this.itemType = itemType;
        this.modelType = modelType;
        this.itemModelInputPattern = itemModelInputPattern;
        this.leftLable = leftLable;
        this.inputOrientation = inputOrientation;
        this.dividerType = dividerType;
    }

    //3--时间选择 带labelWidth
    public MerchantsItemModel(String itemType, int modelType, ItemModelInputPattern
            itemModelInputPattern, String leftLable, int labelWidth, ItemModelInputOrientation inputOrientation, int dividerType) {
        this.itemType = itemType;
        this.modelType = modelType;
        this.itemModelInputPattern = itemModelInputPattern;
        this.leftLable = leftLable;
        this.labelWidth = labelWidth;
        this.inputOrientation = inputOrientation;
        this.dividerType = dividerType;
    }

    /**
     * Time-picker overload with labelWidth that also sets minLength and maxLength, which sit as
     * two ints before dividerType.
     */
    public MerchantsItemModel(String itemType, int modelType, ItemModelInputPattern
            itemModelInputPattern, String leftLable, int labelWidth, ItemModelInputOrientation inputOrientation, int minLength, int maxLength, int dividerType) {
        this.itemType = itemType;
        this.modelType = modelType;
        this.itemModelInputPattern = itemModelInputPattern;
        this.leftLable = leftLable;
        this.labelWidth = labelWidth;
        this.inputOrientation = inputOrientation;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.dividerType = dividerType;
    }

    //4--下拉选择
    public MerchantsItemModel(String itemType, int modelType, VerificationType verificationType,
                              ItemModelInputPattern itemModelInputPattern, String leftLable,
                              String defaultHint, List initSpinnerData, int dividerType) {
        // Keeps the options list by reference in initSpinnerData, the same list object the caller
        // passed.
        this.itemType = itemType;
        this.modelType = modelType;
        this.verificationType = verificationType;
        this.itemModelInputPattern = itemModelInputPattern;
        this.leftLable = leftLable;
        this.defaultHint = defaultHint;
        this.initSpinnerData = initSpinnerData;
        this.dividerType = dividerType;
    }

    //4--下拉选择 带labelWidth
    public MerchantsItemModel(String itemType, int modelType, VerificationType verificationType,
                              ItemModelInputPattern itemModelInputPattern, String leftLable, int labelWidth,
                              String defaultHint, List initSpinnerData, int dividerType) {
        this.itemType = itemType;
        this.modelType = modelType;
        this.verificationType = verificationType;
        this.itemModelInputPattern = itemModelInputPattern;
        this.leftLable = leftLable;
        this.labelWidth = labelWidth;
        this.defaultHint = defaultHint;
        this.initSpinnerData = initSpinnerData;
        this.dividerType = dividerType;
    }

    //5--单选框
    public MerchantsItemModel(String itemType, int modelType, String leftLable, List<TypeModel> radioList,
                              String radioCode, String radioContent, int dividerType) {

        // Stores radioList by reference, so later changes to the caller's list show up in this
        // row.
        this.itemType = itemType;
        this.modelType = modelType;
        this.leftLable = leftLable;
        this.radioList = radioList;
        this.radioCode = radioCode;
        this.radioContent = radioContent;
        this.dividerType = dividerType;
    }

    //5--单选框 可重用
    public MerchantsItemModel(String itemType, int modelType, String leftLable, List<TypeModel> radioList, String radioCode,
                              String radioContent, boolean switchUsable, int dividerType) {

        // Same as the plain radio constructor, with switchUsable also set.
        this.itemType = itemType;
        this.modelType = modelType;
        this.leftLable = leftLable;
        this.radioList = radioList;
        this.radioCode = radioCode;
        this.radioContent = radioContent;
        this.dividerType = dividerType;
        this.switchUsable = switchUsable;
    }

    //5--单选框带editext的labelwidth
    public MerchantsItemModel(String itemType, int modelType, String leftLable, List<TypeModel> radioList, String radioCode,
                              String radioContent, int labelWidth, int dividerType) {

        // The int labelWidth before dividerType picks this overload, so (…, radioContent, 120, 1)
        // lands here and not on the plain radio constructor.
        this.itemType = itemType;
        this.modelType = modelType;
        this.leftLable = leftLable;
        this.radioList = radioList;
        this.radioCode = radioCode;
        this.radioContent = radioContent;
        this.labelWidth = labelWidth;
        this.dividerType = dividerType;
    }

    //5--单选框带背景隐藏
    public MerchantsItemModel(String itemType, int modelType, boolean hideLable, boolean hideBg, List<TypeModel> radioList,
                              String radioCode, String radioContent, int dividerType) {

        // Sets no leftLable, only hideLable and hideBg, so the label stays null.
        this.itemType = itemType;
        this.modelType = modelType;
        this.hideLable = hideLable;
        this.hideBg = hideBg;
        this.radioList = radioList;
        this.radioCode = radioCode;
        this.radioContent = radioContent;
        this.dividerType = dividerType;
    }


    //6--图片

    public MerchantsItemModel(String itemType, int modelType, VerificationType verificationType, int dividerType) {
        // Image row. imageList is not set here and is created empty on the first getImageList
        // call, and imageMaxSize stays 0.
        this.itemType = itemType;
        this.modelType = modelType;
        this.verificationType = verificationType;
        this.dividerType = dividerType;
    }

    //7--区间选择
    public MerchantsItemModel(int modelType, VerificationType verificationType,
                              String leftLable, String defaultHint, String rangeDefaultHint,
                              List initSpinnerData, List rangeSpinnerData, int dividerType) {
        // Range row without itemType, so getItem returns null. It keeps two option lists, one in
        // initSpinnerData and one in rangeSpinnerData.
        this.modelType = modelType;
        this.verificationType = verificationType;
        this.leftLable = leftLable;
        this.defaultHint = defaultHint;
        this.rangeDefaultHint = rangeDefaultHint;
        this.initSpinnerData = initSpinnerData;
        this.rangeSpinnerData = rangeSpinnerData;
        this.dividerType = dividerType;
    }


    public String getItemGroup() {
        return itemGroup;
    }

    public void setItemGroup(String itemGroup) {
        this.itemGroup = itemGroup;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public VerificationType getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(VerificationType verificationType) {
        this.verificationType = verificationType;
    }

    public ItemModelInputPattern getItemModelInputPattern() {
        return itemModelInputPattern;
    }

    public void setItemModelInputPattern(ItemModelInputPattern itemModelInputPattern) {
        this.itemModelInputPattern = itemModelInputPattern;
    }

    public String getLeftLable() {
        return leftLable;
    }

    public void setLeftLable(String leftLable) {
        this.leftLable = leftLable;
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public String getDefaultHint() {
        return defaultHint;
    }

    public void setDefaultHint(String defaultHint) {
        this.defaultHint = defaultHint;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }


    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public String getSelectItemCode() {
        return selectItemCode;
    }

    public void setSelectItemCode(String selectItemCode) {
        this.selectItemCode = selectItemCode;
    }

    public String getSelectItemContent() {
        return selectItemContent;
    }

    public void setSelectItemContent(String selectItemContent) {
        this.selectItemContent = selectItemContent;
    }

    /**
     * Returns the raw List as stored, the same reference the constructor or setter received.
     */
    public List getInitSpinnerData() {
        return initSpinnerData;
    }

    public void setInitSpinnerData(List initSpinnerData) {
        this.initSpinnerData = initSpinnerData;
    }

    public String getSwitchStatue() {
        return switchStatue;
    }

    public void setSwitchStatue(String switchStatue) {
        this.switchStatue = switchStatue;
    }

    public String getDefaultSwitch() {
        return defaultSwitch;
    }

    public void setDefaultSwitch(String defaultSwitch) {
        this.defaultSwitch = defaultSwitch;
    }


    public String getMultiSelectCodes() {
        return multiSelectCodes;
    }

    public void setMultiSelectCodes(String multiSelectCodes) {
        this.multiSelectCodes = multiSelectCodes;
    }

    public String getMultiSelectContents() {
        return multiSelectContents;
    }

    public void setMultiSelectContents(String multiSelectContents) {
        this.multiSelectContents = multiSelectContents;
    }


    public String getRadioCode() {
        return radioCode;
    }

    public void setRadioCode(String radioCode) {
        this.radioCode = radioCode;
    }

    public String getRadioContent() {
        return radioContent;
    }

    public void setRadioContent(String radioContent) {
        this.radioContent = radioContent;
    }

    /**
     * Creates and keeps an empty list on the first call, so the result is never null and items
     * added to it stay on this model. After setImageList(null), the next call creates a fresh
     * list.
     */
    public List<String> getImageList() {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        return imageList;
    }


    /**
     * Accepts null, and getImageList then replaces it with a new empty list.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getImageMaxSize() {
        return imageMaxSize;
    }

    public void setImageMaxSize(int imageMaxSize) {
        this.imageMaxSize = imageMaxSize;
    }

    public String getOcr_id_front() {
        return ocr_id_front;
    }

    public void setOcr_id_front(String ocr_id_front) {
        this.ocr_id_front = ocr_id_front;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the itemType string, because the name getItemType is taken by MultiItemEntity for
     * the int modelType.
     */
    public String getItem() {
        return itemType;
    }

    public int getDividerType() {
        return dividerType;
    }

    public void setDividerType(int dividerType) {
        this.dividerType = dividerType;
    }

    public String getOcr_id_back() {
        return ocr_id_back;
    }

    public void setOcr_id_back(String ocr_id_back) {
        this.ocr_id_back = ocr_id_back;
    }

    public String getOcr_id_hand() {
        return ocr_id_hand;
    }

    public void setOcr_id_hand(String ocr_id_hand) {
        this.ocr_id_hand = ocr_id_hand;
    }

    public ItemModelInputOrientation getInputOrientation() {
        return inputOrientation;
    }

    public void setInputOrientation(ItemModelInputOrientation inputOrientation) {
        this.inputOrientation = inputOrientation;
    }

    public List<TypeModel> getRadioList() {
        return radioList;
    }

    public void setRadioList(List<TypeModel> radioList) {
        this.radioList = radioList;
    }

    /**
     * Reports modelType, not itemType, as the view type. For example, a row built with ("phone",
     * 2, 1) reports 2.
     */
    @Override
    public int getItemType() {
        return modelType;
    }

    /**
     * Plain getter named with get rather than is, unlike the other boolean accessors here.
     */
    public boolean getUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public List<String> getInterfaceFields() {
        return interfaceFields;
    }

    public void setInterfaceFields(List<String> interfaceFields) {
        this.interfaceFields = interfaceFields;
    }

    public boolean isHideLable() {
        return hideLable;
    }

    public void setHideLable(boolean hideLable) {
        this.hideLable = hideLable;
    }

    public boolean isHideBg() {
        return hideBg;
    }

    public void setHideBg(boolean hideBg) {
        this.hideBg = hideBg;
    }

    public String getRangeDefaultHint() {
        return rangeDefaultHint;
    }

    public void setRangeDefaultHint(String rangeDefaultHint) {
        this.rangeDefaultHint = rangeDefaultHint;
    }

    public List getRangeSpinnerData() {
        return rangeSpinnerData;
    }

    public void setRangeSpinnerData(List rangeSpinnerData) {
        this.rangeSpinnerData = rangeSpinnerData;
    }

    /**
     * Null unless its setter has run, since no constructor sets the range selection.
     */
    public String getRangeSelectItemCode() {
        return RangeSelectItemCode;
    }

    public void setRangeSelectItemCode(String rangeSelectItemCode) {
        RangeSelectItemCode = rangeSelectItemCode;
    }

    public String getRangeSelectItemContent() {
        return RangeSelectItemContent;
    }

    public void setRangeSelectItemContent(String rangeSelectItemContent) {
        RangeSelectItemContent = rangeSelectItemContent;
    }


    public String getLeftImageContent() {
        return leftImageContent;
    }

    public void setLeftImageContent(String leftImageContent) {
        this.leftImageContent = leftImageContent;
    }

    public String getRightImageContent() {
        return rightImageContent;
    }

    public void setRightImageContent(String rightImageContent) {
        this.rightImageContent = rightImageContent;
    }


    /**
     * Stays 0 unless the row was built with the multi-line constructor or this setter has run.
     */
    public int getMinLine() {
        return minLine;
    }

    public void setMinLine(int minLine) {
        this.minLine = minLine;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Set only through this setter, since no constructor takes it.
     */
    public boolean isGroupLeftDisabled() {
        return groupLeftDisabled;
    }

    public void setGroupLeftDisabled(boolean groupLeftDisabled) {
        this.groupLeftDisabled = groupLeftDisabled;
    }

    /**
     * True only when the reusable radio constructor or this setter set it.
     */
    public boolean isSwitchUsable() {
        return switchUsable;
    }

    public void setSwitchUsable(boolean switchUsable) {
        this.switchUsable = switchUsable;
    }
}
