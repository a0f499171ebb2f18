/*
 * Builds the home screen: a grid of feature entries with a header and a footer, and a header that
 * is rebuilt whenever fresh data arrives. The grid items come from two parallel resource arrays,
 * and a click on an item opens either the web view with a TYPE string or a native screen. The
 * header holds a three-card pager of summary figures, a scrolling message line and an unread
 * marker; the footer holds an auto-playing banner of two local images. On every resume two
 * requests run side by side, one for the card figures and one for the latest message, and each
 * successful response stores its values in fields and then removes and re-inflates the header. A
 * session-expired or malformed response clears the secure preferences, closes all activities and
 * opens the login screen.
 */
package pellevik.svnt.com.agents.ui.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.GridViewAdapter;
import pellevik.svnt.com.agents.adapter.HomePageGridAdapter;
import pellevik.svnt.com.agents.base.BaseFragment;
import pellevik.svnt.com.agents.bean.Home;
import pellevik.svnt.com.agents.bean.ItemModel;
import pellevik.svnt.com.agents.bean.SystemMessage;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.rxdialog.ActivityWebView;
import pellevik.svnt.com.agents.ui.CertificationInfoActivity;
import pellevik.svnt.com.agents.ui.DeviceFeeSettingActivity;
import pellevik.svnt.com.agents.ui.HomeMoreActivity;
import pellevik.svnt.com.agents.ui.LoginActivity;
import pellevik.svnt.com.agents.ui.MessageActivity;
import pellevik.svnt.com.agents.ui.TerminalBindingActivity;
import pellevik.svnt.com.agents.utils.CardTransformer;
import pellevik.svnt.com.agents.utils.Constants;
import pellevik.svnt.com.agents.utils.GlideImageLoader;
import pellevik.svnt.com.agents.utils.jpush.TagAliasOperatorHelper;
import pellevik.svnt.com.agents.widget.BannerViewPager;
import pellevik.svnt.com.agents.widget.GridViewWithHeaderAndFooter;
import pellevik.svnt.com.agents.widget.MarqueeTextView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.utils.CoreUtils;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.SecuritySharedPreference;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import okhttp.svnt.com.okhttputils.OkHttpUtils;
import okhttp.svnt.com.okhttputils.RequestAPI;
import okhttp.svnt.com.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * +----------------------------------------------------------------------
 * | 功能描述:首页左侧区域
 * +----------------------------------------------------------------------
 */


public class HomeLeftFragment extends BaseFragment {
    //GridView相关
    private GridViewWithHeaderAndFooter mGridView;
    //需要的相关变量
    private View mHeaderView, mFooterView;
    /**
     * Compared as a string against "0" in initHeaderView, so the unread marker stays hidden until
     * the message request reports another count.
     */
    private String mMessageNum = "0";
    /**
     * Set only by a successful message response; before that the marquee text and the
     * MessageActivity extra are null.
     */
    private String mMessage, mMessageType;
    private HomePageGridAdapter mAdapter;
    private ArrayList<ItemModel> gridData;
    private BannerViewPager bannerViewPager; //广告轮播
    private MarqueeTextView textView;
    //实例化
    private ViewPager mViewPagerHead;
    /**
     * Reassigned every time the card adapter instantiates a page, so these hold the views of the
     * last card built, not those of any fixed position.
     */
    private RelativeLayout mLayoutItemHead;
    private TextView mTextItemTop, mTextItemCenter, mTextItemBottom;
    private Button mButtonText;//卡片按钮

    /**
     * Read by the card adapter when it builds each page; an empty value is replaced there with
     * "0.00" or "0", and that default is written back into the field.
     */
    private String mCenterMargin,mCenterTrade,mCenterDevice,mBottomMargin,mBottomTrade,mBottomDevice;

    /**
     * One adapter instance is kept for the fragment's life and attached to each newly inflated
     * header pager.
     */
    private ViewPagerCardHeadAdapter mViewPagerCardHeadAdapter;
    private List<String> list = new ArrayList<>();
    private List<Integer> listUrl = new ArrayList<>();//广告位列表
    /**
     * Raw list of drawable resource ids handed to the footer banner.
     */
    private List footerImages;//广告位列表
    private Context context;
    private GridViewAdapter adapter;
    private TextView toDay,yesterday,transaction,unActivation;
    private LinearLayout linearToDay,linearTransaction;
    private Home home;

    @Override
    protected void init(View view) {
        initWidget();
    }


    @SuppressLint("CheckResult")
    private void initWidget() {

        // Cached so click listeners and the response callbacks can start activities with it later.
        context = getContext();
        initView();
        gridData = new ArrayList<ItemModel>();
        // getGridInfo builds a new list itself and also assigns the field, so the list created on
        // the line above is discarded.
        gridData = getGridInfo();
        mAdapter = new HomePageGridAdapter(context, gridData);
        // initView has already added the header and footer by this point, so they are in place
        // when the adapter is attached.
        mGridView.setAdapter(mAdapter);

        initListener();

    }

    private void initView() {
        // Must exist before initHeaderView runs, because the header pager is given this adapter.
        mViewPagerCardHeadAdapter = new ViewPagerCardHeadAdapter();

        mGridView = rootView.findViewById(R.id.grid_view);
        // mGridView has to be looked up first, since both header and footer setup call add on it.
        initHeaderView();
        initFooterView();
    }

    private void initListener() {

        // Positions follow the order of R.array.home_page; reordering that array changes which
        // action each cell triggers. Cases 0 and 1 require Constants.isFIRSTAGENTS and otherwise
        // show a toast and return without starting anything.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The web view is the default target; cases 6, 7, 9 and 10 replace it with a
                // native activity, and any position outside 0 to 10 starts the web view with no
                // TYPE.
                Intent intent = new Intent(getContext(), ActivityWebView.class);
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        if(!Constants.isFIRSTAGENTS){
                            T.showNormalShort(getContext(),"您暂无权限操作");
                            return;
                        }
                        bundle.putString("TYPE", "机具订购");
                        break;
                    case 1:
                        if(!Constants.isFIRSTAGENTS){
                            T.showNormalShort(getContext(),"您暂无权限操作");
                            return;
                        }
                        bundle.putString("TYPE", "订购查询");
                        break;
                    case 2:
                        bundle.putString("TYPE", "交易查询");
                        break;
                    case 3:
                        bundle.putString("TYPE", "机构管理");
                        break;
                    case 4:
                        bundle.putString("TYPE", "机具划拨");
                        break;
                    case 5:
                        bundle.putString("TYPE", "划拨查询");
                        break;
                    case 6:
                        intent = new Intent(context, DeviceFeeSettingActivity.class);
                        break;
                    case 7:
                        intent = new Intent(context, CertificationInfoActivity.class);
                        intent.putExtra("NEW_COMMERCIAL",true);
                        break;
                    case 8:
                        bundle.putString("TYPE", "商户管理");
                        break;
                    case 9:
                        intent = new Intent(context, TerminalBindingActivity.class);
                        break;
                    case 10:
                        intent = new Intent(context, HomeMoreActivity.class);
                        break;
                }

                // For replaced intents the bundle is empty, so the NEW_COMMERCIAL extra from case
                // 7 is the only extra they carry.
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    private void setHomeData() {

        // Both requests are sent at once; each one rebuilds the header on success, so the header
        // shows both results only after both have arrived.
        getHomeNewData((Activity) getContext());
        getHomeMessageData((Activity) getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("OnResume.........");
        // Running the fetch on every resume refreshes the cards and message after returning from
        // any other screen.
        setHomeData();

        //极光推送设置标签和别名
        TagAliasOperatorHelper.getInstance().checkJpushAlias(getActivity());

    }


    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_left, null);
    }


    /**
     * Builds the same web view intent as the grid cases, with the given TYPE.
     */
    private void startWebView(String type) {
        Intent intent = new Intent(getContext(), ActivityWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("TYPE",type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @SuppressLint("CheckResult")
    private void initHeaderView() {
        // A new header is inflated on each call, so a rebuild must first remove the old header
        // from the grid, as both response handlers do, or a second header is added.
        mHeaderView = mInflater.inflate(R.layout.fragment_home_left_head, null);

        mViewPagerHead = mHeaderView.findViewById(R.id.view_pager_card);
        mViewPagerHead.setAdapter(mViewPagerCardHeadAdapter);
        // With three pages and a limit of 3, every card stays alive; together with unclipped
        // children this lets the neighbouring cards show beside the current one under
        // CardTransformer.
        mViewPagerHead.setOffscreenPageLimit(3);
        mViewPagerHead.setPageMargin(30);
        mViewPagerHead.setClipChildren(false);
        //设置放大动画
        mViewPagerHead.setPageTransformer(true, new CardTransformer());


        mHeaderView.findViewById(R.id.home_right_message).setOnClickListener(v ->{
                Intent intent = new Intent(context, MessageActivity.class);
                intent.putExtra("message","1");
                context.startActivity(intent);
        });
        //消息跑马灯
        textView =  mHeaderView.findViewById(R.id.tv_system_message);
        // The text is read only when the header is inflated, so a new mMessage shows only after
        // the header is rebuilt.
        textView.setText(mMessage);
        textView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MessageActivity.class);
            // The lambda reads mMessageType when clicked, so it sends whatever value the field
            // holds at that moment.
            intent.putExtra("message",mMessageType);
            context.startActivity(intent);
        });
        // Any count other than the exact string "0" shows the marker; only the zero branch also
        // hides tv_unReadMessage, while the other branch leaves it as the layout sets it.
        if(!mMessageNum.equals("0")){
            mHeaderView.findViewById(R.id.iv_unReadMessage).setVisibility(View.VISIBLE);
        }else {
            mHeaderView.findViewById(R.id.iv_unReadMessage).setVisibility(View.GONE);
            mHeaderView.findViewById(R.id.tv_unReadMessage).setVisibility(View.GONE);
        }

        mGridView.addHeaderView(mHeaderView);

    }


    private void initFooterView() {
        // A new banner is set up once per fragment view; it switches images every 2500 ms with the
        // depth-page animation.
        mFooterView = mInflater.inflate(R.layout.fragment_home_left_footer, null);
        footerImages = new ArrayList<>();
        footerImages.add(R.drawable.banner);
        footerImages.add(R.drawable.banner01);


        Banner banner =  mFooterView.findViewById(R.id.banner);
        banner.setBannerStyle(4);
        banner.setImageLoader(new GlideImageLoader());

        banner.setImages(footerImages);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(6);
        banner.start();

        mGridView.addFooterView(mFooterView);
    }

    private ArrayList<ItemModel> getGridInfo() {
        gridData = new ArrayList<ItemModel>();
        ItemModel itemModelInfo;
        String[] catagaryArray = getResources().getStringArray(R.array.home_page);
        // Icons are matched to names by index; if home_drawable has fewer entries, getResourceId
        // returns icon_device_home for the extra names. For example, 11 names and 10 icons give
        // index 10 the default icon.
        TypedArray icons = getResources().obtainTypedArray(R.array.home_drawable);
        for (int i = 0; i < catagaryArray.length; i++) {
            itemModelInfo = new ItemModel();
            String name = catagaryArray[i];
            int img = icons.getResourceId(i, R.drawable.icon_device_home);
            itemModelInfo.setmImage(img);
            itemModelInfo.setmText(name);
            gridData.add(itemModelInfo);
        }
        // The TypedArray is recycled once all ids are read and must not be used after this.
        icons.recycle();
        return gridData;
    }


    /**
     * Posts service apiMyService with operType homePage. A body equal to the expired-session
     * string forces re-login, and a missing data object or sf field forces re-login with a server
     * error message. An sf of success fills home from the inner data, or an empty Home when that
     * is null, while any other sf shows showMsg and also uses an empty Home.
     */
    private void getHomeNewData(Activity context) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "homePage");
        OkHttpUtils.post().url(RequestAPI.getAbsoluteUrl()).cusParams(jsonObject).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                T.showNormalShort(context, "服务器无响应,请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonobject;
                if (response == null) {
                    return;
                }
                L.e(response);
                // Exact string comparison: the same content with different spacing or key order
                // falls through to normal parsing.
                if (response.equals("{\"data\":\"DP-00902\"}")) {
                    relogged(context);
                } else {
                    jsonobject = JSONObject.parseObject(response).getJSONObject("data");


                    if (jsonobject == null || jsonobject.getString("sf") == null) {
                        relogged(context, "服务器异常,请稍后再试");
                        return;
                    } else if (jsonobject.getString("sf").equals("success")) {
                        JSONObject object = jsonobject.getJSONObject("data");
                        LogUtil.d("s:  "+object);
                        if(object==null){
                            home = new Home();
                        }else {
                            home = JSON.parseObject(object.toJSONString(), Home.class);
                        }

                        LogUtil.d("Home:" + home.toString());
                    } else {
                        T.showNormalShort(context, jsonobject.getString("showMsg"));
                        home = new Home();
                    }
                    LogUtil.d("HHH: " + home.getDyjyje());

                    // Maps the response onto the three cards: trade uses mCenterTrade and
                    // mBottomTrade, profit uses mCenterMargin and mBottomMargin, and devices uses
                    // mCenterDevice and mBottomDevice.
                    mCenterMargin = home.getFrzje();
                    mBottomMargin = home.getZrfrje();
                    mCenterTrade = home.getDyjyje();
                    mBottomTrade = home.getJyje();
                    mCenterDevice = home.getZkzd();
                    mBottomDevice = home.getWjh();

                    // Removing and re-inflating the header makes a new pager whose cards are built
                    // from the fields just set.
                    mGridView.removeHeaderView(mHeaderView);
                    initHeaderView();
                }
            }
        });
    }

    /**
     * Posts operType homePageMsg and follows the same session and sf checks as getHomeNewData, but
     * on a failed sf it only shows showMsg and keeps the previous message fields.
     */
    private void getHomeMessageData(Activity context) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "homePageMsg");
        OkHttpUtils.post().url(RequestAPI.getAbsoluteUrl()).cusParams(jsonObject).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                T.showNormalShort(context, "服务器无响应,请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonobject;
                if (response == null) {
                    return;
                }
                L.e(response);
                if (response.equals("{\"data\":\"DP-00902\"}")) {
                    relogged(context);
                } else {
                    jsonobject = JSONObject.parseObject(response).getJSONObject("data");

                    if (jsonobject == null || jsonobject.getString("sf") == null) {
                        relogged(context, "服务器异常,请稍后再试");
                    } else if (jsonobject.getString("sf").equals("success")) {
                        // The inner data is read as a string and then bound to SystemMessage; a
                        // null result returns early and leaves the header unchanged.
                        SystemMessage message = JSON.parseObject(jsonobject.getString("data"), SystemMessage.class);
                        if (message == null) {
                            return;
                        }

                        LogUtil.d("Message: " + message.getContent());
                        mMessage = message.getContent();
                        mMessageType = message.getType();
                        // A missing count is stored as "0", which hides the unread marker on the
                        // rebuild below.
                        mMessageNum = message.getMsgNum() == null ? "0" : message.getMsgNum();
                        mGridView.removeHeaderView(mHeaderView);
                        initHeaderView();
                    } else {
                        T.showNormalShort(context, jsonobject.getString("showMsg"));
                    }
                }
            }
        });
    }

    /**
     * Clears every entry in the secure preferences, then closes all app activities before starting
     * login from the given context; the overload below differs only in the toast text.
     */
    public void relogged(Context context) {
        T.showNormalShort(context, "您的帐号已失效，请重启登录");

        SecuritySharedPreference.SecurityEditor editor = CoreApplication.securitySharedPreference.edit();
        editor.clear();
        editor.apply();
        CoreUtils.removeAppAllActivity();
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void relogged(Context context, String message) {
        T.showNormalShort(context, message);

        SecuritySharedPreference.SecurityEditor editor = CoreApplication.securitySharedPreference.edit();
        editor.clear();
        editor.apply();
        CoreUtils.removeAppAllActivity();
        context.startActivity(new Intent(context, LoginActivity.class));
    }


    private class ViewPagerCardHeadAdapter extends PagerAdapter {


        @SuppressLint({"HandlerLeak", "SetTextI18n"})
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without a parent and added to the container below, as the pager expects
            // from instantiateItem.
            View mView = LayoutInflater.from(getContext()).inflate(R.layout.item_head_card, null);
            //完成数据填充
            mLayoutItemHead = mView.findViewById(R.id.layout_item_head);
            mTextItemTop = mView.findViewById(R.id.head_text_top);
            mTextItemCenter = mView.findViewById(R.id.head_text_center);
            mTextItemBottom = mView.findViewById(R.id.head_text_bottom);
            switch (position) {
                case 0:
                    mLayoutItemHead.setBackgroundResource(R.drawable.draw_home_head_trade);
                    mTextItemTop.setText("当月累计交易（元）");
                    LogUtil.d("当月累计交易："+mCenterTrade+"  昨日交易："+mBottomTrade);
                    // The defaults are stored back into the fields, so a later rebuild without
                    // fresh data still shows "0.00".
                    if(TextUtils.isEmpty(mCenterTrade)){
                        mCenterTrade = "0.00";
                    }
                    if(TextUtils.isEmpty(mBottomTrade)){
                        mBottomTrade = "0.00";
                    }
                    mTextItemCenter.setText(mCenterTrade);
                    mTextItemBottom.setText("昨日交易 " + mBottomTrade + "元");
                    break;
                case 1:
                    mLayoutItemHead.setBackgroundResource(R.drawable.draw_home_head_margin);
                    mTextItemTop.setText("当月累计分润（元）");
                    if(TextUtils.isEmpty(mCenterMargin)){
                        mCenterMargin = "0.00";
                    }
                    if(TextUtils.isEmpty(mBottomMargin)){
                        mBottomMargin = "0.00";
                    }
                    mTextItemCenter.setText(mCenterMargin);
                    mTextItemBottom.setText("前日分润 "+ mBottomMargin +"元");
                    break;
                case 2:
                    mLayoutItemHead.setBackgroundResource(R.drawable.draw_home_head_device);
                    mTextItemTop.setText("名下终端机具数（台）");
                    if(TextUtils.isEmpty(mCenterDevice)){
                        mCenterDevice = "0";
                    }
                    if(TextUtils.isEmpty(mBottomDevice)){
                        mBottomDevice = "0";
                    }
                    mTextItemCenter.setText(mCenterDevice);
                    mTextItemBottom.setText("未激活终端 "+ mBottomDevice +"台");
                    break;
            }
            // The final position is captured, so each card opens the web view with its own TYPE:
            // trade query, profit query or terminal management.
            mView.setOnClickListener(v -> {
                switch (position) {
                    case 0:
                        Intent intentTrade = new Intent(getContext(), ActivityWebView.class);
                        Bundle bundleTrade = new Bundle();
                        bundleTrade.putString("TYPE", "交易查询");
                        intentTrade.putExtras(bundleTrade);
                        context.startActivity(intentTrade);
                        break;
                    case 1:
                        Intent intentMargin = new Intent(getContext(), ActivityWebView.class);
                        Bundle bundleMargin = new Bundle();
                        bundleMargin.putString("TYPE", "分润查询");
                        intentMargin.putExtras(bundleMargin);
                        context.startActivity(intentMargin);
                        break;
                    case 2:
                        Intent intentDevice = new Intent(getContext(), ActivityWebView.class);
                        Bundle bundleDevice = new Bundle();
                        bundleDevice.putString("TYPE", "终端管理");
                        intentDevice.putExtras(bundleDevice);
                        context.startActivity(intentDevice);
                        break;
                }
            });

            container.addView(mView);
            return mView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // Detaches the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching cases 0 to 2 in instantiateItem and in the click handler.
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }
    }

}
