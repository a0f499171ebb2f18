/*
 * Shows an indexed city list with a located-city header and a search panel, and returns the picked
 * city name as the result. initWidget builds the views, loads city names from a string array,
 * hands them to the adapter, then wires the search box. The header holds one placeholder entry
 * that location callbacks from either the AMap or Baidu provider overwrite in place. When the
 * adapter finishes indexing, the same list is bound to the search fragment and the progress
 * overlay is hidden. Typing shows or hides the search fragment, and back first closes search
 * before leaving.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.CityAdapter;
import pellevik.svnt.com.agents.bean.CityEntity;
import pellevik.svnt.com.agents.presenter.MapLocationPresenter;
import pellevik.svnt.com.agents.presenter.impl.IMapLocationPresenter;
import pellevik.svnt.com.agents.ui.fragment.SearchFragment;
import pellevik.svnt.com.agents.widget.edittext.CancelEditText;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.gartevik.corelib.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

/**
 * 选择城市
 */
public class AddressSelectActivity extends BaseActivity implements View.OnClickListener, IMapLocationPresenter.LocationCallBack {
    /**
     * Full city list from resources, shared by the indexed list and the search fragment.
     */
    private List<CityEntity> mDatas;
    /**
     * Always one entry, renamed by each location callback and by errors.
     */
    private List<CityEntity> gpsCity;
    private IndexableLayout indexableLayout;
    private CityAdapter adapter;
    private CancelEditText mSearchView;
    private SearchFragment mSearchFragment;
    private FrameLayout mProgressBar;
    private IMapLocationPresenter iMapLocationPresenter;
    private LinearLayout mBack;
    private TextView mTvTitle,mTvRight;
    private SimpleHeaderAdapter gpsHeaderAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_address_select;
    }

    @Override
    protected void initWidget() {
        // initDatas must run before initListener, which passes mDatas to the adapter, and initView
        // must create the adapter and search fragment before initListener and initSearch use them.
        initView();
        initDatas();
        initListener();
        initSearch();
    }

    private void initView() {
        mBack = findViewById(R.id.ll_image_left);
        mTvTitle = findViewById(R.id.view_text_title);
        mTvRight = findViewById(R.id.view_text_right);
        mTvRight.setVisibility(View.GONE);
        mBack.setOnClickListener(this);
        mTvTitle.setText(getString(R.string.open_account_city));
        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        indexableLayout = findViewById(R.id.indexableLayout);
        mSearchView = findViewById(R.id.searchview);
        mProgressBar = findViewById(R.id.progress);

        //设置list ,必须
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        //初始化拼音
        Pinyin.init(Pinyin.newConfig()
                .with(CnCityDict.getInstance(this)));

        //设置索引栏比较模式
        indexableLayout.setCompareMode(0);

        //设置adapter ,必须
        adapter = new CityAdapter(this);

        // initGPSCity runs after this because the header adapter is built on top of this adapter.
        indexableLayout.setAdapter(adapter);

        //设置Overlay 效果
        indexableLayout.setOverlayStyle_Center();
        initGPSCity();

    }

    /**
     * 初始化定位城市
     */
    private void initGPSCity() {
        //定位 空数据用 定位中... 代替
        gpsCity = iniyGPSCityDatas();
        // The header is indexed under "*" and titled with the located city, showing the
        // placeholder until a callback arrives.
        gpsHeaderAdapter = new SimpleHeaderAdapter<>(adapter, "*", "定位城市", gpsCity);
        indexableLayout.addHeaderAdapter(gpsHeaderAdapter);
        // This activity is the callback target, so results land in onLocationSuccess,
        // onBDLocationSuccess or onError.
        iMapLocationPresenter = new MapLocationPresenter(mContext, this);
        iMapLocationPresenter.initAMap();
        iMapLocationPresenter.startLocation();
    }

    private List<CityEntity> iniyGPSCityDatas() {
        List<CityEntity> mHeaderDatas = new ArrayList<>();
        CityEntity cityEntity = new CityEntity("定位中...");
        mHeaderDatas.add(cityEntity);
        return mHeaderDatas;
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // Only the name of the existing entry changes, so the header must be told to redraw.
        gpsCity.get(0).setName(aMapLocation.getCity());
        gpsHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBDLocationSuccess(BDLocation bdLocation) {
        gpsCity.get(0).setName(bdLocation.getCity());
        gpsHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        // The error text appears in the header where the city name would be.
        gpsCity.get(0).setName(error);
        gpsHeaderAdapter.notifyDataSetChanged();
    }

    private void initDatas() {
        // Built in a local list and assigned to the field only once it is complete.
        List<CityEntity> mDatas = new ArrayList<>();
        //获取源数据
        List<String> cityStrings = Arrays.asList(getResources().getStringArray(R.array.city_array));
        for (String item : cityStrings) {
            CityEntity cityEntity = new CityEntity();
            cityEntity.setName(item);
            mDatas.add(cityEntity);
        }
        this.mDatas = mDatas;
    }

    private void initListener() {
        // Indexing finishes later; until onFinished runs, the progress overlay stays visible and
        // search has no data.
        adapter.setDatas(mDatas, new IndexableAdapter.IndexCallback<CityEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<CityEntity>> datas) {
                //数据处理完成后回调
                mSearchFragment.bindDatas(mDatas);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                Intent intent = new Intent();
                // The picked name is returned under this key with RESULT_OK; the back button
                // closes with no result set.
                intent.putExtra("MerchantDeviceAddressProvince",entity.getName());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    private void initSearch() {
        // Search starts hidden, so the indexed list shows first.
        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input of only spaces counts as empty: "  " trims to length 0 and hides the
                // panel.
                if (s.toString().trim().length() > 0) {
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .show(mSearchFragment)
                                .commit();
                    }
                } else if (!mSearchFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction()
                            .hide(mSearchFragment)
                            .commit();
                }

                // The query is passed on each change, even when empty or hidden, so the fragment
                // always holds the latest text.
                mSearchFragment.bindQueryText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_left:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With search open, back clears the text and hides search instead of leaving the screen.
        if (!mSearchFragment.isHidden()) {
            mSearchView.setText("");
            getSupportFragmentManager().beginTransaction()
                    .hide(mSearchFragment)
                    .commit();
        } else {
            super.onBackPressed();
        }
    }
}
