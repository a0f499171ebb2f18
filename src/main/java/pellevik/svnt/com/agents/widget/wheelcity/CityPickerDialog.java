/*
 * Builds a bottom-anchored dialog with cascading province, city and county wheels fed by an
 * address presenter, and returns the chosen path as one combined model. The constructor sets up
 * the window and wheels, then requests provinces. Each presenter success callback stores its list,
 * resets its wheel to the first row and requests the next level for that row, so the dialog is
 * shown only once the last level arrives or the city list comes back empty. Finishing a scroll on
 * a wheel requests the levels below it again. In bank-area mode the county wheel is hidden and
 * counties are never requested.
 */
package pellevik.svnt.com.agents.widget.wheelcity;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantAddressModel;
import pellevik.svnt.com.agents.presenter.AddressPresenter;
import pellevik.svnt.com.agents.presenter.impl.IAddressPresenter;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.ToastUtils;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.OnWheelClickedListener;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.OnWheelScrollListener;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.WheelView;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.adapter.AbstractWheelTextAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.gartevik.corelib.utils.L;

import java.util.ArrayList;

/**
 * Serves as the presenter's callback: the presenter built in the constructor reports each level's
 * list back through the four overrides at the end of the class.
 */
public class CityPickerDialog extends Dialog implements IAddressPresenter.CallBack {
    public static final String TAG = "CityPickerDialog";
    /**
     * Number of rows each wheel shows at once; initViews applies it to all three wheels.
     */
    private static final int DEFAULT_ITEMS = 5;

    private Activity mContext;
    private IAddressPresenter mPresenter;

    // 省份
    WheelView provinceWheel;
    // 城市
    WheelView citiesWheel;
    // 地区
    WheelView countiesWheel;

    AbstractWheelTextAdapter provinceAdapter;

    AbstractWheelTextAdapter cityAdapter;

    AbstractWheelTextAdapter countyAdapter;

    /**
     * The adapters read these fields on every call, so reassigning a list in a callback and
     * invalidating its wheel is enough to show new data. Indexes into the lists come from each
     * wheel's current item.
     */
    private ArrayList<MerchantAddressModel> mProvinces = new ArrayList<>();
    private ArrayList<MerchantAddressModel> mCities = new ArrayList<>();
    private ArrayList<MerchantAddressModel> mCounties = new ArrayList<>();

    /**
     * When true, the picker works on two levels: the county wheel is hidden, counties are never
     * requested, the bank title is used and the result has two parts.
     */
    private boolean isBankArea = false;

    /**
     * Receives a new model whose name and code are the selected levels joined with hyphens, not
     * one of the presenter's own models.
     */
    public interface onCityPickedListener {
        void onPicked(MerchantAddressModel model);
    }

    /**
     * Order matters here. The no-title feature must be requested before setContentView, since
     * Android rejects it once content is set. The wheels must exist before getProvinceData so that
     * its callback can fill them. The dialog is not shown here; the data callbacks show it.
     */
    public CityPickerDialog(Activity context, boolean isBankArea, onCityPickedListener listener) {
        super(context);
        this.mContext = context;
        this.isBankArea = isBankArea;
        mPresenter = new AddressPresenter(mContext, isBankArea, this);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        // The transparent background leaves only the inflated layout visible, and the bottom
        // gravity anchors the dialog to the screen's bottom edge.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getWindow().setWindowAnimations(R.style.Dialog_Bottom);
        View v = getLayoutInflater().inflate(R.layout.dialog_city_picker, null);
        // The content width is set to the full display width so the dialog spans the screen.
        int w = mContext.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(v, new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        if (isBankArea) {
            titleTv.setText(mContext.getResources().getString(R.string.wheel_bank_city_title));
        } else {
            titleTv.setText(mContext.getResources().getString(R.string.wheel_city_title));
        }
        // On confirm, each level is read only if its list is non-empty, so an empty level
        // contributes an empty name and code rather than indexing into an empty list.
        findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
            if (listener != null) {
                MerchantAddressModel provinceModel = null;
                if (mProvinces.size() > 0) {
                    provinceModel = mProvinces.get(provinceWheel.getCurrentItem());
                }
                MerchantAddressModel cityModel = null;
                if (mCities.size() > 0) {
                    cityModel = mCities.get(citiesWheel.getCurrentItem());
                }
                MerchantAddressModel countyModel = null;
                if (mCounties.size() > 0) {
                    countyModel = mCounties.get(countiesWheel.getCurrentItem());
                }
                String provinceName = "";
                String provinceCode = "";
                String cityName = "";
                String cityCode = "";
                String countyName = "";
                String countyCode = "";
                if (provinceModel != null) {
                    provinceName = provinceModel.getAddName();
                    provinceCode = provinceModel.getAddCode();
                }
                if (cityModel != null) {
                    cityName = cityModel.getAddName();
                    cityCode = cityModel.getAddCode();
                }
                if (countyModel != null) {
                    countyName = countyModel.getAddName();
                    countyCode = countyModel.getAddCode();
                }
                String addressName = "";
                String addressCode = "";
                // For example, province 11, city 1101 and county 110101 give the code
                // 11-1101-110101, or 11-1101 in bank mode. An empty county list gives 11-1101-
                // with a trailing hyphen.
                if (isBankArea) {
                    addressName = provinceName + "-" + cityName;
                    addressCode = provinceCode + "-" + cityCode;
                } else {
                    addressName = provinceName + "-" + cityName + "-" + countyName;
                    addressCode = provinceCode + "-" + cityCode + "-" + countyCode;
                }
                L.d("current select is : " + addressCode + "-" + addressName);

                MerchantAddressModel model = new MerchantAddressModel();
                model.setAddName(addressName);
                model.setAddCode(addressCode);
                listener.onPicked(model);
            }
            // Runs even with no listener, so confirm always closes the dialog.
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v12 -> dismiss());
        // initViews must run before the province request, because onProvinceSuccess uses
        // provinceWheel.
        initViews();
        mPresenter.getProvinceData();
    }

    private void initViews() {
        provinceWheel = (WheelView) findViewById(R.id.provinceWheel);
        citiesWheel = (WheelView) findViewById(R.id.citiesWheel);
        countiesWheel = (WheelView) findViewById(R.id.countiesWheel);

        if (isBankArea) {
            countiesWheel.setVisibility(View.GONE);
        }


        provinceAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mProvinces.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mProvinces.get(index).getAddName();
            }
        };

        cityAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mCities.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mCities.get(index).getAddName();
            }
        };

        countyAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mCounties.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mCounties.get(index).getAddName();
            }
        };

        provinceWheel.setViewAdapter(provinceAdapter);
        // Non-cyclic wheels stop at the first and last item instead of wrapping around.
        provinceWheel.setCyclic(false);
        provinceWheel.setVisibleItems(DEFAULT_ITEMS);

        citiesWheel.setViewAdapter(cityAdapter);
        citiesWheel.setCyclic(false);
        citiesWheel.setVisibleItems(DEFAULT_ITEMS);

        countiesWheel.setViewAdapter(countyAdapter);
        countiesWheel.setCyclic(false);
        countiesWheel.setVisibleItems(DEFAULT_ITEMS);

        // Tapping a row other than the current one scrolls the wheel to it with animation; tapping
        // the current row does nothing.
        OnWheelClickedListener wheelClickListener = (wheel, itemIndex) -> {
            if (itemIndex != wheel.getCurrentItem()) {
                wheel.setCurrentItem(itemIndex, true, 500);
            }
        };

        provinceWheel.addClickingListener(wheelClickListener);
        citiesWheel.addClickingListener(wheelClickListener);
        countiesWheel.addClickingListener(wheelClickListener);

        provinceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                L.i(TAG, "start");
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When the province wheel stops, cities are requested for the province now
                // selected; onCitySuccess then resets the city wheel and cascades to counties.
                MerchantAddressModel mProvinceModel = mProvinces.get(provinceWheel.getCurrentItem());
                mPresenter.getCityData(mProvinceModel.getAddCode());
            }
        });

        citiesWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                L.i(TAG, "start");
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                MerchantAddressModel mCityModel = mCities.get(citiesWheel.getCurrentItem());
                // In bank mode cities are the last level, so nothing further is fetched.
                if (!isBankArea) {
                    mPresenter.getAreaData(mCityModel.getAddCode());
                }
            }
        });
    }

    @Override
    public void onProvinceSuccess(ArrayList<MerchantAddressModel> data) {
        // Replaces the list, redraws the wheel and selects the first province without animation,
        // then cascades by requesting that province's cities.
        mProvinces = data;
        provinceWheel.invalidateWheel(true);
        provinceWheel.setCurrentItem(0, false);
        MerchantAddressModel mProvinceModel = mProvinces.get(provinceWheel.getCurrentItem());
        mPresenter.getCityData(mProvinceModel.getAddCode());
    }

    @Override
    public void onCitySuccess(ArrayList<MerchantAddressModel> data) {
        mCities = data;
        citiesWheel.invalidateWheel(true);
        citiesWheel.setCurrentItem(0, false);
        // Cascades only in full mode with at least one city; otherwise cities end the chain here.
        if (!isBankArea && mCities.size() > 0) {
            MerchantAddressModel mCityModel = mCities.get(citiesWheel.getCurrentItem());
            mPresenter.getAreaData(mCityModel.getAddCode());
        } else {
            // In full mode an empty city list also clears the county wheel, so counties from the
            // previous city cannot stay selectable.
            if (!isBankArea) {
                mCounties = new ArrayList<>();
                countiesWheel.invalidateWheel(true);
            }
            DialogUtil.dismiss();
            // isShowing stops show from being called again when a later scroll-triggered request
            // returns while the dialog is already open.
            if (!isShowing()) {
                show();
            }
        }
    }

    @Override
    public void onAreaSuccess(ArrayList<MerchantAddressModel> data) {
        // In full mode counties end the cascade, so the dialog is shown once they arrive.
        mCounties = data;
        countiesWheel.invalidateWheel(true);
        countiesWheel.setCurrentItem(0, false);
        DialogUtil.dismiss();
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void onError(String msg) {
        // Any failed request shows its message as a toast and closes the whole picker, not just
        // the level that failed.
        DialogUtil.dismiss();
        ToastUtils.show(mContext, msg);
        dismiss();
    }
}
