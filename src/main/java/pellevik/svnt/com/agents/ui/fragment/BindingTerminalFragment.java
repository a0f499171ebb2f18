/*
 * Lets a user look up a merchant by number, enter up to five terminal serial numbers, and submit
 * them for binding. The merchant number comes either from the fragment arguments, which trigger an
 * automatic query, or from the input field through the IME Go key or the find link. The presenter
 * calls back with JSON that fastjson parses into beans. A successful lookup fills in the name and
 * website fields, shows the details area and resets the serial rows to one empty row. Each serial
 * row is an inflated view kept in mSnViews, paired by index with its delete icon in deleteViews,
 * and mCurrentView records which row a scan result should fill.
 */
package pellevik.svnt.com.agents.ui.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.base.BaseFragment;
import pellevik.svnt.com.agents.bean.MerchantBean;
import pellevik.svnt.com.agents.bean.MerchantTerminalResult;
import pellevik.svnt.com.agents.bean.TypeModel;
import pellevik.svnt.com.agents.presenter.BindingTerminalPresenter;
import pellevik.svnt.com.agents.presenter.impl.IBindingTerminalPresenter;
import pellevik.svnt.com.agents.ui.BindingResultActivity;
import pellevik.svnt.com.agents.ui.BusinessMenuActivity;
import pellevik.svnt.com.agents.ui.UnionPayScanActivity;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.ToastUtils;
import pellevik.svnt.com.agents.utils.ViewUtils;
import pellevik.svnt.com.agents.widget.edittext.CancelEditText;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class BindingTerminalFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, IBindingTerminalPresenter.CallBack {

    private static final String TAG = BindingTerminalFragment.class.getSimpleName();

    private Button mButton;
    private TextView mTerminalFind;
    private CancelEditText mBusinessNumber;

    private TextView mBusinessName;
    private TextView mWebsite;
    private LinearLayout mTerminalWebsite;
    private LinearLayout mAddNewTerminal;
    private LinearLayout mTerminalDetailsLayout;
    private LinearLayout mNewTerminalContainer;

    private View mCurrentView;
    private CancelEditText mSnTerminal;

    /**
     * Rows in display order. Index i here lines up with index i in deleteViews, and removal
     * depends on that pairing.
     */
    private List<View> mSnViews = new ArrayList<>();
    private List<ImageView> deleteViews = new ArrayList<>();

    /**
     * Request codes that let onActivityResult tell a shop-picker result apart from a scanner
     * result.
     */
    private static final int REQUEST_BUSINESS_TYPE = 0X101;
    private static final int REQ_CODE = 0X102;

    private IBindingTerminalPresenter mPresenter;
    private Context mContext;
    /**
     * Merchant number from the last query or from the arguments. Submit and shop lookup check this
     * value, not the field's live text, so a number typed without a new query is not used.
     */
    private String businessNumber;
    private static final int SN_MAX_COUNT = 5;   // 最多录入5个sn

    /**
     * Stores the merchant id under "mercId", the key onCreateView reads back.
     */
    public static BindingTerminalFragment getInstance(String mercId) {
        BindingTerminalFragment bindingTerminalFragment = new BindingTerminalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mercId", mercId);
        bindingTerminalFragment.setArguments(bundle);
        return bindingTerminalFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            businessNumber = getArguments().getString("mercId");
            // Uses mBusinessNumber and mPresenter, both assigned in init, so those must already be
            // set by the time this runs.
            autoFillMercId();
        }
        return view;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_binding_terminal, null);
        return rootView;
    }

    @Override
    protected void init(View rootView) {
        mContext = getActivity();
        mPresenter = new BindingTerminalPresenter(mContext, this);
        mButton = ((Button) rootView.findViewById(R.id.btn_terminal));
        mTerminalFind = ((TextView) rootView.findViewById(R.id.tv_terminal_find));

        mBusinessNumber = ((CancelEditText) rootView.findViewById(R.id.et_terminal_business_number));
        mBusinessName = ((TextView) rootView.findViewById(R.id.et_terminal_business_name));
        mWebsite = ((TextView) rootView.findViewById(R.id.tv_terminal_website));
        mAddNewTerminal = ((LinearLayout) rootView.findViewById(R.id.ll_add_new_terminal));
        mTerminalDetailsLayout = ((LinearLayout) rootView.findViewById(R.id.ll_terminal_details));
        mNewTerminalContainer = ((LinearLayout) rootView.findViewById(R.id.ll_new_terminal_container));
        mTerminalWebsite = ((LinearLayout) rootView.findViewById(R.id.ll_terminal_website));

        // Starts with one empty serial row, so the button check and the comma join in onClick have
        // at least one field to work with.
        addNewTerminal();

        initListener();
    }

    private void initListener() {
        mButton.setOnClickListener(this);
        mTerminalFind.setOnClickListener(this);
        mAddNewTerminal.setOnClickListener(this);
        mBusinessNumber.setOnEditorActionListener(this);
        mTerminalWebsite.setOnClickListener(this);
        mWebsite.setOnClickListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action from the merchant field starts a query. Returning true consumes every
        // editor action, including any other action.
        if (actionId == EditorInfo.IME_ACTION_GO && v.getId() == R.id.et_terminal_business_number) {
            queryMerchants();
        }
        return true;
    }

    private void autoFillMercId() {
        if (!TextUtils.isEmpty(businessNumber)) {
            mBusinessNumber.setText(businessNumber);
            mPresenter.queryMerchants(businessNumber, "0");
        }
    }

    // 查询商户信息
    private void queryMerchants() {
        // The trimmed text is stored even when it is empty. An empty query therefore also clears
        // the stored number, and later submit or shop clicks show the empty-number toast.
        businessNumber = mBusinessNumber.getText().toString().trim();
        if (TextUtils.isEmpty(businessNumber)) {
            ToastUtils.show(getActivity(), "商户编号不能为空");
        } else {
            mPresenter.queryMerchants(businessNumber, "0");
        }
    }

    private void isShowDetail(boolean flag) {
        if (flag) {
            mTerminalDetailsLayout.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.VISIBLE);
        } else {
            mTerminalDetailsLayout.setVisibility(View.GONE);
            mButton.setVisibility(View.GONE);
        }
    }

    private void addNewTerminal() {
        // mCurrentView points at the newest row until a scan or delete icon is clicked, which
        // re-points it at that icon's parent.
        mCurrentView = LayoutInflater.from(getActivity()).inflate(R.layout.add_new_terminal, null);
        ImageView ivSnTerminal = ((ImageView) mCurrentView.findViewById(R.id.iv_scan_code));
        ImageView ivScanDelete = ((ImageView) mCurrentView.findViewById(R.id.iv_scan_delete));
        // The scan result arrives later in onActivityResult, which fills the et_add_new_terminal
        // field inside mCurrentView. Updating it here sends the result to the row whose icon was
        // tapped.
        ivSnTerminal.setOnClickListener(v -> {
            startActivityForResult(new Intent(getActivity(), UnionPayScanActivity.class), REQ_CODE);
            mCurrentView = (View) v.getParent();
        });
        // Passes the icon itself, not the row, so editTerminal can find the row's index through
        // deleteViews.
        ivScanDelete.setOnClickListener(v -> {
            mCurrentView = (View) v.getParent();
            editTerminal(false, v);
        });
        editTerminal(true, mCurrentView);
    }

    /**
     * 添加SN或者是删除SN
     *
     * @param state 添加/删除
     * @param view
     */
    private void editTerminal(boolean state, View view) {
        if (state) {
            // Appends the row and its delete icon at the same index, keeping the two lists
            // parallel.
            mSnViews.add(view);
            deleteViews.add(((ImageView) view.findViewById(R.id.iv_scan_delete)));
        } else {
            // Finds the clicked icon's index in deleteViews, removes the row at that index, then
            // removes the icon itself. For example, with icons [d0, d1, d2], clicking d1 removes
            // row 1 and d1.
            mSnViews.remove(deleteViews.indexOf(view));
            deleteViews.remove(view);
        }

        // The container is rebuilt from the list each time. The first row's delete area is hidden
        // on every pass, so the first row cannot be removed and at least one row always remains.
        mNewTerminalContainer.removeAllViews();
        for (View v : mSnViews
                ) {
            mSnViews.get(0).findViewById(R.id.ll_scan_delete).setVisibility(View.GONE);
            mNewTerminalContainer.addView(v);
        }

        // Re-run after every add or remove so the button check covers the current set of serial
        // fields.
        checkBtnStatus();
    }

    /**
     * Collects the fields the submit button depends on: merchant number, name, website and each
     * row's serial field. It hands them with the button to ViewUtils.enableTextCheck.
     */
    private void checkBtnStatus() {
        List<View> views = new ArrayList<>();
        views.add(mBusinessNumber);
        views.add(mBusinessName);
        views.add(mWebsite);

        for (View v : mSnViews
                ) {
            // mSnTerminal is overwritten on each pass and only holds the last row's field
            // afterwards.
            mSnTerminal = ((CancelEditText) v.findViewById(R.id.et_add_new_terminal));
            views.add(mSnTerminal);
        }
        ViewUtils.enableTextCheck(mButton, views);
    }

    private void autoAddData(List<MerchantBean> optJSONArray) {
        // Only the first merchant in the result is used. The website field gets the same merchant
        // name until a shop is picked.
        if (optJSONArray != null && optJSONArray.size() > 0) {
            MerchantBean obj = optJSONArray.get(0);
            mBusinessName.setText(obj.getMerchname());
            mWebsite.setText(obj.getMerchname());
            isShowDetail(true);
        } else {
            mBusinessName.setText("");
            mWebsite.setText("");
            ToastUtils.show(mContext, "商户编号未找到");
        }
        // Found or not, the serial rows go back to a single empty row, which discards numbers
        // typed for the previous merchant.
        mNewTerminalContainer.removeAllViews();
        mSnViews.clear();
        deleteViews.clear();
        addNewTerminal();
    }

    @Override
    public void queryMerchantsSuccess(String data) {
        L.i(TAG, data);
        List<MerchantBean> optJSONArray = JSON.parseArray(data, MerchantBean.class);
        autoAddData(optJSONArray);
    }

    @Override
    public void queryMerchantShopSuccess(String data) {
        List<MerchantBean> optJSONArray = JSON.parseArray(data, MerchantBean.class);
        if (optJSONArray != null && optJSONArray.size() > 0) {
            Intent intent = new Intent(getActivity(), BusinessMenuActivity.class);

            // Each shop becomes a TypeModel of id and name. The list is sent as a serializable
            // ArrayList, and the picker's answer comes back under REQUEST_BUSINESS_TYPE.
            List<TypeModel> typeModels = new ArrayList<>();
            for (MerchantBean bean : optJSONArray) {
                typeModels.add(new TypeModel(bean.getMerchantid(), bean.getMerchname()));
            }
            intent.putExtra("MerchantTradeType", ((ArrayList) typeModels));
            intent.putExtra("MerchantSelectTitle", "商户网点");
            startActivityForResult(intent, REQUEST_BUSINESS_TYPE);
        } else {
            ToastUtils.show(mContext, "网点数据异常");
        }
    }

    @Override
    public void bindingTerminalSuccess(String data) {
        ArrayList<MerchantTerminalResult> terminalResults = ((ArrayList<MerchantTerminalResult>) JSON.parseArray(data, MerchantTerminalResult.class));
        if (terminalResults != null && terminalResults.size() > 0) {
            Intent intent = new Intent(getActivity(), BindingResultActivity.class);
            intent.putExtra("MerchantTradeType", terminalResults);
            // The host activity is finished after the result screen opens, so Back does not return
            // to this form.
            startActivity(intent);
            getActivity().finish();
        } else {
            ToastUtils.show(mContext, "查询绑定结果异常");
        }
    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.show(mContext, errMsg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_terminal:
                if (TextUtils.isEmpty(businessNumber)) {
                    ToastUtils.show(getActivity(), "商户编号不能为空");
                } else {
                    // Joins the row values with a trailing comma, then drops the last character.
                    // For example, rows "A1" and "B2" give "A1,B2," and then "A1,B2". This depends
                    // on at least one row existing.
                    StringBuilder np = new StringBuilder();
                    for (View v : mSnViews
                            ) {
                        mSnTerminal = ((CancelEditText) v.findViewById(R.id.et_add_new_terminal));
                        np.append(mSnTerminal.getText().toString().trim() + ",");
                    }
                    // 去掉末尾的逗号
                    np.setLength(np.length() - 1);
                    mPresenter.bindTermial(businessNumber, "0", np.toString());
                }
                break;
            case R.id.tv_terminal_find:
                queryMerchants();
                break;
            case R.id.ll_add_new_terminal:
                // The row cap is checked only here. At the limit, DialogUtil is given the current
                // row count instead of a new row being added.
                if (mSnViews.size() < SN_MAX_COUNT) {
                    addNewTerminal();
                } else {
                    DialogUtil.showBindMaxCount(mSnViews.size());
                }
                break;
            case R.id.ll_terminal_website:
            case R.id.tv_terminal_website:
                // Shop lookup needs the stored merchant number from a prior query or the
                // arguments.
                if (TextUtils.isEmpty(businessNumber)) {
                    ToastUtils.show(getActivity(), "商户编号不能为空");
                } else {
                    mPresenter.queryMerchantShop(businessNumber);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BUSINESS_TYPE:
                    String stringExtra = data.getStringExtra("result_data");
                    // The shop name chosen in the picker replaces the merchant name shown as the
                    // website.
                    mWebsite.setText(stringExtra);
                    break;
                case REQ_CODE:
                    // Fills the serial field of the row whose scan icon was last tapped, as
                    // tracked by mCurrentView.
                    String result = data.getStringExtra("Scan_result");
                    ((CancelEditText) mCurrentView.findViewById(R.id.et_add_new_terminal)).setText(result);
                    break;
            }
        }
    }
}
