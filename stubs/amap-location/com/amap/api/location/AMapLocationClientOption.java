// Stand-in for the AMap location SDK (its client positions through the vendor's servers, which
// can't be had here): what a location request asks for. The mode picks the platform's providers
// (high accuracy: GPS, else network; device sensors: GPS; battery saving: network); needAddress asks
// the platform's Geocoder for the address parts. Each start gives one report, so the other
// settings have no effect here.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }
    public enum AMapLocationPurpose { SignIn, Transport, Sport }
    public enum GeoLanguage { DEFAULT, ZH, EN }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { locationMode = mode; return this; }
    public AMapLocationClientOption setNeedAddress(boolean needAddress) { this.needAddress = needAddress; return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { return this; }
    public void setWifiActiveScan(boolean scan) {}
    public AMapLocationClientOption setMockEnable(boolean enable) { return this; }
    public AMapLocationClientOption setGeoLanguage(GeoLanguage language) { return this; }
    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) { return this; }
    public AMapLocationClientOption setHttpTimeOut(long ms) { return this; }
}
