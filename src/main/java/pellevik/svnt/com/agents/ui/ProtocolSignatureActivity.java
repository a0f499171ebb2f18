/*
 * Shows a two-page screen pairing an electronic protocol page with a CFCA signature page, both
 * created for the order number and new-merchant flag from the launching intent. initWidget looks
 * up the views and adds dividers between tabs. It then runs initData, which builds the tab list,
 * its pager adapter and the tab-to-pager binding, and finally wires the back button.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.TabFragmentPagerAdapter;
import pellevik.svnt.com.agents.bean.TabBean;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.ui.fragment.CfcaSignatureFragment;
import pellevik.svnt.com.agents.ui.fragment.ElectronicProtocolFragment;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

import java.util.ArrayList;

public class ProtocolSignatureActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvRight;
    private TextView mTvTitle;
    private LinearLayout mIvBack;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<TabBean> mTabLists;
    private TabFragmentPagerAdapter mAdapter;
    /**
     * Replaced in initData by the "orderNo" extra, which is null when the intent does not carry
     * it.
     */
    private String orderNO = "";//交易订单号
    private boolean mNewCommercial;

    @Override
    protected int getContentView() {
        return R.layout.activity_protocol_signature;
    }

    @Override
    protected void initWidget() {
        mIvBack = findViewById(R.id.ll_image_left);

        mTvTitle = findViewById(R.id.view_text_title);
        mTvTitle.setText(getString(R.string.protocol_signature));

        mTvRight = findViewById(R.id.view_text_right);
        mTvRight.setVisibility(View.GONE);

        mTabLayout = findViewById(R.id.tab_settle_info);

        mViewPager = findViewById(R.id.vp_settle_info);

        // 显示 分割线
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(4);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider_vertical));

        // This later call overrides the padding of 4 set above, so the dividers end up inset by
        // 30.
        linearLayout.setDividerPadding(30);

        initData();
        initListener();
    }

    private void initData() {
        orderNO = getIntent().getStringExtra("orderNo");
        mNewCommercial = getIntent().getBooleanExtra("NEW_COMMERCIAL", false);

        mTabLists = new ArrayList<>();

        // List order fixes page order: index 0 is the protocol page and index 1 the signature
        // page, and the addTab calls below read titles by those indexes.
        mTabLists.add(new TabBean(Util.getResourceString(this, R.string.electronic_protocol), ElectronicProtocolFragment.getInstance(orderNO, mNewCommercial)));
        mTabLists.add(new TabBean(Util.getResourceString(this, R.string.cfca_signature), CfcaSignatureFragment.getInstance(orderNO, mNewCommercial)));

        mTabLayout.addTab(mTabLayout.newTab().setText(mTabLists.get(0).getTitle()));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabLists.get(1).getTitle()));

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabLists);

        mViewPager.setAdapter(mAdapter);
        // Rebuilds the tabs from the adapter's pages and keeps tab selection and swiping in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back area is registered as a click target, so any other id falls to
            // default.
            case R.id.ll_image_left:
                finish();
                break;
            default:
                break;
        }
    }
}
