/*
 * Collects a settlement account for a merchant order as a list form (name, phone, bank card
 * number, bank, opening city, branch, card image), validates it, submits it and then uploads each
 * stored image before moving on. Every row is a MerchantsItemModel in itemModelList, shared with
 * the adapter, so pickers and activity results write into the model and then call updateView.
 * updateView reruns checkInfo silently only to enable or disable the button row. Submitting runs
 * checkInfo with toasts, merges the ID card JSON and sends the request. onSuccess takes the
 * returned orderNo and uploads each entry of uploadImageInfo on a pool thread, and
 * onServiceSuccess opens the next page once every upload has reported success. Outside
 * new-commercial mode, onCreateView first prefills the rows, codes and bank card image from
 * earlier data through autoNextActivity.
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
import pellevik.svnt.com.agents.utils.CommonUtils;
import pellevik.svnt.com.agents.utils.DataModelUtils;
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
 * Acts as the callback target for all four presenters it creates, so bank lists, submit results,
 * upload results and image downloads all come back into this fragment.
 */
public class SettleSmallMicroFragment extends BaseFragment
        implements IBankPresenter.CallBack, ISettleCompanyPresenter.CallBack,IElectronicProtocolPresenter.CallBack,IDownloadImagePresenter.CallBack{

    /**
     * Used as the log tag when startNextPage logs the order number in debug builds.
     */
    public final static String TAG = "SettleSmallMicroFragment";
    private View view;

    private static final int CAPTURE_POSITION = 0;
    private static final int ALBUM_POSITION = 1;
    /**
     * Its results come back through onDownload and onDownloadError.
     */
    private IDownloadImagePresenter mDownloadImagePresenter;

    /**
     * 新商圈模式
     */
    private boolean mNewCommercial;
    /**
     * The province and city codes are the two halves of a "province-city" code from the city
     * picker or the prefilled city row, and with mBankCode all three must be set before a branch
     * lookup is allowed.
     */
    private String mCityCode;
    private String mProvinceCode;
    /**
     * Set from the bank picker result or the prefilled bank row, and a new bank clears the branch
     * row because branches depend on the bank.
     */
    private String mBankCode;
    private String mBankBranchCode;
    private String mBankBranchName;

    private RecyclerView mListView;
    /**
     * The same list instance is handed to the adapter and the divider, so edits to a model show
     * after the next notify call.
     */
    private List<MerchantsItemModel> itemModelList;
    private MerchantsEntryAdapter mAdapter;
    /**
     * The row last clicked; activity results and picker callbacks write into it, so each result
     * lands in the row that started it.
     */
    private MerchantsItemModel currentInfomodel;
    /**
     * jsonObject is rebuilt on every checkInfo call; idCardInfo comes from the certification_info
     * argument and is merged into the request on submit and used to check the name.
     */
    private JSONObject jsonObject, idCardInfo;
    private String certificationInfo;//身份证扫描结果
    /**
     * 2 when the small-micro radio holds its first option's key and 3 otherwise, and it is passed
     * on as merchant_type to the next page.
     */
    private int merchantType;

    private IBankPresenter bankPresenter;
    private ISettleCompanyPresenter mPresenter;
    private IElectronicProtocolPresenter mUploadPresenter;

    //输入框OCR路径
    private PhotoBean mPhotoBean = new PhotoBean();
    private String capturePath;
    /**
     * Request codes matched in onActivityResult for a camera shot and an album pick, whose paths
     * fill the current row.
     */
    private static final int REQUEST_SINGLE_PICTURE_CAPTURE = 104;
    private static final int REQUEST_SINGLE_PICTURE_ALBUM = 105;
    private String albumPath;
    /**
     * Maps a field code to an image path; onCreateView seeds it with the ID card images, checkInfo
     * adds each type-11 row, and onSuccess uploads every entry.
     */
    private JSONObject uploadImageInfo = new JSONObject();
    /**
     * Despite its name it holds the last chosen file path, which becomes the one-entry image list
     * of the row.
     */
    private String imageBase64;
    /** 开户行对应可开户的支行 */
    private static final int REQUEST_CODE_BANK_BRANCH = 103;
    /**
     * Starts from the arguments and is replaced by the orderNo in the submit response, which is
     * then used for uploads and the next page.
     */
    private String orderNo;
    /**
     * Empty until onGetBankSuccess fills it; a bank row click with an empty list only fetches it
     * again.
     */
    private ArrayList<TypeModel> bankList = new ArrayList<>();
    private static final int REQUEST_CODE_BANK = 101;
    /**
     * uploadCount is the number of map entries and uploadIndex counts upload successes; with three
     * images, the third success opens the next page.
     */
    private int uploadCount = 0;
    private int uploadIndex = 0;
    /**
     * Packs the arguments under the same keys that onCreateView reads back.
     */
    public static SettleSmallMicroFragment getInstance(String certificationInfo, boolean newCommercial,String orderNo) {
        SettleSmallMicroFragment fragment = new SettleSmallMicroFragment();
        Bundle bundle = new Bundle();
//传身份证信息
        bundle.putString("certification_info", certificationInfo);
        bundle.putBoolean("NEW_COMMERCIAL",newCommercial);
        bundle.putString("orderNo",orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Closes any progress dialog still open when the view is built.
        DialogUtil.dismiss();
        if (getArguments() != null) {
            certificationInfo = getArguments().getString("certification_info");
            mNewCommercial = getArguments().getBoolean("NEW_COMMERCIAL");
            orderNo = getArguments().getString("orderNo");
            L.d("接收到参数：" + certificationInfo);
            if (!TextUtils.isEmpty(certificationInfo)) {
                // parseObject returns null for input it reads as empty, hence the null check that
                // follows.
                idCardInfo = JSONObject.parseObject(certificationInfo);
                if (idCardInfo != null) {
                    // A fresh map, so only this ID card's images are queued before the form adds
                    // its own.
                    uploadImageInfo = new JSONObject();
                    //上传身份证图片
                    String frsfzzm = idCardInfo.getString("frsfzzm");
                        uploadImageInfo.put("frsfzzm", frsfzzm);
                    String frsfzfm = idCardInfo.getString("frsfzfm");
                        uploadImageInfo.put("frsfzfm", frsfzfm);
                    String scsfzzm = idCardInfo.getString("scsfzzm");
                    // The third image key is stored only when the card JSON holds a non-empty
                    // value for it.
                    if(!TextUtils.isEmpty(scsfzzm)){
                        uploadImageInfo.put("scsfzzm",scsfzzm);
                    }
                    L.d("身份证图片处理完成：" + idCardInfo);
                    // The name row can only be prefilled once the list exists; it takes legalNm,
                    // or an empty string when the card has none.
                    if (itemModelList != null) {
                        DataModelUtils.getItemModel(itemModelList, "inputName").setInputContent(TextUtils.isEmpty(idCardInfo.getString("legalNm")) ? "" : idCardInfo.getString("legalNm"));
                    }
                }
            }
            // Outside new-commercial mode the form is prefilled from earlier data, which needs
            // itemModelList already built.
            if(!mNewCommercial){
                autoNextActivity();
            }
        }
        return view;
    }

    @Override
    protected void init(View view) {
        // The presenters are created before the list so the bank request at the end has somewhere
        // to report to.
        mPresenter = new SettleCompanyPresenter(getActivity(), this);
        bankPresenter = new BankPresenter(getActivity(), this);
        mUploadPresenter = new ElectronicProtocolPresenter(getContext(), this);

        mDownloadImagePresenter = new DownloadImagePresenter(this);

        // The root view is stored first because initListView looks the RecyclerView up through it,
        // and the list must exist before initListener and initData use the adapter and rows.
        this.view = view;
        initListView();
        initListener();
        initData();
        // Fetched up front so a prefilled bank code can be turned into its name in
        // onGetBankSuccess.
        bankPresenter.getBankType();
    }

    /**
     * Fixes the trade type text, disables the left radio option, refreshes the whole list and then
     * derives merchantType from the radio code.
     */
    private void initData(){
        MerchantsItemModel itemModel =  DataModelUtils.getItemModel(itemModelList,"spinnerTradeType");
        MerchantsItemModel itemModel1 = DataModelUtils.getItemModel(itemModelList,"radiogroupSmallMicroType");
        itemModel.setInputContent(getString(R.string.company_personal_legal));
        itemModel1.setGroupLeftDisabled(true);
        updateView(false);
        // A radio code equal to the first option's key gives type 2; any other code gives 3.
        if(itemModel1.getRadioCode().equals(itemModel1.getRadioList().get(0).getDkey())){
            merchantType = 2;
        }else{
            merchantType = 3;
        }
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment's container does not size this root.
        return inflater.inflate(R.layout.fragment_settle_small_micro, null);
    }

    //init
    private void initListView() {
        mListView = view.findViewById(R.id.listview);
        // DataModelUtils builds the rows for this form; the adapter and divider below both take
        // this same list.
        itemModelList = new DataModelUtils(getActivity()).getSettleSmallMicroList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mAdapter = new MerchantsEntryAdapter(itemModelList);
        mListView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(2);
        mListView.addItemDecoration(new RecycleViewDivider(itemModelList));
    }

    private void initListener() {
        // Keeps merchantType in step with the radio switch: checked gives 2, unchecked gives 3.
        mAdapter.setOnItemCheckedListener((item, isChecked) -> {
            if (isChecked) {
                merchantType = 2;
            } else {
                merchantType = 3;
            }
        });
        // Each edit refreshes only the button row, so typing does not rebind the whole list.
        mAdapter.setOnItemOperationListener((position, value) -> updateView(true));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against clicks on positions past the model list, such as adapter footers.
                if (position < itemModelList.size()) {
                    // Remembered so the activity result or dialog started below writes back into
                    // this row.
                    currentInfomodel = itemModelList.get(position);
                    switch (currentInfomodel.getItemType()) {
                        // On type 3 rows only the icon starts the OCR page, with request code 263
                        // that onActivityResult handles.
                        case 3:
                            if (R.id.iv_icon == view.getId()) {
                                CommonOcrActivity.startActivity(SettleSmallMicroFragment.this, 263);
                            }
                            break;
                        // On type 11 rows any child tap starts the same OCR page.
                        case 11:
                            CommonOcrActivity.startActivity(SettleSmallMicroFragment.this, 263);
                            break;
                        case 4:
                            String item = currentInfomodel.getItem();
                            if (!TextUtils.isEmpty(item)) {
                                if (item.equals("spinnerBank")) {
                                    // When the list is still empty the click only requests it;
                                    // onGetBankSuccess stores it without opening the picker, so a
                                    // later tap opens it.
                                    if (bankList.size() > 0) {
                                        gotoBankActivity(bankList);
                                    } else {
                                        bankPresenter.getBankType();
                                    }
                                } else if (item.equals("spinnerCity")) {
                                    getAddressSelect(Util.getResourceString(getActivity(), R.string.open_account_city),true);
                                } else if (item.equals("spinnerBankBranch")) {
                                    // A branch lookup needs province, city and bank codes, all set
                                    // by earlier picks; the list it returns opens the picker in
                                    // onGetBankBranchSuccess.
                                    if (TextUtils.isEmpty(mProvinceCode) || TextUtils.isEmpty(mCityCode) || TextUtils.isEmpty(mBankCode)) {
                                        T.showNormalShort(getActivity(), "请先输入银行名称和开区地区名称！");
                                    } else {
                                        bankPresenter.getBankBranchType(mProvinceCode, mCityCode, mBankCode);
                                    }
                                }else if (item.equals("spinnerAccount")) {
                                    // The options come from the row's own spinner data, and the
                                    // chosen option's value becomes the row text.
                                    List<TypeModel> itemModelList = currentInfomodel.getInitSpinnerData();
                                    DialogUtil.showBottomDialog(itemModelList, new DialogUtil.SelectDialogListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            currentInfomodel.setInputContent(itemModelList.get(position).getDvalue());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                            break;
                        // The button row, whose tap runs the full check and submit.
                        case 13:
                            submit();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 刷新页面
     *
     * @param isRefreshSingle true 刷新单条数据
     */
    private void updateView(boolean isRefreshSingle) {

        // The button is enabled only when a silent checkInfo run passes; that run also rebuilds
        // jsonObject and adds to uploadImageInfo.
        MerchantsItemModel model = DataModelUtils.getItemModel(itemModelList, "Button");
        if (model != null) {
            if (checkInfo(false)) {
                model.setUsable(true);
            } else {
                model.setUsable(false);
            }
        }

        // RecyclerView rejects notify calls while it computes layout, so refreshing is skipped
        // then or while scrolling; the models are still updated and show on the next bind.
        if (mListView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || mListView.isComputingLayout()) {
            return;
        }
        // Single mode rebinds only the button row found by its item key.
        if (isRefreshSingle) {
            int position = DataModelUtils.getItemPosition(itemModelList, "Button");
            mAdapter.notifyItemChanged(position);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 检查信息
     *
     * @param isToastShow true 显示土司提示
     * @return
     */
    private boolean checkInfo(boolean isToastShow) {
        // A new object on each call, so a field missing from the current rows cannot linger from
        // an earlier pass.
        jsonObject = new JSONObject();
        if (itemModelList != null) {
            for (int i = 0; i < itemModelList.size(); i++) {
                MerchantsItemModel model = itemModelList.get(i);
                switch (model.getItemType()) {

                    // An empty radio row is set to its first option before its code is written, so
                    // the request always has a value.
                    case 7:
                        if (TextUtils.isEmpty(model.getRadioCode())) {
                            model.setRadioCode(model.getRadioList().get(0).getDkey());
                            model.setRadioContent(model.getRadioList().get(0).getDvalue());
                        }
                        jsonObject.put(model.getInterfaceFields().get(0), model.getRadioCode());
                        break;
                    // An empty text row always fails; length, name and phone checks only fail in
                    // toast mode, so with a minimum of 11, "123" passes the silent run but fails
                    // on submit.
                    case 2:
                        if (TextUtils.isEmpty(model.getInputContent())) {
                            return false;
                        }
                        if (model.getInputContent().length() < model.getMinLength() && isToastShow) {
                            T.showNormalShort(mContext, model.getLeftLable() + "最少长度为" + model.getMinLength() + "位");
                            return false;
                        }
                        // In toast mode the typed name must equal legalNm from the ID card; only
                        // the name and phone rows are written to the request.
                        if (model.getItem().equals("inputName")) {
                            if (isToastShow && !model.getInputContent().equals(idCardInfo.getString("legalNm"))) {
                                T.showNormalShort(mContext, mContext.getString(R.string.error_name_same));
                                return false;
                            }
                            jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                        } else if (model.getItem().equals("input_telphone_no")) {
                            if (!RxRegTool.isMobileSimple(model.getInputContent()) && isToastShow) {
                                T.showNormalShort(mContext, "手机号码输入有误");
                                return false;
                            }
                            jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                        }
                        break;
                    // Card number rows follow the same empty and length rules, and only
                    // spinnerOwnBankCard is written to the request.
                    case 3:
                        if (TextUtils.isEmpty(model.getInputContent())) {
                            return false;
                        }
                        if (model.getInputContent().length() < model.getMinLength() && isToastShow) {
                            T.showNormalShort(mContext, model.getLeftLable() + "最少长度为" + model.getMinLength() + "位");
                            return false;
                        }
                        if (model.getItem().equals("spinnerOwnBankCard")) {
                            jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                        }
                        break;
                    case 4:
                        if (TextUtils.isEmpty(model.getInputContent())) {
                            return false;
                        }
                        // The bank row sends its selected code, not the bank name shown.
                        if (model.getItem().equals("spinnerBank")) {
                            jsonObject.put(model.getInterfaceFields().get(0), model.getSelectItemCode());
                        } else if (model.getItem().equals("spinnerCity")) {
                            // When the text holds "-", a code such as "110000-110100" is split
                            // into province code (field 0) and city code (field 1).
                            if (model.getInputContent().contains("-")) {
                                String code = model.getSelectItemCode();
                                String[] str = code.split("-");
                                jsonObject.put(model.getInterfaceFields().get(0), str[0]);
                                jsonObject.put(model.getInterfaceFields().get(1), str[1]);
                            }
                            // Field 2 gets the full text; for "A-B" fields 3 and 4 get "A" and
                            // "B", and "A" is kept as provinceName for the next page.
                            String add = model.getInputContent();
                            jsonObject.put(model.getInterfaceFields().get(2), add);
                            if (add.contains("-")) {
                                String[] adds = add.split("-");
                                provinceName = adds[0];
                                jsonObject.put(model.getInterfaceFields().get(3), adds[0]);
                                jsonObject.put(model.getInterfaceFields().get(4), adds[1]);
                            }
                        } else if (model.getItem().equals("spinnerBankBranch")) {
                            // The branch row writes its code to field 0 and its name to field 2.
                            jsonObject.put(model.getInterfaceFields().get(0), model.getSelectItemCode());
                            jsonObject.put(model.getInterfaceFields().get(2), model.getInputContent());
                        }
                        break;
                    case 11:
                        if (TextUtils.isEmpty(model.getInputContent())) {
                            return false;
                        }
                        // Image rows add their path to the upload map under field 0; putting the
                        // same key again replaces it, so repeated checks do not add entries.
                        String picturePath = model.getInputContent();
                        uploadImageInfo.put(model.getInterfaceFields().get(0),picturePath);
                        break;
                    default:
                        break;
                }
            }
        }
        // Reached only when no row failed.
        return true;
    }

    private void submit() {
        if (checkInfo(true)) {
            // The request gets the ID card fields on top of the form fields.
            jsonObject = CommonUtils.combineJson(jsonObject, idCardInfo);
            if(!TextUtils.isEmpty(orderNo))
            {
                // The order number is sent only when one is already known.
                jsonObject.put("orderNo",orderNo);
            }
            // mercNature is fixed at 4 and the presenter is called with 2 for this form.
            jsonObject.put("mercNature",4);
            mPresenter.submitSettleCompany(2, jsonObject);
        }
    }

    /**
     * 处理返回数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            String resultJson = "";
            if (data != null) {
                // result_data is read only by the OCR case; an intent without it leaves an empty
                // string.
                resultJson = data.getStringExtra("result_data");
            }
            switch (requestCode) {
                // The picker returns name and code; the branch row is cleared because a branch
                // chosen for another bank no longer fits.
                case REQUEST_CODE_BANK: /** 获取开户行，返回银行代码 */
                    String bankName = data.getStringExtra("MerchantTradeTypeName");
                    mBankCode = data.getStringExtra("MerchantTradeTypeKey");
                    currentInfomodel.setInputContent(bankName);
                    currentInfomodel.setSelectItemCode(mBankCode);
                    MerchantsItemModel model = DataModelUtils.getItemModel(itemModelList, "spinnerBankBranch");
                    model.setSelectItemCode("");
                    model.setInputContent("");
                    updateView(false);
                    break;
                case REQUEST_CODE_BANK_BRANCH:
                    mBankBranchName = data.getStringExtra("MerchantTradeTypeName");
                    mBankBranchCode = data.getStringExtra("MerchantTradeTypeKey");
                    LogUtil.d("【THREE】结算银行支行：" + mBankBranchCode + ", " + mBankBranchName);
                    // The branch name is shown and its code kept for checkInfo.
                    currentInfomodel.setInputContent(mBankBranchName);
                    currentInfomodel.setSelectItemCode(mBankBranchCode);
                    updateView(false);
                    break;
                case REQUEST_SINGLE_PICTURE_CAPTURE:
                    // The camera path comes from mPhotoBean and becomes both the row text and its
                    // one-entry image list.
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
                    // The album path is resolved from the returned intent; an empty path shows a
                    // retry toast.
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
                // Result of the bank card OCR page started with request code 263. The card number,
                // without spaces, fills the card field, and the OCR image goes to the first item
                // of type 11.
                case 263: //银行卡识别
                    BankCardBean bankCardBean = RecognizeModelUtils.getBankCardBean(resultJson);
                    MerchantsItemModel bankNumItemModel = DataModelUtils.getItemModel(itemModelList, "spinnerOwnBankCard");
                    // Spaces are removed, so "6222 0000" becomes "62220000", and the row is
                    // switched to number input.
                    bankNumItemModel.setInputContent(bankCardBean.getBankCardNumber().replace(" ", ""));
                    bankNumItemModel.setItemModelInputPattern(ItemModelInputPattern.NUMBER);
                    //处理图片
                    MerchantsItemModel bankImageItem = DataModelUtils.getItemModel(itemModelList, 11);
                    // The OCR image is used only when a path came back.
                    albumPath = bankCardBean.getOcrPath();
                    if (!TextUtils.isEmpty(albumPath)) {
                        imageBase64 = albumPath;
                        bankImageItem.setInputContent(albumPath);
                        bankImageItem.setImageList(Arrays.asList(imageBase64));
                    }
                    // One full refresh covers both the card number row and the image row.
                    updateView(false);
                    break;
            }
        }
    }

    /*获取开户行列表*/
    @Override
    public void onGetBankSuccess(ArrayList<TypeModel> list) {
        // The list is cached for later bank clicks.
        bankList = list;
        MerchantsItemModel model = DataModelUtils.getItemModel(itemModelList, "spinnerBank");
        // A bank code prefilled before the list arrived gets its display name here.
        if (!TextUtils.isEmpty(model.getSelectItemCode())) {
            model.setInputContent(DataModelUtils.getCodeName(bankList, model.getSelectItemCode()));
            updateView(false);
        }
    }

    /**跳转银行列表页面*/
    private void gotoBankActivity(ArrayList<TypeModel> list) {
        // The picker gets the bank list and a title, and returns name and key under
        // MerchantTradeTypeName and MerchantTradeTypeKey.
        Intent intent = new Intent(getActivity(), BankSelectActivity.class);
        intent.putExtra("MerchantTradeType", list);
        intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_three_settle_bank_list));
        startActivityForResult(intent, REQUEST_CODE_BANK);
    }

    /*获取支行信息*/
    @Override
    public void onGetBankBranchSuccess(ArrayList<TypeModel> list) {
        // The same picker is reused for branches with a different title and request code, opened
        // as soon as the branch list arrives.
        Intent intent = new Intent(getActivity(), BankSelectActivity.class);
        intent.putExtra("MerchantTradeType", list);
        intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_three_settle_bank_branch_list));
        startActivityForResult(intent, REQUEST_CODE_BANK_BRANCH);
    }

    /*提交申请*/
    @Override
    public void onSuccess(String result) {
        // The response must carry orderNo for uploads to start.
        JSONObject jsonObject1 = JSONObject.parseObject(result);
        if(jsonObject1!=null){
            orderNo = jsonObject1.getString("orderNo");
            if(uploadImageInfo!=null&&!TextUtils.isEmpty(orderNo)){
                // The count is set before the task starts, so onServiceSuccess has its target
                // before any upload can report back.
                uploadCount = uploadImageInfo.size();
                uploadIndex = 0;
                // Uploads run on a pool thread, and each one passes the stored path through
                // PhotoUtil.disposeImage first.
                PosThreadPoolUtil.getExecutor().execute(()->{
                    for (String key : uploadImageInfo.keySet()) {
                        upload(orderNo, key, PhotoUtil.disposeImage(uploadImageInfo.getString(key)));
                    }
                });
            }else{
                // Without an order number or images only the dialog is closed, and no next page
                // opens.
                DialogUtil.dismiss();
            }
        }
    }

    /*城市选择*/
    private void getAddressSelect(String title,boolean showDistrict) {
        // The picker returns a name and a "province-city" code, which is stored on the row and
        // split into the province and city codes.
        new CityPickerDialog(getActivity(), showDistrict,address -> {
            currentInfomodel.setInputContent(address.getAddName());
            currentInfomodel.setSelectItemCode(address.getAddCode());
            currentInfomodel.setSelectItemContent(address.getAddName());
            String code = address.getAddCode();
            String[] codes = code.split("-");
            mProvinceCode = codes[0];
            mCityCode = codes[1];
            //如果城市更改，则清空银行支行数据
            MerchantsItemModel model = DataModelUtils.getItemModel(itemModelList, "spinnerBankBranch");
            model.setSelectItemCode("");
            model.setInputContent("");
            updateView(false);
        });
    }


    /**json解析*/
    private void autoNextActivity() {
        // Fills the rows from earlier saved data before the codes below are read from them.
        new DataModelUtils(mContext).getResponseInfoList(2, itemModelList);
        MerchantsItemModel itemModel = DataModelUtils.getItemModel(itemModelList, "radiogroupSmallMicroType");
        // merchantType is derived the same way as in initData: first option's key gives 2,
        // otherwise 3.
        if(itemModel.getRadioCode().equals(itemModel.getRadioList().get(0).getDkey())){
            merchantType = 2;
        }else{
            merchantType = 3;
        }
        // Recovers the bank, province and city codes from the prefilled rows so a branch lookup
        // works without picking them again.
        MerchantsItemModel model = DataModelUtils.getItemModel(itemModelList, "spinnerBank");
        if (model != null) {
            mBankCode = model.getSelectItemCode();
        }
        MerchantsItemModel cityModel = DataModelUtils.getItemModel(itemModelList, "spinnerCity");
        if (cityModel != null && !TextUtils.isEmpty(cityModel.getSelectItemCode()) && cityModel.getSelectItemCode().contains("-")) {
            String[] codes = cityModel.getSelectItemCode().split("-");
            mProvinceCode = codes[0];
            mCityCode = codes[1];
        }
        // The downloaded image arrives later in onDownload, which refreshes the list again.
        downloadImageByMerchantType(itemModel);
        updateView(false);
    }

    /*根据商户类型下载对应图片*/
    private void downloadImageByMerchantType(MerchantsItemModel itemModel){
        //下载银行卡正面照
        if(!itemModel.getRadioCode().equals(itemModel.getRadioList().get(0).getDkey())){
            // Only when the radio holds something other than its first option is the image under
            // key "yhkzm" downloaded for this order.
            mDownloadImagePresenter.download(orderNo, "yhkzm");
        }


    }

    /*跳转下一activity*/
    private void startNextPage(String orderNo ) {
        ((SettleInfoActivity)getActivity()).setOrderNo(4,orderNo);
        // Before this, the host activity, which must be a SettleInfoActivity, gets the order
        // number; the next page receives type, mode, the small-micro flag and the order number.
        Intent intent = new Intent(getActivity(), CustomInfoActivity.class);
        intent.putExtra("merchant_type", merchantType);
        intent.putExtra("NEW_COMMERCIAL",mNewCommercial);
        intent.putExtra("IS_SMALL_MICRO",true);
        intent.putExtra("orderNo",orderNo);
        if(CoreApplication.IS_DEBUG){
            L.i(TAG,orderNo);
        }
        // The ID card data and province name are passed on only when present; provinceName comes
        // from the last checkInfo run.
        if(!TextUtils.isEmpty(certificationInfo)){
            intent.putExtra("certification_info",certificationInfo);
        }
        if (!TextUtils.isEmpty(provinceName)) {
            intent.putExtra("provinceName",provinceName);
        }
        startActivity(intent);
    }

    private void upload(String orderNo, String fileCode, Object image) {
        L.d("上传" + fileCode + "】图片");
        // Runs on the pool thread from onSuccess; the image argument must be a String.
        mUploadPresenter.uploadProtocols(orderNo, fileCode, (String) image);
    }


    /**
     * Each success adds one; when the count reaches uploadCount the dialog closes and the next
     * page opens, so with a failed upload the count stays short and no page opens.
     */
    @Override
    public void onServiceSuccess(String result) {
        //协议上传成功
        uploadIndex++;
        if(uploadIndex == uploadCount){
            DialogUtil.dismiss();
            startNextPage(orderNo);
        }

    }

    @Override
    public void onDownload(String fileKey, Bitmap bitmap) {
        // A failed download only logs and leaves the rows unchanged.
        if (bitmap == null) {
            System.out.println("图片下载失败");
            return;
        }
        System.out.println("fileName = " + fileKey);
        try {
            // The bitmap is saved as "ocr_" plus the key plus ".jpg" under agent/images.
            File file = ImageUtil.createOCRFile("ocr_" + fileKey + ".jpg", "agent/images");
            ImageUtil.saveBitmapFile(bitmap, file);
            MerchantsItemModel model = DataModelUtils.getItemModel(itemModelList, "radiogroupSmallMicroType");
            // The saved path goes into the first type-11 row only when the radio holds something
            // other than its first option, matching when the download was started.
            if(!model.getRadioCode().equals(model.getRadioList().get(0).getDkey())){
                 DataModelUtils.getItemModel(itemModelList, 11).setInputContent(file.getPath());
            }
            updateView(false);
        } catch (IOException e) {
            // A failed save is dropped and the stack trace is printed only in debug builds.
            if (CoreApplication.IS_DEBUG) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(String errorInfo) {
        // Presenter errors are toasted and the progress dialog is closed.
        ToastUtils.show(getActivity(), errorInfo);
        DialogUtil.dismiss();
    }

    @Override
    public void onDownloadError(String errorInfo) {
        ToastUtils.show(getActivity(), errorInfo);
        DialogUtil.dismiss();
    }

    @Override
    public void onResponseError(String errorInfo) {
        // Response errors take the same path as onError.
        onError(errorInfo);
    }

    @Override
    public void onUploadError(String errorInfo) {
        // An upload error closes the dialog; uploadIndex stops short of uploadCount, so the next
        // page is not opened.
        ToastUtils.show(getActivity(), errorInfo);
        DialogUtil.dismiss();
    }
    /**
     * The province part of the city text, set in checkInfo; the empty default makes startNextPage
     * skip the extra.
     */
    private String provinceName = "";
}
