/*
 * Tracks which withdrawable settlement bills are selected and sends the withdrawal-related HTTP
 * requests. The selection helpers work on a list of WithdrawBillingModel groups, each holding a
 * settlementBillList. summarize numbers every bill and tallies channel 4 amounts and unlocked
 * negative bills. buildResult, buildResultAtIndex, changeWithdrawListStatus and the select-all
 * helpers then use that tally to set each bill's selected and selectEnable flags in place and to
 * recompute totalSum, so returned models share bill objects with the list passed in. Each suspend
 * request creates a client from BQNetworkManager, closes it with use and unwraps a BQResponse. A
 * non-200 code or any other exception becomes a BQException that carries the URL, the serialized
 * request and an error text.
 */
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
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable
import com.renvenia.networkManager.EmptyRequestModel
import io.ktor.client.statement.HttpResponse
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.ResponseMessageMapper
import com.renvenia.commonLibrary.incomeExpend.FreezeQuotaVO
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.Parameters
import kotlinx.serialization.SerialName
import com.renvenia.commonLibrary.common.PageListRequestModel
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

/**
 * Holds only a companion object, so every member is called on WithdrawBilling itself and no
 * instance state exists between calls; all state lives in the models passed in.
 */
class WithdrawBilling {
    companion object {
        /**
         * Stores each bill's group and item index and collects the Jilin bank amounts
         * and the unlocked deduction bills of the list.
         */
        fun summarize(
            withdrawBillingList: List<WithdrawBillingModel>,
            exceptDeductionSelectedBillSum: Boolean = true
        ): WithdrawBillingListStatusInfo {
            // A fresh accumulator for each call, so the sums and flags start at zero and false,
            // and repeated calls on the same list do not add up.
            val statusInfo = WithdrawBillingListStatusInfo()
            withdrawBillingList.forEachIndexed { groupIndex, model ->
                model.settlementBillList?.forEachIndexed { itemIndex, bill ->
                    bill.fatherIndex = groupIndex
                    bill.selfIndex = itemIndex
                    // Channel 4 bills set hasJiLinBank and feed the available amount, a null
                    // channel sets neither flag, and any other channel value sets hasOtherBank; a
                    // list can set both flags.
                    when (bill.channel) {
                        4 -> {
                            statusInfo.hasJiLinBank = true
                            // With the default true every channel 4 difference amount counts; with
                            // false, as changeWithdrawListStatus passes, only selected bills
                            // count. E.g. channel 4 bills with jilinDifAmount 3.0 and 2.0, only
                            // the first selected: 5.0 with true, 3.0 with false. A null difference
                            // adds 0.0.
                            if (exceptDeductionSelectedBillSum) {
                                statusInfo.jilinAvailableAmount += (bill.jilinDifAmount ?: 0.0)
                            } else {
                                if (bill.selected) {
                                    statusInfo.jilinAvailableAmount += (bill.jilinDifAmount ?: 0.0)
                                }
                            }
                        }
                        // A bill without a channel is still checked for a deduction below.
                        null -> {}
                        else -> statusInfo.hasOtherBank = true
                    }
                    // Only negative amounts count as deductions and lockFlag 2 bills are left out,
                    // so jilinDeductionAmount is zero or negative. E.g. unlocked bills of -0.5 and
                    // -2.0 give -2.5, and deductionLists holds both in list order, as the same
                    // objects as in the input.
                    if (bill.settlementAmount != null && bill.settlementAmount!! < 0) {
                        if (bill.lockFlag != 2) {
                            statusInfo.jilinDeductionAmount += bill.settlementAmount!!
                            statusInfo.deductionLists.add(bill)
                            statusInfo.hasDeduction = true
                        }
                    }
                }
            }
            return statusInfo
        }

        /**
         * Sets the default selection for a freshly loaded list by one of three rules chosen from
         * the summarize tally, mutating the bills in place. The returned model holds the same list
         * instance, and totalSum adds the amounts of the bills selected here.
         */
        fun buildResult(
            withdrawBillingList: List<WithdrawBillingModel>
        ): WithdrawBillingListHandleResultModel {
            val result = WithdrawBillingListHandleResultModel()
            val statusInfo = summarize(withdrawBillingList)
            when {
                // Without any unlocked negative bill, every unlocked bill is selected and summed,
                // a null amount adding 0.0, while lockFlag 2 bills are cleared and disabled.
                !statusInfo.hasDeduction -> {
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.lockFlag != 2) {
                                bill.selected = true
                                result.totalSum += (bill.settlementAmount ?: 0.0)
                            } else {
                                bill.selected = false
                                bill.selectEnable = false
                            }
                        }
                    }
                    result.list = withdrawBillingList
                    // An empty list is not reported as all selected, although select-all stays
                    // enabled.
                    result.selectedAll = withdrawBillingList.isNotEmpty()
                    result.selectedAllEnable = true
                }
                // Chosen only when every bill with a channel is channel 4 and the deductions would
                // leave less than 1.0, e.g. available 3.0 plus deductions -2.5 gives 0.5. Unlocked
                // positive bills are selected, and deductions are then admitted one by one while
                // enough amount remains.
                statusInfo.hasJiLinBank && !statusInfo.hasOtherBank &&
                        statusInfo.jilinDeductionAmount + statusInfo.jilinAvailableAmount < 1.0 -> {
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.settlementAmount != null && bill.settlementAmount!! > 0 && bill.lockFlag != 2) {
                                bill.selected = true
                                result.totalSum += bill.settlementAmount!!
                            }
                        }
                    }
                    // Deductions stay selected only while the remaining Jilin amount is positive
                    var tempAmount = statusInfo.jilinAvailableAmount - 1
                    // Sorting ascending takes the most negative deduction first. Continuing the
                    // example, tempAmount starts at 3.0 - 1 = 2.0; the -2.0 bill brings it to 0.0
                    // and stays unselected because 0 is not above 0, and the -0.5 bill is skipped
                    // because tempAmount is no longer positive, so totalSum holds only the
                    // positive bills.
                    statusInfo.deductionLists.sortedWith(compareBy { it.settlementAmount })
                        .forEach { bill ->
                            bill.selectEnable = false
                            if (tempAmount > 0) {
                                tempAmount += (bill.settlementAmount ?: 0.0)
                                bill.selected = tempAmount > 0
                                if (bill.selected) {
                                    // The lookup through fatherIndex and selfIndex reaches this
                                    // same bill object, so the admitted deduction's amount lowers
                                    // totalSum.
                                    result.totalSum += (withdrawBillingList[bill.fatherIndex].settlementBillList?.get(bill.selfIndex)?.settlementAmount ?: 0.0)
                                }
                            } else {
                                withdrawBillingList[bill.fatherIndex].settlementBillList?.get(bill.selfIndex)
                                bill.selected = false
                            }
                        }
                    result.list = withdrawBillingList
                    // Select-all is both off and disabled while deductions are being rationed.
                    result.selectedAll = false
                    result.selectedAllEnable = false
                }
                else -> {
                    // Deductions exist and either other channels are present or the channel 4
                    // amount covers them with at least 1.0 left. Every unlocked bill is selected,
                    // negative ones are disabled so they cannot be cleared, and locked bills are
                    // cleared and disabled.
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.lockFlag != 2) {
                                bill.selected = true
                                if (bill.settlementAmount != null && bill.settlementAmount!! < 0) {
                                    bill.selectEnable = false
                                }
                                result.totalSum += (bill.settlementAmount ?: 0.0)
                            } else {
                                bill.selected = false
                                bill.selectEnable = false
                            }
                        }
                    }
                    result.list = withdrawBillingList
                    // hasDeduction guarantees at least one bill here, so select-all is set true
                    // without checking for emptiness.
                    result.selectedAll = true
                    result.selectedAllEnable = true
                }
            }
            return result
        }

        /**
         * Toggles the bill at group index.first, item index.second and then recomputes deductions,
         * totalSum and selectedAll on resultModel, which is mutated and returned. Nothing happens
         * when the bill is disabled, its group's settlementBillList is null or selectEnable is
         * false. toInt drops any fraction, and an index outside the lists throws from the list
         * access.
         */
        fun changeWithdrawListStatus(
            resultModel: WithdrawBillingListHandleResultModel,
            index: Pair<Number, Number>,
        ): WithdrawBillingListHandleResultModel {
            if (resultModel.list[index.first.toInt()].settlementBillList?.get(index.second.toInt())?.selectEnable == true) {
                // The !! only reads selected of the bill just shown to exist by the selectEnable
                // check.
                resultModel.list[index.first.toInt()].settlementBillList?.get(index.second.toInt())?.selected =
                    !resultModel.list[index.first.toInt()].settlementBillList?.get(index.second.toInt())?.selected!!

                // Passing false counts only selected channel 4 bills, so clearing a positive bill
                // can leave too little to cover the deductions and forces them to be re-rationed
                // below.
                val statusInfo = summarize(resultModel.list, false)
                when {
                    statusInfo.hasJiLinBank && !statusInfo.hasOtherBank -> {
                        // When the selected channel 4 amount plus all unlocked deductions is at
                        // least 1.0, every deduction is selected and disabled; e.g. selected 4.0
                        // with deductions -2.5 gives 1.5.
                        if (statusInfo.jilinDeductionAmount + statusInfo.jilinAvailableAmount >= 1.0) {
                            statusInfo.deductionLists
                                .sortedWith(compareBy { it.settlementAmount })
                                .forEach { bill ->
                                    bill.selectEnable = false
                                    resultModel.list[bill.fatherIndex]
                                        .settlementBillList
                                        ?.get(bill.selfIndex)
                                    bill.selected = true
                                }
                        } else {
                            // Same greedy walk as in buildResult. E.g. selected 2.0 with
                            // deductions -0.5 and -2.0 gives tempAmount 1.0; the -2.0 bill makes
                            // it -1.0 and stays unselected, and the -0.5 bill is then skipped.
                            // Once tempAmount is no longer positive, later deductions are not
                            // tried.
                            var tempAmount = statusInfo.jilinAvailableAmount - 1
                            statusInfo.deductionLists
                                .sortedWith(compareBy { it.settlementAmount })
                                .forEach { bill ->
                                    bill.selectEnable = false
                                    if (tempAmount > 0) {
                                        tempAmount += (bill.settlementAmount ?: 0.0)
                                        resultModel.list[bill.fatherIndex]
                                            .settlementBillList
                                            ?.get(bill.selfIndex)
                                        bill.selected = tempAmount > 0
                                    } else {
                                        resultModel.list[bill.fatherIndex]
                                            .settlementBillList
                                            ?.get(bill.selfIndex)
                                        bill.selected = false
                                    }
                                }
                        }
                    }
                    else -> {
                        // With other channels present, or with no channel 4 bill, every unlocked
                        // deduction is forced selected and disabled whatever the amounts are.
                        statusInfo.deductionLists
                            .sortedWith(compareBy { it.settlementAmount })
                            .forEach { bill ->
                                bill.selectEnable = false
                                resultModel.list[bill.fatherIndex]
                                    .settlementBillList
                                    ?.get(bill.selfIndex)
                                bill.selected = true
                            }
                    }
                }
                // totalSum is rebuilt from scratch over every selected bill, so it matches the
                // flags set above instead of adjusting the earlier value.
                resultModel.totalSum = 0.0
                resultModel.list.forEach { model ->
                    model.settlementBillList?.forEach { bill ->
                        if (bill.selected) {
                            resultModel.totalSum += (bill.settlementAmount ?: 0.0)
                        }
                    }
                }
                // selectedAllEnable is left as it was; only selectedAll is recomputed from the
                // flags.
                updateSelectAllState(resultModel)
            }
            return resultModel
        }

        /**
         * Sets the selection for newly appended groups. handleWithdrawListStatus passes statusInfo
         * summarized over the old and new lists together, and the count of old groups as index.
         * Only withdrawBillingList, the new groups, is walked, but the branch choice and the
         * deduction list cover both lists. The returned model holds the new list only.
         */
        fun buildResultAtIndex(
            withdrawBillingList: List<WithdrawBillingModel>,
            statusInfo: WithdrawBillingListStatusInfo,
            index: Int
        ): WithdrawBillingListHandleResultModel {
            val result = WithdrawBillingListHandleResultModel()
            when {
                // The same no-deduction rule as in buildResult. Here it is reached only when
                // neither the old nor the new groups hold an unlocked negative bill.
                !statusInfo.hasDeduction -> {
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.lockFlag != 2) {
                                bill.selected = true
                                result.totalSum += (bill.settlementAmount ?: 0.0)
                            } else {
                                bill.selected = false
                                bill.selectEnable = false
                            }
                        }
                    }
                    result.list = withdrawBillingList
                    result.selectedAll = withdrawBillingList.isNotEmpty()
                    result.selectedAllEnable = true
                }
                // Same test as in buildResult, but the channel flags and amounts cover old and new
                // bills together; this branch selects positive bills of the new groups.
                statusInfo.hasJiLinBank && !statusInfo.hasOtherBank &&
                        statusInfo.jilinDeductionAmount + statusInfo.jilinAvailableAmount < 1.0 -> {
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.settlementAmount != null && bill.settlementAmount!! > 0) {
                                bill.selected = true
                                result.totalSum += bill.settlementAmount!!
                            }
                        }
                    }
                    var tempAmount = statusInfo.jilinAvailableAmount - 1
                    // Deductions in groups before the index keep their selection and reduce the remaining amount
                    statusInfo.deductionLists
                        .filter { it.fatherIndex < index }
                        .sortedWith(compareBy { it.settlementAmount })
                        .forEach {
                            // Old deductions that are still selected use up the remaining amount
                            // before any new deduction is considered; cleared ones leave it
                            // unchanged. E.g. tempAmount 2.0 and an old selected -1.5 leave 0.5.
                            if (it.selected) {
                                tempAmount += (it.settlementAmount ?: 0.0)
                            }
                        }
                    // summarize numbered groups across the concatenated list, so fatherIndex at or
                    // above index marks deductions in the new groups; these objects are the bills
                    // of withdrawBillingList and are updated in place.
                    statusInfo.deductionLists
                        .filter { it.fatherIndex >= index }
                        .sortedWith(compareBy { it.settlementAmount })
                        .forEach { bill ->
                            bill.selectEnable = false
                            if (tempAmount > 0) {
                                tempAmount += (bill.settlementAmount ?: 0.0)
                                bill.selected = tempAmount > 0
                                result.totalSum = tempAmount
                            } else {
                                bill.selected = false
                            }
                        }
                    result.list = withdrawBillingList
                    result.selectedAll = false
                    result.selectedAllEnable = false
                }
                else -> {
                    // Same select-everything-unlocked rule as in buildResult, applied to the new
                    // groups.
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.lockFlag != 2) {
                                bill.selected = true
                                if (bill.settlementAmount != null && bill.settlementAmount!! < 0) {
                                    bill.selectEnable = false
                                }
                                result.totalSum += (bill.settlementAmount ?: 0.0)
                            } else {
                                bill.selected = false
                                bill.selectEnable = false
                            }
                        }
                    }
                    result.list = withdrawBillingList
                    // In this branch hasDeduction is true, so at least one bill exists in the
                    // combined list.
                    result.selectedAll = true
                    result.selectedAllEnable = true
                }
            }
            return result
        }

    

        /**
         * 司机结算账单开票详情
         */
        @NativeCoroutines
        suspend fun driverSettlementBillInvoiceDetail(request: WithdrawDetailsRequestModel): ListModel<WithdrawDetailModel> {
            //请求路由
            val requestUrl = WithdrawalApi.DriverSettlementBillInvoiceDetail.value
            // The try yields the page data or throws. A BQException raised for a failing code is
            // rethrown unchanged by the first catch, so only transport, decoding and other errors
            // are wrapped with code 999.
            val data = try {
                //发送请求，请求对象的非空字段作为查询参数
                val response = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(requestUrl)
                        // The request is serialized and each non-null top-level field becomes a
                        // query parameter: strings are sent bare, while numbers, booleans, arrays
                        // and objects are sent as their JSON text. E.g. {"a":"x","b":2,"c":null}
                        // gives a=x and b=2, with c left out.
                        val requestJson = JsonHolder.json.encodeToString(request)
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
                // The reply is decoded into the BQResponse envelope, so the business code can be
                // checked apart from the payload.
                val bqResponse: BQResponse<ListModel<WithdrawDetailModel>> = response.body()
                // Any code other than 200, including a missing one, counts as a business failure.
                if (bqResponse.code != 200) {
                    //构建业务失败信息
                    val code = bqResponse.code
                    val msg = bqResponse.msgMapping()
                    val errorMsg = bqResponse.msgMapping()
                    // The request is encoded again only for the error record; if that fails, the
                    // record carries an empty string and the business error is still thrown.
                    val requestBody = try {
                        JsonHolder.json.encodeToString(
                            WithdrawDetailsRequestModel.serializer().nullable, request
                        )
                    } catch (ignored: Exception) {
                        ""
                    }
                    // RequestInfo pairs the route with the encoded request and the mapped message,
                    // so the error can be traced back to the call that caused it.
                    throw BQException(code, msg, RequestInfo(requestUrl, requestBody, errorMsg))
                }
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



        /**
         * selectedAll becomes true when every bill is selected or locked with lockFlag 2. A group
         * whose settlementBillList is null counts as satisfied, and an empty list gives true
         * because all over no elements is true.
         */
        fun updateSelectAllState(model: WithdrawBillingListHandleResultModel) {
            model.selectedAll = model.list.all { data ->
                data.settlementBillList?.all { billing ->
                    billing.selected || (billing.lockFlag == 2)
                } ?: true
            }
        }

        /**
         * Returns the ids of selected bills in list order. A billId containing commas is split
         * into several ids, e.g. "7,8" adds "7" and "8"; parts are not trimmed, duplicates are
         * kept, and null ids and groups without bills are skipped.
         */
        fun getSelectedItemIds(resultModel: WithdrawBillingListHandleResultModel): List<String> {
            val itemIds = mutableListOf<String>()

            for (withdrawBillingModel in resultModel.list) {
                val billList = withdrawBillingModel.settlementBillList ?: continue

                for (billingModel in billList) {
                    if (billingModel.selected) {
                        val billId = billingModel.billId
                        if (billId != null) {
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

        /**
         * Merges a newly loaded page into the existing result. An existing non-empty result keeps
         * its own flags while the new groups get their selection from buildResultAtIndex.
         * Otherwise the new list is treated as the first page.
         */
        fun handleWithdrawListStatus(
            resultModel: WithdrawBillingListHandleResultModel?,
            newList: List<WithdrawBillingModel>
        ): WithdrawBillingListHandleResultModel {
            // Both lists empty gives a default model; this needs a non-null resultModel, so a null
            // resultModel with an empty newList falls through to buildResult.
            if (resultModel?.list?.isEmpty() == true && newList.isEmpty()) return WithdrawBillingListHandleResultModel()
            if (resultModel != null && resultModel.list.isNotEmpty()) {

                // Summarizing the concatenation numbers the new groups after the old ones, so
                // resultModel.list.size is the first new group index. The old bills get the same
                // indices they already had, because their groups come first.
                val result = buildResultAtIndex(
                    newList,
                    summarize(resultModel.list + newList),
                    resultModel.list.size
                )

                // On the new groups only, non-negative or null-amount bills are cleared and
                // enabled unless locked, and settleType 18 or 19 bills are forced selected and
                // disabled. Negative bills keep what buildResultAtIndex gave them. The settleType
                // check runs second, so it wins for a bill that matches both.
                result.list.forEach { outerModel ->
                    outerModel.settlementBillList?.forEach { innerModel ->
                        if (((innerModel.settlementAmount ?: 0.0) >= 0) || (innerModel.settlementAmount == null)) {
                            innerModel.selected = false
                            innerModel.selectEnable =
                                innerModel.lockFlag == null || innerModel.lockFlag != 2
                        }
                        if (innerModel.settleType == 18 || innerModel.settleType == 19) {
                            innerModel.selected = true
                            innerModel.selectEnable = false
                        }
                    }
                }
                // The old groups come first and keep their flags; the result is a new list holding
                // the same group objects.
                val list = resultModel.list + result.list
                return WithdrawBillingListHandleResultModel().apply {
                    this.list = list
                    // totalSum is recomputed over the combined list from the selected flags, so
                    // the sum held by the buildResultAtIndex model is not carried over.
                    totalSum = 0.0
                    list.forEach {
                        it.settlementBillList?.forEach { settlementBill ->
                            if (settlementBill.selected) {
                                totalSum += settlementBill.settlementAmount ?: 0.0
                            }
                        }
                    }
                    updateSelectAllState(this)
                    // Select-all enablement follows the earlier result, not the branch taken for
                    // the new page.
                    selectedAllEnable = resultModel.selectedAllEnable
                }
            }
            // For the first page, buildResult picks the default selection.
            // setNotAllSelectedWithdrawList then replaces it unless select-all was disabled,
            // keeping only unlocked negative bills and settleType 18 or 19 bills selected.
            return setNotAllSelectedWithdrawList(buildResult(newList))
        }
    

        /**
         * Posts the coupon id as a JSON body; the call succeeds on code 200 whatever Boolean the
         * data holds, and returns nothing.
         */
        @NativeCoroutines
        suspend fun requestAppCouponReceiveRecordClaimCoupon(
            appCouponId: Long?
        ) {
            val manager = BQNetworkManager
            val url = WithdrawalApi.appCouponReceiveRecordClaimCoupon.value
            val requestModel = AppCouponReceiveRecordClaimCouponRequestModel(appCouponId)

            try {
                // use closes the client after the body has been decoded inside the block, and also
                // when the request throws.
                val response = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<Boolean>>()
                }
                // A 200 code ends the call; any other code, including a missing one, builds the
                // error record below.
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // Serialized request body, attached to the error for diagnostics
                val body = try {
                    if ((requestModel as Any?) is String) requestModel as String
                    else JsonHolder.json.encodeToString<AppCouponReceiveRecordClaimCouponRequestModel?>(requestModel)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                val body = try {
                    if ((requestModel as Any?) is String) requestModel as String
                    else JsonHolder.json.encodeToString<AppCouponReceiveRecordClaimCouponRequestModel?>(requestModel)
                } catch (ignored: Exception) {
                    ""
                }
                // Network, serialization and other failures get code 999 and the exception
                // message, with the encoded request attached when that encoding succeeds.
                throw BQException(999, e.message, RequestInfo(url, body, detail))
            }
        }
    

        // region 优惠券接口
        /** app优惠券接收记录分页查询通知（提醒）优惠券 */
        @NativeCoroutines
        suspend fun requestAppCouponReceiveRecordQueryAppUserPaging(): List<CouponReceiveModel> {
            // Posts with a JSON content type but no body and expects a list of CouponReceiveModel.
            val url = WithdrawalApi.appCouponReceiveRecordQuerySettlementRemindCoupons.value
            try {
                val client = BQNetworkManager.createClient()
                // 请求结束或失败时都关闭客户端
                val bqResponse: BQResponse<List<CouponReceiveModel>> =
                    client.use {
                        val response: HttpResponse =
                            it.post {
                                url(url)
                                contentType(ContentType.Application.Json)
                            }
                        response.body()
                    }
                // On 200 a null list is an error: the DEV environment gets code 999 with a
                // readable message, other environments a BQException built with its defaults.
                return if (bqResponse.code == 200) {
                    bqResponse.data ?: run {
                        if (SessionManager.environment == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        }
                        throw BQException()
                    }
                } else {
                    throw BQException(
                        bqResponse.code,
                        msgMapping(bqResponse),
                        RequestInfo(
                            url,
                            try {
                                    // No body is sent, so the error record encodes a null
                                    // EmptyRequestModel, which serializes to the JSON text null.
                                    JsonHolder.json.encodeToString(
                                        EmptyRequestModel.serializer().nullable,
                                        null,
                                    )
                                } catch (e: Exception) {
                                    ""
                                },
                            msgMapping(bqResponse),
                        ),
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the business code survives; the catch below handles only
                // other exceptions.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                                JsonHolder.json.encodeToString(
                                    EmptyRequestModel.serializer().nullable,
                                    null,
                                )
                            } catch (ignored: Exception) {
                                ""
                            },
                        e.message ?: "",
                    ),
                )
            }
        }

        /** app优惠券接收记录记录结算提醒 */
        @NativeCoroutines
        suspend fun requestAppCouponReceiveRecordRecordSettlementRemind() {
            // Posts with no body; success depends only on a 200 code and the Boolean data is not
            // read.
            val url = WithdrawalApi.appCouponReceiveRecordRecordSettlementRemind.value
            try {
                val client = BQNetworkManager.createClient()
                // 请求结束或失败时都关闭客户端
                val bqResponse: BQResponse<Boolean> =
                    client.use {
                        val response: HttpResponse =
                            it.post {
                                url(url)
                                contentType(ContentType.Application.Json)
                            }
                        response.body()
                    }
                // The empty branch yields Unit, so a 200 reply returns normally and any other code
                // throws.
                return if (bqResponse.code == 200) {
                } else {
                    throw BQException(
                        bqResponse.code,
                        msgMapping(bqResponse),
                        RequestInfo(
                            url,
                            try {
                                    JsonHolder.json.encodeToString(
                                        EmptyRequestModel.serializer().nullable,
                                        null,
                                    )
                                } catch (e: Exception) {
                                    ""
                                },
                            msgMapping(bqResponse),
                        ),
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                                JsonHolder.json.encodeToString(
                                    EmptyRequestModel.serializer().nullable,
                                    null,
                                )
                            } catch (ignored: Exception) {
                                ""
                            },
                        e.message ?: "",
                    ),
                )
            }
        }
        // endregion
    

        @NativeCoroutines
        suspend fun requestApplyWithdraw(
            accountId:String,
            password:String,
            couponList:List<String>
        ): Int {
            // The account id, password and the given bill ids, sent as billIdList, form the JSON
            // body of the withdrawal request.
            val body =   ApplyWithdrawRequestModel(
                id = accountId,
                password = password,
                billIdList = couponList
            )

            // Agents post to the agent apply path; every other user identifier, including drivers,
            // posts to the driver path.
            val path =   when(SessionManager.userIdentifier) {
                      UserIdentifier.AGENT ->
                                 WithdrawalApi.AgentSettlementBillWithdrawApply.value
                       else ->
                                 WithdrawalApi.DriverSettlementBillWithdrawApply.value
                      }
            val data = try {
                val network = BQNetworkManager.createClient()
                // The client is closed once the reply body has been read, also on failure.
                val bqModel : BQResponse<Int> = network.use {
                          network.post(path) {
                                    // 明确设置 Content-Type 为 application/json.
                                    contentType(ContentType.Application.Json)
                                    setBody(body)
                                }.body<BQResponse<Int>>()
                }

                // 检查BQResponse 逻辑
                // Check BQResponse Logic. 检查 BQResponse 业务逻辑.
                val responseCode = bqModel.code
                // A missing code and any code other than 200 both count as a business failure.
                if (responseCode == null || responseCode != 200) {
                    val errorMsg = ResponseMessageMapper.msgMapping(bqModel)
                    // The request is JSON-encoded for the error record, with an empty string when
                    // encoding fails.
                    val parmeter = try { when(body){
                          is String -> body
                          else-> JsonHolder.json.encodeToString(body)
                            }
                        }
                    catch (e: Exception) {
                        ""
                    }
                    val requestInfo = RequestInfo(
                        path,
                        parmeter,
                        ResponseMessageMapper.msgMapping(bqModel),
                    )
                    throw BQException(
                        responseCode,
                        errorMsg,
                        requestInfo,
                    )
                }

                // The Int returned by the server; a null value is turned into an exception after
                // the try.
                bqModel.data
            } catch (e: BQException) {
                throw e
            }catch (e: Exception) {

                val parmeter =
                    try {
                        when (body) {

                            is String -> {
                                body
                            }
                            else-> JsonHolder.json.encodeToString(body)

                        }
                    }

                    catch (e: Exception) {

                        ""
                    }


                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                            path,
                            parmeter,
                            e.message ?: "",
                        ),
                )

            }

            // data 可能为 null, 需要处理这种情况.
            // data might be null, need to handle this case. 数据可能为空, 需要处理这种情况.
            return if (data == null) {
                // A null result throws: DEV gets code 999 and a readable message, other
                // environments a BQException built with its defaults.
                if (SessionManager.environment == Environment.DEV) {
                    throw BQException(
                        code = 999,
                        message = "数据返回为空，数据解析失败",
                    )
                } else {
                    throw BQException()
                }
            } else {
                data
            }

        }

    

        // 获取冻结金额
        @NativeCoroutines
        suspend fun requestFreezeAmount(): FreezeQuotaVO? {
            // Posts with no body and returns the freeze quota; on 200 a null data value is
            // returned as null rather than thrown.
            val url = WithdrawalApi.FreezeAmount.value
            // body stays empty until an error record needs the encoded request.
            var body = ""
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed by use, also when the request fails
                val res = client.use {
                    it.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<FreezeQuotaVO>>()
                }
                if (res.code == 200) {
                    return res.data
                } else {
                    body = try {
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (err: Exception) {
                        ""
                    }
                    throw BQException(res.code, msgMapping(res), RequestInfo(url, body, msgMapping(res)))
                }
            } catch (err: BQException) {
                throw err
            } catch (err: Exception) {
                // Failures other than BQException are reported with code 999 and the exception
                // message.
                val errorCode = 999 // 未知错误
                val errorMsg = err.message
                //默认为空
                var reason = err.message ?: ""
                body = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (err: Exception) {
                    ""
                }
                throw BQException(errorCode, errorMsg, RequestInfo(url, body, reason))
            }
        }

        @NativeCoroutines
        suspend fun requestNegativeBillList(transportNumber: String): List<NegativeBillListModel> {
            // Posts the transport number as a JSON body and returns the negative bills for it.
            val url = WithdrawalApi.DriverSettlementBillNegativeBillDetail.value
            val model = NegativeBillListRequestModel(
                transportNumber
            )
            var body = ""
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed by use, also when the request fails
                val res = client.use {
                    it.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }.body<BQResponse<List<NegativeBillListModel>>>()
                }
                if (res.code == 200) {
                    // On 200 a null list throws, with the DEV message only in the DEV environment.
                    return res.data ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                } else {
                    // The request model is encoded for the error record; an encoding failure
                    // leaves the body empty.
                    body = try {
                        JsonHolder.json.encodeToString(NegativeBillListRequestModel.serializer().nullable, model)
                    } catch (err: Exception) {
                        ""
                    }
                    throw BQException(
                        res.code,
                        msgMapping(res),
                        RequestInfo(url, body, msgMapping(res))
                    )
                }
            } catch (err: BQException) {
                // A BQException from the code check passes through unchanged.
                throw err
            } catch (err: Exception) {
                val errorCode = 999 // 未知错误
                val errorMsg = err.message
                //默认为空
                var reason = err.message ?: ""
                body = try {
                    JsonHolder.json.encodeToString(NegativeBillListRequestModel.serializer().nullable, model)
                } catch (err: Exception) {
                    ""
                }
                throw BQException(errorCode, errorMsg, RequestInfo(url, body, reason))
            }
        }
    

        @NativeCoroutines
        suspend fun requestTrackCostDetail(orderNo: String): List<TrackCostModel> {
            // orderNo is sent as bizIds of a TrackCostRequestModel, with a form-urlencoded content
            // type.
            val requestUrl = WithdrawalApi.TransportOrderTrackCostDetail.value
            val request = TrackCostRequestModel(bizIds = orderNo)
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(requestUrl)
                        contentType(ContentType.Application.FormUrlEncoded)
                        setBody(FormDataContent(Parameters.build {
                            val json = JsonHolder.json
                            val encoded = json.encodeToString(request)
                            // Flatten the serialized request into request parameters, skipping nulls
                            JsonHolder.json.parseToJsonElement(encoded).jsonObject.forEach { (key, value) ->
                                if (value !is JsonNull) {
                                    parameter(
                                        key,
                                        if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                    )
                                }
                            }
                        }))
                    }.body<BQResponse<List<TrackCostModel>>>()
                }
                // A 200 code yields the data, possibly null, which the return below checks; any
                // other code throws with the encoded request attached.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var body = ""
                    try {
                        body = JsonHolder.json.encodeToString<TrackCostRequestModel?>(request)
                    } catch (e: Exception) {
                        // the request body stays empty when it cannot be encoded
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, body, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure gets code 999, with the exception message used as both message
                // and detail.
                val message = e.message
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString<TrackCostRequestModel?>(request)
                } catch (encodeError: Exception) {
                    // the request body stays empty when it cannot be encoded
                }
                throw BQException(999, message, RequestInfo(requestUrl, body, detail))
            }
            // A null list throws, with the DEV environment receiving code 999 and a fixed message.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(
                    999,
                    "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25"
                )
            } else {
                BQException()
            }
        }
    

        /** 提现列表查询 */
        @NativeCoroutines
        suspend fun requestWithdrawList(condition: PageListRequestModel): ListModel<WithdrawBillingModel> {
            // The list path depends on the session: agents use the agent list, every other
            // identifier the driver list.
            val userIdentifier = SessionManager.userIdentifier
            val url = when (userIdentifier) {
                UserIdentifier.AGENT -> WithdrawalApi.AgentSettlementBillWithdrawableList.value
                else -> WithdrawalApi.DriverSettlementBillWithdrawableList.value
            }
            try {
                // The client is closed once the response has arrived, before its body is read
                val response = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(url)
                        condition?.let {
                            // Non-null paging fields become query parameters the same way as in
                            // driverSettlementBillInvoiceDetail: strings bare, other values as
                            // JSON text.
                            val encodeJsonString = JsonHolder.json.encodeToString(it)

                            val jsonObject = JsonHolder.json.parseToJsonElement(encodeJsonString).jsonObject
                            jsonObject.forEach { (key: String, jsonElement: JsonElement) ->
                                if (jsonElement !is JsonNull) {
                                    parameter(key, if (jsonElement is JsonPrimitive && jsonElement.isString) jsonElement.content else jsonElement.toString())
                                }
                            }
                        }
                    }
                }
                val resp = response.body<BQResponse<ListModel<WithdrawBillingModel>>>()
                // A missing code gives null after the safe call, which is not 200 and leads to the
                // error branch.
                if (resp.code?.toInt() == 200) {
                    // On 200 a null page throws, with the DEV message only in the DEV environment.
                    return resp.data ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                } else {
                    val msg = msgMapping(resp)
                    val requestString = try {
                        // The paging condition is encoded for the error record; an encoding
                        // failure leaves an empty string.
                        JsonHolder.json.encodeToString(condition)
                    } catch (ex: Exception) {
                        ""
                    }
                    throw BQException(
                        resp.code,
                        msg,
                        RequestInfo(url, requestString, msg)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message ?: ""
                val requestString = try {
                    JsonHolder.json.encodeToString(condition)
                } catch (ex: Exception) {
                    ""
                }
                // Other failures get code 999 and the exception message, with the condition
                // attached as the request.
                throw BQException(999, e.message, RequestInfo(url, requestString, message))
            }
        }
    

        /** 获取司机提现额度，接口未返回数据时视为 true */
        @NativeCoroutines
        suspend fun requestWithdrawalLimit(): Boolean {
            val url =
                com.renvenia.commonLibrary.withdrawBilling.WithdrawalApi.DriverWithdrawalLimit.value
            // Two nested try blocks map errors the same way: the inner one handles request,
            // decoding and code failures, and the outer one catches what client creation throws,
            // since the inner one already converts everything else to BQException.
            return try {
                val client = BQNetworkManager.createClient()
                return try {

                    // 连接在读取响应体之前关闭
                    val response = client.use {
                        it.get {
                            url(url)
                        }
                    }.body<BQResponse<Boolean>>()

                    if (response.code == 200) {
                        response.data ?: true
                    } else {
                        val requestBody = try {
                            // Nothing is sent as a body, so the error record encodes a null
                            // EmptyRequestModel, the JSON text null.
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        }
                        throw BQException(
                            response.code,
                            ResponseMessageMapper.msgMapping(response),
                            RequestInfo(
                                url, requestBody, ResponseMessageMapper.msgMapping(response)
                            )
                        )
                    }
                } catch (e: BQException) {

                    throw e
                } catch (e: Exception) {

                    val requestBody = try {
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        999,
                        e.message,
                        RequestInfo(url, requestBody, e.message ?: "")
                    )
                }
            } catch (e: BQException) {
                // A BQException from the inner block passes through the outer catch unchanged.
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(url, requestBody, e.message ?: ""))
            }
        }

        /**
         * Posts the password request as JSON and returns the Int data on a 200 reply; a null value
         * there throws like the other requests.
         */
        @NativeCoroutines
        suspend fun requestWithdrawalPassword(param: WithdrawalPasswordRequestModel): Int? {
            val url =
                com.renvenia.commonLibrary.withdrawBilling.WithdrawalApi.DriverWithdrawalPassword.value
            return try {
                val client = BQNetworkManager.createClient()
                // Same nested structure as requestWithdrawalLimit: the inner try converts failures
                // to BQException and the outer try covers client creation.
                return try {

                    // 读取响应体后再关闭连接
                    val response = client.use {
                        it.post {
                            url(url)
                            contentType(ContentType.Application.Json)
                            if (param != null) {
                                setBody(param)
                            }
                        }.body<BQResponse<Int>>()
                    }


                    if (response.code == 200) {
                        // On 200 a null result throws, with the DEV message only in the DEV
                        // environment.
                        response.data
                            ?: if (SessionManager.environment == Environment.DEV) {
                                throw BQException(
                                    999,
                                    "数据返回为空，数据解析失败"
                                )
                            } else {
                                throw BQException()
                            }
                    } else {
                        val requestBody = try {
                            // The parameter model is encoded for the error record, falling back to
                            // an empty string when encoding fails.
                            JsonHolder.json.encodeToString(param)
                        } catch (e: Exception) {
                            ""
                        }
                        throw BQException(
                            response.code,
                            ResponseMessageMapper.msgMapping(response),
                            RequestInfo(
                                url,
                                requestBody,
                                ResponseMessageMapper.msgMapping(response)
                            )
                        )
                    }
                } catch (e: BQException) {

                    throw e
                } catch (e: Exception) {

                    val requestBody = try {
                        JsonHolder.json.encodeToString(param)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        999, e.message, RequestInfo(
                            url,
                            requestBody,
                            e.message ?: ""
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    JsonHolder.json.encodeToString(param)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, requestBody, e.message ?: "")
                )
            }
        }
    

        /**
         * 重新获取对账单详情
         */
        @NativeCoroutines
        suspend fun requestYFYFSettleDetail(transportId: String): List<TrackCostModel> {
            // transportId becomes the transportNumber query parameter, appended directly to the
            // URL string.
            val url =
                WithdrawalApi.SettlementPrepayAmountQuery.value +
                        "?transportNumber=" + transportId
            val responseData = try {
                val client = BQNetworkManager.createClient()
                // the client is closed once the response has been received, also when the request fails
                val responseHttp = client.use { it.get { url(url) } }
                val result: BQResponse<List<TrackCostModel>> =
                    responseHttp.body()
                // Only code 200 yields data; every other code, including a missing one, throws
                // with the mapped message.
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
                                    // The error record encodes a null EmptyRequestModel through a
                                    // serializer taken from the Json instance's serializers
                                    // module, giving the text null.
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
                throw e
            } catch (exception: Exception) {
                // Other failures get code 999 and the exception message.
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

            // A null list throws, with the DEV message only in the DEV environment.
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
            // Nothing changes while select-all is disabled, as after the channel 4 rationing in
            // buildResult.
            if (!model.selectedAllEnable) {
                return model
            }else if (model.selectedAll) {//全选
                // 检查每一条数据，有的就直接勾选并锁定
                val withdrawListModel = WithdrawBillingListHandleResultModel()
                // With selectedAll currently true the action clears the selection: only unlocked
                // negative bills stay selected and become disabled, and totalSum is their sum,
                // e.g. -1.5 and -0.5 give -2.0.
                model.list.forEach { item ->
                    item.settlementBillList?.forEach { bill ->
                        if (bill.settlementAmount != null) {
                            if (bill.settlementAmount!! < 0 && bill.lockFlag != 2) {// 过滤应扣和锁定的
                                bill.selected = true
                                bill.selectEnable = false
                                withdrawListModel.totalSum += bill.settlementAmount!!
                            } else {
                                bill.selected = false
                                // Positive, zero and locked negative bills are cleared and become
                                // enabled unless locked.
                                bill.selectEnable = !(bill.lockFlag == 2)
                            }
                        }else {
                            bill.selected = false
                            bill.selectEnable = !(bill.lockFlag == 2)
                        }
                    }
                }
                // The new model shares the same list and bill objects as the incoming model.
                withdrawListModel.apply {
                    list = model.list
                    selectedAll = false
                    selectedAllEnable = true
                }
                return withdrawListModel
            } else {
                // 全不选
                val withdrawListModel = buildResult(model.list)
                // With selectedAll false, buildResult rebuilds the default selection over the same
                // list and decides select-all again.
                return withdrawListModel
            }
        }

        /**
         * 非全选状态下进行选择了数据
         */
        fun setNotAllSelectedWithdrawList(model: WithdrawBillingListHandleResultModel): WithdrawBillingListHandleResultModel {
            // A disabled select-all returns the model untouched; otherwise the selection is reset
            // to the bills that must stay selected.
            if (!model.selectedAllEnable){
                return model
            } else {
                val withdrawListModel = WithdrawBillingListHandleResultModel()
                // Each bill takes the first matching case: unlocked negative is selected, disabled
                // and counted; a null amount is cleared; settleType 18 or 19 is selected, disabled
                // and counted; anything else is cleared. E.g. a locked -3.0 bill with settleType
                // 18 fails the first case and is selected and counted by the third.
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
                // totalSum holds only the amounts counted above, and select-all is reported off
                // but enabled.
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






/**
 * A fee entry whose childList nests further FeeItem values, so a fee tree decodes recursively.
 * childList and date default to null when the JSON leaves them out, while key, text and total must
 * be present.
 */
@Serializable
data class FeeItem(
    @SerialName("key") val key: String,
    @SerialName("text") val text: String,
    @SerialName("total") val total: Int,
    @SerialName("childList") val childList: List<FeeItem>? = null,
    @SerialName("date") val date: Long? = null
)
