/*
 * Declares location setup through initAMap and start through startLocation. LocationCallBack has
 * separate success methods for an AMapLocation and a BDLocation, from the AMap and Baidu
 * libraries, plus onError.
 */
package pellevik.svnt.com.agents.presenter.impl;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;

public interface IMapLocationPresenter {

    public interface LocationCallBack {

        void onLocationSuccess(AMapLocation aMapLocation);

        void onBDLocationSuccess(BDLocation bdLocation);
        /**
         * 当服务器返回异常的时候
         *
         * @param error
         */
        void onError(String error);
    }


    /**
     * 初始化定位
     */
    void initAMap();

    /**
     * 开始定位
     */
    void startLocation();

}
