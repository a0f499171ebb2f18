/*
 * Drives a single form screen for a merchant's legal-person identity data: ID card front and back
 * photos read through an OCR screen, a handheld ID photo, name, ID number, phone and the card's
 * validity dates. Each row is a MerchantsItemModel in itemModelList, shown by
 * MerchantsEntryAdapter. Child clicks, activity results, the date dialog and downloads all write
 * into those models and then call updateView. updateView reruns checkInfo(false) to enable or
 * disable the Button row. On submit, checkInfo(true) validates with toasts and builds jsonObject,
 * which is handed to SettleInfoActivity. For an existing order, the saved data is fetched by
 * orderNo and its three photos are downloaded back into the rows.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.MerchantsEntryAdapter;
import pellevik.svnt.com.agents.bean.ItemModelInputPattern;
import pellevik.svnt.com.agents.bean.MerchantsItemModel;
import pellevik.svnt.com.agents.bean.PhotoBean;
import pellevik.svnt.com.agents.bean.TypeModel;
import pellevik.svnt.com.agents.bean.VerificationType;
import pellevik.svnt.com.agents.bean.recognize.IdCardBack;
import pellevik.svnt.com.agents.bean.recognize.IdCardFront;
import pellevik.svnt.com.agents.merchant.utils.PosThreadPoolUtil;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.presenter.CertificationInfoPresenter;
import pellevik.svnt.com.agents.presenter.DownloadImagePresenter;
import pellevik.svnt.com.agents.presenter.impl.ICertificationInfoPresenter;
import pellevik.svnt.com.agents.presenter.impl.IDownloadImagePresenter;
import pellevik.svnt.com.agents.rxdialog.PhotoUtil;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.DateUtils;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.OcrUtils;
import pellevik.svnt.com.agents.utils.RecognizeModelUtils;
import pellevik.svnt.com.agents.utils.RxRegTool;
import pellevik.svnt.com.agents.widget.RecycleViewDivider;
import pellevik.svnt.com.agents.widget.wheeldate.DateScrollerDialog;
import pellevik.svnt.com.agents.widget.wheeldate.data.Type;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.ui.util.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.AppUtils;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.SPUtils;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the click listener for the back arrow, plus callbacks for the info-loading presenter
 * (onSuccess/onError) and the image-download presenter (onDownload/onDownloadError).
 */
public class CertificationInfoActivity extends BaseActivity implements View.OnClickListener, ICertificationInfoPresenter.CallBack, IDownloadImagePresenter.CallBack {
    public static final String TAG = "CertificationInfoActivity";
    private LinearLayout mBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RecyclerView mListView;
    private MerchantsEntryAdapter mAdapter;
    private List<MerchantsItemModel> itemModelList;
    private ICertificationInfoPresenter mPresenter;
    private Context mContext;
    private IDownloadImagePresenter mDownloadImagePresenter;
    /**
     * 是否是新增入网
     */
    private boolean mNewCommercial ;
    /**
     * Starting position of the date wheel; it holds the last picked date and is shared by the
     * begin and end pickers.
     */
    private long mLastTime = System.currentTimeMillis();
    /**
     * Tells the date callback which field to fill: 0 writes the begin date (selectItemContent), 1
     * writes the end date (rangeSelectItemContent).
     */
    private int VALIDITY_PERIOD_TYPE = 0 ;
    /**
     * 当前操作的实体
     */
    private MerchantsItemModel currentInfomodel;
    /**
     * 手持身份证拍照标识
     */
    private static final int REQUEST_HAND_IDENTITY_CARD_CAPTURE = 100 ;
    /**
     * 手持身份证选择图片标识
     */
    private static final int REQUEST_HAND_IDENTITY_CARD_ALBUM = 101 ;
    /**
     * 拍照位置
     */
    private static final int CAPTURE_POSITION = 0 ;
    /**
     * 相册位置
     */
    private static final int ALBUM_POSITION = 1 ;
    /**
     * 1000 * 60 * 60 * 24 * 365 * 50 ms, which is fifty 365-day years. The picker spans from now
     * minus one such span to now plus two.
     */
    private static final long HUNDRED_YEARS = 1000L * 60 * 60 * 24 * 365 * 50;
    /**
     * Holds the camera target created in getHandPicture; onActivityResult reads the captured file
     * path back from this same object, so it must not be replaced between launching the camera and
     * the result.
     */
    private PhotoBean mPhotoBean = new PhotoBean();
    /**
     * 身份正面是否已展示
     */
    private boolean showFront ;
    /**
     * 身份证反面是否已展示
     */
    private boolean showBack ;
    /**
     * Rebuilt from scratch on every checkInfo call, so after submit it holds exactly the fields
     * gathered by the last successful check.
     */
    private JSONObject jsonObject;
    /**
     * Empty for a new entry; set from the launching intent or from the next page's result and
     * forwarded so later pages work on the same order.
     */
    private String orderNo ="";
    /**
     * Request code for SettleInfoActivity; its result returns the order number and submit index to
     * reuse on the next forward navigation.
     */
    private static final int REQUEST_REG = 102;
    /**
     * Submit index returned by the next page (defaults to 2 when absent) and passed back to it
     * together with orderNo.
     */
    private int index;


    @Override
    protected int getContentView() {
        return R.layout.activity_certification_info;
    }

    @Override
    protected void initWidget() {
        // Only an existing merchant (NEW_COMMERCIAL false) triggers the preference reset and the
        // server fetch; a new entry starts from the blank model list.
        if (getIntent() != null) {
            mNewCommercial = getIntent().getBooleanExtra("NEW_COMMERCIAL", false);
            orderNo = getIntent().getStringExtra("orderNo");
        }
        mContext = this ;
        mPresenter = new CertificationInfoPresenter(mContext,this) ;
        mDownloadImagePresenter = new DownloadImagePresenter(this);
        initListView();
        initListener();
        // Runs checkInfo once on the empty models so the submit button starts in the right enabled
        // state, and does a full list refresh.
        updateView(false);
        if (!mNewCommercial) {
            setAutoGoto();
            mPresenter.getMerchatInfoByOrderNo(orderNo);
        }
    }

    private void initListView() {
        mBack = findViewById(R.id.ll_image_left);
        mTvTitle = findViewById(R.id.view_text_title);
        mTvRight = findViewById(R.id.view_text_right);
        mListView = (RecyclerView) findViewById(R.id.listview);
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.authentication));
        // Row definitions come from DataModelUtils; the list object is shared by the adapter and
        // the divider, so rows are edited in place rather than replaced.
        itemModelList = new DataModelUtils(mContext).getAuthInfoModelList();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(manager);
        mAdapter = new MerchantsEntryAdapter(itemModelList);
        mListView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mListView.addItemDecoration(new RecycleViewDivider(itemModelList));
    }

    private void initListener() {
        mBack.setOnClickListener(this);
        // Any in-row edit only re-evaluates the submit button; updateView(true) refreshes that
        // single row instead of the whole list.
        mAdapter.setOnItemOperationListener((type, position) -> {
            updateView(true);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against positions outside the model list before picking the row that later
            // callbacks, such as the date dialog, will write into.
            if (position < itemModelList.size()) {
                currentInfomodel = itemModelList.get(position);
                switch (currentInfomodel.getItemType()) {
                    case 9: // 身份证正反面识别
                        if (R.id.id_card_front == view.getId()){
                            identityCardHint(true);
                        }
                        else if (R.id.id_card_back == view.getId()){
                            identityCardHint(false);
                        }
                        break;
                    case 10: // 手持身份证
                        getHandPicture();
                        break;
                    case 14: // 有效期
                        // The same row holds both date fields; the clicked view id picks which one
                        // the dialog fills, and any other view id keeps the previous choice.
                        if (R.id.tv_validity_period_begin == view.getId()){
                            VALIDITY_PERIOD_TYPE = 0 ;
                        }
                        else if (R.id.tv_validity_period_end == view.getId()){
                            VALIDITY_PERIOD_TYPE = 1 ;
                        }
                        showTimeDialog();
                        break;
                    case 13: // 提交按钮
                        submit();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Submission only proceeds when every checked row passes with toasts enabled; the toString is
     * just a debug log of the gathered fields.
     */
    private void submit() {
        if (checkInfo(true)) {
            L.d("提交数据：" + jsonObject.toJSONString());
            startNextPage();
        }
    }

    /**
     * Walks all rows and stops at the first failure. With isSubmit false it never shows toasts and
     * skips the date-order, length and format checks, so it only tells whether the required fields
     * are filled. Each row writes its values under the names in interfaceFields, by index.
     */
    private boolean checkInfo(boolean isSubmit){
        jsonObject = new JSONObject();
        if (itemModelList != null){
            for (MerchantsItemModel model:itemModelList){
                switch (model.getItemType()){
                    case 9:
                        // Both OCR image paths must be present; this case returns false without a
                        // toast even on submit.
                        if (TextUtils.isEmpty(model.getOcr_id_front()) || TextUtils.isEmpty(model.getOcr_id_back())){
                            return false;
                        }
                        else {
                            jsonObject.put(model.getInterfaceFields().get(0),model.getOcr_id_front());
                            jsonObject.put(model.getInterfaceFields().get(1),model.getOcr_id_back());
                        }
                        break;
                    case 14:
                        if (TextUtils.isEmpty(model.getSelectItemContent()) || TextUtils.isEmpty(model.getRangeSelectItemContent())){
                            return false;
                        }
                        else {
                            // Both dates are parsed to timestamps; a begin date later than the end
                            // date fails only on submit, e.g. begin 2030-01-01 with end
                            // 2025-01-01.
                            if (Util.dateStringToStamp(model.getSelectItemContent()) > Util.dateStringToStamp(model.getRangeSelectItemContent())
                                    && isSubmit){
                                T.showNormalShort(mContext,"起始日期和结束日期填写不准确");
                                return false;
                            }
                            jsonObject.put(model.getInterfaceFields().get(0),model.getSelectItemContent());
                            jsonObject.put(model.getInterfaceFields().get(1),model.getRangeSelectItemContent());
                            // The third field is always "1"; the fourth is "1" only when the end
                            // date is exactly the string "2099-01-01", otherwise "0".
                            jsonObject.put(model.getInterfaceFields().get(2),"1");
                            jsonObject.put(model.getInterfaceFields().get(3),
                                           model.getRangeSelectItemContent().equals("2099-01-01") ? "1" : "0");

                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(model.getInputContent())) {
                            return false;
                        }
                        else {
                            // Content shorter than the row's minimum length fails on submit; when
                            // not submitting, the value is still written through the branches
                            // below.
                            if (model.getInputContent().length() < model.getMinLength() && isSubmit){
                                T.showNormalShort(mContext,model.getLeftLable()+ "最少长度为" + model.getMinLength() + "位");
                                return false;
                            }
                            // Only the three named input rows add a field; other type-2 rows are
                            // checked for emptiness but add nothing to the JSON.
                            if ("inputName".equals(model.getItem())){
                                if (!RxRegTool.isLegalName(model.getInputContent()) && isSubmit){
                                    T.showNormalShort(mContext,"法人姓名输入有误");
                                    return false;
                                }
                                else {
                                    jsonObject.put(model.getInterfaceFields().get(0),model.getInputContent());
                                }
                            }
                            else if ("inputNumber".equals(model.getItem())){
                                if (!RxRegTool.validateIdCard(model.getInputContent()) && isSubmit){
                                    T.showNormalShort(mContext,"身份证输入有误");
                                    return false;
                                }
                                else {
                                    jsonObject.put(model.getInterfaceFields().get(0),model.getInputContent());
                                }
                            }
                            else if ("spinnerTelephone".equals(model.getItem())){
                                if (!RxRegTool.isMobileSimple(model.getInputContent()) && isSubmit){
                                    T.showNormalShort(mContext,"法人手机号输入有误");
                                    return false;
                                }
                                else {
                                    jsonObject.put(model.getInterfaceFields().get(0),model.getInputContent());
                                }
                            }
                        }
                        break;
                    case 10:
                        // A missing handheld photo fails only when the row is marked REQUIRED;
                        // otherwise the row is skipped and no field is added.
                        if (TextUtils.isEmpty(model.getOcr_id_hand())){
                            if ( model.getVerificationType().equals(VerificationType.REQUIRED)) {
                                if (isSubmit) {
                                    T.showNormalShort(mContext,"请上传本人手持身份证照片");
                                }
                                return false;
                            }
                        }
                        else {
                            jsonObject.put(model.getInterfaceFields().get(0),model.getOcr_id_hand());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return true ;
    }

    private void updateView(boolean isNotify){
        // The Button row may be absent, in which case only the list refresh below runs.
        MerchantsItemModel button = DataModelUtils.getItemModel(itemModelList, "Button");
        if (button != null){
            if (checkInfo(false)){
                button.setUsable(true);
            }
            else {
                button.setUsable(false);
            }
        }
        if (isNotify){
            // Partial refresh: just the button row is rebound, so text still being typed in other
            // rows is not redrawn.
            int position = DataModelUtils.getItemPosition(itemModelList,"Button");
            mAdapter.notifyItemChanged(position);
        }
        else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_image_left) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; result_data carries the OCR JSON for the
        // recognition request codes.
        if (resultCode == RESULT_OK) {
            String mJsonData = "";
            if (data != null) {
                mJsonData = data.getStringExtra("result_data");
            }
            switch (requestCode){
                case REQUEST_HAND_IDENTITY_CARD_CAPTURE: // 手持身份证拍照
                    // The path comes from mPhotoBean prepared before the camera launched, not from
                    // the returned intent.
                    String filePath = PhotoUtil.getCaptureFilePath(mPhotoBean);
                    if (!TextUtils.isEmpty(filePath)){
                        MerchantsItemModel itemModel = DataModelUtils.getItemModel(itemModelList, "handOcr");
                        itemModel.setOcr_id_hand(filePath);
                        updateView(false);
                    }
                    else {
                        T.showNormalShort(this,"操作失败请重新拍照识别");
                    }
                    break;

                case REQUEST_HAND_IDENTITY_CARD_ALBUM: // 手持身份证相册选择
                    String albumFilePath = PhotoUtil.getAlbumFilePath(mContext, data);
                    if (!TextUtils.isEmpty(albumFilePath)) {
                        MerchantsItemModel itemModel = DataModelUtils.getItemModel(itemModelList, "handOcr");
                        itemModel.setOcr_id_hand(albumFilePath);
                        updateView(false);
                    }
                    else {
                        T.showNormalShort(this,"操作失败请重新拍照识别");
                    }
                    break;

                // Request code passed to CommonOcrActivity for the front side. A valid result
                // fills the name and ID number rows, switches their input pattern to TEXT, and
                // stores the image path on the OCR row.
                case 277: // 身份证正面识别
                    IdCardFront idCardFront = RecognizeModelUtils.getIdCardFront(mJsonData);
                    // OcrUtils rejects an unusable recognition result, and the method then returns
                    // without touching any row.
                    if (!OcrUtils.checkCardFront(this,idCardFront)) {
                        return ;
                    }
                    MerchantsItemModel itemModelName = DataModelUtils.getItemModel(itemModelList,"inputName");
                    itemModelName.setInputContent(idCardFront.getName());
                    itemModelName.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                    MerchantsItemModel itemModelNumber = DataModelUtils.getItemModel(itemModelList,"inputNumber");
                    itemModelNumber.setInputContent(idCardFront.getIdNumber());
                    itemModelNumber.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                    MerchantsItemModel itemModel = DataModelUtils.getItemModel(itemModelList,"frontBackOcr");
                    itemModel.setOcr_id_front(idCardFront.getOcrPath());
                    updateView(false);
                    break;

                // Request code for the back side: stores its image path and converts the card's
                // sign and expiry dates through DateUtils into the validity row found by item type
                // 14.
                case 278: // 身份证反面识别
                    IdCardBack idCardBack = RecognizeModelUtils.getIdCardBack(mJsonData);
                    if (!OcrUtils.checkCardBack(this,idCardBack)) {
                        return ;
                    }
                    MerchantsItemModel itemModel2 = DataModelUtils.getItemModel(itemModelList,"frontBackOcr");
                    itemModel2.setOcr_id_back(idCardBack.getOcrPath());
                    MerchantsItemModel verificationPeriodModel = DataModelUtils.getItemModel(itemModelList, 14);
                    String signDate = idCardBack.getSignDate();
                    String expiryDate = idCardBack.getExpiryDate();
                    verificationPeriodModel.setSelectItemContent(DateUtils.getSignDate(signDate));
                    verificationPeriodModel.setRangeSelectItemContent(DateUtils.getExpiryDate(expiryDate));
                    updateView(false);
                    break;

                case REQUEST_REG:
                    // Reads the next page's returned order number and submit index so a later
                    // resubmit continues the same order.
                    orderNo = data.getStringExtra("orderNo");
                    index = data.getIntExtra("submitIndex",2);
                    break;

                default:
                    break;
            }
        }
    }

    private void showTimeDialog(){
        DateScrollerDialog dialog = new DateScrollerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("有效期")
                .setMinMilliseconds(System.currentTimeMillis() -  HUNDRED_YEARS)
                .setMaxMilliseconds(System.currentTimeMillis() + HUNDRED_YEARS * 2)
                .setCurMilliseconds(mLastTime)
                .setCallback((dialog1, milliseconds) -> {
                    // The picked date becomes the next starting point and is written as yyyy-MM-dd
                    // with an English locale, the same format checkInfo parses.
                    mLastTime = milliseconds;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String dateString = sdf.format(new Date(milliseconds));
                    // currentInfomodel is the row set by the last child click, i.e. the validity
                    // row that opened this dialog.
                    if (currentInfomodel != null) {
                        if (VALIDITY_PERIOD_TYPE == 0){
                            currentInfomodel.setSelectItemContent(dateString);
                        }
                        else {
                            currentInfomodel.setRangeSelectItemContent(dateString);
                        }
                    }
                    updateView(false);
                })
                .build();
        // Avoids showing the dialog fragment twice under the same tag.
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "year_month_day");
        }
    }

    private void getHandPicture() {
        List<TypeModel> items = new DataModelUtils(this).getPhotoList();
        // The bottom sheet position maps to the constants above: 0 opens the camera, 1 opens the
        // album, and anything else does nothing.
        DialogUtil.showBottomDialog(items, position -> {
            switch (position) {
                case CAPTURE_POSITION:
                    // A fresh capture target is created for every photo, and its Uri is handed to
                    // the camera app.
                    mPhotoBean = PhotoUtil.getCapture(mContext, "hand_identity_card");
                    PhotoUtil.takePicture(this, mPhotoBean.getUri(), REQUEST_HAND_IDENTITY_CARD_CAPTURE);
                    break;

                case ALBUM_POSITION:
                    PhotoUtil.openPic(this, REQUEST_HAND_IDENTITY_CARD_ALBUM);
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * The first tap on a side shows an example dialog whose action button launches OCR and marks
     * that side as shown. Later taps skip the dialog and launch OCR only when
     * AppUtils.secondClick() allows it.
     */
    private void identityCardHint(boolean isFront) {
        View view = LayoutInflater.from(this).inflate(R.layout.identity_card_layout, null);
        if (isFront) {
            if (showFront){
                if (AppUtils.secondClick()) {
                    CommonOcrActivity.startActivity(this,277);
                }
                return;
            }
            // Only the front side sets the four sample images and title; the back side shows the
            // layout as inflated.
            view.findViewById(R.id.iv_identity_card_1).setBackgroundResource(R.drawable.identity_card_front_1);
            view.findViewById(R.id.iv_identity_card_2).setBackgroundResource(R.drawable.identity_card_front_2);
            view.findViewById(R.id.iv_identity_card_3).setBackgroundResource(R.drawable.identity_card_front_3);
            view.findViewById(R.id.iv_identity_card_4).setBackgroundResource(R.drawable.identity_card_front_4);
            ((TextView) view.findViewById(R.id.tv_identity_card_title)).setText("身份证正面（头像面）示例");
        }
        else {
            if (showBack){
                if (AppUtils.secondClick()) {
                    CommonOcrActivity.startActivity(this,278);
                }
                return;
            }
        }
        view.findViewById(R.id.btn_action).setOnClickListener(v -> {
            if (isFront) {
                CommonOcrActivity.startActivity(this,277);
                showFront = true ;
            }
            else {
                CommonOcrActivity.startActivity(this,278);
                showBack = true ;
            }
            DialogUtil.dismiss();
        });
        view.findViewById(R.id.iv_identity_card_close).setOnClickListener(v -> {
            DialogUtil.dismiss();
        });
        DialogUtil.showCommonDialog(view);
    }

    @Override
    public void onSuccess(String json) {
        // Caches the raw merchant JSON under SERVICER_JSON, then fetches the three stored images
        // off the main thread while the rows are filled from the response.
        SPUtils.put(this, "SERVICER_JSON", json);
        DialogUtil.showLoadingDialog();
        // 下载图片
        PosThreadPoolUtil.getExecutor().execute(() -> {
            mDownloadImagePresenter.download(orderNo, "frsfzzm");
            mDownloadImagePresenter.download(orderNo, "frsfzfm");
            mDownloadImagePresenter.download(orderNo, "scsfzzm");
        });
        // Populates the existing model list in place from the stored response; the 1 is passed
        // through as the first argument.
        new DataModelUtils(mContext).getResponseInfoList(1,itemModelList);
        updateView(false);
    }

    @Override
    public void onError(String message) {
        T.showNormalShort(mContext,message);
    }

    @Override
    public void onDownload(String type, Bitmap bitmap) {
        // The loading dialog is dismissed on the first download callback, not after all three.
        DialogUtil.dismiss();
        if (bitmap == null) {
            System.out.println("图片下载失败");
            return ;
        }
        System.out.println("fileName = " + type);
        File file;
        try {
            // Each image is saved as ocr_<type>.jpg under agent/images, so downloading again
            // overwrites the same file. The type string selects which row field receives the path.
            file = ImageUtil.createOCRFile("ocr_" + type + ".jpg","agent/images");
            ImageUtil.saveBitmapFile(bitmap, file);
            if ("frsfzzm".equals(type)) {
                DataModelUtils.getItemModel(itemModelList, "frontBackOcr").setOcr_id_front(file.getPath());
            } else if ("frsfzfm".equals(type)) {
                DataModelUtils.getItemModel(itemModelList, "frontBackOcr").setOcr_id_back(file.getPath());
            } else if ("scsfzzm".equals(type)) {
                DataModelUtils.getItemModel(itemModelList, "handOcr").setOcr_id_hand(file.getPath());
            }
            updateView(false);
        } catch (IOException e) {
            if (CoreApplication.IS_DEBUG){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDownloadError(String message) {
        T.showNormalShort(mContext, message);
    }


    private void startNextPage() {
        Intent intent = new Intent(this, SettleInfoActivity.class);
        intent.putExtra("NEW_COMMERCIAL", mNewCommercial);
        // orderNo and submitIndex are forwarded only when an order number exists, so a brand-new
        // entry sends neither.
        if (!TextUtils.isEmpty(orderNo)){
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("submitIndex",index);
        }
        intent.putExtra("certification_info",jsonObject.toJSONString());
        DialogUtil.showLoadingDialog();
        // Started for a result so the next page can return orderNo and submitIndex under
        // REQUEST_REG.
        startActivityForResult(intent,REQUEST_REG);
    }

    /**
     * Writes false to four page flags in shared preferences before an existing merchant's data is
     * loaded.
     */
    private void setAutoGoto() {
        SPUtils.put(this,"CERTIFICATION_INFO_PAGE",false);
        SPUtils.put(this,"SETTLE_INFO_AUTO_PAGE",false);
        SPUtils.put(this,"CUSTOM_INFO_AUTO_PAGE",false);
        SPUtils.put(this,"COST_RATE_INFO_AUTO_PAGE",false);
    }
}
