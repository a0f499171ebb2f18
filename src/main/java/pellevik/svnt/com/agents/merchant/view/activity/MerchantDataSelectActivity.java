/*
 * Shows a list of MerchantTypeModel entries handed over by the calling screen and returns the
 * tapped entry's key and name as the activity result. initActivity reads a title, a data type and
 * the list from the launching Intent. initView then binds that list to the ListView through
 * MerchantTradeTypeAdapter, so it must run after initActivity. initData wires the back button and
 * the item click; the click indexes the same list by position to build the result before
 * finishing.
 */
package pellevik.svnt.com.agents.merchant.view.activity;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantTypeModel;
import pellevik.svnt.com.agents.merchant.view.adapter.MerchantTradeTypeAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 商户类别选取
 */
@SuppressLint("Registered")
public class MerchantDataSelectActivity extends BaseActivity {
    private Context mContext = this;
    private ImageView mImageBack;/* 返回键 */
    private TextView mTextRight;/* 右键 */
    private TextView mTextTitle;/* 标题 */
    private String mTitleText; /* 标题文字 */
    private MerchantTradeTypeAdapter mAdapter; /* 商户经营类型适配器 */
    /**
     * Starts as an empty list so the adapter still has data when initActivity leaves it untouched;
     * otherwise it is replaced by the list carried in the Intent.
     */
    private ArrayList<MerchantTypeModel> mModelMerchantTypeList = new ArrayList<>(); /* 商户经营类型 */
    private ListView mListView; /* 列表 */
    /**
     * Selects the branch in both initActivity and the click handler; it defaults to 1 and keeps
     * that value when the Intent has no "MerchantSelectType" extra.
     */
    private int mDataType = 1; /* 商户数据类型 */

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_merchant_data_select);
    }

    /**
     * 获取上个页面传输的参数
     */
    @Override
    public void initActivity() {
        Intent intent = getIntent();
        // Only an Intent whose action is "ActionMerchantDataSelect" is read; any other launch
        // keeps a null title, type 1 and the empty list.
        if ("ActionMerchantDataSelect".equals(intent.getAction())) {
            mTitleText = intent.getStringExtra("MerchantSelectTitle");
            mDataType = intent.getIntExtra("MerchantSelectType", 1);
            switch (mDataType) {
                case 1:
                    // Each of the five types reads the same "MerchantTradeType" extra. A type
                    // outside 1 to 5 matches no case and leaves the empty list in place. An extra
                    // that is not an ArrayList fails the cast with ClassCastException here.
                    mModelMerchantTypeList = (ArrayList<MerchantTypeModel>) intent.getSerializableExtra("MerchantTradeType");
                    break;
                case 2:
                    mModelMerchantTypeList = (ArrayList<MerchantTypeModel>) intent.getSerializableExtra("MerchantTradeType");
                    break;
                case 3:
                    mModelMerchantTypeList = (ArrayList<MerchantTypeModel>) intent.getSerializableExtra("MerchantTradeType");
                    break;
                case 4:
                    mModelMerchantTypeList = (ArrayList<MerchantTypeModel>) intent.getSerializableExtra("MerchantTradeType");
                    break;
                case 5:
                    mModelMerchantTypeList = (ArrayList<MerchantTypeModel>) intent.getSerializableExtra("MerchantTradeType");
                    break;
            }
        }
    }

    /**
     * 加载控件
     */
    @Override
    public void initView() {
        mImageBack = findViewById(R.id.view_image_left);
        mTextTitle = findViewById(R.id.view_text_title);
        mTextRight = findViewById(R.id.view_text_right);
        mTextTitle.setText(mTitleText);
        // The right-hand header action is not used on this screen, so it is hidden.
        mTextRight.setVisibility(View.GONE);
        // The adapter gets the list held in mModelMerchantTypeList, which the click handler later
        // indexes by row position, so both must refer to the same data in the same order.
        mAdapter = new MerchantTradeTypeAdapter(mContext, mModelMerchantTypeList);
        mListView = findViewById(R.id.list_data);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 业务逻辑
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        /* 返回键 */
        RxView.clicks(mImageBack).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                // throttleFirst lets only the first tap in each two-second window through, so a
                // quick double tap finishes the screen only once.
                finish();
            }
        });
        /* 列表点击事件处理 */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result Intent has no target; it only carries the two extras back to the
                // caller through setResult.
                Intent intent = new Intent();
                switch (mDataType) {
                    case 1:
                        // The clicked position indexes the list directly. For example, tapping the
                        // third row (position 2) returns the third MerchantTypeModel's key and
                        // name under "MerchantTradeTypeKey" and "MerchantTradeTypeName".
                        MerchantTypeModel model = mModelMerchantTypeList.get(position);
                        intent.putExtra("MerchantTradeTypeKey", model.getTypeKey());
                        intent.putExtra("MerchantTradeTypeName", model.getTypeName());
                        setResult(RESULT_OK, intent);
                        break;
                    case 2:
                        MerchantTypeModel modelTwo = mModelMerchantTypeList.get(position);
                        intent.putExtra("MerchantTradeTypeKey", modelTwo.getTypeKey());
                        intent.putExtra("MerchantTradeTypeName", modelTwo.getTypeName());
                        setResult(RESULT_OK, intent);
                        break;
                    case 3:
                        MerchantTypeModel certificatesModel = mModelMerchantTypeList.get(position);
                        intent.putExtra("MerchantTradeTypeKey", certificatesModel.getTypeKey());
                        intent.putExtra("MerchantTradeTypeName", certificatesModel.getTypeName());
                        setResult(RESULT_OK, intent);
                        break;
                    case 4:
                        MerchantTypeModel provinceModel = mModelMerchantTypeList.get(position);
                        intent.putExtra("MerchantTradeTypeKey", provinceModel.getTypeKey());
                        intent.putExtra("MerchantTradeTypeName", provinceModel.getTypeName());
                        setResult(RESULT_OK, intent);
                        break;
                    case 5:
                        MerchantTypeModel cityModel = mModelMerchantTypeList.get(position);
                        intent.putExtra("MerchantTradeTypeKey", cityModel.getTypeKey());
                        intent.putExtra("MerchantTradeTypeName", cityModel.getTypeName());
                        setResult(RESULT_OK, intent);
                        break;
                }
                // finish runs on every click. When mDataType is outside 1 to 5, setResult was
                // never called, so the caller gets the default canceled result with no data.
                finish();
            }
        });
    }
}
