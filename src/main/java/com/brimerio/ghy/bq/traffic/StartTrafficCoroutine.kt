package com.brimerio.ghy.bq.traffic

import android.content.Context
import com.hdgq.locationlib.entity.ShippingNoteInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import com.hdgq.locationlib.LocationOpenApi

/**
 * 开始输送
 * @param vehicleNumber 车牌号
 * @param driverName 司机姓名
 * @param remark 备注
 * @param shippingNoteInfos 运单信息
 * @return 返回结果
 */
internal suspend fun StartTrafficCoroutine(
    context: Context,
    vehicleNumber: String?,
    driverName: String?,
    remark: String?,
    shippingNoteInfos: ShippingNoteInfo
): List<ShippingNoteInfo>? = suspendCancellableCoroutine<List<ShippingNoteInfo>?> { cont ->
    LocationOpenApi.start(context, vehicleNumber, driverName, remark, arrayOf(shippingNoteInfos), TrafficStartCallback(cont, vehicleNumber))
}
