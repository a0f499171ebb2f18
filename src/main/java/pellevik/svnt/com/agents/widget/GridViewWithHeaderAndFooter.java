package pellevik.svnt.com.agents.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above and footer rows below the items. Each header or
 * footer takes a whole row of cells; item click listeners get the position in the wrapped
 * adapter, not counting header cells.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final List<FullWidthLayout> mHeaders = new ArrayList<>();
    private final List<FullWidthLayout> mFooters = new ArrayList<>();
    private ListAdapter mAdapter;
    private WrapAdapter mWrapAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View v) {
        mHeaders.add(new FullWidthLayout(v));
        changed();
    }

    public void removeHeaderView(View v) {
        for (int i = 0; i < mHeaders.size(); i++) {
            if (mHeaders.get(i).getChildAt(0) == v) {
                mHeaders.remove(i).removeView(v);
                changed();
                return;
            }
        }
    }

    public void addFooterView(View v) {
        mFooters.add(new FullWidthLayout(v));
        changed();
    }

    private void changed() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        mWrapAdapter = new WrapAdapter();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                mWrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                mWrapAdapter.notifyDataSetInvalidated();
            }
        });
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener((parent, view, position, id) ->
                listener.onItemClick(parent, view, position - headerCells(), id));
    }

    private int columns() {
        return Math.max(1, getNumColumns());
    }

    private int headerCells() {
        return mHeaders.size() * columns();
    }

    /** Item cells plus the empty cells that complete the last item row. */
    private int itemCells() {
        int count = mAdapter.getCount();
        return (count + columns() - 1) / columns() * columns();
    }

    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(View child) {
            super(child.getContext());
            addView(child);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridViewWithHeaderAndFooter grid = GridViewWithHeaderAndFooter.this;
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * An empty cell as tall as the tallest cell before it in its row: the grid starts each row
     * under the last cell of the row before it.
     */
    private class Filler extends View {
        private final int mColumn;

        Filler(Context context, int column) {
            super(context);
            mColumn = column;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The cells of a row are laid out left to right, next to each other among the children.
            GridViewWithHeaderAndFooter grid = GridViewWithHeaderAndFooter.this;
            int index = grid.indexOfChild(this), height = 0;
            for (int i = index - mColumn; i < index; i++) {
                height = Math.max(height, grid.getChildAt(i).getMeasuredHeight());
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    @Override
    protected void layoutChildren() {
        // A filler kept from the last layout measures its row again, as the cells before it may have
        // grown.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Filler) getChildAt(i).forceLayout();
        }
        super.layoutChildren();
    }

    /** Lays the header, item and footer cells out in one run for the GridView. */
    private class WrapAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return headerCells() + itemCells() + mFooters.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            int item = position - headerCells();
            return item >= 0 && item < mAdapter.getCount() ? mAdapter.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = position - headerCells();
            return item >= 0 && item < mAdapter.getCount() ? mAdapter.getItemId(item) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = position - headerCells();
            return item >= 0 && item < mAdapter.getCount() && mAdapter.isEnabled(item);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headerCells();
            if (item >= 0 && item < mAdapter.getCount()) {
                return mAdapter.getItemViewType(item);
            }
            // Header and footer views are kept by the grid like ListView's; filler cells are
            // thrown away.
            return position % columns() == 0 && (item < 0 || item >= itemCells())
                    ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = position - headerCells();
            if (item >= 0 && item < mAdapter.getCount()) {
                return mAdapter.getView(item, convertView, parent);
            }
            if (getItemViewType(position) == IGNORE_ITEM_VIEW_TYPE) {
                // The rest of a header or footer row, or of the last item row, stays empty.
                return new Filler(parent.getContext(), position % columns());
            }
            return item < 0 ? mHeaders.get(position / columns())
                    : mFooters.get((item - itemCells()) / columns());
        }
    }
}
