package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's list helpers: a row adapter, a row view cache and the wiring of a
 * PullToRefreshListView's pulls to page loading.
 */
public class PullToRefreshListViewSvnt {

    /**
     * Inflates layoutId for a new row and lets the subclass fill it in getViewHolder. It keeps its
     * own copy of the rows, since callers add each page to their own list as well.
     */
    public static abstract class CustomAdapter extends BaseAdapter {
        protected Context context;
        protected List list;
        private final int layoutId;

        public CustomAdapter(Context context, List list, int layoutId) {
            this.context = context;
            this.list = new ArrayList(list);
            this.layoutId = layoutId;
        }

        public abstract View getViewHolder(int position, View convertView);

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            }
            return getViewHolder(position, convertView);
        }

        public void addAll(List more) {
            list.addAll(more);
            notifyDataSetChanged();
        }

        public void setList(List list) {
            this.list = new ArrayList(list);
            notifyDataSetChanged();
        }
    }

    /** Finds a view in a row once and keeps it in the row's tag. */
    public static class CustomViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View convertView, int id) {
            SparseArray<View> views = (SparseArray<View>) convertView.getTag();
            if (views == null) {
                views = new SparseArray<>();
                convertView.setTag(views);
            }
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }

    /** Page loading behind a list: down reloads from the first page, up loads the next one. */
    public interface PullToRefreshListViewInterface {
        void asyncTaskDown();

        void asyncTaskUp();
    }

    /** Lets the list be pulled both ways and hands each pull to the interface. */
    public static class PullToRefreshListViewClass {

        public PullToRefreshListViewClass(PullToRefreshListView listView, final PullToRefreshListViewInterface pullInterface) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pullInterface.asyncTaskDown();
                    refreshView.onRefreshComplete();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pullInterface.asyncTaskUp();
                    refreshView.onRefreshComplete();
                }
            });
        }
    }
}
