/*
 * Reports a failed restart. Given the exception and the retry count, it logs the message, builds a
 * RequestTrafficErrorModel keyed by the waybill's transportOrderId and uploads it through
 * uploadTrafficErrorDetail.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog

class RestartRetryFailureHandler(
    private val waybillListModel: ShippingNoteInfoExpand
) {
    suspend operator fun invoke(exception: Exception, retry: Int) {
        BqLog.e("TimelyDeliveryHelper======>", "restartOrderList: 认证失败,失败信息为${exception.message}")
        // The whole waybill model is serialized with Gson and passed in two fields.
        val errorModel = RequestTrafficErrorModel(
            "4",
            "2",
            "重试${retry},错误原因${exception.message}",
            if (exception is BqTrafficException) {
                // A BqTrafficException keeps its code, while other exceptions fall back to 9999.
                exception.code
            } else {
                "9999"
            },
            waybillListModel.transportOrderId,
            Gson().toJson(waybillListModel),
            Gson().toJson(waybillListModel)
        )
        TimelyDeliveryHelper.uploadTrafficErrorDetail(
            errorModel
        )
        BqLog.e("TimelyDeliveryHelper======>", "restartOrderList 认证失败信息上传完成")
    }
}
