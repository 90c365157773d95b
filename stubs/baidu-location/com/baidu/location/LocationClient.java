// Stand-in for the Baidu location SDK (com.baidu.lbsyun, not served; its native library cannot
// load here): a location client. It reports the location a test or
// setting puts in LocationClient.fix, else the platform's last known location (LocationManager,
// GPS then network, when permitted), else "no fix" (locType 62). Reports are posted on the main
// thread after start()/requestLocation(), and every scanSpan ms (>= 1000) while started.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    /** A location to report instead of the platform's; null for none. */
    public static volatile BDLocation fix;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = this::report;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) { this.option = option; }
    public LocationClientOption getLocOption() { return option; }
    public void registerLocationListener(BDLocationListener l) { listeners.add(l); }
    public void unRegisterLocationListener(BDLocationListener l) { listeners.remove(l); }
    public boolean isStarted() { return started; }

    public void start() {
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public int requestLocation() {
        if (!started) return 1;
        handler.post(report);
        return 0;
    }

    private void report() {
        if (!started) return;
        BDLocation loc = current();
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(loc);
        if (option.scanSpan >= 1000) {
            handler.removeCallbacks(report);
            handler.postDelayed(report, option.scanSpan);
        }
    }

    @SuppressLint("MissingPermission")
    private BDLocation current() {
        if (fix != null) return fix;
        BDLocation loc = new BDLocation();
        loc.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = null;
            if (lm != null) {
                for (String p : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (last == null && lm.getAllProviders().contains(p)) last = lm.getLastKnownLocation(p);
                }
            }
            if (last != null) {
                loc.setLocType(LocationManager.GPS_PROVIDER.equals(last.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
                loc.setLatitude(last.getLatitude());
                loc.setLongitude(last.getLongitude());
                loc.setRadius(last.getAccuracy());
            }
        } catch (SecurityException ignored) {
            // No location permission: no fix.
        }
        return loc;
    }
}
