/*
 * Collects up to ten photos for one merchant application step, uploads each one as it is picked,
 * and then commits the step. A tap on a slot opens a camera-or-album dialog. startCamera or
 * openAlbum starts an activity whose request code encodes the slot, and onActivityResult turns the
 * returned image into a file path. That path is compressed and Base64-encoded, then sent to the
 * presenter under a slot-specific field key together with the stored work order number. The
 * presenter reports back through the setUpload…ImgResult callbacks, which colour the slot text and
 * save "success" or "fail" into SpMerchantManager. initViewData later restores those states, and
 * checkData requires them before the commit reaches toNextActivity and the host's OnButtonClick.
 */
package pellevik.svnt.com.agents.merchant.view.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.presenter.MerFivePresenter;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerFivePresenter;
import pellevik.svnt.com.agents.merchant.utils.BitmapUtils;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantFiveFragment;
import pellevik.svnt.com.agents.merchant.view.widget.SelectDialog;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.gartevik.corelib.utils.T;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MerchantFiveFragment extends Fragment implements IMerchantFiveFragment, View.OnClickListener {
    /**
     * Overwritten in onViewCreated with the attached context, and that is the value handed to the
     * presenter.
     */
    private Context mContext = getContext();
    private Button mButtonBack;
    private Button mButtonNext;
    private RelativeLayout mLayoutMerchantOne;
    private RelativeLayout mLayoutMerchantTwo;
    private RelativeLayout mLayoutMerchantThree;
    private RelativeLayout mLayoutMerchantFour;
    private RelativeLayout mLayoutMerchantFive;
    private RelativeLayout mLayoutHead;
    private RelativeLayout mLayoutCash;
    private RelativeLayout mLayoutOtherOne;
    private RelativeLayout mLayoutOtherTwo;
    private RelativeLayout mLayoutOtherThree;
    //打开相机的请求码
    private static final int REQUEST_CAPTURE_IMAGE_ONE = 100;
    private static final int REQUEST_CAPTURE_IMAGE_TWO = 101;
    private static final int REQUEST_CAPTURE_IMAGE_THREE = 102;
    private static final int REQUEST_CAPTURE_IMAGE_FOUR = 103;
    private static final int REQUEST_CAPTURE_IMAGE_FIVE = 104;
    private static final int REQUEST_CAPTURE_IMAGE_HEAD = 105;
    private static final int REQUEST_CAPTURE_IMAGE_CRASH = 106;
    private static final int REQUEST_CAPTURE_IMAGE_OTHER_ONE = 107;
    private static final int REQUEST_CAPTURE_IMAGE_OTHER_TWO = 108;
    private static final int REQUEST_CAPTURE_IMAGE_OTHER_THREE = 109;
    //适配Android7.0文件权限，开启FileProvider
    private File outputImage;
    private Uri imageUri;
    //打开相册的请求码
    private static final int REQUEST_ALBUM_IMAGE_ONE = 200;
    private static final int REQUEST_ALBUM_IMAGE_TWO = 201;
    private static final int REQUEST_ALBUM_IMAGE_THREE = 202;
    private static final int REQUEST_ALBUM_IMAGE_FOUR = 203;
    private static final int REQUEST_ALBUM_IMAGE_FIVE = 204;
    private static final int REQUEST_ALBUM_IMAGE_HEAD = 205;
    private static final int REQUEST_ALBUM_IMAGE_CRASH = 206;
    private static final int REQUEST_ALBUM_IMAGE_OTHER_ONE = 207;
    private static final int REQUEST_ALBUM_IMAGE_OTHER_TWO = 208;
    private static final int REQUEST_ALBUM_IMAGE_OTHER_THREE = 209;
    //上传图片返回字段
    private TextView mTextOne;
    private TextView mTextTwo;
    private TextView mTextThree;
    private TextView mTextFour;
    private TextView mTextFive;
    private TextView mTextHead;
    private TextView mTextCash;
    private TextView mTextOtherOne;
    private TextView mTextOtherTwo;
    private TextView mTextOtherThree;
    //上传图片接口参数
    private static final String IMAGE_SERVICE_ID = "apiUploadElectImagesService";//没有下划线
    private static final String IMAGE_OPER_TYPE = "upload";
    private static final String IMAGE_FILE_LAST = "jpg";
    /**
     * Read by uploadEncodedImage. Every branch of onActivityResult assigns it from
     * SpMerchantManager right before calling that method.
     */
    private String OrderNo = "";
    /**
     * Slot identifiers chosen in onClick. For example TYPE_MERCHANT_HEAD (6) becomes
     * REQUEST_CAPTURE_IMAGE_HEAD (105) for the camera or REQUEST_ALBUM_IMAGE_HEAD (205) for the
     * album.
     */
    private static final int TYPE_MERCHANT_ONE = 1;
    private static final int TYPE_MERCHANT_TWO = 2;
    private static final int TYPE_MERCHANT_THREE = 3;
    private static final int TYPE_MERCHANT_FOUR = 4;
    private static final int TYPE_MERCHANT_FIVE = 5;
    private static final int TYPE_MERCHANT_HEAD = 6;
    private static final int TYPE_MERCHANT_CASH = 7;
    private static final int TYPE_MERCHANT_OTHER_ONE = 8;
    private static final int TYPE_MERCHANT_OTHER_TWO = 9;
    private static final int TYPE_MERCHANT_OTHER_THREE = 10;
    //Presenter
    private IMerFivePresenter mIMerFivePresenter;

    /**
     * Host callback. Back presses and the post-commit steps in toNextActivity act only when it has
     * been set.
     */
    private OnButtonClick mOnButtonClick;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //调用presenter
        mContext = getContext();
        mIMerFivePresenter = new MerFivePresenter(mContext, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_five, container, false);
        initData(view);

        return view;
    }

    @SuppressLint("CheckResult")
    private void initData(View view) {
        mButtonBack = view.findViewById(R.id.button_back);
        mButtonNext = view.findViewById(R.id.button_next);
        // The shared next button is relabelled as the confirm button on this step.
        mButtonNext.setText(Util.getResourceString(getContext(), R.string.merchant_confirm));

        // Each slot layout uses this fragment as its click listener; onClick tells the slots apart
        // by view id.
        mLayoutMerchantOne = view.findViewById(R.id.layout_merchant_five_01);
        mLayoutMerchantOne.setOnClickListener(this);
        mLayoutMerchantTwo = view.findViewById(R.id.layout_merchant_five_02);
        mLayoutMerchantTwo.setOnClickListener(this);
        mLayoutMerchantThree = view.findViewById(R.id.layout_merchant_five_03);
        mLayoutMerchantThree.setOnClickListener(this);
        mLayoutMerchantFour = view.findViewById(R.id.layout_merchant_five_04);
        mLayoutMerchantFour.setOnClickListener(this);
        mLayoutMerchantFive = view.findViewById(R.id.layout_merchant_five_05);
        mLayoutMerchantFive.setOnClickListener(this);

        mLayoutHead = view.findViewById(R.id.layout_merchant_five_06);
        mLayoutHead.setOnClickListener(this);
        mLayoutCash = view.findViewById(R.id.layout_merchant_five_08);
        mLayoutCash.setOnClickListener(this);

        mLayoutOtherOne = view.findViewById(R.id.layout_merchant_five_10);
        mLayoutOtherOne.setOnClickListener(this);
        mLayoutOtherTwo = view.findViewById(R.id.layout_merchant_five_11);
        mLayoutOtherTwo.setOnClickListener(this);
        mLayoutOtherThree = view.findViewById(R.id.layout_merchant_five_12);
        mLayoutOtherThree.setOnClickListener(this);

        // Status labels must be bound before initViewData runs, because that method writes to them
        // directly.
        mTextOne = view.findViewById(R.id.text_merchant_five_01_right);
        mTextTwo = view.findViewById(R.id.text_merchant_five_02_right);
        mTextThree = view.findViewById(R.id.text_merchant_five_03_right);
        mTextFour = view.findViewById(R.id.text_merchant_five_04_right);
        mTextFive = view.findViewById(R.id.text_merchant_five_05_right);
        mTextHead = view.findViewById(R.id.text_merchant_five_06_right);
        mTextCash = view.findViewById(R.id.text_merchant_five_08_right);
        mTextOtherOne = view.findViewById(R.id.text_merchant_five_10_right);
        mTextOtherTwo = view.findViewById(R.id.text_merchant_five_11_right);
        mTextOtherThree = view.findViewById(R.id.text_merchant_five_12_right);

        // Restores the upload states saved by earlier callbacks, so a recreated view shows the
        // same green or red labels.
        initViewData();

        //按钮限制点击
        RxView.clicks(mButtonNext).throttleFirst(6, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // throttleFirst lets the first click through and drops the rest for six
                    // seconds. Taps at 0 s and 4 s give one checkData call, and a further tap at 7
                    // s gives a second.
                    checkData();
                });

        // Same throttling on the back button with a two-second window. The host is told only if a
        // callback has been set.
        RxView.clicks(mButtonBack).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    //按钮上一步
                    if (mOnButtonClick != null) {
                        mOnButtonClick.onLastClick(mButtonBack);
                    }
                });
    }

    /**
     * Does nothing unless a work order number is stored. For each slot, a stored "success" gives
     * green success text and "fail" gives red failure text; any other value, including none,
     * leaves the label as laid out.
     */
    private void initViewData() {
        LogUtil.d("工单ID：" + SpMerchantManager.getMerOneOrderNo());
        if (!TextUtils.isEmpty(SpMerchantManager.getMerOneOrderNo())) {
            // The constant comes first in equals, so a missing stored value yields false instead
            // of throwing.
            if ("success".equals(SpMerchantManager.getMerFiveImageOne())) {
                mTextOne.setText("上传成功");
                mTextOne.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerFiveImageOne())) {
                mTextOne.setText("上传失败");
                mTextOne.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            // The remaining nine slots repeat the same check, each with its own stored key and
            // label.
            if ("success".equals(SpMerchantManager.getMerFiveImageTwo())) {
                mTextTwo.setText("上传成功");
                mTextTwo.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerFiveImageTwo())) {
                mTextTwo.setText("上传失败");
                mTextTwo.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerFiveImageThree())) {
                mTextThree.setText("上传成功");
                mTextThree.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerFiveImageThree())) {
                mTextThree.setText("上传失败");
                mTextThree.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerFiveImageFour())) {
                mTextFour.setText("上传成功");
                mTextFour.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerFiveImageFour())) {
                mTextFour.setText("上传失败");
                mTextFour.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerFiveImageFive())) {
                mTextFive.setText("上传成功");
                mTextFive.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerFiveImageFive())) {
                mTextFive.setText("上传失败");
                mTextFive.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerFiveImageHead())) {
                mTextHead.setText("上传成功");
                mTextHead.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerFiveImageHead())) {
                mTextHead.setText("上传失败");
                mTextHead.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerFiveImageCash())) {
                mTextCash.setText("上传成功");
                mTextCash.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerFiveImageCash())) {
                mTextCash.setText("上传失败");
                mTextCash.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerFiveImageOtherOne())) {
                mTextOtherOne.setText("上传成功");
                mTextOtherOne.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerFiveImageOtherOne())) {
                mTextOtherOne.setText("上传失败");
                mTextOtherOne.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerFiveImageOtherTwo())) {
                mTextOtherTwo.setText("上传成功");
                mTextOtherTwo.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerFiveImageOtherTwo())) {
                mTextOtherTwo.setText("上传失败");
                mTextOtherTwo.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
            if ("success".equals(SpMerchantManager.getMerFiveImageOtherThree())) {
                mTextOtherThree.setText("上传成功");
                mTextOtherThree.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            } else if ("fail".equals(SpMerchantManager.getMerFiveImageOtherThree())) {
                mTextOtherThree.setText("上传失败");
                mTextOtherThree.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            }
        }

    }

    /**
     * Checks three slots in order and stops at the first one whose stored state is not "success",
     * showing that slot's toast. A slot that failed and one never uploaded block the commit alike.
     * Slots two to five and the three other slots are not checked.
     */
    private void checkData() {//商户协议1、门头照、收银台照必传
        //校验
        if (!"success".equals(SpMerchantManager.getMerFiveImageOne())) {
            T.showNormalShort(getActivity(), "请先提交商户协议1照片");
            return;
        }
        if (!"success".equals(SpMerchantManager.getMerFiveImageHead())) {
            T.showNormalShort(getActivity(), "请先提交门头照");
            return;
        }
        if (!"success".equals(SpMerchantManager.getMerFiveImageCash())) {
            T.showNormalShort(getActivity(), "请先提交收银台照");
            return;
        }

        // Reached only when all three required slots are "success".
        addMerchantFiveData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_merchant_five_01:
                intoCamera(view, "merchant_01", TYPE_MERCHANT_ONE);
                break;
            case R.id.layout_merchant_five_02:
                intoCamera(view, "merchant_02", TYPE_MERCHANT_TWO);
                break;
            case R.id.layout_merchant_five_03:
                intoCamera(view, "merchant_03", TYPE_MERCHANT_THREE);
                break;
            case R.id.layout_merchant_five_04:
                intoCamera(view, "merchant_04", TYPE_MERCHANT_FOUR);
                break;
            case R.id.layout_merchant_five_05:
                intoCamera(view, "merchant_05", TYPE_MERCHANT_FIVE);
                break;
            case R.id.layout_merchant_five_06:
                intoCamera(view, "head", TYPE_MERCHANT_HEAD);
                break;
            case R.id.layout_merchant_five_08:
                intoCamera(view, "cash", TYPE_MERCHANT_CASH);
                break;
            case R.id.layout_merchant_five_10:
                intoCamera(view, "other_01", TYPE_MERCHANT_OTHER_ONE);
                break;
            case R.id.layout_merchant_five_11:
                intoCamera(view, "other_02", TYPE_MERCHANT_OTHER_TWO);
                break;
            case R.id.layout_merchant_five_12:
                intoCamera(view, "other_03", TYPE_MERCHANT_OTHER_THREE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE_IMAGE_ONE:
                    String changePath1 = "";
                    if (Build.VERSION.SDK_INT >= 24) {
                        changePath1 = finishSelectPath(outputImage.toString());
                    } else {
                        changePath1 = finishSelectPath(imageUri.toString());
                    }
                    LogUtil.d("[Camera]商户协议1路径：" + changePath1);
                    if (!TextUtils.isEmpty(changePath1)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        // Example: slot one from the camera uploads under "shxyzp1". Album code
                        // 200 below uses the same key, so both sources feed one slot.
                        uploadEncodedImage("shxyzp1", changePath1);
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE_TWO:
                    String changePath2 = "";
                    if (Build.VERSION.SDK_INT >= 24) {
                        changePath2 = finishSelectPath(outputImage.toString());
                    } else {
                        changePath2 = finishSelectPath(imageUri.toString());
                    }
                    LogUtil.d("[Camera]商户协议2路径：" + changePath2);
                    if (!TextUtils.isEmpty(changePath2)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("shxyzp2", changePath2);
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE_THREE:
                    String changePath3 = "";
                    if (Build.VERSION.SDK_INT >= 24) {
                        changePath3 = finishSelectPath(outputImage.toString());
                    } else {
                        changePath3 = finishSelectPath(imageUri.toString());
                    }
                    LogUtil.d("[Camera]商户协议3路径：" + changePath3);
                    if (!TextUtils.isEmpty(changePath3)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("shxyzp3", changePath3);
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE_FOUR:
                    String changePath4 = "";
                    if (Build.VERSION.SDK_INT >= 24) {
                        changePath4 = finishSelectPath(outputImage.toString());
                    } else {
                        changePath4 = finishSelectPath(imageUri.toString());
                    }
                    LogUtil.d("[Camera]商户协议4路径：" + changePath4);
                    if (!TextUtils.isEmpty(changePath4)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("shxyzp4", changePath4);
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE_FIVE:
                    String changePath5 = "";
                    if (Build.VERSION.SDK_INT >= 24) {
                        changePath5 = finishSelectPath(outputImage.toString());
                    } else {
                        changePath5 = finishSelectPath(imageUri.toString());
                    }
                    LogUtil.d("[Camera]商户协议5路径：" + changePath5);
                    if (!TextUtils.isEmpty(changePath5)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("shxyzp5", changePath5);
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE_HEAD:
                    String changePath6 = "";
                    if (Build.VERSION.SDK_INT >= 24) {
                        changePath6 = finishSelectPath(outputImage.toString());
                    } else {
                        changePath6 = finishSelectPath(imageUri.toString());
                    }
                    LogUtil.d("[Camera]商户协议1路径：" + changePath6);
                    if (!TextUtils.isEmpty(changePath6)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        // The head slot (105 here, 205 for the album) uploads under "mtzp".
                        uploadEncodedImage("mtzp", changePath6);
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE_CRASH:
                    String changePath7 = "";
                    if (Build.VERSION.SDK_INT >= 24) {
                        changePath7 = finishSelectPath(outputImage.toString());
                    } else {
                        changePath7 = finishSelectPath(imageUri.toString());
                    }
                    LogUtil.d("[Camera]商户协议1路径：" + changePath7);
                    if (!TextUtils.isEmpty(changePath7)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        // The cash slot, request code 106 here or 206 from the album, uploads
                        // under "jycszp".
                        uploadEncodedImage("jycszp", changePath7);
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE_OTHER_ONE:
                    String changePath8 = "";
                    if (Build.VERSION.SDK_INT >= 24) {
                        changePath8 = finishSelectPath(outputImage.toString());
                    } else {
                        changePath8 = finishSelectPath(imageUri.toString());
                    }
                    LogUtil.d("[Camera]商户协议1路径：" + changePath8);
                    if (!TextUtils.isEmpty(changePath8)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        // The three other slots use "qtzzcl", "qtzlzp2" and "qtzlzp3", for codes
                        // 107–109 and 207–209.
                        uploadEncodedImage("qtzzcl", changePath8);
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE_OTHER_TWO:
                    String changePath9 = "";
                    if (Build.VERSION.SDK_INT >= 24) {
                        changePath9 = finishSelectPath(outputImage.toString());
                    } else {
                        changePath9 = finishSelectPath(imageUri.toString());
                    }
                    LogUtil.d("[Camera]商户协议1路径：" + changePath9);
                    if (!TextUtils.isEmpty(changePath9)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("qtzlzp2", changePath9);
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE_OTHER_THREE:
                    String changePath10 = "";
                    if (Build.VERSION.SDK_INT >= 24) {
                        changePath10 = finishSelectPath(outputImage.toString());
                    } else {
                        changePath10 = finishSelectPath(imageUri.toString());
                    }
                    LogUtil.d("[Camera]商户协议1路径：" + changePath10);
                    if (!TextUtils.isEmpty(changePath10)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("qtzlzp3", changePath10);
                    }
                    break;
                case REQUEST_ALBUM_IMAGE_ONE:
                    String imagePath1;
                    // API 19 and up may return document URIs, which need the per-provider handling
                    // in handleImageOnKitKat.
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath1 = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用统一方式处理
                        imagePath1 = handleImageBeforeKitKat(data);
                    }
                    LogUtil.d("[ImageBook]商户协议1路径：" + imagePath1);
                    // An empty or null path ends the branch without an upload; the resolver has
                    // already shown a failure toast in that case.
                    if (!TextUtils.isEmpty(imagePath1)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("shxyzp1", imagePath1);
                    }
                    break;
                case REQUEST_ALBUM_IMAGE_TWO:
                    String imagePath2;
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath2 = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用统一方式处理
                        imagePath2 = handleImageBeforeKitKat(data);
                    }
                    LogUtil.d("[ImageBook]商户协议1路径：" + imagePath2);
                    if (!TextUtils.isEmpty(imagePath2)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("shxyzp2", imagePath2);
                    }
                    break;
                case REQUEST_ALBUM_IMAGE_THREE:
                    String imagePath3;
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath3 = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用统一方式处理
                        imagePath3 = handleImageBeforeKitKat(data);
                    }
                    LogUtil.d("[ImageBook]商户协议3路径：" + imagePath3);
                    if (!TextUtils.isEmpty(imagePath3)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("shxyzp3", imagePath3);
                    }
                    break;
                case REQUEST_ALBUM_IMAGE_FOUR:
                    String imagePath4;
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath4 = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用统一方式处理
                        imagePath4 = handleImageBeforeKitKat(data);
                    }
                    LogUtil.d("[ImageBook]商户协议4路径：" + imagePath4);
                    if (!TextUtils.isEmpty(imagePath4)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("shxyzp4", imagePath4);
                    }
                    break;
                case REQUEST_ALBUM_IMAGE_FIVE:
                    String imagePath5;
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath5 = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用统一方式处理
                        imagePath5 = handleImageBeforeKitKat(data);
                    }
                    LogUtil.d("[ImageBook]商户协议1路径：" + imagePath5);
                    if (!TextUtils.isEmpty(imagePath5)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("shxyzp5", imagePath5);
                    }
                    break;
                case REQUEST_ALBUM_IMAGE_HEAD:
                    String imagePath6;
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath6 = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用统一方式处理
                        imagePath6 = handleImageBeforeKitKat(data);
                    }
                    LogUtil.d("[ImageBook]商户协议1路径：" + imagePath6);
                    if (!TextUtils.isEmpty(imagePath6)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("mtzp", imagePath6);
                    }
                    break;
                case REQUEST_ALBUM_IMAGE_CRASH:
                    String imagePath7;
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath7 = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用统一方式处理
                        imagePath7 = handleImageBeforeKitKat(data);
                    }
                    LogUtil.d("[ImageBook]商户协议1路径：" + imagePath7);
                    if (!TextUtils.isEmpty(imagePath7)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("jycszp", imagePath7);
                    }
                    break;
                case REQUEST_ALBUM_IMAGE_OTHER_ONE:
                    String imagePath8;
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath8 = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用统一方式处理
                        imagePath8 = handleImageBeforeKitKat(data);
                    }
                    LogUtil.d("[ImageBook]商户协议1路径：" + imagePath8);
                    if (!TextUtils.isEmpty(imagePath8)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("qtzzcl", imagePath8);
                    }
                    break;
                case REQUEST_ALBUM_IMAGE_OTHER_TWO:
                    String imagePath9;
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath9 = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用统一方式处理
                        imagePath9 = handleImageBeforeKitKat(data);
                    }
                    LogUtil.d("[ImageBook]商户协议1路径：" + imagePath9);
                    if (!TextUtils.isEmpty(imagePath9)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("qtzlzp2", imagePath9);
                    }
                    break;
                case REQUEST_ALBUM_IMAGE_OTHER_THREE:
                    String imagePath10;
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath10 = handleImageOnKitKat(data);
                    } else {
                        //4.4以下系统使用统一方式处理
                        imagePath10 = handleImageBeforeKitKat(data);
                    }
                    LogUtil.d("[ImageBook]商户协议1路径：" + imagePath10);
                    if (!TextUtils.isEmpty(imagePath10)) {
                        OrderNo = SpMerchantManager.getMerOneOrderNo();
                        uploadEncodedImage("qtzlzp3", imagePath10);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //Base64转换
    private String disposeImage(String imagePath) {
        String uploadBuffer = "";
        try {
            Bitmap getBitmap = BitmapUtils.decodeBitmap(imagePath);// 根据图片的filepath获取到一个bitmap对象
            byte[] bitmapBytes = BitmapUtils.getBitmapByte(BitmapUtils.compressImage(getBitmap));
            uploadBuffer = new String(Base64.encode(bitmapBytes, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("文件转base64异常");
        }
        return uploadBuffer;
    }

    /**
     * Reads the OrderNo field, so callers must set it first. An empty encoding shows a failure
     * toast and sends nothing.
     */
    private void uploadEncodedImage(String fieldKey, String imagePath) {
        String buffer = disposeImage(imagePath);
        if (TextUtils.isEmpty(buffer)) {
            T.showNormalShort(getActivity(), "选择图片失败");
            return;
        }
        mIMerFivePresenter.uploadImage(IMAGE_SERVICE_ID, IMAGE_OPER_TYPE, fieldKey,
                IMAGE_FILE_LAST, OrderNo, buffer);
    }

    //去掉路径中的file://前缀
    private String finishSelectPath(String path) {
        if (!TextUtils.isEmpty(path) && path.contains("file://")) {
            path = path.replace("file://", "");
        }
        return path;
    }

    /**
     * Resolves an album result URI to a file path. Media documents are looked up by id in the
     * external images table, download documents through the public downloads URI, content URIs are
     * queried directly, and file URIs give their path. Document URIs from any other authority, or
     * any other scheme, leave the path null.
     */
    @TargetApi(19)//安卓4.4以上版本
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(getActivity(), uri)) {//判断是否是Document类型的Uri
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form "type:id". For example, "image:42" gives id
                // "42" and the selection "_id=42".
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // For download documents the whole document id is parsed as a number and appended
                // to the public downloads content URI.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {//判断是否是content类型的Uri
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {//判断是否是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        // Called even when no path was found, so the user sees the failure toast before the caller
        // skips the upload.
        diaplayImage(imagePath);
        return imagePath;
    }

    /**
     * Before API 19, the album returns URIs that can be queried directly through the content
     * resolver.
     */
    private String handleImageBeforeKitKat(Intent data) {
        String imagePath;
        Uri uri = data.getData();
        imagePath = getImagePath(uri, null);
        diaplayImage(imagePath);
        return imagePath;
    }

    /**
     * Queries the URI and reads the DATA column of the first row. The path stays null when the
     * cursor is null or has no rows. The cursor is closed once it has been read.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过uri和selection来获取真实的图片路径
        Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * A null path shows the failure toast; otherwise the file is decoded and nothing else happens.
     */
    private void diaplayImage(String path) {
        if (path != null) {
            BitmapFactory.decodeFile(path);
        } else {
            T.showNormalShort(getActivity(), "选择图片失败");
        }
    }

    //相机相册选择，加拍照/相册
    private void intoCamera(View view, final String path, int imageType) {
        // Dialog index 0, "拍照" (take photo), starts the camera with the slot's file-name key;
        // index 1, "相册" (album), opens the album. Any other index is ignored.
        showPopupDialog((dialog, view1, which, id) -> {
            switch (which) {
                case 0:
                    startCamera(path, imageType);
                    break;
                case 1:
                    openAlbum(imageType);
                    break;
                default:
                    break;
            }
        }, Arrays.asList("拍照", "相册"));
    }

    /**
     * Builds the selection dialog with the transparent frame style and shows it only while the
     * host activity is not finishing.
     */
    public void showPopupDialog(SelectDialog.SelectDialogListener selectDialogListener, List<String> nameList) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle,
                selectDialogListener, nameList);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The file name is built from the key, so "cash" gives "merchant_image_cash.png" in
     * "agent/images", and each slot reuses one file across captures. Any existing file is deleted
     * before launch. If BitmapUtils cannot create the file, no camera is started.
     */
    private void startCamera(String path, int imageType) {//path为关键字
        String imagrName = "merchant_image_" + path + ".png";
        String dirName = "agent/images";
        outputImage = BitmapUtils.createNewFile(imagrName, dirName);

        if (outputImage != null) {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(getActivity(),
                        "com.vector.update_app_agents.fileProvider", outputImage);
            } else {
                imageUri = Uri.fromFile(outputImage);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Lets the camera app access the content URI it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Sets the request code from the slot type; an unknown type launches nothing.
            switch (imageType) {
                case TYPE_MERCHANT_ONE:
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE_ONE);
                    break;
                case TYPE_MERCHANT_TWO:
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE_TWO);
                    break;
                case TYPE_MERCHANT_THREE:
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE_THREE);
                    break;
                case TYPE_MERCHANT_FOUR:
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE_FOUR);
                    break;
                case TYPE_MERCHANT_FIVE:
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE_FIVE);
                    break;
                case TYPE_MERCHANT_HEAD:
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE_HEAD);
                    break;
                case TYPE_MERCHANT_CASH:
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE_CRASH);
                    break;
                case TYPE_MERCHANT_OTHER_ONE:
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE_OTHER_ONE);
                    break;
                case TYPE_MERCHANT_OTHER_TWO:
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE_OTHER_TWO);
                    break;
                case TYPE_MERCHANT_OTHER_THREE:
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE_OTHER_THREE);
                    break;
                default:
                    break;
            }
        }
    }

    private void openAlbum(int imageType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        switch (imageType) {
            case TYPE_MERCHANT_ONE:
                startActivityForResult(intent, REQUEST_ALBUM_IMAGE_ONE);
                break;
            case TYPE_MERCHANT_TWO:
                startActivityForResult(intent, REQUEST_ALBUM_IMAGE_TWO);
                break;
            case TYPE_MERCHANT_THREE:
                startActivityForResult(intent, REQUEST_ALBUM_IMAGE_THREE);
                break;
            case TYPE_MERCHANT_FOUR:
                startActivityForResult(intent, REQUEST_ALBUM_IMAGE_FOUR);
                break;
            case TYPE_MERCHANT_FIVE:
                startActivityForResult(intent, REQUEST_ALBUM_IMAGE_FIVE);
                break;
            case TYPE_MERCHANT_HEAD:
                startActivityForResult(intent, REQUEST_ALBUM_IMAGE_HEAD);
                break;
            case TYPE_MERCHANT_CASH:
                startActivityForResult(intent, REQUEST_ALBUM_IMAGE_CRASH);
                break;
            case TYPE_MERCHANT_OTHER_ONE:
                startActivityForResult(intent, REQUEST_ALBUM_IMAGE_OTHER_ONE);
                break;
            case TYPE_MERCHANT_OTHER_TWO:
                startActivityForResult(intent, REQUEST_ALBUM_IMAGE_OTHER_TWO);
                break;
            case TYPE_MERCHANT_OTHER_THREE:
                startActivityForResult(intent, REQUEST_ALBUM_IMAGE_OTHER_THREE);
                break;
            default:
                break;
        }
    }

    public OnButtonClick getOnButtonClick() {
        return mOnButtonClick;
    }

    public void setOnButtonClick(OnButtonClick mOnButtonClick) {
        this.mOnButtonClick = mOnButtonClick;
    }

    /**
     * Host hooks. onLastClick is fired by the back button, and onNextClick by toNextActivity after
     * the commit result has been stored.
     */
    public interface OnButtonClick {
        void onLastClick(View view);

        void onNextClick(View view);
    }


    @Override
    public void setUploadMerOneImgResult(String uploadMerOneImgResult) {
        LogUtil.d("上传商户协议一结果。。。。" + uploadMerOneImgResult);
        if ("success".equals(uploadMerOneImgResult)) {
            mTextOne.setText("上传成功");
            mTextOne.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerFiveImageOne("success");
        } else if ("fail".equals(uploadMerOneImgResult)) {
            mTextOne.setText("上传失败");
            mTextOne.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerFiveImageOne("fail");
        }
    }

    @Override
    public void setUploadMerTwoImgResult(String uploadMerTwoImgResult) {
        LogUtil.d("上传商户协议二结果。。。。" + uploadMerTwoImgResult);
        if ("success".equals(uploadMerTwoImgResult)) {
            mTextTwo.setText("上传成功");
            mTextTwo.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerFiveImageTwo("success");
        } else if ("fail".equals(uploadMerTwoImgResult)) {
            mTextTwo.setText("上传失败");
            mTextTwo.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerFiveImageTwo("fail");
        }
    }

    @Override
    public void setUploadMerThreeImgResult(String uploadMerThreeImgResult) {
        LogUtil.d("上传商户协议三结果。。。。" + uploadMerThreeImgResult);
        if ("success".equals(uploadMerThreeImgResult)) {
            mTextThree.setText("上传成功");
            mTextThree.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerFiveImageThree("success");
        } else if ("fail".equals(uploadMerThreeImgResult)) {
            mTextThree.setText("上传失败");
            mTextThree.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerFiveImageThree("fail");
        }
    }

    @Override
    public void setUploadMerFourImgResult(String uploadMerFourImgResult) {
        LogUtil.d("上传商户协议四结果。。。。" + uploadMerFourImgResult);
        if ("success".equals(uploadMerFourImgResult)) {
            mTextFour.setText("上传成功");
            mTextFour.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerFiveImageFour("success");
        } else if ("fail".equals(uploadMerFourImgResult)) {
            mTextFour.setText("上传失败");
            mTextFour.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerFiveImageFour("fail");
        }
    }

    @Override
    public void setUploadMerFiveImgResult(String uploadMerFiveImgResult) {
        LogUtil.d("上传商户协议五结果。。。。" + uploadMerFiveImgResult);
        if ("success".equals(uploadMerFiveImgResult)) {
            mTextFive.setText("上传成功");
            mTextFive.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerFiveImageFive("success");
        } else if ("fail".equals(uploadMerFiveImgResult)) {
            mTextFive.setText("上传失败");
            mTextFive.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerFiveImageFive("fail");
        }
    }

    @Override
    public void setUploadHeadImgResult(String uploadHeadImgResult) {
        LogUtil.d("上传门头照一结果。。。。" + uploadHeadImgResult);
        if ("success".equals(uploadHeadImgResult)) {
            mTextHead.setText("上传成功");
            mTextHead.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerFiveImageHead("success");
        } else if ("fail".equals(uploadHeadImgResult)) {
            mTextHead.setText("上传失败");
            mTextHead.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerFiveImageHead("fail");
        }
    }

    @Override
    public void setUploadCashImgResult(String uploadCashImgResult) {
        LogUtil.d("上传收银台一结果。。。。" + uploadCashImgResult);
        if ("success".equals(uploadCashImgResult)) {
            mTextCash.setText("上传成功");
            mTextCash.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerFiveImageCash("success");
        } else if ("fail".equals(uploadCashImgResult)) {
            mTextCash.setText("上传失败");
            mTextCash.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerFiveImageCash("fail");
        }
    }

    @Override
    public void setUploadOtherOneImgResult(String uploadOtherOneImgResult) {
        LogUtil.d("上传其他一结果。。。。" + uploadOtherOneImgResult);
        if ("success".equals(uploadOtherOneImgResult)) {
            mTextOtherOne.setText("上传成功");
            mTextOtherOne.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerFiveImageOtherOne("success");
        } else if ("fail".equals(uploadOtherOneImgResult)) {
            mTextOtherOne.setText("上传失败");
            mTextOtherOne.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerFiveImageOtherOne("fail");
        }
    }

    @Override
    public void setUploadOtherTwoImgResult(String uploadOtherTwoImgResult) {
        LogUtil.d("上传其他二结果。。。。" + uploadOtherTwoImgResult);
        if ("success".equals(uploadOtherTwoImgResult)) {
            mTextOtherTwo.setText("上传成功");
            mTextOtherTwo.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerFiveImageOtherTwo("success");
        } else if ("fail".equals(uploadOtherTwoImgResult)) {
            mTextOtherTwo.setText("上传失败");
            mTextOtherTwo.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerFiveImageOtherTwo("fail");
        }
    }

    @Override
    public void setUploadOtherThreeImgResult(String uploadOtherThreeImgResult) {
        LogUtil.d("上传其他三结果。。。。" + uploadOtherThreeImgResult);
        if ("success".equals(uploadOtherThreeImgResult)) {
            mTextOtherThree.setText("上传成功");
            mTextOtherThree.setTextColor(getContext().getResources().getColor(R.color.merchant_green));
            SpMerchantManager.setMerFiveImageOtherThree("success");
        } else if ("fail".equals(uploadOtherThreeImgResult)) {
            mTextOtherThree.setText("上传失败");
            mTextOtherThree.setTextColor(getContext().getResources().getColor(R.color.merchant_red));
            SpMerchantManager.setMerFiveImageOtherThree("fail");
        }
    }

    @Override
    public void addMerchantFiveData() {
        DialogUtil.showLoadingDialog();
        mIMerFivePresenter.commitData();
        mButtonNext.setClickable(false);
    }

    @Override
    public void toNextActivity(String result, String msg) {
        if (mOnButtonClick != null) {
            mButtonNext.setClickable(true);
            SpMerchantManager.setMerCommitEndResult(result);
            SpMerchantManager.setMerCommitEndMsg(msg);
            DialogUtil.dismiss();
            mOnButtonClick.onNextClick(mButtonNext);
        }
    }

    @Override
    public void finishThisActivity() {
        getActivity().finish();
    }

    @Override
    public String getOrderNo() {
        return SpMerchantManager.getMerOneOrderNo();
    }
}
