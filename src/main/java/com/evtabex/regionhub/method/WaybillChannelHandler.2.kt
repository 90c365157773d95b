package com.evtabex.regionhub.method

import android.app.Activity
import android.app.Application
import com.renvenia.commonLibrary.track.TrackReporter
import com.renvenia.commonLibrary.waybill.CheckOrderValidityModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.utils.PointsUtils
import com.brimerio.ghy.bq.utils.log.BqLog
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/**
 * 运单相关的方法通道处理类
 */
object WaybillChannelHandler {

    /**
     * 开始打点逻辑
     */
    private suspend fun startPointTracking(activity: Activity) {
        // Only BQException is caught at this level; other exceptions from the interval request
        // reach the caller.
        try {
            val intervalInfo =
                withContext(kotlinx.coroutines.Dispatchers.IO) { TrackReporter.requestMarkInterval() }
            // Tracking starts only when interval info arrives, appPointsFlag is exactly 1 and
            // location permission is held; any other case returns without logging.
            if (intervalInfo == null) return

            if (intervalInfo.appPointsFlag != 1) return

            if (!LocationHelper.checkLocationPermission(activity)) return

            // A startPoint failure is caught here, so it is logged apart from request errors.
            try {
                // A missing interval falls back to 1.0.
                PointsUtils.startPoint(intervalInfo.markPointsIntervalTime ?: 1.0, activity)
            } catch (e: Exception) {
                BqLog.e("开启打点开启错误....")
            }
        } catch (e: BQException) {
            BqLog.e("开启打点开启错误外层....")
        }
    }

    /**
     * 校验订单是否有效
     */
    private suspend fun checkOrderValiditySuspend(transportNumber: String): CheckOrderValidityModel {
        return WaybillRequests.requestCheckOrderValidity(transportNumber)
    }

    /**
     * 接单失败回调
     */
    private class TakeOrderWaybillFailCallback(private val result: MethodChannel.Result) :
        Function1<BQException, Unit> {
        override fun invoke(it: BQException) {
            BqLog.e("调用takeOrderWaybill failCallback ${it.message}")
            // Failure is sent through success with code -1, so Dart receives a map instead of a
            // platform error; a null message becomes an empty string.
            result.success(
                linkedMapOf(
                    "code" to -1,
                    "msg" to (it.message ?: "")
                )
            )
        }
    }

    private class FailureMapCallback(
        private val map: Ref.ObjectRef<HashMap<String, String>>,
        private val callback: (HashMap<String, String>) -> Unit
    ) : Function1<String, Unit> {
        override fun invoke(it: String) {
            // Mutates the shared map in place, so every holder of this ref sees msg and code; code
            // is the string "-1" because the map holds only strings.
            map.element["msg"] = it
            map.element["code"] = "-1"
            callback(map.element)
        }
    }

    private class ResultMapCallback2(
        private val map: Ref.ObjectRef<HashMap<String, String>>,
        private val callback: (HashMap<String, String>) -> Unit
    ) : Function1<HashMap<String, String>, Unit> {
        override fun invoke(it: HashMap<String, String>) {
            // Points the ref at the incoming map, so later writes through this ref land in it.
            map.element = it
            callback(map.element)
        }
    }

    private class ResultMapForwardCallback(
        private val map: Ref.ObjectRef<HashMap<String, String>>,
        private val callback: (HashMap<String, String>) -> Unit
    ) : Function1<HashMap<String, String>, Unit> {
        override fun invoke(it: HashMap<String, String>) {
            map.element = it
            callback(map.element)
        }
    }

    private class CheckOrderValiditySuccessCallback(
        private val application: Application,
        private val activity: Activity,
        private val map: Ref.ObjectRef<HashMap<String, String>>,
        private val callback: (HashMap<String, String>) -> Unit
    ) : Function1<CheckOrderValidityModel, Unit> {

        private class WaybillInfoCallback(private val callback: (HashMap<String, String>) -> Unit) :
            Function1<HashMap<String, String>, Unit> {
            override fun invoke(it: HashMap<String, String>) {
                callback(it)
            }
        }

        override fun invoke(model: CheckOrderValidityModel) {
            BqLog.e("requestCheckOrderValidity success")

            // A non-null transportOrderId counts as a valid order, and the reply then comes from
            // the waybill lookup.
            if (model.transportOrderId != null) {
                getWaybillInfo(
                    application,
                    activity,
                    model.transportOrderId ?: "",
                    WaybillInfoCallback(callback)
                )
            } else {
                // Otherwise the server message goes back with code -1.
                map.element["msg"] = model.message ?: ""
                map.element["code"] = "-1"
                callback(map.element)
            }
        }
    }

    private class CheckOrderValidityFailCallback(
        private val map: Ref.ObjectRef<HashMap<String, String>>,
        private val callback: (HashMap<String, String>) -> Unit
    ) : Function1<BQException, Unit> {
        override fun invoke(throwable: BQException) {
            BqLog.e("requestCheckOrderValidity fail")
            map.element["msg"] = throwable.message ?: ""
            map.element["code"] = "-1"
            callback(map.element)
        }
    }
}
