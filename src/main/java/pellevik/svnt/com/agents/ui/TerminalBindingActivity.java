/*
 * Hosts two tabbed pages for binding a terminal, a form page built with the merchant id and a
 * QR-code page, in a ViewPager driven by TabFragmentPagerAdapter. initWidget reads the optional
 * mercId extra, binds the title bar and tab views and styles the tab strip. It then calls
 * initListener before initData, so the tab listener is attached before tabs are added and linked
 * to the pager. Selecting the QR tab closes the soft keyboard, and the back arrow closes it before
 * finishing.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.TabFragmentPagerAdapter;
import pellevik.svnt.com.agents.bean.TabBean;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.ui.fragment.BindingTerminalFragment;
import pellevik.svnt.com.agents.ui.fragment.QrCodeBindingFragment;
import pellevik.svnt.com.agents.utils.ToastUtils;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.KeyBoardUtils;

import java.util.ArrayList;

/**
 * 终端绑定
 */

public class TerminalBindingActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "TerminalBindingActivity";
    private static int TAB_MARGIN_DIP = 40;
    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<TabBean> mTabLists;
    private TabFragmentPagerAdapter mAdapter;
    /**
     * Taken from the mercId extra; null when the caller did not supply one, as
     * SubmitResultActivity does when the merchant id is empty.
     */
    private String mercId;

    @Override
    protected int getContentView() {
        return R.layout.activity_terminal_binding;
    }

    @Override
    protected void initWidget() {

        if(getIntent() != null){
            mercId = getIntent().getStringExtra("mercId");
        }

        mIvBack = (LinearLayout) findViewById(R.id.ll_image_left);
        mTvTitle = (TextView) findViewById(R.id.view_text_title);
        mTvRight = (TextView) findViewById(R.id.view_text_right);
        mTvTitle.setText(getString(R.string.terminal_binding));
        mTvRight.setText(getString(R.string.help));
        mTvRight.setVisibility(View.GONE);

        mTabLayout = (TabLayout) findViewById(R.id.tab_settle_info);
        mViewPager = (ViewPager) findViewById(R.id.vp_settle_info);
        // 设置 tab 竖向分隔
        LinearLayout tabs = (LinearLayout) mTabLayout.getChildAt(0);
        tabs.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabs.setDividerPadding(4);
        tabs.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider_vertical));
        tabs.setDividerPadding(30);

        initListener();
        initData();

    }

    private void initData() {
        mTabLists = new ArrayList<>();
        // Order matters: index 0 is the form page and index 1 the QR page, and the tab titles
        // added below are read back by those same indexes.
        mTabLists.add(new TabBean(Util.getResourceString(this,R.string.binding_terminal), BindingTerminalFragment.getInstance(mercId)));
        mTabLists.add(new TabBean(Util.getResourceString(this,R.string.qr_code_binding), new QrCodeBindingFragment()));

        // 添加 Tab 的 title
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabLists.get(0).getTitle()));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabLists.get(1).getTitle()));

        // The adapter gets the same list, so page n pairs with title n.
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabLists);
        mViewPager.setAdapter(mAdapter);

        // setupWithViewPager links tab taps with page swipes and repopulates the tabs from the
        // adapter, so the pages and their titles both come from mTabLists.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initListener() {

        mIvBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // 如果切换到二维码绑定界面
                if (tab.getText().equals(getString(R.string.qr_code_binding))) {
                    //隐藏键盘
                    KeyBoardUtils.closeSoftInput(TerminalBindingActivity.this, mTabLayout);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_left: {

                // The keyboard is closed, using the tab layout's window, before this screen
                // finishes.
                KeyBoardUtils.closeSoftInput(TerminalBindingActivity.this, mTabLayout);
                finish();
            }
            break;
            case R.id.view_text_right: {
                // 点击了帮助
                ToastUtils.show(this, "帮助");
            }
            break;

        }
    }
}
