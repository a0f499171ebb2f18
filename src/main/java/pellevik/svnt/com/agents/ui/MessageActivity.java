/*
 * Shows three message lists on one screen: business messages, info messages and finance messages.
 * Each list has its own pull-to-refresh view, page counter, backing list and adapter, and each is
 * fetched ten rows at a time through CusRequest. Pulling down resets that list's counter to 1 and
 * reloads, which makes the success callback replace the list and adapter; pulling up moves the
 * counter on and makes the callback append. checkLeft, checkRight and checkFinance switch which
 * list is visible, and the "message" intent extra picks the starting tab, where "2" can also open
 * one info message's detail at once. Tapping a row whose status is "2" marks it read on the
 * backend, and every tap opens a detail screen with that row's fields.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.MessageFinanceMsgAdapter;
import pellevik.svnt.com.agents.adapter.MessageLeftAdapter;
import pellevik.svnt.com.agents.adapter.MessageRightAdapter;
import pellevik.svnt.com.agents.bean.Business;
import pellevik.svnt.com.agents.bean.FinanceMsg;
import pellevik.svnt.com.agents.bean.Message;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.utils.RxRegTool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.PullToRefreshListViewClass;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.PullToRefreshListViewInterface;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.L;

import java.util.List;

import okhttp.svnt.com.okhttputils.SuccessInterface;

public class MessageActivity extends BaseActivity {

    private PullToRefreshListView pullToRefreshListViewLeft;
    private PullToRefreshListView pullToRefreshListViewRight;
    private PullToRefreshListView pullToRefreshListViewFinance;
    private MessageLeftAdapter adapterLeft;
    private MessageRightAdapter adapterRight;
    private MessageFinanceMsgAdapter adapterFinance;
    /**
     * Current page for each list, starting at 1; sent as the page number with a page size of 10.
     */
    private int pullLeftIndex = 1;
    private int pullRightIndex = 1;
    private int pullFinanceIndex = 1;

    /**
     * Rows shown per tab; the click handlers read them by position, so they must track the
     * adapters' rows. The *Add fields hold one fetched page only between parsing and appending.
     */
    private List<Business> listLeft;
    private List<Business> listLeftAdd;
    private List<Message> listRight;
    private List<Message> listRightAdd;
    private List<FinanceMsg.DatasBean> listFinance;
    private List<FinanceMsg.DatasBean> listFinanceAdd;

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initWidget() {
        // Tab selector: "2" opens the info tab and "3" the finance tab; any other value calls no
        // check method and leaves the layout's starting visibility.
        String message = getIntent().getStringExtra("message");
        final String messageId = getIntent().getStringExtra("messageId");
        findViewById(R.id.iv_title_left).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_title_id)).setText("消息");

        findViewById(R.id.more_title_left).setOnClickListener(view -> checkLeft());
        findViewById(R.id.more_title_right).setOnClickListener(view -> checkRight());
        findViewById(R.id.more_title_finance).setOnClickListener(view -> checkFinance());

        initListView();

        if (message.equals("2")){
            checkRight();
            L.d("messageId : " + messageId);
            if (!TextUtils.isEmpty(messageId)){
                // Fetches one info message by id and, when it parses, opens its detail screen on
                // top of the info tab selected just above.
                CusRequest.getInstance().getOperatemsgById(this, messageId, result -> {
                    Message msg = JSON.parseObject(result, Message.class);
                    if (msg == null) return;
                    Intent intent = new Intent(MessageActivity.this, MessageRightDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", msg.getTitle());
                    bundle.putString("content", msg.getDetail());
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
            }
        }else if (message.equals("3")){

            // Title and content are taken from the JPush notification extras and only logged; the
            // finance tab is shown either way.
            String title = null;
            String content = null;

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                content = bundle.getString("cn.jpush.android.ALERT");
            }
            L.d("Title : " + title + "  Content : " + content);
            checkFinance();
        }
    }

    private void initListView() {
        pullToRefreshListViewLeft = (PullToRefreshListView) findViewById(R.id.pull_svnt_listview_left);
        pullToRefreshListViewRight = (PullToRefreshListView) findViewById(R.id.pull_svnt_listview_right);
        pullToRefreshListViewFinance = (PullToRefreshListView) findViewById(R.id.pull_svnt_listview_finance);

        // A down pull resets this tab to page 1 so getLeft's callback rebuilds the list; an up
        // pull moves to the next page so the callback appends.
        new PullToRefreshListViewClass(pullToRefreshListViewLeft, new PullToRefreshListViewInterface() {
            @Override
            public void asyncTaskDown() {
                pullLeftIndex = 1;
                getLeft(false);
            }

            @Override
            public void asyncTaskUp() {
                pullLeftIndex += 1;
                getLeft(false);
            }
        });

        // Same pull scheme for the info tab, driving getRight.
        new PullToRefreshListViewClass(pullToRefreshListViewRight, new PullToRefreshListViewInterface() {
            @Override
            public void asyncTaskDown() {
                pullRightIndex = 1;
                getRight(false);
            }

            @Override
            public void asyncTaskUp() {
                pullRightIndex += 1;
                getRight(false);
            }
        });

        // Same pull scheme for the finance tab, driving getFinance.
        new PullToRefreshListViewClass(pullToRefreshListViewFinance, new PullToRefreshListViewInterface() {
            @Override
            public void asyncTaskDown() {
                pullFinanceIndex = 1;
                getFinance(false);
            }

            @Override
            public void asyncTaskUp() {
                pullFinanceIndex += 1;
                getFinance(false);
            }
        });

        // The first load of all three tabs passes true as bre, while loads started by a pull pass
        // false.
        getLeft(true);
        getRight(true);
        getFinance(true);
        pullToRefreshListViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code reads row position - 1, treating the list's first position as its
                // header row, so a tap on position 1 reads listLeft.get(0). Status "2" sends a
                // read record of type "1" with no local update, and the detail screen opens
                // without waiting for it.
                if (listLeft.get(position - 1).getStatus().equals("2")) {
                    CusRequest.getInstance().saveReadRecord(MessageActivity.this, listLeft.get(position - 1).getMmid(), "1", result -> {
                    });
                }
                Intent intent = new Intent(MessageActivity.this, MessageLeftDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", listLeft.get(position - 1).getName());
                // The phone number goes through RxRegTool.settingPhone before reaching the detail
                // screen; the other fields are passed as stored.
                bundle.putString("phone", RxRegTool.settingPhone(listLeft.get(position - 1).getTelephone()));
                bundle.putString("address", listLeft.get(position - 1).getAddress());
                bundle.putString("remark", listLeft.get(position - 1).getRemark());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        pullToRefreshListViewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a row with status "2", a successful read record of type "2" sets m to "1"
                // and redraws, so the row updates only after the request returns; the detail
                // screen opens at once regardless.
                Message m = listRight.get(position - 1);
                if (m.getStatus()
                        .equals("2")) {
                    CusRequest.getInstance().saveReadRecord(MessageActivity.this, listRight.get(position - 1).getOmid(), "2", result -> {
                        m.setStatus("1");
                        adapterRight.notifyDataSetChanged();
                    });

                }

                Intent intent = new Intent(MessageActivity.this, MessageRightDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", listRight.get(position - 1).getTitle());
                bundle.putString("content", listRight.get(position - 1).getDetail());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    /**
     * 获取业务消息列表
     */
    private void getLeft(boolean bre) {
        // Page size is fixed at 10, and bre is passed straight on to CusRequest.
        CusRequest.getInstance().getBusinessMessage(this, pullLeftIndex + "", "10", new SuccessInterface() {
            @Override
            public void Success(String result) {
                if (result != null) {
                    // Page 1 builds a fresh adapter around the parsed list, dropping earlier rows,
                    // and shows tv_head_hint only when that list is empty; later pages append
                    // instead.
                    if (pullLeftIndex == 1) {
                        listLeft = JSON.parseArray(result, Business.class);
                        adapterLeft = new MessageLeftAdapter(MessageActivity.this, listLeft, R.layout.item_message_left);
                        pullToRefreshListViewLeft.setAdapter(adapterLeft);
                        if (listLeft.size() <= 0){
                            findViewById(R.id.tv_head_hint).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.tv_head_hint).setVisibility(View.GONE);
                        }
                    } else {
                        listLeftAdd = JSON.parseArray(result, Business.class);
                        // A page that is empty or does not parse appends nothing and leaves the
                        // shown rows as they were.
                        if (listLeftAdd == null || listLeftAdd.size() == 0) {
                            return;
                        }
                        adapterLeft.addAll(listLeftAdd);
                        // Both the adapter and listLeft receive the page so that tap positions
                        // still resolve in listLeft.
                        listLeft.addAll(listLeftAdd);
                        listLeftAdd = null;
                    }
                }
            }
        }, bre);
    }

    /**
     * 获取minfo消息列表
     */
    private void getRight(boolean bre) {
        CusRequest.getInstance().getBusinessInfo(this, pullRightIndex + "", "10", new SuccessInterface() {
            @Override
            public void Success(String result) {
                if (result != null) {
                    // Same scheme as getLeft, where page 1 replaces and later pages append, with
                    // tv_bottom_hint as this tab's empty marker.
                    if (pullRightIndex == 1) {
                        listRight = JSON.parseArray(result, Message.class);
                        adapterRight = new MessageRightAdapter(MessageActivity.this, listRight, R.layout.item_message_right);
                        pullToRefreshListViewRight.setAdapter(adapterRight);
                        if (listRight.size() <= 0){
                            findViewById(R.id.tv_bottom_hint).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.tv_bottom_hint).setVisibility(View.GONE);
                        }
                    } else {
                        listRightAdd = JSON.parseArray(result, Message.class);
                        if (listRightAdd == null || listRightAdd.size() == 0) {
                            return;
                        }
                        adapterRight.addAll(listRightAdd);
                        listRight.addAll(listRightAdd);
                        listRightAdd = null;
                    }
                }
            }
        }, bre);
    }

    /**
     * 获取财务消息列表
     */
    private void getFinance(boolean bre) {
        // The finance response is an object that wraps the rows (getDatas) together with
        // first-page and last-page flags, not a bare array as in the other two tabs.
        CusRequest.getInstance().getFinanceInfo(MessageActivity.this, pullFinanceIndex + "", "10", new SuccessInterface() {
            @Override
            public void Success(String result) {
                // Responses that are null or empty, or that parse to null, change nothing.
                if (!TextUtils.isEmpty(result)) {
                    FinanceMsg fm = JSON.parseObject(result, FinanceMsg.class);
                    if (fm == null) {
                        return;
                    }
                    if (pullFinanceIndex == 1) {
                        listFinance = fm.getDatas();
                        // As in the other tabs, page 1 replaces the adapter, and
                        // tv_bottom_finance_hint marks an empty list.
                        adapterFinance = new MessageFinanceMsgAdapter(MessageActivity.this, listFinance, R.layout.item_message_finance);
                        pullToRefreshListViewFinance.setAdapter(adapterFinance);
                        if (listFinance.size() <= 0){
                            findViewById(R.id.tv_bottom_finance_hint).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.tv_bottom_finance_hint).setVisibility(View.GONE);
                        }
                        // A first page turns on both pull directions, so loading more pages
                        // becomes possible.
                        if (fm.isIsFirstPage()) {
                            pullToRefreshListViewFinance.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                    } else {
                        listFinanceAdd = fm.getDatas();
                        if (listFinanceAdd == null || listFinanceAdd.size() == 0) {
                            return;
                        }
                        // A non-empty last page limits pulling to refreshing from the top, so
                        // pulling up requests no further pages; only a down pull, which goes back
                        // to page 1 and turns BOTH on again through the first-page flag, restores
                        // paging.
                        if (fm.isIsLastPage()) {
                            pullToRefreshListViewFinance.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        adapterFinance.addAll(listFinanceAdd);
                        listFinance.addAll(listFinanceAdd);
                        listFinanceAdd = null;
                    }
                }
            }
        }, bre);
    }

    /**
     * Each check method shows one tab's indicator and container, hides the other two, and colours
     * its own title gray3 while the others stay gray; the left tab pairs with linear_head, the
     * right with linear_bottom and finance with linear_finance.
     */
    private void checkLeft() {
        findViewById(R.id.more_title_left_view).setVisibility(View.VISIBLE);
        findViewById(R.id.more_title_right_view).setVisibility(View.GONE);
        findViewById(R.id.more_title_finance_view).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.more_title_left)).setTextColor(MessageActivity.this.getResources().getColor(R.color.gray3));
        ((TextView) findViewById(R.id.more_title_right)).setTextColor(MessageActivity.this.getResources().getColor(R.color.gray));
        ((TextView) findViewById(R.id.more_title_finance)).setTextColor(MessageActivity.this.getResources().getColor(R.color.gray));
        findViewById(R.id.linear_head).setVisibility(View.VISIBLE);
        findViewById(R.id.linear_bottom).setVisibility(View.GONE);
        findViewById(R.id.linear_finance).setVisibility(View.GONE);
    }

    /**
     * Mirror of checkLeft for the info tab; initWidget also calls it when message is "2".
     */
    private void checkRight() {
        findViewById(R.id.more_title_left_view).setVisibility(View.GONE);
        findViewById(R.id.more_title_right_view).setVisibility(View.VISIBLE);
        findViewById(R.id.more_title_finance_view).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.more_title_left)).setTextColor(MessageActivity.this.getResources().getColor(R.color.gray));
        ((TextView) findViewById(R.id.more_title_right)).setTextColor(MessageActivity.this.getResources().getColor(R.color.gray3));
        ((TextView) findViewById(R.id.more_title_finance)).setTextColor(MessageActivity.this.getResources().getColor(R.color.gray));
        findViewById(R.id.linear_head).setVisibility(View.GONE);
        findViewById(R.id.linear_bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.linear_finance).setVisibility(View.GONE);
    }

    /**
     * Mirror of checkLeft for the finance tab; initWidget also calls it when message is "3".
     */
    private void checkFinance() {
        findViewById(R.id.more_title_left_view).setVisibility(View.GONE);
        findViewById(R.id.more_title_right_view).setVisibility(View.GONE);
        findViewById(R.id.more_title_finance_view).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.more_title_left)).setTextColor(MessageActivity.this.getResources().getColor(R.color.gray));
        ((TextView) findViewById(R.id.more_title_right)).setTextColor(MessageActivity.this.getResources().getColor(R.color.gray));
        ((TextView) findViewById(R.id.more_title_finance)).setTextColor(MessageActivity.this.getResources().getColor(R.color.gray3));
        findViewById(R.id.linear_head).setVisibility(View.GONE);
        findViewById(R.id.linear_bottom).setVisibility(View.GONE);
        findViewById(R.id.linear_finance).setVisibility(View.VISIBLE);
    }
}
