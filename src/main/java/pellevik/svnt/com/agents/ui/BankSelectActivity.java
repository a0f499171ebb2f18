/*
 * Lets the user pick one entry from a list of TypeModel items passed in the launching Intent, with
 * a text box that filters the list as the user types. initActivity reads the title and the full
 * list. initView copies the full list into mSearchList and binds it to a BankTypeAdapter, and
 * initData wires the back button, the filter box and item clicks. The full list stays unchanged
 * while mSearchList is rebuilt on each keystroke, so the adapter and the click handler both see
 * only the filtered rows. A tapped row's key and value go back to the caller as the activity
 * result.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.BankTypeAdapter;
import pellevik.svnt.com.agents.bean.TypeModel;
import pellevik.svnt.com.agents.merchant.view.activity.BaseActivity;
import pellevik.svnt.com.agents.widget.edittext.CancelEditText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.gartevik.corelib.utils.TextUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 银行选择
 */
@SuppressLint("Registered")
public class BankSelectActivity extends BaseActivity {

    private LinearLayout mImageBack;
    private TextView mTextTitle, mTextRight;
    private Context mContext = this;
    private String mTitleText;

    private BankTypeAdapter mAdapter;
    private ListView mListView;

    /**
     * Full list from the Intent; it is never modified here and is the source that every filter
     * pass starts from.
     */
    private ArrayList<TypeModel> mModelMerchantTypeList = new ArrayList<>();

    /**
     * Rows currently shown; the adapter holds this same list object, so it is changed in place
     * rather than replaced.
     */
    private ArrayList<TypeModel> mSearchList = new ArrayList<>();

    private CancelEditText mbankFind;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bank_select);
    }

    @Override
    public void initActivity() {
        Intent intent = getIntent();
        mTitleText = intent.getStringExtra("MerchantSelectTitle");
        // Unchecked cast of the serialized extra; initView copies from this list, so it must be
        // set before initView runs.
        mModelMerchantTypeList = (ArrayList<TypeModel>) intent.getSerializableExtra("MerchantTradeType");
    }

    @Override
    public void initView() {
        mImageBack = findViewById(R.id.ll_image_left);
        mTextTitle = findViewById(R.id.view_text_title);
        mTextRight = findViewById(R.id.view_text_right);
        mTextTitle.setText(mTitleText);
        mTextRight.setVisibility(View.GONE);
        mSearchList.addAll(mModelMerchantTypeList);
        mAdapter = new BankTypeAdapter(mContext, mSearchList);
        mListView = findViewById(R.id.list_data);
        mListView.setAdapter(mAdapter);
        mbankFind = findViewById(R.id.et_bank_find);
    }

    /**
     * Rebuilds mSearchList from the full list: an empty condition restores every row, otherwise
     * only rows whose value contains the text (case-sensitive) are kept. For example, with values
     * A Bank, B Bank and C Credit, typing Bank leaves the first two.
     */
    private void findBank(String condition) {
        if (mSearchList != null && mSearchList.size() > 0) {
            mSearchList.clear();
        }
        if (TextUtils.isEmpty(condition)) {
            mSearchList.addAll(mModelMerchantTypeList);
        } else {
            ArrayList<TypeModel> findList = new ArrayList<>();
            for (TypeModel m : mModelMerchantTypeList) {
                if (m.getDvalue().contains(condition)) {
                    findList.add(m);
                }
            }
            mSearchList.addAll(findList);
        }
        // The adapter reads mSearchList directly, so this refresh is what makes the filtered rows
        // appear.
        mAdapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // throttleFirst passes only the first tap in each two-second window, so repeated taps call
        // finish once.
        RxView.clicks(mImageBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        mbankFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                findBank(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mListView.setOnItemClickListener((adapterView, view1, i, l) -> {
            Intent intent = new Intent();
            // The position indexes the filtered list, matching what the adapter shows, not the
            // full list.
            TypeModel typeModel = mSearchList.get(i);
            intent.putExtra("MerchantTradeTypeKey", typeModel.getDkey());
            intent.putExtra("MerchantTradeTypeName", typeModel.getDvalue());
            setResult(RESULT_OK, intent);
            finish();
        });

    }
}
