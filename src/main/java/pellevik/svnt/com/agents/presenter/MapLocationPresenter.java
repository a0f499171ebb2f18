/*
 * Gets one location fix with an address, using the AMap and Baidu location SDKs, each as the
 * fallback for the other. startLocation tries the provider recorded in the static useAmapLocation
 * flag, and each listener updates that flag on success, so the provider that last gave a full
 * address goes first next time. A fix counts only if it has province, city and district, and AMap
 * also needs a street. Otherwise the listener retries using the shared reTryCount, then hands over
 * to the other provider. If the fallback also gives up, onError receives the combined error text.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.presenter.impl.IMapLocationPresenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gartevik.corelib.CoreApplication;

public class MapLocationPresenter implements IMapLocationPresenter {
    /**
     * Static, so every instance shares it: true means AMap first with Baidu as fallback, false the
     * reverse. The success branch of each listener sets it, and the handover decisions in both
     * listeners read it.
     */
    private static boolean useAmapLocation = true;
    private static String TAG = "MapLocationPresenter";
    private LocationCallBack mCallBack;
    public Context mContext;

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;

    public LocationClient mBLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Attempts allowed per provider before handing over; a failure retries while reTryCount is
     * below this value.
     */
    private final int RETRY_TIME_MAX = 3;
    /**
     * One counter serves both providers. It is reset to 0 on AMap success, at each handover and in
     * disposeLocationFail.
     */
    private int reTryCount = 0;
    private String errorInfo = "错误码";
    /**
     * Per-provider error parts are filled only when a provider gives up. They are never cleared,
     * so a later onError from the same instance can still show a code from an earlier run.
     */
    private String errorInfo_gd = "";
    private String errorInfo_bd = "";

    public MapLocationPresenter(Context context, LocationCallBack mCallBack) {
        this.mContext = context;
        this.mCallBack = mCallBack;
    }

    //声明定位回调监听器
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        // Runs once per AMap request, because initAMap asks for a single fix; each retry must call
        // startLocation again.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            StringBuffer sb = new StringBuffer();
            // Error code 0 means the request itself succeeded, but the address check below can
            // still reject the fix.
            if (amapLocation.getErrorCode() == 0) {
                reTryCount = 0;
                mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                //定位成功回调信息，设置相关消息
                sb.append("定位类型: ").append(amapLocation.getLocationType()).append("\n");//获取当前定位结果来源，如网络定位结果，详见定位类型表
                sb.append("经度: ").append(amapLocation.getLongitude()).append("\n");//获取经度
                sb.append("纬度: ").append(amapLocation.getLatitude()).append("\n");//获取纬度
                sb.append("省: ").append(amapLocation.getProvince()).append("\n");//省信息
                sb.append("市: ").append(amapLocation.getCity()).append("\n");//市信息
                sb.append("区: ").append(amapLocation.getDistrict()).append("\n");//城区信息
                sb.append("街道: ").append(amapLocation.getStreet()).append("\n");//街道信息
                sb.append("地址: ").append(amapLocation.getAddress()).append("\n");
                sb.append("城市编码: ").append(amapLocation.getCityCode()).append("\n");
                sb.append("区域编码: ").append(amapLocation.getAdCode()).append("\n");
                String p = amapLocation.getProvince();
                String c = amapLocation.getCity();
                String d = amapLocation.getDistrict();
                String s = amapLocation.getStreet();
                String ad = amapLocation.getAdCode();
                // An AMap fix missing any address part goes to Baidu when AMap was the first
                // choice. reTryCount was just reset, so Baidu starts with a fresh retry budget.
                // If Baidu went first, it has already failed and the lookup ends.
                if (TextUtils.isEmpty(p) || TextUtils.isEmpty(c) || TextUtils.isEmpty(d) || TextUtils.isEmpty(s)) {
                    if (useAmapLocation) {
                        //切换到百度地图定位
                        initBMap();
                        mBLocationClient.start();
                    } else {
                        disposeLocationFail();
                    }
                    return;
                }

                String ad2 = p + "," + c + "," + d + "," + s;
                // A complete AMap fix makes AMap the first choice for the next startLocation, even
                // when AMap was reached as the Baidu fallback.
                mCallBack.onLocationSuccess(amapLocation);
                useAmapLocation = true;
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                sb.append("高德定位失败\n")
                        .append("错误码:").append(amapLocation.getErrorCode()).append("\n")
                        .append("错误信息:").append(amapLocation.getErrorInfo()).append("\n")
                        .append("错误描述:").append(amapLocation.getLocationDetail()).append("\n");
                LogUtil.i("mapLocation-" +sb.toString());
                // reTryCount rises only after this check, so AMap fails four times before giving
                // up: counts 0, 1 and 2 retry, and count 3 hands over.
                if (reTryCount < RETRY_TIME_MAX) {
                    mLocationClient.startLocation();
                } else {
                    mLocationClient.stopLocation();
                    errorInfo_gd = "GD:" + amapLocation.getErrorCode();
                    // If AMap was first choice, control passes to a freshly built Baidu client. If
                    // AMap was the fallback, both providers have now failed.
                    if (useAmapLocation) {
                        reTryCount = 0;
                        initBMap();
                        mBLocationClient.start();
                    } else {
                        disposeLocationFail();
                    }
                }
                // This also runs right after a handover, so Baidu starts at count 1 instead of 0.
                // Under the same limit it retries at 1 and 2 and gives up on its third failure.
                reTryCount++;
            }
        }
    };

    @Override
    public void initAMap() {
        // Creates the client from the CoreApplication context, not mContext. It must exist before
        // startLocation or the Baidu listener's fallback calls startLocation on it.
        mLocationClient = new AMapLocationClient(CoreApplication.getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

//设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

//获取一次定位结果
        mLocationOption.setOnceLocation(true);
        mLocationOption.setInterval(1000);
        mLocationOption.setLocationCacheEnable(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Builds a new Baidu client and registers myListener on every call. Every handover to Baidu
     * and every Baidu-first startLocation passes through here before start().
     */
    public void initBMap() {
        mBLocationClient = new LocationClient(CoreApplication.getContext());     //声明LocationClient类
        mBLocationClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
//可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);
//可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
//可选，设置是否使用gps，默认false
//使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
//可选，定位SDK内部是一个service，并放到了独立进程。
//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setIsNeedLocationDescribe(true);
        //可选，是否需要位置描述信息，默认为不需要，即参数为false
        option.setIsNeedLocationPoiList(true);
        //可选，是否需要POI结果，默认为不需要，即参数为false
        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mBLocationClient.setLocOption(option);
    }

    /**
     * When useAmapLocation is true this needs initAMap to have run; the Baidu branch builds its
     * own client on each call.
     */
    public void startLocation() {
        if (useAmapLocation)
            mLocationClient.startLocation();
        else {
            initBMap();
            mBLocationClient.start();
        }
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result is dropped just below with no retry, no stop and no onError call.
            StringBuffer sb = new StringBuffer(256);
            // 167 表示定位失败，按失败处理并计入重试
            if (location == null) return;

            sb.append("BD-定位类型: ").append(location.getLocType()).append("\n");
            sb.append("BD-经度: ").append(location.getLongitude()).append("\n");
            sb.append("BD-纬度: ").append(location.getLatitude()).append("\n");

            sb.append("BD-省: ").append(location.getProvince()).append("\n");
            sb.append("BD-市: ").append(location.getCity()).append("\n");
            sb.append("BD-区: ").append(location.getDistrict()).append("\n");

            sb.append("BD-街道: ").append(location.getStreet()).append("\n");
            sb.append("BD-地址: ").append(location.getAddrStr()).append("\n");
            String p = location.getProvince();
            String c = location.getCity();
            String d = location.getDistrict();
            String s = location.getStreet();
            // Baidu's test differs from AMap's: location type 167 fails it, and it needs only
            // province, city and district, not street.
            if (location.getLocType() == 167 || TextUtils.isEmpty(p) || TextUtils.isEmpty(c) || TextUtils.isEmpty(d) ) {
                LogUtil.d("mapLocation-" + "百度开始第【" + reTryCount + "】次定位");
                if (reTryCount < RETRY_TIME_MAX) {
                    // Retries reuse the existing client instead of building a new one through
                    // initBMap.
                    mBLocationClient.start();
                } else {
                    mBLocationClient.unRegisterLocationListener(myListener);
                    mBLocationClient.stop();
                    errorInfo_bd = "BD_LTC:" + location.getLocType();
                    // If Baidu was the fallback, both providers have failed. If Baidu was first
                    // choice, control passes to AMap, which needs the client from initAMap.
                    if (useAmapLocation) {
                        disposeLocationFail();
                    } else {
                        reTryCount = 0;
                        mLocationClient.startLocation();
                    }
                }
                reTryCount++;
                return;
            }
            // Marks Baidu as first choice so the next startLocation skips AMap; the client is
            // stopped only after the callback has run.
            useAmapLocation = false;
            mCallBack.onBDLocationSuccess(location);
            mBLocationClient.stop();
        }
    }

    /**
     * Builds the error text from the prefix and both provider parts. For example, AMap code 12 and
     * Baidu type 167 give errorInfo + ":GD:12-BD_LTC:167". AMap's part is set only when it gave up
     * on error codes, not after an incomplete address.
     */
    private void disposeLocationFail() {
        LogUtil.d("****************************地图定位失败****************************");
        reTryCount = 0;
        mCallBack.onError(errorInfo + ":" + errorInfo_gd + "-" + errorInfo_bd);
    }

}
