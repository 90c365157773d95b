/*
 * Turns the callback-based LocationOpenApi calls for auth, pause and restart into suspend
 * functions. Each call suspends in suspendCancellableCoroutine until a callback class resumes it
 * once, with either the SDK's list or a BqTrafficException built from the SDK code and message.
 * The companion object keeps the shared currentTrafficSubjectModel. It reads stored waybills from
 * SessionManager as JSON and requests in-transport waybills and error uploads. Its Activity entry
 * points start or stop TimelyDeliveryService and launch jobs in their own CoroutineScope, so
 * callers return without waiting.
 */
package com.brimerio.ghy.bq.traffic

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.platform.SessionManager
import com.google.gson.Gson
import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.renvenia.commonLibrary.traffic.TrafficRequests
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.renvenia.commonLibrary.waybill.WaybillListSearchModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import permission.PermissionRequester
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.listener.OnResultListener
import com.hdgq.locationlib.listener.OnSendResultListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Wraps the freight SDK (LocationOpenApi) callback calls as suspend functions. Each call suspends
 * until its callback completes the continuation.
 */
class TimelyDeliveryHelper {

    // 重试方法
    suspend fun trafficRetryAttempt(
        makeNetworkRequest: suspend (e: Exception, attempt: Int) -> Unit,
        e: Exception,
        attempt: Int
    ) {
        // The lambda gets the next attempt number, so attempt 0 arrives as 1. Anything it throws
        // passes straight to the caller.
        makeNetworkRequest(e, attempt + 1)
    }

    suspend fun trafficRetryMaxAttempt(
        makeNetworkRequest: suspend (e: Exception, attempt: Int) -> Unit,
        e: Exception
    ) {
        // Whatever count the caller has reached, the lambda always receives 3 as its attempt here.
        makeNetworkRequest(e, 3)
    }


    /**
     * 及时送协程方式认证
     */
    suspend fun trafficAuthSuspend(
        context: Context, trafficSubjectModel: TrafficSubjectModel
    ): List<ShippingNoteInfo> = suspendCancellableCoroutine { continuation ->
        // 网络请求的实现
        LocationOpenApi.auth(
            context,
            "YOUR_APP_ID",
            trafficSubjectModel.appAndroidSecurity,
            trafficSubjectModel.enterpriseSenderCode,
            "release",
            TrafficAuthCallback(continuation)
        )
    }

    // 回调实现，处理成功和失败逻辑
    class TrafficAuthCallback(private val continuation: CancellableContinuation<List<ShippingNoteInfo>>) :
        OnResultListener {
        // 认证失败
        override fun onFailure(code: String?, message: String?) {
            // The SDK may call back after the waiting coroutine was cancelled, which also counts
            // as completed, or it may call back twice. Resuming a completed continuation throws,
            // so later callbacks are dropped here.
            if (!continuation.isCompleted) {
                // The exception is thrown at the suspension point in trafficAuthSuspend's caller,
                // carrying the SDK's nullable code and message.
                continuation.resumeWithException(BqTrafficException(code, message))
                BqLog.e("TimelyDeliveryHelper======>", "认证失败: $code $message")
            }
        }

        // 认证回调
        override fun onSuccess(shippingNotelist: List<ShippingNoteInfo>?) {
            if (!continuation.isCompleted) {
                // A null list becomes an empty ArrayList to fit the non-null return type. The log
                // line still reads the original value, so it prints "null" in that case.
                continuation.resume(shippingNotelist ?: ArrayList())
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "trafficAuthOnSuccess: 认证返回的数据 ${shippingNotelist?.size}"
                )
            }
        }
    }


    /**
     *  暂停方法
     */
    suspend fun trafficPauseSuspend(
        context: Context,
        vehicleNumber: String,
        driverName: String,
        remark: String,
        shippingNoteInfo: ShippingNoteInfo
    ): List<ShippingNoteInfo>? {

        // The single note is wrapped in a one-element array for the SDK. This wrapper keeps the
        // nullable result, unlike auth and restart. No cancellation handler is registered, so
        // cancelling the caller does not stop the SDK call; its late callback is ignored by the
        // isCompleted check.
        return suspendCancellableCoroutine { continuation ->
            LocationOpenApi.pause(
                context, vehicleNumber, driverName, remark, arrayOf(shippingNoteInfo),
                TrafficPauseCallback(continuation, vehicleNumber)
            )
        }
    }

    // 暂停方法回调
    class TrafficPauseCallback(
        private val continuation: CancellableContinuation<List<ShippingNoteInfo>?>,
        private val vehicleNumber: String
    ) : OnResultListener {
        override fun onFailure(code: String?, message: String?) {
            // The same once-only guard as the auth callback applies, so a callback arriving after
            // cancellation is ignored.
            if (!continuation.isCompleted) {
                continuation.resumeWithException(BqTrafficException(code, message))
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "trafficPause: 失败$vehicleNumber${code}--$message"
                )
            }
        }

        override fun onSuccess(shippingNotelist: MutableList<ShippingNoteInfo>?) {
            if (!continuation.isCompleted) {
                // The SDK list is passed on unchanged, null included, matching
                // trafficPauseSuspend's nullable return.
                continuation.resume(shippingNotelist)
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "trafficPause: 成功$vehicleNumber"
                )
            }
        }
    }


    // 重启方法
    suspend fun trafficRestartSuspend(
        context: Context,
        vehicleNumber: String,
        driverName: String,
        remark: String,
        shippingNoteInfo: ShippingNoteInfo
    ): List<ShippingNoteInfo> {

        // The note goes to the SDK as a one-element array. The result is non-null because
        // TrafficRestartCallback replaces a null list with an empty one.
        return suspendCancellableCoroutine { continuation ->

            LocationOpenApi.restart(
                context, vehicleNumber, driverName, remark, arrayOf(shippingNoteInfo),
                TrafficRestartCallback(continuation, vehicleNumber)
            )
        }
    }

    // 重启方法回调
    class TrafficRestartCallback(
        private val continuation: CancellableContinuation<List<ShippingNoteInfo>>,
        private val vehicleNumber: String
    ) : OnResultListener {
        /**
         * The failure is raised as BqTrafficException only while the continuation is still
         * waiting; after cancellation it is dropped.
         */
        override fun onFailure(code: String?, message: String?) {
            if (!continuation.isCompleted) {
                continuation.resumeWithException(BqTrafficException(code, message))
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "trafficRestart: 失败$vehicleNumber${code}--$message"
                )
            }
        }

        override fun onSuccess(shippingNotelist: MutableList<ShippingNoteInfo>?) {
            if (!continuation.isCompleted) {
                // With a null SDK list the caller gets an empty list, so size 0 rather than null.
                continuation.resume(shippingNotelist ?: ArrayList())
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "trafficRestart: 成功$vehicleNumber"
                )
            }
        }
    }


    // 回传方法回调
    class TrafficSendCallback(
        private val continuation: CancellableContinuation<List<ShippingNoteInfo>>,
        private val vehicleNumber: String
    ) : OnSendResultListener {
        /**
         * This listener resumes a non-null List continuation, the same shape as
         * TrafficRestartCallback.
         */
        override fun onSuccess(shippingNotelist: MutableList<ShippingNoteInfo>?) {
            // 成功
            if (!continuation.isCompleted) {
                continuation.resume(shippingNotelist ?: ArrayList())
                BqLog.e("TimelyDeliveryHelper======>", "trafficSend: 成功$vehicleNumber")
            }
        }

        /**
         * On failure the SDK also hands over a list, but it is not used. Only code and message
         * reach the exception.
         */
        override fun onFailure(
            code: String?,
            message: String?,
            shippingNotelist: MutableList<ShippingNoteInfo>?
        ) {
            // 发送失败
            if (!continuation.isCompleted) {
                // The exception is raised before logging, so the log runs on the SDK's callback
                // thread after the waiting coroutine is resumed.
                continuation.resumeWithException(BqTrafficException(code, message))
                BqLog.e(
                    "TimelyDeliveryHelper======>",
                    "trafficSend: 失败失败$vehicleNumber $code--$message"
                )
            }
        }
    }
    companion object {
        /**
         * This is the Intent extra key under which startMarkService passes the waybill list to
         * TimelyDeliveryService.
         */
        const val EXTRA_NOTES = "shippingNoteInfos"

        /** The authenticated subject; reauthorized when absent, for another enterprise or expired. */
        var currentTrafficSubjectModel: TrafficSubjectModel? = null

        /** The waybills being reported, as stored by SessionManager. */
        fun getLocalTrafficList(): MutableList<ShippingNoteInfoExpand> =
            SessionManager.shippingNoteInfo.takeIf { it.isNotEmpty() }
                ?.let { Gson().fromJson<MutableList<ShippingNoteInfoExpand>>(it, ShippingNoteListToken().type) }
                ?: mutableListOf()

        /** The driver's waybills in transport (status 3); null when the request fails. */
        suspend fun requestWaybillList(): List<WaybillListModel>? = try {
            // Only status "3", page 1 with up to 100 items, is fetched, so more waybills than that
            // are not returned. A null list in the response becomes empty, so null from this
            // function means the request threw.
            WaybillRequests.requestWaybillList(WaybillListSearchModel(statusList = "3", pageNum = 1, pageSize = 100)).list ?: emptyList()
        } catch (e: Exception) {
            BqLog.e("TimelyDeliveryHelper======>", "requestWaybillList: 失败 ${e.message}")
            // Any Exception, logged with its message, becomes a null result instead of
            // propagating.
            null
        }

        suspend fun uploadTrafficErrorDetail(model: RequestTrafficErrorModel) {
            try {
                // A failed upload is only logged, so this function never throws to its caller.
                TrafficRequests.requestUploadTrafficErrorDetail(model)
            } catch (e: Exception) {
                BqLog.e("TimelyDeliveryHelper======>", "uploadTrafficErrorDetail: 失败 ${e.message}")
            }
        }

        /** Subject of the note's enterprise, retried; failures are reported with the operation type. */
        suspend fun fetchShippingTrafficSubject(
            expand: ShippingNoteInfoExpand, operationType: String, trackUploadResult: String
        ): TrafficSubjectModel? = retryTrafficUpload(expand, true, operationType, trackUploadResult)

        /**
         * The operation type is "1" when starting and "4" otherwise; the track upload result is
         * "2" in both cases.
         */
        suspend fun authorizeShippingNote(expand: ShippingNoteInfoExpand, isStart: Boolean): TrafficSubjectModel? =
            fetchShippingTrafficSubject(expand, if (isStart) "1" else "4", "2")

        /**
         * FetchSubjectLambda runs with this coroutineScope as its receiver. The call returns only
         * after any coroutines it launched in that scope finish, and a failure in one of them is
         * rethrown here.
         */
        suspend fun fetchTrafficSubject(expand: ShippingNoteInfoExpand, isShowLoading: Boolean = true): TrafficSubjectModel? =
            coroutineScope { FetchSubjectLambda(expand)(this) }

        /**
         * The list and activity go to PauseOrderListJob with true as its third argument, and the
         * job is invoked at once.
         */
        suspend fun pauseOrderList(activity: Activity, list: MutableList<ShippingNoteInfoExpand>) =
            PauseOrderListJob(list, activity, true)()

        suspend fun startTrafficBatch(activity: Activity, list: MutableList<ShippingNoteInfoExpand>) =
            RestartOrderList(list, activity).restart()

        fun startMarkService(activity: Activity, list: List<ShippingNoteInfoExpand>) {
            // The list is copied into an ArrayList so it can travel as a Serializable extra under
            // EXTRA_NOTES.
            activity.startService(Intent(activity, TimelyDeliveryService::class.java).putExtra(EXTRA_NOTES, ArrayList(list)))
        }

        fun stopMarkService(activity: Activity) {
            // No extras are needed to stop; the Intent only names the service class.
            activity.stopService(Intent(activity, TimelyDeliveryService::class.java))
        }

        /** Starts the reporting service for the stored waybills, or stops it when there are none. */
        fun startTrafficWithCheck(activity: Activity, list: List<ShippingNoteInfoExpand>, isCheckPermission: Boolean) {
            // With no waybills this runs ActivityAction and returns its Unit result without
            // checking permissions.
            if (list.isEmpty()) return ActivityAction(activity)()
            // All three location permissions are checked together, background location included.
            val granted = PermissionRequester.isGranted(
                activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            // When isCheckPermission is false the granted result is ignored and the service starts
            // anyway. Otherwise missing permissions lead to NoPermissionCallback with
            // EmptyCallback.
            if (!isCheckPermission || granted) PermissionGrantedCallback(StartServiceAction(activity, list))()
            else NoPermissionCallback(EmptyCallback)()
        }

        fun startTrafficSendWithCheck(activity: Activity, isCheckPermission: Boolean = true) {
            // A new scope on the main thread is created for each call and is not tied to the
            // activity's lifecycle. Uncaught exceptions go to SendWithCheckExceptionHandler.
            CoroutineScope(Dispatchers.Main + SendWithCheckExceptionHandler).launch {
                startTrafficSendCoroutine(activity, isCheckPermission)
            }
        }

        fun startTrafficEvent(activity: Activity, waybill: WaybillDetail, successCallback: (() -> Unit)?, failCallback: (() -> Unit)?) {
            // This runs on the IO dispatcher with an exception handler that is given failCallback.
            // Each call creates a new scope, so repeated calls run independently.
            CoroutineScope(Dispatchers.IO + StartTrafficExceptionHandler(CoroutineExceptionHandler, failCallback)).launch {
                // The waybill is serialized with Gson here and passed along with the object itself
                // to the suspend overload of the same name.
                startTrafficEvent(waybill, failCallback, Gson().toJson(waybill), successCallback, activity)
            }
        }

        fun stopTrafficEvent(activity: Activity, waybill: WaybillDetail, successCallback: (() -> Unit)?, failCallback: (() -> Unit)?) {
            // This follows the same pattern as startTrafficEvent: a new IO scope with a handler
            // that holds failCallback, and the waybill passed both as an object and as JSON.
            CoroutineScope(Dispatchers.IO + StopTrafficExceptionHandler(failCallback)).launch {
                stopTrafficEventLambda(waybill, failCallback, Gson().toJson(waybill), successCallback, activity)
            }
        }
    }
}
