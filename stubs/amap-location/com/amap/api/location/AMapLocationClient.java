// Stand-in for the AMap location SDK (its client positions through the vendor's servers, which
// can't be had here): a location client over the platform's LocationManager. Each startLocation()
// asks the provider the option's mode picks for its current fix (a recent one, else the next within
// the platform's wait), else takes the last known location of the mode's providers; with neither,
// or without permission, it reports ERROR_CODE_FAILURE_LOCATION. With needAddress the address parts
// come from the platform's Geocoder. Reports reach the listener on the main thread.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private volatile CancellationSignal pending;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Privacy consent: nothing leaves the device here, so there is nothing to consent to. */
    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {}
    public static void updatePrivacyAgree(Context context, boolean agree) {}

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    /** Ends the client: any pending request is cancelled and no more reports reach the listener. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public void stopLocation() {
        CancellationSignal signal = pending;
        pending = null;
        if (signal != null) signal.cancel();
    }

    /** Asks for one location; it is reported on the main thread, whatever thread calls. */
    public void startLocation() {
        stopLocation();
        CancellationSignal signal = new CancellationSignal();
        pending = signal;
        main.post(() -> locate(signal));
    }

    @SuppressLint("MissingPermission")
    private void locate(CancellationSignal signal) {
        if (signal.isCanceled()) return;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) providers.add(LocationManager.GPS_PROVIDER);
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) providers.add(LocationManager.NETWORK_PROVIDER);
        String provider = null;
        for (String p : providers) if (provider == null && lm.isProviderEnabled(p)) provider = p;
        if (provider == null) {
            report(signal, lastKnown(lm, providers));
            return;
        }
        try {
            lm.getCurrentLocation(provider, signal, main::post, fix -> report(signal, fix != null ? fix : lastKnown(lm, providers)));
        } catch (SecurityException e) {
            report(signal, null);
        }
    }

    @SuppressLint("MissingPermission")
    private Location lastKnown(LocationManager lm, List<String> providers) {
        Location best = null;
        try {
            for (String p : providers) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException ignored) {
            // No location permission: no fix.
        }
        return best;
    }

    private void report(CancellationSignal signal, Location fix) {
        if (signal.isCanceled()) return;
        if (pending == signal) pending = null;
        AMapLocation location;
        if (fix == null) {
            location = new AMapLocation(LocationManager.GPS_PROVIDER);
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location fix from the platform");
        } else {
            location = new AMapLocation(fix);
            if (location.getTime() == 0) location.setTime(System.currentTimeMillis());
            if (option.needAddress) address(location);
        }
        if (listener != null) listener.onLocationChanged(location);
    }

    private void address(AMapLocation location) {
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) return;
            Address a = found.get(0);
            location.setProvince(orEmpty(a.getAdminArea()));
            location.setCity(orEmpty(a.getLocality()));
            location.setDistrict(orEmpty(a.getSubLocality()));
            location.setAddress(orEmpty(a.getAddressLine(0)));
        } catch (Exception e) {
            // No geocoder answer: the location goes without its address.
        }
    }

    private static String orEmpty(String s) { return s == null ? "" : s; }
}
