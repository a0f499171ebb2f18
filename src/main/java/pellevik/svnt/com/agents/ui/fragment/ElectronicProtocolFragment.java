/*
 * Lets the user fill five photo slots for an order's electronic agreement from the camera or the
 * album, then uploads the filled slots. For an order that is not new, it first downloads the
 * stored pictures into the same slots. The slot list is shared by the adapter, the picker result
 * handler, the upload loop and the download callback. The slot being edited is kept in
 * mCurrentPosition while the camera or album activity is open. When every queued upload reports
 * success, the host activity finishes with RESULT_OK.
 */
package pellevik.svnt.com.agents.ui.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.PhotoAdapter;
import pellevik.svnt.com.agents.base.BaseFragment;
import pellevik.svnt.com.agents.bean.PhotoBean;
import pellevik.svnt.com.agents.bean.PhotoItem;
import pellevik.svnt.com.agents.merchant.utils.PosThreadPoolUtil;
import pellevik.svnt.com.agents.presenter.DownloadImagePresenter;
import pellevik.svnt.com.agents.presenter.ElectronicProtocolPresenter;
import pellevik.svnt.com.agents.presenter.impl.IDownloadImagePresenter;
import pellevik.svnt.com.agents.presenter.impl.IElectronicProtocolPresenter;
import pellevik.svnt.com.agents.rxdialog.PhotoUtil;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.ocr.ui.util.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 电子协议
 */
public class ElectronicProtocolFragment extends BaseFragment implements View.OnClickListener, IElectronicProtocolPresenter.CallBack, IDownloadImagePresenter.CallBack {

    /**
     * Request codes that onActivityResult uses to tell a camera result from an album result.
     */
    private static final int REQUEST_SINGLE_PICTURE_CAPTURE = 101;
    private static final int REQUEST_SINGLE_PICTURE_ALBUM = 102;

    /**
     * Indexes of the options in the bottom dialog: 0 starts the camera and 1 opens the album.
     */
    private static final int CAPTURE_POSITION = 0;
    private static final int ALBUM_POSITION = 1;

    private RecyclerView mListView;

    /**
     * Five fixed slots made in initData. An index here is the grid position and, for downloads,
     * the number in the "shxyzp" name minus one.
     */
    private List<PhotoItem> list;// 数据源

    private PhotoAdapter mAdapter;
    private Button mButton;
    /**
     * Slot chosen by the last tap. onActivityResult writes the returned path into it, so it must
     * keep its value until the picker returns.
     */
    private int mCurrentPosition;
    private IElectronicProtocolPresenter mPresenter;
    /**
     * Holds the capture target from takePicture. onActivityResult reads the photo path from it, so
     * it must not change between launching the camera and getting the result.
     */
    private PhotoBean mPhotoBean = new PhotoBean();
    /**
     * Filled slots collected on each button press. Its size is the number of successes that closes
     * the screen.
     */
    private List<PhotoItem> uploadList;
    /**
     * Counts upload successes for the current press and is reset to 0 in onClick.
     */
    private int uploadIndex = 0;
    private String orderNo = "";//订单编号
    private IDownloadImagePresenter mDownloadImagePresenter;
    /**
     * False means an existing order, whose pictures are downloaded when the view is created.
     */
    private boolean mNewCommercial;//是否是 新进件订单

    /**
     * The isDownload flag is stored under NEW_COMMERCIAL, so passing true skips the download.
     */
    public static ElectronicProtocolFragment getInstance(String orderNo, boolean isDownload) {

        ElectronicProtocolFragment fragment = new ElectronicProtocolFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putBoolean("NEW_COMMERCIAL", isDownload);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderNo = arguments.getString("orderNo");
            mNewCommercial = arguments.getBoolean("NEW_COMMERCIAL");
            //如果不是新进件 需要下载电子协议到本地进行展示
            if (!mNewCommercial) {
                downloadImageByMerchantType();
            }
        }


        return rootView;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_electronic_protocol, null);
    }

    @Override
    protected void init(View rootView) {
        mContext = getActivity();
        mPresenter = new ElectronicProtocolPresenter(mContext, this);
        mDownloadImagePresenter = new DownloadImagePresenter(this);
        initData();

        mListView = (RecyclerView) rootView.findViewById(R.id.rv_photos_list);
        mButton = (Button) rootView.findViewById(R.id.btn_electronic_action);
        // Three columns, so the five slots show as one row of three and one row of two.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        mListView.setLayoutManager(mLayoutManager);
        // The adapter shares this same list. Writing to a list entry and then calling
        // notifyDataSetChanged refreshes the grid.
        mAdapter = new PhotoAdapter(getContext(), mButton, list);
        mListView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        initListener();


    }

    private void initData() {
        list = new ArrayList<>();
        list.add(new PhotoItem());
        list.add(new PhotoItem());
        list.add(new PhotoItem());
        list.add(new PhotoItem());
        list.add(new PhotoItem());
    }

    private void initListener() {
        mButton.setOnClickListener(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter position equals the index in list.
            mCurrentPosition = position;
            DialogUtil.showBottomDialog(new DataModelUtils(getActivity()).getPhotoList(), position1 -> {
                switch (position1) {
                    case CAPTURE_POSITION:
                        takePicture(mCurrentPosition);
                        break;
                    case ALBUM_POSITION:
                        openPic();
                        break;
                }
            });
        });
    }

    private void takePicture(int currentPosition) {
        // The slot index goes into the name, so each slot gets its own file name; slot 2 becomes
        // "electronic_protocol2".
        String fileName = "electronic_protocol" + currentPosition;
        mPhotoBean = PhotoUtil.getCapture(getActivity(), fileName);
        PhotoUtil.takePicture(this, mPhotoBean.getUri(), REQUEST_SINGLE_PICTURE_CAPTURE);
    }

    private void openPic() {
        PhotoUtil.openPic(this, REQUEST_SINGLE_PICTURE_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                /**
                 * 拍照返回图片路径
                 */
                case REQUEST_SINGLE_PICTURE_CAPTURE:
                    String path = PhotoUtil.getCaptureFilePath(mPhotoBean);
                    if (!TextUtils.isEmpty(path)) {
                        // Url and data both get the same path. Data is the field that onClick
                        // checks and uploads.
                        list.get(mCurrentPosition).setUrl(path);
                        list.get(mCurrentPosition).setData(path);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
                /**
                 * 相册返回图片路径
                 */
                case REQUEST_SINGLE_PICTURE_ALBUM:
                    // The album path is resolved from the returned intent.
                    String picPath = PhotoUtil.getAlbumFilePath(getActivity(), data);
                    if (!TextUtils.isEmpty(picPath)) {
                        list.get(mCurrentPosition).setUrl(picPath);
                        list.get(mCurrentPosition).setData(picPath);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        T.showNormalShort(getActivity(), "操作失败请重新拍照识别");
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_electronic_action:
                DialogUtil.showLoadingDialog();
                // Reset so that success counting starts again for this press.
                uploadIndex = 0;
                if (list.size() > 0) {
                    uploadList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Only slots with non-empty data are queued, so empty slots are skipped.
                        if (!TextUtils.isEmpty(list.get(i).getData())) {
                            uploadList.add(list.get(i));
                        }
                    }
                    // With nothing to upload, the loading dialog is closed and the screen stays
                    // open.
                    if (uploadList.isEmpty()) {
                        DialogUtil.dismiss();
                        break;
                    }
                    // The uploads are issued one after another on the shared pool, away from the
                    // UI thread, without waiting for each callback.
                    PosThreadPoolUtil.getExecutor().execute(() -> {
                        for (int i = 0; i < uploadList.size(); i++) {
                            // Names follow the position in uploadList, not the original slot. If
                            // slots 0 and 3 are filled, they upload as shxyzp1 and shxyzp2.
                            upload(orderNo, "shxyzp" + (i + 1), uploadList.get(i).getData());
                        }
                    });
                }
                break;
        }
    }

    private void upload(String orderNo, String picName, String path) {
        L.d("上传" + picName + "】图片");
        // The file at the path goes through PhotoUtil.disposeImage before it is handed to the
        // presenter.
        mPresenter.uploadProtocols(orderNo, picName, PhotoUtil.disposeImage(path));
    }

    @Override
    public void onServiceSuccess(String message) {
        // Each success adds one. With three queued uploads, the third success closes the dialog
        // and finishes the activity.
        uploadIndex++;
        if (uploadIndex == uploadList.size()) {
            DialogUtil.dismiss();
            Intent result = new Intent();
            // result_data carries the number of uploaded pictures as a string, for example "3".
            result.putExtra("result_data", String.valueOf(uploadIndex));
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

    /**
     * 显示电子协议
     */
    private void downloadImageByMerchantType() {
        DialogUtil.showLoadingDialog();
        PosThreadPoolUtil.getExecutor().execute(() -> {
            // Requests one picture per slot, shxyzp1 to shxyzp5. Each request is answered through
            // onDownload or onDownloadError.
            for (int a = 0; a < list.size(); a++) {
                mDownloadImagePresenter.download(orderNo, "shxyzp" + (a + 1));
            }
        });

    }

    @Override
    public void onDownload(String fileName, Bitmap bitmap) {
        // The dialog closes on the first callback, whether or not the other downloads have
        // finished.
        DialogUtil.dismiss();
        // Without a bitmap, the slot stays empty.
        if (bitmap == null) {
            System.out.println("图片下载失败");
            return;
        }
        // The slot comes from the name's suffix: "shxyzp4" gives 4 - 1 = 3.
        int position = Integer.parseInt(fileName.substring("shxyzp".length())) - 1;
        System.out.println("fileName = " + fileName);

        //显示图片
        try {
            //创建下载后的文件
            File destinFile = ImageUtil.createOCRFile("ocr_" + fileName + ".jpg", "agent/images");
            // Saving to a local file lets the slot hold a path, just as a picker result does, so a
            // later upload can use it.
            ImageUtil.saveBitmapFile(bitmap, destinFile);
            list.get(position).setUrl(destinFile.getPath());
            list.get(position).setData(destinFile.getPath());
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            // If saving fails, the slot is left unchanged. The stack trace is printed only when
            // IS_DEBUG is set.
            if (CoreApplication.IS_DEBUG) e.printStackTrace();
        }

    }

    @Override
    public void onDownloadError(String message) {
        ToastUtils.show(mContext, message);
        DialogUtil.dismiss();
    }

    @Override
    public void onUploadError(String message) {
        // The dialog closes on an upload failure. uploadIndex keeps its count until the next press
        // resets it.
        DialogUtil.dismiss();
        ToastUtils.show(mContext, message);
    }

}
