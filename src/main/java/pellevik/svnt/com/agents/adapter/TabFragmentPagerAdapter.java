/*
 * Pages through fragments held in TabBean entries, taking each page's fragment and title from the
 * bean at the same position.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.bean.TabBean;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter{

    private ArrayList<TabBean> mTabBeans;

    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<TabBean> tabBeans) {
        super(fm);
        mTabBeans = tabBeans;
    }

    /**
     * Returns the fragment instance stored in the bean; FragmentPagerAdapter calls this only when
     * it holds no fragment for that position yet.
     */
    @Override
    public Fragment getItem(int position) {
        return mTabBeans.get(position).getFrag();
    }

    @Override
    public int getCount() {
        return mTabBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabBeans.get(position).getTitle();
    }
}
