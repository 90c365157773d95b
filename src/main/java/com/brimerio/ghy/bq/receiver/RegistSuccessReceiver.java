/*
 * Handles the registSuccess broadcast by starting a location request on the app-wide
 * LocationClient. When a fix arrives, the listener updates the address strings on
 * OrderTranPhotoActivity. Once the vehicle id, user id and push registration id are all present,
 * it sends a BindVhcRegistRequest, with the location attached if valid, saves the location in
 * KVUsers, and then unregisters and stops the client. The static sLocationListener keeps only one
 * of this receiver's listeners registered across broadcasts. While an id is missing, the client
 * keeps running and later fixes retry the bind.
 */
package com.brimerio.ghy.bq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brimerio.ghy.bq.Wl01AppContext;
import com.brimerio.ghy.bq.baidu.lbs.LocationInfo;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.BindVhcRegistRequest;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.module.order.OrderTranPhotoActivity;
import com.brimerio.ghy.bq.resident.AMapLocate;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RegistSuccessReceiver extends BroadcastReceiver {

    /**
     * onReceive matches this action exactly and ignores any other action.
     */
    public static final String ACTION = "com.brimerio.ghy.bq.receiver.registSuccess";
    /**
     * Set in onReceive; MyLocationListener reads it to unregister and stop the client after
     * sending.
     */
    private LocationClient mLocationClient;
    private AMapLocate mAMapLocate;
    /**
     * Static so that a later receiver instance can unregister the listener an earlier broadcast
     * registered.
     */
    private static MyLocationListener sLocationListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION.equals(intent.getAction())) {
            // This uses the LocationClient shared through the application context. Every matching
            // broadcast replaces the previously registered listener before it starts.
            mLocationClient = ((Wl01AppContext) Wl01AppContext.getContext()).mLocationClient;
            if (sLocationListener != null) {
                mLocationClient.unRegisterLocationListener(sLocationListener);
            }
            sLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(sLocationListener);
            // Options are applied before start so the first request uses them.
            initLocationOption();
            mLocationClient.start();

        }
    }

    /**
     * A fix is valid only when both absolute coordinates are at least 1e-20; for example latitude
     * 31.2 with longitude 0.0 gives false, as does a null location.
     */
    private boolean locationIsValid(BDLocation location) {
        if (location != null) {
            double wgLat = Math.abs(location.getLatitude());
            double wgLon = Math.abs(location.getLongitude());
            if (wgLat < 1e-20 || wgLon < 1e-20) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS enabled, plus the address request, which is what fills the
        // getAddress fields the listener reads.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Only logs the server response or the error message; onStart and onFinish do nothing.
     */
    private class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {


        @Override
        public void onSuccess(String response) {
            L.d("新注册极光账号绑定" + response);
        }

        @Override
        public void onFailure(int errorCode, String message) {
            L.d("新注册极光账号绑定" + message);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }
    }

    public class MyLocationListener implements BDLocationListener {
        private KVUsers kvUser;
        private MyUser myuser;

        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location == null) {
                // A null fix only reapplies the options; the client is not stopped and keeps
                // delivering.
                initLocationOption();
            } else {
                // Both static strings are replaced only when the address text is non-empty;
                // otherwise their earlier values stay.
                if (location.getAddress() != null && !TextUtils.isEmpty(location.getAddress().address)) {
                    OrderTranPhotoActivity.CURRENT_LOCATION_1 = location.getAddress().country + " " +
                            location.getAddress().province + " " +
                            location.getAddress().city;
                    OrderTranPhotoActivity.CURRENT_LOCATION_2 = location.getAddress().district + " " +
                            location.getAddress().street;
                }
                kvUser = new KVUsers(Wl01AppContext.getContext());
                int vhcId = kvUser.getVhcId();
                String push_id = JPushInterface.getRegistrationID(Wl01AppContext.getContext());
                myuser = MyUserManager.getInstance(Wl01AppContext.getContext()).getUser();
                // userId stays 0 when there is no user or no user info, which blocks the bind
                // below.
                int userId = 0;
                if (myuser != null && myuser.getUserInfo() != null) {
                    userId = myuser.getUserInfo().getUserId();
                }
                // All three ids are required; otherwise nothing is sent and the client is left
                // running.
                if (vhcId != 0
                        && userId != 0
                        && !TextUtils.isEmpty(push_id)) {
                    BindVhcRegistRequest req = new BindVhcRegistRequest(userId, vhcId, push_id);
                    if (locationIsValid(location)) {
                        // The time uses slash-separated date parts in the device's default time
                        // zone, and the same string goes into the request and into KVUsers.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        LocationInfo info = new LocationInfo();
                        info.setLocationTime(dateFormat.format(new Date()));
                        info.setLatitude(location.getLatitude());
                        info.setLongitude(location.getLongitude());
                        info.setProvince(location.getProvince());
                        info.setCity(location.getCity());
                        info.setDistrict(location.getDistrict());
                        info.setRadius(location.getRadius());
                        info.setAddrStr(location.getAddrStr());
                        req.putLocation(info);
                        // Saved as one comma-joined string in the order latitude, longitude, time,
                        // city.
                        kvUser.saveGPSXY(info.getLatitude() + "," + info.getLongitude() + "," + info.getLocationTime() + "," + info.getCity());
                        kvUser.setCurrentCityCode(location.getCityCode());
                        // The district is stored as the current city, and the full address is
                        // province, city, district and address string joined with no separators.
                        kvUser.setCurrentCity(location.getDistrict());
                        kvUser.setCurrentAddress(location.getProvince()
                                + location.getCity() + location.getDistrict()
                                + location.getAddrStr());
                        ClientAPI.requestAPIServer(Wl01AppContext.getContext(),
                                req.getMap(), new RequestCallback());
                    } else {
                        // An invalid fix still sends the bind, just with a null location.
                        req.putLocation(null);
                        ClientAPI.requestAPIServer(Wl01AppContext.getContext(),
                                req.getMap(), new RequestCallback());
                    }
                    // Stopping only after a request is sent gives one bind per started client on
                    // this path.
                    if (mLocationClient != null && mLocationClient.isStarted()) {
                        mLocationClient.unRegisterLocationListener(this);
                        mLocationClient.stop();
                    }

                }
            }
        }
    }
}
