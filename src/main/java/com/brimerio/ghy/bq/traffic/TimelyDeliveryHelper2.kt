/*
 * Wraps a location-reporting SDK for waybills: it initialises LocationOpenApi, retries suspend
 * calls with exponential backoff, maps waybill detail and list models into ShippingNoteInfoExpand
 * records, and exposes suspend wrappers for the auth, start, restart, send, stop and pause steps.
 * Each wrapper moves its call onto the Main dispatcher, and each non-null result comes back as a
 * new mutable list of ShippingNoteInfo. The mapping functions tolerate a null model, so callers
 * can map before the waybill has loaded.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Application
import android.content.Context
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.hdgq.locationlib.LocationOpenApi

object TimelyDeliveryHelper2 {
    const val TAG = "TimelyDeliveryHelper======>"
    /**
     * Copied into the interval of every ShippingNoteInfo built by the two mapping functions.
     */
    const val TIMER_INTERVAL = 6000L
    val traffic_error_code = mutableListOf("100009", "110000", "999999", "110001")
    const val appId = "YOUR_APP_ID"
    const val PRIVATE_KEY = "YOUR_PRIVATE_KEY"

    /**
     * Defaults for retry only; retryWithNetworkRequest declares its own smaller defaults.
     */
    private const val maxAttempts = 3
    private const val initialDelay = 1000L // 毫秒
    private const val maxDelay = 10000L // 毫秒
    private const val factor = 2.0 // 延迟增长因子

    fun init(application: Application) {
        LocationOpenApi.init(
            application
        )
    }

    /**
     * Runs block up to maxAttempts times and waits between failures. With the defaults, attempts 1
     * and 2 are caught and followed by waits of 1000 ms and then 2000 ms, and attempt 3 runs
     * unguarded.
     */
    suspend fun <T> retry(
        maxAttempts: Int = TimelyDeliveryHelper2.maxAttempts,
        initialDelay: Long = TimelyDeliveryHelper2.initialDelay,
        maxDelay: Long = TimelyDeliveryHelper2.maxDelay,
        factor: Double = TimelyDeliveryHelper2.factor,
        block: suspend () -> T
    ): T? {
        var currentDelay = initialDelay
        // If maxAttempts is 1 or less, repeat runs zero times and only the final unguarded call
        // happens.
        repeat(maxAttempts - 1) { attempt ->
            try {
                // repeat is inline, so this return leaves retry itself as soon as block succeeds.
                return block()
            } catch (e: Exception) {
                delay(currentDelay)
                // Each wait multiplies the previous one, capped at maxDelay, so with factor 2 the
                // sequence 1000, 2000, 4000, 8000 then stays at 10000.
                currentDelay =
                    (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
        }
        // An exception from this last attempt propagates to the caller, so retry never yields null
        // on failure.
        return block() // 最后一次尝试，不再捕获异常，直接抛出
    }

    /**
     * Works like retry, but logs each failure and reports it through onFailure with the zero-based
     * attempt index. With the defaults the waits are 100 ms and then 200 ms. A failure of the last
     * attempt returns null instead of throwing.
     */
    suspend fun <T> retryWithNetworkRequest(
        maxAttempts: Int = 3,
        initialDelay: Long = 100L,
        maxDelay: Long = 1000L,
        factor: Double = 2.0,
        block: suspend () -> T,
        onFailure: suspend (Exception, Int) -> Unit
    ): T? {
        var currentDelay = initialDelay
        repeat(maxAttempts - 1) { attempt ->
            try {
                return block()
            } catch (e: Exception) {
                // 记录异常
                BqLog.e(
                    TAG,
                    "失败次数" + (attempt + 1) + " 失败原因:" + e.message
                )
                // The inner try keeps a throwing onFailure from ending the retry loop; its
                // exception is only logged.
                try {
                    // onFailure runs on the IO dispatcher, and the backoff delay waits until it
                    // finishes.
                    withContext(Dispatchers.IO) {
                        onFailure(e, attempt)
                    }
                } catch (e1: Exception) {
                    BqLog.e(
                        TAG,
                        "上报数据异常...异常原因:" + e1.message
                    )
                }
                delay(currentDelay)
                currentDelay =
                    (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
        }
        try {
            // Only this final attempt converts failure into a null result.
            return block() // 最后一次尝试，失败时回调并返回 null
        } catch (e: Exception) {
            withContext(Dispatchers.IO) {
                onFailure(e, TimelyDeliveryHelper2.maxAttempts)
            }
            return null
        }
    }

    /**
     * The JvmName keeps this wrapper from clashing on the JVM with the extension below, because
     * both take one ShippingNoteInfo.
     */
    @JvmName("toStringStrOf")
    fun toStringStr(info: ShippingNoteInfo): String = info.toStringStr()

    /**
     * Builds a fixed log string from ten ShippingNoteInfo fields; any other fields are left out.
     */
    fun ShippingNoteInfo.toStringStr(): String {
        return "shippingNoteNumber: $shippingNoteNumber, " +
                "serialNumber: $serialNumber, " +
                "startLongitude: $startLongitude, " +
                "startLatitude: $startLatitude, " +
                "endLongitude: $endLongitude, " +
                "endLatitude: $endLatitude, " +
                "startLocationText: $startLocationText, " +
                "endLocationText: $endLocationText, " +
                "driverName: $driverName, " +
                "vehicleNumber: $vehicleNumber"
    }


    /**
     * Maps a waybill detail into ShippingNoteInfoExpand and also returns a comma-joined cargo
     * string. Missing text fields become empty strings.
     */
    fun inWaybillDetailModelToShippingNoteInfo(waybillDetailModel: WaybillDetail?): Pair<ShippingNoteInfoExpand,String> {
        val vehicleNumber = waybillDetailModel?.vehiclePlate ?: ""
        val driverName = waybillDetailModel?.driverName ?: ""
        // cargo is read only at index 0. An empty list yields null for every cargo field.
        val cargoTypeCode = waybillDetailModel?.cargo?.getOrNull(0)?.typeVal
        val cargoName = waybillDetailModel?.cargo?.getOrNull(0)?.name
        val cargoNum = waybillDetailModel?.cargo?.getOrNull(0)?.amount
        val cargoUnit = waybillDetailModel?.cargo?.getOrNull(0)?.amountUnitVal
        //物品代码,物品名称,物品数量,计量单位
        val item = "$cargoTypeCode,$cargoName,$cargoNum,$cargoUnit"
        val model = ShippingNoteInfoExpand()
        model.shippingNoteInfo = ShippingNoteInfo()
            .apply {
                shippingNoteNumber = waybillDetailModel?.transportNumber ?: ""//运输单号
                // Both mapping functions always use "0000" as the serial number.
                serialNumber = "0000"
                startCountrySubdivisionCode =
                    waybillDetailModel?.startCountrySubdivisionCode
                        ?: ""//装货地行政编码
                endCountrySubdivisionCode =
                    waybillDetailModel?.endCountrySubdivisionCode
                        ?: ""//卸货地行政编码
                // An unparseable coordinate becomes 0.0, while a missing model or field leaves it
                // null.
                startLongitude = try {
                    waybillDetailModel?.loadingLon?.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                startLatitude = try {
                    waybillDetailModel?.loadingLat?.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                endLongitude = try {
                    waybillDetailModel?.dischargeLon?.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                endLatitude = try {
                    waybillDetailModel?.dischargeLat?.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                // Province, city and district are concatenated with no separator.
                startLocationText =
                    waybillDetailModel?.loadingProvince + waybillDetailModel?.loadingCity + waybillDetailModel?.loadingDistrict
                endLocationText =
                    waybillDetailModel?.dischargeProvince + waybillDetailModel?.dischargeCity + waybillDetailModel?.dischargeDistrict
                this.vehicleNumber = vehicleNumber
                this.driverName = driverName
                interval = TIMER_INTERVAL
            }
        // These two fields sit on the wrapper, outside ShippingNoteInfo.
        model.invoiceEnterpriseName = waybillDetailModel?.invoiceEnterpriseName ?: ""
        model.transportOrderId = waybillDetailModel?.transportOrderId ?: ""
        // The first element is the record and the second is the cargo string.
        return model to item
    }

    /**
     * Same mapping as the detail variant, but without the cargo string.
     */
    fun inWaybillListModelToShippingNoteInfo(waybillDetailModel: WaybillListModel?): ShippingNoteInfoExpand {
        // Reads the coordinates from startLongitude, startLatitude, endLongitude and endLatitude
        // instead of the detail model's loading and discharge fields. No cargo data is read.
        val vehicleNumber = waybillDetailModel?.vehiclePlate ?: ""
        val driverName = waybillDetailModel?.driverName ?: ""
        val model = ShippingNoteInfoExpand()
        model.shippingNoteInfo = ShippingNoteInfo()
            .apply {
                shippingNoteNumber = waybillDetailModel?.transportNumber ?: ""//运输单号
                serialNumber = "0000"
                startCountrySubdivisionCode = waybillDetailModel?.startCountrySubdivisionCode
                    ?: ""//装货地行政编码
                endCountrySubdivisionCode = waybillDetailModel?.endCountrySubdivisionCode
                    ?: ""//卸货地行政编码
                // As in the detail variant, an unparseable value becomes 0.0 and a missing one
                // stays null.
                startLongitude = try {
                    waybillDetailModel?.startLongitude?.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                startLatitude = try {
                    waybillDetailModel?.startLatitude?.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                endLongitude = try {
                    waybillDetailModel?.endLongitude?.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                endLatitude = try {
                    waybillDetailModel?.endLatitude?.toDouble()
                } catch (e: Exception) {
                    0.0
                }
                startLocationText =
                    waybillDetailModel?.loadingProvince + waybillDetailModel?.loadingCity + waybillDetailModel?.loadingDistrict
                endLocationText =
                    waybillDetailModel?.dischargeProvince + waybillDetailModel?.dischargeCity + waybillDetailModel?.dischargeDistrict
                this.vehicleNumber = vehicleNumber
                this.driverName = driverName
                interval = TIMER_INTERVAL
            }
        model.invoiceEnterpriseName = waybillDetailModel?.invoiceEnterpriseName ?: ""
        model.transportOrderId = waybillDetailModel?.transportOrderId ?: ""
        return model
    }

    /**
     * Creates a new TimelyDeliveryHelper for each call and returns its trafficAuthSuspend result
     * unchanged.
     */
    suspend fun trafficAuth(
        context: Context,
        traffic: TrafficSubjectModel
    ): List<ShippingNoteInfo>? {
        // Switches to Main for the call, and the caller resumes on its own dispatcher afterwards.
        return withContext(Dispatchers.Main) {
            TimelyDeliveryHelper().trafficAuthSuspend(
                context,
                traffic
            )
        }
    }

    suspend fun trafficStart(
        context: Context,
        shippingNoteNumber: String,
        serialNumber: String,
        driverName: String,
        vehicleNumber: ShippingNoteInfo
    ): MutableList<ShippingNoteInfo>? {
        return withContext(Dispatchers.Main) {
            // The safe call lets a null result from StartTrafficCoroutine reach the caller as
            // null. Otherwise, the list is copied into a new mutable list.
            StartTrafficCoroutine(context, shippingNoteNumber, serialNumber, driverName, vehicleNumber)?.toMutableList()
        }
    }

    suspend fun trafficRestart(
        context: Context,
        shippingNoteNumber: String,
        serialNumber: String,
        driverName: String,
        vehicleNumber: ShippingNoteInfo
    ): MutableList<ShippingNoteInfo>? {
        return withContext(Dispatchers.Main) {
            // Unlike start and pause, there is no safe call here, so this wrapper passes on a list
            // and never null.
            TimelyDeliveryHelper().trafficRestartSuspend(context, shippingNoteNumber, serialNumber, driverName, vehicleNumber).toMutableList()
        }

    }

    suspend fun trafficSend(
        context: Context,
        shippingNoteNumber: String,
        serialNumber: String,
        startTimeStr: String,
        info: ShippingNoteInfo
    ): MutableList<ShippingNoteInfo>? {
        return withContext(Dispatchers.Main) {
            // Forwards startTimeStr and info to SendShippingNotesCoroutine and copies its list
            // result into a mutable list.
            SendShippingNotesCoroutine(context, shippingNoteNumber, serialNumber, startTimeStr, info).toMutableList()
        }
    }

    suspend fun trafficStop(
        context: Context,
        shippingNoteNumber: String,
        serialNumber: String,
        driverName: String,
        vehicleNumber: ShippingNoteInfo
    ): MutableList<ShippingNoteInfo>? {
        return withContext(Dispatchers.Main) {
            // Forwards the same arguments as start, but without the null-tolerant call.
            StopTrafficCoroutine(context, shippingNoteNumber, serialNumber, driverName, vehicleNumber).toMutableList()
        }
    }

    suspend fun trafficPause(
        context: Context,
        shippingNoteNumber: String,
        serialNumber: String,
        driverName: String,
        vehicleNumber: ShippingNoteInfo
    ): MutableList<ShippingNoteInfo>? {
        return withContext(Dispatchers.Main) {
            // Like trafficStart, a null result from trafficPauseSuspend is returned as null rather
            // than copied.
            TimelyDeliveryHelper().trafficPauseSuspend(context, shippingNoteNumber, serialNumber, driverName, vehicleNumber)?.toMutableList()
        }
    }
}
