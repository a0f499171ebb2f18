/*
 * Merchant QR-code binding form. A non-empty merchant number, entered through the find link or the
 * keyboard's Go action, reveals the details block and the submit button. The add row inflates
 * another code-number input into a container, up to SN_MAX_COUNT rows, and each row's field is
 * tracked in views. Submit opens SubmitResultActivity.
 */
package pellevik.svnt.com.agents.ui.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.base.BaseFragment;
import pellevik.svnt.com.agents.ui.SubmitResultActivity;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.ToastUtils;
import pellevik.svnt.com.agents.widget.edittext.CancelEditText;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevik.corelib.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class QrCodeBindingFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    private LinearLayout mRootView;
    private TextView mTerminalFind;
    private CancelEditText mBusinessNumber;
    private CancelEditText mBusinessName;
    /**
     * Points at the input in the most recently added row, because each add overwrites it.
     */
    private CancelEditText mCodeNumber;
    private LinearLayout mTerminalDetailsLayout;
    private LinearLayout mAddNewTerminal;
    private LinearLayout mNewTerminalContainer;
    private Button mButton;
    /**
     * Holds the first code row, which is inflated in init.
     */
    private View view;
    /**
     * The limit counts the first row, so after init only four more rows can be added.
     */
    private static final int SN_MAX_COUNT = 5;
    /**
     * Holds one input per inflated row, in the order added.
     */
    private List<CancelEditText> views = new ArrayList<>();


    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qr_code_binding, null);
    }

    @Override
    protected void init(View view) {
        mButton = (Button) view.findViewById(R.id.btn_code);
        mRootView = (LinearLayout) view.findViewById(R.id.ll_qr_code_binding);
        mTerminalFind = (TextView) view.findViewById(R.id.tv_code_find);
        mBusinessNumber = (CancelEditText) view.findViewById(R.id.et_code_business_number);
        mBusinessName = (CancelEditText) view.findViewById(R.id.et_code_business_name);
        mAddNewTerminal = (LinearLayout) view.findViewById(R.id.ll_add_new_code);
        mTerminalDetailsLayout = (LinearLayout) view.findViewById(R.id.ll_code_details);
        mNewTerminalContainer = (LinearLayout) view.findViewById(R.id.ll_new_code_container);
        // The row is inflated with no parent, so it is attached to the container by hand.
        this.view = LayoutInflater.from(getActivity()).inflate(R.layout.add_new_qr_code, null);
        mCodeNumber = (CancelEditText) this.view.findViewById(R.id.et_code_number);
        views.add(mCodeNumber);
        mNewTerminalContainer.addView(this.view);
        initListener();
    }


    private void initListener() {
        mButton.setOnClickListener(this);
        mTerminalFind.setOnClickListener(this);
        mAddNewTerminal.setOnClickListener(this);
        mBusinessNumber.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_code_find:
                findBusiness();
                break;
            case R.id.ll_add_new_code:
                // With 5 rows, 5 < 5 fails and the dialog is shown with the count 5 instead of
                // adding a row.
                if (views.size() < SN_MAX_COUNT) {
                    setAddNewTerminal();
                } else {
                    DialogUtil.showBindMaxCount(views.size());
                }

                break;
            case R.id.btn_code:
                startActivity(new Intent(getActivity(), SubmitResultActivity.class));
                break;

        }
    }

    /**
     * 显示或隐藏商户详情和提交按钮
     */
    private void isShowDetail(boolean isShow) {
        if (isShow) {
            mTerminalDetailsLayout.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.VISIBLE);
        } else {
            mTerminalDetailsLayout.setVisibility(View.GONE);
            mButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action is handled, but true is returned for every action, so all editor
        // actions on this field are consumed.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            switch (v.getId()) {
                case R.id.et_code_business_number:
                    findBusiness();
                    break;
            }
        }
        return true;
    }

    /**
     * 查找商户
     */
    private void findBusiness() {
        // A non-empty merchant number is the only condition for showing the details and the submit
        // button.
        if (TextUtils.isEmpty(mBusinessNumber.getText().toString())) {
            ToastUtils.show(getActivity(), "商户编号不能为空");
        } else {
            isShowDetail(true);
        }
    }


    private void setAddNewTerminal() {
        // The local view shadows the field, so the field keeps referring to the first row.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_new_qr_code, null);
        mCodeNumber = (CancelEditText) view.findViewById(R.id.et_code_number);
        views.add(mCodeNumber);
        mNewTerminalContainer.addView(view);
    }

}
