/*
 * Lets the user fill five photo slots with other proof material for an electronic agreement and
 * upload them in one batch. initWidget builds a three-column grid over five empty PhotoItem
 * entries, then reads the order number from the intent and wires the clicks. Tapping a slot stores
 * its index in mCurrentPosition and offers camera or album, and onActivityResult writes the
 * returned file path into that slot. The submit button collects the filled slots into uploadList
 * and uploads each one on a pool thread through the presenter; onServiceSuccess counts finished
 * uploads and, once the count equals uploadList's size, returns RESULT_OK with that count.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.PhotoAdapter;
import pellevik.svnt.com.agents.bean.PhotoBean;
import pellevik.svnt.com.agents.bean.PhotoItem;
import pellevik.svnt.com.agents.merchant.utils.PosThreadPoolUtil;
import pellevik.svnt.com.agents.presenter.ElectronicProtocolPresenter;
import pellevik.svnt.com.agents.presenter.impl.IElectronicProtocolPresenter;
import pellevik.svnt.com.agents.rxdialog.PhotoUtil;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.ToastUtils;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子协议其他证明材料
 */
public class QualificationOtherActivity extends BaseActivity implements View.OnClickListener, IElectronicProtocolPresenter.CallBack {

    /**
     * Request codes tell onActivityResult whether the path comes from the camera file held in
     * mPhotoBean or from the album intent's data.
     */
    private static final int REQUEST_SINGLE_PICTURE_CAPTURE = 101;//提交结算或商户图片  定义请求码
    private static final int REQUEST_SINGLE_PICTURE_ALBUM = 102;
    /**
     * Indexes of the choices in the bottom dialog list from DataModelUtils.getPhotoList; the slot
     * click handler compares the chosen index against them.
     */
    private static final int CAPTURE_POSITION = 0;  //照相位置
    private static final int ALBUM_POSITION = 1;    //相册位置

    private LinearLayout mIvBack;//返回键
    private TextView mTvTitle;   //标题
    private TextView mTvRight;   //右边标题
    private RecyclerView mListView;//图片列表
    private PhotoAdapter mAdapter;  //图片适配器
    private List<PhotoItem> list;   //图片列表集合
    /**
     * Replaced on each takePicture call; onActivityResult reads the capture path from it, so it
     * must still hold the bean of the last camera request.
     */
    private PhotoBean mPhotoBean = new PhotoBean(); //返回的图片
    /**
     * Set when a slot is tapped and read later in onActivityResult to know which slot receives the
     * returned path.
     */
    private int mCurrentPosition;   //当前位置
    private boolean mNewCommercial; //新商户是否存在

    private boolean isEnable = false;//启用
    private List<PhotoItem> uploadList;//上传请求
    /**
     * Number of success callbacks for the current batch; reset to zero on each submit.
     */
    private int uploadIndex = 0;//上传次数
    private Button mButton;//提交结算材料按钮
    private IElectronicProtocolPresenter mPresenter;//电子协议其他证件接口
    /**
     * Read from the "orderNo" extra in initData and sent with every upload.
     */
    private String orderNo="";//商户号

    @Override
    protected int getContentView() {
        return R.layout.activity_qualification_other;
    }

    //控件以及初始化数据
    @Override
    protected void initWidget() {
        //返回
        mIvBack = findViewById(R.id.ll_image_left);
        //标题
        mTvTitle = findViewById(R.id.view_text_title);
        mTvTitle.setText(getString(R.string.title_qualification_other));
        //右边
        mTvRight =findViewById(R.id.view_text_right);
        mTvRight.setVisibility(View.GONE);
        //电子协议接口
        mPresenter=new ElectronicProtocolPresenter(this,this);
        //图片列表
        mListView = findViewById(R.id.rv_photos_list);
        //提交结算材料按钮
        mButton = findViewById(R.id.btn_electronic_action);
        //行、列
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        //设置布局
        mListView.setLayoutManager(layoutManager);

        //新建数组
        list = new ArrayList<>();
        // Five empty items give five photo slots; an item only counts as filled once its data
        // holds a file path.
        list.add(new PhotoItem());
        list.add(new PhotoItem());
        list.add(new PhotoItem());
        list.add(new PhotoItem());
        list.add(new PhotoItem());
        //将数组值放入适配器
        mAdapter = new PhotoAdapter(this, mButton,list);
        //设置适配器
        mListView.setAdapter(mAdapter);
        //设置适配器的动画效果
        mAdapter.openLoadAnimation(2);
        // initData runs after mAdapter exists because its own call to initListener sets the
        // adapter's item listener.
        initData();
        initListener();
    }

    //返回的图片以及图片路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果用户操作终止，则不处理数据
        if (resultCode != RESULT_OK) {
            return;
        }
        //拍摄照片或者从相册选择照片后，进行页面回显
        String filePath;
        switch (requestCode) {
            case REQUEST_SINGLE_PICTURE_CAPTURE:
                filePath = PhotoUtil.getCaptureFilePath(mPhotoBean);
                if (!TextUtils.isEmpty(filePath)) {
                    // Url and data both receive the local path; onClick uploads whatever data
                    // holds.
                    list.get(mCurrentPosition).setUrl(filePath);
                    list.get(mCurrentPosition).setData(filePath);
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showNormalShort(this, "操作失败请重新拍照识别");
                }
                break;
            case REQUEST_SINGLE_PICTURE_ALBUM:
                // Album results need the returned intent to resolve the path, unlike the camera,
                // whose target file was fixed in takePicture before launch.
                filePath = PhotoUtil.getAlbumFilePath(this, data);
                if (!TextUtils.isEmpty(filePath)) {
                    list.get(mCurrentPosition).setUrl(filePath);
                    list.get(mCurrentPosition).setData(filePath);
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showNormalShort(this, "操作失败请重新拍照识别");
                }
                break;
            default:
                break;
        }
    }

    //初始化数据
    private void initData() {
        //商户号
        orderNo=getIntent().getStringExtra("orderNo");
        //是否新商户
        mNewCommercial = getIntent().getBooleanExtra("NEW_COMMERCIAL", false);
        //事件监听
        initListener();
    }

    //事件监听
    private void initListener() {
        //返回
        mIvBack.setOnClickListener(this);
        //提交结算材料
        mButton.setOnClickListener(this);
        //图片点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCurrentPosition = position;
            DialogUtil.showBottomDialog(new DataModelUtils(this).getPhotoList(), which -> {
                switch (which) {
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

    //实现点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //提交材料
            case R.id.btn_electronic_action:
                // The loading dialog stays up until onServiceSuccess counts every upload or
                // onUploadError dismisses it.
                DialogUtil.showLoadingDialog();
                uploadIndex=0;
                if(list.size()>0){
                    // Only slots with a path go into uploadList, so upload names follow order
                    // among filled slots, not slot index: with slots 0 and 3 filled, slot 0 is
                    // sent as "qtzzcl" and slot 3 as "qtzlzp2".
                    uploadList=new ArrayList<>();
                    for(int i=0;i<list.size();i++){
                        if(!TextUtils.isEmpty(list.get(i).getData())) {
                            uploadList.add(list.get(i));
                        }
                    }
                    //子线程执行上传图片
                    PosThreadPoolUtil.getExecutor().execute((Runnable) () -> {
                        for(int i=0;i<uploadList.size();i++) {
                            // The first filled image uses type "qtzzcl"; each later one uses
                            // "qtzlzp" plus i+1, so numbering starts at 2.
                            if(i==0){
                                //其他证明材料
                                upload(orderNo,"qtzzcl",uploadList.get(i).getData());
                            }else{
                                //其他证明材料
                                upload(orderNo, "qtzlzp"+(i+1), uploadList.get(i).getData());
                            }
                        }
                    });
                }
                break;
            //返回
            case R.id.ll_image_left:
                finish();
                break;
        }
    }

    //电子协议其他证件返回成功
    @Override
    public void onServiceSuccess(String msg) {
        // Completion is judged only by the number of callbacks, not by which file succeeded.
        uploadIndex++;
        if(uploadIndex==uploadList.size()){
            DialogUtil.dismiss();
            Intent intent = new Intent();
            // The result carries the number of uploaded images as a string.
            intent.putExtra("result_data", String.valueOf(uploadIndex));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //电子協議其他證件上傳失敗
    @Override
    public void onUploadError(String msg) {
        // A failure dismisses the dialog and shows the message; the count is only reset on the
        // next submit.
        DialogUtil.dismiss();
        ToastUtils.show(mContext,msg);
    }

    //拍摄照片
    private void takePicture(int currentPosition) {
        //根据位置生成文件
        mPhotoBean = PhotoUtil.getCapture(this, "electronic_protocol" + currentPosition);
        //拍照
        PhotoUtil.takePicture(this, mPhotoBean.getUri(), REQUEST_SINGLE_PICTURE_CAPTURE);
    }

    //打开相册
    private void openPic() {
        PhotoUtil.openPic(this, REQUEST_SINGLE_PICTURE_ALBUM);
    }

    //上传图片方法
    private void upload(String orderNo, String fileType, String path) {
        L.d("上传" + fileType + "】图片");
        mPresenter.uploadProtocols(orderNo,fileType, PhotoUtil.disposeImage(path));
    }
}
