/*
 * Shows the MerchantTerminalResult items passed in the Intent in a vertical RecyclerView and
 * offers to finish or to bind another terminal. initWidget reads the extra, then runs initView,
 * initListener and initData in that order, because the listeners and the adapter need the views
 * looked up first. Back and the finish button close the screen, while the continue button opens
 * TerminalBindingActivity and closes this one.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.BindingResultAdapter;
import pellevik.svnt.com.agents.bean.MerchantTerminalResult;
import pellevik.svnt.com.agents.utils.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定结果
 */
public class BindingResultActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mIvBack;
    private TextView mTvTitle,mTvRight;
    private Context mContext;
    private List<MerchantTerminalResult> itemModelList;
    private RecyclerView mListView;
    private BindingResultAdapter mAdapter;
    private Button mContinue;
    private Button mFinish;


    @Override
    protected int getContentView() {
        return R.layout.activity_binding_result ;
    }

    @Override
    protected void initWidget() {
        Intent intent = getIntent();
        if (intent!=null){
            // Stays null when there is no Intent; the list is handed to the adapter as it is.
            itemModelList = (ArrayList<MerchantTerminalResult>) intent.getSerializableExtra("MerchantTradeType");
        }
        mContext = this;
        // Order matters: initListener and initData use the views that initView looks up.
        initView();
        initListener();
        initData();
    }


    private void initView() {
        mIvBack = (LinearLayout) findViewById(R.id.ll_image_left);
        mTvTitle = (TextView) findViewById(R.id.view_text_title);
        mTvRight = (TextView) findViewById(R.id.view_text_right);
        mTvTitle.setText(getString(R.string.binding_result));
        mTvRight.setText(getString(R.string.help));
        mTvRight.setVisibility(View.GONE);

        mListView = (RecyclerView) findViewById(R.id.listview);

        mContinue = (Button) findViewById(R.id.btn_binding_result_continue);
        mFinish = (Button) findViewById(R.id.btn_binding_result_finish);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mContinue.setOnClickListener(this);
        mFinish.setOnClickListener(this);
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Vertical orientation lays out one result per row, top to bottom.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);

        mAdapter = new BindingResultAdapter(itemModelList);
        mListView.setAdapter(mAdapter);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back row falls through to the finish button's case, so both just close the
            // screen.
            case R.id.ll_image_left://返回
            case R.id.btn_binding_result_finish:
                finish();
                break;
            case R.id.view_text_right://帮助
                ToastUtils.show(this,"帮助");
                break;
            case R.id.btn_binding_result_continue://继续绑定
                startActivity(new Intent(this, TerminalBindingActivity.class));
                // Finishing here keeps this result screen from reappearing when the user goes back
                // from the new binding screen.
                finish();
                break;
        }
    }
}
