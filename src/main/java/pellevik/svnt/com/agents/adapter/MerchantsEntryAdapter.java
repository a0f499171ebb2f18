/*
 * Binds a list of merchant form rows to views through BaseMultiItemQuickAdapter. Each row's
 * integer view type picks a layout in the constructor and a branch in convert. That branch copies
 * model values into the views. Text edits, switch changes and radio taps write back into the bound
 * MerchantsItemModel and then tell the optional operation or checked listener. Taps on pickers,
 * images and buttons are only registered with addOnClickListener, so the base adapter's
 * child-click handling gets them. convert stores each attached watcher or switch listener in the
 * view's tag, and onViewRecycled removes it before the view is reused for another row.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.ItemModelInputOrientation;
import pellevik.svnt.com.agents.bean.ItemModelInputPattern;
import pellevik.svnt.com.agents.bean.MerchantsItemModel;
import pellevik.svnt.com.agents.bean.TypeModel;
import pellevik.svnt.com.agents.bean.VerificationType;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.utils.GlideImageLoader;
import pellevik.svnt.com.agents.widget.edittext.CancelEditText;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MerchantsEntryAdapter extends BaseMultiItemQuickAdapter<MerchantsItemModel, BaseViewHolder> {
    /**
     * Callback for text rows (types 2 and 3), fired after each text change with the row's item key
     * and the full current text already stored in the model.
     */
    public interface OnItemOperationListener{
        void OnItemOperation(String item,String content);
    }

    /**
     * Callback for switch rows (type 6) and two-choice radio rows (type 7); for radio rows the
     * boolean is true when the first choice was tapped and false for the second or a forced second
     * choice.
     */
    public interface OnItemCheckedListener{
        void OnItemCheck(String item,boolean isCheck);
    }
    /**
     * These view fields are scratch references reassigned on every bind, so at any moment they
     * point at the views of the most recently bound row, not at any particular item; listeners
     * must capture the item parameter instead.
     */
    private TextView mTvLabel;
    private CancelEditText mInputTextView;
    private TextView mTvInput;
    private Switch mSwitch;
    private RadioGroup mRgGroup;
    private RadioButton mRbLeft;
    private RadioButton mRbRight;
    private LinearLayout mLayout;
    private ImageView mImage,mRightImage;
    private LinearLayout mRightLayout;
    private Button mButton;
    private ImageView mFrontMark,mBackMark,mHandPicture;
    private ImageView mfrontCard,mBackCard;
    private TextView mTvIdcardFrontHint,mTvIdcardBackHint;
    private CheckBox mIsUploadCb;
    private TextView mTvRangeText;
    /**
     * Read at event time inside the watchers, so a listener set after rows are bound still
     * receives later edits.
     */
    private OnItemOperationListener onItemOperationListener;
    private OnItemCheckedListener mOnItemCheckedListener;

    /**
     * Each MerchantsItemModel must report one of these view types; types 0 and 8 share the same
     * label layout and are bound identically in convert.
     */
    public MerchantsEntryAdapter( @Nullable List<MerchantsItemModel> data) {
        super(data);
        addItemType(0, R.layout.layout_itemmodel_label);
        addItemType(1,R.layout.layout_itemmodel_label_text);
        addItemType(2, R.layout.layout_itemmodel_label_input);
        addItemType(3, R.layout.layout_itemmodel_label_input_ocr);
        addItemType(4, R.layout.layout_itemmodel_label_spinner);
        addItemType(5, R.layout.layout_itemmodel_label_text_date);
        addItemType(14, R.layout.layout_itemmodel_label_text_range_date);
        addItemType(6, R.layout.layout_itemmodel_label_switch);
        addItemType(7, R.layout.layout_itemmodel_radio_group);
        addItemType(8, R.layout.layout_itemmodel_label);
        addItemType(9, R.layout.layout_itemmodel_idcard_front_back);
        addItemType(10, R.layout.layout_itemmodel_idcard_handheld);
        addItemType(11, R.layout.layout_itemmodel_single_picture);
        addItemType(12, R.layout.layout_itemmodel_multi_picture);
        addItemType(13, R.layout.layout_itemmodel_button);
    }

    /**
     * The view type read from the holder equals the value the model reported, so each branch may
     * only fetch the view ids its own layout contains.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MerchantsItemModel item) {
        switch (helper.getItemViewType()) {
            case 0://文本
                mTvLabel = helper.getView(R.id.tv_label);
                //是否使用标签的默认宽度
                if(item.getLabelWidth()>0){
                    // A positive model width overrides the layout's label width; zero or negative
                    // leaves the current width as it is.
                    ViewGroup.LayoutParams layoutParams = mTvLabel.getLayoutParams();
                    layoutParams.width = item.getLabelWidth();
                    mTvLabel.setLayoutParams(layoutParams);
                }
                mTvLabel.setText(item.getLeftLable());
                break;
            case 1://键值对
                mTvLabel = helper.getView(R.id.tv_label);
                mTvInput = helper.getView(R.id.ev_input);
                //是否使用标签的默认宽度
                if(item.getLabelWidth()>0){
                    ViewGroup.LayoutParams layoutParams = mTvLabel.getLayoutParams();
                    layoutParams.width = item.getLabelWidth();
                    mTvLabel.setLayoutParams(layoutParams);
                }
                mTvLabel.setText(item.getLeftLable());
                mTvInput.setHint(item.getDefaultHint());
                mTvInput.setText(item.getInputContent());
                // Any orientation other than CENTER or RIGHT, including null, falls through to
                // left alignment.
                if(item.getInputOrientation()==ItemModelInputOrientation.CENTER){//文本居中
                    mTvInput.setGravity(Gravity.CENTER);
                }else if(item.getInputOrientation()==ItemModelInputOrientation.RIGHT){//文本居右
                    mTvInput.setGravity(Gravity.RIGHT);
                }else{//文本居左
                    mTvInput.setGravity(Gravity.LEFT);
                }
                break;
            // Editable text row; the input type, length filter and watcher set here are undone in
            // onViewRecycled.
            case 2://输入框
                mTvLabel = helper.getView(R.id.tv_label);
                mInputTextView = helper.getView(R.id.ev_input);
                //是否使用标签的默认宽度
                if(item.getLabelWidth()>0){
                    ViewGroup.LayoutParams layoutParams = mTvLabel.getLayoutParams();
                    layoutParams.width = item.getLabelWidth();
                    mTvLabel.setLayoutParams(layoutParams);
                }
                mTvLabel.setText(item.getLeftLable());
                mInputTextView.setHint(item.getDefaultHint());
                mInputTextView.setText(item.getInputContent());
                // Re-enabled on every bind because the same view may have been disabled for an
                // earlier DISABLE row.
                mInputTextView.setEnabled(true);
                if(ItemModelInputPattern.INTEGER.equals(item.getItemModelInputPattern())){
                    mInputTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else if (ItemModelInputPattern.NUMBER.equals(item.getItemModelInputPattern())){
                    mInputTextView.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }else if(ItemModelInputPattern.DISABLE.equals(item.getItemModelInputPattern())){
                    // DISABLE only disables the field and leaves the input type as it already is
                    // on this view.
                    mInputTextView.setEnabled(false);
                }else{
                    mInputTextView.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                //设置输入最大长度
                int inputMaxLength = item.getMaxLength();
                // With maxLength zero or less no filter is added here, so the view keeps whatever
                // filters it already has, which are empty after a recycle.
                if(inputMaxLength>0){
                    mInputTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength)});
                }
                if(item.getInputOrientation()==ItemModelInputOrientation.CENTER){
                    mInputTextView.setGravity(Gravity.CENTER);
                }else if(item.getInputOrientation()==ItemModelInputOrientation.RIGHT){
                    mInputTextView.setGravity(Gravity.RIGHT);
                }else{
                    mInputTextView.setGravity(Gravity.LEFT);
                }
                // A positive minimum line count replaces the input type chosen above with
                // multi-line text, so an INTEGER row with minLine 3 accepts any text.
                if(item.getMinLine()>0){
                    mInputTextView.setLines(item.getMinLine());//设置最小行数
                    mInputTextView.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }
                // Added only after setText above, so filling in the stored content does not echo
                // back through this watcher.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The model is updated before the listener is called, so the listener sees
                        // the same value through item.getInputContent().
                        item.setInputContent(s.toString());
                        if(onItemOperationListener!=null){
                            onItemOperationListener.OnItemOperation(item.getItem(),item.getInputContent());
                        }
                    }
                };
                mInputTextView.addTextChangedListener(textWatcher);
                // Kept in the tag so onViewRecycled can remove exactly this watcher; otherwise a
                // reused view would keep writing into the previous row's item.
                mInputTextView.setTag(textWatcher);
                break;
            // Same as type 2 but with a tappable icon, and without the gravity or minimum-line
            // handling.
            case 3://输入框
                mTvLabel = helper.getView(R.id.tv_label);
                mInputTextView = helper.getView(R.id.ev_input);
                //是否使用标签的默认宽度
                if(item.getLabelWidth()>0){
                    ViewGroup.LayoutParams layoutParams = mTvLabel.getLayoutParams();
                    layoutParams.width = item.getLabelWidth();
                    mTvLabel.setLayoutParams(layoutParams);
                }
                mTvLabel.setText(item.getLeftLable());
                mInputTextView.setHint(item.getDefaultHint());
                mInputTextView.setText(item.getInputContent());
                //设置输入最大长度
                int maxLength= item.getMaxLength();
                if(maxLength>0){
                    mInputTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }
                mInputTextView.setEnabled(true);
                if(ItemModelInputPattern.INTEGER.equals(item.getItemModelInputPattern())){
                    mInputTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else if (ItemModelInputPattern.NUMBER.equals(item.getItemModelInputPattern())){
                    mInputTextView.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }else if(ItemModelInputPattern.DISABLE.equals(item.getItemModelInputPattern())){
                    mInputTextView.setEnabled(false);
                }else{
                    mInputTextView.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // The icon tap is only reported as a child click; handling it and writing a result
                // back into the model is left to the adapter's child-click listener.
                helper.addOnClickListener(R.id.iv_icon);
                TextWatcher textWatcher1 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setInputContent(s.toString());
                        if(onItemOperationListener!=null){
                            onItemOperationListener.OnItemOperation(item.getItem(),item.getInputContent());
                        }
                    }
                };
                mInputTextView.addTextChangedListener(textWatcher1);
                mInputTextView.setTag(textWatcher1);
                break;
            // Read-only value row; the picked value is expected to be set into the model from
            // outside after the child click on the field or the whole row.
            case 4://选择器
                mTvLabel = helper.getView(R.id.tv_label);
                mTvInput = helper.getView(R.id.ev_input);
                //是否使用标签的默认宽度
                if(item.getLabelWidth()>0){
                    ViewGroup.LayoutParams layoutParams = mTvLabel.getLayoutParams();
                    layoutParams.width = item.getLabelWidth();
                    mTvLabel.setLayoutParams(layoutParams);
                }
                mTvLabel.setText(item.getLeftLable());
                mTvInput.setHint(item.getDefaultHint());
                mTvInput.setText(item.getInputContent());
                if(item.getInputOrientation()==ItemModelInputOrientation.CENTER){
                    mTvInput.setGravity(Gravity.CENTER);
                }else if(item.getInputOrientation()==ItemModelInputOrientation.RIGHT){
                    mTvInput.setGravity(Gravity.RIGHT);
                }else{
                    mTvInput.setGravity(Gravity.LEFT);
                }
                helper.addOnClickListener(R.id.ev_input);
                helper.addOnClickListener(R.id.ll_spinner);
                break;

            // Date row; the date is shown from inputContent, and the tap is reported as a child
            // click on tv_input.
            case 5://选择时间
                mTvLabel = helper.getView(R.id.tv_label);
                mTvInput = helper.getView(R.id.tv_input);
                //是否使用标签的默认宽度
                if(item.getLabelWidth()>0){
                    ViewGroup.LayoutParams layoutParams = mTvLabel.getLayoutParams();
                    layoutParams.width = item.getLabelWidth();
                    mTvLabel.setLayoutParams(layoutParams);
                }
                mTvLabel.setText(item.getLeftLable());
                mTvInput.setText(item.getInputContent());
                mTvInput.setHint(item.getDefaultHint());
                helper.addOnClickListener(R.id.tv_input);
                break;
            // Begin/end range row using the selectItemContent and rangeSelectItemContent fields,
            // not inputContent.
            case 14://时间区间
            {
                helper.setText(R.id.tv_label,item.getLeftLable());
                mTvInput=helper.getView(R.id.tv_validity_period_begin);
                mTvRangeText=helper.getView(R.id.tv_validity_period_end);
                // Text is cleared explicitly so a recycled view does not keep the previous row's
                // date and the hint can show.
                if(TextUtils.isEmpty(item.getSelectItemContent())){
                    mTvInput.setText("");
                    mTvInput.setHint(item.getDefaultHint());
                }else{
                    mTvInput.setText(item.getSelectItemContent());
                }
                if(TextUtils.isEmpty(item.getRangeSelectItemContent())){
                    mTvRangeText.setText("");
                    mTvRangeText.setHint(item.getRangeDefaultHint());
                }else{
                    mTvRangeText.setText(item.getRangeSelectItemContent());
                }
                // Both ends report separate child clicks, so the handler tells begin from end by
                // view id.
                helper.addOnClickListener(R.id.tv_validity_period_begin)
                        .addOnClickListener(R.id.tv_validity_period_end);
                break;
            }
            // Only the exact code "1" turns the switch on; null, empty, "0" or any other code
            // shows it off.
            case 6://开关  有默认值
                mTvLabel = helper.getView(R.id.tv_label);
                mSwitch = helper.getView(R.id.btn_switch);
                //是否使用标签的默认宽度
                if(item.getLabelWidth()>0){
                    ViewGroup.LayoutParams layoutParams = mTvLabel.getLayoutParams();
                    layoutParams.width = item.getLabelWidth();
                    mTvLabel.setLayoutParams(layoutParams);
                }
                mTvLabel.setText(item.getLeftLable());
                if(TextUtils.isEmpty(item.getRadioCode())||!item.getRadioCode().equals("1")){
                    mSwitch.setChecked(false);
                }else{
                    mSwitch.setChecked(true);
                }
                // Attached after setChecked above so the initial state does not trigger a write
                // back or a listener call; tapping stores "1" or "0".
                CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            item.setRadioCode("1");
                        }else{
                            item.setRadioCode("0");
                        }
                        if(mOnItemCheckedListener!=null){
                            mOnItemCheckedListener.OnItemCheck(item.getItem(),isChecked);
                        }
                    }
                };
                mSwitch.setOnCheckedChangeListener(checkedChangeListener);
                // Tagged so onViewRecycled can detach it before the view is bound to another item.
                mSwitch.setTag(checkedChangeListener);
                // Enabled state comes from the model on each bind, so a recycled switch does not
                // keep an earlier row's setting.
                mSwitch.setEnabled(item.isSwitchUsable());
                break;
            // Two-choice radio row; getRadioList must hold at least two TypeModel entries, since
            // indexes 0 and 1 are read without a check.
            case 7://单选框组
                mTvLabel = helper.getView(R.id.tv_label);
                mLayout = helper.getView(R.id.ll_group);
                mRgGroup = helper.getView(R.id.rg_group);
                //是否使用标签的默认宽度
                if(item.getLabelWidth()>0){
                    ViewGroup.LayoutParams layoutParams = mTvLabel.getLayoutParams();
                    layoutParams.width = item.getLabelWidth();
                    mTvLabel.setLayoutParams(layoutParams);
                }
                mTvLabel.setText(item.getLeftLable());
                if(item.isHideLable()){
                    mTvLabel.setVisibility(View.GONE);
                }else{
                    mTvLabel.setVisibility(View.VISIBLE);
                }
                // Hidden background is fully transparent; otherwise the group row gets a white
                // background.
                if(item.isHideBg()){
                    mLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }else{
                    mLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                mRbLeft =helper.getView(R.id.rb_button1);
                mRbLeft.setText(((TypeModel)item.getRadioList().get(0)).getDvalue());
                mRbRight = helper.getView(R.id.rb_button2);
                mRbRight.setText(((TypeModel)item.getRadioList().get(1)).getDvalue());
                // With the left choice disabled the second entry is forced and written into the
                // model, and the checked listener gets false on every bind, not only on user taps.
                if(item.isGroupLeftDisabled()){//左边按钮不可使用
                    mRbLeft.setEnabled(false);
                    mRgGroup.check(R.id.rb_button2);
                    //设置实体键值对
                    item.setRadioCode(((TypeModel)item.getRadioList().get(1)).getDkey());
                    item.setRadioContent(((TypeModel)item.getRadioList().get(1)).getDvalue());
                    if(mOnItemCheckedListener!=null){//调用监听接口
                        mOnItemCheckedListener.OnItemCheck(item.getItem(),false);
                    }
                }else{//左边按钮在不设置不可用的情况下可以使用
                    mRbLeft.setEnabled(true);
                    // A stored code that is non-empty and differs from the first key selects the
                    // second entry; for keys "A" and "B", code "B" or even "Z" picks the second,
                    // while "" or "A" picks the first.
                    if(!TextUtils.isEmpty(item.getRadioCode())&&!item.getRadioCode().equals(((TypeModel)item.getRadioList().get(0)).getDkey())){
                        // The model is rewritten on each bind, so an unknown code is replaced by
                        // the second entry's key and value.
                        item.setRadioCode(((TypeModel)item.getRadioList().get(1)).getDkey());
                        item.setRadioContent(((TypeModel)item.getRadioList().get(1)).getDvalue());
                        mRgGroup.check(R.id.rb_button2);
                    }else{
                        item.setRadioCode(((TypeModel)item.getRadioList().get(0)).getDkey());
                        item.setRadioContent(((TypeModel)item.getRadioList().get(0)).getDvalue());
                        mRgGroup.check(R.id.rb_button1);
                    }
                }
                //点击事件
                mRbLeft.setOnClickListener(v -> {
                    // Clicks rather than a checked-change listener are used, so the programmatic
                    // check() calls above do not fire these callbacks.
                    item.setRadioCode(((TypeModel)item.getRadioList().get(0)).getDkey());
                    item.setRadioContent(((TypeModel)item.getRadioList().get(0)).getDvalue());
                    if(mOnItemCheckedListener!=null){
                        mOnItemCheckedListener.OnItemCheck(item.getItem(),true);
                    }
                });
                mRbRight.setOnClickListener(v -> {
                    item.setRadioCode(((TypeModel)item.getRadioList().get(1)).getDkey());
                    item.setRadioContent(((TypeModel)item.getRadioList().get(1)).getDvalue());
                    if(mOnItemCheckedListener!=null){
                        mOnItemCheckedListener.OnItemCheck(item.getItem(),false);
                    }
                });
                break;
            // Bound exactly like type 0.
            case 8://文本
                mTvLabel = helper.getView(R.id.tv_label);
                //是否使用标签的默认宽度
                if(item.getLabelWidth()>0){
                    ViewGroup.LayoutParams layoutParams = mTvLabel.getLayoutParams();
                    layoutParams.width = item.getLabelWidth();
                    mTvLabel.setLayoutParams(layoutParams);
                }
                mTvLabel.setText(item.getLeftLable());
                break;
            // Front and back ID card photos; a non-empty stored image address shows the image with
            // a success mark and retake text, while an empty one clears the image and restores the
            // sample background and two-part hint.
            case 9://身份证正反面
                mTvIdcardFrontHint = helper.getView(R.id.tv_idCard_front_hint);
                mTvIdcardBackHint = helper.getView(R.id.tv_idCard_back_hint);
                mFrontMark= helper.getView(R.id.iv_front_success_mark);
                mBackMark = helper.getView(R.id.iv_back_success_mark);
                mfrontCard = helper.getView(R.id.id_card_front);
                mBackCard = helper.getView(R.id.id_card_back);
                if(!TextUtils.isEmpty(item.getOcr_id_front())){
                    mFrontMark.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_idCard_front_hint,R.string.rephotograph);
                    GlideImageLoader.displayImageNotPlaceHolder(mContext,item.getOcr_id_front(),mfrontCard,R.drawable.icon_img_error);
                }else{
                    mFrontMark.setVisibility(View.GONE);
                    // Clearing the drawable is needed because a recycled view may still hold a
                    // previous row's photo.
                    mfrontCard.setImageDrawable(null);
                    setFlagText(mTvIdcardFrontHint, Util.getResourceString(mContext,R.string.shoot_upload),Util.getResourceString(mContext,R.string.head_photo));
                    helper.setBackgroundRes(R.id.id_card_front,R.mipmap.icon_idcard_front);
                }
                if(!TextUtils.isEmpty(item.getOcr_id_back())){
                    mBackMark.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_idCard_back_hint,R.string.rephotograph);
                    GlideImageLoader.displayImageNotPlaceHolder(mContext,item.getOcr_id_back(),mBackCard,R.drawable.icon_img_error);
                }else{
                    mBackMark.setVisibility(View.GONE);
                    mBackCard.setImageDrawable(null);
                    setFlagText(mTvIdcardBackHint,Util.getResourceString(mContext,R.string.shoot_recognition),Util.getResourceString(mContext,R.string.national_emblem_photo));
                    helper.setBackgroundRes(R.id.id_card_back,R.mipmap.icon_idcard_back);
                }
                helper.addOnClickListener(R.id.id_card_front);
                helper.addOnClickListener(R.id.id_card_back);
                break;
            case 10://手持身份证
                mFrontMark= helper.getView(R.id.iv_hand_success_mark);
                mTvIdcardFrontHint=helper.getView(R.id.tv_idCard_hand_hint);
                mHandPicture = helper.getView(R.id.id_card_handheld);
                // Checkbox switches this item between REQUIRED and NONE verification.
                mIsUploadCb = helper.getView(R.id.cb_isupload);
                // Detached first so setChecked below cannot fire a listener left over from the
                // item this view was last bound to, which would change that other item's
                // verification type.
                mIsUploadCb.setOnCheckedChangeListener(null);
                mIsUploadCb.setChecked(item.getVerificationType()==VerificationType.REQUIRED);
                mIsUploadCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            item.setVerificationType(VerificationType.REQUIRED);
                        }else{
                            item.setVerificationType(VerificationType.NONE);
                        }
                    }
                });
                // Handheld photo follows the same shown-or-sample rule as the front and back
                // cards.
                if(!TextUtils.isEmpty(item.getOcr_id_hand())){
                    mFrontMark.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_idCard_hand_hint,R.string.rephotograph);
                    GlideImageLoader.displayImageNotPlaceHolder(mContext,item.getOcr_id_hand(),mHandPicture,R.drawable.icon_img_error);
                }else{
                    mFrontMark.setVisibility(View.GONE);
                    mHandPicture.setImageDrawable(null);
                    setFlagText(mTvIdcardFrontHint, Util.getResourceString(mContext,R.string.shoot_upload_oneself),Util.getResourceString(mContext,R.string.hand_identity_card));
                    helper.setBackgroundRes(R.id.id_card_handheld,R.mipmap.icon_idcard_handheld);
                }
                helper.addOnClickListener(R.id.id_card_handheld);
                break;
            // Single image row; with no image address the explanation layout is shown and the
            // image hidden, otherwise the reverse.
            case 11://单张图片（比例小图片）
                mLayout = helper.getView(R.id.ll_scale_explain);
                mImage = helper.getView(R.id.iv_scale_icon);
                // An empty label leaves the hint text already in the view, which may be a previous
                // row's label on a reused view.
                if(!TextUtils.isEmpty(item.getLeftLable())){
                    helper.setText(R.id.tv_text_hint,item.getLeftLable());
                }
                if(TextUtils.isEmpty(item.getInputContent())){
                    mLayout.setVisibility(View.VISIBLE);
                    mImage.setVisibility(View.GONE);
                }else{
                    GlideImageLoader.displayImageNotPlaceHolder(mContext,item.getInputContent(),mImage,R.drawable.icon_img_error);
                    mLayout.setVisibility(View.GONE);
                    mImage.setVisibility(View.VISIBLE);
                }
                helper.addOnClickListener(R.id.scale_layout);
                break;
            // Two independent image slots; each side switches between its explanation layout and
            // its image on its own stored address.
            case 12://多张图片
                mLayout = helper.getView(R.id.ll_left_scale_layout);
                mRightLayout = helper.getView(R.id.ll_right_scale_layout);
                mImage = helper.getView(R.id.iv_left_scale_icon);
                mRightImage = helper.getView(R.id.iv_right_scale_icon);
                if(TextUtils.isEmpty(item.getLeftImageContent())){
                    mLayout.setVisibility(View.VISIBLE);
                    mImage.setVisibility(View.GONE);
                }else{
                    GlideImageLoader.displayImageNotPlaceHolder(mContext,item.getLeftImageContent(),mImage,R.drawable.icon_img_error);
                    mLayout.setVisibility(View.GONE);
                    mImage.setVisibility(View.VISIBLE);
                }

                if(TextUtils.isEmpty(item.getRightImageContent())){
                    mRightLayout.setVisibility(View.VISIBLE);
                    mRightImage.setVisibility(View.GONE);
                }else{
                    GlideImageLoader.displayImageNotPlaceHolder(mContext,item.getRightImageContent(),mRightImage,R.drawable.icon_img_error);
                    mRightLayout.setVisibility(View.GONE);
                    mRightImage.setVisibility(View.VISIBLE);
                }

                helper.addOnClickListener(R.id.scale_layout_left);
                helper.addOnClickListener(R.id.scale_layout_right);
                break;
            // Enabled state and background both follow getUsable on every bind, so a reused button
            // does not keep an earlier state.
            case 13://按钮
                mButton = helper.getView(R.id.btn_action);
                mButton.setText(item.getLeftLable());
                //判断按钮  时候使用
                if (item.getUsable()) {//按钮可用
                    mButton.setEnabled(true);
                    mButton.setBackgroundResource(R.drawable.normal_button);
                } else {
                    mButton.setEnabled(false);
                    mButton.setBackgroundResource(R.drawable.shape_btn_press_no);
                }
                //监听
                helper.addOnClickListener(R.id.btn_action);
                break;
            default:
                break;

        }
    }

    public void setOnItemOperationListener(OnItemOperationListener onItemOperationListener) {
        this.onItemOperationListener = onItemOperationListener;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.mOnItemCheckedListener = onItemCheckedListener;
    }

    /**
     * Undoes what convert attaches for types 2, 3 and 6 before the holder is reused; other types
     * attach nothing through tags, or reset their listeners in convert.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (2 == holder.getItemViewType()) {
            mInputTextView = holder.getView(R.id.ev_input);
            if(mInputTextView.getTag() instanceof  TextWatcher){
                mInputTextView.removeTextChangedListener(( TextWatcher) mInputTextView.getTag());
            }
            // Filters are reset to none, so a later bind with no maximum length accepts text of
            // any length.
            mInputTextView.setFilters(new InputFilter[]{});
            // TYPE_NULL stays in place for a later DISABLE row, because convert sets no input type
            // for that pattern.
            mInputTextView.setInputType(InputType.TYPE_NULL);
        }else if(3==holder.getItemViewType()){
            mInputTextView = holder.getView(R.id.ev_input);
            if(mInputTextView.getTag() instanceof  TextWatcher){
                mInputTextView.removeTextChangedListener(( TextWatcher) mInputTextView.getTag());
            }
            mInputTextView.setFilters(new InputFilter[]{});
            mInputTextView.setInputType(InputType.TYPE_NULL);
        }else if(6==holder.getItemViewType()){
            mSwitch = holder.getView(R.id.btn_switch);
            if(mSwitch.getTag() instanceof CompoundButton.OnCheckedChangeListener){
                // Clears whatever change listener is attached, not only the tagged one, so
                // rebinding cannot fire the old item's listener through setChecked.
                mSwitch.setOnCheckedChangeListener(null);
            }
        }
    }

    /**
     * Builds an HTML string from the hint followed by the second text in a fixed font color.
     * Android N and later are given the legacy parse mode, while older versions use the
     * single-argument fromHtml.
     */
    private void setFlagText(TextView textView, String hint, String color) {
        String text = hint + "<font color=" + "#0EB00E" + ">" + color + "</font>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }
}
