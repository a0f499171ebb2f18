/*
 * Lists feedback entries in a pull-to-refresh list, 10 per page, with a title-bar button that
 * opens FeedBackAddActivity. index is the page number: pulling down resets it to 1, pulling up
 * increments it, and getListData fetches that page. The activity registers with EventBus in
 * initWidget and unregisters in onDestroy. A posted "Refresh" string reloads page 1.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.FeedBackAdapter;
import pellevik.svnt.com.agents.bean.FeedBack;
import pellevik.svnt.com.agents.network.CusRequest;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.PullToRefreshListViewClass;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.PullToRefreshListViewInterface;
import com.gartevik.corelib.base.BaseActivity;

import java.util.List;

import okhttp.svnt.com.okhttputils.SuccessInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 意见反馈
 *
 */

public class FeedBackActivity extends BaseActivity {
    /**
     * 1-based page number, shared by the pull handlers, getListData and the Refresh event.
     */
    private int index = 1;
    private PullToRefreshListView pullToRefreshListView;
    private FeedBackAdapter adapter;
    /**
     * Rows currently shown. listAdd holds a later page only while it is being appended.
     */
    private List<FeedBack> list;
    private List<FeedBack> listAdd;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initWidget() {
        // Registration lets onEventMainThread receive the "Refresh" string that
        // FeedBackAddActivity posts after a submit.
        EventBus.getDefault().register(this);
        findView();
        setPullToRefreshListView();
    }

    private void findView() {
        findViewById(R.id.iv_title_left).setOnClickListener((View v0) -> finish());
        ((TextView) findViewById(R.id.tv_title_id)).setText("意见反馈");
        ((ImageView) findViewById(R.id.iv_title_right)).setImageResource(R.mipmap.add);
        findViewById(R.id.iv_title_right).setOnClickListener((View v1) -> startActivity(new Intent(FeedBackActivity.this, FeedBackAddActivity.class)));
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_id);
    }


    private void setPullToRefreshListView() {
        new PullToRefreshListViewClass(pullToRefreshListView, new PullToRefreshListViewInterface() {
            @Override
            public void asyncTaskDown() {
                index = 1;
                getListData(false);
            }

            @Override
            public void asyncTaskUp() {
                index++;
                getListData(false);
            }
        });
        // The initial load passes true for isShow, unlike the pull handlers.
        getListData(true);
    }


    /**
     * Pages hold 10 items. Page 1 replaces both list and adapter, and later pages append. An empty
     * later page steps index back and returns early, so that page is asked for again.
     */
    private void getListData(boolean isShow) {
        // The page number and the page size of 10 are sent as strings.
        CusRequest.getInstance().getFeedBackList(this,index + "", "10", new SuccessInterface() {
            @Override
            public void Success(String Json) {
                if (Json != null) {
                    if (index == 1) {
                        list = JSON.parseArray(Json, FeedBack.class);
                        adapter = new FeedBackAdapter(FeedBackActivity.this, list, R.layout.item_feedback);
                        pullToRefreshListView.setAdapter(adapter);
                    } else {
                        listAdd = JSON.parseArray(Json, FeedBack.class);
                        if (listAdd == null || listAdd.size() == 0) {
                            index--;
                            return;
                        }
                        adapter.addAll(listAdd);
                        list.addAll(listAdd);
                        listAdd = null;
                    }
                } else if (index > 1) {
                    index--;
                }
            }
        },isShow);
    }

    /**
     * Receives every posted String, and acts only on "Refresh". It refetches page 1 and replaces
     * the list and the adapter, like a pull-down.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        switch (event) {
            case "Refresh":
                index = 1;
                CusRequest.getInstance().getFeedBackList(this,index + "", "10", new SuccessInterface() {
                    @Override
                    public void Success(String Json) {
                        if (Json != null) {
                            list = JSON.parseArray(Json, FeedBack.class);
                            adapter = new FeedBackAdapter(FeedBackActivity.this, list, R.layout.item_feedback);
                            pullToRefreshListView.setAdapter(adapter);
                        }
                    }
                },false,true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initWidget.
        EventBus.getDefault().unregister(this);
    }
}
