/*
 * Uploads a report about a failed authentication attempt in the stop flow. invoke logs the
 * exception and builds a RequestTrafficErrorModel from the retry count, the error code and the
 * waybill data. It then uploads the model through TimelyDeliveryHelper. Any exception other than
 * BqTrafficException is reported with code 9999.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.google.gson.Gson
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog

internal class AuthStopFailureReport(
    private val waybillDetailModel: WaybillDetail,
    private val pair: Pair<ShippingNoteInfoExpand, String>,
    private val waybillListModelJson: String
) {
    suspend operator fun invoke(e: Exception, retryCount: Int) {
        BqLog.e("TimelyDeliveryHelper======>", "stopTrafficEvent 认证失败${e.message}")
        // The message includes the attempt number, so a retryCount of 3 gives text starting 重试3.
        val model = RequestTrafficErrorModel(
            "2",
            "2",
            "重试${retryCount},错误原因${e.message}",
            (if (e is BqTrafficException) e.code else "9999"),
            waybillDetailModel.transportOrderId,
            Gson().toJson(pair.first.shippingNoteInfo),
            waybillListModelJson
        )
        TimelyDeliveryHelper.uploadTrafficErrorDetail(model)
        BqLog.e("TimelyDeliveryHelper======>", "stopTrafficEvent 认证失败信息上传完成")
    }
}
