/*
 * Shows one document image for an upload item, lets the user replace it, and returns the chosen
 * path to the caller with any recognized card or license fields. initWidget reads the item's type,
 * name, file name, position, image path and earlier OCR values from the launching intent. It then
 * decides whether the image can be changed and whether saving uploads it. A replacement comes
 * either from CommonOcrActivity for recognizable types or from a camera/album dialog, and
 * onActivityResult writes the new path and fields into shared fields. Saving either uploads on a
 * pool thread, with the presenter's success callback calling setDataBack, or calls setDataBack
 * directly.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.PhotoBean;
import pellevik.svnt.com.agents.bean.recognize.BusinessLicenseBean;
import pellevik.svnt.com.agents.bean.recognize.IdCardBack;
import pellevik.svnt.com.agents.bean.recognize.IdCardFront;
import pellevik.svnt.com.agents.merchant.utils.PosThreadPoolUtil;
import pellevik.svnt.com.agents.presenter.ElectronicProtocolPresenter;
import pellevik.svnt.com.agents.presenter.impl.IElectronicProtocolPresenter;
import pellevik.svnt.com.agents.rxdialog.PhotoUtil;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.OcrUtils;
import pellevik.svnt.com.agents.utils.RecognizeModelUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

/**
 * 描述：图片上传的预览界面
 */
public class UploadPreviewActivity extends BaseActivity implements View.OnClickListener, IElectronicProtocolPresenter.CallBack {

    /**
     * 拍照的requestCode
     */
    private static final int REQUEST_PHOTO_CAPTURE = 100;

    /**
     * 相册的requestCode
     */
    private static final int REQUEST_PHOTO_ALBUM = 101;

    /**
     * 对应上传模块中item选项的位置
     */
    private int mItemPostion;
    /**
     * 保存按钮(无需上传的模块，代表确认)
     */
    private Button mSaveBtn;

    /**
     * 返回按钮
     */
    private LinearLayout mIvBack;

    /**
     * 标题
     */
    private TextView mTvTitle;

    /**
     * 右边标题
     */
    private TextView mTvRight;

    /**
     * 上传的图片
     */
    private ImageView mImage;

    /**
     * 图片为空时的上传布局
     */
    private RelativeLayout mUploadRl;

    /**
     * 图片为空时的上传文本
     */
    private TextView mUploadTv;

    /**
     * 该模块类型
     */
    private String mItemType;

    /**
     * 模块名字，标明拍摄照片的名字
     */
    private String mItemName;

    /**
     * 图片的文件名
     */
    private String mFileName;

    /**
     * 图片的本地路径
     */
    private String mImagePath;

    /**
     * 拍摄的图片
     */
    private PhotoBean mPhotoBean;

    /**
     * 图片Bitmap
     */
    private Bitmap mBitmap;

    /**
     * 是否能更换照片
     */
    private boolean mCanChange = true;

    /**
     * 签约单号
     */
    private String orderNo;

    /**
     * Created in initData with this activity as its callback, so upload results arrive in
     * onServiceSuccess or onUploadError.
     */
    private ElectronicProtocolPresenter mUploadPresenter;

    /**
     * 判断是否需要上传文件，默认都需要上传
     */
    private boolean mIsUpload = true;

    /**
     * OCR识别传过来的数据，现在只针对身份证
     */
    private String mOcrIdName;

    /**
     * Like the name and number, the sign and expiry dates come from the intent or from back-side
     * recognition, and they are returned only when non-empty.
     */
    private String mOcrSignDate;

    private String mOcrExpireDate;

    private String mOcrIdNumber;

    /**
     * 营业执照传递的bean对象
     */
    private BusinessLicenseBean mBusBean;

    /**
     * Indexes into the bottom dialog's list from DataModelUtils.getPhotoList: index 0 starts the
     * camera and index 1 opens the album.
     */
    private static final int CAPTURE_POSITION = 0;

    private static final int ALBUM_POSITION = 1;

    /**
     * 上传的数据接收
     */
    public static final String INTENT_IMAGE_PATH = "image_path";

    public static final String INTENT_ITEM_POSITION = "item_postion";

    /**
     * The file name and image path keys are used both when reading the launch intent and when
     * writing the result intent.
     */
    public static final String INTENT_FILE_NAME = "file_name";

    public static final String INTENT_ITEM_TYPE = "item_type";

    public static final String INTENT_ITEM_NAME = "item_name";

    /**
     * The OCR keys are read on launch and written back in setDataBack, each only when its value is
     * non-empty.
     */
    public static final String OCR_ID_NAME = "id_name";

    public static final String OCR_SIGN_DATE = "sign_date";

    public static final String OCR_EXPIRE_DATE = "expire_date";

    public static final String OCR_ID_NUMBER = "id_number";

    /**
     * Only written, never read here: the business license bean is sent back as a Gson JSON string.
     */
    public static final String OCR_BUS_BEAN = "bus_bean";

    @Override
    protected int getContentView() {
        return R.layout.activity_upload_preview;
    }

    @Override
    protected void initWidget() {
        // Read under the literal key "orderNo" and passed unchanged to every upload.
        orderNo = getIntent().getStringExtra("orderNo");
        mItemType = getIntent().getStringExtra(INTENT_ITEM_TYPE);
        mItemName = getIntent().getStringExtra(INTENT_ITEM_NAME);
        mFileName = getIntent().getStringExtra(INTENT_FILE_NAME);
        // Defaults to 0 when absent; here it only serves to name the camera photo file.
        mItemPostion = getIntent().getIntExtra(INTENT_ITEM_POSITION, 0);
        mImagePath = getIntent().getStringExtra(INTENT_IMAGE_PATH);
        mOcrIdName = getIntent().getStringExtra(OCR_ID_NAME);
        mOcrIdNumber = getIntent().getStringExtra(OCR_ID_NUMBER);
        mOcrSignDate = getIntent().getStringExtra(OCR_SIGN_DATE);
        mOcrExpireDate = getIntent().getStringExtra(OCR_EXPIRE_DATE);
        // Decoded before initView, because initView chooses between showing the image and showing
        // the empty-upload placeholder based on this bitmap.
        mBitmap = PhotoUtil.getCompressImage(mImagePath);
        // Must run before the listeners below are attached, since it is what assigns the view
        // fields.
        initView();
        initData();
        mIvBack.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        // For this type the image is fixed: no tap listeners are attached and the save button is
        // hidden, so the only way out is back.
        if (mItemType.equals("spinnerBusinessLicense")) {
            mCanChange = false;
            mSaveBtn.setVisibility(View.GONE);
        } else {
            mImage.setOnClickListener(this);
            mUploadRl.setOnClickListener(this);
        }

        // These types are only chosen locally, so saving hands the data back through setDataBack
        // without uploading; "ocrBusinessLicense" is not in the list and is uploaded.
        if (mItemType.equals("spinnerIdentityCardFront")
                || mItemType.equals("spinnerIdentityCardBack")
                || mItemType.equals("spinnerSettleAuthorization")
                || mItemType.equals("ocrSettleName")
                || mItemType.equals("ocrSettleCard")) {
            mIsUpload = false;
        }
    }

    private void initView() {
        mSaveBtn = findViewById(R.id.btn_upload_preview);
        mIvBack = findViewById(R.id.ll_image_left);
        mTvTitle = findViewById(R.id.view_text_title);
        mTvTitle.setText(mItemName);
        mTvRight = findViewById(R.id.view_text_right);
        mTvRight.setVisibility(View.GONE);
        mImage = findViewById(R.id.iv_upload_image);
        mUploadRl = findViewById(R.id.rl_upload_preview);
        mUploadTv = findViewById(R.id.tv_upload_hint);
        // When no bitmap was produced, the placeholder reading "上传" plus the item name is shown in
        // place of the image.
        if (mBitmap != null) {
            mImage.setImageBitmap(mBitmap);
            mImage.setVisibility(View.VISIBLE);
            mUploadRl.setVisibility(View.GONE);
        } else {
            mImage.setVisibility(View.GONE);
            mUploadRl.setVisibility(View.VISIBLE);
            mUploadTv.setText("上传" + mItemName);
        }
    }

    private void initData() {
        mUploadPresenter = new ElectronicProtocolPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With an empty path the activity finishes without calling setResult, so the caller
            // receives RESULT_CANCELED.
            case R.id.btn_upload_preview:
                // 保存，没有图片时直接finish
                if (!checkUploadEmpty()) {
                    // 如果需要上传，执行上传操作
                    if (mIsUpload) {
                        upload(orderNo, mFileName, mImagePath);
                    } else {
                        // 无需上传的模块，只要选中图片就可以了
                        setDataBack();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.ll_image_left:

                finish();
                break;

            case R.id.rl_upload_preview:
            case R.id.iv_upload_image:
                if (mCanChange) {
                    // 更换照片
                    if (mItemType.equals("spinnerIdentityCardFront")||mItemType.equals("ocrSettleName")||mItemType.equals("ocrSettleCard")){
                        CommonOcrActivity.startActivity(UploadPreviewActivity.this,279);//正面
                    }else if (mItemType.equals("spinnerIdentityCardBack")){
                        CommonOcrActivity.startActivity(UploadPreviewActivity.this,280);//反面
                    }else if(mItemType.equals("ocrBusinessLicense")){
                        CommonOcrActivity.startActivity(UploadPreviewActivity.this,267);//营业执照
                    }
                    else {
                        // Every other type gets a chooser between camera and album.
                        DialogUtil.showBottomDialog(new DataModelUtils(this).getPhotoList(), new DialogUtil.SelectDialogListener() {
                            @Override
                            public void onItemClick(int position) {
                                switch (position) {
                                    case CAPTURE_POSITION:
                                        // 拍照
                                        String photoName = "spinner_business_" + mItemPostion;
                                        // Stored in a field because onActivityResult needs it to
                                        // look up the captured file's path.
                                        mPhotoBean = PhotoUtil.getCapture(UploadPreviewActivity.this, photoName);
                                        PhotoUtil.takePicture(UploadPreviewActivity.this, mPhotoBean.getUri(), REQUEST_PHOTO_CAPTURE);
                                        break;
                                    case ALBUM_POSITION:
                                        // 相册
                                        PhotoUtil.openPic(UploadPreviewActivity.this, REQUEST_PHOTO_ALBUM);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        });
                    }

                }
                break;

            default:

                break;
        }
    }

    /**
     * 检查图片路径是否为空
     */
    private boolean checkUploadEmpty() {
        // Only the path string is checked, whether it is null or empty, not whether the file
        // exists.
        return TextUtils.isEmpty(mImagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, such as a cancel, leaves the current image, path and fields
        // unchanged.
        if (resultCode == RESULT_OK) {
            // Stays "" when no data intent came back; only the three recognition cases read it.
            String result="";
            if (data!=null) {
                result=data.getStringExtra("result_data");
            }
            switch (requestCode) {
                case REQUEST_PHOTO_CAPTURE:
                    // 拍照
                    String capFilePath = PhotoUtil.getCaptureFilePath(mPhotoBean);
                    // On an empty path the previous image and path are kept and a retry toast is
                    // shown.
                    if (!TextUtils.isEmpty(capFilePath)) {
                        mImagePath = capFilePath;
                        mImage.setImageBitmap(PhotoUtil.getCompressImage(mImagePath));
                        mImage.setVisibility(View.VISIBLE);
                        mUploadRl.setVisibility(View.GONE);
                    } else {
                        T.showNormalShort(this, "操作失败请重新拍照识别");
                    }
                    break;
                case REQUEST_PHOTO_ALBUM:
                    // 相册
                    String filePath = PhotoUtil.getAlbumFilePath(this, data);
                    if (!TextUtils.isEmpty(filePath)) {
                        mImagePath = filePath;
                        mImage.setImageBitmap(PhotoUtil.getCompressImage(mImagePath));
                        mImage.setVisibility(View.VISIBLE);
                        mUploadRl.setVisibility(View.GONE);
                    } else {
                        T.showNormalShort(this, "操作失败请重新拍照识别");
                    }
                    break;

                case 279: {
                    //身份证正面
                    IdCardFront idCard = RecognizeModelUtils.getIdCardFront(result);
                    // When the check fails the method returns before changing anything, so the
                    // earlier name, number and image remain.
                    if (!OcrUtils.checkCardFront(this, idCard)){
                        return;
                    }
                    // The name and number are replaced whenever the check passes, but the image
                    // changes only if recognition supplied a path.
                    mOcrIdName = idCard.getName();
                    mOcrIdNumber = idCard.getIdNumber();
                    if (!TextUtils.isEmpty(idCard.getOcrPath())) {
                        mImagePath = idCard.getOcrPath();
                        mImage.setImageBitmap(PhotoUtil.getCompressImage(mImagePath));
                        mImage.setVisibility(View.VISIBLE);
                        mUploadRl.setVisibility(View.GONE);
                    }
                    break;
                }
                case 280:{
                    //身份证反面
                    IdCardBack idCard = RecognizeModelUtils.getIdCardBack(result);
                    if (!OcrUtils.checkCardBack(this, idCard)){
                        return;
                    }

                    // Same pattern as the front side: dates are replaced after a passing check,
                    // and the image only when a path came back.
                    mOcrSignDate = idCard.getSignDate();
                    mOcrExpireDate = idCard.getExpiryDate();

                    if (!TextUtils.isEmpty(idCard.getOcrPath())) {
                        mImagePath = idCard.getOcrPath();
                        mImage.setImageBitmap(PhotoUtil.getCompressImage(mImagePath));
                        mImage.setVisibility(View.VISIBLE);
                        mUploadRl.setVisibility(View.GONE);
                    }
                    break;
                }
                case 267:
                    //营业执照
                    mBusBean = RecognizeModelUtils.getBusinessLicenseBean(result);
                    // Unlike the ID card cases there is no check here; the returned path replaces
                    // the image directly, and mBusBean is kept for setDataBack to serialize.
                    mImagePath= mBusBean.getOcrPath();
                    mImage.setImageBitmap(PhotoUtil.getCompressImage(mImagePath));
                    mImage.setVisibility(View.VISIBLE);
                    mUploadRl.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void upload(String orderNo, String fileName, String imagePath) {

        L.d("上传" + fileName + "】图片");
        // The loading dialog stays open until one of the presenter callbacks dismisses it.
        DialogUtil.showLoadingDialog();

        // Image processing (disposeImage) and the upload run on a pool thread, keeping that work
        // off the UI thread; the lambda uses the method parameters, not the fields.
        PosThreadPoolUtil.getExecutor().execute(() -> {
            //上传文件
            mUploadPresenter.uploadProtocols(orderNo, fileName, PhotoUtil.disposeImage(imagePath));
        });

    }

    @Override
    public void onServiceSuccess(String result) {

        // On success it closes the dialog, then returns the data and finishes through setDataBack.
        DialogUtil.dismiss();
        T.showNormalShort(this, "上传成功");
        setDataBack();
    }

    @Override
    public void onUploadError(String msg) {
        // On error the dialog closes but the activity stays open, so the user can press save
        // again.
        DialogUtil.dismiss();
        T.showNormalShort(this, msg);
    }

    /**
     * 设置返回数据
     */
    private void setDataBack() {

        // The file name and path are always included; empty OCR values are left out, so a missing
        // extra means no value.
        Intent dataIntent = new Intent();
        dataIntent.putExtra(INTENT_FILE_NAME, mFileName);
        dataIntent.putExtra(INTENT_IMAGE_PATH, mImagePath);
        if (!TextUtils.isEmpty(mOcrIdName)) {
            dataIntent.putExtra(OCR_ID_NAME, mOcrIdName);
        }
        if (!TextUtils.isEmpty(mOcrIdNumber)) {
            dataIntent.putExtra(OCR_ID_NUMBER, mOcrIdNumber);
        }

        if (!TextUtils.isEmpty(mOcrSignDate)) {
            dataIntent.putExtra(OCR_SIGN_DATE, mOcrSignDate);
        }
        if (!TextUtils.isEmpty(mOcrExpireDate)) {
            dataIntent.putExtra(OCR_EXPIRE_DATE, mOcrExpireDate);
        }

        if (mBusBean != null) {
            // Serialized to a JSON string with Gson, so the caller must parse it back into a
            // BusinessLicenseBean.
            dataIntent.putExtra(OCR_BUS_BEAN, new Gson().toJson(mBusBean));
        }

        this.setResult(RESULT_OK, dataIntent);
        finish();
    }
}
