/*
 * Pairs a tab title with the fragment it shows. Both are set once in the constructor and there are
 * no setters.
 */
package pellevik.svnt.com.agents.bean;

import android.support.v4.app.Fragment;

/**
 * 标签页：标题与页面
 */
public class TabBean {
    private String title;
    private Fragment frag;

    public TabBean(String title, Fragment frag) {
        this.title = title;
        this.frag = frag;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFrag() {
        return frag;
    }
}
