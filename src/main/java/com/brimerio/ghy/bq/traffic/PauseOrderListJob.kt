/*
 * Pauses a batch of waybills one by one: for each it makes sure a checked transport subject is
 * cached, pauses with retries, reports the result and drops the waybill from the locally saved
 * list. The subject model in TimelyDeliveryHelper.currentTrafficSubjectModel is shared across
 * iterations, so a later waybill with the same enterprise name reuses it while it stays valid. The
 * nested classes split the pause into one attempt, a retry wrapper and a failure reporter. A null
 * result at any step skips only the current waybill, and the loop goes on with the next.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import app.platform.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "TimelyDeliveryHelper======>"

/**
 * Holds the waybills to pause, the Activity that the auth and pause calls need, and whether failed
 * pauses are reported.
 */
class PauseOrderListJob(
    private val waybillListModels: MutableList<ShippingNoteInfoExpand>,
    private val activity: Activity,
    private val isNeedUploadErrorInfo: Boolean
) {

    /**
     * 批量未上报运单,暂停
     */
    suspend operator fun invoke() {
        waybillListModels.forEach {
            val waybillListModel = it
            // The cached subject is reused only when its enterprise name is non-empty and equals
            // this waybill's, and its operation time check does not return false.
            var currentModel = TimelyDeliveryHelper.currentTrafficSubjectModel
            //是否能使用上次的运输主体信息
            val isCurrentSubject = !TextUtils.isEmpty(currentModel?.invoiceEnterpriseName) &&
                    TextUtils.equals(waybillListModel.invoiceEnterpriseName,TimelyDeliveryHelper.currentTrafficSubjectModel?.invoiceEnterpriseName)&&
                    TimelyDeliveryHelper.currentTrafficSubjectModel?.isOperationTimeValid() != false

            //如果能使用上次运输主体,则无需在获取,如果不能,则去获取
            if (!isCurrentSubject){
                //获取信息
                currentModel = TimelyDeliveryHelper.fetchTrafficSubject(waybillListModel, isShowLoading = false)
                    ?:return@forEach
                //校验信息是否合法
                withContext(Dispatchers.Main){
                    // Runs on the main thread because it takes the Activity; a null result skips
                    // this waybill without updating the cache.
                    trafficAuthRetry(activity,currentModel,it)
                } ?: return@forEach

                // Setting the time before caching lets isOperationTimeValid judge the cached
                // subject for the following waybills.
                currentModel.operationTime=System.currentTimeMillis()
                //更新缓存内数据
                TimelyDeliveryHelper.currentTrafficSubjectModel = currentModel
            }

            //暂停
            withContext(Dispatchers.Main){
                // A null result here skips the report and leaves the waybill in the saved list.
                PauseOrderRetryBlock(activity,waybillListModel,isNeedUploadErrorInfo).invoke()
            } ?: return@forEach

            // Built only after the pause step; the two empty fields are the reason and code slots
            // that the failure handler fills in.
            val simplifyTrafficReportTempModel = RequestTrafficErrorModel(
                "3",
                "1",
                "",
                "",
                it.transportOrderId,
                Gson().toJson(it.shippingNoteInfo)
            )
            //上报
            TimelyDeliveryHelper.uploadTrafficErrorDetail(simplifyTrafficReportTempModel)

            //本地缓存的运单列表,去掉当前运单
            var newWaybillModelList=TimelyDeliveryHelper.getLocalTrafficList()
            BqLog.e(TAG, "pauseOrderList 获取的集合数据为:${newWaybillModelList.size}")
            // Removes every entry with this shipping note number, not just one, and the filtered
            // list then replaces the saved one.
            newWaybillModelList = newWaybillModelList.filter {
                !TextUtils.equals(it.shippingNoteInfo.shippingNoteNumber,waybillListModel.shippingNoteInfo.shippingNoteNumber)
            }.toMutableList()
            BqLog.e(TAG, "pauseOrderList 处理后集合数据为:${newWaybillModelList.size}")
            //保存
            SessionManager.saveShippingNoteInfo(Gson().toJson(newWaybillModelList))
            BqLog.e(TAG, "pauseOrderList 集合处理完成")
        }
    }



    /**
     * 暂停封装
     */
    class  PauseOrderRetryBlock(
        private val activity:Activity,
        private val waybillListModel:ShippingNoteInfoExpand,
        private val isNeedUploadErrorInfo: Boolean,
        ){
         /**
          * Runs PauseOrderAttempt through TimelyDeliveryHelper2.retryWithNetworkRequest and passes
          * each failure, with its retry count, to PauseFailureHandler.
          */
         suspend operator fun invoke()=TimelyDeliveryHelper2.retryWithNetworkRequest(
             block = {
                 PauseOrderAttempt(activity,waybillListModel).invoke()
             },
             onFailure = { e: Exception, currentRetry: Int ->
                 PauseFailureHandler(isNeedUploadErrorInfo,waybillListModel).invoke(e,currentRetry)
             }
         )

        /**
         * 尝试暂停
         */
        class PauseOrderAttempt(
            private val activity: Activity,
            private val waybillListModel: ShippingNoteInfoExpand,
        ) {

            suspend operator fun invoke(): Any? {
                BqLog.e(TAG, "pauseOrderList 开始暂停")
                return try {
                    //运单暂停
                    TimelyDeliveryHelper2.trafficPause(activity,waybillListModel.shippingNoteInfo.vehicleNumber,
                        waybillListModel.shippingNoteInfo.driverName
                        ,"",waybillListModel.shippingNoteInfo)
                } catch (e: BqTrafficException) {
                    // A code listed in traffic_error_code is rethrown so the retry wrapper sees
                    // the failure; any other code is logged and becomes a null result. Exceptions
                    // of other types propagate unchanged.
                    TimelyDeliveryHelper2.traffic_error_code.firstOrNull() { TextUtils.equals(it, e.code) }?.let { throw e }
                        ?: run {
                            BqLog.e(TAG, "pauseOrderList 这个错误不在重试范围内 暂停失败${e.code}")
                            null
                        }
                }
            }
        }

        /**
         * 失败
         */
        class PauseFailureHandler(
            private val isNeedUploadErrorInfo: Boolean,
            private val waybillListModel: ShippingNoteInfoExpand,
        ) {

            suspend operator fun invoke(e: Exception, currentRetry: Int) {
                // With reporting off, the failure is only logged.
                if (!isNeedUploadErrorInfo) Log.e(
                    TAG,
                    "pauseOrderList 暂停失败没有上报,失败原因${e.message}"
                )
                else {
                    Log.e(TAG, "pauseOrderList 暂停失败")
                    // For example, a plain exception with the message timeout on retry 2 gives the
                    // reason 重试2,错误原因timeout and the code 9999.
                    val simplifyTrafficReportTempModel = RequestTrafficErrorModel(
                        "3",
                        "2",
                        "重试$currentRetry,错误原因${e.message}",
                        if (e is BqTrafficException) e.code else "9999",
                        waybillListModel.transportOrderId,
                        Gson().toJson(waybillListModel.shippingNoteInfo)
                    )
                    //上报
                    TimelyDeliveryHelper.uploadTrafficErrorDetail(simplifyTrafficReportTempModel)
                    //日志
                    Log.e(TAG, "pauseOrderList 暂停失败上报完成")
                }
            }
        }
    }
}
