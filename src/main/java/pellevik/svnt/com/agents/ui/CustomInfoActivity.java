/*
 * Runs the merchant customer-info form: a RecyclerView of MerchantsItemModel rows that is filled
 * from intent extras, saved order data, dictionary lookups, business-licence OCR results and
 * downloaded signature images, then checked and submitted. initWidget reads the extras, builds the
 * row list and asks for the industry dictionary. onServiceSuccess fills the saved industry and
 * requests its categories, whose answer in onServiceMccSuccess fills the saved category name.
 * Every edit goes through updateView, which reruns checkInfo silently to enable or disable the
 * submit row. currentInfomodel is set on each row tap and is the row that every picker and
 * activity result writes into, so a tap must come before any result arrives. A successful submit
 * opens CostRateInfoActivity.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.MerchantsEntryAdapter;
import pellevik.svnt.com.agents.bean.ItemModelInputPattern;
import pellevik.svnt.com.agents.bean.MerchantsItemModel;
import pellevik.svnt.com.agents.bean.TypeModel;
import pellevik.svnt.com.agents.bean.VerificationType;
import pellevik.svnt.com.agents.bean.recognize.BusinessLicenseBean;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.utils.PosThreadPoolUtil;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.presenter.CustomInfoPresenter;
import pellevik.svnt.com.agents.presenter.DownloadImagePresenter;
import pellevik.svnt.com.agents.presenter.ElectronicProtocolPresenter;
import pellevik.svnt.com.agents.presenter.SettleCompanyPresenter;
import pellevik.svnt.com.agents.presenter.impl.ICustomInfoPresenter;
import pellevik.svnt.com.agents.presenter.impl.IDownloadImagePresenter;
import pellevik.svnt.com.agents.presenter.impl.IElectronicProtocolPresenter;
import pellevik.svnt.com.agents.presenter.impl.ISettleCompanyPresenter;
import pellevik.svnt.com.agents.rxdialog.PhotoUtil;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.DateUtils;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.RxRegTool;
import pellevik.svnt.com.agents.utils.ToastUtils;
import pellevik.svnt.com.agents.widget.RecycleViewDivider;
import pellevik.svnt.com.agents.widget.wheelcity.CityPickerDialog;
import pellevik.svnt.com.agents.widget.wheeldate.DateScrollerDialog;
import pellevik.svnt.com.agents.widget.wheeldate.data.Type;
import pellevik.svnt.com.agents.widget.wheeldate.listener.OnDateSetListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.ui.util.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the callback target for all four presenters it creates, so network results, uploads and
 * image downloads all return into the methods below rather than into separate listeners.
 */
public class CustomInfoActivity extends BaseActivity implements View.OnClickListener, IElectronicProtocolPresenter.CallBack, ICustomInfoPresenter.CallBack,
        ISettleCompanyPresenter.CallBack, IDownloadImagePresenter.CallBack {
    private static final String TAG = "CustomInfoActivity";
    /**
     * Start position of the date picker. It begins at the time the activity was created and is
     * replaced by each picked date, so the next opening starts where the last one ended.
     */
    private long mLastTime = System.currentTimeMillis();
    /**
     * Equals 50 × 365 days in milliseconds, that is 18,250 days × 86,400,000 ms =
     * 1,576,800,000,000 ms. The 50L literal keeps the product in long arithmetic, because the same
     * product in int would overflow. showTimeDialog allows this span before now and twice this
     * span after now.
     */
    private static final long HUNDRED_YEARS = 50L * 365 * 1000 * 60 * 60 * 24;
    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RecyclerView mListView;
    private MerchantsEntryAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter and to the divider, so changes made to its
     * models appear on screen only after a notify call in updateView.
     */
    private List<MerchantsItemModel> itemModelList;
    private Context mContext;
    /**
     * Row touched most recently. Picker callbacks and onActivityResult write into it without
     * looking the row up again.
     */
    private MerchantsItemModel currentInfomodel;
    private ICustomInfoPresenter mPresenter;
    private ElectronicProtocolPresenter mUploadPresenter;
    private ISettleCompanyPresenter mSubmintPresenter;
    /**
     * Industry list parsed in onServiceSuccess. It stays null until that callback arrives, and the
     * industry bottom dialog reads from it.
     */
    private List<TypeModel> dictionaryService;
    private static final int REQUEST_UPLOAD_PREVIEW = 0x67;
    private static final int REQUEST_BUSINESS_TYPE = 0x1001;
    private static final int REQUEST_PROTOCOL_SIGNATURE = 0x66;
    private static final int REQUEST_QUALIFICATION_OTHER = 0x1002;
    private List<TypeModel> serviceMcc;
    /**
     * Chosen industry. Its key is what requests the category list, and while it is null the
     * category row refuses to open.
     */
    private TypeModel mCurrentType;
    //新商户类型
    private boolean mNewCommercial;
    private boolean isSmallMicro;
    /**
     * True when getResponseInfoList found saved data to prefill. onSuccess then lets the user
     * continue without a new licence photo.
     */
    private boolean mHasData;
    /**
     * Chooses which end of the date-range row the picker writes: 0 means the start date and 1
     * means the end date.
     */
    private int VALIDITY_PERIOD_TYPE = 0;
    /**
     * Stays false until the first category response has been used to show the saved category.
     * After that, every category response opens the picker screen instead.
     */
    private boolean isFirst = false;
    /**
     * A value of 3 selects the small-merchant row list, triggers the signature download and
     * exempts the merchant from the licence-photo rule in onSuccess.
     */
    private int merchantType;
    private String orderNO;
    /**
     * Parsed from the certification_info extra. Only its legalNm key is read, to prefill the
     * contact name.
     */
    private JSONObject idCardInfo;
    private String certificationInfo;
    /**
     * Reference province. The area the user picks must share its first two characters.
     */
    private String provinceName;
    /**
     * Rebuilt from scratch by every checkInfo call. submit therefore sends whatever the checkInfo
     * call just before it collected.
     */
    private JSONObject jsonObject;
    private boolean hasSignature = false;//签名是否已上传
    private boolean mUploading = false;//是否处于提交状态
    /**
     * 营业执照照片地址
     */
    private String businessLicenseOcrPath;


    private IDownloadImagePresenter mDownloadImagePresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_info;
    }

    @Override
    protected void initWidget() {
        // Missing extras fall back to merchant type 0, false flags and null strings.
        if (getIntent() != null) {
            merchantType = getIntent().getIntExtra("merchant_type", 0);
            orderNO = getIntent().getStringExtra("orderNo");
            mNewCommercial = getIntent().getBooleanExtra("NEW_COMMERCIAL", false);
            isSmallMicro = getIntent().getBooleanExtra("IS_SMALL_MICRO", false);
            certificationInfo = getIntent().getStringExtra("certification_info");
            provinceName = getIntent().getStringExtra("provinceName");
            // The JSON is parsed only when the text is non-empty, so idCardInfo stays null
            // otherwise and initListView skips the prefill.
            if (!TextUtils.isEmpty(certificationInfo)) {
                idCardInfo = JSONObject.parseObject(certificationInfo);
            }
        }

        mContext = this;
        // All presenters are created before the list exists, because autoNextActivity and the
        // dictionary request further down may call back into them.
        mPresenter = new CustomInfoPresenter(CustomInfoActivity.this, this);
        mUploadPresenter = new ElectronicProtocolPresenter(mContext, this);
        mDownloadImagePresenter = new DownloadImagePresenter(this);
        mSubmintPresenter = new SettleCompanyPresenter(CustomInfoActivity.this, this);
        mIvBack = (LinearLayout) findViewById(R.id.ll_image_left);
        mTvTitle = (TextView) findViewById(R.id.view_text_title);
        mTvTitle.setText(getString(R.string.custom_info));
        mTvRight = (TextView) findViewById(R.id.view_text_right);
        mTvRight.setVisibility(View.GONE);
        // This order matters. initListView needs merchantType and idCardInfo from the extras, and
        // initListener needs the adapter that initListView creates.
        initListView();
        initListener();
        // Starts the chain that fills saved data: onServiceSuccess, then
        // getDictionaryServiceByMcc, then onServiceMccSuccess.
        mPresenter.getDictionaryService();
        // Only an existing merchant has saved data to prefill. For a small merchant, signature
        // images are fetched as well.
        if (!mNewCommercial) {
            autoNextActivity();
            if (merchantType == 3)//获取签名
            {
                DialogUtil.showLoadingDialog();
                // Runs five downloads one after another on the pool thread, named shxyzp1 to
                // shxyzp5. Each result, success or failure, lands in onDownload.
                PosThreadPoolUtil.getExecutor().execute(() -> {
                    for (int i = 1; i < 6; i++) {
                        mDownloadImagePresenter.download(orderNO, "shxyzp" + i);
                    }
                });

            }
        }


    }

    private void initListView() {
        mListView = (RecyclerView) findViewById(R.id.listview);
        // Small merchants get a shorter row set from DataModelUtils than the general list.
        if (merchantType == 3)//小微
        {
            itemModelList = new DataModelUtils(CustomInfoActivity.this).getCustomInfoSmallGeneralList();

        } else {
            itemModelList = new DataModelUtils(CustomInfoActivity.this).getCustomInfoList();
        }

        if (idCardInfo != null) {
            //联系人名称默认填入证件上的姓名
            DataModelUtils.getItemModel(itemModelList, "inputContactName").setInputContent(TextUtils.isEmpty(idCardInfo.getString(
                    "legalNm")) ? "" : idCardInfo.getString("legalNm"));
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        mAdapter = new MerchantsEntryAdapter(itemModelList);
        mListView.setAdapter(mAdapter);
        // Rows scale in as they first appear.
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mListView.addItemDecoration(new RecycleViewDivider(itemModelList));
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        // Any change to a row's content only needs the submit row re-evaluated, so
        // updateView(true) refreshes that single row.
        mAdapter.setOnItemOperationListener((pos, view) -> {
            //状态改变
            updateView(true);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores clicks whose position is outside the current list.
            if (position < itemModelList.size()) {
                // Saved before the switch because every branch below, and the results they start,
                // act on this row.
                currentInfomodel = itemModelList.get(position);
                switch (currentInfomodel.getItemType()) {
                    case 3:// 营业执照识别
                        // Only the recognition icon opens the preview. Tapping the text field
                        // itself does nothing here, and "yyzz" is passed as the file name.
                        if (R.id.iv_icon == view.getId()) {
                            startUploadPreview(position, "yyzz");
                        }
                        break;
                    case 4:// 下拉选择列表

                        String item = currentInfomodel.getItem();

                        if (!TextUtils.isEmpty(item)) {
                            if (item.equals("spinnerTradeType")) {//行业分类
                                gotoDictionaryService();
                            } else if (item.equals("spinnerTypeCode")) {//经营类目
                                // The category list depends on the industry key, so an industry
                                // must be chosen first. When the categories arrive,
                                // onServiceMccSuccess opens the picker, because isFirst is already
                                // true or this is a new merchant.
                                if (mCurrentType == null) {
                                    ToastUtils.show(mContext, "请选择行业分类");
                                    return;
                                }
                                mPresenter.getDictionaryServiceByMcc(mCurrentType.getDkey());
                            } else if (item.equals("spinnerArea")) {//所在地区
                                // Passes false as isBusinessAddress to the city picker.
                                getAddressSelect(Util.getResourceString(this,
                                        R.string.merchant_one_address), false);
                            } else if (item.equals("spinnerBusinessSignature")) {//经营法人签约
                                Intent intent = new Intent(this, ProtocolSignatureActivity.class);
                                intent.putExtra("orderNo", orderNO);
                                // The boolean new-merchant flag goes under "NEW_COMMERCIAL",
                                // which the signing screen reads.
                                intent.putExtra("NEW_COMMERCIAL", mNewCommercial);
                                startActivityForResult(intent, REQUEST_PROTOCOL_SIGNATURE);


                            } else if (item.equals("spinnerQualificationOther"))//商户特殊资质
                            {

                                Intent intent = new Intent(this, QualificationOtherActivity.class);
                                intent.putExtra("orderNo", orderNO);
                                intent.putExtra("NEW_COMMERCIAL", mNewCommercial);
                                startActivityForResult(intent, REQUEST_QUALIFICATION_OTHER);

                            }

                        }


                        break;
                    case 14:// 日期

                        // A click on any other child view keeps the previous start or end choice
                        // before the picker opens.
                        if (R.id.tv_validity_period_begin == view.getId()) {
                            VALIDITY_PERIOD_TYPE = 0;
                        } else if (R.id.tv_validity_period_end == view.getId()) {
                            VALIDITY_PERIOD_TYPE = 1;
                        }
                        showTimeDialog();
                        break;
                    case 13:// 按钮
                        submit();
                        break;
                }
            }
        });
    }

    /**
     * Hands the preview screen the tapped row's key, label and current image path. It returns a
     * recognized licence under "bus_bean", which onActivityResult reads for
     * REQUEST_UPLOAD_PREVIEW.
     */
    private void startUploadPreview(int position, String item) {
        Intent intent = new Intent(this, UploadPreviewActivity.class);
        intent.putExtra("orderNo", orderNO);
        intent.putExtra("item_type", currentInfomodel.getItem());
        intent.putExtra("item_name", currentInfomodel.getLeftLable());
        intent.putExtra("file_name", item);
        intent.putExtra("item_postion", position);
        intent.putExtra("image_path", currentInfomodel.getImageUrl());
        startActivityForResult(intent, REQUEST_UPLOAD_PREVIEW);
    }

    /**
     * Runs the full check with feedback, which also builds jsonObject. orderNo is added only when
     * known, and the data goes out with type 3. The answer arrives in onSuccess or onError.
     */
    private void submit() {

        if (checkInfo(true)) {
            if (!TextUtils.isEmpty(orderNO)) {
                jsonObject.put("orderNo", orderNO);
            }
            mSubmintPresenter.submitSettleCompany(3, jsonObject);
        }
    }

    /**
     * Walks the rows in list order and copies each value into jsonObject under the row's interface
     * field names, returning false at the first rule that fails. isShow gates the length, phone,
     * name, province and date-order checks together with their T.showNormalShort calls. With
     * isShow false only the emptiness checks apply, so the submit row can become usable while one
     * of those format rules still fails; submit reruns everything with isShow true.
     */
    private boolean checkInfo(boolean isShow) {
        jsonObject = new JSONObject();
        if (itemModelList != null) {
            for (MerchantsItemModel model : itemModelList) {
                switch (model.getItemType()) {
                    case 2:// 输入
                        // An empty input fails even in the silent mode and shows nothing.
                        if (TextUtils.isEmpty(model.getInputContent())) {
                            return false;
                        }
                        if (model.getInputContent().length() < model.getMinLength() && isShow) {
                            T.showNormalShort(mContext, model.getLeftLable() + "最少长度为" + model.getMinLength() + "位");
                            return false;
                        }
                        String item1 = model.getItem();
                        switch (item1) {
                            case "inputName":
                                // The merchant name is written under both the first and second
                                // interface field names.
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                jsonObject.put(model.getInterfaceFields().get(1), model.getInputContent());
                                break;
                            case "inputManageRange":
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                break;
                            case "spinnerTelephone": {
                                //手机
                                if (!RxRegTool.isMobileSimple(model.getInputContent()) && isShow) {
                                    T.showNormalShort(mContext, "手机号码输入有误");
                                    return false;
                                }
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());

                            }
                            break;
                            case "inputContactName": {
                                if (!RxRegTool.isLegalName(model.getInputContent()) && isShow) {
                                    T.showNormalShort(mContext, "联系人姓名输入有误");
                                    return false;
                                }
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());

                            }
                            break;
                            default:
                                // Any other input row sends its text under its first interface
                                // field.
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                break;

                        }
                        break;
                    case 3:// 带识别图标的输入
                        if (TextUtils.isEmpty(model.getInputContent())) {
                            return false;
                        }
                        if (model.getInputContent().length() < model.getMinLength() && isShow) {
                            T.showNormalShort(mContext, model.getLeftLable() + "最少长度为" + model.getMinLength() + "位");
                            return false;
                        }
                        jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                        break;
                    case 13://提交按钮
                        break;
                    case 4://下拉选择

                        // Reaching either of these rows ends the walk with true. Rows placed after
                        // them in the list are neither checked nor added to jsonObject.
                        if (model.getItem().equals("spinnerBusinessSignature") || model.getItem().equals("spinnerQualificationOther")) {
                            return true;
                        }


                        // Empty optional dropdowns pass, but they still reach the copy steps
                        // below.
                        if (TextUtils.isEmpty(model.getInputContent()) && model.getVerificationType().equals(VerificationType.REQUIRED)) {
                            return false;
                        }
                        if ("spinnerArea".equals(model.getItem())) {
                            // The picked code is expected as three dash-separated parts. For
                            // example "A-B-C" sends A, B and C under the first three interface
                            // fields. A code without a dash sends none of them.
                            if (model.getSelectItemCode().contains("-")) {
                                String[] split = model.getSelectItemCode().split("-");
                                jsonObject.put(model.getInterfaceFields().get(0), split[0]);
                                jsonObject.put(model.getInterfaceFields().get(1), split[1]);
                                jsonObject.put(model.getInterfaceFields().get(2), split[2]);
                            }

                            String str = model.getInputContent();
                            String provinceTemp = "";
                            // The province is the display text before the first dash. Text without
                            // a dash leaves it empty, which fails the check below.
                            if (str.contains("-")) {
                                String split = str.split("-")[0];
                                provinceTemp = split;
                            }


                            // Both provinces must be known, and their first two characters must
                            // match. A string shorter than two characters makes substring throw,
                            // which is caught and treated as a failure. A missing province fails
                            // silently, even when isShow is true.
                            if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(provinceTemp)) {
                                try {
                                    if (!provinceName.substring(0, 2).equals(provinceTemp.substring(0,
                                            2)) && isShow) {
                                        T.showNormalShort(mContext, "禁止跨省结算,保持装机地址和开户行省份一致!");
                                        return false;
                                    }
                                } catch (Exception e) {
                                    if (CoreApplication.IS_DEBUG) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            } else {
                                return false;
                            }

                            // The full display address goes under the fourth interface field.
                            jsonObject.put(model.getInterfaceFields().get(3), str);


                        } else if ("spinnerBusinessSignature".equals(model.getItem())) {
                            if (TextUtils.isEmpty(model.getImageUrl())) {
                                return false;
                            }
                        } else {
                            // Other dropdowns send the selected code, not the display text.
                            jsonObject.put(model.getInterfaceFields().get(0), model.getSelectItemCode());
                        }

                        break;
                    case 14://时间选择

                        // A date row needs both ends filled.
                        if (TextUtils.isEmpty(model.getSelectItemContent()) || TextUtils.isEmpty(model.getRangeSelectItemContent())) {
                            return false;
                        }

                        //开始时间不能晚于结束时间
                        if (Util.dateStringToStamp(model.getSelectItemContent()) > Util.dateStringToStamp(model.getRangeSelectItemContent()) && isShow) {
                            T.showNormalShort(mContext, "起始日期和结束日期填写不准确");
                            return false;
                        }


                        jsonObject.put(model.getInterfaceFields().get(0), model.getSelectItemContent());
                        jsonObject.put(model.getInterfaceFields().get(1), model.getRangeSelectItemContent());

                        break;
                    default:
                        break;

                }
            }

        }
        // Reached only when no row failed or a signature or qualification row ended the walk
        // early.
        return true;
    }

    /**
     * Recomputes whether the row keyed "Button" is usable through a silent checkInfo. It then
     * refreshes either just that row (isSingle) or the whole list. Calling this also rebuilds
     * jsonObject as a side effect.
     */
    private void updateView(boolean isSingle) {
        //检查输入信息
        MerchantsItemModel model = DataModelUtils.getItemModel(itemModelList, "Button");
        if (model != null) {
            if (checkInfo(false)) {
                model.setUsable(true);
            } else {
                model.setUsable(false);
            }
        }

        // RecyclerView throws if it is notified while computing layout, so the refresh is skipped
        // while scrolling or laying out. The model flags are already updated, so the next refresh
        // shows them.
        if (mListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mListView.isComputingLayout()) {
            if (isSingle) {
                int index = DataModelUtils.getItemPosition(itemModelList, "Button");
                mAdapter.notifyItemChanged(index);
            } else {
                mAdapter.notifyDataSetChanged();
            }

        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_image_left) {
            finish();
        }
    }


    /**
     * Offers only year, month and day, within the range described at HUNDRED_YEARS, starting at
     * mLastTime.
     */
    private void showTimeDialog() {
        DateScrollerDialog.Builder builder = new DateScrollerDialog.Builder().setType(Type
                .YEAR_MONTH_DAY).setTitleStringId("有效期").setMinMilliseconds(System.currentTimeMillis() - HUNDRED_YEARS).setMaxMilliseconds
                (System.currentTimeMillis() + HUNDRED_YEARS * 2).setCurMilliseconds(mLastTime);
        DateScrollerDialog dateScrollerDialog = builder.setCallback(new OnDateSetListener() {
            @Override
            public void onDateSet(DateScrollerDialog timePickerView, long millseconds) {
                mLastTime = millseconds;
                String currentTime = "";
                // Formats as yyyy-MM-dd with an English locale, so the digits are ASCII whatever
                // the device locale is. checkInfo later parses this same text.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = new Date(millseconds);
                currentTime = formatter.format(date);

                // Writes the start or the end of currentInfomodel according to which child view
                // opened the dialog.
                if (currentInfomodel != null) {

                    if (VALIDITY_PERIOD_TYPE == 0) {
                        currentInfomodel.setSelectItemContent(currentTime);
                    } else {
                        currentInfomodel.setRangeSelectItemContent(currentTime);
                    }
                }
                updateView(false);
            }
        }).build();
        // Avoids adding the same dialog fragment twice on quick repeated taps.
        if (!dateScrollerDialog.isAdded()) {
            dateScrollerDialog.show(getSupportFragmentManager(), "year_month_day");
        }
    }

    /**
     * The picker returns a display name and a code. The code is the dash-separated form that
     * checkInfo splits for the area row.
     */
    private void getAddressSelect(String title, boolean isBusinessAddress) {
        new CityPickerDialog(this, isBusinessAddress, model -> {
            //回调
            currentInfomodel.setInputContent(model.getAddName());
            currentInfomodel.setSelectItemCode(model.getAddCode());
            updateView(false);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely. result_data is read once here for the signature
        // and qualification cases.
        if (resultCode == RESULT_OK) {
            String resultData = "";
            if (data != null) {
                resultData = data.getStringExtra("result_data");
            }
            switch (requestCode) {
                case REQUEST_UPLOAD_PREVIEW:  //营业执照


                    // Turns the recognized licence JSON into a BusinessLicenseBean. Its fields
                    // then fill the name, registration number, business scope, date range and
                    // address rows, and mark them as TEXT input.
                    String temp = data.getStringExtra("bus_bean");
                    BusinessLicenseBean businessLicenseBean = new Gson().fromJson(temp, BusinessLicenseBean.class);
                    //商户名称
                    MerchantsItemModel merNameItemModel = DataModelUtils.getItemModel(itemModelList, "inputName");
                    //识别的数据为编辑
                    merNameItemModel.setItemModelInputPattern(ItemModelInputPattern.TEXT);


                    merNameItemModel.setInputContent(businessLicenseBean.getCompanyName());


                    String certificateNumber = businessLicenseBean.getCertificateNumber();

                    //注册号
                    currentInfomodel.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                    // Uses the certificate number unless it is empty or the literal "无", and
                    // otherwise falls back to the social credit code.
                    if (!TextUtils.isEmpty(certificateNumber) && !certificateNumber.equals("无")) {
                        currentInfomodel.setInputContent(certificateNumber);
                    } else {
                        currentInfomodel.setInputContent(businessLicenseBean.getSocialCreditCode());
                    }

                    //经营范围
                    MerchantsItemModel merManageRangeItemModel = DataModelUtils.getItemModel(itemModelList, "inputManageRange");
                    merManageRangeItemModel.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                    merManageRangeItemModel.setInputContent(businessLicenseBean.getBusinessScope());

                    //注册日期
                    MerchantsItemModel merBusinessRegistItemModel = DataModelUtils.getItemModel(itemModelList,
                            14);

                    //设置日期
                    String estDate = businessLicenseBean.getDateEstablishment();
                    String endDate = businessLicenseBean.getPeriodValidity();
                    // DateUtils converts the recognized establishment date and validity text into
                    // the date strings that the date row holds.
                    merBusinessRegistItemModel.setSelectItemContent(DateUtils.getUnitSignDate(estDate));
                    merBusinessRegistItemModel.setRangeSelectItemContent(DateUtils.getBusinessLicenseExpiryDate(endDate));

                    //注册地址
                    MerchantsItemModel regeditAddressItemModel = DataModelUtils.getItemModel(itemModelList, "spinnerAddress");
                    regeditAddressItemModel.setInputContent(businessLicenseBean.getAddress());
                    //识别的数据为编辑
                    regeditAddressItemModel.setItemModelInputPattern(ItemModelInputPattern.TEXT);

                    //保存营业执照照片
                    businessLicenseOcrPath = businessLicenseBean.getOcrPath();

                    currentInfomodel.setImageUrl(businessLicenseOcrPath);

                    updateView(false);

                    break;
                case REQUEST_BUSINESS_TYPE:
                    // The category screen returns the chosen name and code under separate keys.
                    currentInfomodel.setInputContent(data.getStringExtra("result_data"));
                    currentInfomodel.setSelectItemCode(data.getStringExtra("result_data_code"));
                    updateView(false);
                    break;
                case REQUEST_PROTOCOL_SIGNATURE:
                case REQUEST_QUALIFICATION_OTHER:
                    // The signing and qualification screens return a path. Only a non-empty path
                    // stores it and marks the row as done with "已完成".
                    if (!TextUtils.isEmpty(resultData)) {
                        currentInfomodel.setImageUrl(resultData);
                        currentInfomodel.setInputContent("已完成");
                        updateView(false);

                    }
                    break;
            }
        }

    }

    /**
     * Shows the industry list. Picking an entry stores it as mCurrentType and clears the category
     * row, because categories belong to the previous industry.
     */
    private void gotoDictionaryService() {
        DialogUtil.showBottomDialog(dictionaryService, index -> {
            mCurrentType = dictionaryService.get(index);
            currentInfomodel.setInputContent(mCurrentType.getDvalue());
            currentInfomodel.setSelectItemCode(mCurrentType.getDkey());
            currentInfomodel.setSelectItemContent(mCurrentType.getDvalue());
            //将经营类目至空
            MerchantsItemModel itemModel = DataModelUtils.getItemModel(itemModelList,
                    "spinnerTypeCode");
            itemModel.setSelectItemCode("");
            itemModel.setInputContent("");
            updateView(false);

        });
    }

    /**
     * Plays two roles. For an existing merchant, the first response translates the saved category
     * code into its name. Every later response, and every response for a new merchant, opens
     * BusinessMenuActivity with the parsed list for picking.
     */
    @Override
    public void onServiceMccSuccess(String mccList) {
        //经营类目数据的回调

        if (!mNewCommercial && !isFirst) {//非新商户首次回显

            serviceMcc = JSON.parseArray(mccList, TypeModel.class);
            //经营类目
            MerchantsItemModel merTypeNameItemModel = DataModelUtils.getItemModel(itemModelList,
                    "spinnerTypeCode");
            String code = merTypeNameItemModel.getSelectItemCode();
            merTypeNameItemModel.setInputContent(DataModelUtils.getCodeName(serviceMcc, code));
            updateView(false);
            // From now on a category response means the user asked for the picker.
            isFirst = true;
        } else {
            //经营类目
            List<TypeModel> serviceMcc = JSON.parseArray(mccList, TypeModel.class);
            ArrayList<TypeModel> listJson = (ArrayList<TypeModel>) serviceMcc;
            Intent intent = new Intent(CustomInfoActivity.this, BusinessMenuActivity.class);
            intent.putExtra("MerchantTradeType", listJson);
            intent.putExtra("MerchantSelectTitle", Util.getResourceString(mContext,
                    R.string.custom_type_code));
            startActivityForResult(intent, REQUEST_BUSINESS_TYPE);
        }

    }

    /**
     * Submit succeeded. A licence recognized in this session, saved data, or merchant type 3
     * allows moving on; otherwise a new merchant is asked to upload the licence photo first.
     */
    @Override
    public void onSuccess(String result) {

        if (!TextUtils.isEmpty(businessLicenseOcrPath)) {
            // Ends the upload state set by the upload flow.
            mUploading = false;

            startNextPage();

        } else {

            if (mHasData || merchantType == 3)//已有数据

            {
                DialogUtil.dismiss();
                startNextPage();
            } else {

                DialogUtil.dismiss();
                T.showNormalShort(CustomInfoActivity.this, "请上传营业执照照片");
            }


        }
    }

    @Override
    public void onUploadError(String error) {

        DialogUtil.dismiss();
        T.showNormalShort(mContext, error);
    }

    /**
     * Logs the item, shows the loading dialog and, on a pool thread, processes the image with
     * PhotoUtil.disposeImage before uploading it for the order. The result returns through
     * onSuccess or onUploadError.
     */
    private void upload(String order, String item, String imagePath) {
        L.d("上传" + item + "】图片");
        DialogUtil.showLoadingDialog();
        PosThreadPoolUtil.getExecutor().execute(() ->
                mUploadPresenter.uploadProtocols(order, item, PhotoUtil.disposeImage(imagePath)));
    }

    /**
     * Fills the rows from saved data for type 3 and records whether anything was found, then
     * refreshes the list.
     */
    private void autoNextActivity() {
        mHasData = new DataModelUtils(CustomInfoActivity.this).getResponseInfoList(3, itemModelList);
        updateView(false);


    }

    /**
     * Passes on the merchant flags, the order number and any OCR path. This activity is not
     * finished, so back returns to the form.
     */
    private void startNextPage() {

        Intent intent = new Intent(this, CostRateInfoActivity.class);
        intent.putExtra("merchant_type", merchantType);
        intent.putExtra("NEW_COMMERCIAL", mNewCommercial);
        intent.putExtra("IS_SMALL_MICRO", isSmallMicro);
        intent.putExtra("orderNo", orderNO);
        intent.putExtra("businessLicenseOcrPath", businessLicenseOcrPath);
        startActivity(intent);
    }

    @Override
    public void onError(String error) {
        ToastUtils.show(mContext, error);
        DialogUtil.dismiss();
    }

    @Override
    public void onDownloadError(String error) {
        ToastUtils.show(mContext, error);
        DialogUtil.dismiss();
    }

    @Override
    public void onResponseError(String error) {
        // Response errors share the normal error handling.
        onError(error);
    }

    /**
     * Called once for each of the five downloads, and each call dismisses the loading dialog. A
     * null bitmap is only logged. Each image is saved as "ocr_" plus its name plus ".jpg" under
     * "agent/images"; the first one whose name contains "shxyzp" marks the signature row as done
     * with that file path, and later ones are only saved.
     */
    @Override
    public void onDownload(String item, Bitmap bitmap) {

        DialogUtil.dismiss();
        if (bitmap == null) {
            if (CoreApplication.IS_DEBUG) {
                LogUtil.i(TAG, "图片下载失败");
            }
        } else {

            if (CoreApplication.IS_DEBUG) {
                LogUtil.i(TAG, "fileName = " + item);
            }
            MerchantsItemModel model = null;
            try {
                File file = ImageUtil.createOCRFile("ocr_" + item + ".jpg", "agent/images");
                ImageUtil.saveBitmapFile(bitmap, file);

                switch (item) {

                    default:
                        if (!hasSignature && item.contains("shxyzp")) {
                            model = DataModelUtils.getItemModel(itemModelList, "spinnerBusinessSignature");
                            hasSignature = true;
                        }
                        break;

                }

                if (model != null) {
                    if (!TextUtils.isEmpty(file.getPath())) {
                        model.setImageUrl(file.getPath());
                        model.setInputContent("已完成");
                        updateView(false);
                    }
                }


            } catch (IOException e) {
                if (CoreApplication.IS_DEBUG) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * The industry list has arrived. For an existing merchant, the saved code is translated into a
     * name and mCurrentType is set, so the category picker is usable without choosing again.
     */
    @Override
    public void onServiceSuccess(String result) {
        DialogUtil.dismiss();
        if (!mUploading) {
            dictionaryService = JSON.parseArray(result, TypeModel.class);
            //行业分类
            if (!mNewCommercial) {//非新商户，回显数据
                MerchantsItemModel merTradeTypeNameItemModel = DataModelUtils.getItemModel(itemModelList,
                        "spinnerTradeType");
                String code = merTradeTypeNameItemModel.getSelectItemCode();
                merTradeTypeNameItemModel.setInputContent(DataModelUtils.getCodeName(dictionaryService, code));
                merTradeTypeNameItemModel.setSelectItemContent(DataModelUtils.getCodeName(dictionaryService,
                        code));
                mCurrentType = DataModelUtils.getTypeModel(dictionaryService, code);
                updateView(false);

                // Without a saved industry code there is no category to show, so isFirst is set
                // and the next category response opens the picker. Otherwise the categories for
                // the saved code are requested so their name can be filled.
                if (merTradeTypeNameItemModel == null || TextUtils.isEmpty(merTradeTypeNameItemModel.getSelectItemCode())) {
                    isFirst = true;
                } else {
                    mPresenter.getDictionaryServiceByMcc(merTradeTypeNameItemModel.getSelectItemCode());
                }

            }
        } else {
            // Outside the dictionary flow, a success during an upload ends the upload state and
            // moves to the next page.
            mUploading = false;
            startNextPage();
        }


    }
}
