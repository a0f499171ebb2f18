/*
 * Shows settlement information in three tabs, company, custom and small-micro, each a fragment
 * built from the same certification info, new-merchant flag and order number. Swiping is off, and
 * disableSwitch pins the pager to one page chosen by a progress index, so tapping a blocked tab or
 * selecting another page shows an error and snaps back. Existing merchants get the index from
 * DataModelUtils; new merchants get it from the "submitIndex" extra, or later through setOrderNo.
 * callbackOrderNo stores the order number and index as RESULT_OK data, refreshed on setOrderNo and
 * onRestart.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.TabFragmentPagerAdapter;
import pellevik.svnt.com.agents.bean.TabBean;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.ui.fragment.SettleCompanyFragment;
import pellevik.svnt.com.agents.ui.fragment.SettleCustomFragment;
import pellevik.svnt.com.agents.ui.fragment.SettleSmallMicroFragment;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.ToastUtils;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.TextUtils;
import com.gartevik.corelib.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 结算信息
 */

public class SettleInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "SettleInfoActivity";
    private LinearLayout mIvBack;           //返回
    private TextView mTvTitle;              //标题
    private TextView mTvRight;              //右标题
    private TabLayout mTabLayout;           //标题tab
    private NoScrollViewPager mViewPager;   //盒子
    private ArrayList<TabBean> mTabLists;
    private TabFragmentPagerAdapter mAdapter;
    private boolean mNewCommercial; //是否新商户
    private String mOrderNo; //商户编号

    /**
     * Progress index: 2 pins the company tab, 1 the custom tab and 4 the small-micro tab; defaults
     * to 2 when the extra is absent.
     */
    private int mIndex; //提交进度
    /**
     * Page that the page-change listener forces the pager back to; stays 0 unless disableSwitch
     * gets 1 or 4.
     */
    private int mShowPage;
    @Override
    protected int getContentView() {
        return R.layout.activity_settle_info;
    }

    //初始化控件
    @Override
    protected void initWidget() {
        mIvBack = findViewById(R.id.ll_image_left);
        mTvTitle = findViewById(R.id.view_text_title);
        mTvTitle.setText(getString(R.string.settle_info));
        mTvRight = findViewById(R.id.view_text_right);
        mTvRight.setVisibility(View.GONE);
        mTabLayout = findViewById(R.id.tab_settle_info);
        mViewPager = findViewById(R.id.vp_settle_info);
        initListener();
        initData();
    }

    //初始化数据
    private void initData() {
        String certificationInfo = getIntent().getStringExtra("certification_info");
        mNewCommercial = getIntent().getBooleanExtra("NEW_COMMERCIAL", false);
        mOrderNo = getIntent().getStringExtra("orderNo");
        mIndex = getIntent().getIntExtra("submitIndex",2);
        mTabLists = new ArrayList<>();
        mTabLists.add(new TabBean(Util.getResourceString(this, R.string.settle_company), SettleCompanyFragment.getInstance(certificationInfo, mNewCommercial,mOrderNo)));
        mTabLists.add(new TabBean(Util.getResourceString(this, R.string.settle_custom), SettleCustomFragment.getInstance(certificationInfo, mNewCommercial,mOrderNo)));
        mTabLists.add(new TabBean(Util.getResourceString(this, R.string.settle_small_micro), SettleSmallMicroFragment.getInstance(certificationInfo, mNewCommercial,mOrderNo)));
        //为tab赋值
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabLists.get(0).getTitle()));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabLists.get(1).getTitle()));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabLists.get(2).getTitle()));
        //适配器
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabLists);
        //为盒子添加适配器
        mViewPager.setAdapter(mAdapter);
        //将Viewpage和Tablayout绑定
        mTabLayout.setupWithViewPager(mViewPager);
        //设置盒子不可左右滑动
        mViewPager.setCanScroll(false);
        // Existing merchants are always pinned; a new merchant without an order number gets no
        // pinning and can switch tabs freely.
        if(!mNewCommercial){//判断是否新商户
            DataModelUtils dataModelUtils=new DataModelUtils(this);
            //原商户禁止切换页面
            disableSwitch(dataModelUtils.getPageTabIndex());
        }else {
            if(!TextUtils.isEmpty(mOrderNo)){
                callbackOrderNo();
                //禁止切换页面
                disableSwitch(mIndex);
            }
        }
    }

    //事件监听
    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    //提交后回调商户号和进度
    public void setOrderNo(int index,String orderNo){
        // Stores the values before posting them, so a later onRestart reposts the same order
        // number and index.
        mIndex=index;
        mOrderNo=orderNo;
        callbackOrderNo();
        disableSwitch(index);
    }

    //禁止切换页面
    public void disableSwitch(int index) {

        // One shared listener replaces the blocked tab views' click handling, so tapping them only
        // shows the toast.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(SettleInfoActivity.this,R.string.error_cannot_switch);
            }
        };
        //判断进度
        if(index>=0){
            //tab 容器
            LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);
            // Example: index 1 blocks tabs 0 and 2, shows page 1 and records 1 in mShowPage; an
            // index other than 2, 1 or 4 blocks no tab clicks, yet the listener below still holds
            // the pager on mShowPage.
            if(index==2){
                //须记录页面
                mTabStrip.getChildAt(1).setOnClickListener(listener);
                mTabStrip.getChildAt(2).setOnClickListener(listener);
                mViewPager.setCurrentItem(0);
                mShowPage=0;
            }else if(index==1){
                //须记录页面
                mTabStrip.getChildAt(0).setOnClickListener(listener);
                mTabStrip.getChildAt(2).setOnClickListener(listener);
                mViewPager.setCurrentItem(1);
                mShowPage=1;
            }else if(index==4){
                //须记录页面
                mTabStrip.getChildAt(0).setOnClickListener(listener);
                mTabStrip.getChildAt(1).setOnClickListener(listener);
                mViewPager.setCurrentItem(2);
                mShowPage=2;
            }
        }
        // A new listener is added on each call; all of them read the same mShowPage field, so they
        // agree on the target page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Any selection is pushed back to mShowPage; the toast appears only when the user
                // landed on a different page.
                mViewPager.setCurrentItem(mShowPage);
                if (i != mShowPage) {
                    ToastUtils.show(SettleInfoActivity.this,R.string.error_cannot_switch);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.ll_image_left:
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reposts the result when the screen comes back, so it reflects the latest setOrderNo
        // values.
        callbackOrderNo();
    }

    //回调设置结果
    private void callbackOrderNo(){
        Intent intent = new Intent();
        intent.putExtra("orderNo", mOrderNo);
        intent.putExtra("submitIndex",mIndex);
        setResult(RESULT_OK, intent);
    }
}
