// Stand-in for the Baidu location SDK (not served): the options of a LocationClient; GPS use and the address lookup are honoured, the rest are kept only.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    boolean locationNotify;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    boolean needLocationDescribe;
    boolean needLocationPoiList;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) { this.mode = mode; }
    /**
     * This setting has no effect in this stub, which gives Android's own coordinates; the Baidu
     * SDK returns coordinates in the system set here, such as gcj02 or bd09ll.
     */
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setLocationNotify(boolean notify) { this.locationNotify = notify; }
    public void setIgnoreKillProcess(boolean ignore) { this.ignoreKillProcess = ignore; }
    public void SetIgnoreCacheException(boolean ignore) { this.ignoreCacheException = ignore; }
    public void setIsNeedLocationDescribe(boolean need) { this.needLocationDescribe = need; }
    public void setIsNeedLocationPoiList(boolean need) { this.needLocationPoiList = need; }
    public void setEnableSimulateGps(boolean enable) { this.enableSimulateGps = enable; }
}
