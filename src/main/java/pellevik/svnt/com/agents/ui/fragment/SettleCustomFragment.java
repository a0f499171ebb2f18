/*
 * Runs the private-account settlement step of merchant onboarding as a RecyclerView form built
 * from item-model rows, then turns those rows into a JSON request plus a map of images to upload.
 * getInstance stores the arguments. onCreateView parses the certification JSON into idCardInfo and
 * seeds uploadImageInfo with ID images, and init creates the presenters, builds the list and
 * requests banks. Row clicks open pickers or previews whose results land in currentInfomodel
 * through onActivityResult, and each change reruns a silent checkInfo to enable the button. submit
 * sends the checked data; onSuccess then uploads every queued image and onServiceSuccess opens the
 * next page once all report back.
 */
package pellevik.svnt.com.agents.ui.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.MerchantsEntryAdapter;
import pellevik.svnt.com.agents.base.BaseFragment;
import pellevik.svnt.com.agents.bean.ItemModelInputPattern;
import pellevik.svnt.com.agents.bean.MerchantsItemModel;
import pellevik.svnt.com.agents.bean.PhotoBean;
import pellevik.svnt.com.agents.bean.TypeModel;
import pellevik.svnt.com.agents.bean.recognize.BankCardBean;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.utils.PosThreadPoolUtil;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.presenter.BankPresenter;
import pellevik.svnt.com.agents.presenter.DownloadImagePresenter;
import pellevik.svnt.com.agents.presenter.ElectronicProtocolPresenter;
import pellevik.svnt.com.agents.presenter.SettleCompanyPresenter;
import pellevik.svnt.com.agents.presenter.impl.IBankPresenter;
import pellevik.svnt.com.agents.presenter.impl.IDownloadImagePresenter;
import pellevik.svnt.com.agents.presenter.impl.IElectronicProtocolPresenter;
import pellevik.svnt.com.agents.presenter.impl.ISettleCompanyPresenter;
import pellevik.svnt.com.agents.rxdialog.PhotoUtil;
import pellevik.svnt.com.agents.ui.BankSelectActivity;
import pellevik.svnt.com.agents.ui.CommonOcrActivity;
import pellevik.svnt.com.agents.ui.CustomInfoActivity;
import pellevik.svnt.com.agents.ui.SettleInfoActivity;
import pellevik.svnt.com.agents.ui.UploadPreviewActivity;
import pellevik.svnt.com.agents.utils.CommonUtils;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.DateUtils;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.RecognizeModelUtils;
import pellevik.svnt.com.agents.utils.RxRegTool;
import pellevik.svnt.com.agents.utils.ToastUtils;
import pellevik.svnt.com.agents.widget.RecycleViewDivider;
import pellevik.svnt.com.agents.widget.wheelcity.CityPickerDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.ui.util.ImageUtil;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Description：商户入驻-结算对私信息
 */
public class SettleCustomFragment extends BaseFragment implements IBankPresenter.CallBack, ISettleCompanyPresenter.CallBack, IElectronicProtocolPresenter.CallBack, IDownloadImagePresenter.CallBack {
    /**
     * Log tag, used when logging the order number in debug builds before the next page opens.
     */
    public static final String TAG = "SettleCustomFragment";
    private View view;
    private RecyclerView mListView;
    private MerchantsEntryAdapter mAdapter;
    /**
     * The list the adapter and divider display; it is cleared and refilled in place so both keep
     * the same reference.
     */
    private List<MerchantsItemModel> itemModelList = new ArrayList<>();
    /**
     * baseList rows are always shown; either incorporatedList or unincorporatedList is appended
     * after them, depending on the settlement type.
     */
    private List<MerchantsItemModel> baseList, incorporatedList, unincorporatedList;
    /**
     * Request body; checkInfo replaces it with a new object on each call, and submit merges more
     * data into it.
     */
    private JSONObject jsonObject;
    /**
     * Passed to PhotoUtil.getCaptureFilePath to resolve the file of a camera capture when its
     * result returns.
     */
    private PhotoBean mPhotoBean = new PhotoBean();
    /**
     * Request codes routed by onActivityResult; bank card recognition uses 0x107 (263), which is
     * distinct from REQUEST_SETTLE_AUTHORIZATION_ALBUM (107).
     */
    private final static int REQUEST_CODE_BANK = 101;
    private final static int REQUEST_CODE_BANK_BRANCH = 103;
    private static final int REQUEST_SINGLE_PICTURE_CAPTURE = 104;
    private static final int REQUEST_SINGLE_PICTURE_ALBUM = 105;
    private static final int REQUEST_SETTLE_AUTHORIZATION_CAPTURE = 106;
    private static final int REQUEST_SETTLE_AUTHORIZATION_ALBUM = 107;
    private static final int REQUEST_UPLOAD_PREVIEW = 108;

    /**
     * currentInfomodel is the row tapped last, and onActivityResult and the city picker write
     * their results into it; the others are cached rows looked up by item name.
     */
    private MerchantsItemModel currentInfomodel, ocrIdCardFront, ocrIdCardBack, ocrSettleCard, ocrSettleName;
    /**
     * Filled by onGetBankSuccess; while it is still empty, tapping the bank row asks for the list
     * again instead of opening the picker.
     */
    private ArrayList<TypeModel> bankList = new ArrayList<>();
    private IBankPresenter bankPresenter;
    private ISettleCompanyPresenter mPresenter;
    private IDownloadImagePresenter mDownloadImagePresenter;
    /**
     * mBankCode, mProvinceCode and mCityCode must all be set before the branch list can be
     * queried.
     */
    private String mBankCode, mBankBranchCode, mBankBranchName, capturePath, albumPath;
    private final static int CAPTURE_POSITION = 0;
    private final static int ALBUM_POSITION = 1;
    private String mProvinceCode, mCityCode;
    private String orderNo;//订单号
    private String typeName;
    /**
     * Holds the file path of the most recent image rather than encoded image data.
     */
    private String imageBase64;
    private IElectronicProtocolPresenter mUploadPresenter;
    /**
     * When false, the form is refilled from stored data by autoNextActivity.
     */
    private boolean mNewCommercial;//是否为新版本商
    /**
     * Set only in autoNextActivity and compared with the key of the settlement type's first radio
     * option to choose which row set and which images apply.
     */
    private String accountTypeIndex;//结算账号类型
    /**
     * Parsed from the certification argument; checkInfo compares against its legalNm and
     * legalCredentialsNo, and submit merges it into the request.
     */
    private JSONObject idCardInfo;//身份证信息
    /**
     * Maps interface field names to local image paths; every entry is uploaded after a successful
     * submit. It exists only when the certification info parses.
     */
    private JSONObject uploadImageInfo;//上传图片
    private String certificationInfo;
    /**
     * Taken from the part of the city text before the dash in checkInfo and forwarded to the next
     * page when non-empty.
     */
    private String provinceName = "";


    /**
     * Packs the three values under the keys that onCreateView reads back.
     */
    public static SettleCustomFragment getInstance(String certificationInfo, boolean newCommercial, String orderNo) {
        SettleCustomFragment fragment = new SettleCustomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("certification_info", certificationInfo);
        bundle.putBoolean("NEW_COMMERCIAL", newCommercial);
        bundle.putString("orderNo", orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class returns the root view; the argument handling below works on the fields of
        // this fragment.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Closes any loading dialog still showing when this page's view is created.
        DialogUtil.dismiss();
        if (getArguments() != null) {
            certificationInfo = getArguments().getString("certification_info");
            mNewCommercial = getArguments().getBoolean("NEW_COMMERCIAL");
            orderNo = getArguments().getString("orderNo");
            L.d("接收到参数：" + certificationInfo);

            // Without certification info, idCardInfo and uploadImageInfo stay null.
            if (!TextUtils.isEmpty(certificationInfo)) {
                // fastjson can return null here, hence the null check before the fields are read.
                idCardInfo = JSONObject.parseObject(certificationInfo);
                if (idCardInfo != null) {
                    /** 照片 */
                    uploadImageInfo = new JSONObject();

                    // Both legal person ID images are copied as they are, so their keys exist even
                    // when the value is missing, and they count towards uploadCount later.
                    String frsfzzm = idCardInfo.getString("frsfzzm");
                    uploadImageInfo.put("frsfzzm", frsfzzm);

                    String frsfzfm = idCardInfo.getString("frsfzfm");
                    uploadImageInfo.put("frsfzfm", frsfzfm);

                    // The third image key is added only when it has a value.
                    String negativeImage = idCardInfo.getString("scsfzzm");
                    if (!TextUtils.isEmpty(negativeImage)) {
                        uploadImageInfo.put("scsfzzm", negativeImage);
                    }
                    L.d("身份证图片处理完成：" + idCardInfo);

                    //身份证姓名
                    if (incorporatedList != null) {
                        DataModelUtils.getItemModel(incorporatedList, "inputName")
                                .setInputContent(TextUtils.isEmpty(idCardInfo.getString("legalNm")) ? "" : idCardInfo.getString("legalNm"));
                    }
                }
            }

            // Only an existing merchant (not new commercial) has its form restored from stored
            // data.
            if (!mNewCommercial) {
                autoNextActivity();
            }
        }
        return view;
    }


    @Override
    protected void init(View view) {
        // Each presenter gets this fragment as its callback, so results come back through the
        // interface methods below.
        mPresenter = new SettleCompanyPresenter(getActivity(), this);
        bankPresenter = new BankPresenter(getActivity(), this);
        mUploadPresenter = new ElectronicProtocolPresenter(getContext(), this);
        mDownloadImagePresenter = new DownloadImagePresenter(this);
        // Must be stored before initListView, which looks up the RecyclerView through this field.
        this.view = view;
        initListView();
        initListener();
        /** 获取银行 */
        bankPresenter.getBankType();
    }


    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the view.
        return inflater.inflate(R.layout.fragment_settle_custom, null);
    }


    /**
     * Each list comes from its own DataModelUtils; the form starts with the base rows followed by
     * the incorporated rows, matching the checked state of the settlement type switch.
     */
    private void initListView() {
        mListView = view.findViewById(R.id.listview);
        baseList = new DataModelUtils(getActivity()).getSettleCustomBaseList();
        incorporatedList = new DataModelUtils(getActivity()).getSettleCustomIncorporatedList();
        unincorporatedList = new DataModelUtils(getActivity()).getSettleCustomUnincorporatedList();
        itemModelList.addAll(baseList);
        itemModelList.addAll(incorporatedList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(mLayoutManager);
        mAdapter = new MerchantsEntryAdapter(itemModelList);
        mListView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(2);
        mListView.addItemDecoration(new RecycleViewDivider(itemModelList));
    }


    private void initListener() {
        new DataModelUtils(getActivity()).getPhotoList();

        /** 结算类型 */
        mAdapter.setOnItemCheckedListener((type, isChecked) -> {
            // Checked shows the incorporated rows and unchecked the unincorporated ones; the set
            // being hidden has its image keys dropped first, so that it is not uploaded. A full
            // refresh follows because whole rows changed.
            if (type.equals("spinnerTradeType")) {
                removeImageKeys(isChecked ? unincorporatedList : incorporatedList);
                itemModelList.clear();
                itemModelList.addAll(baseList);
                if (isChecked) {
                    itemModelList.addAll(incorporatedList);
                } else {
                    itemModelList.addAll(unincorporatedList);
                }
                updateView(false);
            }
        });

        // Any edit only needs the submit button re-evaluated, so only that row is refreshed.
        mAdapter.setOnItemOperationListener((type, content) -> updateView(true));

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against a click that arrives for a position past the current list, since the
            // list may have been rebuilt since.
            if (position < itemModelList.size()) {
                currentInfomodel = itemModelList.get(position);
                // Item types: 4 selection row, 13 submit button, 11 bank card recognition, 3 input
                // filled by recognition.
                int type = currentInfomodel.getItemType();
                switch (type) {
                    case 4://选择项
                        String flag = currentInfomodel.getItem();
                        if (!TextUtils.isEmpty(flag)) {
                            if (flag.equals("spinnerBank")) {
                                // With no banks loaded yet, the fetch is repeated; the picker
                                // opens only on a later tap, after onGetBankSuccess has filled
                                // bankList.
                                if (bankList.size() > 0) {
                                    gotoBankActivity(bankList);
                                } else {
                                    bankPresenter.getBankType();
                                }
                            } else if (flag.equals("spinnerCity")) {
                                getAddressSelect(Util.getResourceString(getActivity(), R.string.open_account_city), true);
                            } else if (flag.equals("spinnerBankBranch")) {
                                // Branches depend on bank and region, so all three codes are
                                // required; the picker opens from onGetBankBranchSuccess.
                                if (!TextUtils.isEmpty(mProvinceCode) && !TextUtils.isEmpty(mCityCode) && !TextUtils.isEmpty(mBankCode)) {
                                    bankPresenter.getBankBranchType(mProvinceCode, mCityCode, mBankCode);
                                } else {
                                    T.showNormalShort(getActivity(), "请先输入银行名称和开区地区名称！");
                                }
                            } else if (flag.equals("spinnerIdentityCardFront")) {
                                startFrontUploadPreview(position);
                            } else if (flag.equals("spinnerIdentityCardBack")) {
                                startBackUploadPreview(position);
                            } else if (flag.equals("spinnerSettleAuthorization")) {
                                startUploadPreview(position);
                            }
                        }
                        break;
                    case 13://提交按钮
                        submit();
                        break;
                    case 11://银行卡识别
                        // The result returns as request code 0x107 and is handled in the first
                        // case of onActivityResult.
                        CommonOcrActivity.startActivity(this, 0x107);
                        break;
                    case 3://识别输入项
                        String name = currentInfomodel.getItem();
                        if (!TextUtils.isEmpty(name)) {
                            // Settlement name and ID number both come from the front of the ID
                            // card, so either row opens the front preview.
                            if (name.equals("ocrSettleName") || name.equals("ocrSettleCard")) {
                                startFrontUploadPreview(position);
                            } else if (name.equals("ocrCertificateNumber")) {
                                CommonOcrActivity.startActivity(this, 0x107);
                            }
                        }
                        break;
                }
            }
        });


    }

    /**
     * Drops the queued images of rows that are no longer shown.
     */
    private void removeImageKeys(List<MerchantsItemModel> hiddenList) {
        if (uploadImageInfo == null) {
            return;
        }
        // Matches the same rows whose images checkInfo writes, and removes the same key: the row's
        // first interface field.
        for (MerchantsItemModel model : hiddenList) {
            String item = model.getItem();
            if (model.getItemType() == 11 || "spinnerIdentityCardFront".equals(item)
                    || "spinnerIdentityCardBack".equals(item) || "spinnerSettleAuthorization".equals(item)) {
                uploadImageInfo.remove(model.getInterfaceFields().get(0));
            }
        }
    }

    /**
     * 启动结算授权证明上传预览
     */
    private void startUploadPreview(int position) {
        // Returns as REQUEST_UPLOAD_PREVIEW; the item_postion key is spelled as it stands, and the
        // activity reads it under that spelling.
        Intent intent = new Intent(getContext(), UploadPreviewActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("item_type", currentInfomodel.getItem());
        intent.putExtra("item_name", currentInfomodel.getLeftLable());
        intent.putExtra("file_name", (String) currentInfomodel.getInterfaceFields().get(0));
        intent.putExtra("item_postion", position);
        intent.putExtra("image_path", currentInfomodel.getImageUrl());
        startActivityForResult(intent, REQUEST_UPLOAD_PREVIEW);
    }

    /**
     * 启动身份证正面上传证明预览
     */
    private void startFrontUploadPreview(int position) {
        // Passes the current name and ID number so that the preview can show them alongside the
        // front image.
        MerchantsItemModel ocrSettleName = DataModelUtils.getItemModel(itemModelList, "ocrSettleName");//结算人姓名
        MerchantsItemModel ocrSettleCard = DataModelUtils.getItemModel(itemModelList, "ocrSettleCard");//结算人身份证号
        Intent intent = new Intent(getContext(), UploadPreviewActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("item_type", currentInfomodel.getItem());
        intent.putExtra("item_name", currentInfomodel.getLeftLable());
        intent.putExtra("file_name", (String) currentInfomodel.getInterfaceFields().get(0));
        intent.putExtra("item_postion", position);
        intent.putExtra("image_path", currentInfomodel.getImageUrl());
        intent.putExtra("id_name", ocrSettleName.getInputContent());
        intent.putExtra("id_number", ocrSettleCard.getInputContent());
        startActivityForResult(intent, REQUEST_UPLOAD_PREVIEW);
    }

    /**
     * 启动身份证反面上传证明预览
     */
    private void startBackUploadPreview(int position) {
        // Passes the stored issue and expiry dates of the back row so that the preview can show
        // them.
        MerchantsItemModel ocrIdCardBack = DataModelUtils.getItemModel(itemModelList, "spinnerIdentityCardBack");
        Intent intent = new Intent(getContext(), UploadPreviewActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("item_type", currentInfomodel.getItem());
        intent.putExtra("item_name", currentInfomodel.getLeftLable());
        intent.putExtra("file_name", (String) currentInfomodel.getInterfaceFields().get(0));
        intent.putExtra("item_postion", position);
        intent.putExtra("image_path", currentInfomodel.getImageUrl());
        intent.putExtra("sign_date", ocrIdCardBack.getSelectItemContent());
        intent.putExtra("expire_date", ocrIdCardBack.getRangeSelectItemContent());
        startActivityForResult(intent, REQUEST_UPLOAD_PREVIEW);
    }

    /**
     * Recomputes whether the submit button is usable through a silent checkInfo, then refreshes
     * the list. When the RecyclerView is scrolling or in layout, the model is still updated but no
     * notification is sent, so the change appears on the next refresh.
     */
    private void updateView(boolean notifyItem) {
        MerchantsItemModel buttonModel = DataModelUtils.getItemModel(itemModelList, "Button");
        if (buttonModel != null) {
            if (checkInfo(false)) {
                buttonModel.setUsable(true);
            } else {
                buttonModel.setUsable(false);
            }
        }
        /** 避免RecyclerView.IllegalArgumentException: Cannot call this method in a scroll callback when scroll state is Scrolling */
        if (mListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mListView.isComputingLayout()) {
            if (notifyItem) {
                // notifyItem true refreshes only the button row; false redraws everything.
                int changePosition = DataModelUtils.getItemPosition(itemModelList, "Button");
                mAdapter.notifyItemChanged(changePosition);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 检查输入
     */
    private boolean checkInfo(boolean isSubmit) {
        // jsonObject is rebuilt on every call, including the silent checks made by updateView.
        // submit therefore depends on the object built by its own checkInfo(true) call just before
        // combineJson. Image items are written into uploadImageInfo, so later calls overwrite the
        // same keys; keys of rows hidden by a settlement type switch are removed on the switch.
        jsonObject = new JSONObject();
        // Walks the rows in display order and stops at the first one that fails. Empty rows fail
        // in both modes without a message; length, phone and name rules apply only when isSubmit
        // is true, and every toast below is reachable only in that mode.
        if (null != itemModelList) {
            for (MerchantsItemModel model : itemModelList) {
                int type = model.getItemType();
                // Only the name and phone rows add fields to the request; other type 2 rows are
                // checked for emptiness and length only.
                if (type == 2) {//输入项
                    if (TextUtils.isEmpty(model.getInputContent())) {
                        return false;
                    } else {
                        if (model.getInputContent().length() >= model.getMinLength() || !isSubmit) {
                            if (model.getItem().equals("inputName")) {
                                // At submit the name must equal the certification's legalNm
                                // exactly, for example both "Li"; any difference stops the submit.
                                if (model.getInputContent().equals(idCardInfo.getString("legalNm")) || !isSubmit) {
                                    jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                } else {
                                    T.showNormalShort(mContext, mContext.getString(R.string.error_name_same));
                                    return false;
                                }
                            } else if (model.getItem().equals("input_telphone_no")) {
                                if (RxRegTool.isMobileSimple(model.getInputContent()) || !isSubmit) {
                                    jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                } else {
                                    T.showNormalShort(mContext, "手机号码输入有误");
                                    return false;
                                }
                            }
                        } else {
                            T.showNormalShort(mContext, model.getLeftLable() + "最少长度为" + model.getMinLength() + "位");
                            return false;
                        }
                    }
                } else if (type == 7) {//单选项
                    // With nothing chosen, the first radio option is written into the model, so a
                    // radio row never fails and always sends a code.
                    if (TextUtils.isEmpty(model.getRadioCode())) {
                        model.setRadioCode(model.getRadioList().get(0).getDkey());
                        model.setRadioContent(model.getRadioList().get(0).getDvalue());
                    }
                    jsonObject.put(model.getInterfaceFields().get(0), model.getRadioCode());
                } else if (type == 11) {//图片项
                    if (TextUtils.isEmpty(model.getInputContent())) {
                        return false;
                    } else {
                        String sign = model.getInputContent();
                        uploadImageInfo.put(model.getInterfaceFields().get(0), sign);
                    }
                } else if (type == 3) {//识别输入项
                    if (TextUtils.isEmpty(model.getInputContent())) {
                        return false;
                    } else {
                        if (model.getInputContent().length() >= model.getMinLength() || !isSubmit) {
                            if (model.getItem().equals("ocrCertificateNumber")) {
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                            } else if (model.getItem().equals("ocrSettleCard")) {
                                // At submit, the settlement ID number must differ from the legal
                                // person's credential number.
                                if (!model.getInputContent().equals(idCardInfo.getString("legalCredentialsNo")) || !isSubmit) {
                                    jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                } else {
                                    T.showNormalShort(mContext, mContext.getString(R.string.error_idno_diff));
                                    return false;
                                }

                            } else if (model.getItem().equals("ocrSettleName")) {
                                // The name must pass isLegalName and differ from legalNm at
                                // submit. In silent mode, or when it passes, the value is always
                                // put into the request.
                                if (RxRegTool.isLegalName(model.getInputContent())) {
                                    if (model.getInputContent().equals(idCardInfo.getString("legalNm")) && isSubmit) {
                                        T.showNormalShort(mContext, mContext.getString(R.string.error_name_diff));
                                        return false;
                                    }
                                } else {
                                    if (isSubmit) {
                                        T.showNormalShort(mContext, "结算人姓名输入有误");
                                        return false;
                                    }
                                }
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                            }
                        } else {
                            T.showNormalShort(mContext, model.getLeftLable() + "最少长度为" + model.getMinLength() + "位");
                            return false;
                        }
                    }
                } else if (type == 4) {//选择项
                    if (TextUtils.isEmpty(model.getInputContent())) {
                        return false;
                    } else {
                        // Emptiness is judged on the display text, but the bank's code is what
                        // goes into the request.
                        if (model.getItem().equals("spinnerBank")) {
                            jsonObject.put(model.getInterfaceFields().get(0), model.getSelectItemCode());
                        } else if (model.getItem().equals("spinnerCity")) {

                            //开户城市
                            if (model.getInputContent().contains("-")) {
                                String[] code = model.getSelectItemCode().split("-");
                                jsonObject.put(model.getInterfaceFields().get(0), code[0]);
                                jsonObject.put(model.getInterfaceFields().get(1), code[1]);
                            }
                            String inputName = model.getInputContent();
                            jsonObject.put(model.getInterfaceFields().get(2), inputName);

                            //开户省份
                            if (inputName.contains("-")) {
                                String[] address = inputName.split("-");
                                provinceName = address[0];
                                jsonObject.put(model.getInterfaceFields().get(3), address[0]);
                                jsonObject.put(model.getInterfaceFields().get(4), address[1]);
                            }

                        } else if (model.getItem().equals("spinnerBankBranch")) {
                            // The branch code goes to field 0 and its name to field 2; field 1 is
                            // not written here.
                            jsonObject.put(model.getInterfaceFields().get(0), model.getSelectItemCode());
                            jsonObject.put(model.getInterfaceFields().get(2), model.getInputContent());
                        } else if (model.getItem().equals("spinnerIdentityCardFront")) {
                            // Image selection rows queue their image URL under the first interface
                            // field, and later checks overwrite the same key.
                            uploadImageInfo.put(model.getInterfaceFields().get(0), model.getImageUrl());
                        } else if (model.getItem().equals("spinnerIdentityCardBack")) {
                            uploadImageInfo.put(model.getInterfaceFields().get(0), model.getImageUrl());
                        } else if (model.getItem().equals("spinnerSettleAuthorization")) {
                            uploadImageInfo.put(model.getInterfaceFields().get(0), model.getImageUrl());
                        }
                    }
                }
            }
        }
        // Reached only when every row has passed.
        return true;
    }


    /**
     * The strict check also rebuilds jsonObject and refreshes uploadImageInfo, which is why the
     * merge uses the object built here.
     */
    private void submit() {
        if (checkInfo(true)) {
            // The certification data is merged in, orderNo is added only when known, and two fixed
            // values are set before sending.
            jsonObject = CommonUtils.combineJson(jsonObject, idCardInfo);
            if (!TextUtils.isEmpty(orderNo)) {
                jsonObject.put("orderNo", orderNo);
            }
            jsonObject.put("mercNature", 1);
            mPresenter.submitSettleCompany(2, jsonObject);
        }
    }


    /**
     * 处理银行、支行选择及图片识别结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; resultData defaults to an empty string when no data
        // came back.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String resultData = "";
            if (data != null) {
                resultData = data.getStringExtra("result_data");
            }
            switch (requestCode) {
                // Bank card recognition: spaces are stripped from the number, for example "1234
                // 5678" becomes "12345678", and the scan image goes into the row found by type 11.
                case 0x107:
                    BankCardBean bankCardBean = RecognizeModelUtils.getBankCardBean(resultData);
                    MerchantsItemModel ocrCardNum = DataModelUtils.getItemModel(itemModelList, "ocrCertificateNumber");
                    ocrCardNum.setInputContent(bankCardBean.getBankCardNumber().replace(" ", ""));
                    ocrCardNum.setItemModelInputPattern(ItemModelInputPattern.NUMBER);
                    MerchantsItemModel labelImageModel = DataModelUtils.getItemModel(itemModelList, 11);
                    albumPath = bankCardBean.getOcrPath();
                    if (!TextUtils.isEmpty(albumPath)) {
                        imageBase64 = albumPath;
                        labelImageModel.setInputContent(albumPath);
                        labelImageModel.setImageList(Arrays.asList(imageBase64));
                    }
                    updateView(false);
                    break;
                // A new bank invalidates any branch chosen earlier, so the branch row is cleared.
                case REQUEST_CODE_BANK:
                    String bankName = data.getStringExtra("MerchantTradeTypeName");
                    mBankCode = data.getStringExtra("MerchantTradeTypeKey");
                    currentInfomodel.setInputContent(bankName);
                    currentInfomodel.setSelectItemCode(mBankCode);
                    MerchantsItemModel bankBranchModel = DataModelUtils.getItemModel(itemModelList, "spinnerBankBranch");
                    bankBranchModel.setSelectItemCode("");
                    bankBranchModel.setInputContent("");
                    updateView(false);
                    break;
                // The branch picker's name and key become the display text and code of the tapped
                // branch row.
                case REQUEST_CODE_BANK_BRANCH:
                    mBankBranchName = data.getStringExtra("MerchantTradeTypeName");
                    mBankBranchCode = data.getStringExtra("MerchantTradeTypeKey");
                    LogUtil.d("【THREE】结算银行支行：" + mBankBranchCode + ", " + mBankBranchName);
                    currentInfomodel.setInputContent(mBankBranchName);
                    currentInfomodel.setSelectItemCode(mBankBranchCode);
                    updateView(false);
                    break;
                // Camera and album results store the path as both the display text and the
                // single-item image list of the tapped row.
                case REQUEST_SINGLE_PICTURE_CAPTURE:
                    capturePath = PhotoUtil.getCaptureFilePath(mPhotoBean);
                    if (!TextUtils.isEmpty(capturePath)) {
                        imageBase64 = capturePath;
                        currentInfomodel.setInputContent(capturePath);
                        currentInfomodel.setImageList(Arrays.asList(imageBase64));
                        updateView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                case REQUEST_SINGLE_PICTURE_ALBUM:
                    albumPath = PhotoUtil.getAlbumFilePath(getActivity(), data);
                    if (!TextUtils.isEmpty(albumPath)) {
                        imageBase64 = albumPath;
                        currentInfomodel.setInputContent(albumPath);
                        currentInfomodel.setImageList(Arrays.asList(imageBase64));
                        updateView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                // Authorization images show the completion string instead of the path; the path is
                // kept only in the image list.
                case REQUEST_SETTLE_AUTHORIZATION_CAPTURE:
                    capturePath = PhotoUtil.getCaptureFilePath(mPhotoBean);
                    if (!TextUtils.isEmpty(capturePath)) {
                        imageBase64 = capturePath;
                        currentInfomodel.setInputContent(getString(R.string.operation_complete));
                        currentInfomodel.setImageList(Arrays.asList(imageBase64));
                        updateView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                case REQUEST_SETTLE_AUTHORIZATION_ALBUM:
                    albumPath = PhotoUtil.getAlbumFilePath(getActivity(), data);
                    if (!TextUtils.isEmpty(albumPath)) {
                        imageBase64 = albumPath;
                        currentInfomodel.setInputContent(getString(R.string.operation_complete));
                        currentInfomodel.setImageList(Arrays.asList(imageBase64));
                        updateView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                // The preview's image_path is always stored on the tapped row; the other extras
                // decide which row kind it was.
                case REQUEST_UPLOAD_PREVIEW:
                    data.getStringExtra("file_name");
                    String imagePath = data.getStringExtra("image_path");
                    currentInfomodel.setImageUrl(data.getStringExtra("image_path"));
                    String idName = data.getStringExtra("id_name");
                    String idNumber = data.getStringExtra("id_number");
                    String signDate = data.getStringExtra("sign_date");
                    String expireDate = data.getStringExtra("expire_date");
                    // With no recognised name or number and no dates, the result is taken as the
                    // authorization proof; with dates, as the back of the ID card.
                    if (TextUtils.isEmpty(idName) && TextUtils.isEmpty(idNumber)) {//不为识别数据
                        if (!TextUtils.isEmpty(signDate) || !TextUtils.isEmpty(expireDate)) {//为身份证反面
                            ocrIdCardBack = DataModelUtils.getItemModel(itemModelList, "spinnerIdentityCardBack");
                            if (!TextUtils.isEmpty(signDate)) {
                                // The dates are converted through DateUtils before being shown on
                                // the back row.
                                ocrIdCardBack.setSelectItemContent(DateUtils.getSignDate(signDate));
                            }
                            if (!TextUtils.isEmpty(expireDate)) {
                                ocrIdCardBack.setRangeSelectItemContent(DateUtils.getExpiryDate(expireDate));
                            }
                            ocrIdCardBack.setImageUrl(imagePath);
                            ocrIdCardBack.setInputContent(getString(R.string.operation_complete));
                        } else {//为结算授权证明
                            currentInfomodel.setInputContent(getString(R.string.operation_complete));
                        }
                    } else {//为身份证正面支持ocr识别
                        // Recognised values are written only when present and switch the rows to
                        // text input; the front row is then marked complete.
                        if (!TextUtils.isEmpty(idName)) {
                            ocrSettleName = DataModelUtils.getItemModel(itemModelList, "ocrSettleName");//结算人姓名
                            if (ocrSettleName != null) {
                                ocrSettleName.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                                ocrSettleName.setInputContent(idName);
                                ocrSettleName.setImageUrl(imagePath);
                            }
                        }
                        if (!TextUtils.isEmpty(idNumber)) {
                            ocrSettleCard = DataModelUtils.getItemModel(itemModelList, "ocrSettleCard");//结算人身份证号
                            if (ocrSettleCard != null) {
                                ocrSettleCard.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                                ocrSettleCard.setInputContent(idNumber);
                                ocrSettleCard.setImageUrl(imagePath);
                            }
                        }
                        ocrIdCardFront = DataModelUtils.getItemModel(itemModelList, "spinnerIdentityCardFront");//[正]身份证照
                        ocrIdCardFront.setImageUrl(imagePath);
                        ocrIdCardFront.setInputContent(getString(R.string.operation_complete));
                    }
                    updateView(false);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 银行列表获取成功
     */
    @Override
    public void onGetBankSuccess(ArrayList<TypeModel> typeModelList) {
        // Replaces the cached list. A code already on the bank row, for example one restored by
        // autoNextActivity, gets its display name looked up here.
        bankList = typeModelList;
        MerchantsItemModel itemModel = DataModelUtils.getItemModel(itemModelList, "spinnerBank");
        if (!TextUtils.isEmpty(itemModel.getSelectItemCode())) {
            itemModel.setInputContent(DataModelUtils.getCodeName(bankList, itemModel.getSelectItemCode()));
            updateView(false);
        }
    }

    /**
     * 银行列表
     */
    private void gotoBankActivity(ArrayList<TypeModel> list) {
        // The choice returns as REQUEST_CODE_BANK.
        Intent intent = new Intent(getActivity(), BankSelectActivity.class);
        intent.putExtra("MerchantTradeType", list);
        intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_three_settle_bank_list));
        startActivityForResult(intent, REQUEST_CODE_BANK);
    }


    /**
     * 银行支行列表获取成功
     */
    @Override
    public void onGetBankBranchSuccess(ArrayList<TypeModel> typeModelList) {
        // The picker opens as soon as the branches arrive; the choice returns as
        // REQUEST_CODE_BANK_BRANCH.
        Intent intent = new Intent(getActivity(), BankSelectActivity.class);
        intent.putExtra("MerchantTradeType", typeModelList);
        intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_three_settle_bank_branch_list));
        startActivityForResult(intent, REQUEST_CODE_BANK_BRANCH);
    }


    @Override
    public void onServiceSuccess(String result) {
        // Counts one finished upload. With 4 queued images, the fourth success dismisses the
        // dialog and opens the next page.
        uploadIndex++;
        if (uploadIndex == uploadCount) {
            DialogUtil.dismiss();
            startNextPage(orderNo);
        }
    }


    /**
     * 下载图片回传
     *
     * @param imageName 图片名称
     * @param bitmap    图片Bitmap
     */
    @Override
    public void onDownload(String imageName, Bitmap bitmap) {
        // With several downloads started, the first callback already closes the loading dialog.
        DialogUtil.dismiss();
        if (bitmap == null) {
            System.out.println("图片下载失败");
            return;
        }
        System.out.println("fileName = " + imageName);
        try {
            MerchantsItemModel tradeModel = DataModelUtils.getItemModel(itemModelList, "spinnerTradeType");
            // Each bitmap is saved as "ocr_" plus its name with a .jpg suffix before its path is
            // placed into a row.
            File file = ImageUtil.createOCRFile("ocr_" + imageName + ".jpg", "agent/images");
            ImageUtil.saveBitmapFile(bitmap, file);
            // For the first settlement type, every downloaded image goes to the type 11 row;
            // otherwise it is routed by name, and unmatched names also go to that row.
            if (accountTypeIndex.equals(tradeModel.getRadioList().get(0).getDkey())) {
                DataModelUtils.getItemModel(itemModelList, 11).setInputContent(file.getPath());
            } else {
                /** 结算人身份证正面照 */
                if ("jsrsfzzm".equals(imageName)) {
                    imageBase64 = file.getPath();
                    MerchantsItemModel ocrIdCardFront = DataModelUtils.getItemModel(itemModelList, "spinnerIdentityCardFront");
                    MerchantsItemModel ocrSettleName = DataModelUtils.getItemModel(itemModelList, "ocrSettleName");//结算人姓名
                    MerchantsItemModel ocrSettleCard = DataModelUtils.getItemModel(itemModelList, "ocrSettleCard");//结算人身份证号
                    ocrIdCardFront.setImageUrl(imageBase64);
                    ocrSettleName.setImageUrl(imageBase64);
                    ocrSettleCard.setImageUrl(imageBase64);
                    ocrIdCardFront.setInputContent(getString(R.string.operation_complete));
                }
                /** 结算人身份证反面照 */
                else if ("jsrsfzfm".equals(imageName)) {
                    imageBase64 = file.getPath();
                    MerchantsItemModel ocrIdCardBack = DataModelUtils.getItemModel(itemModelList, "spinnerIdentityCardBack");
                    ocrIdCardBack.setImageUrl(imageBase64);
                    ocrIdCardBack.setInputContent(getString(R.string.operation_complete));

                }
                /** 结算授权委托书 */
                else if ("jssqwts".equals(imageName)) {
                    imageBase64 = file.getPath();
                    MerchantsItemModel ocrAuthorization = DataModelUtils.getItemModel(itemModelList, "spinnerSettleAuthorization");
                    ocrAuthorization.setImageUrl(imageBase64);
                    ocrAuthorization.setInputContent(getString(R.string.operation_complete));
                } else {
                    DataModelUtils.getItemModel(itemModelList, 11).setInputContent(file.getPath());
                }
            }
            updateView(false);
        } catch (IOException e) {
            // Save failures are printed only in debug builds; the form is not refreshed in that
            // case.
            if (CoreApplication.IS_DEBUG) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 接口请求失败
     */
    @Override
    public void onError(String msg) {
        // Shows the message and closes the loading dialog; onResponseError takes the same path.
        ToastUtils.show(getActivity(), msg);
        DialogUtil.dismiss();
    }

    @Override
    public void onDownloadError(String msg) {
        ToastUtils.show(getActivity(), msg);
        DialogUtil.dismiss();
    }


    /**
     * 服务器返回错误
     */
    @Override
    public void onResponseError(String msg) {
        onError(msg);
    }

    @Override
    public void onUploadError(String msg) {
        ToastUtils.show(getActivity(), msg);
        DialogUtil.dismiss();
    }


    /**
     * 获取地址区域
     */
    private void getAddressSelect(String title, boolean show) {
        // The picker returns the address code as "province-city", for example "11-22", which is
        // split into mProvinceCode "11" and mCityCode "22".
        new CityPickerDialog(getActivity(), show, address -> {
            currentInfomodel.setInputContent(address.getAddName());
            currentInfomodel.setSelectItemCode(address.getAddCode());
            currentInfomodel.setSelectItemContent(address.getAddName());

            String[] code = address.getAddCode().split("-");
            mProvinceCode = code[0];
            mCityCode = code[1];
            // A branch belongs to a city, so a new region clears the branch row.
            MerchantsItemModel bankBranchModel = DataModelUtils.getItemModel(itemModelList, "spinnerBankBranch");
            bankBranchModel.setSelectItemCode("");
            bankBranchModel.setInputContent("");
            // Only redraws the list; the button's usability is recomputed at the next updateView.
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 上传成功
     */
    @Override
    public void onSuccess(String taxCertificateNo) {
        // Expects a JSON result carrying the order number, which replaces the current one.
        JSONObject resultObject = JSONObject.parseObject(taxCertificateNo);
        if (resultObject != null) {
            orderNo = resultObject.getString("orderNo");
            if (uploadImageInfo != null && !TextUtils.isEmpty(orderNo)) {
                // The count is taken before the uploads start, so onServiceSuccess can tell when
                // the last of them has finished.
                this.uploadCount = uploadImageInfo.size();
                this.uploadIndex = 0;
                // Uploads run on a pool thread, one call per key, with each stored path first
                // passed through PhotoUtil.disposeImage.
                PosThreadPoolUtil.getExecutor().execute(() -> {
                    /** 逐一上传照片 */
                    Set<String> keySet = uploadImageInfo.keySet();
                    for (String key : keySet) {
                        upload(orderNo, key, PhotoUtil.disposeImage(uploadImageInfo.getString(key)));
                    }
                });
            } else {
                // Without queued images or an order number, there is nothing to upload, so only
                // the dialog is closed.
                DialogUtil.dismiss();
            }
        }
    }

    private void autoNextActivity() {
        // Decides which row set to restore; equality with the first radio key selects the
        // incorporated rows, as a checked switch would.
        accountTypeIndex = new DataModelUtils(mContext).getAccountTypeIndex();

        /** 结算类型 */
        MerchantsItemModel tradeTypeModel = DataModelUtils.getItemModel(baseList, "spinnerTradeType");
        itemModelList.clear();
        itemModelList.addAll(baseList);
        if (accountTypeIndex.equals(tradeTypeModel.getRadioList().get(0).getDkey())) {
            itemModelList.addAll(incorporatedList);
        } else {
            itemModelList.addAll(unincorporatedList);
        }
        // Fills the rows from stored response data before the codes are read back out of them.
        new DataModelUtils(mContext).getResponseInfoList(2, itemModelList);

        // Restoring the bank and region codes lets the branch list be queried without choosing
        // again, for example "11-22" giving province "11" and city "22".
        MerchantsItemModel bankModel = DataModelUtils.getItemModel(itemModelList, "spinnerBank");
        if (bankModel != null) {
            mBankCode = bankModel.getSelectItemCode();
        }
        MerchantsItemModel addressModel = DataModelUtils.getItemModel(itemModelList, "spinnerCity");
        if (addressModel != null && !TextUtils.isEmpty(addressModel.getSelectItemCode()) && addressModel.getSelectItemCode().contains("-")) {
            String[] code = addressModel.getSelectItemCode().split("-");
            mProvinceCode = code[0];
            mCityCode = code[1];
        }

        downloadImageByMerchantType(DataModelUtils.getItemModel(baseList, "spinnerTradeType"));
        updateView(false);
    }


    /**
     * 根据商户类型下载对应图片
     */
    private void downloadImageByMerchantType(MerchantsItemModel itemModel) {
        // Without a settlement type row or its options, nothing is downloaded and no dialog is
        // shown.
        if (itemModel == null || itemModel.getRadioList() == null) {
            return;
        }
        // The dialog is shown on the calling thread, while the download calls run on a pool thread
        // and report through onDownload.
        DialogUtil.showLoadingDialog();
        PosThreadPoolUtil.getExecutor().execute(() -> {
            // The first settlement type needs only the bank card image; the other needs the
            // settlement ID front and back, the authorization and the bank card.
            if (accountTypeIndex.equals(itemModel.getRadioList().get(0).getDkey())) {
                mDownloadImagePresenter.download(orderNo, "yhkzm");
            } else {
                mDownloadImagePresenter.download(orderNo, "jsrsfzzm");//结算人身份证正面照
                mDownloadImagePresenter.download(orderNo, "jsrsfzfm");//结算人身份证反面照
                mDownloadImagePresenter.download(orderNo, "jssqwts");//结算授权委托书
                mDownloadImagePresenter.download(orderNo, "yhkzm");//结算银行卡
            }
        });
    }


    /**
     * 下一步
     */
    private void startNextPage(String orderNo) {
        ((SettleInfoActivity) getActivity()).setOrderNo(1, orderNo);
        // The cast above requires the host to be a SettleInfoActivity. The next page receives the
        // order number, and the certification info and province name when they are non-empty.
        Intent intent = new Intent(getActivity(), CustomInfoActivity.class);
        intent.putExtra("merchant_type", 0);
        intent.putExtra("NEW_COMMERCIAL", mNewCommercial);
        intent.putExtra("orderNo", orderNo);
        if (CoreApplication.IS_DEBUG) {
            L.i(TAG, orderNo);
        }
        if (!TextUtils.isEmpty(certificationInfo)) {
            intent.putExtra("certification_info", certificationInfo);
        }
        if (!TextUtils.isEmpty(provinceName)) {
            intent.putExtra("provinceName", provinceName);
        }
        startActivity(intent);
    }

    /**
     * Shared between onSuccess, which resets them, and onServiceSuccess, which advances
     * uploadIndex.
     */
    private int uploadCount = 0, uploadIndex = 0;

    /**
     * The value from disposeImage is cast to String, so it must be a String or the cast throws.
     */
    private void upload(String orderNo, String uploadType, Object businessLicenseNo) {
        L.d("上传" + uploadType + "】图片");
        mUploadPresenter.uploadProtocols(orderNo, uploadType, (String) businessLicenseNo);
    }


}
