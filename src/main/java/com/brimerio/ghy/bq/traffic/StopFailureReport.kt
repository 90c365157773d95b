/*
 * Uploads a failed stop attempt as a RequestTrafficErrorModel. The message combines the attempt
 * number i with the exception text. The code is the BqTrafficException code, or 9999 for any other
 * exception. The transport order id comes from waybillDetailModel. It builds the same model as
 * AuthStopFailureReport, but logs its start with android.util.Log instead of BqLog.
 */
package com.brimerio.ghy.bq.traffic

import android.util.Log
import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.google.gson.Gson
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog

internal class StopFailureReport(
    private val waybillDetailModel: WaybillDetail,
    private val pair: Pair<ShippingNoteInfoExpand, String>,
    private val waybillListModelJson: String
) {
    /**
     * @param e 错误
     * @param i 第几次错误
     */
    suspend operator fun invoke(e: Exception, i: Int) {
        Log.e("TimelyDeliveryHelper======>", "stopTrafficEvent 到达失败${e.message}")
        TimelyDeliveryHelper.uploadTrafficErrorDetail(
            model = RequestTrafficErrorModel(
                "2",
                "2",
                "重试${i},错误原因${e.message}",
                (if (e is BqTrafficException) e.code else "9999"),
                waybillDetailModel.transportOrderId,
                Gson().toJson(pair.first.shippingNoteInfo),
                waybillListModelJson
            )
        )
        BqLog.e("TimelyDeliveryHelper======>", "stopTrafficEvent 到达失败信息上传完成")
    }
}
