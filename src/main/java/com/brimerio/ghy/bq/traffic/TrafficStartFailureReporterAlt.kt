/*
 * Reports a failed start try for the retry loop in TrafficStartWithRetryAlt. The retry index i
 * appears only in the log line. The uploaded model carries the bare exception message, the
 * BqTrafficException code or 9999 for other exceptions, the transport order id, the
 * Gson-serialized shipping note and the waybill JSON.
 */
package com.brimerio.ghy.bq.traffic

import com.google.gson.Gson
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel

suspend fun TrafficStartFailureReporterAlt(
    pair: Pair<ShippingNoteInfoExpand, String?>,
    waybillListModelJson: String,
    e: Exception,
    i: Int
) {
    // 打印错误号，上传服务器
    BqLog.e(
        "TimelyDeliveryHelper======>",
        "startTrafficEvent " + "重试" + i + ", " + "起运失败" + e.message
    )
    // 上传服务器失败信息
    val requestTrafficErrorModel = RequestTrafficErrorModel(
        "1",
        "2",
        e.message,
        if (e is BqTrafficException) e.code else "9999",
        pair.first.transportOrderId,
        Gson().toJson(pair.first.shippingNoteInfo),
        waybillListModelJson
    )
    TimelyDeliveryHelper.uploadTrafficErrorDetail(requestTrafficErrorModel)

    BqLog.e(
        "TimelyDeliveryHelper======>",
        "startTrafficEvent " + "起运失败信息上传完成"
    )
}
