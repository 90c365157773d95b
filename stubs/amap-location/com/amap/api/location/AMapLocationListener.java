// Stand-in for the AMap location SDK (its client positions through the vendor's servers, which
// can't be had here): hears each location the client reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
