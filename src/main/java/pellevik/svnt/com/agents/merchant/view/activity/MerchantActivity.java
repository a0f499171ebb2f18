/*
 * Runs a five-page merchant sign-up flow: the activity holds one pager whose pages are five
 * fragments, and it keeps the header title in step with the page shown. initActivity reads the
 * "MerchantType" extra into mContent, and initView binds the header views, attaches
 * PageChangeListener and then calls initFragment, which reads mContent, so initActivity has to run
 * first. initFragment builds the adapter, picks the starting page and title, and links each
 * fragment's previous and next buttons to fixed pager positions. The back arrow and the hardware
 * back key both open a confirm dialog; confirming calls SpMerchantManager.removeAllMerchantData()
 * and then finishes. The last page's submit opens MerchantEndActivity instead.
 */
package pellevik.svnt.com.agents.merchant.view.activity;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.utils.DialogUtil;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.merchant.view.adapter.FragmentViewPagerAdapter;
import pellevik.svnt.com.agents.merchant.view.fragment.MerchantFiveFragment;
import pellevik.svnt.com.agents.merchant.view.fragment.MerchantFourFragment;
import pellevik.svnt.com.agents.merchant.view.fragment.MerchantOneFragment;
import pellevik.svnt.com.agents.merchant.view.fragment.MerchantThreeFragment;
import pellevik.svnt.com.agents.merchant.view.fragment.MerchantTwoFragment;
import pellevik.svnt.com.agents.merchant.view.widget.ConfirmAndCancelDialog;
import pellevik.svnt.com.agents.merchant.view.widget.CustomScrollViewPager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 招募商户
 *
 */
@SuppressLint("Registered")
public class MerchantActivity extends BaseActivity {
    private ImageView mImageBack;
    private TextView mTextTitle, mTextRight;
    /**
     * Zero-based pager index taken from the "MerchantType" extra. It picks both the first title
     * and the first page; a value outside 0–4 matches no title case and is handed unchanged to
     * setCurrentItem.
     */
    private int mContent;
    private CustomScrollViewPager mViewPager;

    private FragmentViewPagerAdapter mFragmentViewPagerAdapter;

    /**
     * Holds the activity itself, so code inside the anonymous callbacks, where this is the
     * callback object, can still reach the activity as a Context.
     */
    private Context mContext = this;

    /**
     * Each fragment is created once, when the activity object is built. These same instances go
     * into mFragments and get their button listeners in initFragment, so the callbacks are
     * attached to the objects the pager shows.
     */
    private MerchantOneFragment mFragmentOne = new MerchantOneFragment();
    private MerchantTwoFragment mFragmentTwo = new MerchantTwoFragment();
    private MerchantThreeFragment mFragmentThree = new MerchantThreeFragment();
    private MerchantFourFragment mFragmentFour = new MerchantFourFragment();
    private MerchantFiveFragment mFragmentFive = new MerchantFiveFragment();

    /**
     * List order is page order: index 0 is mFragmentOne and index 4 is mFragmentFive, matching the
     * PAGE_ constants.
     */
    public List<Fragment> mFragments = new ArrayList<>();

    //维护一个变量，来代表mCurrentFragment
    private int mCurrentFragment;
    /**
     * Pager positions for the five fragments, used to choose a title in both initFragment and
     * onPageSelected.
     */
    private static final int PAGE_ONE = 0, PAGE_TWO = 1, PAGE_THREE = 2, PAGE_FOUR = 3, PAGE_FIVE = 4;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_merchant);
    }

    @Override
    public void initActivity() {
        // With no extra the default of 0 starts the flow on page one.
        mContent = getIntent().getIntExtra("MerchantType", 0);
    }

    @Override
    public void initView() {
        mImageBack = findViewById(R.id.view_image_left);
        mTextTitle = findViewById(R.id.view_text_title);
        mTextRight = findViewById(R.id.view_text_right);
        mTextRight.setVisibility(View.GONE);
        mViewPager = findViewById(R.id.view_pager);
        // The listener is attached before initFragment sets the current item. Its switch still
        // runs on its own in initFragment, because selecting the page already shown, such as
        // position 0, raises no onPageSelected.
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        initFragment();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // throttleFirst lets the first tap through and drops any further taps for 2 seconds, so a
        // quick double tap opens only one exit dialog.
        RxView.clicks(mImageBack)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒内只执行一次点击事件
                .subscribe(new Consumer<Object>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void accept(Object o) throws Exception {
                        // Shows the same dialog, with the same strings and flags, as the back-key
                        // path in onKeyDown. Confirming calls removeAllMerchantData() and then
                        // finishes; cancel only dismisses.
                        DialogUtil.getInstance().ConfirmAndCancelDialog(mContext,
                                Util.getResourceString(mContext, R.string.dialog_warn_title),
                                Util.getResourceString(mContext, R.string.dialog_message_finish),
                                Util.getResourceString(mContext, R.string.dialog_confirm_default),
                                Util.getResourceString(mContext, R.string.dialog_cancel_default),
                                true, false, new DialogUtil.ConfirmAndCancelCallback() {
                                    @Override
                                    public void onConfirmClick(ConfirmAndCancelDialog dialog) {
                                        SpMerchantManager.removeAllMerchantData();
                                        finish();
                                    }

                                    @Override
                                    public void onCancelClick(ConfirmAndCancelDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                });
    }

    /**
     * 返回按钮监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit dialog and returns false without calling super, so the
        // default back handling does not run and the screen closes only through the confirm
        // button. Every other key goes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//这里对应键盘上的返回键
            DialogUtil.getInstance().ConfirmAndCancelDialog(mContext,
                    Util.getResourceString(mContext, R.string.dialog_warn_title),
                    Util.getResourceString(mContext, R.string.dialog_message_finish),
                    Util.getResourceString(mContext, R.string.dialog_confirm_default),
                    Util.getResourceString(mContext, R.string.dialog_cancel_default),
                    true, false, new DialogUtil.ConfirmAndCancelCallback() {
                        @Override
                        public void onConfirmClick(ConfirmAndCancelDialog dialog) {
                            SpMerchantManager.removeAllMerchantData();
                            finish();
                        }

                        @Override
                        public void onCancelClick(ConfirmAndCancelDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initFragment() {
        /*调用各个页面的Fragment*/
        mFragments.add(mFragmentOne);
        mFragments.add(mFragmentTwo);
        mFragments.add(mFragmentThree);
        mFragments.add(mFragmentFour);
        mFragments.add(mFragmentFive);
        // The adapter gets the fragment list in page order, using the support fragment manager.
        mFragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentViewPagerAdapter);
        // Sets the title for the starting page straight away; see the note on the listener in
        // initView.
        switch (mContent) {
            case PAGE_ONE:
                mTextTitle.setText(Util.getResourceString(mContext, R.string.merchant_one_title));
                break;
            case PAGE_TWO:
                mTextTitle.setText(Util.getResourceString(mContext, R.string.merchant_two_title));
                break;
            case PAGE_THREE:
                mTextTitle.setText(Util.getResourceString(mContext, R.string.merchant_three_title));
                break;
            case PAGE_FOUR:
                mTextTitle.setText(Util.getResourceString(mContext, R.string.merchant_four_title));
                break;
            case PAGE_FIVE:
                mTextTitle.setText(Util.getResourceString(mContext, R.string.merchant_five_title));
                break;
        }
        // Opens the pager at mContent. For example, MerchantType 2 opens mFragmentThree with the
        // third title.
        mViewPager.setCurrentItem(mContent);

        /*编号1 下一步*/
        mFragmentOne.setOnButtonNextClick(new MerchantOneFragment.OnButtonNextClick() {
            @Override
            public void onNextClick(View view) {
                mViewPager.setCurrentItem(1);
            }
        });

        /*编号2 上一步 下一步*/
        mFragmentTwo.setOnButtonClick(new MerchantTwoFragment.OnButtonClick() {
            @Override
            public void onNextClick(View view) {
                mViewPager.setCurrentItem(2);
            }

            @Override
            public void onLastClick(View view) {
                mViewPager.setCurrentItem(0);
            }
        });

        /*编号3 上一步 下一步*/
        mFragmentThree.setOnButtonClick(new MerchantThreeFragment.OnButtonClick() {
            @Override
            public void onNextClick(View view) {
                mViewPager.setCurrentItem(3);
            }

            @Override
            public void onLastClick(View view) {
                mViewPager.setCurrentItem(1);
            }
        });

        /*编号4 上一步 下一步*/
        mFragmentFour.setOnButtonClick(new MerchantFourFragment.OnButtonClick() {
            @Override
            public void onNextClick(View view) {
                mViewPager.setCurrentItem(4);
            }

            @Override
            public void onLastClick(View view) {
                mViewPager.setCurrentItem(2);
            }
        });

        /*编号5 提交 上一步*/
        mFragmentFive.setOnButtonClick(new MerchantFiveFragment.OnButtonClick() {
            @SuppressLint("CheckResult")
            @Override
            public void onNextClick(View view) {
                // Submit opens MerchantEndActivity and finishes this one, so back from the end
                // screen does not come back here. Unlike the exit dialog, this path does not call
                // removeAllMerchantData().
                Intent intent = new Intent(mContext, MerchantEndActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onLastClick(View view) {
                mViewPager.setCurrentItem(3);
            }
        });
    }

    //页卡切换监听
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onPageSelected(int position) {
            // Same position-to-title mapping as in initFragment. A position outside 0–4 leaves the
            // current title unchanged.
            switch (position) {
                case PAGE_ONE:
                    mTextTitle.setText(Util.getResourceString(mContext, R.string.merchant_one_title));
                    break;
                case PAGE_TWO:
                    mTextTitle.setText(Util.getResourceString(mContext, R.string.merchant_two_title));
                    break;
                case PAGE_THREE:
                    mTextTitle.setText(Util.getResourceString(mContext, R.string.merchant_three_title));
                    break;
                case PAGE_FOUR:
                    mTextTitle.setText(Util.getResourceString(mContext, R.string.merchant_four_title));
                    break;
                case PAGE_FIVE:
                    mTextTitle.setText(Util.getResourceString(mContext, R.string.merchant_five_title));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
