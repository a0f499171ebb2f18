/*
 * Shows a list of business categories passed in the launching Intent and returns the one the user
 * taps to the caller. initWidget reads the title and the list, sets up the title bar, then builds
 * the list and wires the back button and item clicks. The chosen category's value is returned
 * under RESULT_DATA and its key under RESULT_DATA_CODE.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.IndustryAdapter;
import pellevik.svnt.com.agents.bean.TypeModel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

import java.util.ArrayList;

/**
 * 商户 申请--经营类目
 *
 */
public class BusinessMenuActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mIvBack;
    private TextView mTvTitle,mTvRight;
    private ListView mListView;
    private IndustryAdapter mAdapter;
    // 经营类目模型
    private ArrayList<TypeModel> itemModelList = new ArrayList<>();
    /**
     * 标题
     */
    private String mTitleText;

    @Override
    protected int getContentView() {
        return R.layout.activity_business_menu ;
    }

    @Override
    protected void initWidget() {
        Intent intent = getIntent();
        if (intent!=null){
            mTitleText=intent.getStringExtra("MerchantSelectTitle");
            // Replaces the empty default list with the serialized extra; without an Intent the
            // empty list is kept.
            itemModelList = (ArrayList<TypeModel>) intent.getSerializableExtra("MerchantTradeType");
        }
        mIvBack = (LinearLayout) findViewById(R.id.ll_image_left);
        mTvTitle = (TextView) findViewById(R.id.view_text_title);
        mTvTitle.setText(mTitleText);
        mTvRight = (TextView) findViewById(R.id.view_text_right);
        mTvRight.setVisibility(View.GONE);
        initListView();
        initListener();
    }

    private void initListView() {
        mListView = (ListView) findViewById(R.id.listview);
        // Each row is inflated from layout_industry_mcc_item by the IndustryAdapter.
        mAdapter = new IndustryAdapter(getCurrentActivity(),itemModelList, R.layout.layout_industry_mcc_item);
        mListView.setAdapter(mAdapter);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // A tap whose position is not below the list size is ignored and leaves the screen
            // open.
            if (position < itemModelList.size()) {
                Intent it = new Intent();
                it.putExtra(RESULT_DATA, itemModelList.get(position).getDvalue());
                it.putExtra(RESULT_DATA_CODE, itemModelList.get(position).getDkey());
                // RESULT_OK together with the two extras lets the caller read both the category
                // text and its code.
                setResult(Activity.RESULT_OK, it);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled; it closes the screen without setting a result.
        switch (v.getId()){
            case R.id.ll_image_left:
                finish();
                break;
        }
    }

    /**
     * 选取行业结果
     */
    public static final String RESULT_DATA = "result_data";
    /**
     * 选取行业结果代码
     */
    public static final String RESULT_DATA_CODE = "result_data_code";
}
