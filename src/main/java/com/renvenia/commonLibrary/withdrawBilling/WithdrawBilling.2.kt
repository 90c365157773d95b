package com.renvenia.commonLibrary.withdrawBilling

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.incomeExpend.WithdrawDetailModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.platform.SessionManager

class WithdrawBilling {
    companion object {

        /**
         * 司机结算账单开票详情
         */
        @NativeCoroutines
        suspend fun driverSettlementBillInvoiceDetail(request: WithdrawDetailsRequestModel): ListModel<WithdrawDetailModel> {
            //请求路由
            val requestUrl = WithdrawalApi.DriverSettlementBillInvoiceDetail.value
            val data = try {
                //发送请求，请求对象的非空字段作为查询参数
                val response = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(requestUrl)
                        val requestJson = JsonHolder.json.encodeToString(request)
                        // Non-null fields become query parameters. Strings are sent without quotes
                        // and anything else as its JSON text, so "abc" goes as abc and 5 as 5.
                        JsonHolder.json.parseToJsonElement(requestJson).jsonObject.forEach { (key, value) ->
                            if (value !is JsonNull) {
                                parameter(
                                    key,
                                    if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                )
                            }
                        }
                    }
                }
                val bqResponse: BQResponse<ListModel<WithdrawDetailModel>> = response.body()
                if (bqResponse.code != 200) {
                    //构建业务失败信息
                    val code = bqResponse.code
                    val msg = bqResponse.msgMapping()
                    val errorMsg = bqResponse.msgMapping()
                    // If the request can't be serialized, the error carries an empty body instead
                    // of replacing the business error.
                    val requestBody = try {
                        JsonHolder.json.encodeToString(
                            WithdrawDetailsRequestModel.serializer().nullable, request
                        )
                    } catch (ignored: Exception) {
                        ""
                    }
                    throw BQException(code, msg, RequestInfo(requestUrl, requestBody, errorMsg))
                }
                // Null data on a 200 response is turned into an exception after the try. In DEV it
                // carries a parse-failure message, otherwise it is a default BQException.
                bqResponse.data
            }catch (ex: BQException){
                throw ex
            }catch (ex: Exception) {
                //构建请求信息
                val msg = ex.message
                val errorMsg = ex.message ?: ""
                val requestBody = try {
                    JsonHolder.json.encodeToString(
                        WithdrawDetailsRequestModel.serializer().nullable, request
                    )
                } catch (ignored: Exception) {
                    ""
                }
                //构建请求失败信息
                throw BQException(999, msg, RequestInfo(requestUrl, requestBody, errorMsg))
            }
            //返回业务数据
            return data ?: throw (if (SessionManager.environment == Environment.DEV) BQException(
                999, "数据返回为空，数据解析失败"
            ) else BQException())
        }



        fun updateSelectAllState(model: WithdrawBillingListHandleResultModel) {
            // Bills with lockFlag 2 count as selected, and a null bill list counts as fully
            // selected. An empty list gives true.
            model.selectedAll = model.list.all { data ->
                data.settlementBillList?.all { billing ->
                    billing.selected || (billing.lockFlag == 2)
                } ?: true
            }
        }

        fun getSelectedItemIds(resultModel: WithdrawBillingListHandleResultModel): List<String> {
            val itemIds = mutableListOf<String>()

            for (withdrawBillingModel in resultModel.list) {
                val billList = withdrawBillingModel.settlementBillList ?: continue

                for (billingModel in billList) {
                    if (billingModel.selected) {
                        val billId = billingModel.billId
                        if (billId != null) {
                            // A comma-joined billId adds one id per segment, so "a,b" adds a and
                            // b. Duplicates are kept, and "a," also adds an empty id.
                            if (billId.indexOf(",") > -1) {
                                itemIds.addAll(billId.split(","))
                            } else {
                                itemIds.add(billId)
                            }
                        }
                    }
                }
            }
            return itemIds
        }

        fun handleWithdrawListStatus(
            resultModel: WithdrawBillingListHandleResultModel?,
            newList: List<WithdrawBillingModel>
        ): WithdrawBillingListHandleResultModel {
            // Both lists are empty, so a fresh model is returned.
            if (resultModel?.list?.isEmpty() == true && newList.isEmpty()) return WithdrawBillingListHandleResultModel()
            if (resultModel != null && resultModel.list.isNotEmpty()) {

                val result = buildResultAtIndex(
                    newList,
                    summarize(resultModel.list + newList),
                    resultModel.list.size
                )

                result.list.forEach { outerModel ->
                    outerModel.settlementBillList?.forEach { innerModel ->
                        if (((innerModel.settlementAmount ?: 0.0) >= 0) || (innerModel.settlementAmount == null)) {
                            innerModel.selected = false
                            innerModel.selectEnable =
                                innerModel.lockFlag == null || innerModel.lockFlag != 2
                        }
                        // This runs after the reset, so settleType 18 or 19 always ends up
                        // selected and not selectable.
                        if (innerModel.settleType == 18 || innerModel.settleType == 19) {
                            innerModel.selected = true
                            innerModel.selectEnable = false
                        }
                    }
                }
                // Earlier items are kept untouched, and the processed new items are appended after
                // them.
                val list = resultModel.list + result.list
                return WithdrawBillingListHandleResultModel().apply {
                    this.list = list
                    // The total is rebuilt over the whole list from selected bills only, with a
                    // null amount counting as 0. For example, selected 10.0 and -3.0 give 7.0.
                    totalSum = 0.0
                    list.forEach {
                        it.settlementBillList?.forEach { settlementBill ->
                            if (settlementBill.selected) {
                                totalSum += settlementBill.settlementAmount ?: 0.0
                            }
                        }
                    }
                    updateSelectAllState(this)
                    // The select-all switch carries over from the previous result.
                    selectedAllEnable = resultModel.selectedAllEnable
                }
            }
            // A null or empty previous list starts over from the new page alone.
            return setNotAllSelectedWithdrawList(buildResult(newList))
        }
    }
}
