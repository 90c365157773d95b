// Stand-in for the Baidu map SDK utilities (com.baidu.mapapi, not served): a point by latitude
// and longitude.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
