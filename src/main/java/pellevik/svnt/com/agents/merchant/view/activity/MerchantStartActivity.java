/*
 * Entry screen for adding a merchant: a back button plus five tappable rows, each of which opens
 * MerchantActivity through intoMerchantActivity. intoMerchantActivity puts the given type into the
 * "MerchantType" extra. Every row passes type 0, so all five lead to the same start. initView
 * fills the header from string resources and finds the rows. initData then subscribes click
 * streams to those views, so it depends on initView having run first.
 */
package pellevik.svnt.com.agents.merchant.view.activity;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantStartActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 优质商户添加入口
 */
@SuppressLint("Registered")
public class MerchantStartActivity extends BaseActivity implements IMerchantStartActivity {
    private Context mContext = this;
    private ImageView mImageBack;/* 返回键 */
    private TextView mTextRight;/* 右键 */
    private TextView mTextTitle;/* 标题 */
    /**
     * The five entry rows are found in initView and given click handlers in initData.
     */
    private LinearLayout mLayoutOne;
    private LinearLayout mLayoutTwo;
    private LinearLayout mLayoutThree;
    private LinearLayout mLayoutFour;
    private LinearLayout mLayoutFive;
    private ImageView mImageOne;
    private ImageView mImageTwo;
    private ImageView mImageThree;
    private ImageView mImageFour;
    private ImageView mImageFive;
    private TextView mTextOne;
    private TextView mTextTwo;
    private TextView mTextThree;
    private TextView mTextFour;
    private TextView mTextFive;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_merchant_start);
    }

    /**
     * 加载控件
     */
    @Override
    public void initView() {
        mImageBack = findViewById(R.id.view_image_left);
        mTextTitle = findViewById(R.id.view_text_title);
        mTextRight = findViewById(R.id.view_text_right);
        mTextTitle.setText(Util.getResourceString(mContext, R.string.title_merchant_start));
        // The right-hand text is filled from a resource, but initView hides it before finishing,
        // so it does not show on this screen.
        mTextRight.setText(Util.getResourceString(mContext, R.string.title_merchant_start_right));
        mLayoutOne = findViewById(R.id.layout_one);
        mLayoutTwo = findViewById(R.id.layout_two);
        mLayoutThree = findViewById(R.id.layout_three);
        mLayoutFour = findViewById(R.id.layout_four);
        mLayoutFive = findViewById(R.id.layout_five);
        mTextRight.setVisibility(View.GONE);
    }

    /**
     * CheckResult is suppressed because the Disposable returned by each subscribe call below is
     * not stored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        /* 返回键 */
        RxView.clicks(mImageBack).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // Each row passes its clicks through throttleFirst with a two-second window, so only the
        // first tap in that window starts MerchantActivity. Repeated taps therefore do not stack
        // several copies.
        RxView.clicks(mLayoutOne).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                intoMerchantActivity(0);
            }
        });
        RxView.clicks(mLayoutTwo).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                intoMerchantActivity(0);
            }
        });
        RxView.clicks(mLayoutThree).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                intoMerchantActivity(0);
            }
        });
        RxView.clicks(mLayoutFive).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                intoMerchantActivity(0);
            }
        });
        RxView.clicks(mLayoutFour).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                intoMerchantActivity(0);
            }
        });
    }

    /**
     * Nothing is read from the launching Intent; this screen needs no input before initView.
     */
    @Override
    public void initActivity() {

    }

    /**
     * 进入入网填写页
     * @param type 入网类型
     */
    @Override
    public void intoMerchantActivity(int type) {
        // Each call starts a new MerchantActivity and leaves this screen open; the type is the
        // only data passed along.
        Intent intent = new Intent(mContext, MerchantActivity.class);
        intent.putExtra("MerchantType", type);
        startActivity(intent);
    }
}
