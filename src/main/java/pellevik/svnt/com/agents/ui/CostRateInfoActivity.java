/*
 * Collects a merchant's cost rates, checks them, submits them through the settle-company presenter
 * and then opens the next screen. Rows come from two source lists, a base group and a D0 group,
 * which are merged into one list that the adapter shows. updateListView rebuilds that shared list
 * in place whenever a capping switch changes, adding or removing the two capping-amount rows.
 * initWidget must run initListView before initListener and the optional backfill, because both use
 * the adapter and lists that initListView creates. The presenter callbacks open the qualification
 * page, show a result page for small micro merchants, or show the error as a toast.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.MerchantsEntryAdapter;
import pellevik.svnt.com.agents.bean.ItemModelInputOrientation;
import pellevik.svnt.com.agents.bean.ItemModelInputPattern;
import pellevik.svnt.com.agents.bean.MerchantResultBean;
import pellevik.svnt.com.agents.bean.MerchantsItemModel;
import pellevik.svnt.com.agents.presenter.SettleCompanyPresenter;
import pellevik.svnt.com.agents.presenter.impl.ISettleCompanyPresenter;
import pellevik.svnt.com.agents.utils.Constants;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.RxRegTool;
import pellevik.svnt.com.agents.widget.MerchantsLinearLayoutManager;
import pellevik.svnt.com.agents.widget.RecycleViewDivider;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.KeyBoardUtils;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.SPUtils;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 成本费率信息
 **/

public class CostRateInfoActivity extends BaseActivity implements View.OnClickListener, ISettleCompanyPresenter.CallBack {

    LinearLayout mIvBack;
    TextView mTvTitle;
    TextView mTvRight;
    private MerchantsEntryAdapter mAdapter;
    /**
     * Base rate rows. This list is a field and is changed in place, because updateListView inserts
     * the debit capping row at index 3 or removes it.
     */
    private List<MerchantsItemModel> baseList;
    /**
     * D0 rate rows. updateListView inserts the D0 capping row here at index 2 or removes it in the
     * same way.
     */
    private List<MerchantsItemModel> d0List;
    private RecyclerView mListView;
    private List<MerchantsItemModel> mCurrentList = new ArrayList<>();
    /**
     * Row whose child view was clicked last, set by the item child click listener.
     */
    private MerchantsItemModel currentInfomodel;
    /**
     * The one list the adapter and divider were built with. It is cleared and refilled in place,
     * never reassigned, so the adapter always sees the current rows.
     */
    private List<MerchantsItemModel> list = new ArrayList<>();
    /**
     * Debit card capping amount row, part of the base group only while debitCardCapping is true.
     */
    private MerchantsItemModel itemModel;
    /**
     * D0 capping amount row, part of the D0 group only while d0debitCardCapping is true.
     */
    private MerchantsItemModel itemModelD0;
    /**
     * Starts true, and the switch listener only ever sets it to true. Only autoData can make it
     * false from saved data, which sends updateListView into its no-D0 branch.
     */
    private boolean d0WhetherOpen = true;
    private boolean debitCardCapping = false;
    private boolean d0debitCardCapping = false;

    private ISettleCompanyPresenter mSubmintPresenter;
    private String orderNO;
    private boolean mNewCommercial;
    /**
     * Request body rebuilt by each checkInfo call. submit adds the order number to it after a
     * successful check.
     */
    private JSONObject jsonObject;
    private int merchantType;
    private String businessLicenseOcrPath;
    /**
     * Chooses the button label, whether saved switch values are reloaded, and which success or
     * failure screen is shown.
     */
    private boolean isSmallMicro;

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_info;
    }

    @Override
    protected void initWidget() {
        // Extras are read first because the presenter, the list setup and the backfill below
        // depend on them. Missing extras fall back to type 0, false flags and null strings.
        if (getIntent() != null) {
            merchantType = getIntent().getIntExtra("merchant_type", 0);
            orderNO = getIntent().getStringExtra("orderNo");
            mNewCommercial = getIntent().getBooleanExtra("NEW_COMMERCIAL", false);
            isSmallMicro = getIntent().getBooleanExtra("IS_SMALL_MICRO", false);
            businessLicenseOcrPath = getIntent().getStringExtra("businessLicenseOcrPath");
        }
        // The activity is both the context and the callback, so submit results arrive in
        // onSuccess, onError and onResponseError.
        mSubmintPresenter = new SettleCompanyPresenter(this, this);

        mIvBack = (LinearLayout) findViewById(R.id.ll_image_left);
        mTvTitle = (TextView) findViewById(R.id.view_text_title);
        mTvTitle.setText(getString(R.string.cost_rate_info));
        mTvRight = (TextView) findViewById(R.id.view_text_right);
        mTvRight.setVisibility(View.GONE);
        // initListView creates mAdapter, so it must run before initListener attaches listeners to
        // it.
        initListView();
        initListener();
        // 非新进件时用已保存的信息回填
        if (!mNewCommercial) {
            autoNextActivity();
        }
    }

    /**
     * 设置封顶金额输入项
     **/
    private void initTopMoney() {
        // Both capping rows share a 150 dp input width, converted to pixels for this screen's
        // density.
        int inputWidth = AppUpdateUtils.dip2px(150, mContext);
        itemModel =
            new MerchantsItemModel("inputCostMoney", 2, ItemModelInputPattern.NUMBER,
                mContext.getString(R.string.card_capping), inputWidth, ItemModelInputOrientation.RIGHT, 1, 4, 1);
        // The amount is sent under the key capAmt, since checkInfo uses a row's first interface
        // field as its JSON key.
        itemModel.setInterfaceFields(Arrays.asList("capAmt"));
        // Default of 20, the same value initData later writes again for this row.
        itemModel.setInputContent("20");
        itemModel.setDefaultHint(
            "请输入" + Constants.INPUT_COST_MONEY_DEFAULT_MIN + "~" + Constants.INPUT_COST_MONEY_DEFAULT_MAX);
        // D0
        itemModelD0 =
            new MerchantsItemModel("inputD0TopMoney", 2, ItemModelInputPattern.NUMBER,
                mContext.getString(R.string.d0_top_money), inputWidth, ItemModelInputOrientation.RIGHT, 1, 4, 1);
        // The D0 capping amount is sent under dZeroCapAmt.
        itemModelD0.setInterfaceFields(Arrays.asList("dZeroCapAmt"));
        itemModelD0.setInputContent("20");
        itemModelD0.setDefaultHint(
            "请输入" + Constants.INPUT_D0_TOP_MONEY_DEFAULT_MIN + "~" + Constants.INPUT_D0_TOP_MONEY_DEFAULT_MAX);
    }

    private void initListView() {
        mListView = (RecyclerView) findViewById(R.id.listview);
        // Each DataModelUtils instance supplies its own list. Both lists are kept as fields so
        // rows can be put back in on later rebuilds.
        baseList = new DataModelUtils(this).getCostRateInfoBaseList();
        d0List = new DataModelUtils(this).getCostRateInfoD0List();
        // The capping rows must exist before updateListView runs, because it may insert them.
        initTopMoney();
        // With the starting flags (D0 on, both cappings off), list becomes baseList followed by
        // d0List, with no capping rows.
        updateListView(d0WhetherOpen, debitCardCapping, d0debitCardCapping);
        // 所有商户默认D0,且不能关闭
        DataModelUtils.getItemModel(baseList, "whetherOpen").setSwitchUsable(false);
        mListView.setLayoutManager(new MerchantsLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter and the divider hold on to this list reference, which is why updateListView
        // changes list rather than replacing it.
        mAdapter = new MerchantsEntryAdapter(list);
        mListView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mListView.addItemDecoration(new RecycleViewDivider(list));
        // Hints, then default values, then the button label are applied to the rows now in list.
        // Later rebuilds reuse the same row objects, so they keep these values, and the capping
        // rows carry their own hint and value from initTopMoney.
        initDefaultHint();
        initData();
        updateBtnText();
    }


    /* *
     * 更新
     * */
    private void updateListView(boolean mD0WhetherOpen, boolean mDebitCardCapping, boolean mD0DebitCardCapping) {
        // Each rebuild starts empty, but baseList and d0List keep their rows between calls, so
        // edits made to those rows persist.
        list.clear();
        if (mD0WhetherOpen) {
            //D0开启
            if (mDebitCardCapping) {
                // The contains check stops the row from being inserted twice when the switch state
                // has not changed. Index 3 makes it the fourth base row and needs at least three
                // rows already in baseList.
                if (!baseList.contains(itemModel)) {
                    baseList.add(3, itemModel);
                }
            } else {
                if (baseList.contains(itemModel)) {
                    baseList.remove(itemModel);
                }
            }
            // Example: D0 on, debit capping on and D0 capping off give the base rows with the
            // capping row at position 3, then the D0 rows without their capping row.
            list.addAll(baseList);
            if (mD0DebitCardCapping) {
                if (!d0List.contains(itemModelD0)) {
                    // Index 2 makes the D0 capping row the third row of the D0 group.
                    d0List.add(2, itemModelD0);
                }
            } else {
                if (d0List.contains(itemModelD0)) {
                    d0List.remove(itemModelD0);
                }
            }
            list.addAll(d0List);
        } else {
            //D0未开启
            if (mDebitCardCapping) {
                if (!baseList.contains(itemModel)) {
                    baseList.add(3, itemModel);
                }
            } else {
                if (baseList.contains(itemModel)) {
                    baseList.remove(itemModel);
                }
            }
            list.addAll(baseList);
            // Without D0, the D0 rows are left out entirely and a button row from addBtnText ends
            // the list. A new button object is created on every rebuild.
            list.add(addBtnText());
        }
    }

    private void updateBtnText() {
        // Finds the button row in the current list by its item key "Button" and sets its label
        // according to isSmallMicro.
        MerchantsItemModel itemModel = DataModelUtils.getItemModel(list, "Button");
        if (isSmallMicro) {
            itemModel.setLeftLable(getString(R.string.merchant_confirm));
        } else {
            itemModel.setLeftLable(getString(R.string.action_next));
        }
        // Only the button row is refreshed, and updateView finds it again by its key.
        updateView(true);
    }

    /**
     * Item type 13 is the button type that the child click listener treats as submit.
     */
    private MerchantsItemModel addBtnText() {
        return isSmallMicro ? new MerchantsItemModel("Button", 13,
            mContext.getString(R.string.merchant_confirm), true, 0)
            : new MerchantsItemModel("Button", 13,
                mContext.getString(R.string.action_next), true, 0);
    }

    private void initData() {
        if (list != null) {
            for (MerchantsItemModel model : list) {
                // Type 1 rows always get 0.38. Type 2 rows get a value chosen by item key, with
                // 0.38 for any key not listed. Rows of other types keep their content, and
                // existing entries of types 1 and 2 are overwritten.
                switch (model.getItemType()) {
                    case 1:
                        model.setInputContent("0.38");
                        break;
                    case 2:

                        if (model.getItem().equals("inputCostRate")) {
                            model.setInputContent("0.5");
                        } else if (model.getItem().equals("inputCreditCardCostRate")) {
                            model.setInputContent("0.6");
                        } else if (model.getItem().equals("inputD0DebitCardCostRate")) {
                            model.setInputContent("0.55");
                        } else if (model.getItem().equals("inputD0CreditCardCostRate")) {
                            model.setInputContent("0.6");
                        } else if (model.getItem().equals("inputCostMoney")) {
                            model.setInputContent("20");
                        } else if (model.getItem().equals("inputD0TopMoney")) {
                            model.setInputContent("20");
                        } else {
                            model.setInputContent("0.38");
                        }
                        break;
                }
            }
            // A full refresh, since many rows may have changed.
            updateView(false);
        }
    }

    private void initDefaultHint() {
        if (list != null) {
            for (MerchantsItemModel model : list) {
                // Only type 2 rows get a range hint, built from the Constants min and max for
                // their key. Type 2 rows with other keys keep their existing hint.
                switch (model.getItemType()) {
                    case 2:
                        if (model.getItem().equals("inputCostRate")) {
                            model.setDefaultHint("请输入" + Constants.INPUT_COST_RATE_DEFAULT_MIN + "~" + Constants.INPUT_COST_RATE_DEFAULT_MAX);
                        } else if (model.getItem().equals("inputCreditCardCostRate")) {
                            model.setDefaultHint("请输入" + Constants.INPUT_CREDIT_CARD_COST_RATE_DEFAULT_MIN + "~" + Constants.INPUT_CREDIT_CARD_COST_RATE_DEFAULT_MAX);
                        } else if (model.getItem().equals("inputD0DebitCardCostRate")) {
                            model.setDefaultHint("请输入" + Constants.INPUT_D0_DEBIT_CARD_COST_RATE_DEFAULT_MIN + "~" + Constants.INPUT_D0_DEBIT_CARD_COST_RATE_DEFAULT_MAX);
                        } else if (model.getItem().equals("inputD0CreditCardCostRate")) {
                            model.setDefaultHint("请输入" + Constants.INPUT_D0_CREDIT_CARD_COST_RATE_DEFAULT_MIN + "~" + Constants.INPUT_D0_CREDIT_CARD_COST_RATE_DEFAULT_MAX);
                        } else if (model.getItem().equals("inputQrCodeWeChatRate") || model.getItem().equals("inputQrCodeAliPayRate") || model.getItem().equals("inputD0QrCodeWeChatRate") || model.getItem().equals("inputD0QrCodeAliPayRate") ||
                            model.getItem().equals("inputQrCodeUnionPayRate") || model.getItem().equals("inputD0QrCodeUnionPayRate") || model.getItem().equals("inputCloudPayCostRate") || model.getItem().equals("inputDribletBothCostRate") || model.getItem().equals("inputD0CloudPayCostRate") || model.getItem().equals("inputD0DribletBothCostRate")) {
                            // The ten keys listed share one range, the same group that checkInfo
                            // checks against these constants.
                            model.setDefaultHint("请输入" + Constants.INPUT_QR_CODE_TYPE_RATE_DEFAULT_MIN + "~" + Constants.INPUT_QR_CODE_TYPE_RATE_DEFAULT_MAX);
                        }
                        break;
                }
            }
        }
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        // A switch change updates one of the three flags, then rebuilds the list and redraws it
        // fully, since rows may have been inserted or removed.
        mAdapter.setOnItemCheckedListener((tag, isChecked) -> {
            if (tag.equals("whetherOpen")) {
                // The D0 switch is forced on whatever isChecked says, and its radio code is reset
                // to "1", so D0 cannot be turned off from this screen.
                d0WhetherOpen = true;
                DataModelUtils.getItemModel(baseList, "whetherOpen").setRadioCode(d0WhetherOpen ? "1" : "0");
            } else if (tag.equals("debitCardCapping")) {
                debitCardCapping = isChecked;
            } else if (tag.equals("d0debitCardCapping")) {
                d0debitCardCapping = isChecked;
            }
            KeyBoardUtils.hideSoftKeyboard(this);
            updateListView(d0WhetherOpen, debitCardCapping, d0debitCardCapping);

            updateView(false);
        });


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions at or past the list size are ignored, which guards against a position from
            // before the list shrank.
            if (position < list.size()) {
                currentInfomodel = list.get(position);
                switch (currentInfomodel.getItemType()) {
                    // Only the button row (type 13) acts on a click; other child clicks just
                    // record the row.
                    case 13:
                        submit();
                        break;
                }
            }
        });
    }

    private void submit() {
        // 判断信息完善
        if (checkInfo(true)) {
            // checkInfo has just rebuilt jsonObject, so the order number goes into the new body.
            jsonObject.put("orderNo", orderNO);
            L.d("提交数据：" + jsonObject.toJSONString());
            // The small micro flag is saved to shared preferences before the request is sent.
            SPUtils.put(this, "smallMicro", isSmallMicro);
            // The presenter reports back through onSuccess, onError or onResponseError, and each
            // of these dismisses the dialog.
            mSubmintPresenter.submitSettleCompany(4, jsonObject);
        }
    }


    private void updateView(boolean oneItem) {
        // RecyclerView throws if the adapter is notified while layout is being computed. The
        // update is also skipped while the list scrolls, and a skipped update is not retried.
        if (mListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mListView.isComputingLayout()) {
            if (oneItem) {

                // With oneItem set, only the button row's position is refreshed.
                int position = DataModelUtils.getItemPosition(list, "Button");
                mAdapter.notifyItemChanged(position);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 判断输入信息是否完善
     */
    private boolean checkInfo(boolean isToastError) {
        // A new body is made on every call, so a failed check leaves in it only the rows before
        // the one that failed.
        jsonObject = new JSONObject();
        if (list != null) {
            // Rows are checked in list order, and the first failure shows a toast and returns
            // false. Types other than 1, 6 and 2, such as the button, add nothing to the body.
            for (MerchantsItemModel model : list) {

                switch (model.getItemType()) {
                    case 1:
                        if (TextUtils.isEmpty(model.getInputContent()) && isToastError) {
                            T.showNormalShort(mContext, model.getLeftLable() + "不能为空！");
                            return false;
                        }
                        // Values are stored as strings under the row's first interface field.
                        jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());
                        break;
                    case 6:
                        if (TextUtils.isEmpty(model.getRadioCode()) && isToastError) {
                            T.showNormalShort(mContext, model.getLeftLable() + "不能为空！");
                            return false;
                        }
                        // Type 6 rows send their radio code instead of input text.
                        jsonObject.put(model.getInterfaceFields().get(0), model.getRadioCode());
                        break;
                    case 2:
                        if (TextUtils.isEmpty(model.getInputContent()) && isToastError) {
                            T.showNormalShort(mContext, model.getLeftLable() + "不能为空！");
                            return false;
                        }
                        // Length is checked before format, so an entry that is too short gets the
                        // length message.
                        if (model.getInputContent().length() < model.getMinLength() && isToastError) {
                            T.showNormalShort(mContext, model.getLeftLable() + "最少长度为" + model.getMinLength() + "位");
                            return false;
                        }
                        // The format check runs before parseDouble, so invalid text is reported to
                        // the user instead of being parsed.
                        if (!RxRegTool.checkPlusDecimals(model.getInputContent()) && isToastError) {
                            T.showNormalShort(mContext, model.getLeftLable() + "格式有误!");
                            return false;
                        }
                        // Every type 2 row is parsed, capping amounts included, and all go through
                        // the same range chain.
                        Double rate = Double.parseDouble(model.getInputContent());
                        // Each key has its own Constants min and max, and both ends are allowed.
                        // Keys not in the chain skip the range check but are still sent. Example:
                        // the default 0.6 on inputCreditCardCostRate passes if it lies within its
                        // pair and is then sent as "0.6".
                        if (model.getItem().equals("inputCostRate")) {
                            if ((rate < Constants.INPUT_COST_RATE_DEFAULT_MIN || rate > Constants.INPUT_COST_RATE_DEFAULT_MAX) && isToastError) {

                                T.showNormalShort(mContext, model.getLeftLable() + "的范围应为" + Constants.INPUT_COST_RATE_DEFAULT_MIN + "-" + Constants.INPUT_COST_RATE_DEFAULT_MAX);
                                return false;
                            }
                        } else if (model.getItem().equals("inputCreditCardCostRate")) {
                            if ((rate < Constants.INPUT_CREDIT_CARD_COST_RATE_DEFAULT_MIN || rate > Constants.INPUT_CREDIT_CARD_COST_RATE_DEFAULT_MAX) && isToastError) {
                                T.showNormalShort(mContext, model.getLeftLable() + "的范围应为" + Constants.INPUT_CREDIT_CARD_COST_RATE_DEFAULT_MIN + "-" + Constants.INPUT_CREDIT_CARD_COST_RATE_DEFAULT_MAX);
                                return false;
                            }
                        } else if (model.getItem().equals("inputD0DebitCardCostRate")) {
                            if ((rate < Constants.INPUT_D0_DEBIT_CARD_COST_RATE_DEFAULT_MIN || rate > Constants.INPUT_D0_DEBIT_CARD_COST_RATE_DEFAULT_MAX) && isToastError) {
                                T.showNormalShort(mContext, model.getLeftLable() + "的范围应为" + Constants.INPUT_D0_DEBIT_CARD_COST_RATE_DEFAULT_MIN + "-" + Constants.INPUT_D0_DEBIT_CARD_COST_RATE_DEFAULT_MAX);
                                return false;
                            }
                        } else if (model.getItem().equals("inputD0CreditCardCostRate")) {
                            if ((rate < Constants.INPUT_D0_CREDIT_CARD_COST_RATE_DEFAULT_MIN || rate > Constants.INPUT_D0_CREDIT_CARD_COST_RATE_DEFAULT_MAX) && isToastError) {

                                T.showNormalShort(mContext, model.getLeftLable() + "的范围应为" + Constants.INPUT_D0_CREDIT_CARD_COST_RATE_DEFAULT_MIN + "-" + Constants.INPUT_D0_CREDIT_CARD_COST_RATE_DEFAULT_MAX);
                                return false;
                            }
                        } else if (model.getItem().equals("inputQrCodeWeChatRate") || model.getItem().equals("inputQrCodeAliPayRate") || model.getItem().equals("inputD0QrCodeWeChatRate") || model.getItem().equals("inputD0QrCodeAliPayRate") ||
                            model.getItem().equals("inputQrCodeUnionPayRate") || model.getItem().equals("inputD0QrCodeUnionPayRate") || model.getItem().equals("inputCloudPayCostRate") || model.getItem().equals("inputDribletBothCostRate") || model.getItem().equals("inputD0CloudPayCostRate") || model.getItem().equals("inputD0DribletBothCostRate")) { //二维码
                            if ((rate < Constants.INPUT_QR_CODE_TYPE_RATE_DEFAULT_MIN || rate > Constants.INPUT_QR_CODE_TYPE_RATE_DEFAULT_MAX) && isToastError) {

                                T.showNormalShort(mContext, model.getLeftLable() + "的范围应为" + Constants.INPUT_QR_CODE_TYPE_RATE_DEFAULT_MIN + "-" + Constants.INPUT_QR_CODE_TYPE_RATE_DEFAULT_MAX);
                                return false;
                            }
                        } else if (model.getItem().equals("inputCostMoney")) {
                            if ((rate < Constants.INPUT_COST_MONEY_DEFAULT_MIN || rate > Constants.INPUT_COST_MONEY_DEFAULT_MAX) && isToastError) {
                                T.showNormalShort(mContext, model.getLeftLable() + "的范围应为" + Constants.INPUT_COST_MONEY_DEFAULT_MIN + "-" + Constants.INPUT_COST_MONEY_DEFAULT_MAX);
                                return false;
                            }
                        } else if (model.getItem().equals("inputD0TopMoney")) {
                            if ((rate < Constants.INPUT_D0_TOP_MONEY_DEFAULT_MIN || rate > Constants.INPUT_D0_TOP_MONEY_DEFAULT_MAX) && isToastError) {
                                T.showNormalShort(mContext, model.getLeftLable() + "的范围应为" + Constants.INPUT_D0_TOP_MONEY_DEFAULT_MIN + "-" + Constants.INPUT_D0_TOP_MONEY_DEFAULT_MAX);
                                return false;
                            }
                        }
                        // The text as typed is stored, not the parsed number.
                        jsonObject.put(model.getInterfaceFields().get(0), model.getInputContent());

                        break;


                }

            }
        }


        // Reached only when every row has passed.
        return true;
    }


    /**
     * 点击事件
     **/
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the back button is registered with this listener; it closes the screen.
        if (i == R.id.ll_image_left) {
            finish();
        }
    }

    private void autoData() {
        // Saved switch states, where "1" means on, are reloaded only for merchants that are not
        // small micro. Small micro merchants keep D0 on and both cappings off.
        if (!isSmallMicro) {
            d0WhetherOpen = new DataModelUtils(mContext).getD0WhetherOpen().equals("1");
            debitCardCapping = new DataModelUtils(mContext).getDebitCardCappingOpen().equals("1");
            d0debitCardCapping = new DataModelUtils(mContext).getD0DebitCardCappingOpen().equals("1");
        }
        // The rebuild applies the loaded flags. If D0 was saved as off, the list ends with a new
        // button row instead of the D0 group.
        updateListView(d0WhetherOpen, debitCardCapping, d0debitCardCapping);
        // Sets the D0 row's radio code to match the flag, "1" or "0".
        DataModelUtils.getItemModel(baseList, "whetherOpen").setRadioCode(d0WhetherOpen ? "1" : "0");
    }

    private void autoNextActivity() {
        // Both merchant types take the same path.
        if (merchantType == 2) {
            autoData();
        } else {
            autoData();
        }
        // Hints and defaults are applied again to the rebuilt list, which overwrites earlier
        // values, and the button label is set again.
        initDefaultHint();
        initData();
        updateBtnText();
        if (!isSmallMicro) {
            // Runs after initData, so any values it writes into the rows are not replaced by the
            // defaults. Small micro merchants keep the defaults.
            new DataModelUtils(mContext).getResponseInfoList(4, list);
        }
        updateView(false);
    }

    private void startNextPage() {
        // Passes the order number, the new-merchant flag, the OCR path and the small micro flag on
        // to the qualification step. This activity stays on the back stack.
        Intent intent = new Intent(this, QualificationInfoActivity.class);
        intent.putExtra("orderNo", orderNO);
        intent.putExtra("NEW_COMMERCIAL", mNewCommercial);
        intent.putExtra("businessLicenseOcrPath", businessLicenseOcrPath);
        intent.putExtra("IS_SMALL_MICRO", isSmallMicro);
        startActivity(intent);
    }

    /**
     * 提交信息成功
     */
    @Override
    public void onSuccess(String response) {
        DialogUtil.dismiss();
        // Small micro merchants go straight to a success result page built from the response;
        // others continue to the qualification step.
        if (isSmallMicro) {
            startNextPage(true, response);
        } else {
            startNextPage();
        }
    }

    /**
     * 针对小微普通 直接用提交结果界面显示提交成功
     */
    private void startNextPage(boolean isSuccess, String response) {
        // Builds the result that SubmitResultActivity shows. On success the response is parsed as
        // JSON for the merchant id; on failure the text is shown as the result content.
        Intent i = new Intent(this, SubmitResultActivity.class);
        MerchantResultBean bean = new MerchantResultBean();
        if (isSuccess) {
            bean.setSuccess(true);
            bean.setResultTitle("提交成功");
            if (isSmallMicro) {
                bean.setTitle("提交成功");
                bean.setResultContent("小微普通商户注册成功!您可绑定终端后进行业务交易");
            } else {
                bean.setTitle("预开通,审核中");
                bean.setResultContent("提交成功,工商库校验通过,人工审核中,系统为您预开通,您可先绑定终端后进行业务交易!");
            }
            bean.setBtnTitle("确定");
            // This local jsonObject hides the request-body field. If parseObject returns null, as
            // fastjson does for an empty response, the merchant id stays unset.
            JSONObject jsonObject = JSONObject.parseObject(response);
            if (jsonObject != null) {
                bean.setMercId(jsonObject.getString("mercId"));
                L.i(jsonObject.getString("mercId"));
            }
        } else {
            bean.setTitle("提交失败");
            bean.setResultTitle(getString(R.string.bind_terminal_fail));
            bean.setResultContent(response);
            bean.setSuccess(false);
        }
        // The bean is passed as an intent extra, so putExtra needs it to be serializable or
        // parcelable.
        i.putExtra("MERCHANT_RESULT", bean);
        startActivity(i);
    }

    /**
     * 成本费率信息提交结果
     */
    @Override
    public void onError(String error) {
        DialogUtil.dismiss();
        // Small micro merchants see a failure result page with the error text; others get only a
        // toast and stay on this screen.
        if (isSmallMicro) {
            startNextPage(false, error);
        } else {
            T.showNormalShort(mContext, error);
        }
    }

    @Override
    public void onResponseError(String error) {
        DialogUtil.dismiss();
        // Always shows a toast, whatever the merchant type.
        T.showNormalShort(mContext, error);
    }
}
