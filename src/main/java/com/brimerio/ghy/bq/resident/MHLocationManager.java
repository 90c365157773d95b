package com.brimerio.ghy.bq.resident;

import android.location.Location;
import android.os.Bundle;

/**
 * Only holds the listener interface that AMapLocate reports to.
 */
public class MHLocationManager {

    public String TAG = this.getClass().getName();

    public interface MHLocationListener {
        /**
         * Receives only fixes that AMapLocate judged better than its current best, not every raw
         * update.
         */
        public void onLocationChanged(Location location);

        /**
         * 定位提供者被禁用
         */
        public void onProviderDisabled(String provider);

        public void onProviderEnabled(String provider);

        /**
         * 状态改变了
         *
         * @param status              LocationProvider.OUT_OF_SERVICE 服务区之外<br/>
         *                            LocationProvider.TEMPORARILY_UNAVAILABLE 暂停服务<br/>
         *                            LocationProvider.AVAILABLE 可用<br/>
         * @param extras They may also contain other information about the status of the service, such as the number of satellites used to generate the fix.
         *               Such information is only provided for the GPS_PROVIDER, and only when status is AVAILABLE.
         */
        public void onStatusChanged(String provider, int status, Bundle extras);
    }

}
