/*
 * Runs the settlement-information step of merchant onboarding as a form of item rows in a
 * RecyclerView. The rows come from `DataModelUtils`. The settlement-type selector swaps which
 * type-specific list follows the shared rows. Tapping a row stores it in `currentInfomodel` and
 * opens a bank, branch or city picker, an OCR screen or an upload preview. Each result comes back
 * through `onActivityResult` or a presenter callback and is written into that stored row.
 * `checkInfo` walks the rows to validate them and to build both the submit JSON and the map of
 * images to upload. After a successful submit, every image is uploaded and the next page opens
 * once the completions reach the upload count. For an existing order, saved values are restored
 * and the saved images are downloaded back into the rows.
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
import pellevik.svnt.com.agents.utils.OcrUtils;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商户入驻-结算信息（公司）
 */
public class SettleCompanyFragment extends BaseFragment implements IBankPresenter.CallBack, ISettleCompanyPresenter.CallBack,
        IElectronicProtocolPresenter.CallBack, IDownloadImagePresenter.CallBack {

    /**
     * Log tag, used when logging the order number in `startNextPage`.
     */
    public static final String TAG = "SettleCompanyFragment";
    // 是否是新进件
    private boolean mNewCommercial;
    /**
     * Comes from the arguments first, then is replaced by the order number in the submit response.
     * It keys every preview, upload and download request.
     */
    private String orderNo;
    // 身份认证返回信息
    private String certificationInfo;
    /**
     * Receives the validated settlement JSON in `submit`.
     */
    private ISettleCompanyPresenter mPresenter;
    /**
     * Sends each collected image file in `upload`, one call per key of `uploadImageInfo`.
     */
    private IElectronicProtocolPresenter mUploadPresenter;
    private RecyclerView mListView;
    /**
     * Root view kept from `init`, so that `initListView` can look up the RecyclerView inside it.
     */
    private View view;
    // 数据集
    private List<MerchantsItemModel> lists = new ArrayList<>();

    /**
     * Rows shared by every settlement type, including the "spinnerAccount" selector. They stay at
     * the head of `lists`, and their fields are never removed from `uploadImageInfo` on a type
     * switch.
     */
    private List<MerchantsItemModel> mutualList;
    /**
     * Rows appended when the first menu entry is selected; this is also the initial layout.
     */
    private List<MerchantsItemModel> commonList;
    /**
     * Rows appended when the second menu entry is selected.
     */
    private List<MerchantsItemModel> generalCommonList;
    /**
     * Rows appended for the third menu entry; its "inputSettleName" row is prefilled from the
     * legal name.
     */
    private List<MerchantsItemModel> personalLegalList;// 对私结算（法人自己）
    /**
     * Rows appended for the fourth menu entry.
     */
    private List<MerchantsItemModel> personalUnincorporatedList;// 对私结算（法人授权）
    /**
     * The row tapped last. Picker callbacks and activity results write into it, so it must be set
     * before any screen or dialog is launched.
     */
    private MerchantsItemModel currentInfomodel;
    private MerchantsEntryAdapter mAdapter;
    /**
     * Passed to `PhotoUtil.getCaptureFilePath` to resolve where the last camera capture was
     * stored.
     */
    private PhotoBean mPhotoBean = new PhotoBean();

    /**
     * The else-if chains read entries 0 to 3 by position. Their order decides which item list,
     * merchant type and download set each key gets.
     */
    private List<TypeModel> menuList;// 业务结算类型列表
    /**
     * Filled by `onGetBankSuccess`. While it is empty, a tap on a bank row fetches the list again
     * instead of opening the picker.
     */
    private ArrayList<TypeModel> bankList = new ArrayList<>();
    private IBankPresenter bankPresenter;
    /**
     * Set only from the bank picker result; the same code is also stored on the tapped row.
     */
    private String mBankCode;
    /**
     * Branch code and name from the branch picker, mirrored onto the tapped branch row.
     */
    private String mBankBranchCode;
    private String mBankBranchName;

    /**
     * Latest image path received from a capture, album, OCR or download result. It is copied into
     * row image lists or into the two photo-slot fields.
     */
    private String imageBase64;
    private String capturePath;// 拍照路径
    private String albumPath;// 相册路径
    /**
     * Supplies the item lists, the account menu and the saved-response restore used by
     * `autoNextActivity`.
     */
    private DataModelUtils modelUtils;
    /**
     * Rebuilt from scratch on every `checkInfo` call. `submit` then merges `idCardInfo` into it
     * and adds the order fields.
     */
    private JSONObject jsonObject;
    /**
     * Parsed certification JSON. `checkInfo` compares settlement names and ID numbers against its
     * "legalNm" and "legalCredentialsNo" values.
     */
    private JSONObject idCardInfo;
    /**
     * Rows looked up from `lists` when preview or download results are written back. They are
     * cached here but re-fetched each time they are used.
     */
    private MerchantsItemModel ocrSettleName;
    private MerchantsItemModel ocrSettleCard;
    private MerchantsItemModel ocrIdCardFront;
    private MerchantsItemModel ocrIdCardBack;
    // 待上传的图片信息
    private JSONObject uploadImageInfo;
    // 当前商户类型
    private int merchantType;

    /**
     * Request codes for `startActivityForResult`, matched in `onActivityResult`. The OCR launches
     * use the literals 263 and 276 instead, and those are matched as plain numbers too.
     */
    private static final int REQUEST_CODE_BANK = 101;
    private static final int REQUEST_CODE_BANK_BRANCH = 102;
    private static final int REQUEST_SINGLE_PICTURE_CAPTURE = 103;
    private static final int REQUEST_SINGLE_PICTURE_ALBUM = 104;
    private static final int REQUEST_SETTLE_AUTHORIZATION_CAPTURE = 105;
    private static final int REQUEST_SETTLE_AUTHORIZATION_ALBUM = 106;
    // 选择银行卡
    private static final int REQUEST_MULTI_BANK_CAPTURE = 107;
    private static final int REQUEST_MULTI_BANK_ALBUM = 108;
    // 选择开户许可证
    private static final int REQUEST_MULTI_LICENCE_CAPTURE = 109;
    private static final int REQUEST_MULTI_LICENCE_ALBUM = 110;
    private static final int REQUEST_OCR_CERTIFICATE_NUMBER_CAPTURE = 111;
    private static final int REQUEST_OCR_CERTIFICATE_NUMBER_ALBUM = 112;
    private static final int REQUEST_UPLOAD_PREVIEW = 113;
    private static final int CAPTURE_POSITION = 0;
    private static final int ALBUM_POSITION = 1;

    /**
     * True after a tap on a main bank or city row and false after a debit one. It tells
     * `clearBankBranch` which branch row to empty when the bank or city changes.
     */
    private boolean commonInfo = true;
    /**
     * Left and right photo paths of the two-photo row (item type 12). `checkInfo` rejects that row
     * unless both paths are non-empty.
     */
    private String ownedBankData;
    private String openPermitData;
    /**
     * Settlement type key used to route downloaded images in `onDownload`. It starts at "1" and is
     * replaced by the saved value in `autoNextActivity`.
     */
    private String accountTypeIndex = "1";
    /**
     * Set just before an OCR launch. It decides whether a two-photo result is stored as
     * `ownedBankData` or as `openPermitData`.
     */
    private String typeName;
    /**
     * Province name taken by `checkInfo` from the text before "-" in a city name. It is forwarded
     * to the next page only when non-empty.
     */
    private String provinceName = "";
    /**
     * Image path returned by the request-276 OCR screen, consumed by `fillCertificatePhoto`.
     */
    private String albumCertificatePath;
    /**
     * `onSuccess` sets `uploadCount` to the number of queued images and resets `uploadIndex` to 0.
     * Each `onServiceSuccess` increments `uploadIndex`, and the next page opens when the two
     * become equal; for example, with 3 images the third success opens it.
     */
    private int uploadCount = 0;
    private int uploadIndex = 0;
    private IDownloadImagePresenter mDownloadImagePresenter;

    /**
     * Android recreates fragments through this no-argument constructor, which is why `getInstance`
     * passes its values in the argument bundle instead of setting fields.
     */
    public SettleCompanyFragment() {
    }

    /**
     * 获取Fragment实例对象
     *
     * @param certificationInfo 身份认证信息
     * @param mNewCommercial    是否是新进件
     * @param orderNo           订单号
     * @return 返回实例对象
     */
    public static SettleCompanyFragment getInstance(String certificationInfo, boolean mNewCommercial, String orderNo) {
        // The bundle keys must match the ones read back in `onCreateView`.
        SettleCompanyFragment fragment = new SettleCompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("certification_info", certificationInfo);
        bundle.putBoolean("NEW_COMMERCIAL", mNewCommercial);
        bundle.putString("orderNo", orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Closes any dialog opened through `DialogUtil` before this form is shown.
        DialogUtil.dismiss();
        if (getArguments() != null) {
            certificationInfo = getArguments().getString("certification_info");
            mNewCommercial = getArguments().getBoolean("NEW_COMMERCIAL");
            orderNo = getArguments().getString("orderNo");
            L.d("接收到参数：" + certificationInfo);
            // Without certification info, `idCardInfo` and `uploadImageInfo` stay null.
            // `onSuccess` then skips uploads and `selectMerchantType` skips its trimming.
            if (!TextUtils.isEmpty(certificationInfo)) {
                idCardInfo = JSONObject.parseObject(certificationInfo);
                if (idCardInfo != null) {
                    uploadImageInfo = new JSONObject();
                    // The first two certification photo keys are always copied; the third is added
                    // only when it is non-empty.
                    String frsfzzm = idCardInfo.getString("frsfzzm");
                    uploadImageInfo.put("frsfzzm", frsfzzm);
                    String frsfzfm = idCardInfo.getString("frsfzfm");
                    uploadImageInfo.put("frsfzfm", frsfzfm);
                    String scsfzzm = idCardInfo.getString("scsfzzm");
                    if (!TextUtils.isEmpty(scsfzzm)) {
                        uploadImageInfo.put("scsfzzm", scsfzzm);
                    }
                    L.d("身份证图片处理完成：" + idCardInfo);
                }
            }
            // Restoring an existing order relies on `modelUtils`, `menuList` and the item lists
            // already being built by `init`.
            if (!mNewCommercial) {
                autoNextActivity();
            }
        }
        return view;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflating with a null parent means the root's layout_ attributes from XML are not
        // applied against the container.
        return inflater.inflate(R.layout.fragment_settle_company, null);
    }

    @Override
    protected void init(View view) {
        this.view = view;
        // Each presenter receives this fragment as its callback, which is how results reach the
        // callback methods below.
        mPresenter = new SettleCompanyPresenter(getActivity(), this);
        mUploadPresenter = new ElectronicProtocolPresenter(getContext(), this);
        bankPresenter = new BankPresenter(getActivity(), this);
        mDownloadImagePresenter = new DownloadImagePresenter(this);
        modelUtils = new DataModelUtils(mContext);
        initListView();
        initListener();
        // 查询银行类型
        bankPresenter.getBankType();
    }

    private void initListView() {
        mListView = (RecyclerView) view.findViewById(R.id.listview);
        //业务结算类型
        menuList = modelUtils.getAccountList();
        //初始化当前商户信息  公司商户
        mutualList = modelUtils.getSettleCompanyList();
        // Presets the selector to the first menu entry. This matches `commonList` being appended
        // below and `merchantType` being 1.
        MerchantsItemModel monthLimitModel = DataModelUtils.getItemModel(mutualList, "spinnerAccount");
        monthLimitModel.setInputContent(menuList.get(0).getDvalue());
        monthLimitModel.setSelectItemCode(menuList.get(0).getDkey());
        merchantType = 1;
        // 公司商户结算信息列表
        commonList = modelUtils.getCommonList();
        generalCommonList = modelUtils.getGeneralCommonList();
        // 对私结算（法人自己）
        personalLegalList = modelUtils.getPersonalLegalListList();
        // 对私结算（法人授权）
        personalUnincorporatedList = modelUtils.getPersonalUnincorporatedList();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(mLayoutManager);
        // Same layout that `selectMerchantType` builds for the first menu key: shared rows first,
        // then `commonList`.
        lists.addAll(mutualList);
        lists.addAll(commonList);
        mAdapter = new MerchantsEntryAdapter(lists);
        mListView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The divider is given the same list reference, so it sees the in-place rebuilds done on
        // type switches.
        mListView.addItemDecoration(new RecycleViewDivider(lists));
    }

    private void initListener() {
        // 获取相应照片List
        modelUtils.getPhotoList();

        // 刷新数据操作
        mAdapter.setOnItemOperationListener((operationType, operationData) -> refreshView(true));

        // 页面点击操作
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against a click position left over after `lists` has been rebuilt to fewer
            // rows.
            if (position < lists.size()) {
                // Remembered so that the picker, OCR and preview results know which row to write
                // into.
                currentInfomodel = lists.get(position);
                String item = currentInfomodel.getItem();
                int itemType = currentInfomodel.getItemType();
                switch (itemType) {
                    // Item type 13 is the submit row.
                    case 13:
                        //提交按钮
                        submit();
                        break;
                    // The two-photo row opens bank-card OCR (request 263) from its left area and
                    // the other OCR screen (request 276) from its right area. `typeName` records
                    // which area was tapped.
                    case 12:
                        if (view.getId() == R.id.scale_layout_left) {
                            typeName = "settle_company_bank_card";
                            // 跳转银行卡识别
                            CommonOcrActivity.startActivity(SettleCompanyFragment.this, 263);
                        } else if (view.getId() == R.id.scale_layout_right) {
                            typeName = "settle_company_account_licence";
                            // 跳转开户许可证
                            CommonOcrActivity.startActivity(SettleCompanyFragment.this, 276);
                        }
                        break;
                    case 11:
                        typeName = "settle_company_licence";
                        // 跳转证件识别
                        CommonOcrActivity.startActivity(SettleCompanyFragment.this, 276);
                        break;
                    // On these rows, only a tap on the icon starts OCR. The settlement name and ID
                    // rows open the front preview from a tap anywhere on the row.
                    case 3:
                        if (!TextUtils.isEmpty(item)) {
                            switch (item) {
                                case "ocrCertificateNumber":
                                    if (R.id.iv_icon == view.getId()) {
                                        typeName = "settle_certificate_number";
                                        // 开启证件号码OCR识别
                                        CommonOcrActivity.startActivity(SettleCompanyFragment.this, 276);
                                    }
                                    break;
                                case "ocrSettleName":
                                case "ocrSettleCard":
                                    startFrontUploadPreview(position);
                                    break;
                                case "spinnerOwnBankCard":
                                    if (R.id.iv_icon == view.getId()) {
                                        CommonOcrActivity.startActivity(SettleCompanyFragment.this, 263);
                                    }
                                    break;
                            }
                        }
                        break;
                    case 4:
                        // 单选项
                        if (!TextUtils.isEmpty(item)) {
                            switch (item) {
                                case "spinnerBank":
                                    // `commonInfo` is set before the picker opens, so the result
                                    // clears the branch row of the same account. If the list is
                                    // still empty, the fetch only fills names in
                                    // `onGetBankSuccess` and does not open the picker, so another
                                    // tap is needed.
                                    commonInfo = true;
                                    if (bankList.size() > 0) {
                                        gotoBankActivity(bankList);
                                    } else {
                                        bankPresenter.getBankType();
                                    }
                                    break;
                                case "spinnerDebitBank":
                                    commonInfo = false;
                                    if (bankList.size() > 0) {
                                        gotoBankActivity(bankList);
                                    } else {
                                        bankPresenter.getBankType();
                                    }
                                    break;
                                case "spinnerCity":
                                    // Both city rows open the picker with `isCompany` set to true.
                                    // The selection lands in `currentInfomodel` and clears the
                                    // matching branch row.
                                    commonInfo = true;
                                    getAddressSelect(Util.getResourceString(getActivity(), R.string.open_account_city), true);
                                    break;
                                case "spinnerDebitCity":
                                    commonInfo = false;
                                    getAddressSelect(Util.getResourceString(getActivity(), R.string.open_account_city), true);
                                    break;
                                case "spinnerBankBranch":
                                case "spinnerDebitBankBranch":
                                    // Branches depend on the province, city and bank picked on the
                                    // branch's own account; the city code is "province-city". The
                                    // branch list opens from onGetBankBranchSuccess.
                                    boolean mainBranch = "spinnerBankBranch".equals(item);
                                    String bankCode = DataModelUtils.getItemModel(lists, mainBranch ? "spinnerBank" : "spinnerDebitBank").getSelectItemCode();
                                    String cityCode = DataModelUtils.getItemModel(lists, mainBranch ? "spinnerCity" : "spinnerDebitCity").getSelectItemCode();
                                    // A city code "A-B" gives area ["A","B"] and queries branches.
                                    // An empty code, or one without "-" such as "A", leaves fewer
                                    // than two parts and shows the prompt instead.
                                    String[] area = TextUtils.isEmpty(cityCode) ? new String[0] : cityCode.split("-");
                                    if (area.length == 2 && !TextUtils.isEmpty(area[0]) && !TextUtils.isEmpty(area[1]) && !TextUtils.isEmpty(bankCode)) {
                                        bankPresenter.getBankBranchType(area[0], area[1], bankCode);
                                    } else {
                                        T.showNormalShort(getActivity(), "请先输入银行名称和开区地区名称！");
                                    }
                                    break;
                                case "spinnerAccount":
                                    // The dialog callback's `position` is the menu index and
                                    // shadows the clicked row position. The choice is written to
                                    // the selector row before the list is rebuilt.
                                    DialogUtil.showBottomDialog(menuList, new DialogUtil.SelectDialogListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            String dkey = menuList.get(position).getDkey();
                                            String dvalue = menuList.get(position).getDvalue();
                                            currentInfomodel.setInputContent(dvalue);
                                            currentInfomodel.setSelectItemCode(dkey);
                                            // 根据不同业务类型选择结算信息填写页面
                                            selectMerchantType(dkey);
                                        }
                                    });
                                    break;
                                case "spinnerIdentityCardFront":
                                    startFrontUploadPreview(position);
                                    break;
                                case "spinnerIdentityCardBack":
                                    startBackUploadPreview(position);
                                    break;
                                case "spinnerSettleAuthorization":
                                    startUploadPreview(position);
                                    break;
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 跳转至预览页
     *
     * @param position
     */
    private void startUploadPreview(int position) {
        // The preview screen returns to request 113. There the "image_path" extra updates the row,
        // and optional name, number or date extras decide which rows are filled.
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
     * Also sends the current settlement name and ID number, so the preview can show them. Both
     * rows must be present in `lists`, because their results are used without a null check.
     */
    private void startFrontUploadPreview(int position) {
        MerchantsItemModel ocrSettleNameModel = DataModelUtils.getItemModel(lists, "ocrSettleName");
        MerchantsItemModel ocrSettleCardModel = DataModelUtils.getItemModel(lists, "ocrSettleCard");
        Intent intent = new Intent(getContext(), UploadPreviewActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("item_type", currentInfomodel.getItem());
        intent.putExtra("item_name", currentInfomodel.getLeftLable());
        intent.putExtra("file_name", (String) currentInfomodel.getInterfaceFields().get(0));
        intent.putExtra("item_postion", position);
        intent.putExtra("image_path", currentInfomodel.getImageUrl());
        intent.putExtra("id_name", ocrSettleNameModel.getInputContent());
        intent.putExtra("id_number", ocrSettleCardModel.getInputContent());
        startActivityForResult(intent, REQUEST_UPLOAD_PREVIEW);
    }

    /**
     * Sends the back row's issue date (select content) and expiry date (range select content)
     * along with the image.
     */
    private void startBackUploadPreview(int position) {
        MerchantsItemModel ocrIdCardBackModel = DataModelUtils.getItemModel(lists, "spinnerIdentityCardBack");
        Intent intent = new Intent(getContext(), UploadPreviewActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("item_type", currentInfomodel.getItem());
        intent.putExtra("item_name", currentInfomodel.getLeftLable());
        intent.putExtra("file_name", (String) currentInfomodel.getInterfaceFields().get(0));
        intent.putExtra("item_postion", position);
        intent.putExtra("image_path", currentInfomodel.getImageUrl());
        intent.putExtra("sign_date", ocrIdCardBackModel.getSelectItemContent());
        intent.putExtra("expire_date", ocrIdCardBackModel.getRangeSelectItemContent());
        startActivityForResult(intent, REQUEST_UPLOAD_PREVIEW);
    }

    /**
     * 刷新数据页面
     *
     * @param isButton 是否刷新提交按钮
     */
    private void refreshView(boolean isButton) {
        //判断信息是否填写完整，根据填写信息控制提交按钮是否可点击
        MerchantsItemModel buttonModel = DataModelUtils.getItemModel(lists, "Button");
        // Silent mode still fails any empty required row, but skips every check guarded by
        // `isShowTips`. The button can therefore enable for values that `submit` later rejects
        // with a tip. It also rebuilds `jsonObject` and adds to `uploadImageInfo` as a side
        // effect.
        if (buttonModel != null) {
            if (checkInfo(false)) {
                buttonModel.setUsable(true);
            } else {
                buttonModel.setUsable(false);
            }
        }
        // Notifying the adapter while the RecyclerView is scrolling or computing layout is
        // skipped. Notifying during layout computation throws, and the skipped refresh is not
        // retried here.
        if (mListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && !mListView.isComputingLayout()) {
            if (isButton) {
                // Only the "Button" row is redrawn, so a row being edited is not rebound while the
                // user types.
                int buttonPosition = DataModelUtils.getItemPosition(lists, "Button");
                mAdapter.notifyItemChanged(buttonPosition);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Nothing is sent unless the tipped validation passes. That pass has just rebuilt `jsonObject`
     * from the rows, and the certification fields are then combined into it.
     */
    private void submit() {
        // 判断输入信息是否完整
        if (checkInfo(true)) {
            jsonObject = CommonUtils.combineJson(jsonObject, idCardInfo);
            if (!TextUtils.isEmpty(orderNo)) {
                jsonObject.put("orderNo", orderNo);
            }
            // 结算信息类型
            jsonObject.put("mercNature", 2);
            // 提交结算信息
            mPresenter.submitSettleCompany(2, jsonObject);
        }
    }

    /**
     * Walks `lists` in display order and returns false at the first failing row; a true result
     * means every row passed. `jsonObject` starts empty on each call, while `uploadImageInfo`
     * keeps earlier entries and only overwrites keys. For example, a "spinnerTelephone" value of
     * "123" passes silently but fails with a tip when `isShowTips` is true.
     */
    private boolean checkInfo(boolean isShowTips) {
        jsonObject = new JSONObject();
        // 获取页面上的所有项
        if (lists != null) {
            for (MerchantsItemModel model : lists) {
                int itemType = model.getItemType();
                switch (itemType) {
                    case 2:
                        // An empty item-type-2 row fails in both modes, without any tip.
                        if (TextUtils.isEmpty(model.getInputContent())) {
                            return false;
                        } else {
                            if (model.getInputContent().length() < model.getMinLength() && isShowTips) {
                                T.showNormalShort(mContext, model.getLeftLable() + "最少长度为" + model.getMinLength() + "位");
                                return false;
                            }
                            // Account-name rows must be Chinese text. Only the item names checked
                            // below reach `jsonObject`; any other type-2 row is checked for
                            // emptiness and length only.
                            if (model.getItem().equals("input_enterprise_public_account_name") || model.getItem().equals("input_general_common_account_name")) {
                                if (!RxRegTool.isChinese(model.getInputContent()) && isShowTips) {
                                    T.showNormalShort(mContext, "账户名称必须是中文字符");
                                    return false;
                                }
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                            } else {
                                if (model.getItem().equals("spinnerTelephone")) {
                                    if (!RxRegTool.isMobileSimple(model.getInputContent()) && isShowTips) {
                                        T.showNormalShort(mContext, "手机号码输入有误");
                                        return false;
                                    }
                                    jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                } else if ("stmActNm2".equals(model.getInterfaceFields().get(0))) {
                                    if (!RxRegTool.isChinese(model.getInputContent()) && isShowTips) {
                                        T.showNormalShort(mContext, "账户名称必须是中文字符");
                                        return false;
                                    }
                                    jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                } else if (model.getItem().equals("ocr_input_settle_number")) {
                                    jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                } else if (model.getItem().equals("inputSettleName")) {
                                    // 结算人姓名输入判断，须与法人姓名一致
                                    if (RxRegTool.isLegalName(model.getInputContent())) {
                                        // For the personal-legal layout, the typed settlement name
                                        // must equal the legal name from `idCardInfo`.
                                        // `selectMerchantType` prefills it that way.
                                        if (!model.getInputContent().equals(idCardInfo.getString("legalNm")) && isShowTips) {
                                            T.showNormalShort(mContext, mContext.getString(R.string.error_name_same));
                                            return false;
                                        }
                                    } else {
                                        if (isShowTips) {
                                            T.showNormalShort(mContext, "法人姓名输入有误");
                                            return false;
                                        }
                                    }
                                    jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                }
                            }
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(model.getInputContent())) {
                            return false;
                        } else {
                            if (model.getInputContent().length() < model.getMinLength() && isShowTips) {
                                T.showNormalShort(mContext, model.getLeftLable() + "最少长度为" + model.getMinLength() + "位");
                                return false;
                            }
                            // The OCR settlement person must differ from the legal name, which is
                            // the opposite rule to "inputSettleName" above.
                            if (model.getItem().equals("ocrSettleName")) {
                                // 结算人姓名输入判断，须与法人姓名不同
                                if (RxRegTool.isLegalName(model.getInputContent())) {
                                    if (model.getInputContent().equals(idCardInfo.getString("legalNm")) && isShowTips) {
                                        T.showNormalShort(mContext, mContext.getString(R.string.error_name_diff));
                                        return false;
                                    }
                                } else {
                                    if (isShowTips) {
                                        T.showNormalShort(mContext, "结算人姓名输入有误");
                                        return false;
                                    }
                                }
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                            } else if (model.getItem().equals("ocrCertificateNumber")) {
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                            } else if (model.getItem().equals("ocrSettleCard")) {
                                // The settlement ID must be a valid ID card number and must differ
                                // from the legal person's credential number.
                                if (RxRegTool.validateIdCard(model.getInputContent())) {
                                    if (model.getInputContent().equals(idCardInfo.getString("legalCredentialsNo")) && isShowTips) {
                                        T.showNormalShort(mContext, mContext.getString(R.string.error_idno_diff));
                                        return false;
                                    }
                                } else {
                                    if (isShowTips) {
                                        T.showNormalShort(mContext, "身份证输入有误");
                                        return false;
                                    }
                                }
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                            } else if (model.getItem().equals("spinnerOwnBankCard")) {
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                            }
                        }
                        break;
                    // Both photo paths are required. Interface field 0 receives the left (bank
                    // card) path and field 1 the right path.
                    case 12:
                        if (!TextUtils.isEmpty(ownedBankData) && !TextUtils.isEmpty(openPermitData)) {
                            uploadImageInfo.put(model.getInterfaceFields().get(0), ownedBankData);
                            uploadImageInfo.put(model.getInterfaceFields().get(1), openPermitData);
                        } else {
                            return false;
                        }
                        break;
                    case 11:
                        // For this item type, the input content holds the image path, which is
                        // queued under the row's first interface field.
                        if (!TextUtils.isEmpty(model.getInputContent())) {
                            String url = model.getInputContent();
                            uploadImageInfo.put(model.getInterfaceFields().get(0), url);
                        } else {
                            return false;
                        }
                        break;
                    case 4:
                        if (TextUtils.isEmpty(model.getInputContent())) {
                            return false;
                        } else {
                            if (model.getItem().equals("spinnerBank") || model.getItem().equals("spinnerDebitBank")) {
                                // Bank rows submit the selected bank code, not the displayed name.
                                jsonObject.put(model.getInterfaceFields().get(0), model.getSelectItemCode());
                            } else if (model.getItem().equals("spinnerCity")) {
                                // A code "P-C" fills fields 0 and 1, and the full name goes to
                                // field 2. A name "X-Y" fills fields 3 and 4 and sets
                                // `provinceName` to "X". Whichever city row comes last in `lists`
                                // sets `provinceName`.
                                if (model.getSelectItemCode().contains("-")) {
                                    String[] result = model.getSelectItemCode().split("-");
                                    jsonObject.put(model.getInterfaceFields().get(0), result[0]);
                                    jsonObject.put(model.getInterfaceFields().get(1), result[1]);
                                }
                                String bankCity = model.getInputContent();
                                jsonObject.put(model.getInterfaceFields().get(2), bankCity);
                                if (bankCity.contains("-")) {
                                    String[] result = bankCity.split("-");
                                    provinceName = result[0];
                                    jsonObject.put(model.getInterfaceFields().get(3), result[0]);
                                    jsonObject.put(model.getInterfaceFields().get(4), result[1]);
                                }
                            } else if (model.getItem().equals("spinnerDebitCity")) {
                                if (model.getSelectItemCode().contains("-")) {
                                    String[] result = model.getSelectItemCode().split("-");
                                    jsonObject.put(model.getInterfaceFields().get(0), result[0]);
                                    jsonObject.put(model.getInterfaceFields().get(1), result[1]);
                                }
                                String bankCity = model.getInputContent();
                                jsonObject.put(model.getInterfaceFields().get(2), bankCity);
                                if (bankCity.contains("-")) {
                                    String[] result = bankCity.split("-");
                                    provinceName = result[0];
                                    jsonObject.put(model.getInterfaceFields().get(3), result[0]);
                                    jsonObject.put(model.getInterfaceFields().get(4), result[1]);
                                }
                            } else if (model.getItem().equals("spinnerBankBranch") || model.getItem().equals("spinnerDebitBankBranch")) {
                                // Branch rows write the code to field 0 and the display name to
                                // field 2; field 1 is not written here.
                                jsonObject.put(model.getInterfaceFields().get(0), model.getSelectItemCode());
                                jsonObject.put(model.getInterfaceFields().get(2), model.getInputContent());
                            } else if (model.getItem().equals("spinnerAccount")) {
                                jsonObject.put(model.getInterfaceFields().get(0), model.getSelectItemCode());
                            } else if (model.getItem().equals("spinnerIdentityCardFront")) {
                                // The front ID row contributes its text to `jsonObject` and its
                                // uploaded image URL to the upload map.
                                jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                                uploadImageInfo.put(model.getInterfaceFields().get(0), model.getImageUrl());
                            } else if (model.getItem().equals("spinnerIdentityCardBack")) {
                                // An issue date later than the expiry date fails only when tips
                                // are shown. An expiry of "2099-01-01" maps field 1 to "01", and
                                // any other expiry maps it to "00".
                                boolean start = Util.dateStringToStamp(model.getSelectItemContent()) > Util.dateStringToStamp(model.getRangeSelectItemContent());
                                if (start && isShowTips) {
                                    T.showNormalShort(mContext, "起始日期和结束日期填写不准确");
                                    return false;
                                }
                                uploadImageInfo.put(model.getInterfaceFields().get(0), model.getImageUrl());
                                jsonObject.put(model.getInterfaceFields().get(1), model.getRangeSelectItemContent().equals("2099-01-01") ? "01" : "00");
                                jsonObject.put(model.getInterfaceFields().get(2), model.getSelectItemContent());
                                jsonObject.put(model.getInterfaceFields().get(3), model.getRangeSelectItemContent());
                            } else if (model.getItem().equals("spinnerSettleAuthorization")) {
                                // The authorization row only contributes its image URL to the
                                // upload map.
                                uploadImageInfo.put(model.getInterfaceFields().get(0), model.getImageUrl());
                            }
                        }
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens leave every row unchanged. `resultData` carries the OCR payload for
        // requests 263 and 276.
        if (resultCode == Activity.RESULT_OK) {
            // 需要识别的结果page
            String resultData = "";
            if (data != null) {
                resultData = data.getStringExtra("result_data");
            }
            switch (requestCode) {
                // 结算银行
                case REQUEST_CODE_BANK:
                    String bankType = data.getStringExtra("MerchantTradeTypeName");
                    mBankCode = data.getStringExtra("MerchantTradeTypeKey");
                    // A new bank invalidates the branch chosen on the same account, so that branch
                    // row is emptied before the redraw.
                    currentInfomodel.setInputContent(bankType);
                    currentInfomodel.setSelectItemCode(mBankCode);
                    // 清除银行支行信息
                    clearBankBranch(commonInfo);
                    refreshView(false);
                    break;
                // 结算银行支行
                case REQUEST_CODE_BANK_BRANCH:
                    mBankBranchName = data.getStringExtra("MerchantTradeTypeName");
                    mBankBranchCode = data.getStringExtra("MerchantTradeTypeKey");
                    LogUtil.d("【THREE】结算银行支行：" + mBankBranchCode + ", " + mBankBranchName);
                    // Only the tapped branch row changes. Its code is what `checkInfo` later
                    // submits as field 0.
                    currentInfomodel.setInputContent(mBankBranchName);
                    currentInfomodel.setSelectItemCode(mBankBranchCode);
                    refreshView(false);
                    break;
                case REQUEST_SINGLE_PICTURE_CAPTURE:
                    // 设置图片
                    capturePath = PhotoUtil.getCaptureFilePath(mPhotoBean);
                    if (!TextUtils.isEmpty(capturePath)) {
                        imageBase64 = capturePath;
                        currentInfomodel.setInputContent(capturePath);
                        currentInfomodel.setImageList(Arrays.asList(imageBase64));
                        refreshView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                case REQUEST_SINGLE_PICTURE_ALBUM:
                    // 设置图片
                    albumPath = PhotoUtil.getAlbumFilePath(getActivity(), data);
                    if (!TextUtils.isEmpty(albumPath)) {
                        imageBase64 = albumPath;
                        currentInfomodel.setInputContent(albumPath);
                        currentInfomodel.setImageList(Arrays.asList(imageBase64));
                        refreshView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                case REQUEST_SETTLE_AUTHORIZATION_CAPTURE:
                    // 设置图片
                    capturePath = PhotoUtil.getCaptureFilePath(mPhotoBean);
                    if (!TextUtils.isEmpty(capturePath)) {
                        imageBase64 = capturePath;
                        // Authorization results show the completion label instead of the path; the
                        // path goes only into the image list.
                        currentInfomodel.setInputContent(getString(R.string.operation_complete));
                        currentInfomodel.setImageList(Arrays.asList(imageBase64));
                        refreshView(false);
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
                        refreshView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                // The four two-photo cases differ only in the slot they fill (left or right).
                // `typeName`, set when OCR was launched, decides which of the two path fields
                // receives the image.
                case REQUEST_MULTI_BANK_CAPTURE:
                    albumPath = PhotoUtil.getAlbumFilePath(getActivity(), data);
                    if (!TextUtils.isEmpty(albumPath)) {
                        imageBase64 = albumPath;
                        currentInfomodel.setLeftImageContent(albumPath);
                        if ("settle_company_bank_card".equals(typeName)) {
                            ownedBankData = imageBase64;
                        } else if ("settle_company_account_licence".equals(typeName)) {
                            openPermitData = imageBase64;
                        }
                        refreshView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                case REQUEST_MULTI_BANK_ALBUM:
                    albumPath = PhotoUtil.getAlbumFilePath(getActivity(), data);
                    if (!TextUtils.isEmpty(albumPath)) {
                        imageBase64 = albumPath;
                        currentInfomodel.setLeftImageContent(albumPath);
                        if ("settle_company_bank_card".equals(typeName)) {
                            ownedBankData = imageBase64;
                        } else if ("settle_company_account_licence".equals(typeName)) {
                            openPermitData = imageBase64;
                        }
                        refreshView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                case REQUEST_MULTI_LICENCE_CAPTURE:
                    albumPath = PhotoUtil.getAlbumFilePath(getActivity(), data);
                    if (!TextUtils.isEmpty(albumPath)) {
                        imageBase64 = albumPath;
                        currentInfomodel.setRightImageContent(albumPath);
                        if ("settle_company_bank_card".equals(typeName)) {
                            ownedBankData = imageBase64;
                        } else if ("settle_company_account_licence".equals(typeName)) {
                            openPermitData = imageBase64;
                        }
                        refreshView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                case REQUEST_MULTI_LICENCE_ALBUM:
                    albumPath = PhotoUtil.getAlbumFilePath(getActivity(), data);
                    if (!TextUtils.isEmpty(albumPath)) {
                        imageBase64 = albumPath;
                        currentInfomodel.setRightImageContent(albumPath);
                        if ("settle_company_bank_card".equals(typeName)) {
                            ownedBankData = imageBase64;
                        } else if ("settle_company_account_licence".equals(typeName)) {
                            openPermitData = imageBase64;
                        }
                        refreshView(false);
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                // 银行卡识别
                case 263:
                    // A failed bank-card check returns before any row changes. The recognized
                    // number loses its spaces, so "1234 5678" becomes "12345678".
                    BankCardBean bankCardBean = RecognizeModelUtils.getBankCardBean(resultData);
                    boolean isCorrect = OcrUtils.checkBankCard(getActivity(), bankCardBean);
                    if (!isCorrect) {
                        return;
                    }
                    MerchantsItemModel bankItemModel = DataModelUtils.getItemModel(lists, "spinnerOwnBankCard");
                    bankItemModel.setInputContent(bankCardBean.getBankCardNumber().replace(" ", ""));
                    bankItemModel.setItemModelInputPattern(ItemModelInputPattern.NUMBER);
                    // 结算银行卡
                    MerchantsItemModel bankItemModelImage = DataModelUtils.getItemModel(lists, 12);
                    if (bankItemModelImage != null) {
                        bankItemModelImage.setLeftImageContent(bankCardBean.getOcrPath());
                    }
                    imageBase64 = bankCardBean.getOcrPath();
                    ownedBankData = imageBase64;
                    refreshView(false);
                    break;
                // 证件识别
                case 276:
                    // The recognized image is placed into whichever of the item-type-11 and 12
                    // rows exist.
                    albumCertificatePath = RecognizeModelUtils.getCodeCustomBean(resultData).getOcrPath();
                    // 填充证件照片
                    fillCertificatePhoto();
                    break;
                case REQUEST_UPLOAD_PREVIEW:
                    data.getStringExtra("file_name");
                    String fileUrl = data.getStringExtra("image_path");
                    // The tapped row takes the returned image first. The extras then decide the
                    // case: neither name nor number nor dates means a plain upload marked
                    // complete, dates mean the back ID row, and a name or number means the front
                    // ID rows.
                    currentInfomodel.setImageUrl(fileUrl);
                    // 结算人姓名
                    String chName = data.getStringExtra("id_name");
                    // 身份证
                    String idNumber = data.getStringExtra("id_number");
                    String signDate = data.getStringExtra("sign_date");
                    // 身份证有效期
                    String expireDate = data.getStringExtra("expire_date");
                    if (TextUtils.isEmpty(chName) && TextUtils.isEmpty(idNumber)) {
                        if (TextUtils.isEmpty(signDate) && TextUtils.isEmpty(expireDate)) {
                            currentInfomodel.setInputContent(getString(R.string.operation_complete));
                        } else {
                            ocrIdCardBack = DataModelUtils.getItemModel(lists, "spinnerIdentityCardBack");
                            // 签发日期&有效期
                            if (!TextUtils.isEmpty(signDate)) {
                                // Only the dates that came back are converted and stored; a
                                // missing one keeps the row's previous value.
                                ocrIdCardBack.setSelectItemContent(DateUtils.getSignDate(signDate));
                            }
                            if (!TextUtils.isEmpty(expireDate)) {
                                ocrIdCardBack.setRangeSelectItemContent(DateUtils.getExpiryDate(expireDate));
                            }
                            ocrIdCardBack.setImageUrl(fileUrl);
                            ocrIdCardBack.setInputContent(getString(R.string.operation_complete));
                        }
                    } else {
                        if (!TextUtils.isEmpty(chName)) {
                            ocrSettleName = DataModelUtils.getItemModel(lists, "ocrSettleName");
                            if (ocrSettleName != null) {
                                ocrSettleName.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                                ocrSettleName.setInputContent(chName);
                                ocrSettleName.setImageUrl(fileUrl);
                            }
                        }
                        if (!TextUtils.isEmpty(idNumber)) {
                            ocrSettleCard = DataModelUtils.getItemModel(lists, "ocrSettleCard");
                            if (ocrSettleCard != null) {
                                ocrSettleCard.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                                ocrSettleCard.setInputContent(idNumber);
                                ocrSettleCard.setImageUrl(fileUrl);
                            }
                        }
                        // The front ID row must exist in this branch, since its lookup is used
                        // without a null check.
                        ocrIdCardFront = DataModelUtils.getItemModel(lists, "spinnerIdentityCardFront");
                        ocrIdCardFront.setImageUrl(fileUrl);
                        ocrIdCardFront.setInputContent(getString(R.string.operation_complete));
                    }
                    refreshView(false);
                    break;
            }
        }
    }

    /**
     * 证件照片填充
     * 开户许可证照片填充
     */
    private void fillCertificatePhoto() {
        // Called after OCR and on every type switch, so a recognized certificate path carries into
        // the newly built layout. With an empty path, only the redraw happens.
        MerchantsItemModel accountItem = DataModelUtils.getItemModel(lists, 11);
        if (accountItem != null && !TextUtils.isEmpty(albumCertificatePath)) {
            imageBase64 = albumCertificatePath;
            accountItem.setInputContent(albumCertificatePath);
            accountItem.setImageList(Arrays.asList(imageBase64));
        }
        MerchantsItemModel certificateItem = DataModelUtils.getItemModel(lists, 12);
        if (certificateItem != null && !TextUtils.isEmpty(albumCertificatePath)) {
            imageBase64 = albumCertificatePath;
            certificateItem.setRightImageContent(albumCertificatePath);
            openPermitData = imageBase64;
        }
        refreshView(false);
    }

    @Override
    public void onGetBankSuccess(ArrayList<TypeModel> bankList) {
        // 结算银行
        this.bankList = bankList;
        // Fills display names for codes already set, such as restored ones. The "spinnerBank" row
        // must exist here, while the debit row is optional.
        MerchantsItemModel itemModel = DataModelUtils.getItemModel(lists, "spinnerBank");
        if (!TextUtils.isEmpty(itemModel.getSelectItemCode())) {
            itemModel.setInputContent(DataModelUtils.getCodeName(this.bankList, itemModel.getSelectItemCode()));
            refreshView(false);
        }
        // 结算账户（对私）
        MerchantsItemModel debitItemModel = DataModelUtils.getItemModel(lists, "spinnerDebitBank");
        if (debitItemModel != null) {
            debitItemModel.setInputContent(DataModelUtils.getCodeName(this.bankList, debitItemModel.getSelectItemCode()));
            refreshView(false);
        }
    }

    private void gotoBankActivity(ArrayList<TypeModel> modelList) {
        // Both bank rows share `REQUEST_CODE_BANK`; `currentInfomodel` decides which row receives
        // the result.
        Intent intent = new Intent(getActivity(), BankSelectActivity.class);
        intent.putExtra("MerchantTradeType", modelList);
        intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_three_settle_bank_list));
        startActivityForResult(intent, REQUEST_CODE_BANK);
    }

    @Override
    public void onGetBankBranchSuccess(ArrayList<TypeModel> bankBranchList) {
        // The branch list is opened as soon as it arrives, so the tapped branch row is still
        // `currentInfomodel` when the result returns.
        Intent intent = new Intent(getActivity(), BankSelectActivity.class);
        intent.putExtra("MerchantTradeType", bankBranchList);
        intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_three_settle_bank_branch_list));
        startActivityForResult(intent, REQUEST_CODE_BANK_BRANCH);
    }

    @Override
    public void onServiceSuccess(String filePath) {
        // Counts finished uploads. When the count reaches `uploadCount`, the dialog closes and the
        // next page opens.
        uploadIndex++;
        if (uploadIndex == uploadCount) {
            DialogUtil.dismiss();
            startNextPage(orderNo);
        }
    }

    @Override
    public void onDownload(String fileName, Bitmap bitmap) {
        // Every download result closes the dialog, so with several downloads the first one to
        // finish closes it.
        DialogUtil.dismiss();
        if (bitmap == null) {
            System.out.println("图片下载失败");
            return;
        }
        System.out.println("fileName = " + fileName);
        try {
            // 命名策略
            File file = ImageUtil.createOCRFile("ocr_" + fileName + ".jpg", "agent/images");
            // 保存图片
            ImageUtil.saveBitmapFile(bitmap, file);
            // 业务结算类型一
            MerchantsItemModel modelImage2 = null;
            if (accountTypeIndex.equals(menuList.get(0).getDkey())) {
                modelImage2 = DataModelUtils.getItemModel(lists, 11);
                modelImage2.setInputContent(file.getPath());
            }
            // 业务结算类型二
            else if (accountTypeIndex.equals(menuList.get(1).getDkey())) {
                modelImage2 = DataModelUtils.getItemModel(lists, 11);
                modelImage2.setInputContent(file.getPath());
            }
            // 如果当前业务类型为对私结算（法人自己）
            else if (accountTypeIndex.equals(menuList.get(2).getDkey())) {
                modelImage2 = DataModelUtils.getItemModel(lists, 12);
                imageBase64 = file.getPath();
                if ("yhkzm".equals(fileName)) {
                    ownedBankData = file.getPath();
                    modelImage2.setLeftImageContent(file.getPath());
                } else if ("khxkz".equals(fileName)) {
                    openPermitData = file.getPath();
                    modelImage2.setRightImageContent(file.getPath());
                }
            }
            // 如果当前业务类型为对私结算（法人授权）
            else if (accountTypeIndex.equals(menuList.get(3).getDkey())) {
                imageBase64 = file.getPath();
                if ("jssqwts".equals(fileName)) {
                    modelImage2 = DataModelUtils.getItemModel(lists, "spinnerSettleAuthorization");
                    modelImage2.setImageUrl(imageBase64);
                    modelImage2.setInputContent(getString(R.string.operation_complete));
                } else if ("jsrsfzzm".equals(fileName)) {
                    imageBase64 = file.getPath();
                    modelImage2 = DataModelUtils.getItemModel(lists, "spinnerIdentityCardFront");
                    MerchantsItemModel modelSettleName = DataModelUtils.getItemModel(lists, "ocrSettleName");
                    MerchantsItemModel modelSettleCard = DataModelUtils.getItemModel(lists, "ocrSettleCard");
                    modelImage2.setImageUrl(imageBase64);
                    modelSettleName.setImageUrl(imageBase64);
                    modelSettleCard.setImageUrl(imageBase64);
                    modelImage2.setInputContent(getString(R.string.operation_complete));
                } else if ("jsrsfzfm".equals(fileName)) {
                    imageBase64 = file.getPath();
                    modelImage2 = DataModelUtils.getItemModel(lists, "spinnerIdentityCardBack");
                    modelImage2.setImageUrl(imageBase64);
                    modelImage2.setInputContent(getString(R.string.operation_complete));
                } else if ("yhkzm".equals(fileName)) {
                    modelImage2 = DataModelUtils.getItemModel(lists, 12);
                    ownedBankData = file.getPath();
                    modelImage2.setLeftImageContent(file.getPath());
                } else if ("khxkz".equals(fileName)) {
                    modelImage2 = DataModelUtils.getItemModel(lists, 12);
                    openPermitData = file.getPath();
                    modelImage2.setRightImageContent(file.getPath());
                }
            }
            // After routing, the chosen row's image URL is set to the saved path. An IOException
            // skips the update and is printed only in debug builds.
            modelImage2.setImageUrl(file.getPath());
            refreshView(false);
        } catch (IOException e) {
            if (CoreApplication.IS_DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String errInfo) {
        // Shows the error text and closes any open dialog; the form rows are left as they are.
        ToastUtils.show(getActivity(), errInfo);
        DialogUtil.dismiss();
    }

    @Override
    public void onDownloadError(String errInfo) {
        ToastUtils.show(getActivity(), errInfo);
        DialogUtil.dismiss();
    }

    @Override
    public void onResponseError(String errInfo) {
        // Delegates, so response errors behave the same as `onError`.
        onError(errInfo);
    }

    @Override
    public void onUploadError(String errInfo) {
        // Upload errors close the dialog without advancing `uploadIndex`, so the next page does
        // not open.
        ToastUtils.show(getActivity(), errInfo);
        DialogUtil.dismiss();
    }

    /**
     * 设置省市区三级联动
     *
     * @param title     标题
     * @param isCompany 是否是对公
     */
    private void getAddressSelect(String title, boolean isCompany) {
        // The address name fills both the content and the select content, and the code, as
        // "province-city", becomes the select code. The branch row on the same side is then
        // cleared.
        new CityPickerDialog(getActivity(), isCompany, (model) -> {
            currentInfomodel.setInputContent(model.getAddName());
            currentInfomodel.setSelectItemCode(model.getAddCode());
            currentInfomodel.setSelectItemContent(model.getAddName());
            clearBankBranch(commonInfo);
            refreshView(false);
        });
    }

    @Override
    public void onSuccess(String result) {
        // The response's order number replaces `orderNo` before any upload uses it.
        JSONObject jsonObject = JSONObject.parseObject(result);
        if (jsonObject != null) {
            orderNo = jsonObject.getString("orderNo");
            if (uploadImageInfo != null && !TextUtils.isEmpty(orderNo)) {
                // Uploads run on a pool thread. Each key's stored path is prepared by
                // `PhotoUtil.disposeImage` and sent under that key. If there is no upload map or
                // no order number, the dialog just closes and no next page opens.
                uploadCount = uploadImageInfo.size();
                uploadIndex = 0;
                PosThreadPoolUtil.getExecutor().execute(() -> {
                    for (String key : uploadImageInfo.keySet()) {
                        Object filePath = PhotoUtil.disposeImage(uploadImageInfo.getString(key));
                        upload(orderNo, key, filePath);
                    }
                });
            } else {
                DialogUtil.dismiss();
            }
        }
    }

    /**
     * 清除银行支行信息
     *
     * @param isCommon true:结算账户  false:结算账户（对私）
     */
    private void clearBankBranch(boolean isCommon) {
        MerchantsItemModel bankBranch;
        if (isCommon) {
            // The branch row for the chosen side must exist, because it is cleared without a null
            // check.
            bankBranch = DataModelUtils.getItemModel(lists, "spinnerBankBranch");
        } else {
            bankBranch = DataModelUtils.getItemModel(lists, "spinnerDebitBankBranch");
        }
        bankBranch.setSelectItemCode("");
        bankBranch.setInputContent("");
    }


    /**
     * 选择业务结算类型
     *
     * @param key AccountType
     */
    private void selectMerchantType(String key) {
        // Before the rebuild, every interface field of the current type-specific rows is removed
        // from the upload map. This keeps images from the previous layout from being uploaded.
        if (uploadImageInfo != null) {
            for (MerchantsItemModel model : lists) {
                if (!mutualList.contains(model) && model.getInterfaceFields() != null) {
                    for (Object field : model.getInterfaceFields()) {
                        uploadImageInfo.remove(field);
                    }
                }
            }
        }
        // Cleared and refilled in place, because the adapter and the divider hold this same list.
        // An unknown key leaves only the shared rows and keeps the previous `merchantType`.
        lists.clear();
        lists.addAll(mutualList);
        // 业务结算类型一
        if (key.equals(menuList.get(0).getDkey())) {
            merchantType = 1;
            lists.addAll(commonList);
        }
        // 业务结算类型二
        else if (key.equals(menuList.get(1).getDkey())) {
            merchantType = 1;
            lists.addAll(generalCommonList);
        }
        // 对私-法人自己
        else if (key.equals(menuList.get(2).getDkey())) {
            merchantType = 0;
            // 法人姓名
            ocrSettleName = DataModelUtils.getItemModel(personalLegalList, "inputSettleName");
            if (idCardInfo != null) {
                // A missing legal name prefills an empty string.
                ocrSettleName.setInputContent(TextUtils.isEmpty(idCardInfo.getString("legalNm")) ? "" : idCardInfo.getString("legalNm"));
            }
            lists.addAll(personalLegalList);
        }
        // 对私-法人授权
        else if (key.equals(menuList.get(3).getDkey())) {
            merchantType = 0;
            lists.addAll(personalUnincorporatedList);
        }
        fillCertificatePhoto();
        refreshView(false);
    }

    /**
     * 回显已保存的结算信息并下载相应图片
     */
    private void autoNextActivity() {
        // 获取业务结算类型
        accountTypeIndex = modelUtils.getAccountTypeIndex();
        // 根据业务结算类型来计算商户类型
        selectMerchantType(accountTypeIndex);
        // 获取结算账户信息
        modelUtils.getResponseInfoList(2, lists);
        // `selectMerchantType` must run first, so that `lists` holds the rows matching the saved
        // type before the saved response is copied into them. The selector then shows the menu
        // name for its restored code.
        MerchantsItemModel monthLimitModel = DataModelUtils.getItemModel(lists, "spinnerAccount");
        monthLimitModel.setInputContent(DataModelUtils.getCodeName(menuList, monthLimitModel.getSelectItemCode()));
        refreshView(false);
        // 下载图片
        downloadImageByMerchantType(accountTypeIndex);
    }

    /**
     * 根据商户类型下载图片，显示在相应页面
     *
     * @param key AccountType
     */
    private void downloadImageByMerchantType(String key) {
        // The requests are issued from a pool thread: one file for each of the first two types,
        // two for the third and five for the fourth. Each result arrives in `onDownload`.
        DialogUtil.showLoadingDialog();
        PosThreadPoolUtil.getExecutor().execute(() -> {
            // 业务结算类型一
            if (key.equals(menuList.get(0).getDkey())) {
                // 开户许可证
                mDownloadImagePresenter.download(orderNo, "khxkz");
            }
            // 业务结算类型二
            else if (key.equals(menuList.get(1).getDkey())) {
                // 开户许可证
                mDownloadImagePresenter.download(orderNo, "khxkz");
            }
            // 如果当前业务类型为对私结算（法人自己）
            else if (key.equals(menuList.get(2).getDkey())) {
                // 银行卡照片
                mDownloadImagePresenter.download(orderNo, "yhkzm");
                // 开户许可证
                mDownloadImagePresenter.download(orderNo, "khxkz");
            }
            // 如果当前业务类型为对私结算（法人授权）
            else if (key.equals(menuList.get(3).getDkey())) {
                // 结算人身份证正面
                mDownloadImagePresenter.download(orderNo, "jsrsfzzm");
                // 结算人身份证反面
                mDownloadImagePresenter.download(orderNo, "jsrsfzfm");
                // 结算授权书
                mDownloadImagePresenter.download(orderNo, "jssqwts");
                // 银行卡照片
                mDownloadImagePresenter.download(orderNo, "yhkzm");
                // 开户许可证
                mDownloadImagePresenter.download(orderNo, "khxkz");
            }
        });
    }

    /**
     * 开始下一页
     *
     * @param orderNo 订单号
     */
    private void startNextPage(String orderNo) {
        ((SettleInfoActivity) getActivity()).setOrderNo(2, orderNo);
        // The next screen receives the merchant type, the new-order flag and the order number. The
        // certification text and province are added only when they are non-empty.
        Intent intent = new Intent(getActivity(), CustomInfoActivity.class);
        intent.putExtra("merchant_type", merchantType);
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
     * 上传 电子协议
     *
     * @param orderNo  订单号
     * @param fileName 文件名称
     * @param filePath 文件路径
     */
    private void upload(String orderNo, String fileName, Object filePath) {
        L.d("上传" + fileName + "】图片");
        // The value prepared by `PhotoUtil.disposeImage` is cast to String here, so it must be a
        // String path.
        mUploadPresenter.uploadProtocols(orderNo, fileName, (String) filePath);
    }

}
