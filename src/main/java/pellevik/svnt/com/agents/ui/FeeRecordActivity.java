/*
 * Shows service-fee records in a RecyclerView with pull-to-refresh and load-more, 20 per page.
 * refresh resets the page to 1 and loadMore requests the current page, and both record isRefresh
 * so the reply can be routed. disposeLoadDataStatus replaces or appends the data. updateData
 * advances PAGE_NUMBER and tells the adapter whether more pages remain. While one kind of load
 * runs, the other gesture is switched off until the reply arrives.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.FeeRecordAdapter;
import pellevik.svnt.com.agents.bean.fee.FeeRecordList;
import pellevik.svnt.com.agents.network.FeeRequest;
import pellevik.svnt.com.agents.network.callback.FeeCallback;
import pellevik.svnt.com.agents.widget.CustomLoadMoreView;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartevik.corelib.base.BaseActivity;

import java.util.List;

/**
 * 服务费记录
 *
 */
public class FeeRecordActivity extends BaseActivity {
    /**
     * A reply with fewer rows than this ends load-more.
     */
    private int PAGE_SIZE=20;
    /**
     * Next page to request. Set to 1 by refresh and incremented in updateData after each delivered
     * page.
     */
    private int PAGE_NUMBER;
    private FeeRequest mFeeReq;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecordRv;
    private FeeRecordAdapter mAdapter;
    /**
     * Set by the last request started and read when its reply arrives.
     */
    private boolean isRefresh;
    @Override
    protected int getContentView() {
        return R.layout.activity_fee_record;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_title_left).setOnClickListener((View l) -> finish());
        ((TextView)findViewById(R.id.tv_title_id)).setText(R.string.title_fee_record);
        mSwipeLayout=(SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mRecordRv=(RecyclerView)findViewById(R.id.rv_fee_record);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecordRv.getContext(), mLinearLayoutManager.getOrientation());
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            // Context.getDrawable(int) exists only from API 21, hence the version gate.
            itemDecoration.setDrawable(getDrawable(R.drawable.list_divider));
        }
        mRecordRv.setLayoutManager(mLinearLayoutManager);
        mRecordRv.addItemDecoration(itemDecoration);
        // initData must precede initListener, because initListener sets a listener on the adapter
        // created there.
        initData();
        initListener();

    }

    private void initListener() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }
    private class MyCallback extends FeeCallback {
        @Override
        public void onGetFeeRecords(FeeRecordList feeRecordList) {
            // Routes the page using the isRefresh value current at the moment the reply arrives.
            disposeLoadDataStatus(isRefresh,true,feeRecordList.getData());
        }
    }
    private void initData() {
        mFeeReq=new FeeRequest(new MyCallback());
        // The adapter starts with no data. bindToRecyclerView attaches it before the first page is
        // requested.
        mAdapter=new FeeRecordAdapter(null);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(2);
        mAdapter.bindToRecyclerView(mRecordRv);
        mRecordRv.setAdapter(mAdapter);
        refresh();
    }

    private void refresh() {
        isRefresh=true;
        // Load-more is disabled during a refresh so both page requests cannot run at once.
        // disposeLoadDataStatus re-enables it.
        mAdapter.setEnableLoadMore(false);
        PAGE_NUMBER=1;
        mFeeReq.getFeeRecords(this,PAGE_NUMBER,PAGE_SIZE);
    }

    private void loadMore() {
        isRefresh=false;
        // Pull-to-refresh is disabled during load-more and re-enabled when the reply is handled.
        mSwipeLayout.setEnabled(false);
       mFeeReq.getFeeRecords(this,PAGE_NUMBER,PAGE_SIZE);
    }

    private void disposeLoadDataStatus(boolean isRefresh, boolean isSuc, List mDataList) {
        // The empty view is installed once, and only while the adapter has no rows and no empty
        // view yet.
        if((mAdapter.getData().size()==0)&&(mAdapter.getEmptyView()==null)){
            mAdapter.setEmptyView(R.layout.layout_data_empty);
        }
        if(isRefresh){
            // A refresh reply is applied after a 500 ms delay, then the spinner stops and
            // load-more is turned back on.
            new Handler().postDelayed(()->{
                updateData(true,mDataList,mAdapter);
                if(isSuc){
                    mAdapter.setEnableLoadMore(true);
                    mSwipeLayout.setRefreshing(false);
                }else{
                    mAdapter.setEnableLoadMore(true);
                    mSwipeLayout.setRefreshing(false);
                }
            },500);
        }else{
            mSwipeLayout.setEnabled(true);
            if(isSuc){
                updateData(isRefresh,mDataList,mAdapter);
            }else{
                new Handler().postDelayed(()->{mAdapter.loadMoreFail();},500);
            }
        }

    }

    /**
     * Advances PAGE_NUMBER for every delivered page, so after the first refresh loads page 1, the
     * next load-more asks for page 2. A null list counts as 0 rows. With 20 rows the adapter may
     * load more, while with 7 rows it is told the end is reached.
     */
    private void updateData(boolean isRefresh, List List, BaseQuickAdapter Adapter) {
        PAGE_NUMBER++;
        int size=List==null?0:List.size();
        if(isRefresh){
            Adapter.setNewData(List);
        }else{
            // An empty later page appends nothing but still reaches the end-of-data check below.
            if(size>0){
                Adapter.addData(List);
            }
        }
        if (size < PAGE_SIZE) {
            Adapter.loadMoreEnd(isRefresh);
        } else {
            Adapter.loadMoreComplete();
        }
    }
}
