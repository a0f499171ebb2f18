// Stand-in for indexablerv (not served): a RecyclerView of entries grouped under their pinyin initial, header rows first, with a letter bar that jumps to a group.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class IndexableLayout extends FrameLayout {
    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;

    private final RecyclerView mRecyclerView;
    // This index bar is a column of letters that jumps only when a letter is tapped. Indexablerv's
    // own IndexBar instead follows a finger dragged along it. This stub also keeps no sticky title
    // at the top of the list.
    private final LinearLayout mIndexBar;
    private final List<IndexableHeaderAdapter> mHeaders = new ArrayList<>();
    private final List<EntityWrapper> mRows = new ArrayList<>();
    private List<EntityWrapper> mEntries = new ArrayList<>();
    private IndexableAdapter mAdapter;
    private int mCompareMode = MODE_FAST;
    private TextView mOverlay;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setAdapter(new RowAdapter());
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        mIndexBar.setGravity(Gravity.CENTER);
        addView(mIndexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /** MODE_FAST keeps the given order inside a letter group; MODE_ALL_LETTERS sorts by the whole pinyin. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        if (adapter.mDatas != null) onDataChanged(); else refresh();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        adapter.mLayout = this;
        mHeaders.add(adapter);
        refresh();
    }

    /** Shows the chosen letter large in the middle for a moment. */
    public void setOverlayStyle_Center() {
        mOverlay = new TextView(getContext());
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setBackgroundColor(0x99000000);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setVisibility(GONE);
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        addView(mOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    // Here the conversion and sort run on the calling thread, and the callback fires before this
    // method returns. Indexablerv itself converts the data on a background thread and delivers the
    // result on the main thread.
    void onDataChanged() {
        List<EntityWrapper> entries = new ArrayList<>();
        List<IndexableEntity> datas = mAdapter.mDatas;
        for (int i = 0; i < datas.size(); i++) {
            IndexableEntity entity = datas.get(i);
            String pinyin = Pinyin.toPinyin(entity.getFieldIndexBy(), "");
            entity.setFieldPinyin(pinyin);
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            String index = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            entries.add(new EntityWrapper(EntityWrapper.TYPE_CONTENT, index, index, pinyin, entity, i));
        }
        // "#" sorts after Z
        Collections.sort(entries, (a, b) -> {
            int c = a.index.replace('#', '{').compareTo(b.index.replace('#', '{'));
            return c != 0 || mCompareMode == MODE_FAST ? c : a.pinyin.compareTo(b.pinyin);
        });
        mEntries = entries;
        refresh();
        if (mAdapter.mCallback != null) mAdapter.mCallback.onFinished((List) entries);
    }

    void refresh() {
        mRows.clear();
        for (IndexableHeaderAdapter header : mHeaders) {
            mRows.add(new EntityWrapper(EntityWrapper.TYPE_TITLE, header.mIndex, header.mIndexTitle, null, null, -1));
            for (Object data : header.mDatas) {
                EntityWrapper row = new EntityWrapper(EntityWrapper.TYPE_CONTENT, header.mIndex, header.mIndexTitle, null, data, -1);
                row.header = header;
                mRows.add(row);
            }
        }
        String last = null;
        for (EntityWrapper entry : mEntries) {
            if (!entry.index.equals(last)) {
                mRows.add(new EntityWrapper(EntityWrapper.TYPE_TITLE, entry.index, entry.indexTitle, null, null, -1));
                last = entry.index;
            }
            mRows.add(entry);
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mIndexBar.removeAllViews();
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i).itemType == EntityWrapper.TYPE_TITLE) addIndex(mRows.get(i).index, i);
        }
    }

    private void addIndex(String index, int position) {
        TextView letter = new TextView(getContext());
        letter.setText(index);
        letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        letter.setPadding(12, 2, 12, 2);
        letter.setOnClickListener(v -> {
            RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
            else mRecyclerView.scrollToPosition(position);
            if (mOverlay != null) {
                mOverlay.setText(index);
                mOverlay.setVisibility(VISIBLE);
                mOverlay.removeCallbacks(hideOverlay);
                // This stub hides the overlay on a 500 ms timer after each tap. The library
                // instead shows it while the index bar is being touched and hides it on release.
                mOverlay.postDelayed(hideOverlay, 500);
            }
        });
        mIndexBar.addView(letter);
    }

    private final Runnable hideOverlay = () -> mOverlay.setVisibility(GONE);

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            EntityWrapper row = mRows.get(position);
            return row.header != null ? Integer.MAX_VALUE - 2 - mHeaders.indexOf(row.header) : row.itemType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EntityWrapper.TYPE_TITLE) return mAdapter.onCreateTitleViewHolder(parent);
            if (viewType != EntityWrapper.TYPE_CONTENT) {
                return mHeaders.get(Integer.MAX_VALUE - 2 - viewType).onCreateContentViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || mAdapter.mContentClickListener == null) return;
                EntityWrapper row = mRows.get(position);
                mAdapter.mContentClickListener.onItemClick(v, row.originalPosition, mEntries.indexOf(row), row.data);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper row = mRows.get(position);
            if (row.itemType == EntityWrapper.TYPE_TITLE) mAdapter.onBindTitleViewHolder(holder, row.indexTitle);
            else if (row.header != null) row.header.onBindContentViewHolder(holder, row.data);
            else mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
        }
    }
}
