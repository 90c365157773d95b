/*
 * Reports a failed start-authentication try to the server. It logs the exception message and
 * builds a RequestTrafficErrorModel whose description combines the retry index i with that
 * message. It then uploads the model through TimelyDeliveryHelper.uploadTrafficErrorDetail and
 * serves as the onFailure handler in TrafficStartWithRetry.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog

suspend fun TrafficStartFailureReporter(
    pair: Pair<ShippingNoteInfoExpand, String?>,
    waybillListModelJson: String,
    e: Exception,
    i: Int
) {
    // 打印错误号，上传服务器
    BqLog.e(
        "TimelyDeliveryHelper======>",
        "startTrafficEvent " + "认证失败" + e.message
    )

    // 上传服务器失败信息
    val requestTrafficErrorModel = RequestTrafficErrorModel(
        "1",
        "2",
        "重试" + i + "," + "错误原因" + e.message,
        if (e is BqTrafficException) e.code else "9999",
        pair.first.transportOrderId,
        Gson().toJson(pair.first.shippingNoteInfo),
        waybillListModelJson
    )
    // Exceptions other than BqTrafficException are uploaded with the fixed code 9999.
    TimelyDeliveryHelper.uploadTrafficErrorDetail(
        requestTrafficErrorModel
    )

    BqLog.e(
        "TimelyDeliveryHelper======>",
        "startTrafficEvent " + "认证失败信息上传完成"
    )
}
