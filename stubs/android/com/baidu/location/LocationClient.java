// Stand-in for the Baidu location SDK (not served): answers each start() once from Android's last known GPS/network location and android.location.Geocoder, delivered to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context mContext;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /**
     * Each call gives one result, whereas the Baidu SDK keeps sending results every scanSpan
     * milliseconds when scanSpan is 1000 or more.
     */
    public void start() {
        mStarted = true;
        new Thread(() -> {
            BDLocation result = locate();
            mMainHandler.post(() -> {
                if (!mStarted) return;
                for (BDLocationListener listener : new ArrayList<>(mListeners)) listener.onReceiveLocation(result);
            });
        }).start();
    }

    /** Results not yet delivered are dropped. */
    public void stop() {
        mStarted = false;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            if (mOption.openGps) fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            fix = null;
        }
        if (fix == null) {
            result.locType = BDLocation.TypeNetWorkException;
            return result;
        }
        result.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        if (!mOption.needAddress) return result;
        try {
            List<Address> found = new Geocoder(mContext, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                result.province = a.getAdminArea();
                result.city = a.getLocality();
                result.district = a.getSubLocality();
                result.street = a.getThoroughfare();
                result.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            }
        } catch (IOException e) {
            result.locType = BDLocation.TypeServerError;
        }
        return result;
    }
}
