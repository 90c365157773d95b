/*
 * Handles a failed subject lookup. When the permission flag is false it only logs; otherwise it
 * logs and uploads an error record built from the caller's operation type and result, the retry
 * index and the serialized shipping note info.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.utils.log.BqLog

suspend fun uploadErrorReport(
    isCheckPermission: Boolean,
    operationType: String,
    trackUploadResult: String,
    shippingNoteInfoExpand: ShippingNoteInfoExpand,
    e: Exception,
    i: Int
) {
  // Early return, so no record is uploaded when permission checking is off.
  if (!isCheckPermission) {
    BqLog.e(
        "TimelyDeliveryHelper======>",
        "没有上报本地数据库,但是获取主体失败了.失败信息为:${e.message}"
    )
    return
  }

  BqLog.e(
      "TimelyDeliveryHelper======>", "idToSubject:重试$i, 获取交通部主题信息失败"
                                                                    + e
                                                                           )
  //上传交通部错误信息到本地服务器
  val requestTrafficErrorModel = RequestTrafficErrorModel(
      operationType = operationType,
      trackUploadResult = trackUploadResult,
      trackUploadMessage = "重试$i,主体信息错误${e.message}",
      trackUploadCode = "9999",
      transportOrderId = shippingNoteInfoExpand.transportOrderId,
      uploadInfo = Gson().toJson(shippingNoteInfoExpand.shippingNoteInfo)
                                        )
  TimelyDeliveryHelper.uploadTrafficErrorDetail(requestTrafficErrorModel)

  BqLog.e(
      "TimelyDeliveryHelper======>", "上报交通部错误信息到本地服务器完成"
                                                                    )
}
