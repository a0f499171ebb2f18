/*
 * Runs one step of a merchant onboarding form that collects settlement-account data: account type,
 * card number, holder name and ID number, ID validity dates, opening region, bank, bank branch and
 * a starting amount. Photos taken in the camera screen are compressed, Base64-encoded and uploaded
 * through the presenter on a pool thread, while OCR fills the card and ID fields from the same
 * shots. Pickers are started for a result and land in onActivityResult by request code. Upload
 * outcomes arrive through the setUpload*Result callbacks and are kept in SpMerchantManager, which
 * initViewData reads back to refill the form and checkData reads to gate submission. The OCR
 * access token is requested in onViewCreated, and every camera launch waits for it through
 * checkTokenStatus.
 */
package pellevik.svnt.com.agents.merchant.view.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantTypeModel;
import pellevik.svnt.com.agents.merchant.presenter.MerThreePresenter;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerThreePresenter;
import pellevik.svnt.com.agents.merchant.utils.BitmapUtils;
import pellevik.svnt.com.agents.merchant.utils.CheckBankCard;
import pellevik.svnt.com.agents.merchant.utils.DialogUtil;
import pellevik.svnt.com.agents.merchant.utils.FileUtil;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.utils.PosThreadPoolUtil;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.merchant.view.activity.MerchantAddressSelectActivity;
import pellevik.svnt.com.agents.merchant.view.activity.MerchantDataSelectActivity;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantThreeFragment;
import pellevik.svnt.com.agents.merchant.view.service.RecognizeService;
import pellevik.svnt.com.agents.merchant.view.widget.CancelEditText;
import pellevik.svnt.com.agents.merchant.view.widget.ConfirmDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.jakewharton.rxbinding2.view.RxView;
import com.gartevik.corelib.utils.T;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Implements the view interface that the presenter calls back into and reads the form through; the
 * hosting screen supplies back and next navigation through setOnButtonClick.
 */
public class MerchantThreeFragment extends Fragment implements IMerchantThreeFragment {
    /**
     * These three constants fill the first, second and fourth arguments of each uploadImage call;
     * a per-image tag and the order number complete the request.
     */
    private static final String IMAGE_SERVICE_ID = "apiUploadElectImagesService";//图片上传接口
    private static final String IMAGE_OPER_TYPE = "upload";//图片上传标识
    private static final String IMAGE_FILE_LAST = "jpg";//图片类型后缀

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so every value
     * must stay distinct.
     */
    private static final int REQUEST_CODE_SETTLE = 1;
    private static final int REQUEST_CODE_BANK = 2;
    private static final int REQUEST_CODE_ADDRESS = 3;
    private static final int REQUEST_CODE_BANK_BRANCH = 4;
    /**
     * The two ID-card camera codes and the card camera code are the only results that trigger an
     * upload and OCR.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    private static final int REQUEST_CODE_BANKCARD = 111;

    /**
     * Reassigned in onViewCreated, and the presenter is built with that later value.
     */
    private Context mContext = getActivity();
    /**
     * Created in onViewCreated, which runs after onCreateView, so the click handlers bound in
     * initData reach the presenter only once the view exists.
     */
    private IMerThreePresenter mIMerThreePresenter;
    /**
     * Supplied by the host; every use is null-checked, so with no listener the back button and
     * toNextFragment do nothing.
     */
    private OnButtonClick mOnButtonClick;
    private Button mButtonNext;
    private Button mButtonBack;

    private RelativeLayout mLayoutImageBank;
    private RelativeLayout mLayoutImageIDHead;
    private RelativeLayout mLayoutImageIDTail;
    private RelativeLayout mLayoutIdStart;
    private RelativeLayout mLayoutIdEnd;
    private RelativeLayout mLayoutBank;
    private RelativeLayout mLayoutAddress;
    private RelativeLayout mLayoutBankBranch;
    private RelativeLayout mLayoutSettleType;//结算户类型
    private TextView mTextSettleType;
    private TextView mTextResultBank;//营业执照上传结果
    private TextView mTextResultIDHead;//身份证正面上传结果
    private TextView mTextResultIDTail;//身份证反面上传结果
    private TextView mTextIdStart;//身份证起始时间结果
    private TextView mTextIdEnd;//身份证结束时间结果
    private TextView mTextBank;//结算银行结果
    private TextView mTextAddress;//开户地区
    private TextView mTextBankBranch;//开户银行支行
    private CancelEditText mEditBank;//结算账号
    private CancelEditText mEditIDName;//结算人姓名
    private CancelEditText mEditIDCode;//结算人身份证
    private CancelEditText mEditStartCash;//起始金额

    /**
     * Hold the most recent OCR results; submission reads the edit texts through the getters, so
     * manual edits made after OCR are what count.
     */
    private String mStringBank;//结算卡号
    private String mStringSettleName;//结算人姓名
    private String mStringSettleNumber;//结算人身份证号

    /**
     * Codes and names come from the picker results or from SpMerchantManager in initViewData; the
     * getters hand them to the presenter.
     */
    private String mSettleTypeCode;
    private String mSettleTypeName;
    private String mBankName;
    private String mProvinceCode;
    private String mProvinceName;
    private String mCityCode;
    private String mCityName;
    private String mBankCode;
    private String mBankBranchCode;
    private String mBankBranchName;

    private ImageView mImageBank;
    private ImageView mImageIdName;
    private ImageView mImageIdCode;


    /**
     * Base64 text of each compressed photo, written on a pool thread just before that photo is
     * uploaded.
     */
    private String mImageByteBank;
    private String mImageByteIDHead;
    private String mImageByteIDTail;
    private String mAddress;

    /**
     * Set only by the token callback in initAccessToken; checkTokenStatus reports it and blocks
     * camera launches until it is true.
     */
    private boolean hasGotToken = false;

    /**
     * Posts token retries on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept as a single field so onDestroyView can remove the exact instance that checkTokenStatus
     * posted.
     */
    private final Runnable mTokenRetry = this::initAccessToken;

    /**
     * Refreshed from SpMerchantManager right before each upload so the photo is filed under the
     * current order number.
     */
    private String OrderNo = "";

    /**
     * onCreateView has already bound the views by now; the presenter is built here and the token
     * request starts at once, so it is usually ready before the first photo tap.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        mIMerThreePresenter = new MerThreePresenter(mContext, this);
        initAccessToken();
    }

    @Override
    public void onDestroyView() {
        // Drops any pending token retry so initAccessToken doesn't run against a destroyed view.
        mainHandler.removeCallbacks(mTokenRetry);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views are bound, and saved state restored, before the view is returned.
        View view = inflater.inflate(R.layout.fragment_merchant_three, container, false);
        initData(view);
        return view;
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker or camera leaves every field as it
     * was. Each case copies the picker's extras into fields and views, or starts upload and OCR
     * for a photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath;
        Bitmap bitmap;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BANKCARD:
                    // The camera screen returns the saved image path in "ocr_path"; an empty path
                    // shows a toast and returns with nothing uploaded.
                    filePath = data.getStringExtra("ocr_path");
                    if (!TextUtils.isEmpty(filePath)) {
                        // The bitmap is decoded on the calling thread; compression, encoding and
                        // the upload call run on the pool thread.
                        bitmap = BitmapUtils.decodeBitmap(filePath);
                        PosThreadPoolUtil.getExecutor().execute(() -> {
                            try {
                                byte[] imageByte = BitmapUtils.getBitmapByte(BitmapUtils.compressImage(bitmap));
                                mImageByteBank = new String(Base64.encode(imageByte, Base64.NO_WRAP));
                                if (!TextUtils.isEmpty(mImageByteBank)) {
                                    OrderNo = SpMerchantManager.getMerOneOrderNo();
                                    // The upload tag depends on the settlement type picked first:
                                    // "00" uses one tag and "01" another, and any other code
                                    // encodes the image but uploads nothing.
                                    if ("00".equals(mSettleTypeCode)) {
                                        mIMerThreePresenter.uploadImage(IMAGE_SERVICE_ID, IMAGE_OPER_TYPE, "khxkz", IMAGE_FILE_LAST, OrderNo, mImageByteBank);
                                    } else if ("01".equals(mSettleTypeCode)) {
                                        mIMerThreePresenter.uploadImage(IMAGE_SERVICE_ID, IMAGE_OPER_TYPE, "yhkzm", IMAGE_FILE_LAST, OrderNo, mImageByteBank);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.e("营业执照文件转base64异常");
                            }
                        });

                        // Runs alongside the upload: the card is recognized from the file at
                        // FileUtil's save path, and the listener parses the returned text.
                        RecognizeService.recBankCard(MerchantThreeFragment.this.getActivity(), FileUtil.getSaveFile(MerchantThreeFragment.this.getContext().getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                LogUtil.d("识别银行卡： " + result);
                                if (!TextUtils.isEmpty(result)) {
                                    // Spaces and newlines are stripped first, so the index of "类"
                                    // counts only the remaining characters.
                                    result = result.replaceAll(" ", "");
                                    result = result.replaceAll("\n", "");
                                    int Lei = result.indexOf("类");
                                    LogUtil.d("Lei: " + Lei);
                                    // When "类" is missing, Lei is -1 and the guard skips filling,
                                    // so the field keeps its old value.
                                    if (result.length() > 4 && Lei >= 3) {
                                        // After spaces and newlines are stripped, the card number
                                        // is taken as the text from index 3 up to the first "类".
                                        // For example, "abc6222类x" gives Lei = 7 and substring(3,
                                        // 7) = "6222". The guard needs Lei of at least 3 and a
                                        // length above 4.
                                        String bankCard = result.substring(3, Lei);
                                        LogUtil.d("银行卡卡号：" + bankCard);
                                        // A failed card check only shows a warning; the lines
                                        // after this block still run, so the parsed number goes
                                        // into the field to be corrected by hand.
                                        if (TextUtils.isEmpty(bankCard) || !CheckBankCard.checkBankCard(bankCard)) {
                                            DialogUtil.getInstance().ConfirmDialog(MerchantThreeFragment.this.getContext(), Util.getResourceString(MerchantThreeFragment.this.getContext(), R.string.dialog_warn_title),
                                                    Util.getResourceString(MerchantThreeFragment.this.getContext(), R.string.dialog_error_ocr),
                                                    Util.getResourceString(MerchantThreeFragment.this.getContext(), R.string.dialog_confirm_default),
                                                    true, false,
                                                    new DialogUtil.ConfirmCallback() {
                                                        @Override
                                                        public void onConfirmClick(ConfirmDialog dialog) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        }
                                        // The field is enabled before the text is set so the user
                                        // can edit the recognized number.
                                        Util.setEditTextEnable(mEditBank, true, 1);
                                        mStringBank = bankCard;
                                        mEditBank.setText(bankCard);
                                    }
                                }
                            }
                        });

                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                        return;
                    }
                    break;
                case REQUEST_CODE_SETTLE:
                    // The key stored here is what the card-photo upload uses to pick its tag, and
                    // toOcrBankImage refuses to open the camera until both the key and the name
                    // are set.
                    mSettleTypeName = data.getStringExtra("MerchantTradeTypeName");//结算账户类型名称
                    mSettleTypeCode = data.getStringExtra("MerchantTradeTypeKey");//结算账户类型key
                    LogUtil.d("【THREE】结算账户类型：" + mSettleTypeCode + ", " + mSettleTypeName);
                    mTextSettleType.setText(mSettleTypeName);
                    break;
                case REQUEST_CODE_PICK_IMAGE_FRONT:
                    //身份证正面
                    filePath = data.getStringExtra("ocr_path");
                    if (!TextUtils.isEmpty(filePath)) {
                        bitmap = BitmapUtils.decodeBitmap(filePath);
                        PosThreadPoolUtil.getExecutor().execute(() -> {
                            try {
                                byte[] imageByte = BitmapUtils.getBitmapByte(BitmapUtils.compressImage(bitmap));
                                mImageByteIDHead = new String(Base64.encode(imageByte, Base64.NO_WRAP));
                                if (!TextUtils.isEmpty(mImageByteIDHead)) {
                                    OrderNo = SpMerchantManager.getMerOneOrderNo();
                                    mIMerThreePresenter.uploadImage(IMAGE_SERVICE_ID, IMAGE_OPER_TYPE, "jsrsfzzm", IMAGE_FILE_LAST, OrderNo, mImageByteIDHead);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.e("结算人身份证正面照转base64异常");
                            }

                        });
                        //解析身份证正面
                        String contentType = data.getStringExtra("contentType");
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront".equals(contentType)) {
                                recIDCard("front", filePath);
                            }
                        }
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                        return;
                    }
                    break;
                case REQUEST_CODE_PICK_IMAGE_BACK:
                    //身份证反面
                    filePath = data.getStringExtra("ocr_path");
                    if (!TextUtils.isEmpty(filePath)) {
                        bitmap = BitmapUtils.decodeBitmap(filePath);
                        PosThreadPoolUtil.getExecutor().execute(() -> {
                            try {
                                byte[] imageByte = BitmapUtils.getBitmapByte(BitmapUtils.compressImage(bitmap));
                                mImageByteIDTail = new String(Base64.encode(imageByte, Base64.NO_WRAP));
                                if (!TextUtils.isEmpty(mImageByteIDTail)) {
                                    OrderNo = SpMerchantManager.getMerOneOrderNo();
                                    mIMerThreePresenter.uploadImage(IMAGE_SERVICE_ID, IMAGE_OPER_TYPE, "jsrsfzfm", IMAGE_FILE_LAST, OrderNo, mImageByteIDTail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.e("结算人身份证正面照转base64异常");
                            }
                        });
                        String contentType = data.getStringExtra("contentType");
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront".equals(contentType)) {
                                recIDCard("front", filePath);
                            }
                        }
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                        return;
                    }
                    break;
                case REQUEST_CODE_ADDRESS:
                    // Province and city each come back as a name and code pair; the codes are what
                    // getBankBranchList requires.
                    mProvinceName = data.getStringExtra("MerchantDeviceAddressProvince");//省份名称与code
                    mProvinceCode = data.getStringExtra("MerchantDeviceAddressProvinceCode");
                    mCityName = data.getStringExtra("MerchantDeviceAddressCity");//城市名称与code
                    mCityCode = data.getStringExtra("MerchantDeviceAddressCityCode");
                    LogUtil.d("【THREE】开户地区：" + mProvinceName + ", " + mCityName);
                    // For province "A" and city "B" the stored text is "A, B", the same ", "
                    // separator that initViewData splits on when restoring.
                    mAddress = mProvinceName + ", " + mCityName;
                    mTextAddress.setText(mAddress);
                    break;
                case REQUEST_CODE_BANK:
                    // The bank key is one of the three codes getBankBranchList needs before it
                    // asks for branches.
                    mBankName = data.getStringExtra("MerchantTradeTypeName");//结算银行名称
                    mBankCode = data.getStringExtra("MerchantTradeTypeKey");//结算银行key
                    LogUtil.d("【THREE】结算银行：" + mBankCode + ", " + mBankName);
                    mTextBank.setText(mBankName);
                    break;
                case REQUEST_CODE_BANK_BRANCH:
                    // The branch key is held for the presenter, while checkData tests the branch
                    // name from the text view.
                    mBankBranchName = data.getStringExtra("MerchantTradeTypeName");//结算银行支行名称
                    mBankBranchCode = data.getStringExtra("MerchantTradeTypeKey");//结算银行支行key
                    LogUtil.d("【THREE】结算银行支行：" + mBankBranchCode + ", " + mBankBranchName);
                    mTextBankBranch.setText(mBankBranchName);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds every view, sets the default amount, restores saved values and then attaches click
     * streams. throttleFirst passes the first click and drops any others within 2 seconds, so a
     * double tap can't open two pickers or submit twice.
     */
    @SuppressLint("CheckResult")
    private void initData(View view) {
        mButtonBack = view.findViewById(R.id.button_back);
        mButtonNext = view.findViewById(R.id.button_next);
        mImageIdName = view.findViewById(R.id.image_ocr_merchant_settle_name);
        mImageIdCode = view.findViewById(R.id.image_ocr_merchant_settle_num);
        mImageBank = view.findViewById(R.id.image_ocr_merchant_bank);
        mLayoutSettleType = view.findViewById(R.id.layout_merchant_settle_type);
        mLayoutImageBank = view.findViewById(R.id.layout_image_bank);
        mLayoutImageIDHead = view.findViewById(R.id.layout_image_id_card_head);
        mLayoutImageIDTail = view.findViewById(R.id.layout_image_id_card_tail);
        mLayoutIdStart = view.findViewById(R.id.layout_merchant_time_id_start);
        mLayoutIdEnd = view.findViewById(R.id.layout_merchant_time_id_end);
        mLayoutAddress = view.findViewById(R.id.layout_merchant_bank_add);
        mTextSettleType = view.findViewById(R.id.text_merchant_settle_type_content);
        mTextResultBank = view.findViewById(R.id.text_image_bank_result);
        mTextResultIDHead = view.findViewById(R.id.text_image_id_card_head_result);
        mTextResultIDTail = view.findViewById(R.id.text_image_id_card_tail_result);
        mTextIdStart = view.findViewById(R.id.text_merchant_time_id_start_content);
        mTextIdEnd = view.findViewById(R.id.text_merchant_time_id_end_content);
        mTextAddress = view.findViewById(R.id.text_merchant_bank_add_input);
        mTextBank = view.findViewById(R.id.text_merchant_settle_bank_input);
        mEditBank = view.findViewById(R.id.edit_merchant_settle_card);
        mEditIDName = view.findViewById(R.id.edit_merchant_name);
        mEditIDCode = view.findViewById(R.id.edit_merchant_settle_id);
        mLayoutBank = view.findViewById(R.id.layout_merchant_settle_bank);
        mLayoutBankBranch = view.findViewById(R.id.layout_merchant_bank_name_branch);
        mEditStartCash = view.findViewById(R.id.edit_merchant_settle_start_money);
        mTextBankBranch = view.findViewById(R.id.text_merchant_bank_name_branch_content);

        // "100" is the smallest amount isStartCashEnough accepts; initViewData may overwrite it
        // right after.
        mEditStartCash.setText("100");
        // Restoring has to come after binding, since initViewData writes into the views found
        // above.
        initViewData();

        //下一步
        RxView.clicks(mButtonNext).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                checkData();
            }
        });

        //上一步
        RxView.clicks(mButtonBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                if (mOnButtonClick != null) {
                    mOnButtonClick.onLastClick(mButtonBack);
                }
            }
        });

        //结算账户类型
        RxView.clicks(mLayoutSettleType).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                // "202" is the list type sent to the presenter, and showMerchantList opens a
                // picker only for that type.
                getMerchantList("202");
            }
        });

        //结算银行
        RxView.clicks(mLayoutBank).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                getBankList();
            }
        });

        //结算银行支行
        RxView.clicks(mLayoutBankBranch).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                getBankBranchList();
            }
        });

        //营业执照
        RxView.clicks(mLayoutImageBank).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrBankImage();
            }
        });

        //身份证正面
        RxView.clicks(mLayoutImageIDHead).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrIdCardHead();
            }
        });

        //身份证反面
        RxView.clicks(mLayoutImageIDTail).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrIdCardTail();
            }
        });

        //营业执照
        RxView.clicks(mImageBank).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrBankImage();
            }
        });

        //身份证人像
        RxView.clicks(mImageIdName).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrIdCardHead();
            }
        });

        //身份证人像
        RxView.clicks(mImageIdCode).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrIdCardHead();
            }
        });

        //身份证起始日期
        RxView.clicks(mLayoutIdStart).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                showIdDateStart();
            }
        });

        //身份证结束日期
        RxView.clicks(mLayoutIdEnd).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                showIdDateEnd();
            }
        });

        //开户地区
        RxView.clicks(mLayoutAddress).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                // The title is shown on the address picker, which replies under
                // REQUEST_CODE_ADDRESS.
                showBankAddress("开户地区");
            }
        });
    }

    /**
     * Refills the form only when an order number exists. Each upload label is set only for a
     * stored "success" or "fail"; any other stored value leaves the label as laid out.
     */
    private void initViewData() {
        if (!TextUtils.isEmpty(getOrderNo())) {
            if ("success".equals(SpMerchantManager.getMerThreeImageBank())) {
                mTextResultBank.setText("上传成功");
                mTextResultBank.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerThreeImageBank())) {
                mTextResultBank.setText("上传失败");
                mTextResultBank.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerThreeImageIdHead())) {
                mTextResultIDHead.setText("上传成功");
                mTextResultIDHead.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerThreeImageIdHead())) {
                mTextResultIDHead.setText("上传失败");
                mTextResultIDHead.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerThreeImageIdTail())) {
                mTextResultIDTail.setText("上传成功");
                mTextResultIDTail.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerThreeImageIdTail())) {
                mTextResultIDTail.setText("上传失败");
                mTextResultIDTail.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            mTextSettleType.setText(SpMerchantManager.getMerThreeSettleName());
            mSettleTypeName = SpMerchantManager.getMerThreeSettleName();
            mSettleTypeCode = SpMerchantManager.getMerThreeSettleCode();
            mEditIDName.setText(SpMerchantManager.getMerThreeName());
            mEditIDCode.setText(SpMerchantManager.getMerThreeNumber());
            mEditBank.setText(SpMerchantManager.getMerThreeCardNum());
            mTextBank.setText(SpMerchantManager.getMerThreeBank());
            mBankCode = SpMerchantManager.getMerThreeBankCode();
            mTextAddress.setText(SpMerchantManager.getMerThreeAddress());
            mProvinceCode = SpMerchantManager.getMerThreeAddressPro();
            mCityCode = SpMerchantManager.getMerThreeAddressCity();
            // The names that getProName/getCityName send are the two halves of the "省, 市" text.
            String[] names = SpMerchantManager.getMerThreeAddress().split(", ");
            // For "A, B" the split gives names ["A", "B"]; text without ", " gives a single
            // element, so the province and city names both become the whole text.
            mProvinceName = names[0];
            mCityName = names[names.length - 1];
            mTextBankBranch.setText(SpMerchantManager.getMerThreeBankBranch());
            mBankBranchCode = SpMerchantManager.getMerThreeBankBranchCode();
            mEditStartCash.setText(SpMerchantManager.getMerThreeStartCash());
            mTextIdStart.setText(SpMerchantManager.getMerThreeStartTime());
            mTextIdEnd.setText(SpMerchantManager.getMerThreeEndTime());
        }
    }

    /**
     * Checks run in a fixed order and only the first failure shows a toast, so the user fixes one
     * problem per tap. The three photo checks read the stored upload status, not the labels, and
     * submission starts only when every check passes.
     */
    private void checkData() {
        if ("success".equals(SpMerchantManager.getMerThreeImageBank())) {
            if ("success".equals(SpMerchantManager.getMerThreeImageIdHead())) {
                if ("success".equals(SpMerchantManager.getMerThreeImageIdTail())) {
                    if (!TextUtils.isEmpty(getSettleName()) && !TextUtils.isEmpty(getSettleCode())) {
                        if (!TextUtils.isEmpty(getIdName())) {
                            if (!TextUtils.isEmpty(getCardNumber())) {
                                // The card number may be at most 32 characters, and content is not
                                // checked here.
                                if (getCardNumber().length() <= 32) {
                                    if (!TextUtils.isEmpty(getIDNumber())) {
                                        // Only the length is checked: exactly 18 characters
                                        // passes, and no checksum is computed.
                                        if (getIDNumber().length() == 18) {
                                            if (!TextUtils.isEmpty(getAddress())) {
                                                if (!TextUtils.isEmpty(getBankName())) {
                                                    if (!TextUtils.isEmpty(getBankBranchName())) {
                                                        if (!TextUtils.isEmpty(getStartCash())) {
                                                            // The amount must parse as an integer of at least
                                                            // 100; see isStartCashEnough.
                                                            if (isStartCashEnough(getStartCash())) {
                                                                if (!TextUtils.isEmpty(getStartIdTime())) {
                                                                    if (!TextUtils.isEmpty(getEndIdTime())) {
                                                                        // Both dates are turned into timestamps from their
                                                                        // yyyy-MM-dd text, and the start must be strictly
                                                                        // earlier, so equal dates are rejected.
                                                                        if (Util.dateStringToStamp(getStartIdTime()) < Util.dateStringToStamp(getEndIdTime())) {
                                                                            // The order number comes from an earlier step;
                                                                            // without it the data is not submitted.
                                                                            if (!TextUtils.isEmpty(SpMerchantManager.getMerOneOrderNo())) {
                                                                                addMerchantThreeData();
                                                                            } else {
                                                                                T.showNormalShort(getActivity(), "商户新增工单号为空，请退出重新提交");
                                                                            }
                                                                        } else {
                                                                            T.showNormalShort(getActivity(), "身份证起始日期和结束日期填写不准确");
                                                                        }
                                                                    } else {
                                                                        T.showNormalShort(getActivity(), "身份证结束日期不为能为空");
                                                                    }
                                                                } else {
                                                                    T.showNormalShort(getActivity(), "身份证起始日期不为能为空");
                                                                }
                                                            } else {
                                                                T.showNormalShort(getActivity(), "起始金额不能低于100");
                                                            }
                                                        } else {
                                                            T.showNormalShort(getActivity(), "起始金额不能为空");
                                                        }
                                                    } else {
                                                        T.showNormalShort(getActivity(), "开户银行支行不能为空");
                                                    }
                                                } else {
                                                    T.showNormalShort(getActivity(), "开户银行不能为空");
                                                }
                                            } else {
                                                T.showNormalShort(getActivity(), "开户地区不能为空");
                                            }
                                        } else {
                                            T.showNormalShort(getActivity(), "请输入正确的第二代身份证号");
                                        }
                                    } else {
                                        T.showNormalShort(getActivity(), "结算人人身份证号不为能为空");
                                    }
                                } else {
                                    T.showNormalShort(getActivity(), "结算账户长度不应大于32");
                                }
                            } else {
                                T.showNormalShort(getActivity(), "结算账号不能为空");
                            }
                        } else {
                            T.showNormalShort(getActivity(), "结算账户名不能为空");
                        }
                    } else {
                        T.showNormalShort(getActivity(), "结算账户类型不能为空");
                    }
                } else {
                    T.showNormalShort(getActivity(), "结算人人身份证未上传或未上传成功！");
                }
            } else {
                T.showNormalShort(getActivity(), "结算人人身份证未上传或未上传成功！");
            }
        } else {
            T.showNormalShort(getActivity(), "结算卡或开户许可证未上传或未上传成功！");
        }
    }


    /**
     * Integer.parseInt decides the case: "100" gives true, "99" gives false, and "100.5", "abc" or
     * a value beyond int range throw NumberFormatException, which gives false.
     */
    private static boolean isStartCashEnough(String cash) {
        try {
            return Integer.parseInt(cash) >= 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns the current token flag and, when it is false, explains why. With no network it shows
     * the network dialog and schedules nothing; with a network it shows the OCR dialog and posts a
     * retry 1000 ms later. Callers return on false, so the user taps again once a retry succeeds.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            if (!Util.isNetWorkAvailable()) {
                showNetWorkAvailable();
            } else {
                showOcrServerUnavailable();
                //AccessToken尚未获取成功，重试获取
                mainHandler.postDelayed(mTokenRetry, 1000);
            }
        }
        return hasGotToken;
    }

    /**
     * With no network it shows a dialog and returns, and the only later retry is the one
     * checkTokenStatus posts. On success the flag turns true; on error the stack trace is printed
     * and the flag stays false.
     */
    private void initAccessToken() {
        if (!Util.isNetWorkAvailable()) {
            showNetWorkAvailable();
            return;
        }
        OCR.getInstance(getContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getContext().getApplicationContext());
    }

    /**
     * Warning dialog with one confirm button that just dismisses it.
     */
    public void showNetWorkAvailable() {
        DialogUtil.getInstance().ConfirmDialog(getContext(), Util.getResourceString(getContext(), R.string.dialog_warn_title),
                Util.getResourceString(getContext(), R.string.dialog_error_net),
                Util.getResourceString(getContext(), R.string.dialog_confirm_default),
                true, false,
                new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirmClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shows the same title, text resource and button as showNetWorkAvailable; checkTokenStatus
     * calls it when the network is up but no token has arrived.
     */
    public void showOcrServerUnavailable() {
        DialogUtil.getInstance().ConfirmDialog(getContext(), Util.getResourceString(getContext(), R.string.dialog_warn_title),
                Util.getResourceString(getContext(), R.string.dialog_error_net),
                Util.getResourceString(getContext(), R.string.dialog_confirm_default),
                true, false,
                new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirmClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Sends the photo to ID-card recognition with direction detection and image quality 20. Only
     * the "front" side fills fields, the "back" branch is empty, and errors are ignored, so a
     * failed recognition leaves the name and ID fields unchanged.
     */
    private void recIDCard(String idCardSide, String filePath) {
        LogUtil.d("FilePath: " + filePath + " CardSide: " + idCardSide);
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    LogUtil.d("身份证信息：" + result.toString());
                    if ("front".equals(idCardSide)) {
                        // String.valueOf turns each recognized field into text through its
                        // toString before it is shown.
                        mStringSettleNumber = String.valueOf(result.getIdNumber());
                        mStringSettleName = String.valueOf(result.getName());
                        // Both fields are enabled so the recognized text can be corrected before
                        // submission.
                        Util.setEditTextEnable(mEditIDName, true, 1);
                        Util.setEditTextEnable(mEditIDCode, true, 1);
                        mEditIDName.setText(mStringSettleName);
                        mEditIDCode.setText(mStringSettleNumber);
                    } else if ("back".equals(idCardSide)) {

                    }
                }
            }

            @Override
            public void onError(OCRError error) {
            }
        });
    }

    /**
     * Implemented by the host. onLastClick receives the back button, and onNextClick receives the
     * next button from toNextFragment.
     */
    public interface OnButtonClick {
        void onLastClick(View view);

        void onNextClick(View view);
    }

    /**
     * Returns the listener set by the host, or null when none was set.
     */
    public OnButtonClick getOnButtonClick() {
        return mOnButtonClick;
    }

    /**
     * Replacing the listener takes effect on the next back click or toNextFragment call.
     */
    public void setOnButtonClick(OnButtonClick onButtonClick) {
        mOnButtonClick = onButtonClick;
    }

    /**
     * The presenter loads the list and replies through showMerchantList with the same type.
     */
    @Override
    public void getMerchantList(String type) {
        mIMerThreePresenter.getMerchantData(type);
    }

    /**
     * Opens the data picker with the loaded list. Only type "202" is handled, starting it as
     * select type 2 under REQUEST_CODE_SETTLE; any other type does nothing.
     */
    @Override
    public void showMerchantList(String type, ArrayList<MerchantTypeModel> list) {
        Intent intent = new Intent(getActivity(), MerchantDataSelectActivity.class);
        intent.setAction("ActionMerchantDataSelect");
        intent.putExtra("MerchantTradeType", list);
        switch (type) {
            case "202":
                intent.putExtra("MerchantSelectType", 2);
                intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_one_type));
                startActivityForResult(intent, REQUEST_CODE_SETTLE);
                break;
        }
    }

    //营业执照上传
    @Override
    public void toOcrBankImage() {
        // Card capture needs a chosen settlement type (label text, name and code all non-empty),
        // because its code picks the upload tag. The token check comes next, then the camera saves
        // to FileUtil's path as content type "bankCard".
        if (!TextUtils.isEmpty(mTextSettleType.getText().toString()) && !TextUtils.isEmpty(mSettleTypeName) && !TextUtils.isEmpty(mSettleTypeCode)) {
            if (!checkTokenStatus()) {
                return;
            }
            Intent intent = new Intent(getContext(), CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(Objects.requireNonNull(getContext())).getAbsolutePath());
            intent.putExtra("contentType", "bankCard");
            startActivityForResult(intent, REQUEST_CODE_BANKCARD);
        }else{
            T.showNormalShort(getActivity(),"请先选择结算账户类型");
        }
    }

    //身份证上传
    @Override
    public void toOcrIdCardHead() {
        // Front-ID capture has no precondition besides the token. Its result arrives under
        // REQUEST_CODE_PICK_IMAGE_FRONT and triggers upload and OCR.
        if (!checkTokenStatus()) {
            return;
        }
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(Objects.requireNonNull(getContext())).getAbsolutePath());
        intent.putExtra("contentType",
                "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FRONT);

    }

    /**
     * Same as front capture, with content type "IDCardBack" and REQUEST_CODE_PICK_IMAGE_BACK.
     */
    @Override
    public void toOcrIdCardTail() {
        if (!checkTokenStatus()) {
            return;
        }
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(Objects.requireNonNull(getContext())).getAbsolutePath());
        intent.putExtra("contentType",
                "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_BACK);
    }

    /**
     * Presenter callback for the card-photo upload. "success" or "fail" updates the label and
     * colour and stores the status that checkData and initViewData read; any other string changes
     * nothing.
     */
    @Override
    public void setUploadBankImgResult(String result) {
        LogUtil.d("上传营业执照结果。。。。" + result);
        if ("success".equals(result)) {
            mTextResultBank.setText("上传成功");
            mTextResultBank.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerThreeImageBank("success");
        } else if ("fail".equals(result)) {
            mTextResultBank.setText("上传失败");
            mTextResultBank.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerThreeImageBank("fail");
        }
    }

    /**
     * Same pattern for the front ID photo, stored under its own key.
     */
    @Override
    public void setUploadIDHeadImgResult(String result) {
        LogUtil.d("上传身份证正面结果。。。。" + result);
        if ("success".equals(result)) {
            mTextResultIDHead.setText("上传成功");
            mTextResultIDHead.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerThreeImageIdHead("success");
        } else if ("fail".equals(result)) {
            mTextResultIDHead.setText("上传失败");
            mTextResultIDHead.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerThreeImageIdHead("fail");
        }
    }

    /**
     * Same pattern for the back ID photo; checkData needs all three stored statuses to be
     * "success".
     */
    @Override
    public void setUploadIDTailImgResult(String result) {
        LogUtil.d("上传身份证反面结果。。。。" + result);
        if ("success".equals(result)) {
            mTextResultIDTail.setText("上传成功");
            mTextResultIDTail.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerThreeImageIdTail("success");
        } else if ("fail".equals(result)) {
            mTextResultIDTail.setText("上传失败");
            mTextResultIDTail.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerThreeImageIdTail("fail");
        }
    }

    /**
     * Date picker limited to 50 years each way. On confirm the date is written as yyyy-MM-dd into
     * the label, which is the only place the start date is kept and the text checkData parses.
     */
    @Override
    public void showIdDateStart() {
        DatePickDialog dialog = new DatePickDialog(getContext());
        //设置上下年分限制
        dialog.setYearLimt(50);
        //设置标题
        dialog.setTitle("选择身份证起始日期");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @SuppressLint("NewApi")
            @Override
            public void onSure(Date date) {
                LogUtil.d("身份证起始日期：" + new SimpleDateFormat("yyyy-MM-dd").format(date));
                mTextIdStart.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        dialog.show();
    }

    /**
     * Mirrors showIdDateStart for the end date; checkData requires the result to be strictly later
     * than the start.
     */
    @Override
    public void showIdDateEnd() {
        DatePickDialog dialog = new DatePickDialog(getContext());
        //设置上下年分限制
        dialog.setYearLimt(50);
        //设置标题
        dialog.setTitle("选择身份证结束日期");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @SuppressLint("NewApi")
            @Override
            public void onSure(Date date) {
                LogUtil.d("身份证结束日期：" + new SimpleDateFormat("yyyy-MM-dd").format(date));
                mTextIdEnd.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        dialog.show();
    }

    /**
     * Opens the region picker, whose province and city reply is handled under
     * REQUEST_CODE_ADDRESS.
     */
    @Override
    public void showBankAddress(String title) {
        Intent intent = new Intent(getActivity(), MerchantAddressSelectActivity.class);
        intent.setAction("ActionBankAddressSelect");
        intent.putExtra("BankAddressSelectTitle", title);
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    /**
     * The presenter loads the bank list and replies through showBankList.
     */
    @Override
    public void getBankList() {
        mIMerThreePresenter.getBankName();
    }

    /**
     * Select type 4 marks this as the bank list; the choice returns under REQUEST_CODE_BANK.
     */
    @Override
    public void showBankList(ArrayList<MerchantTypeModel> list) {
        Intent intent = new Intent(getActivity(), MerchantDataSelectActivity.class);
        intent.setAction("ActionMerchantDataSelect");
        intent.putExtra("MerchantSelectType", 4);
        intent.putExtra("MerchantTradeType", list);
        intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_three_settle_bank_list));
        startActivityForResult(intent, REQUEST_CODE_BANK);
    }

    /**
     * Province, city and bank codes must all be set, from pickers or restored state, before
     * branches are requested; otherwise a toast asks for them.
     */
    @Override
    public void getBankBranchList() {
        if (!TextUtils.isEmpty(mProvinceCode) && !TextUtils.isEmpty(mCityCode) && !TextUtils.isEmpty(mBankCode)) {
            mIMerThreePresenter.getBranchBankName();
        } else {
            T.showNormalShort(getActivity(), "请先输入银行名称和开区地区名称！");
        }
    }

    /**
     * Select type 5 marks this as the branch list; the choice returns under
     * REQUEST_CODE_BANK_BRANCH.
     */
    @Override
    public void showBankBranchList(ArrayList<MerchantTypeModel> list) {
        Intent intent = new Intent(getActivity(), MerchantDataSelectActivity.class);
        intent.setAction("ActionMerchantDataSelect");
        intent.putExtra("MerchantSelectType", 5);
        intent.putExtra("MerchantTradeType", list);
        intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_three_settle_bank_branch_list));
        startActivityForResult(intent, REQUEST_CODE_BANK_BRANCH);
    }

    /**
     * Called in this file only from checkData after every check passes; the presenter then reads
     * the form through the getters below.
     */
    @Override
    public void addMerchantThreeData() {
        LogUtil.d("开始提交数据");
        mIMerThreePresenter.addMerchantThreeData();
    }

    /**
     * Forwards to the host's onNextClick when a listener is set, and does nothing otherwise.
     */
    @Override
    public void toNextFragment() {
        if (mOnButtonClick != null) {
            mOnButtonClick.onNextClick(mButtonNext);
        }
    }

    /**
     * Reads the order number from SpMerchantManager on each call, so it reflects the value saved
     * by the earlier step.
     */
    @Override
    public String getOrderNo() {
        return SpMerchantManager.getMerOneOrderNo();
    }

    /**
     * Returns the label text rather than mSettleTypeName; both are set together by the picker and
     * by initViewData.
     */
    @Override
    public String getSettleName() {
        return mTextSettleType.getText().toString();
    }

    /**
     * Null until a type is picked or restored; checkData rejects it when empty.
     */
    @Override
    public String getSettleCode() {
        return mSettleTypeCode;
    }

    /**
     * The joined "province, city" text shown in the label.
     */
    @Override
    public String getAddress() {
        return mTextAddress.getText().toString();
    }

    /**
     * Province and city codes come from the address picker or restored state, and their names from
     * the same picker or from splitting the saved text.
     */
    @Override
    public String getProCode() {
        return mProvinceCode;
    }

    @Override
    public String getCityCode() {
        return mCityCode;
    }

    @Override
    public String getProName() {
        return mProvinceName;
    }

    @Override
    public String getCityName() {
        return mCityName;
    }

    /**
     * The bank name is the label text, while the bank code is held separately in mBankCode.
     */
    @Override
    public String getBankName() {
        return mTextBank.getText().toString();
    }

    @Override
    public String getBankCode() {
        return mBankCode;
    }

    /**
     * The branch name is the label text, and the branch code comes from the picker or restored
     * state.
     */
    @Override
    public String getBankBranchName() {
        return mTextBankBranch.getText().toString();
    }

    @Override
    public String getBankBranchCode() {
        return mBankBranchCode;
    }

    /**
     * Read from the edit text, so hand edits after OCR are included.
     */
    @Override
    public String getIdName() {
        return mEditIDName.getText().toString();
    }

    /**
     * The raw text that checkData tests for exactly 18 characters.
     */
    @Override
    public String getIDNumber() {
        return mEditIDCode.getText().toString();
    }

    /**
     * The edit text, not mStringBank, is what is validated and submitted.
     */
    @Override
    public String getCardNumber() {
        return mEditBank.getText().toString();
    }

    /**
     * Raw text, defaulting to "100", that isStartCashEnough parses as an integer.
     */
    @Override
    public String getStartCash() {
        return mEditStartCash.getText().toString();
    }

    /**
     * yyyy-MM-dd text written by the date picker or restored from SpMerchantManager.
     */
    @Override
    public String getStartIdTime() {
        return mTextIdStart.getText().toString();
    }

    /**
     * Same format as the start date; checkData compares the two as timestamps.
     */
    @Override
    public String getEndIdTime() {
        return mTextIdEnd.getText().toString();
    }

}
