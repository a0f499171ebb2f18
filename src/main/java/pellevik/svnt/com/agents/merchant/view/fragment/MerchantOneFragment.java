/*
 * Runs the first step of a merchant entry form. It binds the inputs, opens separate picker
 * activities for industry category, merchant property, chain type and installation region, checks
 * every field, and hands submission to an IMerOnePresenter. Picker results come back through
 * onActivityResult, keyed by the request constants, and are kept both as label text and as key
 * fields, which the getters expose to the presenter. When SpMerchantManager holds an order number,
 * the form is prefilled and submission takes the "again" path. The presenter calls back into the
 * show methods to open pickers and into toNextFragment, which hands control to the listener
 * registered through setOnButtonNextClick.
 */
package pellevik.svnt.com.agents.merchant.view.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantAddressModel;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantTypeModel;
import pellevik.svnt.com.agents.merchant.presenter.MerOnePresenter;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerOnePresenter;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.merchant.view.activity.MerchantAddressSelectActivity;
import pellevik.svnt.com.agents.merchant.view.activity.MerchantDataSelectActivity;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantOneFragment;
import pellevik.svnt.com.agents.merchant.view.widget.CancelEditText;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.gartevik.corelib.utils.T;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 类描述： 商户第一步界面
 */
public class MerchantOneFragment extends Fragment implements IMerchantOneFragment {

    // 商户名称
    private CancelEditText mEditMerchantName;
    // 商户经营范围
    private CancelEditText mEditMerchantBusiness;
    // 行业大类
    private RelativeLayout mLayoutTradeType;
    // 行业大类内容
    private TextView mTextTradeType;
    // 商户类型
    private RelativeLayout mLayoutTradeProperty;
    // 商户类型内容
    private TextView mTextTradeProperty;
    // 终端申请数量
    private CancelEditText mEditDeviceNum;
    // 联系人
    private CancelEditText mEditMerchantUser;
    // 联系人手机号
    private CancelEditText mEditPhone;
    // 紧急联系电话
    private CancelEditText mEditUrgentPhone;
    // 装机地址 -- 省市区
    private RelativeLayout mLayoutAddress;
    // 装机详细地址
    private CancelEditText mEditDetail;
    // 内容
    private TextView mTextAddress;
    // 连锁类型
    private RelativeLayout mLayoutTradeLink;
    // 连锁类型内容
    private TextView mTextTradeLink;
    // 营业面积
    private CancelEditText mEditArea;
    // 下一步
    private Button mButtonNext;
    // 上一步
    private Button mButtonBack;
    // 下一步布局
    private RelativeLayout mLayout;

    // 商户性质ID
    private String mTradeTypeId, mTradeProId, mTradeLinkId;
    // 商户性质名称
    private String mTradeTypeName, mTradeProName, mTradeLinkName;
    // 省份
    private String mProvinceName, mCityName, mAreaName;
    // 省份编码
    private String mProvinceCode, mCityCode, mAreaCode;

    // 行业大类
    private static final int REQUEST_CODE_TYPE = 1;
    // 商户类型
    private static final int REQUEST_CODE_PRO = 2;
    // 连锁类型
    private static final int REQUEST_CODE_LINK = 3;
    // 地址
    private static final int REQUEST_CODE_ADDRESS = 4;

    /**
     * Replaced in onViewCreated with the context of the attached fragment, and that later value is
     * the one given to the presenter.
     */
    private Context mContext = getContext();
    /**
     * Created in onViewCreated, so every click handler and submit path that calls it relies on the
     * view having been created first.
     */
    private IMerOnePresenter mIMerOnePresenter;

    private ArrayList<MerchantTypeModel> listData = new ArrayList<>();
    private ArrayList<MerchantAddressModel> mDeviceProvinceModels = new ArrayList<>();
    private ArrayList<MerchantAddressModel> mDeviceCityModels = new ArrayList<>();
    private ArrayList<MerchantAddressModel> mDeviceAreaModels = new ArrayList<>();
    /**
     * Receives the advance-to-next-step call; while it is null, toNextFragment does nothing, not
     * even closing the loading dialog.
     */
    private OnButtonNextClick onButtonNextClick;


    /**
     * 下一步点击监听
     */
    public interface OnButtonNextClick {
        /**
         * Called with the Next button as the view argument once toNextFragment runs.
         */
        void onNextClick(View view);
    }

    public OnButtonNextClick getOnButtonNextClick() {
        return onButtonNextClick;
    }

    /**
     * Must be set by the host before a submission completes, otherwise the form never moves to the
     * next step.
     */
    public void setOnButtonNextClick(OnButtonNextClick onButtonNextClick) {
        this.onButtonNextClick = onButtonNextClick;
    }

    /**
     * 视图创建完成后创建presenter
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        // onViewCreated runs right after onCreateView returns, so the presenter exists before any
        // click subscribed in initData can reach it.
        mIMerOnePresenter = new MerOnePresenter(mContext, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_merchant_one, container, false);
        // Runs before onViewCreated, so nothing here may call the presenter; it only binds views,
        // restores stored values and registers click streams.
        initData(mView);
        return mView;
    }

    /**
     * 返回选择数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the previous selection and label
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The three data pickers return the same two extras, a display name and a key; the
                // request code alone decides which field pair they fill.
                case REQUEST_CODE_TYPE:
                    // 行业大类
                    mTradeTypeName = data.getStringExtra("MerchantTradeTypeName");
                    // The key is what getMerchantTradeType returns and what checkValue tests,
                    // while the name only feeds the label.
                    mTradeTypeId = data.getStringExtra("MerchantTradeTypeKey");
                    LogUtil.d("【ONE】行业大类：" + mTradeTypeId + ", " + mTradeTypeName);
                    mTextTradeType.setText(mTradeTypeName);
                    break;
                case REQUEST_CODE_PRO:
                    // 商户类型
                    mTradeProName = data.getStringExtra("MerchantTradeTypeName");
                    mTradeProId = data.getStringExtra("MerchantTradeTypeKey");
                    LogUtil.d("【ONE】商户性质：" + mTradeProId + ", " + mTradeProName);
                    mTextTradeProperty.setText(mTradeProName);
                    break;
                case REQUEST_CODE_LINK:
                    // 连锁类型
                    mTradeLinkName = data.getStringExtra("MerchantTradeTypeName");
                    mTradeLinkId = data.getStringExtra("MerchantTradeTypeKey");
                    LogUtil.d("【ONE】连锁类型：" + mTradeLinkId + ", " + mTradeLinkName);
                    mTextTradeLink.setText(mTradeLinkName);
                    break;
                // The address picker returns a name and a code for each of province, city and
                // area; the codes reach the presenter through the address getters and the names
                // are only shown.
                case REQUEST_CODE_ADDRESS:
                    // 装机地址
                    mProvinceName = data.getStringExtra("MerchantDeviceAddressProvince");
                    mProvinceCode = data.getStringExtra("MerchantDeviceAddressProvinceCode");
                    mCityName = data.getStringExtra("MerchantDeviceAddressCity");
                    mCityCode = data.getStringExtra("MerchantDeviceAddressCityCode");
                    mAreaName = data.getStringExtra("MerchantDeviceAddressArea");
                    mAreaCode = data.getStringExtra("MerchantDeviceAddressAreaCode");
                    LogUtil.d("【ONE】装机地址：省：" + mProvinceName + " 市：" + mCityName + " 县（区）：" + mAreaName);
                    // Names A, B and C show as "A, B, C"; checkValue only tests that this label is
                    // non-empty.
                    mTextAddress.setText(mProvinceName + ", " + mCityName + ", " + mAreaName);
                    break;
            }
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by each subscribe below is not
     * kept.
     */
    @SuppressLint("CheckResult")
    private void initData(View view) {
        // 按钮
        mButtonBack = view.findViewById(R.id.button_back);
        mButtonNext = view.findViewById(R.id.button_next);
        // The first step has no previous step, so the Back button is hidden.
        mButtonBack.setVisibility(View.GONE);
        // 行业大类
        mLayoutTradeType = view.findViewById(R.id.layout_merchant_trade_type);
        mTextTradeType = view.findViewById(R.id.text_merchant_trade_type_content);
        // 商户类型
        mLayoutTradeProperty = view.findViewById(R.id.layout_merchant_type);
        mTextTradeProperty = view.findViewById(R.id.text_merchant_type_content);
        // 连锁类型
        mLayoutTradeLink = view.findViewById(R.id.layout_merchant_link_type);
        mTextTradeLink = view.findViewById(R.id.text_merchant_link_type_content);
        // 装机地址
        mLayoutAddress = view.findViewById(R.id.layout_merchant_address);
        mTextAddress = view.findViewById(R.id.text_merchant_address_content);
        // 其他
        mEditMerchantName = view.findViewById(R.id.edit_merchant_name);
        mEditMerchantBusiness = view.findViewById(R.id.edit_merchant_business);
        mEditMerchantUser = view.findViewById(R.id.edit_merchant_user);
        mEditPhone = view.findViewById(R.id.edit_merchant_phone);
        mEditUrgentPhone = view.findViewById(R.id.edit_merchant_urgent_phone);
        mEditDetail = view.findViewById(R.id.edit_merchant_address_detail);
        mEditArea = view.findViewById(R.id.edit_merchant_area);
        mEditDeviceNum = view.findViewById(R.id.edit_merchant_devices_number);

        // 根据工单编号是否为空初始化数据
        initViewData();

        // 下一步点击事件
        RxView.clicks(mButtonNext).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            // The API-level annotation only guides lint; it does not stop the handler from running
            // on older devices.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                checkValue();
            }
        });

        /**
         * 行业大类点击事件
         */
        RxView.clicks(mLayoutTradeType).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                getMerchantTradeTypeList();
            }
        });
        /**
         * 商户性质点击事件
         */
        RxView.clicks(mLayoutTradeProperty).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                // The code string travels to the presenter and returns to showMerchantList, where
                // "103" opens the merchant property picker under REQUEST_CODE_PRO.
                getMerchantList("103");
            }
        });

        /**
         * 连锁类型点击事件
         */
        RxView.clicks(mLayoutTradeLink).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                // Same route as the property click; showMerchantList maps "219" to the chain type
                // picker and REQUEST_CODE_LINK.
                getMerchantList("219");
            }
        });

        // 装机地址点击事件
        RxView.clicks(mLayoutAddress).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                // The picker title comes from a string resource and is passed on as an extra to
                // the address activity.
                showMerchantAddressList(Util.getResourceString(getContext(), R.string.merchant_one_address));
            }
        });

    }

    /**
     * 页面初始化数据
     */
    private void initViewData() {
        // A non-empty stored order number selects the prefill below, and later the resubmission
        // path in checkValue; an empty one leaves the form blank.
        LogUtil.d("工单ID：" + SpMerchantManager.getMerOneOrderNo());
        // 判断是否再次新增
        if (!TextUtils.isEmpty(SpMerchantManager.getMerOneOrderNo())) {
            // 不为空再次添加数据，为空新增数据
            // EditText
            mEditMerchantName.setText(SpMerchantManager.getMerOneName());
            // Only labels, keys and edit texts are restored; name fields such as mTradeTypeName
            // stay null, which the name getters do not mind because they read the labels.
            mEditMerchantBusiness.setText(SpMerchantManager.getMerOneBusiness());
            // TextView
            mTextTradeType.setText(SpMerchantManager.getMerOneTypeName());
            // Code
            mTradeTypeId = SpMerchantManager.getMerOneTypeNameCode();
            // TextView
            mTextTradeProperty.setText(SpMerchantManager.getMerOneProName());
            // Code
            mTradeProId = SpMerchantManager.getMerOneProNameCode();
            // EditText
            mEditMerchantUser.setText(SpMerchantManager.getMerOneUser());
            mEditPhone.setText(SpMerchantManager.getMerOnePhone());
            mEditUrgentPhone.setText(SpMerchantManager.getMerOnePhoneUrgent());
            // TextView
            mTextAddress.setText(SpMerchantManager.getMerOneAddress());
            // Code
            mProvinceCode = SpMerchantManager.getMerOneCodeProvince();
            // Region names are not restored, only the three codes and the combined label, which is
            // all the address getters and checkValue read.
            mCityCode = SpMerchantManager.getMerOneCodeCity();
            mAreaCode = SpMerchantManager.getMerOneCodeTown();
            // EditText
            mEditDetail.setText(SpMerchantManager.getMerOneDetail());
            // TextView
            mTextTradeLink.setText(SpMerchantManager.getMerOneLink());
            // Code
            mTradeLinkId = SpMerchantManager.getMerOneLinkCode();
            // EditText
            mEditArea.setText(SpMerchantManager.getMerOneArea());
            // EditText
            mEditDeviceNum.setText(SpMerchantManager.getMerOneDeviceNum());
        }
    }

    /**
     * 验证
     */
    private void checkValue() {
        // 商户名称
        if (TextUtils.isEmpty(getMerchantName())) {
            // Checks run in form order and stop at the first failure with one short toast, without
            // reaching the presenter; a form with an empty name and a bad phone reports only the
            // name.
            T.showNormalShort(getActivity(), "商户名称不能为空");
            return;
        }
        // 商户名称验证
        if (!getMerchantName().matches("[\\u4e00-\\u9fa5|\\（|\\）]+")) {
            // The whole name must match the class, which holds the CJK ideograph range and
            // full-width parentheses, so a name containing Latin letters or digits fails.
            T.showNormalShort(getActivity(), "商户名称必须是中文字符");
            return;
        }
        // 商户名称长度
        if (getMerchantName().length() > 30) {
            // Length counts UTF-16 units, and each ideograph in that range is one unit, so 30
            // ideographs pass and 31 fail.
            T.showNormalShort(getActivity(), "商户名称长度不能大于30");
            return;
        }
        // 主营业务
        if (TextUtils.isEmpty(getMerchantBusiness())) {
            T.showNormalShort(getActivity(), "主营业务不能为空");
            return;
        }
        // 主营业务验证
        if (!getMerchantBusiness().matches("[\\u4e00-\\u9fa5]+")) {
            // Unlike the name, parentheses are not allowed here; one to ten ideographs pass this
            // check and the length check.
            T.showNormalShort(getActivity(), "主营业务内容必须是汉字");
            return;
        }
        // 主营业务长度
        if (getMerchantBusiness().length() > 10) {
            T.showNormalShort(getActivity(), "主营业务内容长度不能大于10");
            return;
        }
        // 特殊字符
        if (!Util.isConSpeCharacters(getMerchantBusiness())) {
            // Fails when Util.isConSpeCharacters returns false for the text; the same helper
            // guards the contact name and the street below.
            T.showNormalShort(getActivity(), "主营业务内容不能包含特殊字符");
            return;
        }
        // 行业大类
        if (TextUtils.isEmpty(getMerchantTradeType())) {
            // Tests the stored key, not the label, so a label without a key still fails;
            // TextUtils.isEmpty treats a null key as empty.
            T.showNormalShort(getActivity(), "行业大类不能为空");
            return;
        }
        // 商户性质
        if (TextUtils.isEmpty(getMerchantType())) {
            T.showNormalShort(getActivity(), "商户性质不能为空");
            return;
        }
        // 联系人信息
        if (TextUtils.isEmpty(getMerchantUser()) || TextUtils.isEmpty(getMerchantPhone()) || TextUtils.isEmpty(getMerchantUrgentPhone())) {
            // All three contact fields must be filled before any of them is checked further.
            T.showNormalShort(getActivity(), "联系人信息不能为空");
            return;
        }
        // 特殊字符，手机号验证
        if (!Util.isConSpeCharacters(getMerchantUser())) {
            T.showNormalShort(getActivity(), "联系人姓名不能包含特殊字符");
            return;
        }
        if (!Util.isMobileNO(getMerchantPhone()) || !Util.isMobileNO(getMerchantUrgentPhone())) {
            // Both the contact phone and the urgent phone must pass Util.isMobileNO, and either
            // one failing gives the same message.
            T.showNormalShort(getActivity(), "请输入正确的手机信息");
            return;
        }
        // 装机地址-省市区
        if (TextUtils.isEmpty(getMerchantAddress())) {
            // Only the combined label is tested here; the province, city and area codes are not
            // checked.
            T.showNormalShort(getActivity(), "装机地区不能为空");
            return;
        }
        // 详细地址
        if (TextUtils.isEmpty(getMerchantDetailAddress())) {
            T.showNormalShort(getActivity(), "装机街道不能为空");
            return;
        }
        // 特殊字符
        if (!Util.isConSpeCharacters(getMerchantDetailAddress())) {
            T.showNormalShort(getActivity(), "装机街道不能包含特殊字符");
            return;
        }
        // 营业面积
        if (TextUtils.isEmpty(getMerchantArea())) {
            T.showNormalShort(getActivity(), "营业面积不能为空");
            return;
        }
        // The nested parse yields the same int as a single Integer.parseInt of the text; with the
        // next check the accepted area is 1 to 4999, so "5000" and "0" are refused and "4999"
        // passes.
        if (Integer.parseInt(String.valueOf(Integer.parseInt(getMerchantArea()))) >= 5000) {
            T.showNormalShort(getActivity(), "营业面积不易过大");
            return;
        }
        if (Integer.parseInt(String.valueOf(Integer.parseInt(getMerchantArea()))) <= 0) {
            T.showNormalShort(getActivity(), "营业面积不能为零");
            return;
        }
        // 终端申请数量
        if (TextUtils.isEmpty(getMerchantDeviceNum())) {
            T.showNormalShort(getActivity(), "终端申请数量不能为空");
            return;
        }
        // Together with the next check, the accepted device count is 1 to 99; for example "0" and
        // "100" are refused and "99" passes.
        if (Integer.parseInt(String.valueOf(Integer.parseInt(getMerchantDeviceNum()))) <= 0) {
            T.showNormalShort(getActivity(), "终端申请至少一台");
            return;
        }
        if (Integer.parseInt(String.valueOf(Integer.parseInt(getMerchantDeviceNum()))) >= 100) {
            T.showNormalShort(getActivity(), "终端申请需低于100台");
            return;
        }
        // 判断是否再次新增
        if (TextUtils.isEmpty(SpMerchantManager.getMerOneOrderNo())) {
            // 为空新增数据，不为空再次添加数据
            addMerchantOneData();
        } else {
            // The first-time path shows a loading dialog before calling the presenter, while this
            // resubmission path calls it directly.
            addMerchantOneDataAgain();
        }
    }

    /**
     * 商户名称
     *
     * @return
     */
    @Override
    public String getMerchantName() {
        // Returns the text exactly as typed, without trimming, so leading or trailing spaces count
        // in the pattern and length checks.
        return mEditMerchantName.getText().toString();
    }

    /**
     * 主营业务
     *
     * @return
     */
    @Override
    public String getMerchantBusiness() {
        return mEditMerchantBusiness.getText().toString();
    }

    /**
     * 行业大类
     *
     * @return
     */
    @Override
    public String getMerchantTradeName() {
        // Label text of the chosen industry category, set from the picker or restored from
        // storage.
        return mTextTradeType.getText().toString();
    }

    /**
     * 行业大类
     *
     * @return
     */
    @Override
    public String getMerchantTradeType() {
        // Null until a category is picked or restored; this key, not the label, is what checkValue
        // requires.
        return mTradeTypeId;
    }

    /**
     * 商户性质
     *
     * @return
     */
    @Override
    public String getMerchantTypeName() {
        return mTextTradeProperty.getText().toString();
    }

    /**
     * 商户性质
     *
     * @return
     */
    @Override
    public String getMerchantType() {
        // Null until a property is picked or restored, and checked for emptiness before
        // submission.
        return mTradeProId;
    }

    /**
     * 联系人
     *
     * @return
     */
    @Override
    public String getMerchantUser() {
        return mEditMerchantUser.getText().toString();
    }

    /**
     * 联系电话
     *
     * @return
     */
    @Override
    public String getMerchantPhone() {
        return mEditPhone.getText().toString();
    }

    /**
     * 紧急联系电话
     *
     * @return
     */
    @Override
    public String getMerchantUrgentPhone() {
        return mEditUrgentPhone.getText().toString();
    }

    /**
     * 装机省市区
     *
     * @return
     */
    @Override
    public String getMerchantAddress() {
        // The label written by onActivityResult or restored by initViewData.
        return mTextAddress.getText().toString();
    }

    /**
     * 装机省
     *
     * @return
     */
    @Override
    public String getMerchantAddressProvince() {
        // Code from the address picker or from storage; null on a fresh form until a region is
        // picked.
        return mProvinceCode;
    }

    /**
     * 装机市
     *
     * @return
     */
    @Override
    public String getMerchantAddressCity() {
        return mCityCode;
    }

    /**
     * 装机区
     *
     * @return
     */
    @Override
    public String getMerchantAddressTown() {
        return mAreaCode;
    }

    /**
     * 装机地址详细地址
     */
    @Override
    public String getMerchantDetailAddress() {
        return mEditDetail.getText().toString();
    }

    /**
     * 连锁类型名称
     *
     * @return
     */
    @Override
    public String getMerchantLinkName() {
        return mTextTradeLink.getText().toString();
    }

    /**
     * 连锁类型
     *
     * @return
     */
    @Override
    public String getMerchantLinkType() {
        // Null until picked or restored; checkValue does not test it, so a submission can go ahead
        // without a chain type.
        return mTradeLinkId;
    }

    /**
     * 营业面积
     *
     * @return
     */
    @Override
    public String getMerchantArea() {
        // Returned as text; checkValue parses it to enforce its range.
        return mEditArea.getText().toString();
    }

    /**
     * 终端申请数量
     */
    @Override
    public String getMerchantDeviceNum() {
        return mEditDeviceNum.getText().toString();
    }

    /**
     * 获取行业大类数据
     */
    @Override
    public void getMerchantTradeTypeList() {
        // Asks the presenter for the category list; showMerchantTradeTypeList is the view method
        // that opens the picker for such a list.
        mIMerOnePresenter.getMerchantTradeType();
    }

    /**
     * 跳转列表 -- code
     *
     * @param list
     */
    @Override
    public void showMerchantTradeTypeList(ArrayList<MerchantTypeModel> list) {
        // 数据
        Intent intent = new Intent(getActivity(), MerchantDataSelectActivity.class);
        intent.setAction("ActionMerchantDataSelect");
        // Select type 1 tells the picker which kind of list it shows, and REQUEST_CODE_TYPE routes
        // its result back to the category fields.
        intent.putExtra("MerchantSelectType", 1);
        intent.putExtra("MerchantTradeType", list);
        intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_one_trade_type));
        startActivityForResult(intent, REQUEST_CODE_TYPE);
    }

    /**
     * 获取商户性质、连锁类型
     *
     * @param code
     */
    @Override
    public void getMerchantList(String code) {
        // The same code is handed back to showMerchantList, which chooses the picker by it.
        mIMerOnePresenter.getMerchantData(code);
    }

    /**
     * 跳转列表 -- code
     *
     * @param list
     */
    @Override
    public void showMerchantList(String code, ArrayList<MerchantTypeModel> list) {
        // 数据
        Intent intent = new Intent(getActivity(), MerchantDataSelectActivity.class);
        intent.setAction("ActionMerchantDataSelect");
        intent.putExtra("MerchantTradeType", list);
        // 商户性质
        switch (code) {
            // Codes other than these two cases start no activity.
            case "103":
                intent.putExtra("MerchantSelectType", 2);
                intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_one_type));
                startActivityForResult(intent, REQUEST_CODE_PRO);
                break;
            case "219":
                intent.putExtra("MerchantSelectType", 3);
                intent.putExtra("MerchantSelectTitle", Util.getResourceString(getActivity(), R.string.merchant_one_link_type));
                startActivityForResult(intent, REQUEST_CODE_LINK);
                break;
        }
    }

    /**
     * 跳转装机地址选择
     *
     * @param title
     */
    @Override
    public void showMerchantAddressList(String title) {
        Intent intent = new Intent(getActivity(), MerchantAddressSelectActivity.class);
        intent.setAction("ActionMerchantAddressSelect");
        // Unlike the data pickers, no list is passed; the address activity receives only its
        // title.
        intent.putExtra("MerchantAddressSelectTitle", title);
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    /**
     * 添加商户信息
     */
    @Override
    public void addMerchantOneData() {
        // The loading dialog opened here is closed in toNextFragment, and only when a listener is
        // set.
        DialogUtil.showLoadingDialog();
        mIMerOnePresenter.addMerchantOneData();
    }

    @Override
    public void addMerchantOneDataAgain() {
        // No loading dialog is shown on this resubmission path.
        mIMerOnePresenter.addMerchantOneDataAgain();
    }

    /**
     * 跳转到下一步
     */
    @Override
    public void toNextFragment() {
        // Dismissal sits inside the null check, so without a listener the dialog from
        // addMerchantOneData stays open.
        if (onButtonNextClick != null) {
            DialogUtil.dismiss();
            onButtonNextClick.onNextClick(mButtonNext);
        }
    }

    /**
     * 获取工单编号
     *
     * @return
     */
    @Override
    public String getOrderNo() {
        // Reads the stored order number on each call, so it reflects whatever SpMerchantManager
        // holds at that moment; an empty value selects the first-time add path in checkValue.
        return SpMerchantManager.getMerOneOrderNo();
    }
}
