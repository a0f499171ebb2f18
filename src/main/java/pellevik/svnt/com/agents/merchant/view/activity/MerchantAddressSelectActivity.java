/*
 * Lets the user pick an address one level at a time (province, then city, then area) and returns
 * the choice to the caller as result extras. The launching intent's action picks one of two flows.
 * The device flow asks the presenter for "area" data and goes three levels deep, while the bank
 * flow asks for "bankArea" data and stops after the city. The get methods only pass a request to
 * the presenter, which holds this activity as its view. The show methods take a list, rebuild the
 * list view and install a click handler that records the choice in the shared result intent and
 * starts the next level. Both flows share the same model lists, name and code fields and extra
 * keys.
 */
package pellevik.svnt.com.agents.merchant.view.activity;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantAddressModel;
import pellevik.svnt.com.agents.merchant.presenter.MerchantAddressPresenter;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerchantAddressPresenter;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.view.adapter.MerchantAddressAdapter;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantAddressSelectActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Each show method replaces the list adapter and the item click listener, so the list always
 * reacts as the level shown last defines.
 */
@SuppressLint("Registered")
public class MerchantAddressSelectActivity extends BaseActivity implements IMerchantAddressSelectActivity {

    /**
     * Field initializers run once the object exists, so this holds the activity itself. It serves
     * as the context for the presenter, adapters, toasts and colors.
     */
    private Context mContext = this;
    private String mTitleText;

    private ImageView mImageBack;
    private TextView mTextTitle,mTextRight;
    private RelativeLayout mLayoutProvince,mLayoutCity,mLayoutArea;
    private TextView mTextProvince,mTextCity,mTextArea;
    private View mViewProvince,mViewCity;

    private ListView mListView;
    private MerchantAddressAdapter mAddressAdapter;

    private IMerchantAddressPresenter mAddressPresenter;
    /**
     * These cache the last list loaded for each level. The header click handlers show them again
     * without a new request, so each keeps whatever the last show call for its level stored.
     */
    private ArrayList<MerchantAddressModel> mDeviceProvinceModels = new ArrayList<>();
    private ArrayList<MerchantAddressModel> mDeviceCityModels = new ArrayList<>();
    private ArrayList<MerchantAddressModel> mDeviceAreaModels = new ArrayList<>();

    /**
     * These hold the name and code of the latest pick per level. The codes are the keys for the
     * next request: a picked province code becomes the third argument of the city request.
     */
    private String mDeviceProvince,mDeviceProvinceCode;
    private String mDeviceCity,mDeviceCityCode;
    private String mDeviceArea,mDeviceAreaCode;

    /**
     * Collects extras across levels. Each pick or empty list writes its own keys and those of
     * deeper levels, and earlier keys stay, so the finished result carries everything chosen so
     * far.
     */
    private Intent intentBack = new Intent();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_merchant_address_select);
    }

    /**
     * Reads the title and sends the first request. initView shows the title read here, so this has
     * to run before initView for the title to appear.
     */
    @Override
    public void initActivity() {
        mAddressPresenter = new MerchantAddressPresenter(mContext, this);

        Intent intentGet = getIntent();
        // Comparing from the constant side keeps a null action from throwing. An action matching
        // neither branch leaves the title null and sends no request.
        if ("ActionMerchantAddressSelect".equals(intentGet.getAction())){
            mTitleText = intentGet.getStringExtra("MerchantAddressSelectTitle");

            getDeviceProvinceList();

        } else if("ActionBankAddressSelect".equals(intentGet.getAction())){
            mTitleText = intentGet.getStringExtra("BankAddressSelectTitle");

            getBankProvinceList();
        }
    }

    @Override
    public void initView() {
        mImageBack = this.findViewById(R.id.view_image_left);
        mTextTitle = this.findViewById(R.id.view_text_title);
        mTextRight = this.findViewById(R.id.view_text_right);

        // The title is null if the action matched neither flow.
        mTextTitle.setText(mTitleText);
        mTextRight.setVisibility(View.GONE);

        mLayoutProvince = this.findViewById(R.id.layout_province);
        mLayoutCity = this.findViewById(R.id.layout_city);
        mLayoutArea = this.findViewById(R.id.layout_area);

        mTextProvince = this.findViewById(R.id.text_province);
        mTextCity = this.findViewById(R.id.text_city);
        mTextArea = this.findViewById(R.id.text_area);
        mViewProvince = this.findViewById(R.id.view_province);
        mViewCity = this.findViewById(R.id.view_city);
    }

    /**
     * Each header subscription uses throttleFirst: the first click passes and further clicks in
     * the next two seconds are dropped. For example, clicks at 0 s, 1 s and 2.5 s run the handler
     * at 0 s and 2.5 s only. The area header gets no click handler.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        RxView.clicks(mImageBack)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void accept(Object o) throws Exception {
                        MerchantAddressSelectActivity.this.finish();
                    }
                });

        RxView.clicks(mLayoutProvince)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void accept(Object o) throws Exception {
                        // The action is read again at click time so the header reopens the
                        // province list of the same flow. The cached list is shown with its
                        // earlier pick still marked, and no new request is made.
                        if ("ActionBankAddressSelect".equals(MerchantAddressSelectActivity.this.getIntent().getAction())){
                            MerchantAddressSelectActivity.this.showBankProvinceList(mDeviceProvinceModels);
                        } else {
                            MerchantAddressSelectActivity.this.showDeviceProvinceList(mDeviceProvinceModels);
                        }

                        // Going back to the province level makes the deeper picks void on screen,
                        // so the city and area labels return to the red placeholder. Their extras
                        // in the result intent stay until overwritten.
                        mTextCity.setText("请选择");
                        mTextArea.setText("请选择");

                        mTextCity.setTextColor(mContext.getResources().getColor(R.color.merchant_red));
                        mTextArea.setTextColor(mContext.getResources().getColor(R.color.merchant_red));

                    }
                });

        RxView.clicks(mLayoutCity)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same pattern one level down: the cached city list is shown again and
                        // only the area label is reset.
                        if ("ActionBankAddressSelect".equals(MerchantAddressSelectActivity.this.getIntent().getAction())){
                            MerchantAddressSelectActivity.this.showBankCityList(mDeviceCityModels);
                        } else {
                            MerchantAddressSelectActivity.this.showDeviceCityList(mDeviceCityModels);
                        }

                        mTextArea.setText("请选择");
                        mTextArea.setTextColor(mContext.getResources().getColor(R.color.merchant_red));
                    }
                });
    }

    /**
     * Asks for the top level of the device flow. The third argument, which carries the parent code
     * at deeper levels, is empty here.
     */
    @Override
    public void getDeviceProvinceList() {
        mAddressPresenter.getAddressData("area","province","");
    }

    /**
     * At the province level, the city and area labels and both divider views are hidden, so only
     * the province label shows.
     */
    @Override
    public void showDeviceProvinceList(ArrayList<MerchantAddressModel> data) {
        mViewProvince.setVisibility(View.GONE);
        mViewCity.setVisibility(View.GONE);
        mTextCity.setVisibility(View.GONE);
        mTextArea.setVisibility(View.GONE);
        mTextProvince.setVisibility(View.VISIBLE);

        // The given list is stored by reference, not copied, so the click handler and the province
        // header later work on this same list and its selected flags.
        mDeviceProvinceModels = data;

        // With no provinces, every province, city and area extra is set to an empty string, the
        // result is set to RESULT_OK and the activity finishes after a long toast.
        if (mDeviceProvinceModels.size() <= 0){
            intentBack.putExtra("MerchantDeviceAddressProvince","");
            intentBack.putExtra("MerchantDeviceAddressProvinceCode","");
            intentBack.putExtra("MerchantDeviceAddressCity","");
            intentBack.putExtra("MerchantDeviceAddressCityCode","");
            intentBack.putExtra("MerchantDeviceAddressArea","");
            intentBack.putExtra("MerchantDeviceAddressAreaCode","");

            MerchantAddressSelectActivity.this.setResult(RESULT_OK, intentBack);

            Toast.makeText(mContext, "返回的省份列表为空，请检查网络或联系客服", Toast.LENGTH_LONG).show();
            MerchantAddressSelectActivity.this.finish();
        }

        // A new adapter wraps the stored list, and the list view is looked up again, because each
        // show method sets it up on its own.
        mAddressAdapter = new MerchantAddressAdapter(mContext, mDeviceProvinceModels);
        mListView = this.findViewById(R.id.list_address);
        mListView.setAdapter(mAddressAdapter);
        // Replaces any listener from another level; i is the tapped position in
        // mDeviceProvinceModels.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MerchantAddressModel addressModel = mDeviceProvinceModels.get(i);
                // Clears every selected flag before marking the tapped item, so at most one item
                // is marked. Tapping position 3 after position 1 unmarks 1 and marks 3.
                for(int k=0;k<mDeviceProvinceModels.size();k++){
                    if (mDeviceProvinceModels.get(k).isSelected()){
                        mDeviceProvinceModels.get(k).setSelected(false);
                    }

                }
                addressModel.setSelected(true);

                mDeviceProvince = addressModel.getAddName();
                mDeviceProvinceCode = addressModel.getAddCode();
                LogUtil.d("省份选择："+mDeviceProvinceCode+", "+mDeviceProvince);
                mTextProvince.setText(mDeviceProvince);
                mTextProvince.setTextColor(mContext.getResources().getColor(R.color.black));
                // Redraws the rows so the changed selected flags show.
                mAddressAdapter.notifyDataSetChanged();

                // The pick is stored now, so if the city list comes back empty the result still
                // carries this province.
                intentBack.putExtra("MerchantDeviceAddressProvince",mDeviceProvince);
                intentBack.putExtra("MerchantDeviceAddressProvinceCode",mDeviceProvinceCode);

                //进入获取城市列表函数
                getDeviceCityList(mDeviceProvinceCode);
            }
        });
    }

    /**
     * The picked province code is passed as the parent for the city request.
     */
    @Override
    public void getDeviceCityList(String provinceCode) {
        mAddressPresenter.getAddressData("area","city",provinceCode);
    }

    /**
     * At the city level, the province divider and the city label show, while the area label and
     * the city divider stay hidden.
     */
    @SuppressLint("ShowToast")
    @Override
    public void showDeviceCityList(ArrayList<MerchantAddressModel> data) {
        mViewProvince.setVisibility(View.VISIBLE);
        mViewCity.setVisibility(View.GONE);
        mTextCity.setVisibility(View.VISIBLE);
        mTextArea.setVisibility(View.GONE);
        mTextProvince.setVisibility(View.VISIBLE);

        mDeviceCityModels = data;

        // An empty city list clears only the city and area extras and keeps the province chosen
        // earlier. After picking a province with no cities, the caller gets that province with
        // empty city and area values.
        if (mDeviceCityModels.size() <= 0){
            intentBack.putExtra("MerchantDeviceAddressCity","");
            intentBack.putExtra("MerchantDeviceAddressCityCode","");
            intentBack.putExtra("MerchantDeviceAddressArea","");
            intentBack.putExtra("MerchantDeviceAddressAreaCode","");

            MerchantAddressSelectActivity.this.setResult(RESULT_OK, intentBack);

            Toast.makeText(mContext, "返回的城市列表为空，请检查网络或联系客服", Toast.LENGTH_LONG).show();
            MerchantAddressSelectActivity.this.finish();
        }

        mAddressAdapter = new MerchantAddressAdapter(mContext, mDeviceCityModels);
        mListView = this.findViewById(R.id.list_address);
        mListView.setAdapter(mAddressAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MerchantAddressModel addressModel = mDeviceCityModels.get(i);
                for(int k=0;k<mDeviceCityModels.size();k++){
                    if (mDeviceCityModels.get(k).isSelected()){
                        mDeviceCityModels.get(k).setSelected(false);
                    }
                }
                addressModel.setSelected(true);

                mDeviceCity = addressModel.getAddName();
                mDeviceCityCode = addressModel.getAddCode();
                LogUtil.d("市选择："+mDeviceCityCode+", "+mDeviceCity);
                mTextCity.setText(mDeviceCity);
                mTextCity.setTextColor(mContext.getResources().getColor(R.color.black));
                mAddressAdapter.notifyDataSetChanged();

                // The city pick is written before the area request so an empty area list still
                // returns it.
                intentBack.putExtra("MerchantDeviceAddressCity",mDeviceCity);
                intentBack.putExtra("MerchantDeviceAddressCityCode",mDeviceCityCode);

                //进入获取区（县）列表函数
                getDeviceAreaList(mDeviceCityCode);
            }
        });
    }

    /**
     * Last request of the device flow, keyed by the picked city code.
     */
    @Override
    public void getDeviceAreaList(String cityCode) {
        mAddressPresenter.getAddressData("area","area",cityCode);
    }

    /**
     * At the area level, all three labels and both divider views are visible.
     */
    @Override
    public void showDeviceAreaList(ArrayList<MerchantAddressModel> data) {
        mViewProvince.setVisibility(View.VISIBLE);
        mViewCity.setVisibility(View.VISIBLE);
        mTextCity.setVisibility(View.VISIBLE);
        mTextArea.setVisibility(View.VISIBLE);
        mTextProvince.setVisibility(View.VISIBLE);

        mDeviceAreaModels = data;

        // Unlike the upper levels, an empty area list finishes without a toast. It returns the
        // province and city already picked, with empty area extras.
        if (mDeviceAreaModels.size() <= 0){
            intentBack.putExtra("MerchantDeviceAddressArea","");
            intentBack.putExtra("MerchantDeviceAddressAreaCode","");

            MerchantAddressSelectActivity.this.setResult(RESULT_OK, intentBack);

            MerchantAddressSelectActivity.this.finish();
        }

        mAddressAdapter = new MerchantAddressAdapter(mContext, mDeviceAreaModels);
        mListView = this.findViewById(R.id.list_address);
        mListView.setAdapter(mAddressAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MerchantAddressModel addressModel = mDeviceAreaModels.get(i);
                for(int k=0;k<mDeviceAreaModels.size();k++){
                    if (mDeviceAreaModels.get(k).isSelected()){
                        mDeviceAreaModels.get(k).setSelected(false);
                    }
                }
                addressModel.setSelected(true);

                mDeviceArea = addressModel.getAddName();
                mDeviceAreaCode = addressModel.getAddCode();
                LogUtil.d("县（区）选择："+mDeviceAreaCode+", "+mDeviceArea);
                mTextArea.setText(mDeviceArea);
                mTextArea.setTextColor(mContext.getResources().getColor(R.color.black));
                mAddressAdapter.notifyDataSetChanged();

                // The area pick ends the device flow: its extras complete the result, which is set
                // as RESULT_OK before finish so the caller receives it.
                intentBack.putExtra("MerchantDeviceAddressArea",mDeviceArea);
                intentBack.putExtra("MerchantDeviceAddressAreaCode",mDeviceAreaCode);

                MerchantAddressSelectActivity.this.setResult(RESULT_OK, intentBack);

                MerchantAddressSelectActivity.this.finish();
            }
        });
    }

    /**
     * The bank flow mirrors the device flow but asks for "bankArea" data. Its results reuse the
     * device extra keys and model lists.
     */
    @Override
    public void getBankProvinceList() {
        LogUtil.d("开始请求开户的省~~~~~");
        mAddressPresenter.getAddressData("bankArea","province","");
    }

    /**
     * Same steps as showDeviceProvinceList, except that a pick leads to the bank city request.
     */
    @Override
    public void showBankProvinceList(ArrayList<MerchantAddressModel> data) {
        mViewProvince.setVisibility(View.GONE);
        mViewCity.setVisibility(View.GONE);
        mTextCity.setVisibility(View.GONE);
        mTextArea.setVisibility(View.GONE);
        mTextProvince.setVisibility(View.VISIBLE);

        mDeviceProvinceModels = data;

        if (mDeviceProvinceModels.size() <= 0){
            intentBack.putExtra("MerchantDeviceAddressProvince","");
            intentBack.putExtra("MerchantDeviceAddressProvinceCode","");
            intentBack.putExtra("MerchantDeviceAddressCity","");
            intentBack.putExtra("MerchantDeviceAddressCityCode","");
            intentBack.putExtra("MerchantDeviceAddressArea","");
            intentBack.putExtra("MerchantDeviceAddressAreaCode","");

            MerchantAddressSelectActivity.this.setResult(RESULT_OK, intentBack);

            Toast.makeText(mContext, "返回的省份列表为空，请检查网络或联系客服", Toast.LENGTH_LONG).show();
            MerchantAddressSelectActivity.this.finish();
        }

        mAddressAdapter = new MerchantAddressAdapter(mContext, mDeviceProvinceModels);
        mListView = this.findViewById(R.id.list_address);
        mListView.setAdapter(mAddressAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MerchantAddressModel addressModel = mDeviceProvinceModels.get(i);
                for(int k=0;k<mDeviceProvinceModels.size();k++){
                    if (mDeviceProvinceModels.get(k).isSelected()){
                        mDeviceProvinceModels.get(k).setSelected(false);
                    }

                }
                addressModel.setSelected(true);

                mDeviceProvince = addressModel.getAddName();
                mDeviceProvinceCode = addressModel.getAddCode();
                LogUtil.d("省份选择："+mDeviceProvinceCode+", "+mDeviceProvince);
                mTextProvince.setText(mDeviceProvince);
                mTextProvince.setTextColor(mContext.getResources().getColor(R.color.black));
                mAddressAdapter.notifyDataSetChanged();

                intentBack.putExtra("MerchantDeviceAddressProvince",mDeviceProvince);
                intentBack.putExtra("MerchantDeviceAddressProvinceCode",mDeviceProvinceCode);

                //进入获取城市列表函数
                getBankCityList(mDeviceProvinceCode);
            }
        });
    }

    @Override
    public void getBankCityList(String provinceCode) {
        // City request of the bank flow, keyed by the picked province code.
        mAddressPresenter.getAddressData("bankArea","city",provinceCode);
    }

    /**
     * Last level of the bank flow: a city pick finishes the activity, so no area list is requested
     * on this path.
     */
    @Override
    public void showBankCityList(ArrayList<MerchantAddressModel> data) {
        mViewProvince.setVisibility(View.VISIBLE);
        mViewCity.setVisibility(View.GONE);
        mTextCity.setVisibility(View.VISIBLE);
        mTextArea.setVisibility(View.GONE);
        mTextProvince.setVisibility(View.VISIBLE);

        mDeviceCityModels = data;

        // An empty bank city list clears the city and area extras and keeps the picked province,
        // as in the device flow.
        if (mDeviceCityModels.size() <= 0){
            intentBack.putExtra("MerchantDeviceAddressCity","");
            intentBack.putExtra("MerchantDeviceAddressCityCode","");
            intentBack.putExtra("MerchantDeviceAddressArea","");
            intentBack.putExtra("MerchantDeviceAddressAreaCode","");

            MerchantAddressSelectActivity.this.setResult(RESULT_OK, intentBack);

            Toast.makeText(mContext, "返回的城市列表为空，请检查网络或联系客服", Toast.LENGTH_LONG).show();
            MerchantAddressSelectActivity.this.finish();
        }

        mAddressAdapter = new MerchantAddressAdapter(mContext, mDeviceCityModels);
        mListView = this.findViewById(R.id.list_address);
        mListView.setAdapter(mAddressAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MerchantAddressModel addressModel = mDeviceCityModels.get(i);
                for(int k=0;k<mDeviceCityModels.size();k++){
                    if (mDeviceCityModels.get(k).isSelected()){
                        mDeviceCityModels.get(k).setSelected(false);
                    }
                }
                addressModel.setSelected(true);

                mDeviceCity = addressModel.getAddName();
                mDeviceCityCode = addressModel.getAddCode();
                LogUtil.d("市选择："+mDeviceCityCode+", "+mDeviceCity);
                mTextCity.setText(mDeviceCity);
                mTextCity.setTextColor(mContext.getResources().getColor(R.color.black));
                mAddressAdapter.notifyDataSetChanged();

                intentBack.putExtra("MerchantDeviceAddressCity",mDeviceCity);
                intentBack.putExtra("MerchantDeviceAddressCityCode",mDeviceCityCode);

                // City name and code are the final bank values. A pick here writes no area extras
                // before the result is set and the activity finishes.
                MerchantAddressSelectActivity.this.setResult(RESULT_OK, intentBack);

                MerchantAddressSelectActivity.this.finish();
            }
        });
    }
}
