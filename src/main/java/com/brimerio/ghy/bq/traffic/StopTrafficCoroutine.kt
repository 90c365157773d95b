package com.brimerio.ghy.bq.traffic

import android.content.Context
import com.hdgq.locationlib.entity.ShippingNoteInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import com.hdgq.locationlib.LocationOpenApi

/**
 * 停止输送
 * @param vehicleNumber 车牌号
 * @param driverName 司机姓名
 * @param remark 备注
 * @param shippingNoteInfo 运单信息
 * @return 运单信息列表，无结果时为空列表
 */
internal suspend fun StopTrafficCoroutine(
    context: Context,
    vehicleNumber: String?,
    driverName: String?,
    remark: String?,
    shippingNoteInfo: ShippingNoteInfo
): List<ShippingNoteInfo> =
    suspendCancellableCoroutine<List<ShippingNoteInfo>> { cont ->
        LocationOpenApi.stop(context, vehicleNumber, driverName, remark, arrayOf(shippingNoteInfo), TrafficStopCallback(cont, vehicleNumber))
    }
