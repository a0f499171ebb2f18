/*
 * Serves pages to a ViewPager directly from the list of fragments it is given. The list is stored,
 * not copied, so getItem and getCount always read its current contents. A position passed to
 * getItem must be smaller than the list's size.
 */
package pellevik.svnt.com.agents.merchant.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 商户进件各步骤页面的适配器
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
