/*
 * Screen that sets a service fee and coupon amount either for one device serial or for a numbered
 * range under a serial prefix, and sends them through FeeRequest. A title-bar text toggle flips
 * isSingle and swaps the single and batch input panels. The scan icon opens ScanActivity, and
 * onActivityResult writes the returned serial into the single-device field. onSave checks the
 * inputs for the active mode and calls saveDeviceFee. MyCallback then closes the screen on
 * success, lists failed devices in a dialog in batch mode, or shows a toast otherwise.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.DeviceFeeSettingAdapter;
import pellevik.svnt.com.agents.network.FeeRequest;
import pellevik.svnt.com.agents.network.callback.FeeCallback;
import pellevik.svnt.com.agents.utils.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备服务费设置
 *
 */
public class DeviceFeeSettingActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the scanner's reply.
     */
    private static final int REQ_SCAN=1;
    private MyCallback mCallback;
    private EditText mDeviceSnEt;
    private Button mSaveBtn;
    private EditText mFeeEt;
    private EditText mCouponEt;
    private ImageView mScanIv;
    private FeeRequest mFeeReq;
    private EditText mDeviceSnPrefix;
    private EditText mDeviceSnBegin;
    private EditText mDeviceSnEnd;
    /**
     * True while the single-serial panel is shown. switchSettingStatus flips it, and both onSave
     * and the save callback branch on it.
     */
    private boolean isSingle=true;
    /**
     * Title-bar text built in initSwitch. Its label names the mode that a tap switches to.
     */
    private TextView mRightButton;

    @Override
    protected int getContentView() {
        return R.layout.activity_device_fee_setting;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_title_left).setOnClickListener((View v) -> finish());
        ((TextView)findViewById(R.id.tv_title_id)).setText(R.string.title_device_fee_setting);
        // The toggle's listener reads the input fields only when tapped, so it can be installed
        // before those fields are bound below.
        initSwitch();
        mDeviceSnEt=(EditText) findViewById(R.id.et_device_fee_sn);
        mFeeEt=(EditText) findViewById(R.id.et_device_fee);
        mCouponEt=(EditText) findViewById(R.id.et_coupon_amount);
        mScanIv=(ImageView) findViewById(R.id.iv_device_fee_scan);
        mDeviceSnPrefix=(EditText) findViewById(R.id.et_device_sn_prefix);
        mDeviceSnBegin=(EditText) findViewById(R.id.et_device_sn_begin);
        mDeviceSnEnd=(EditText) findViewById(R.id.et_device_sn_end);
        mSaveBtn=(Button)findViewById(R.id.btn_save_fee);
        // These run after the views are bound, because initListener dereferences mScanIv and
        // mSaveBtn.
        initListener();
        initData();

    }

    /**
     * Replaces the title-bar image with a text toggle. The image's layout params are centred and
     * the image is hidden, and a TextView with 5dp padding on every side is appended to the title
     * row.
     */
    private void initSwitch() {
        ImageView rightimg = (ImageView) findViewById(R.id.iv_title_right);
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) rightimg.getLayoutParams();
        params.gravity= Gravity.CENTER;
        mRightButton=new TextView(this);
        mRightButton.setPadding(Utils.dpTopx(this,5),Utils.dpTopx(this,5),Utils.dpTopx(this,5),Utils.dpTopx(this,5));
        mRightButton.setTextColor(AppCompatResources.getColorStateList(this,R.color.gray3));
        mRightButton.setText(getString(R.string.device_batch_setting));
        mRightButton.setOnClickListener((View v) -> switchSettingStatus());
        ((LinearLayout)findViewById(R.id.ll_id)).addView(mRightButton);
        rightimg.setVisibility(View.GONE);
    }

    /**
     * Clears all six inputs so values typed in one mode do not carry into the other. isSingle
     * flips last, so the branch tests the mode being left. Leaving single mode shows the batch
     * panel and relabels the toggle to offer single mode again.
     */
    private void switchSettingStatus() {
        mDeviceSnEt.setText("");
        mDeviceSnPrefix.setText("");
        mDeviceSnBegin.setText("");
        mDeviceSnEnd.setText("");
        mFeeEt.setText("");
        mCouponEt.setText("");
        if(isSingle){
            mRightButton.setText(getString(R.string.device_single_setting));
            findViewById(R.id.ll_single_select).setVisibility(View.GONE);
            findViewById(R.id.ll_batch_select).setVisibility(View.VISIBLE);
        }else{
            mRightButton.setText(getString(R.string.device_batch_setting));
            findViewById(R.id.ll_single_select).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_batch_select).setVisibility(View.GONE);
        }
        isSingle=!isSingle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans and results without an Intent change nothing.
        if (resultCode != Activity.RESULT_OK
                || data == null) {
            return;
        }
        if (requestCode == REQ_SCAN) {// 扫描
            String scan_sn = data.getStringExtra("scan_sn");
            mDeviceSnEt.setText(scan_sn);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_device_fee_scan:
                Intent intent=new Intent(this,ScanActivity.class);
                startActivityForResult(intent,REQ_SCAN);
                break;
            case R.id.btn_save_fee:
                onSave();
                break;
            default:
                break;
        }
    }

    private void initListener() {
        mScanIv.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
    }

    private void initData() {
        mFeeReq=new FeeRequest(new MyCallback());
    }


    public void onSave() {
        // The button is disabled for 3000 ms against repeated taps. The timer re-enables it
        // whether validation stops early or the request is sent.
        mSaveBtn.setClickable(false);
        mSaveBtn.postDelayed(() -> mSaveBtn.setClickable(true),3000);
        String deviceSn;
        String multiDeviceSnBegin="";
        String multiDeviceSnEnd="";
        if(isSingle){
            // The prompts are listed in the same order as the fields they belong to. A false
            // result ends the save.
            boolean isNoEmpty=checkInputEmpty(new String[]{"请输入设备序列号","请输入服务费金额","请输入返券金额"},mDeviceSnEt,mFeeEt,mCouponEt);
            if (!isNoEmpty) {
                return;
            }
            deviceSn=mDeviceSnEt.getText().toString().trim();
        }else{
            boolean isNoEmpty=checkInputEmpty(new String[]{getString(R.string.device_ksn_prefix_hint),getString(R.string.device_sn_begin_hint),getString(R.string.device_sn_end_hint),"请输入服务费金额","请输入返券金额"},mDeviceSnPrefix,mDeviceSnBegin,mDeviceSnEnd,mFeeEt,mCouponEt);
            if (!isNoEmpty) {
                return;
            }
            // In batch mode deviceSn carries the prefix, and the range bounds travel separately.
            // In single mode both bounds stay empty strings.
            deviceSn=mDeviceSnPrefix.getText().toString().trim();
            multiDeviceSnBegin=mDeviceSnBegin.getText().toString().trim();
            multiDeviceSnEnd=mDeviceSnEnd.getText().toString().trim();
        }
        String feeStr = mFeeEt.getText().toString().trim();
        String couponStr=mCouponEt.getText().toString().trim();
        // Each check returns false to abort the save. The coupon check is also given the fee, so
        // both values are passed to it.
        if (!Utils.checkCustomFee(this,feeStr)) {
            return;
        }
        if (!Utils.checkCoupon(this,feeStr,couponStr)) {
            return;
        }
        // Both bounds are parsed as int here, so they must be decimal integers. Begin 1 and end
        // 101 gives 100 and passes, while end 102 gives 101 and is refused with a toast.
        if(!isSingle&&(Integer.parseInt(multiDeviceSnEnd)-Integer.parseInt(multiDeviceSnBegin)>100)){
            T.showNormalShort(mContext,"每次最多设置100台");
            return;
        }

        // The serial or prefix is upper-cased before sending.
        mFeeReq.saveDeviceFee(this,feeStr,couponStr,deviceSn.toUpperCase(),multiDeviceSnBegin,multiDeviceSnEnd);
    }

    private class MyCallback extends FeeCallback {
        @Override
        public void onSaveDeviceFee(boolean isSuc, String msg,String failedDeviceName) {
            if(isSuc){
                T.showNormalShort(DeviceFeeSettingActivity.this,msg);
                finish();
            }else if(!isSuc&&!TextUtils.isEmpty(failedDeviceName)&&!isSingle){
                showReulstDialog(mContext,msg,failedDeviceName);
            }else{
                T.showNormalShort(DeviceFeeSettingActivity.this,msg);
            }
        }
    }

    /**
     * Builds an untitled dialog sized to 90% of the default display's width and 80% of its height.
     * It shows msg above a list of the comma-separated failed device names, and its confirm button
     * cancels it. mContext is cast to Activity, so it must be one.
     */
    public static Dialog showReulstDialog(Context mContext, String msg, String failedDeviceStrP) {
        final Dialog dialog = new Dialog(mContext,R.style.transparentFrameWindowStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_device_setting);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display d = window.getWindowManager().getDefaultDisplay();
        // For example, a 1080 × 1920 display gives a 972 × 1536 dialog.
        lp.width = (int) (d.getWidth() * 0.9);
        lp.height = (int) (d.getHeight() * 0.8);
        window.setAttributes(lp);
        // When the activity is finishing, the dialog is not shown but is still filled and
        // returned.
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
        dialog.setOnDismissListener((DialogInterface dialog1) -> dialog1.dismiss());
        dialog.setCancelable(false);
        TextView msgTv = (TextView) dialog.findViewById(R.id.tv_devices_setting_result);
        RecyclerView failedRv=(RecyclerView) dialog.findViewById(R.id.rv_fee_device_list);
        TextView mSubmit = (TextView) dialog.findViewById(R.id.btn_confirm);
        // "A1,B2" gives two rows. String.split drops trailing empty strings, so "A1,B2," also
        // gives two.
        String[] failedArr=failedDeviceStrP.split(",");
        ArrayList<String> failedDeviceList=new ArrayList<>();
        for(int i=0;i<failedArr.length;i++){
            failedDeviceList.add(failedArr[i]);
        }
        DeviceFeeSettingAdapter mFailedDeviceAdapter = new DeviceFeeSettingAdapter(failedDeviceList);
        LinearLayoutManager mLinearLayoutManager=new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,mLinearLayoutManager.getOrientation());
        // The custom divider is set only on API 21 and above. Older versions keep the decoration's
        // default drawable.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            itemDecoration.setDrawable(AppCompatResources.getDrawable(mContext, R.drawable.list_divider));
        }
        failedRv.setLayoutManager(mLinearLayoutManager);
        failedRv.addItemDecoration(itemDecoration);
        failedRv.setAdapter(mFailedDeviceAdapter);
        msgTv.setText(msg);
        // setCancelable(false) stops the back key from closing the dialog, which leaves this
        // button as the way out.
        mSubmit.setOnClickListener((View v) ->dialog.cancel());
        return dialog;
    }

}
