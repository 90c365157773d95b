/*
 * Gets one location fix from the AMap location SDK and hands it to the caller as a
 * TrackRequestModel. checkGPSEnable and checkLocationPermission are checks a caller can run before
 * getLocation. getLocation creates a new single-shot client for each call and registers a listener
 * that forwards each result to onLocationReceived. That method either builds the model, first
 * looking up the address on the IO dispatcher when needed, or calls errorCallback. It then stops
 * and destroys the client, so no client outlives a call.
 */
package com.brimerio.ghy.bq.map

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.apis.utils.core.api.AMapUtilCoreApi
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.StringUtils
import com.brimerio.ghy.bq.utils.log.BqLog
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LocationHelper {
    /**
     * The same tag is used for Android Log and BqLog output, so both logs can be filtered
     * together.
     */
    val TAG = "BqMap"

    //判断定位服务是否开启
    fun checkGPSEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        var gpsStatus: Boolean
        // API 28 added isLocationEnabled, which reflects the system location switch. Older devices
        // check only the GPS provider, so a device with only network location enabled reports
        // false.
        if (Build.VERSION.SDK_INT >= 28) { //判断定位服务是否开启
            gpsStatus = locationManager.isLocationEnabled
        } else {
            // 判断GPS是否正常启动
            gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        return gpsStatus
    }

    /**
     * 检查定位权限
     * @param context
     * @return 已授权：返回true；未授权：返回false
     */
    fun checkLocationPermission(context: Context): Boolean {
        // The permission is checked against the given context, but the request below casts it to
        // Activity, so a non-Activity context fails with a ClassCastException whenever the
        // permission is missing.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Both branches send the same request with code 100; they differ only in the log line.
            // The grant result goes to the Activity's onRequestPermissionsResult, not back here.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context as Activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                Log.d(TAG, "用户拒绝过这个权限了，应该提示用户，为什么需要这个权限。")
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    100
                )
            } else {
                Log.d(TAG, "申请授权。")
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    100
                )
            }
            // Returns false right after asking, even if the user grants the permission later, so
            // the caller must check again before locating.
            return false
        }
        return true
    }




    /**
     * Receives the built model only on success; failures go to the separate errorCallback lambda
     * instead.
     */
    interface LocationCallback2 {
        fun onCallback(data: TrackRequestModel)
    }

    private fun onLocationReceived(
        source: String,
        callback: LocationCallback2,
        mLocationClient: AMapLocationClient,
        errorCallback: () -> Unit,
        location: AMapLocation,
    ) {
        val latitude = location.latitude
        val longitude = location.longitude
        BqLog.e("getLocationListener", "getLocationListener" + location + "Latitude:" + latitude +" "+ "Longitude:" + longitude);
        // A fix is treated as a failure when errorCode is nonzero or when either coordinate is
        // exactly 0.0, even if errorCode is 0.
        if (location.errorCode == 0 && location.latitude!=0.0 &&location.longitude!=0.0) {

            Log.e("location", location.district)
            BqLog.e(TAG,"当前获取的定位信息为:$location");
            //WaybillUpdateStatusActivity、ReceiptUploadActivity：地址为空时需要根据坐标获取地址
            if (!StringUtils.isEmpty(source) &&
                (source == "WaybillUpdateStatusActivity" || source == "ReceiptUploadActivity")) {
                // A reverse lookup is needed only for these two sources when the SDK returned a
                // null or empty address. Every other success path passes location.address through
                // unchanged.
                if (location.address == null || location.address!!.isEmpty()){
                    // The coroutine runs on Main so the callback runs on the main thread, while
                    // the repository call is moved to IO. launch returns at once, so the client is
                    // stopped and destroyed below before the lookup finishes.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val latitude = location.latitude.toString();
                            val longitude = location.longitude.toString();
                            //经纬度转地址
                            val addressByCoordinate = withContext(Dispatchers.IO) {
                                MailingReceiptRepository.requestAddressByCoordinate(latitude, longitude)
                            }
                            // If the lookup returns null, or its fullAddress is null, the model
                            // carries an empty address instead of failing.
                            callback.onCallback(
                                TrackRequestModel(
                                    location.latitude,
                                    location.longitude,
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(location.time),
                                    location.speed.toDouble(),
                                    3,
                                    location.province,
                                    location.city,
                                    location.district,
                                    addressByCoordinate?.fullAddress?.toString() ?: "",
                                    2
                                )
                            )
                        } catch (e: BQException) {
                            // Only BQException is caught here; in that case errorCallback runs and
                            // callback is never called for this fix.
                            BqLog.e(TAG,"getAddressByCoordinate error: ${e.toString()}")
                            //定位失败
                            errorCallback()
                        }
                    }
                }else{
                    callback.onCallback(
                        TrackRequestModel(
                            location.latitude,
                            location.longitude,
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(location.time),
                            location.speed.toDouble(),
                            3,
                            location.province,
                            location.city,
                            location.district,
                            location.address,
                            2
                        )
                    )
                }
            }
            else{
                //不需要获取详细地址
                callback.onCallback(
                    TrackRequestModel(
                        latitude,
                        longitude,
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(location.time),
                        location.speed.toDouble(),
                        3,
                        location.province,
                        location.city,
                        location.district,
                        location.address,
                        2
                    )
                )
            }
            // The client is stopped and destroyed after every result, whether it succeeded or
            // failed, so each getLocation call serves exactly one result.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        } else {
            //定位失败
            Log.e("Error", "location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo);
            BqLog.e(TAG,"location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo);
            // errorCallback runs before the client is torn down.
            errorCallback()
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Suppresses the lint warning about SimpleDateFormat being created without an explicit Locale.
     * The date pattern is the one used in the listener.
     */
    @SuppressLint("SimpleDateFormat")
    fun getLocation(
        context: Context,
        source: String,
        callback: LocationCallback2,
        errorCallback: () -> Unit = {}
    ) {

        // 同意隐私政策
        AMapLocationClient.updatePrivacyShow(context, true, true)
        // These privacy-consent calls come before the client is constructed below, because the
        // AMap client checks consent when it is created.
        AMapLocationClient.updatePrivacyAgree(context, true)

        AMapUtilCoreApi.setCollectInfoEnable(true);
        //初始化定位
        val mLocationClient = AMapLocationClient(context);

        // The options make one request, scan Wi-Fi actively, and ask for a Chinese-language
        // address in transport, high-accuracy mode. They also reject mock locations and allow
        // network requests up to 20000 ms, which is 20 seconds.
        val mLocationOption = AMapLocationClientOption();

        //单次定位
        mLocationOption.setOnceLocation(true)

        //主动刷新wifi扫描
        mLocationOption.setWifiActiveScan(true)

        //返回地址信息的语言：中文
        mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH)

        //定位场景：运输
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);

        //定位模式：高精度
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //需要返回地址信息
        mLocationOption.setNeedAddress(true);

        //不允许模拟定位
        mLocationOption.setMockEnable(false);

        //网络请求超时时间，单位：ms
        mLocationOption.setHttpTimeOut(20000);

        //设置定位回调监听
        mLocationClient.setLocationListener(AMapLocationListener { location ->
            onLocationReceived(
                source,
                callback,
                mLocationClient,
                errorCallback,
                location
            )
        })

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        // Stopping first makes sure the start call begins a fresh one-shot request using the
        // options set above.
        mLocationClient.stopLocation();//先停止定位
        mLocationClient.startLocation();//启动定位

    }
}
