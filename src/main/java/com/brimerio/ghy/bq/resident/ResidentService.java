package com.brimerio.ghy.bq.resident;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import com.brimerio.ghy.bq.common.util.L;

/**
 * Resident location service: NetWorkReceiver starts it when the network comes back; it keeps
 * AMapLocate's updates running until it is stopped and logs each better fix.
 */
public class ResidentService extends Service implements MHLocationManager.MHLocationListener {
    private AMapLocate mAMapLocate;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mAMapLocate == null) {
            mAMapLocate = new AMapLocate(this);
            mAMapLocate.startLocation(this);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mAMapLocate != null) {
            mAMapLocate.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        L.d("ResidentService location: " + location.getLatitude() + "," + location.getLongitude());
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
