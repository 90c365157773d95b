/*
 * Requests GPS updates from the platform LocationManager and filters them. Each raw fix goes
 * through handlerLocation, which keeps it only when isBetterLocation ranks it above
 * currentBestLocation and then forwards it to the MHLocationListener given to startLocation.
 * Status and provider enable or disable events are forwarded unchanged. mPreGpsLocationTimestamp
 * holds the time of the last accepted GPS fix and makes non-GPS fixes lose within two minutes of
 * it. stopLocation removes updates and drops the manager, so a later startLocation fetches it
 * again.
 */
package com.brimerio.ghy.bq.resident;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.widget.Toast;

import com.brimerio.ghy.bq.common.util.L;

public class AMapLocate {

    private static final String TAG = AMapLocate.class.getSimpleName();

    /**
     * 1000 * 60 * 2 = 120000 ms, the window used to call a fix significantly newer or older.
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;

    private Context mContext;
    // GPS
    private Location currentBestLocation = null;
    /**
     * 0 means there is no recent GPS fix, which lets non-GPS fixes be accepted.
     */
    private long mPreGpsLocationTimestamp = 0l;


    private MHLocationManager.MHLocationListener mListener;

    private LocationManager googleLocationManagerGPS;
    private boolean isHasGoogleGps = false;


    public AMapLocate(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each call replaces the forwarding listener.
     */
    public void startLocation(MHLocationManager.MHLocationListener listener) {
        mListener = listener;
        try {
            if (googleLocationManagerGPS == null) {
                googleLocationManagerGPS = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            }
            if (googleLocationManagerGPS != null) {
                // Updates are requested only if a GPS provider exists, at most every 3000 ms or 2
                // m of movement, and always with the same googleLocationListener instance.
                if (googleLocationManagerGPS.getProvider(LocationManager.GPS_PROVIDER) != null)
                    googleLocationManagerGPS.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 2, googleLocationListener);
            }


        } catch (Exception e) {
            try {
                Toast toast = Toast.makeText(mContext, "为了您正常使用示例快运，请开启手机定位功能!", Toast.LENGTH_SHORT);
                toast.show();
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 判断是不是更好的位置
     */
    private void handlerLocation(Location location, boolean isNativeLoc) {
        // Rejected fixes are dropped silently and the listener is not called.
        if (isBetterLocation(location, currentBestLocation)) {
            currentBestLocation = location;
            // Only GPS-provider fixes move the GPS timestamp forward.
            if (LocationManager.GPS_PROVIDER.equals(currentBestLocation.getProvider())) {
                mPreGpsLocationTimestamp = currentBestLocation.getTime();
                if (isNativeLoc) {
                    isHasGoogleGps = true;
                }
            }
            if (mListener != null) {
                mListener.onLocationChanged(currentBestLocation);
            }

        }
    }


    /**
     * stopLocation removes updates for this same instance, so it must stay the one passed to
     * requestLocationUpdates.
     */
    private LocationListener googleLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handlerLocation(location, true);

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {

                case LocationProvider.OUT_OF_SERVICE:
                    L.i("当前GPS状态为服务区外状态" + provider);
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    L.i("当前GPS状态为暂停服务状态" + provider);
                    break;
                case LocationProvider.AVAILABLE:
                    L.i("当前GPS状态为可见状态 " + provider);
                    break;
            }
            // Status is forwarded after logging, whatever its value.
            if (mListener != null) {
                mListener.onStatusChanged(provider, status, extras);
            }

        }

        @Override
        public void onProviderEnabled(String provider) {
            if (mListener != null) {
                mListener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (mListener != null) {
                mListener.onProviderDisabled(provider);
            }
        }
    };

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param location            The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     */
    private boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        String provider = location.getProvider();

        // Example: with a best GPS fix at t=0, a network fix at t=60000 is not more than 120000
        // newer, is not GPS and the GPS timestamp is set, so it is rejected; at t=130000 it is
        // accepted.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        if (isSignificantlyNewer) {
            // If it's been more than two minutes since the current location, use the new location
            // because the user has likely moved
            if (provider.equals("lbs")) {
                mPreGpsLocationTimestamp = 0l;
            }
            return true;
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            // A fix more than two minutes older loses even if it came from GPS.
            return false;
        }
        // Inside the two-minute window, GPS fixes always win and accuracy is not compared; non-GPS
        // fixes win only when no GPS timestamp is held.
        if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
            return true;
        } else if (mPreGpsLocationTimestamp <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks whether two providers are the same
     */
    private boolean isSameProvider(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }


    /**
     * 停止定位
     */
    public void stopLocation() {
        // The null check makes a repeated stop do nothing; nulling the field makes the next start
        // fetch the manager again.
        if (googleLocationManagerGPS != null) {
            googleLocationManagerGPS.removeUpdates(googleLocationListener);
            googleLocationManagerGPS = null;
        }


    }

    /**
     * 提供一个外界修复最佳点的方法
     *
     * @param location 提供一个修复位置
     */
    public void repairBetterLocation(Location location) {
        // Seeds a best fix only when none exists and the given fix is a GPS fix with a positive
        // time; the listener is not notified, and non-GPS fixes inside the window then lose.
        if (this.currentBestLocation == null && location != null && location.getProvider().equals(LocationManager.GPS_PROVIDER) && location.getTime() > 0) {
            this.currentBestLocation = location;
            mPreGpsLocationTimestamp = location.getTime();
        }
    }

}
