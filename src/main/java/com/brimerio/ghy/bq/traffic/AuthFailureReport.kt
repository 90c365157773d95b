/*
 * Reports one failed authentication attempt to the server by building an error record from the
 * exception, its code and the retry index, with the shipping note info serialized by Gson.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog

suspend fun authFailureReport(
    waybillListModel: ShippingNoteInfoExpand,
    e: Exception,
    i2: Int
) {
  BqLog.e(
      "TimelyDeliveryHelper======>", "restartOrderList: 认证失败,失败信息为" + e.message
                                                                    )
  //上传失败信息
  val errorMessage = "重试$i2,错误原因${e.message}"
  // Fallback code used for any exception other than BqTrafficException, whose own code, possibly
  // null, replaces it.
  var errorCodeList: String? = "9999"
  if (e is BqTrafficException) {
    errorCodeList = e.code
  }

  val requestTrafficErrorModel = RequestTrafficErrorModel(
      operationType = "3",
      trackUploadResult = "2",
      trackUploadMessage = errorMessage,
      trackUploadCode = errorCodeList,
      transportOrderId = waybillListModel.transportOrderId,
      uploadInfo = Gson().toJson(waybillListModel.shippingNoteInfo)
                                            )
  TimelyDeliveryHelper.uploadTrafficErrorDetail(requestTrafficErrorModel)
  BqLog.e("TimelyDeliveryHelper======>", "startTrafficEvent 认证失败信息上传完成")
}
