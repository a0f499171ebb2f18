package pellevik.svnt.com.agents.widget;

import pellevik.svnt.com.agents.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more footer of the fee record list: loading, failed (tap to retry) and no-more texts.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
