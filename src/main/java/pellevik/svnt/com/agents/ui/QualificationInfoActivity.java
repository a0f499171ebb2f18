/*
 * Runs the merchant qualification step, where each photo row marked required must hold an image
 * before the data can be submitted. On start it builds the rows from DataModelUtils. On a pool
 * thread it then requests each photo row's image under the order number, and onDownload saves any
 * bitmap it gets to a local file and fills the matching row. Row taps open child screens whose
 * results come back through onActivityResult, which writes into the row saved in currentInfomodel
 * at tap time. The submit row checks that the data is complete, posts the order number through the
 * settle-company presenter, and that presenter's success or error callback opens
 * SubmitResultActivity.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.MerchantsEntryAdapter;
import pellevik.svnt.com.agents.bean.MerchantResultBean;
import pellevik.svnt.com.agents.bean.MerchantsItemModel;
import pellevik.svnt.com.agents.bean.PhotoBean;
import pellevik.svnt.com.agents.bean.VerificationType;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.utils.PosThreadPoolUtil;
import pellevik.svnt.com.agents.presenter.DownloadImagePresenter;
import pellevik.svnt.com.agents.presenter.ElectronicProtocolPresenter;
import pellevik.svnt.com.agents.presenter.SettleCompanyPresenter;
import pellevik.svnt.com.agents.presenter.impl.IDownloadImagePresenter;
import pellevik.svnt.com.agents.presenter.impl.IElectronicProtocolPresenter;
import pellevik.svnt.com.agents.presenter.impl.ISettleCompanyPresenter;
import pellevik.svnt.com.agents.rxdialog.PhotoUtil;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.widget.RecycleViewDivider;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.ui.util.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.CoreUtils;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 资质信息
 */
public class QualificationInfoActivity extends BaseActivity implements View.OnClickListener, IElectronicProtocolPresenter.CallBack, ISettleCompanyPresenter.CallBack, IDownloadImagePresenter.CallBack {
    private RecyclerView mListView;
    /**
     * Row models shared by the adapter, the divider and the callbacks; rows are changed in place
     * and then redrawn through updateView.
     */
    private List<MerchantsItemModel> itemModelList;
    private static final String TAG = "QualificationInfoActivity";
    private static final int CAPTURE_POSITION = 0;//拍照
    private static final int ALBUM_POSITION = 1;//从相册中获取
    /**
     * Handed to PhotoUtil.getCaptureFilePath when a capture result returns, so it has to be the
     * instance used when the capture started.
     */
    private PhotoBean mPhotoBean = new PhotoBean();
    /**
     * Rebuilt by each checkInfo call, so submit calls checkInfo before it adds the order number.
     */
    private JSONObject jsonObject;
    private static final int REQUEST_PHOTO_CAPTURE = 100;   //拍照
    private static final int REQUEST_PHOTO_ALBUM = 101;   //选择相册
    private static final int REQUEST_PROTOCOL_SIGNATURE = 102;   //经营负责人签名
    private static final int REQUEST_QUALIFICATION_OTHER = 103;   //其他资质
    private static final int REQUEST_UPLOAD_PREVIEW = 104;  //上传
    private MerchantsEntryAdapter mAdapter;
    /**
     * Row last tapped; onActivityResult and onServiceSuccess write the returned image and status
     * into it, and onServiceSuccess falls back to the business licence row while it is still null.
     */
    private MerchantsItemModel currentInfomodel;
    private ElectronicProtocolPresenter mUploadPresenter;   //上传图片
    private ISettleCompanyPresenter mPresenter;
    /**
     * Passed unchanged to the signature and other-qualification screens.
     */
    private boolean mNewCommercial;
    private TextView mTvTitle;
    private LinearLayout mIvBack;
    private TextView mTvRight;
    private String orderNo;
    private boolean isDirectAccess;   //请求是否进入直连~
    private String businessLicenseOcrPath;   //营业执照的路径
    private MerchantResultBean merchantResultBean = null;   //跳转的下一个页面的实体类
    private IDownloadImagePresenter mDownloadImagePresenter; //图片下载

    /**
     * 是否是小微商户
     */
    private boolean isSmallMicro;

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_info;
    }

    @Override
    protected void initWidget() {

        // Missing extras leave the defaults: false flags and null strings.
        if (getIntent() != null) {
            mNewCommercial = getIntent().getBooleanExtra("NEW_COMMERCIAL", false);
            isDirectAccess = getIntent().getBooleanExtra("DIRECT_ACCESS_QUALIFICATION", false);
            orderNo = getIntent().getStringExtra("orderNo");
            businessLicenseOcrPath = getIntent().getStringExtra("businessLicenseOcrPath");
            isSmallMicro = getIntent().getBooleanExtra("IS_SMALL_MICRO", false);
        }

        mContext = this;
        mUploadPresenter = new ElectronicProtocolPresenter(mContext, this);
        mPresenter = new SettleCompanyPresenter(mContext, this);
        mDownloadImagePresenter = new DownloadImagePresenter(this);
        mIvBack = findViewById(R.id.ll_image_left);
        mTvTitle = findViewById(R.id.view_text_title);
        mTvTitle.setText(getString(R.string.qualification_info));
        mTvRight = findViewById(R.id.view_text_right);
        mTvRight.setVisibility(View.GONE);
        initListView();
        initListener();
        // Each onDownload and onDownloadError call dismisses this dialog, so it is not tied to the
        // whole batch finishing.
        DialogUtil.showLoadingDialog();
        /**
         * 循环下载
         */
        PosThreadPoolUtil.getExecutor().execute(() -> {
            // itemModelList is already filled here because initListView ran synchronously above.
            for (MerchantsItemModel itemModel : itemModelList) {
                // Type 4 rows are photo rows; the signature row is skipped because its image is
                // requested under the shxyzp codes below.
                if (itemModel.getItemType() == 4) {
                    if (itemModel.getItem().equals("spinnerBusinessSignature")) {
                        continue;
                    }
                    // A photo row's first interface field is its file code, the same code
                    // onDownload maps back to a row.
                    String merchantType = (String) itemModel.getInterfaceFields().get(0);
                    downloadImageByMerchantType(merchantType);
                }
            }
            // Requests shxyzp1 through shxyzp5; onDownload fills the signature row with whichever
            // of these arrives first with a bitmap and ignores the rest.
            for (int i = 1; i < 6; i++) {
                mDownloadImagePresenter.download(orderNo, "shxyzp" + i);
            }

        });

    }


    /**
     * Builds the rows and wires them to a vertical RecyclerView with a scale-in animation. The
     * divider gets the same list so it can read each row.
     */
    private void initListView() {
        mListView = findViewById(R.id.listview);
        itemModelList = new DataModelUtils(this).getQualificationInfoList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mAdapter = new MerchantsEntryAdapter(itemModelList);
        mListView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mListView.addItemDecoration(new RecycleViewDivider(itemModelList));
    }


    /**
     * Back closes the screen; a row child click is routed by item type, where 4 opens the screen
     * for that photo row and 13 submits.
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks at positions past the end of the list are ignored.
            if (position < itemModelList.size()) {
                currentInfomodel = itemModelList.get(position);
                int itemType = currentInfomodel.getItemType();
                switch (itemType) {
                    case 4:
                        String item = currentInfomodel.getItem();
                        // Each branch starts a child screen for a result, and its request code
                        // selects the matching case in onActivityResult.
                        if (item.equals("spinnerBusinessSignature")) {
                            Intent businessIntent = new Intent(this, ProtocolSignatureActivity.class);
                            businessIntent.putExtra("orderNo", orderNo);
                            businessIntent.putExtra("NEW_COMMERCIAL", mNewCommercial);
                            startActivityForResult(businessIntent, REQUEST_PROTOCOL_SIGNATURE);
                        } else if (item.equals("spinnerBusinessLicense") || item.equals("spinnerDoorLicense") || item.equals("spinnerCheckStandLicense") || item.equals("spinnerBusinessDisplay")) {
                            Intent intent = new Intent(this, UploadPreviewActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("item_type", item);
                            intent.putExtra("item_name", currentInfomodel.getLeftLable());
                            // onActivityResult reads a file_name back from this screen's result
                            // and maps it to a row through onDownload.
                            intent.putExtra("file_name", (String) currentInfomodel.getInterfaceFields().get(0));
                            intent.putExtra("item_postion", position);
                            intent.putExtra("image_path", currentInfomodel.getImageUrl());
                            startActivityForResult(intent, REQUEST_UPLOAD_PREVIEW);
                        } else if (item.equals("spinnerQualificationOther")) {
                            Intent businessIntent = new Intent(this, QualificationOtherActivity.class);
                            businessIntent.putExtra("orderNo", orderNo);
                            businessIntent.putExtra("NEW_COMMERCIAL", mNewCommercial);
                            startActivityForResult(businessIntent, REQUEST_QUALIFICATION_OTHER);
                        }
                        break;
                    // Type 13 is the submit row.
                    case 13:
                        //提交
                        submit();
                        break;

                }
            }
        });
    }


    /**
     * Submits only when every required photo row has an image; otherwise nothing happens and no
     * message is shown.
     */
    private void submit() {
        if (checkInfo(true)) {
            DialogUtil.showLoadingDialog();
            if (!TextUtils.isEmpty(orderNo)) {
                // The body holds only the order number, and 5 is passed unchanged to the
                // presenter.
                jsonObject.put("orderNo", orderNo);
                mPresenter.submitSettleCompany(5, jsonObject);
            } else {
                // Without an order number the flow cannot go on, so confirming clears all
                // activities and restarts at MainActivity.
                DialogUtil.showConfirmDialog("工单丢失，请重新操作!", new DialogUtil.OnDialogClick() {
                    @Override
                    public void onConfirmClick(View v) {
                        CoreUtils.removeAppAllActivity();
                        startActivity(new Intent(mContext, MainActivity.class));
                    }

                    @Override
                    public void onCancelClick(View v) {

                    }
                });
            }
        }
    }

    /**
     * 根据商户类型下载图片
     */
    private void downloadImageByMerchantType(String merchantType) {
        mDownloadImagePresenter.download(orderNo, merchantType);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_left:
                finish();
                break;
        }
    }

    /**
     * 检查输入信息，是完整
     *
     * @return
     */
    private boolean checkInfo(boolean isResource) {
        // Fresh object on each call, so fields from an earlier submission never carry over.
        jsonObject = new JSONObject();
        boolean hasPhoto = true;
        if (itemModelList != null && itemModelList.size() > 0) {
            for (MerchantsItemModel itemModel : itemModelList) {
                /**
                 * 必填
                 */
                switch (itemModel.getItemType()) {
                    case 4:
                        //图片
                        if (TextUtils.isEmpty(itemModel.getImageUrl()) && itemModel.getVerificationType().equals(VerificationType.REQUIRED)) {
                            hasPhoto = false;
                        }
                        break;
                }
            }
        }
        return hasPhoto;
    }


    /**
     * 刷新视图
     *
     * @param showDialog 为true时只刷新提交按钮
     */
    private void updateView(boolean showDialog) {
        // The submit button row is enabled only while checkInfo passes.
        MerchantsItemModel itemModel = DataModelUtils.getItemModel(itemModelList, "Button");
        if (itemModel != null) {
            if (checkInfo(false)) {
                itemModel.setUsable(true);
            } else {
                itemModel.setUsable(false);
            }
        }
        // While the list scrolls or computes a layout, no notify call is made, so the change shows
        // on a later refresh.
        if (mListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mListView.isComputingLayout()) {
            // Callers in this class pass false, which redraws all rows; true would refresh only
            // the button row.
            if (showDialog) {
                int changePosition = DataModelUtils.getItemPosition(itemModelList, "Button");
                mAdapter.notifyItemChanged(changePosition);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 上传
     *
     * @param orderNo  工单号
     * @param filecode 文件编码
     * @param filePath 文件路径
     */
    private void upload(String orderNo, String filecode, String filePath) {
        L.d("上传" + filecode + "】图片");
        DialogUtil.showLoadingDialog();
        // Compression runs off the main thread; the presenter reports back through
        // onServiceSuccess or onUploadError.
        PosThreadPoolUtil.getExecutor().execute(() -> {
            String bitmap = PhotoUtil.disposeImage(filePath);
            mUploadPresenter.uploadProtocols(orderNo, filecode, bitmap);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing.
        if (resultCode == RESULT_OK) {
            String photoUrl = "";
            if (null != data) {
                // The signature and other-qualification screens return their image URL under
                // result_data.
                photoUrl = data.getStringExtra("result_data");
            }
            String photoPath = "";
            switch (requestCode) {
                // Camera and album results both store the local path on the tapped row and upload
                // it under that row's file code; an empty path only shows a retry toast.
                case REQUEST_PHOTO_CAPTURE:
                    photoPath = PhotoUtil.getCaptureFilePath(mPhotoBean);
                    if (!TextUtils.isEmpty(photoPath)) {
                        currentInfomodel.setImageUrl(photoPath);
                        upload(orderNo, (String) currentInfomodel.getInterfaceFields().get(0), photoPath);
                    } else {
                        T.showNormalShort(this, "操作失败请重新拍照识别");
                    }
                    break;
                case REQUEST_PHOTO_ALBUM:
                    photoPath = PhotoUtil.getAlbumFilePath(mContext, data);
                    if (!TextUtils.isEmpty(photoPath)) {
                        currentInfomodel.setImageUrl(photoPath);
                        upload(orderNo, (String) currentInfomodel.getInterfaceFields().get(0), photoPath);
                    } else {
                        T.showNormalShort(this, "操作失败请重新拍照识别");
                    }
                    break;
                // No upload happens here; the returned URL is stored and the row is marked done.
                case REQUEST_PROTOCOL_SIGNATURE:
                case REQUEST_QUALIFICATION_OTHER:
                    if (!TextUtils.isEmpty(photoUrl)) {
                        currentInfomodel.setImageUrl(photoUrl);
                        currentInfomodel.setInputContent("已完成");
                        updateView(false);
                    }
                    break;
                // The preview result goes through onDownload: the image is compressed, saved as
                // ocr_<file_name>.jpg and matched to its row by file code, so file_name mtzp fills
                // the shop front row.
                case REQUEST_UPLOAD_PREVIEW:
                    String file_name = data.getStringExtra("file_name");
                    String path = data.getStringExtra("image_path");
                    currentInfomodel.setImageUrl(data.getStringExtra("image_path"));
                    onDownload(file_name, PhotoUtil.getCompressImage(path));
                    break;
            }
        }
    }


    /**
     * Upload success from the electronic protocol presenter marks the uploaded row done, or the
     * business licence row when no row was tapped.
     */
    @Override
    public void onServiceSuccess(String msg) {
        DialogUtil.dismiss();
        if (currentInfomodel != null) {
            currentInfomodel.setInputContent("已完成");
        } else {
            MerchantsItemModel businessLicenseModel = DataModelUtils.getItemModel(itemModelList, "spinnerBusinessLicense");
            businessLicenseModel.setInputContent("已完成");
        }
        updateView(false);
    }

    /**
     * onSuccess and onError come from the settle-company submission, and both move on to the
     * result screen.
     */
    @Override
    public void onSuccess(String msg) {
        DialogUtil.dismiss();
        startNextPage(true, msg);
    }

    /**
     * Guards the signature row so that only the first shxyzp image that arrives fills it.
     */
    private boolean hasSignature = false;   //是否已加载经营负责人签名

    /**
     * 下载成功
     *
     * @param fileName
     * @param bitmap
     */
    @Override
    public void onDownload(String fileName, Bitmap bitmap) {
        // Called for network downloads and for preview results; a null bitmap ends here and leaves
        // the rows unchanged.
        DialogUtil.dismiss();
        if (bitmap == null) {
            if (CoreApplication.IS_DEBUG) {
                LogUtil.i(TAG, "图片下载失败");
            }
            return;
        }
        if (CoreApplication.IS_DEBUG) {
            LogUtil.i(TAG, "fileName = " + fileName);
        }
        MerchantsItemModel itemModel = null;
        try {
            // The bitmap is written to a local file so the row stores a file path; an IOException
            // while creating or saving the file leaves the rows unchanged.
            File file = ImageUtil.createOCRFile(("ocr_" + fileName + ".jpg"), "agent/images");
            ImageUtil.saveBitmapFile(bitmap, file);
            switch (fileName) {
                case "yyzz":
                    //营业执照
                    itemModel = DataModelUtils.getItemModel(itemModelList, "spinnerBusinessLicense");
                    break;
                case "mtzp":
                    //门头照片
                    itemModel = DataModelUtils.getItemModel(itemModelList, "spinnerDoorLicense");
                    break;
                case "sytz":
                    //收银台照片
                    itemModel = DataModelUtils.getItemModel(itemModelList, "spinnerCheckStandLicense");
                    break;
                case "spclz":
                    //商品陈列照片
                    itemModel = DataModelUtils.getItemModel(itemModelList, "spinnerBusinessDisplay");
                    break;
                // A code not listed above is ignored unless it contains shxyzp and no signature is
                // set yet; if shxyzp3 arrives first it fills the signature row, and shxyzp1
                // arriving later is dropped.
                default:
                    //经营负责人签名
                    if (!hasSignature && fileName.contains("shxyzp")) {
                        itemModel = DataModelUtils.getItemModel(itemModelList, "spinnerBusinessSignature");
                        hasSignature = true;
                    }
            }
            // Only a matched row is updated and redrawn.
            if (itemModel != null && !TextUtils.isEmpty(file.getPath())) {
                itemModel.setImageUrl(file.getPath());
                itemModel.setInputContent("已完成");
                updateView(false);
            }
        } catch (IOException e) {
            if (CoreApplication.IS_DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String msg) {
        DialogUtil.dismiss();
        startNextPage(false, msg);
    }

    /**
     * 图片下载错误
     *
     * @param msg
     */
    @Override
    public void onDownloadError(String msg) {
        DialogUtil.dismiss();
    }

    /**
     * Server and upload errors only show the message, and the screen stays open.
     */
    @Override
    public void onResponseError(String msg) {
        DialogUtil.dismiss();
        T.showNormalShort(mContext, msg);
    }

    @Override
    public void onUploadError(String msg) {
        DialogUtil.dismiss();
        T.showNormalShort(mContext, msg);
    }


    /**
     * 跳转到下一个界面
     *
     * @param isSuccess 提交信息成功/失败
     * @param msg       提交后返回的msg
     */

    private void startNextPage(boolean isSuccess, String msg) {
        // Builds the result shown by SubmitResultActivity; finish is not called, so this screen
        // stays in the back stack.
        Intent intent = new Intent(QualificationInfoActivity.this, SubmitResultActivity.class);
        merchantResultBean = new MerchantResultBean();
        if (isSuccess) {
            merchantResultBean.setSuccess(true);
            merchantResultBean.setResultTitle("提交成功");
            // On success msg is parsed as JSON; when the parse yields null, the text shows null in
            // place of showMsg and no mercId is set.
            JSONObject json = JSONObject.parseObject(msg);
            // Small micro merchants get an immediate success text; other merchants are told they
            // are pre-opened pending manual review, with the server's showMsg inserted.
            if (isSmallMicro) {
                merchantResultBean.setTitle("提交成功");
                merchantResultBean.setResultContent("小微普通商户注册成功!您可绑定终端后进行业务交易");
            } else {
                merchantResultBean.setTitle("预开通,审核中");
                merchantResultBean.setResultContent("提交" + (json != null ? json.get("showMsg") : null) + "，人工审核中系统为您预开通，您可先绑定终端后进行业务交易!");
            }
            merchantResultBean.setBtnTitle("确定");
            if (json != null) {
                String mercId = json.getString("mercId");
                merchantResultBean.setMercId(mercId);
                L.i(json.getString("mercId"));
            }
        } else {
            // On failure the server's msg becomes the content shown.
            merchantResultBean.setTitle("提交失败");
            merchantResultBean.setResultTitle(getString(R.string.bind_terminal_fail));
            merchantResultBean.setResultContent(msg);
            merchantResultBean.setSuccess(false);
        }
        intent.putExtra("MERCHANT_RESULT", merchantResultBean);
        startActivity(intent);
    }

}
