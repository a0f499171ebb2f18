/*
 * Collects and validates nine merchant rate values for one step of a multi-screen entry flow, then
 * hands submission to a presenter. initData binds the fields, locks three of them at 0.38 and
 * calls initViewData, which restores saved values from SpMerchantManager when a stored order
 * number exists. A throttled Next click runs checkData, which stops at the first empty, unparsable
 * or out-of-range value and otherwise calls the presenter's addMerchantFourData. The presenter is
 * given this fragment, whose getters expose the field text and whose toNextFragment forwards to
 * the host's OnButtonClick listener; Back calls that listener directly.
 */
package pellevik.svnt.com.agents.merchant.view.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.presenter.MerFourPresenter;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerFourPresenter;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantFourFragment;
import pellevik.svnt.com.agents.merchant.view.widget.CancelEditText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jakewharton.rxbinding2.view.RxView;
import com.gartevik.corelib.utils.T;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MerchantFourFragment extends Fragment implements IMerchantFourFragment {
    private Context mContext = getActivity();

    /**
     * These are nine rate inputs, read back as raw text by the getters below. The last three are
     * disabled, but initViewData can still refill them from saved values.
     */
    private CancelEditText mEditT1Deb, mEditT1Cre, mEditT1Top;
    private CancelEditText mEditD0Deb, mEditD0Cre, mEditD0Top;
    private CancelEditText mEditUnPay, mEditCloud, mEditSma;
    private Button mButtonBack, mButtonNext;
    private IMerFourPresenter mIMerFourPresenter;
    /**
     * The host supplies this listener for Back and Next. Every call site checks it for null, so
     * without a listener the buttons validate but never navigate.
     */
    private OnButtonClick mOnButtonClick;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs right after onCreateView returns. The presenter therefore exists
        // before any Next click can reach addMerchantFourData.
        mContext = getActivity();
        mIMerFourPresenter = new MerFourPresenter(mContext, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_four, container, false);
        initData(view);
        return view;
    }

    /**
     * Order matters here: the 0.38 defaults are written first and initViewData runs after them, so
     * saved values replace the defaults. The click streams are attached last.
     */
    @SuppressLint("CheckResult")
    private void initData(View view) {
        mButtonBack = (Button) view.findViewById(R.id.button_back);
        mButtonNext = (Button) view.findViewById(R.id.button_next);
        mEditT1Deb = (CancelEditText) view.findViewById(R.id.edit_merchant_t1_deb);
        mEditT1Cre = (CancelEditText) view.findViewById(R.id.edit_merchant_t1_cre);
        mEditT1Top = (CancelEditText) view.findViewById(R.id.edit_merchant_t1_top);

        mEditD0Deb = (CancelEditText) view.findViewById(R.id.edit_merchant_d0_deb);
        mEditD0Cre = (CancelEditText) view.findViewById(R.id.edit_merchant_d0_cre);
        mEditD0Top = (CancelEditText) view.findViewById(R.id.edit_merchant_d0_top);

        mEditUnPay = (CancelEditText) view.findViewById(R.id.edit_merchant_un_code);
        mEditCloud = (CancelEditText) view.findViewById(R.id.edit_merchant_un_cloud);
        mEditSma = (CancelEditText) view.findViewById(R.id.edit_merchant_sma);
        // fixed rates, not editable
        mEditUnPay.setText("0.38");
        mEditCloud.setText("0.38");
        mEditSma.setText("0.38");

        // Disabled fields cannot be edited, yet their text still counts in checkData, so each
        // needs a value that passes the 0.38 minimum.
        mEditUnPay.setEnabled(false);
        mEditCloud.setEnabled(false);
        mEditSma.setEnabled(false);

        initViewData();
        // throttleFirst passes the first click and drops further clicks for 2 seconds, so a double
        // tap runs validation and submission once.
        RxView.clicks(mButtonNext).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                try {
                    // A non-numeric entry such as "0.5.1" makes Double.parseDouble throw. It is
                    // caught here, so the check ends with a format message instead of the error
                    // leaving the subscriber.
                    checkData();
                } catch (NumberFormatException e) {
                    T.showNormalShort(getActivity(), "费率格式不正确");
                }
            }
        });
        RxView.clicks(mButtonBack).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object v) throws Exception {
                // Back skips validation entirely and only notifies the host when a listener is
                // set.
                if (mOnButtonClick != null) {
                    mOnButtonClick.onLastClick(mButtonBack);
                }
            }
        });

    }

    private void initViewData() {
        // Restoring depends on the stored order number. With none, the fields keep their layout
        // text and the 0.38 defaults from initData.
        LogUtil.d("工单ID：" + getOrderNo());
        if (!TextUtils.isEmpty(getOrderNo())) {
            mEditT1Deb.setText(SpMerchantManager.getMerFourT1Deb());
            mEditT1Cre.setText(SpMerchantManager.getMerFourT1Cre());
            mEditT1Top.setText(SpMerchantManager.getMerFourT1Top());
            mEditD0Deb.setText(SpMerchantManager.getMerFourD0Deb());
            mEditD0Cre.setText(SpMerchantManager.getMerFourD0Cre());
            mEditD0Top.setText(SpMerchantManager.getMerFourD0Top());

            // Since the field is disabled, an empty saved value would otherwise leave it blank,
            // and the user could never get past the emptiness check. Falling back to 0.38 prevents
            // that.
            if (TextUtils.isEmpty(SpMerchantManager.getMerFourUn())) {
                mEditUnPay.setText("0.38");
            } else {
                mEditUnPay.setText(SpMerchantManager.getMerFourUn());
            }
            if (TextUtils.isEmpty(SpMerchantManager.getMerFourCloud())) {
                mEditCloud.setText("0.38");
            } else {
                mEditCloud.setText(SpMerchantManager.getMerFourCloud());
            }
            if (TextUtils.isEmpty(SpMerchantManager.getMerFourSma())) {
                mEditSma.setText("0.38");
            } else {
                mEditSma.setText(SpMerchantManager.getMerFourSma());
            }
        }
    }


    /**
     * Checks fields in a fixed order and reports only the first failure: T1 fields first, then D0,
     * then the three fixed-rate fields, then the stored order number. Each failure shows one
     * message and returns. Submission happens only when every step passes.
     */
    private void checkData() {

        if (TextUtils.isEmpty(getT1DebData())) {
            T.showNormalShort(getActivity(), "T1借记卡费率不能为空");
            return;
        } else {
            // The lower bound is inclusive and the upper bound exclusive: "0.41" and "1.99" pass,
            // "0.40" and "2" fail. An empty string never reaches the parse because of the
            // emptiness check above.
            if (Double.parseDouble(getT1DebData()) < 0.41 || Double.parseDouble(getT1DebData()) >= 2) {
                T.showNormalShort(getActivity(), "T1借记卡费率不能低于0.41或大于等于2");
                return;
            }
            if (TextUtils.isEmpty(getT1CreData())) {
                T.showNormalShort(getActivity(), "T1贷记卡费率不能为空");
                return;
            } else {
                // This lower bound is 0.52, higher than the first field's 0.41. "0.52" passes,
                // "0.51" fails.
                if (Double.parseDouble(getT1CreData()) < 0.52 || Double.parseDouble(getT1CreData()) >= 2) {
                    T.showNormalShort(getActivity(), "T1贷记卡费率不能低于0.52或大于等于2");
                    return;
                }
                if (TextUtils.isEmpty(getT1TopData())) {
                    T.showNormalShort(getActivity(), "T1封顶值不能为空");
                    return;
                } else {
                    // The cap range is 17.5 inclusive to 25 exclusive: "17.5" and "24.9" pass,
                    // "25" fails.
                    if (Double.parseDouble(getT1TopData()) < 17.5 || Double.parseDouble(getT1TopData()) >= 25) {
                        T.showNormalShort(getActivity(), "T1封顶值不能低于17.5或大于等于25");
                        return;
                    }
                    if (TextUtils.isEmpty(getD0DebData())) {
                        T.showNormalShort(getActivity(), "D0借记卡费率不能为空");
                        return;
                    } else {
                        // Same pattern as the T1 field, but the lower bound here is 0.42, so
                        // "0.41" fails.
                        if (Double.parseDouble(getD0DebData()) < 0.42 || Double.parseDouble(getD0DebData()) >= 2) {
                            T.showNormalShort(getActivity(), "D0借记卡费率不能低于0.42或大于等于2");
                            return;
                        }
                        if (TextUtils.isEmpty(getD0CreData())) {
                            T.showNormalShort(getActivity(), "D0贷记卡费率不能为空");
                            return;
                        } else {
                            if (Double.parseDouble(getD0CreData()) < 0.52 || Double.parseDouble(getD0CreData()) >= 2) {
                                T.showNormalShort(getActivity(), "D0贷记卡费率不能低于0.52或大于等于2");
                                return;
                            }
                            if (TextUtils.isEmpty(getD0TopData())) {
                                T.showNormalShort(getActivity(), "D0封顶值不能为空");
                                return;
                            } else {
                                if (Double.parseDouble(getD0TopData()) < 17.5 || Double.parseDouble(getD0TopData()) >= 25) {
                                    T.showNormalShort(getActivity(), "D0封顶值不能低于17.5或大于等于25");
                                    return;
                                }
                                if (TextUtils.isEmpty(getUnData())) {
                                    T.showNormalShort(getActivity(), "银联二维码费率不能为空");
                                    return;
                                } else {
                                    // The last three fields have only a lower bound. "0.38" and
                                    // "5" both pass, "0.37" fails.
                                    if (Double.parseDouble(getUnData()) < 0.38) {
                                        T.showNormalShort(getActivity(), "银联二维码费率不能低于0.38");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(getCloudData())) {
                                        T.showNormalShort(getActivity(), "云闪付费率不能为空");
                                        return;
                                    } else {
                                        if (Double.parseDouble(getCloudData()) < 0.38) {
                                            T.showNormalShort(getActivity(), "云闪付费率不能低于0.38");
                                            return;
                                        }
                                        if (TextUtils.isEmpty(getSmaData())) {
                                            T.showNormalShort(getActivity(), "小额双免费率不能为空");
                                            return;
                                        } else {
                                            if (Double.parseDouble(getSmaData()) < 0.38) {
                                                T.showNormalShort(getActivity(), "小额双免费率不能低于0.38");
                                                return;
                                            }
                                            // The order number is checked after every field. So
                                            // its message appears only once all rates are valid,
                                            // and submission goes through only when the number is
                                            // present.
                                            if (!TextUtils.isEmpty(SpMerchantManager.getMerOneOrderNo())) {
                                                addMerchantFourData();
                                            } else {
                                                T.showNormalShort(getActivity(), "商户新增工单号为空，请退出重新提交");
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public OnButtonClick getOnButtonClick() {
        return mOnButtonClick;
    }

    /**
     * Must be set by the host before Back or Next can navigate; otherwise both only skip the
     * callback.
     */
    public void setOnButtonClick(OnButtonClick mOnButtonClick) {
        this.mOnButtonClick = mOnButtonClick;
    }

    @Override
    public String getOrderNo() {
        // Read from SpMerchantManager on every call, so it reflects whatever is stored at that
        // moment rather than state held by the fragment.
        return SpMerchantManager.getMerOneOrderNo();
    }

    @Override
    public String getT1DebData() {
        // Text is returned as typed. Double.parseDouble trims surrounding spaces, so " 0.5 " still
        // passes the range check.
        return mEditT1Deb.getText().toString();
    }

    @Override
    public String getT1CreData() {
        return mEditT1Cre.getText().toString();
    }

    @Override
    public String getT1TopData() {
        return mEditT1Top.getText().toString();
    }

    @Override
    public String getD0DebData() {
        return mEditD0Deb.getText().toString();
    }

    @Override
    public String getD0CreData() {
        return mEditD0Cre.getText().toString();
    }

    @Override
    public String getD0TopData() {
        return mEditD0Top.getText().toString();
    }

    @Override
    public String getUnData() {
        return mEditUnPay.getText().toString();
    }

    @Override
    public String getCloudData() {
        return mEditCloud.getText().toString();
    }

    @Override
    public String getSmaData() {
        return mEditSma.getText().toString();
    }

    @Override
    public void addMerchantFourData() {
        // Within this class, this is called only from checkData, after every check has passed.
        mIMerFourPresenter.addMerchantFourData();
    }

    @Override
    public void toNextFragment() {
        // Passes the Next button to the host as the clicked view.
        if (mOnButtonClick != null) {
            mOnButtonClick.onNextClick(mButtonNext);
        }
    }

    @Override
    public String getAlipay() {
        // Returns 0.38 regardless of any field; no input on this screen feeds this value.
        return "0.38";
    }

    @Override
    public String getWechart() {
        // Same fixed 0.38 as getAlipay, with no field behind it.
        return "0.38";
    }

    /**
     * The host implements this to move between steps: onLastClick comes from the Back button, and
     * onNextClick comes from toNextFragment.
     */
    public interface OnButtonClick {
        void onLastClick(View view);

        void onNextClick(View view);
    }
}
