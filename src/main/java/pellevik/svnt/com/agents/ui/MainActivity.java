/*
 * Runs a three-page home screen: three fragments sit in a pager, and a radio group of three
 * buttons picks the page, with each side's listener updating the other so the checked button and
 * the shown page stay matched. During setup the activity also registers with EventBus, which
 * onDestroy undoes, and starts JPush, sending the device's registration ID to the backend through
 * CusRequest when one is available. The back key must be pressed twice within two seconds to end
 * the process.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.ui.fragment.HomeCenterFragment;
import pellevik.svnt.com.agents.ui.fragment.HomeLeftFragment;
import pellevik.svnt.com.agents.ui.fragment.HomeRightFragment;
import pellevik.svnt.com.agents.utils.jpush.TagAliasOperatorHelper;
import pellevik.svnt.com.agents.widget.MyRadioButton;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    private RadioGroup radioGroup;
    /**
     * Time in ms of the last back press that showed the exit toast; it is 0 until then, so the
     * first press always shows it.
     */
    private long exitTime;
    private NoScrollViewPager viewPager;
    /**
     * Index i of fragments, radioButtons and titleResIds must describe the same tab, because the
     * pager and radio listeners translate between them by that index alone.
     */
    private Fragment[] fragments = new Fragment[3];
    private MyRadioButton[] radioButtons = new MyRadioButton[3];
    private int[] titleResIds = new int[]{
            R.string.home_left,
            R.string.home_center,
            R.string.home_right
    };
    @Override
    public void initWidget() {
        EventBus.getDefault().register(this);

        // Created once here; the adapter hands back these same instances from getItem rather than
        // building new ones.
        fragments[0] = new HomeLeftFragment();
        fragments[1] = new HomeCenterFragment();
        fragments[2] = new HomeRightFragment();

        radioGroup = (RadioGroup) this.findViewById(R.id.rg_id);
        radioButtons[0] = (MyRadioButton) this.findViewById(R.id.rb_home_left_id);
        radioButtons[1] = (MyRadioButton) this.findViewById(R.id.rb_home_center_id);
        radioButtons[2] = (MyRadioButton) this.findViewById(R.id.rb_home_right_id);
        viewPager = (NoScrollViewPager) this.findViewById(R.id.view_pager_id);
        viewPager.setCanScroll(false);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setRadioGroupChange();
        setViewPagerChange();
        initJpushConfig();
    }

    private void setRadioGroupChange() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts at 0 so the left button, and any id not matched below, lands on the first
                // page.
                int index = 0;
                switch (checkedId) {
                    case R.id.rb_home_center_id:
                        index = 1;
                        break;
                    case R.id.rb_home_right_id:
                        index = 2;
                        break;
                }
                // false switches pages without the slide animation. The switch fires
                // onPageSelected, which checks this same button again; a RadioButton that is
                // already checked does not report a change, so the two listeners do not loop.
                viewPager.setCurrentItem(index, false);
            }
        });
    }

    private void setViewPagerChange(){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on page order matching the order of radioButtons.
                radioButtons[position].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back handling from closing the
        // activity, so exit() alone decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void exit() {
        // Example: a first press at t shows the toast and stores t; a press at t+1500 ms ends the
        // process, while a press at t+2500 ms shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Subscribe
    public void onEventMainThread(String data) {
        switch (data) {
            case "Refresh":
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Jpush极光设置
     */
    private void initJpushConfig() {
        JPushInterface.init(getApplicationContext());
        TagAliasOperatorHelper.getInstance().checkJpushAlias(this);
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        if (!TextUtils.isEmpty(rid)) {
            Log.d("rid", "RegId:" + rid);
            // Only a non-empty registration ID is sent to the backend; the callback just logs on
            // success.
            CusRequest.getInstance().registerPushUser(this, rid, result -> L.d("后台推送服务注册成功"));
        } else {
            Log.d("rid", "Get registration fail, JPush init failed!" + rid);
        }
    }
}
