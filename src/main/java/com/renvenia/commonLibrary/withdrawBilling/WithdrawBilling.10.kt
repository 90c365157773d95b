package com.renvenia.commonLibrary.withdrawBilling

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.network2.JsonHolder
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.utils.io.core.use
import kotlinx.serialization.serializer

class WithdrawBilling {
    companion object {
        /**
         * 重新获取对账单详情
         */
        @NativeCoroutines
        suspend fun requestYFYFSettleDetail(transportId: String): List<TrackCostModel> {
            val url =
                WithdrawalApi.SettlementPrepayAmountQuery.value +
                        "?transportNumber=" + transportId
            val responseData = try {
                val client = BQNetworkManager.createClient()
                // the client is closed once the response has been received, also when the request fails
                val responseHttp = client.use { it.get { url(url) } }
                val result: BQResponse<List<TrackCostModel>> =
                    responseHttp.body()
                when (result.code) {
                    200 -> {
                        result.data
                    }

                    else -> {
                        throw BQException(
                            result.code,
                            msgMapping(result),
                            RequestInfo(
                                url,
                                try {
                                    // The request has no body, so requestData is the JSON of a
                                    // null model, or "" if encoding throws.
                                    JsonHolder.json.encodeToString(
                                        JsonHolder.json.serializersModule.serializer<EmptyRequestModel?>(),
                                        null
                                    )
                                } catch (e: Exception) {
                                    ""
                                },
                                msgMapping(result)
                            )
                        )
                    }
                }
            }catch (e: BQException) {
                // Rethrown as is so the generic catch below does not rewrap it and replace the
                // server code with 999.
                throw e
            } catch (exception: Exception) {
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString(
                                JsonHolder.json.serializersModule.serializer<EmptyRequestModel?>(),
                                null
                            )
                        } catch (e: Exception) {
                            ""
                        },
                        exception.message ?: "",
                    )
                )
            }

            // A 200 response whose data is null still fails: DEV builds get a readable message,
            // other builds a default BQException.
            return responseData ?: if (SessionManager.environment == Environment.DEV) {
                throw BQException(999, "数据返回为空，数据解析失败")
            } else {
                throw BQException()
            }
        }

        /**
         * 处理全选或者全不选的逻辑
         */
        fun selectedAllOrNotWithdrawList(model: WithdrawBillingListHandleResultModel): WithdrawBillingListHandleResultModel {
            // With select-all disabled, the input is returned untouched and no bill is changed.
            if (!model.selectedAllEnable) {
                return model
            }else if (model.selectedAll) {//全选
                // 检查每一条数据，有的就直接勾选并锁定
                val withdrawListModel = WithdrawBillingListHandleResultModel()
                model.list.forEach { item ->
                    item.settlementBillList?.forEach { bill ->
                        if (bill.settlementAmount != null) {
                            // Negative, unlocked bills are selected and frozen, so the user cannot
                            // drop a deduction; e.g. amounts -30 and -20 add -50 to totalSum.
                            if (bill.settlementAmount!! < 0 && bill.lockFlag != 2) {// 过滤应扣和锁定的
                                bill.selected = true
                                bill.selectEnable = false
                                withdrawListModel.totalSum += bill.settlementAmount!!
                            } else {
                                bill.selected = false
                                // A bill with lockFlag 2 can never be toggled.
                                bill.selectEnable = !(bill.lockFlag == 2)
                            }
                        }else {
                            bill.selected = false
                            bill.selectEnable = !(bill.lockFlag == 2)
                        }
                    }
                }
                withdrawListModel.apply {
                    // The same list instance is passed on, so the bills changed above are also
                    // changed in the caller's model.
                    list = model.list
                    // selectedAll is reset to false in the returned model.
                    selectedAll = false
                    selectedAllEnable = true
                }
                return withdrawListModel
            } else {
                // 全不选
                val withdrawListModel = buildResult(model.list)
                return withdrawListModel
            }
        }

        /**
         * 非全选状态下进行选择了数据
         */
        fun setNotAllSelectedWithdrawList(model: WithdrawBillingListHandleResultModel): WithdrawBillingListHandleResultModel {
            if (!model.selectedAllEnable){
                return model
            } else {
                val withdrawListModel = WithdrawBillingListHandleResultModel()
                model.list.forEach { item ->
                    item.settlementBillList?.forEach { bill ->
                        if (bill.settlementAmount != null && bill.settlementAmount!! < 0 && bill.lockFlag != 2){//未锁定的负数自动勾选
                            bill.selected = true
                            bill.selectEnable = false
                            withdrawListModel.totalSum += bill.settlementAmount!!
                        } else if (bill.settlementAmount == null){
                            bill.selected = false
                            bill.selectEnable = !(bill.lockFlag == 2)
                        } else if (bill.settleType == 18 || bill.settleType == 19) {//会自动锁进
                            bill.selected = true
                            bill.selectEnable = false
                            // 金额计算
                            withdrawListModel.totalSum += bill.settlementAmount!!
                        } else {
                            bill.selected = false
                            bill.selectEnable = !(bill.lockFlag == 2)
                        }
                    }
                }
                withdrawListModel.apply {
                    list = model.list
                    selectedAll = false
                    selectedAllEnable = true
                }
                return withdrawListModel
            }
        }
    }
}
