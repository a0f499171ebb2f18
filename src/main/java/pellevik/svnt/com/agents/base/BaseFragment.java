/*
 * Base fragment that builds its view once and then reuses it. The first onCreateView inflates the
 * view through the subclass's getRootView and runs init on it. Later calls return the same cached
 * rootView.
 */
package pellevik.svnt.com.agents.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    protected boolean isFirst = true;
    protected View rootView;//缓存的rootView
    protected Context mContext;
    protected LayoutInflater mInflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mInflater = inflater;
        mContext = getContext();
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // This clears every child of the old parent, not only rootView, so the cached view
                // is detached before it is returned again.
                parent.removeAllViewsInLayout();
            }
        } else {
            rootView = getRootView(mInflater, container, savedInstanceState);
            init(rootView);
        }
        return rootView;
    }

    /**
     * Called only while rootView is null, so normally once per fragment instance, and init follows
     * it.
     */
    protected abstract View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void init(View rootView);
}
