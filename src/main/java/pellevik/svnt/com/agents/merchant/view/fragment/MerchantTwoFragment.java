/*
 * Runs the second step of merchant onboarding. A fragment collects a business licence photo, the
 * front and back of the legal person's ID card, a bank card number, a registration region,
 * validity dates and capital, then asks the presenter to submit. Camera captures come back through
 * onActivityResult. There each image is compressed, Base64-encoded and uploaded on a pool thread,
 * while Baidu OCR reads text into the form fields. Upload outcomes and draft values live in
 * SpMerchantManager: initViewData reads them to restore the form, and checkAddTwoData reads them
 * to gate submission. An OCR access token must be held first; each camera launch checks it and,
 * when a network is available, schedules another token request.
 */
package pellevik.svnt.com.agents.merchant.view.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.presenter.MerTwoPresenter;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerTwoPresenter;
import pellevik.svnt.com.agents.merchant.utils.BitmapUtils;
import pellevik.svnt.com.agents.merchant.utils.CheckBankCard;
import pellevik.svnt.com.agents.merchant.utils.DialogUtil;
import pellevik.svnt.com.agents.merchant.utils.FileUtil;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.utils.PosThreadPoolUtil;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.merchant.view.activity.MerchantAddressSelectActivity;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantTwoFragment;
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
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the view half of IMerchantTwoFragment. The presenter is built with this instance. The
 * overridden getters read live widget text or the stored address names, so the presenter sees the
 * form as it currently stands, hand edits included.
 */
public class MerchantTwoFragment extends Fragment implements IMerchantTwoFragment {
    /**
     * The initializer runs before the fragment is attached. onViewCreated replaces this value with
     * the attached context before building the presenter from it.
     */
    private Context mContext = getContext();
    private Button mButtonBack;
    private Button mButtonNext;

    private RelativeLayout mLayoutImageBusiness;
    private RelativeLayout mLayoutImageIDHead;
    private RelativeLayout mLayoutImageIDTail;

    private ImageView mImageBusiness;
    private ImageView mImageIDHead;
    private ImageView mImageIDTail;

    private TextView mTextResultBusiness;
    private TextView mTextResultIDHead;
    private TextView mTextResultIDTail;

    private RelativeLayout mLayoutBusStart;
    private RelativeLayout mLayoutBusEnd;
    private RelativeLayout mLayoutIdStart;
    private RelativeLayout mLayoutIdEnd;
    private TextView mTextBusStart;
    private TextView mTextBusEnd;
    private TextView mTextIdStart;
    private TextView mTextIdEnd;
    private RelativeLayout mLayoutAddress;
    private TextView mTextAddress;

    private CancelEditText mEditBusName;
    private CancelEditText mEditBusMark;
    private CancelEditText mEditIDName;
    private CancelEditText mEditIDCode;
    private CancelEditText mEditBankCardNo;
    private CancelEditText mEditAddress;
    private CancelEditText mEditCapital;

    private ImageView mImageBusName;
    private ImageView mImageBusMark;
    private ImageView mImageIdName;
    private ImageView mImageIdCode;
    private ImageView mImageBankCard;

    /**
     * Created in onViewCreated, after onCreateView has already wired every click handler. Image
     * uploads and the final submit both go through it.
     */
    private IMerTwoPresenter mIMerTwoPresenter;
    /**
     * Host-supplied step navigation; it may stay null. Each place that uses it checks for null
     * first.
     */
    private OnButtonClick mOnButtonClick;

    /**
     * Request codes that onActivityResult switches on. Each must be distinct, or two capture flows
     * would land in the same case.
     */
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    private static final int REQUEST_CODE_BANKCARD_NO_LICENSE = 300;
    /**
     * Service id, operation type and file extension sent with every image upload. The per-image
     * tag and the order number are added at each call site.
     */
    private static final String IMAGE_SERVICE_ID = "apiUploadElectImagesService";
    private static final String IMAGE_OPER_TYPE = "upload";
    private static final String IMAGE_FILE_LAST = "jpg";
    private static final int REQUEST_CODE_ADDRESS = 1;

    /**
     * OCR results held between the recognition callback and the form. The business pair is
     * replaced only when a registered name is read, so an unreadable licence leaves earlier values
     * in place.
     */
    private String mStringBusinessName;
    private String mStringBusinessMark;
    private String mStringLegalName;
    private String mStringLegalNumber;
    /**
     * Region names and codes. The codes are set only by the address picker result. initViewData
     * restores just the names from the saved draft.
     */
    private String mProvinceName;
    private String mProvinceCode;
    private String mCityName;
    private String mCityCode;
    private String mAreaName;
    private String mAreaCode;

    /**
     * Milliseconds of the most recently confirmed date in each picker, written to the log with the
     * formatted text. checkAddTwoData compares the displayed strings instead.
     */
    private long busStart;
    private long busEnd;
    private long busIdStart;
    private long busIdEnd;

    /**
     * Set true only by the success callback in initAccessToken and never reset. Every camera
     * launch checks it through checkTokenStatus.
     */
    private boolean hasGotToken = false;

    /**
     * Bound to the main looper, so the delayed token retry runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept in a field so the same instance that checkTokenStatus posts can be removed in
     * onDestroyView. A fresh lambda would not match the posted callback.
     */
    private final Runnable mTokenRetry = this::initAccessToken;

    /**
     * Base64 payloads assigned on pool threads inside onActivityResult, one per image kind. Each
     * is replaced by the next capture of that kind.
     */
    private String mImageByteBusiness;
    private String mImageByteIDHead;
    private String mImageByteIDTail;
    /**
     * Refreshed from SpMerchantManager just before each upload, so the latest stored order number
     * goes out with the image.
     */
    private String OrderNo = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        mIMerTwoPresenter = new MerTwoPresenter(mContext, this);
        initAccessToken();
    }

    @Override
    public void onDestroyView() {
        mainHandler.removeCallbacks(mTokenRetry);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view. initData wires everything before the view is returned.
        View view = inflater.inflate(R.layout.fragment_merchant_two, container, false);
        initData(view);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 选择营业执照图片
                case REQUEST_CODE_BUSINESS_LICENSE:
                    String filePath = data.getStringExtra("ocr_path");
                    // 转换bitmap到base64字符串
                    if (TextUtils.isEmpty(filePath)) {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                        break;
                    }
                    // Decoded here so the pool task captures a ready bitmap. An exception inside
                    // the task is only logged, and then no upload is made for this capture.
                    Bitmap bitmapBusiness = BitmapUtils.decodeBitmap(filePath);
                    PosThreadPoolUtil.getExecutor().execute(() -> {
                        try {
                            byte[] imageByte = BitmapUtils.getBitmapByte(BitmapUtils.compressImage(bitmapBusiness));
                            // NO_WRAP keeps the Base64 text on one line. The default flags would
                            // insert a newline every 76 characters.
                            mImageByteBusiness = new String(Base64.encode(imageByte, Base64.NO_WRAP));
                            if (!TextUtils.isEmpty(mImageByteBusiness)) {
                                OrderNo = SpMerchantManager.getMerOneOrderNo();
                                mIMerTwoPresenter.uploadImage(IMAGE_SERVICE_ID, IMAGE_OPER_TYPE, "yyzz",
                                        IMAGE_FILE_LAST, OrderNo, mImageByteBusiness);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("营业执照文件转base64异常");
                        }
                    });
                    //识别营业执照
                    RecognizeService.recBusinessLicense(getActivity(),
                            FileUtil.getSaveFile(getContext().getApplicationContext()).getAbsolutePath(),
                            new RecognizeService.ServiceListener() {
                                @Override
                                public void onResult(String json) {
                                    // Recognition reads FileUtil's save file, which is the output
                                    // path handed to the camera in toOcrBusinessImage, so it sees
                                    // the same capture that is uploaded. An empty result, or
                                    // exactly the network-error text checked below, leaves the
                                    // form untouched.
                                    LogUtil.d("识别营业执照： " + json);
                                    if (!TextUtils.isEmpty(json) && !"[283504] Network error".equals(json)) {
                                        JSONObject jsonObject = JSONObject.parseObject(json);
                                        JSONObject wordsResult = jsonObject.getJSONObject("words_result");
                                        // The credit code is taken only together with a non-empty
                                        // name. For example, a words_result holding a name but no
                                        // credit-code entry stores the name and a null code. That
                                        // triggers the warning below and still fills the name
                                        // field.
                                        if (!TextUtils.isEmpty(getOcrWords(wordsResult, "单位名称"))) {
                                            LogUtil.d("营业执照注册名称：" + getOcrWords(wordsResult, "单位名称"));
                                            mStringBusinessName = getOcrWords(wordsResult, "单位名称");
                                            mStringBusinessMark = getOcrWords(wordsResult, "社会信用代码");
                                        }
                                        // The warning fires when either value is still empty after
                                        // this read, including when an earlier capture left them
                                        // null.
                                        if (TextUtils.isEmpty(mStringBusinessMark) || TextUtils.isEmpty(mStringBusinessName)) {
                                            DialogUtil.getInstance().ConfirmDialog(getContext(),
                                                    Util.getResourceString(getContext(), R.string.dialog_warn_title),
                                                    Util.getResourceString(getContext(), R.string.dialog_error_ocr),
                                                    Util.getResourceString(getContext(), R.string.dialog_confirm_default),
                                                    true, false, new DialogUtil.ConfirmCallback() {
                                                        @Override
                                                        public void onConfirmClick(ConfirmDialog dialog) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        }
                                        // The fields are unlocked and filled even after the
                                        // warning, so the user can correct or type the missing
                                        // value by hand.
                                        Util.setEditTextEnable(mEditBusName, true, InputType.TYPE_CLASS_TEXT);
                                        Util.setEditTextEnable(mEditBusMark, true, InputType.TYPE_CLASS_TEXT);
                                        mEditBusName.setText(mStringBusinessName);
                                        mEditBusMark.setText(mStringBusinessMark);
                                    }
                                }
                            });
                    break;
                // 选择法人身份证正面图片
                case REQUEST_CODE_PICK_IMAGE_FRONT:
                    String filePathIDFront = data.getStringExtra("ocr_path");
                    // 转换bitmap到base64字符串
                    if (TextUtils.isEmpty(filePathIDFront)) {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                        break;
                    }
                    // Same flow as the licence case, with its own tag and payload field.
                    Bitmap bitmapFront = BitmapUtils.decodeBitmap(filePathIDFront);
                    PosThreadPoolUtil.getExecutor().execute(() -> {
                        try {
                            byte[] imageByte = BitmapUtils.getBitmapByte(BitmapUtils.compressImage(bitmapFront));
                            mImageByteIDHead = new String(Base64.encode(imageByte, Base64.NO_WRAP));
                            if (!TextUtils.isEmpty(mImageByteIDHead)) {
                                OrderNo = SpMerchantManager.getMerOneOrderNo();
                                mIMerTwoPresenter.uploadImage(IMAGE_SERVICE_ID, IMAGE_OPER_TYPE,
                                        "frsfzzm", IMAGE_FILE_LAST, OrderNo, mImageByteIDHead);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("法人身份证正面照转base64异常");
                        }
                    });
                    // Recognition runs only when the camera reports the ID-front content type. A
                    // capture returned with any other type is still uploaded but its text is not
                    // read.
                    String contentTypeImageFront = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    if (!TextUtils.isEmpty(contentTypeImageFront)
                            && CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentTypeImageFront)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePathIDFront);
                    }
                    break;
                // 选择法人身份证反面图片
                case REQUEST_CODE_PICK_IMAGE_BACK:
                    String filePathIDBack = data.getStringExtra("ocr_path");
                    // 转换bitmap到base64字符串
                    if (TextUtils.isEmpty(filePathIDBack)) {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                        break;
                    }
                    // Back-side image: decoded, then encoded and uploaded on the pool with its own
                    // tag, exactly as for the front.
                    Bitmap bitmapBack = BitmapUtils.decodeBitmap(filePathIDBack);
                    PosThreadPoolUtil.getExecutor().execute(() -> {
                        try {
                            byte[] imageByte = BitmapUtils.getBitmapByte(BitmapUtils.compressImage(bitmapBack));
                            mImageByteIDTail = new String(Base64.encode(imageByte, Base64.NO_WRAP));
                            if (!TextUtils.isEmpty(mImageByteIDTail)) {
                                OrderNo = SpMerchantManager.getMerOneOrderNo();
                                mIMerTwoPresenter.uploadImage(IMAGE_SERVICE_ID, IMAGE_OPER_TYPE,
                                        "frsfzfm", IMAGE_FILE_LAST, OrderNo, mImageByteIDTail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("法人身份证正面照转base64异常");
                        }
                    });
                    // Back-side recognition is requested, but recIDCard's back branch writes
                    // nothing into the form.
                    String contentTypeImageBack = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    if (!TextUtils.isEmpty(contentTypeImageBack)
                            && CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentTypeImageBack)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePathIDBack);
                    }
                    break;
                // 选择注册地区
                case REQUEST_CODE_ADDRESS:
                    // Reads the six extras set by MerchantAddressSelectActivity. A missing name
                    // extra yields null, which string concatenation shows in the label as the text
                    // null.
                    mProvinceName = data.getStringExtra("MerchantDeviceAddressProvince");
                    mProvinceCode = data.getStringExtra("MerchantDeviceAddressProvinceCode");
                    mCityName = data.getStringExtra("MerchantDeviceAddressCity");
                    mCityCode = data.getStringExtra("MerchantDeviceAddressCityCode");
                    mAreaName = data.getStringExtra("MerchantDeviceAddressArea");
                    mAreaCode = data.getStringExtra("MerchantDeviceAddressAreaCode");
                    mTextAddress.setText(mProvinceName + ", " + mCityName + ", " + mAreaName);
                    break;
                // 拍照识别银行卡号
                case REQUEST_CODE_BANKCARD_NO_LICENSE:
                    // Only a capture returned with the bank-card content type is recognized.
                    // Spaces and newlines are stripped first, so index positions count visible
                    // characters only.
                    String contentTypeBank = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    if (!TextUtils.isEmpty(contentTypeBank) && CameraActivity.CONTENT_TYPE_BANK_CARD.equals(contentTypeBank)) {
                        RecognizeService.recBankCard(getActivity(), FileUtil.getSaveFile(getContext().
                                getApplicationContext()).getAbsolutePath(), text -> {
                            LogUtil.d("识别银行卡： " + text);
                            if (!TextUtils.isEmpty(text)) {
                                text = text.replaceAll(" ", "").replaceAll("\n", "");
                                int Lei = text.indexOf("类");
                                LogUtil.d("Lei: " + Lei);
                                // Keeps the characters from index 3 up to, but not including, the
                                // first 类. Example: with 类 at index 22, the result is indexes 3 to
                                // 21, which is 19 characters. Text of four characters or fewer, or
                                // text without 类, or with 类 at index 0, is dropped without a
                                // message.
                                if (text.length() > 4 && Lei > 0) {
                                    text = text.substring(3, Lei);
                                    LogUtil.d("银行卡卡号：" + text);
                                    // A number that fails CheckBankCard is still written into the
                                    // field after the warning, leaving it for the user to edit.
                                    if (TextUtils.isEmpty(text) || !CheckBankCard.checkBankCard(text)) {
                                        DialogUtil.getInstance().ConfirmDialog(getContext(),
                                                Util.getResourceString(getContext(), R.string.dialog_warn_title),
                                                Util.getResourceString(getContext(), R.string.dialog_error_ocr),
                                                Util.getResourceString(getContext(), R.string.dialog_confirm_default),
                                                true, false, new DialogUtil.ConfirmCallback() {
                                                    @Override
                                                    public void onConfirmClick(ConfirmDialog dialog) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                    }
                                    Util.setEditTextEnable(mEditBankCardNo, true, InputType.TYPE_CLASS_NUMBER);
                                    mEditBankCardNo.setText(text);
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks up every view, locks the OCR-fed fields, restores any saved draft, then subscribes the
     * click streams. The lookups must come first because initViewData writes into these views.
     */
    @SuppressLint("CheckResult")
    private void initData(View view) {
        mButtonBack = (Button) view.findViewById(R.id.button_back);
        mButtonNext = (Button) view.findViewById(R.id.button_next);

        mLayoutImageBusiness = (RelativeLayout) view.findViewById(R.id.layout_image_business);
        mLayoutImageIDHead = (RelativeLayout) view.findViewById(R.id.layout_image_id_card_head);
        mLayoutImageIDTail = (RelativeLayout) view.findViewById(R.id.layout_image_id_card_tail);

        mImageBusiness = (ImageView) view.findViewById(R.id.image_add_business);
        mImageIDHead = (ImageView) view.findViewById(R.id.image_add_id_card_head);
        mImageIDTail = (ImageView) view.findViewById(R.id.image_add_id_card_tail);

        mTextResultBusiness = (TextView) view.findViewById(R.id.text_image_business_result);
        mTextResultIDHead = (TextView) view.findViewById(R.id.text_image_id_card_head_result);
        mTextResultIDTail = (TextView) view.findViewById(R.id.text_image_id_card_tail_result);

        mLayoutBusStart = (RelativeLayout) view.findViewById(R.id.layout_merchant_time_bus_start);
        mLayoutBusEnd = (RelativeLayout) view.findViewById(R.id.layout_merchant_time_bus_end);
        mLayoutIdStart = (RelativeLayout) view.findViewById(R.id.layout_merchant_time_id_start);
        mLayoutIdEnd = (RelativeLayout) view.findViewById(R.id.layout_merchant_time_id_end);

        mTextBusStart = (TextView) view.findViewById(R.id.text_merchant_time_bus_start_content);
        mTextBusEnd = (TextView) view.findViewById(R.id.text_merchant_time_bus_end_content);
        mTextIdStart = (TextView) view.findViewById(R.id.text_merchant_time_id_start_content);
        mTextIdEnd = (TextView) view.findViewById(R.id.text_merchant_time_id_end_content);

        mLayoutAddress = view.findViewById(R.id.layout_merchant_business_address);
        mTextAddress = view.findViewById(R.id.text_merchant_business_addres_content);

        mEditBusName = (CancelEditText) view.findViewById(R.id.edit_merchant_name);
        mEditBusMark = (CancelEditText) view.findViewById(R.id.edit_merchant_mark);
        mEditIDName = (CancelEditText) view.findViewById(R.id.edit_merchant_legal_name);
        mEditIDCode = (CancelEditText) view.findViewById(R.id.edit_merchant_legal_id);
        mEditBankCardNo = (CancelEditText) view.findViewById(R.id.edit_merchant_legal_bankcard_no);

        mImageBusName = (ImageView) view.findViewById(R.id.image_ocr_merchant_name);
        mImageBusMark = (ImageView) view.findViewById(R.id.image_ocr_merchant_mark);
        mImageIdName = (ImageView) view.findViewById(R.id.image_ocr_merchant_legal_name);
        mImageIdCode = (ImageView) view.findViewById(R.id.image_ocr_merchant_legal_id);
        mImageBankCard = (ImageView) view.findViewById(R.id.image_ocr_merchant_legal_bankcard_no);

        mEditAddress = view.findViewById(R.id.edit_merchant_address_detail);
        mEditCapital = view.findViewById(R.id.edit_merchant_capital);

        // Passing false locks each OCR-fed field. An OCR result or restored draft text later
        // passes true. The registration code field uses the raw input type 32 here and again when
        // initViewData re-enables it.
        Util.setEditTextEnable(mEditBusName, false, InputType.TYPE_CLASS_TEXT);
        Util.setEditTextEnable(mEditBusMark, false, 32);
        Util.setEditTextEnable(mEditIDName, false, InputType.TYPE_CLASS_TEXT);
        Util.setEditTextEnable(mEditIDCode, false, InputType.TYPE_CLASS_TEXT);
        Util.setEditTextEnable(mEditBankCardNo, false, InputType.TYPE_CLASS_TEXT);

        mEditBusName.setClickable(true);
        mEditBusMark.setClickable(true);
        mEditIDName.setClickable(true);
        mEditIDCode.setClickable(true);
        mEditBankCardNo.setClickable(true);

        // Runs before any click is wired, so restored values are in place before the user can
        // submit.
        initViewData();

        // throttleFirst passes the first click and drops further clicks for two seconds. A double
        // tap therefore cannot validate and submit twice, and the same throttle guards every
        // subscription below.
        RxView.clicks(mButtonNext).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                checkAddTwoData();
            }
        });

        // The back button only forwards to the host. Nothing is validated or saved on the way
        // back.
        RxView.clicks(mButtonBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                if (null != mOnButtonClick) {
                    mOnButtonClick.onLastClick(mButtonBack);
                }
            }
        });

        // The licence tile and the OCR icons beside the name and code fields all open the same
        // licence capture flow.
        RxView.clicks(mLayoutImageBusiness).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrBusinessImage();
            }
        });

        RxView.clicks(mLayoutImageIDHead).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrIdCardHead();
            }
        });

        RxView.clicks(mLayoutImageIDTail).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrIdCardTail();
            }
        });

        // Each of the four date rows opens its own picker; the chosen date is written into the
        // matching text view.
        RxView.clicks(mLayoutBusStart).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                showBusDateStart();
            }
        });

        RxView.clicks(mLayoutBusEnd).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                showBusDateEnd();
            }
        });

        RxView.clicks(mLayoutIdStart).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                showIdDateStart();
            }
        });

        RxView.clicks(mLayoutIdEnd).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                showIdDateEnd();
            }
        });

        // The title passed here is shown by the address picker. Its result returns through
        // REQUEST_CODE_ADDRESS.
        RxView.clicks(mLayoutAddress).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                showBusinessAddress("注册地区");
            }
        });
        RxView.clicks(mImageBusName).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrBusinessImage();
            }
        });
        RxView.clicks(mImageBusMark).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrBusinessImage();
            }
        });
        // Both ID-field icons open the front-side capture, because the name and number are read
        // from that side.
        RxView.clicks(mImageIdName).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrIdCardHead();
            }
        });
        RxView.clicks(mImageIdCode).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                toOcrIdCardHead();
            }
        });
        // Written as a lambda but throttled like the others; it launches the bank-card capture.
        RxView.clicks(mImageBankCard).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> toOcrBankCardNo());
    }

    /**
     * Restores a saved draft only when an order number exists. Without one, the form stays as
     * initData left it. Upload labels change only for the exact stored strings success or fail, so
     * any other value keeps the layout's default label.
     */
    private void initViewData() {
        LogUtil.d("工单ID：" + getOrderNo());
        if (!TextUtils.isEmpty(getOrderNo())) {
            if ("success".equals(SpMerchantManager.getMerImageBusiness())) {
                mTextResultBusiness.setText("上传成功");
                mTextResultBusiness.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerImageBusiness())) {
                mTextResultBusiness.setText("上传失败");
                mTextResultBusiness.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerImageIdHead())) {
                mTextResultIDHead.setText("上传成功");
                mTextResultIDHead.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerImageIdHead())) {
                mTextResultIDHead.setText("上传失败");
                mTextResultIDHead.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerImageIdTail())) {
                mTextResultIDTail.setText("上传成功");
                mTextResultIDTail.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerImageIdTail())) {
                mTextResultIDTail.setText("上传失败");
                mTextResultIDTail.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            mEditBusName.setText(SpMerchantManager.getMerTwoBusiness());
            mEditBusMark.setText(SpMerchantManager.getMerTwoCode());
            mEditIDName.setText(SpMerchantManager.getMerTwoIdName());
            mEditIDCode.setText(SpMerchantManager.getMerTwoIdNumber());
            mTextAddress.setText(SpMerchantManager.getMerTwoAddress());
            mEditAddress.setText(SpMerchantManager.getMerTwoAddressDetail());
            mEditCapital.setText(SpMerchantManager.getMerTwoCapital());
            // The draft keeps the province, city and area names, which getAddressPro/City/Town send.
            mProvinceName = SpMerchantManager.getMerTwoAddressPro();
            mCityName = SpMerchantManager.getMerTwoAddressCity();
            mAreaName = SpMerchantManager.getMerTwoAddressTown();
            // Dates come back as the same yyyy-MM-dd text the pickers write, which checkAddTwoData
            // parses. The millisecond fields are not restored.
            mTextBusStart.setText(SpMerchantManager.getMerTwoBusinessStart());
            mTextBusEnd.setText(SpMerchantManager.getMerTwoBusinessEnd());
            mTextIdStart.setText(SpMerchantManager.getMerTwoIdStart());
            mTextIdEnd.setText(SpMerchantManager.getMerTwoIdEnd());
            LogUtil.d("长度：" + mEditBusName.getText().toString().length());
            // Re-enables each OCR-fed field that now holds restored text, so a resumed draft stays
            // editable. The bank card field is neither restored nor re-enabled here.
            if (mEditBusName.getText().toString().length() > 0) {
                Util.setEditTextEnable(mEditBusName, true, InputType.TYPE_CLASS_TEXT);
            }
            if (mEditBusMark.getText().toString().length() > 0) {
                Util.setEditTextEnable(mEditBusMark, true, 32);
            }
            if (mEditIDName.getText().toString().length() > 0) {
                Util.setEditTextEnable(mEditIDName, true, InputType.TYPE_CLASS_TEXT);
            }
            if (mEditIDCode.getText().toString().length() > 0) {
                Util.setEditTextEnable(mEditIDCode, true, InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    /**
     * Returns the current flag without waiting. A retry posted here finishes later, so the tap
     * that triggered it always returns false and the user must tap again. Example: with no token
     * and the network up, this shows the dialog, posts initAccessToken for one second later, and
     * returns false.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            if (!Util.isNetWorkAvailable()) {
                showNetWorkAvailable();
            } else {
                showOcrServerUnavailable();
                // 重新初始化
                mainHandler.postDelayed(mTokenRetry, 1000);
            }
        }
        return hasGotToken;
    }

    /**
     * Null-safe lookup of result[key].words. Example: {"单位名称":{"words":"甲"}} with key 单位名称 gives
     * 甲. A missing key, a null result or a missing words entry gives null.
     */
    private static String getOcrWords(JSONObject result, String key) {
        JSONObject item = result == null ? null : result.getJSONObject(key);
        return item == null ? null : item.getString("words");
    }

    /**
     * Without a network it shows the dialog and returns with nothing scheduled; the next camera
     * tap reaches checkTokenStatus, which retries. On success only the flag is recorded. On error
     * the flag stays false and just a stack trace is printed.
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
     * Single-button warning whose confirm only dismisses it. It is shown whenever connectivity is
     * missing.
     */
    public void showNetWorkAvailable() {
        DialogUtil.getInstance().ConfirmDialog(getContext(),
                Util.getResourceString(getContext(), R.string.dialog_warn_title),
                Util.getResourceString(getContext(), R.string.dialog_error_net),
                Util.getResourceString(getContext(), R.string.dialog_confirm_default),
                true, false, new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirmClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Same dialog and the same network-error text as the method above. checkTokenStatus shows it
     * when the network is up but no token is held.
     */
    public void showOcrServerUnavailable() {
        DialogUtil.getInstance().ConfirmDialog(getContext(),
                Util.getResourceString(getContext(), R.string.dialog_warn_title),
                Util.getResourceString(getContext(), R.string.dialog_error_net),
                Util.getResourceString(getContext(), R.string.dialog_confirm_default),
                true, false, new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirmClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sends the captured file to ID card recognition with orientation detection on and quality 20.
     * Only the front side touches the form: name and number are stored, both fields unlocked and
     * filled. String.valueOf makes a null field appear as the text null. Errors are ignored, so
     * the fields keep their previous content.
     */
    private void recIDCard(String idCardSide, String filePath) {
        LogUtil.d("FilePath: " + filePath + " CardSide: " + idCardSide);

        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));

        // 设置身份证正反面
        param.setIdCardSide(idCardSide);

        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);

        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    LogUtil.d("身份证信息：" + result.toString());
                    if (IDCardParams.ID_CARD_SIDE_FRONT.equals(idCardSide)) {
                        mStringLegalNumber = String.valueOf(result.getIdNumber());
                        mStringLegalName = String.valueOf(result.getName());
                        Util.setEditTextEnable(mEditIDName, true, InputType.TYPE_CLASS_TEXT);
                        Util.setEditTextEnable(mEditIDCode, true, InputType.TYPE_CLASS_TEXT);
                        mEditIDName.setText(mStringLegalName);
                        mEditIDCode.setText(mStringLegalNumber);
                    } else if (IDCardParams.ID_CARD_SIDE_BACK.equals(idCardSide)) {

                    }
                }
            }

            @Override
            public void onError(OCRError error) {

            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast, so the user
     * sees one problem at a time. Only when every check passes does it call addMerchantTwoData.
     * The image checks come first and read the upload status from SpMerchantManager, not from the
     * labels.
     */
    private void checkAddTwoData() {
        if (!"success".equals(SpMerchantManager.getMerImageBusiness())) {
            T.showNormalShort(getActivity(), "营业执照未上传或未上传成功！");
            return;
        }
        if (!"success".equals(SpMerchantManager.getMerImageIdHead()) || !"success".equals(SpMerchantManager.getMerImageIdTail())) {
            T.showNormalShort(getActivity(), "法人身份证未上传或未上传成功！");
            return;
        }
        if (TextUtils.isEmpty(getBusinessName())) {
            T.showNormalShort(getActivity(), "注册名称不为能为空");
            return;
        }
        // The class accepts CJK characters U+4E00 to U+9FA5, full-width parentheses and a literal
        // |, since | has no alternation meaning inside brackets. Example: 某某（分店） passes, while
        // 某某(分店) with ASCII parentheses fails.
        if (!getBusinessName().matches("[\\u4e00-\\u9fa5|\\（|\\）]+")) {
            T.showNormalShort(getActivity(), "注册名称必须是中文字符");
            return;
        }
        // Length counts chars, so a name of 31 Chinese characters is rejected and one of 30
        // passes.
        if (getBusinessName().length() > 30) {
            T.showNormalShort(getActivity(), "注册名称长度不应大于30");
            return;
        }
        if (TextUtils.isEmpty(getBusinessCode())) {
            T.showNormalShort(getActivity(), "注册登记号不为能为空");
            return;
        }
        // Both Util checks return a boolean; a false return from either shows its message and
        // stops.
        if (!Util.isConSpeCharacters(getBusinessCode())) {
            T.showNormalShort(getActivity(), "注册登记号不能包含特殊字符");
            return;
        }
        if (!Util.isExistChinese(getBusinessCode())) {
            T.showNormalShort(getActivity(), "注册登记号不能包含中文字符");
            return;
        }
        if (TextUtils.isEmpty(getLeaglName())) {
            T.showNormalShort(getActivity(), "法人姓名不为能为空");
            return;
        }
        if (TextUtils.isEmpty(getLeaglNum())) {
            T.showNormalShort(getActivity(), "法人身份证号不为能为空");
            return;
        }
        if (TextUtils.isEmpty(getAddress())) {
            T.showNormalShort(getActivity(), "注册地区不能为空");
            return;
        }
        if (TextUtils.isEmpty(getAddressDetail())) {
            T.showNormalShort(getActivity(), "详细地址不能为空");
            return;
        }
        if (!Util.isConSpeCharacters(getAddressDetail())) {
            T.showNormalShort(getActivity(), "详细地址不能包含特殊字符");
            return;
        }
        if (TextUtils.isEmpty(getCapital())) {
            T.showNormalShort(getActivity(), "注册资本不能为空");
            return;
        }
        if (TextUtils.isEmpty(getBusStartTime())) {
            T.showNormalShort(getActivity(), "营业执照起始日期不为能为空");
            return;
        }
        if (TextUtils.isEmpty(getBusEndTime())) {
            T.showNormalShort(getActivity(), "营业执照结束日期不为能为空");
            return;
        }
        // Both dates are parsed from the displayed yyyy-MM-dd text into timestamps. Picking the
        // same day for start and end gives equal stamps, which is rejected like an end before the
        // start.
        if (Util.dateStringToStamp(getBusStartTime()) >= Util.dateStringToStamp(getBusEndTime())) {
            T.showNormalShort(getActivity(), "营业执照起始日期和结束日期填写不准确");
            return;
        }
        if (TextUtils.isEmpty(getIdStartTime())) {
            T.showNormalShort(getActivity(), "身份证起始日期不为能为空");
            return;
        }
        if (TextUtils.isEmpty(getIdEndTime())) {
            T.showNormalShort(getActivity(), "身份证结束日期不为能为空");
            return;
        }
        // Same rule for the ID validity range: the end must fall strictly after the start.
        if (Util.dateStringToStamp(getIdStartTime()) >= Util.dateStringToStamp(getIdEndTime())) {
            T.showNormalShort(getActivity(), "身份证起始日期和结束日期填写不准确");
            return;
        }
        if (TextUtils.isEmpty(getBusStartTime())) {
            T.showNormalShort(getActivity(), "法人身份证号不能为空");
            return;
        }
        addMerchantTwoData();
    }

    /**
     * Implemented by the host to move between steps. onLastClick comes from the back button and
     * onNextClick from toNextFragment, each receiving the button as its view.
     */
    public interface OnButtonClick {
        void onNextClick(View view);
        void onLastClick(View view);
    }

    public OnButtonClick getOnButtonClick() {
        return mOnButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        mOnButtonClick = onButtonClick;
    }

    /**
     * Read from SpMerchantManager on each call, so it reflects whatever order number is currently
     * stored.
     */
    @Override
    public String getOrderNo() {
        return SpMerchantManager.getMerOneOrderNo();
    }

    /**
     * The text getters read the widgets at call time, so the presenter receives what is on screen,
     * including hand edits made after OCR.
     */
    @Override
    public String getBusinessName() {
        return mEditBusName.getText().toString();
    }

    @Override
    public String getBusinessCode() {
        return mEditBusMark.getText().toString();
    }

    @Override
    public String getLeaglName() {
        return mEditIDName.getText().toString();
    }

    @Override
    public String getLeaglNum() {
        return mEditIDCode.getText().toString();
    }

    @Override
    public String getAddress() {
        return mTextAddress.getText().toString();
    }

    /**
     * Return the stored region names, set by the address picker or restored from the draft, and
     * null until either has happened.
     */
    @Override
    public String getAddressPro() {
        return mProvinceName;
    }

    @Override
    public String getAddressCity() {
        return mCityName;
    }

    @Override
    public String getAddressTown() {
        return mAreaName;
    }

    @Override
    public String getAddressDetail() {
        return mEditAddress.getText().toString();
    }

    @Override
    public String getCapital() {
        return mEditCapital.getText().toString();
    }

    @Override
    public String getBusStartTime() {
        return mTextBusStart.getText().toString();
    }

    @Override
    public String getBusEndTime() {
        return mTextBusEnd.getText().toString();
    }

    @Override
    public String getIdStartTime() {
        return mTextIdStart.getText().toString();
    }

    @Override
    public String getIdEndTime() {
        return mTextIdEnd.getText().toString();
    }

    @Override
    public String getBankCardNo() {
        return mEditBankCardNo.getText().toString();
    }

    /**
     * Delegates to the presenter. Within this class it is reached only from checkAddTwoData after
     * every check passes.
     */
    @Override
    public void addMerchantTwoData() {
        mIMerTwoPresenter.addMerchantTwoData();
    }

    /**
     * Forwards to the host's onNextClick with the next button as the view, and does nothing when
     * no host callback is set.
     */
    @Override
    public void toNextFragment() {
        if (null != mOnButtonClick) {
            mOnButtonClick.onNextClick(mButtonNext);
        }
    }

    /**
     * Does nothing until the OCR token is held. Every capture flow writes to the same FileUtil
     * save file, so each capture replaces the last one on disk. requireNonNull throws if the
     * fragment has no context.
     */
    @Override
    public void toOcrBusinessImage() {
        if (!checkTokenStatus()) {
            return;
        }
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(Objects.requireNonNull(getContext())).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
    }

    /**
     * Requests the ID-front content type, which onActivityResult checks before running
     * recognition.
     */
    @Override
    public void toOcrIdCardHead() {
        if (!checkTokenStatus()) {
            return;
        }
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(Objects.requireNonNull(getContext())).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FRONT);
    }

    /**
     * Requests the ID-back content type; onActivityResult matches it before calling recIDCard for
     * the back side.
     */
    @Override
    public void toOcrIdCardTail() {
        if (!checkTokenStatus()) {
            return;
        }
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(Objects.requireNonNull(getContext())).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_BACK);
    }

    /**
     * Mirrors an upload outcome into the label and into SpMerchantManager, which checkAddTwoData
     * and initViewData read. Only the exact strings success and fail change anything; other values
     * are just logged.
     */
    @Override
    public void setUploadBusImgResult(String resultInfo) {
        LogUtil.d("上传营业执照结果。。。。" + resultInfo);
        if ("success".equals(resultInfo)) {
            mTextResultBusiness.setText("上传成功");
            mTextResultBusiness.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerTwoImageBusiness("success");
        } else if ("fail".equals(resultInfo)) {
            mTextResultBusiness.setText("上传失败");
            mTextResultBusiness.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerTwoImageBusiness("fail");
        }
    }

    /**
     * Same pattern for the ID front: the stored status is the one checkAddTwoData requires to be
     * success.
     */
    @Override
    public void setUploadIDHeadImgResult(String resultInfo) {
        LogUtil.d("上传身份证正面结果。。。。" + resultInfo);
        if ("success".equals(resultInfo)) {
            mTextResultIDHead.setText("上传成功");
            mTextResultIDHead.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerTwoImageIdHead("success");
        } else if ("fail".equals(resultInfo)) {
            mTextResultIDHead.setText("上传失败");
            mTextResultIDHead.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerTwoImageIdHead("fail");
        }
    }

    /**
     * Same pattern for the ID back. Both ID statuses must be success before submission.
     */
    @Override
    public void setUploadIDTailImgResult(String resultInfo) {
        LogUtil.d("上传身份证反面结果。。。。" +resultInfo);
        if ("success".equals(resultInfo)) {
            mTextResultIDTail.setText("上传成功");
            mTextResultIDTail.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerTwoImageIdTail("success");
        } else if ("fail".equals(resultInfo)) {
            mTextResultIDTail.setText("上传失败");
            mTextResultIDTail.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerTwoImageIdTail("fail");
        }
    }

    @Override
    public void showBusDateStart() {
        final DatePickDialog dialog = new DatePickDialog(getContext());
        //设置最多上下年限制
        dialog.setYearLimt(83);
        //设置标题
        dialog.setTitle("选择营业执照起始日期");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void onSure(Date date) {
                busStart = date.getTime();
                LogUtil.d("营业执照起始日期：" + new SimpleDateFormat("yyyy-MM-dd")
                        .format(date) + " 时间戳：" + busStart);
                mTextBusStart.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        dialog.show();
    }

    @Override
    public void showBusDateEnd() {
        final DatePickDialog dialog = new DatePickDialog(getContext());
        //设置最多上下年限制
        dialog.setYearLimt(83);
        //设置标题
        dialog.setTitle("选择营业执照结束日期");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void onSure(Date date) {
                busEnd = date.getTime();
                LogUtil.d("营业执照结束日期：" + new SimpleDateFormat("yyyy-MM-dd")
                        .format(date) + " 时间戳：" + busEnd);
                mTextBusEnd.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        dialog.show();
    }

    @Override
    public void showIdDateStart() {
        final DatePickDialog dialog = new DatePickDialog(getContext());
        //设置最多上下年限制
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
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void onSure(Date date) {
                busIdStart = date.getTime();
                LogUtil.d("身份证起始日期：" + new SimpleDateFormat("yyyy-MM-dd")
                        .format(date) + " 时间戳：" + busIdStart);
                mTextIdStart.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        dialog.show();
    }

    @Override
    public void showIdDateEnd() {
        final DatePickDialog dialog = new DatePickDialog(getContext());
        //设置最多上下年限制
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
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @Override
            public void onSure(Date date) {
                busIdEnd = date.getTime();
                LogUtil.d("身份证结束日期：" + new SimpleDateFormat("yyyy-MM-dd")
                        .format(date) + " 时间戳：" + busIdEnd);
                mTextIdEnd.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        dialog.show();
    }

    @Override
    public void showBusinessAddress(String Title) {
        Intent intent = new Intent(getActivity(), MerchantAddressSelectActivity.class);
        intent.setAction("ActionMerchantAddressSelect");
        intent.putExtra("MerchantAddressSelectTitle", Title);
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    @Override
    public void toOcrBankCardNo() {
        if (!checkTokenStatus()) {
            return;
        }
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(Objects.requireNonNull(getContext())).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
        startActivityForResult(intent, REQUEST_CODE_BANKCARD_NO_LICENSE);
    }
}
