package com.renvenia.commonLibrary.waybill

import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.order.OrderGeneralReceivingModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement

/**
 * Waybill API paths: "/waybill/" + the constant, lowerCamel.
 */
enum class WaybillApiPath(val value: String) {
    WaybillPaging("/waybill/waybillPaging"),
    AgentWaybillPaging("/waybill/agentWaybillPaging"),
    WaybillDriverCount("/waybill/waybillDriverCount"),
    WaybillDetail("/waybill/waybillDetail"),
    AgentWaybillDetail("/waybill/agentWaybillDetail"),
    DriverDeviceCheck("/waybill/driverDeviceCheck"),
    ArriveDeviceCheck("/waybill/arriveDeviceCheck"),
    DriverDeviceComplaint("/waybill/driverDeviceComplaintSubmit"),
    SwitchApp("/waybill/switchAppQuery"),
    ElectronicWaybill("/waybill/electronicWaybillQuery"),
    ShipperConfig("/waybill/shipperConfig"),
    ShipperRiskTrack("/waybill/shipperRiskTrackList"),
    OrderRisk("/waybill/orderRiskConfig"),
    CheckOrderValidity("/waybill/orderValidityCheck"),
    DriverReceive("/waybill/driverReceive"),
    DriverRefuse("/waybill/driverRefuse"),
    TransportOrderCancel("/waybill/transportOrderCancel"),
    DriverCancelInfo("/waybill/transportOrderCancelInfo"),
    TransportOrderCancelConfirm("/waybill/transportOrderCancelConfirm"),
    TransportOrderCancelConfirmReject("/waybill/transportOrderCancelConfirmReject"),
    TransportingStart("/waybill/transportingStart"),
    TransportingStartFace("/waybill/transportingStartFace"),
    TransportingBiddingStart("/waybill/transportingBiddingStart"),
    TransportingArrive("/waybill/transportingArrive"),
    TransportingArrice("/waybill/transportingArrice"),
    ArrivedBidding("/waybill/biddingArrived"),
    VerifyStartEndFence("/waybill/fenceStartEndCheck"),
    VerifyTrackFence("/waybill/fenceTrackCheck"),
    CurrentTime("/waybill/currentTimeQuery"),
    CheckCargoGuarantee("/waybill/cargoGuaranteeCheck"),
    CargoGuaranteeCost("/waybill/cargoGuaranteeCostQuery"),
    BindingInsurance("/waybill/insuranceBinding"),
    InsuranceProductList("/waybill/insuranceProductList"),
    DocumentList("/waybill/driverWaybillDocumentList"),
    SupplementaryDocuments("/waybill/documentsSupplementSave"),
    SaveTransportOrderVin("/waybill/transportOrderVinSave"),
    ExpressRateBelongBank("/waybill/expressRateBelongBankQuery"),
    ModifyDispatchCarNumber("/waybill/dispatchCarNumberModify"),
    AgentAdvance("/waybill/agentAdvancePayment"),
    FreightPrepayment("/waybill/freightPrepaymentApply"),
    TrusteeshipDriverStatus("/waybill/transportTrusteeshipDriverStatus"),
    ChangeWaybillFee("/waybill/waybillFeeModify"),
    AgentFeeChange("/waybill/agentFeeModify"),
    AgentFeeSingleChange("/waybill/agentFeeSingleModify"),
    AgentAdjustment("/waybill/agentAdjustmentSave"),
    AdjustmentDetail("/waybill/adjustmentDetail"),
    CargoDamageRate("/waybill/cargoDamageRateQuery"),
}

/** The caller's names for this class: the request calls are the same. */
typealias WaybillApi = WaybillRequests

/**
 * Waybill calls. Each posts its model as JSON and returns the response data when the body code is
 * 200; every failure reaches the caller as BQException.
 */
class WaybillRequests {
    companion object {
        /** The list tabs, in tab order (drivers: 待接单 运作单 完成单 撤销中 无效单; others lack 撤销中). */
        val categoryList: List<WaybillMenuCategoryModel>
            get() = listOfNotNull(
                WaybillMenuCategoryModel("待接单", "1", listOf(WaybillMenuCategoryModel.WaybillMenuFilterModel("全部", "1,12"))),
                WaybillMenuCategoryModel("运作单", "2", listOf(
                    WaybillMenuCategoryModel.WaybillMenuFilterModel("全部", "2,3,4"),
                    WaybillMenuCategoryModel.WaybillMenuFilterModel("待发车", "2"),
                    WaybillMenuCategoryModel.WaybillMenuFilterModel("运输中", "3"),
                    WaybillMenuCategoryModel.WaybillMenuFilterModel("已到达", "4"))),
                WaybillMenuCategoryModel("完成单", "5", listOf(WaybillMenuCategoryModel.WaybillMenuFilterModel("全部", "5"))),
                if (app.platform.SessionManager.userIdentifier == com.renvenia.common.UserIdentifier.DRIVER)
                    WaybillMenuCategoryModel("撤销中", "6", listOf(WaybillMenuCategoryModel.WaybillMenuFilterModel("全部", "6"))) else null,
                WaybillMenuCategoryModel("无效单", "9", listOf(
                    WaybillMenuCategoryModel.WaybillMenuFilterModel("已取消", "1"),
                    WaybillMenuCategoryModel.WaybillMenuFilterModel("已拒绝", "2"))),
            )

        private suspend inline fun <reified T : Any, reified B> post(path: WaybillApiPath, body: B): T? =
            BQNetworkManager.genericRequest<T, B>(path.value, HttpMethod.Post, body)

        private suspend inline fun <reified T : Any, reified B> must(path: WaybillApiPath, body: B): T =
            post<T, B>(path, body) ?: throw BQException(999, "数据返回为空，数据解析失败")

        private fun id(transportOrderId: String) = mapOf("transportOrderId" to transportOrderId)

        @NativeCoroutines
        suspend fun requestWaybillList(model: WaybillListSearchModel): ListModel<WaybillListModel> = must(WaybillApiPath.WaybillPaging, model)

        @NativeCoroutines
        suspend fun requestAgentWaybillList(model: WaybillListSearchModel): ListModel<AgentWaybillListModel> = must(WaybillApiPath.AgentWaybillPaging, model)

        @NativeCoroutines
        suspend fun requestWaybillDriverCount(): WaybillDriverCountModel = must(WaybillApiPath.WaybillDriverCount, mapOf<String, String>())

        @NativeCoroutines
        suspend fun requestWaybillDetail(transportOrderId: String, source: Int = -1): WaybillDetail =
            must(WaybillApiPath.WaybillDetail, mapOf("transportOrderId" to transportOrderId, "source" to source.toString()))

        @NativeCoroutines
        suspend fun requestAgentWaybillDetail(transportOrderId: String): AgentWaybillDetailModel = must(WaybillApiPath.AgentWaybillDetail, id(transportOrderId))

        @NativeCoroutines
        suspend fun requestDriverDeviceCheck(transportOrderId: String): Int = post(WaybillApiPath.DriverDeviceCheck, id(transportOrderId)) ?: 0

        /** The cross-device check before arrival: whether a face check is needed or arrival is refused. */
        @NativeCoroutines
        suspend fun requestArriveDeviceCheck(transportOrderId: String): ArriveDeviceCheckWithFaceModel =
            post(WaybillApiPath.ArriveDeviceCheck, id(transportOrderId)) ?: ArriveDeviceCheckWithFaceModel()

        @NativeCoroutines
        suspend fun requestDriverDeviceComplaint(model: DriverDeviceComplaintModel): Int? = post(WaybillApiPath.DriverDeviceComplaint, model)

        @NativeCoroutines
        suspend fun requestSwitchApp(transportOrderId: String): SwitchAppModel = post(WaybillApiPath.SwitchApp, id(transportOrderId)) ?: SwitchAppModel()

        @NativeCoroutines
        suspend fun requestElectronicWaybill(transportOrderId: String): String? = post(WaybillApiPath.ElectronicWaybill, id(transportOrderId))

        @NativeCoroutines
        suspend fun requestShipperConfig(shipperId: String): ShipperConfigModel? = post(WaybillApiPath.ShipperConfig, mapOf("shipperId" to shipperId))

        @NativeCoroutines
        suspend fun requestShipperRiskTrack(riskControlLevel: String): List<ShipperRiskTrackModel?> =
            post(WaybillApiPath.ShipperRiskTrack, mapOf("riskControlLevel" to riskControlLevel)) ?: emptyList()

        @NativeCoroutines
        suspend fun requestOrderRisk(shipperId: String, amountUnitValue: String): RiskModel =
            must(WaybillApiPath.OrderRisk, mapOf("shipperId" to shipperId, "amountUnitValue" to amountUnitValue))

        @NativeCoroutines
        suspend fun requestCheckOrderValidity(transportNumber: String): CheckOrderValidityModel =
            must(WaybillApiPath.CheckOrderValidity, mapOf("transportNumber" to transportNumber))

        @NativeCoroutines
        suspend fun requestReceiveOrder(model: ReceivingRequestModel): OrderGeneralReceivingModel? = post(WaybillApiPath.DriverReceive, model)

        /** Accepts a dispatched waybill; [switchValue] is the transport custody choice. */
        @NativeCoroutines
        suspend fun receiveOrder(transportOrderId: String?, switchValue: Boolean): OrderGeneralReceivingModel? =
            requestReceiveOrder(ReceivingRequestModel(transportOrderId.orEmpty(), if (switchValue) 1 else 2))

        @NativeCoroutines
        suspend fun requestRejectOrder(transportOrderId: String) {
            post<JsonElement, Map<String, String>>(WaybillApiPath.DriverRefuse, id(transportOrderId))
        }

        @NativeCoroutines
        suspend fun refuseOrder(transportOrderId: String?) = requestRejectOrder(transportOrderId.orEmpty())

        @NativeCoroutines
        suspend fun requestCancelTransportOrder(remark: String, transportOrderId: String, validateOrderBiddingPrice: Boolean, filePathList: List<String>?) {
            post<JsonElement, Map<String, JsonElement>>(WaybillApiPath.TransportOrderCancel, mapOf(
                "remark" to kotlinx.serialization.json.JsonPrimitive(remark),
                "transportOrderId" to kotlinx.serialization.json.JsonPrimitive(transportOrderId),
                "validateOrderBiddingPrice" to kotlinx.serialization.json.JsonPrimitive(validateOrderBiddingPrice),
                "filePathList" to kotlinx.serialization.json.JsonArray(filePathList.orEmpty().map { kotlinx.serialization.json.JsonPrimitive(it) })))
        }

        @NativeCoroutines
        suspend fun requestDriverCancelOrder(transportOrderId: String): CancelTransportOrderInfoModel? = post(WaybillApiPath.DriverCancelInfo, id(transportOrderId))

        @NativeCoroutines
        suspend fun requestCancelTransportOrderConfirm(transportOrderId: String, cancelType: Int, cancelTypeValue: String, remark: String?) {
            post<JsonElement, CancelOrderConfirmRequestModel>(WaybillApiPath.TransportOrderCancelConfirm,
                CancelOrderConfirmRequestModel(transportOrderId, cancelType, cancelTypeValue, remark))
        }

        @NativeCoroutines
        suspend fun requestCancelTransportOrderConfirmReject(transportOrderId: String, rejectReason: String) {
            post<JsonElement, CancelOrderRejectRequestModel>(WaybillApiPath.TransportOrderCancelConfirmReject, CancelOrderRejectRequestModel(transportOrderId, rejectReason))
        }

        @NativeCoroutines
        suspend fun requestNewTransportingOrder(model: TransportingOrderLifecycleRequestModel) {
            post<JsonElement, TransportingOrderLifecycleRequestModel>(WaybillApiPath.TransportingStart, model)
        }

        @NativeCoroutines
        suspend fun requestOnlyStartTransportingOrderWithFace(model: TransportingOrderLifecycleRequestModel): StartWaybillWithCheckFaceModel? =
            post(WaybillApiPath.TransportingStartFace, model)

        @NativeCoroutines
        suspend fun requestTransportingBiddingOrder(transportOrderId: String, startTime: String) {
            post<JsonElement, Map<String, String>>(WaybillApiPath.TransportingBiddingStart, mapOf("transportOrderId" to transportOrderId, "startTime" to startTime))
        }

        @NativeCoroutines
        suspend fun requestOnlyTransportingOrderArrive(model: TransportingOrderLifecycleRequestModel) {
            post<JsonElement, TransportingOrderLifecycleRequestModel>(WaybillApiPath.TransportingArrive, model)
        }

        @NativeCoroutines
        suspend fun requestNewTransportingOrderArrice(model: TransportingOrderLifecycleRequestModel) {
            post<JsonElement, TransportingOrderLifecycleRequestModel>(WaybillApiPath.TransportingArrice, model)
        }

        @NativeCoroutines
        suspend fun requestArrivedBiddingOrder(transportOrderId: String) {
            post<JsonElement, Map<String, String>>(WaybillApiPath.ArrivedBidding, id(transportOrderId))
        }

        @NativeCoroutines
        suspend fun requestVerifyStartEndFence(transportOrderId: String): List<Boolean> = post(WaybillApiPath.VerifyStartEndFence, id(transportOrderId)) ?: emptyList()

        @NativeCoroutines
        suspend fun requestVerifyTrackFence(model: VerifyTrackFenceRequestModel): Boolean? = post(WaybillApiPath.VerifyTrackFence, model)

        @NativeCoroutines
        suspend fun requestGetCurrentTime(): Long = post(WaybillApiPath.CurrentTime, mapOf<String, String>()) ?: System.currentTimeMillis()

        @NativeCoroutines
        suspend fun requestCheckCargoGuarantee(transportOrderId: String): CheckCargoGuaranteeModel? = post(WaybillApiPath.CheckCargoGuarantee, id(transportOrderId))

        @NativeCoroutines
        suspend fun requestGargoGuaranteeCost(transportNumber: String, cargoLoadingWeight: String, driverFreightCost: String): CargoGuaranteeCostModel? =
            post(WaybillApiPath.CargoGuaranteeCost, mapOf("transportNumber" to transportNumber, "cargoLoadingWeight" to cargoLoadingWeight, "driverFreightCost" to driverFreightCost))

        @NativeCoroutines
        suspend fun requestWaybillBindingInsurance(model: RequestInsuranceBindingModel) {
            post<JsonElement, RequestInsuranceBindingModel>(WaybillApiPath.BindingInsurance, model)
        }

        @NativeCoroutines
        suspend fun requestDriverInsuranceProductList(model: RequestInsuranceProductListModel): List<InsuranceProductModel>? = post(WaybillApiPath.InsuranceProductList, model)

        @NativeCoroutines
        suspend fun requestDriverWaybillDocumentList(transportOrderId: String): List<WaybillDocumentModel>? = post(WaybillApiPath.DocumentList, id(transportOrderId))

        @NativeCoroutines
        suspend fun requestSupplementaryDocuments(model: SupplementaryDocumentsRequestModel) {
            post<JsonElement, SupplementaryDocumentsRequestModel>(WaybillApiPath.SupplementaryDocuments, model)
        }

        @NativeCoroutines
        suspend fun requestSaveTransportOrderVin(model: SaveTransportOrderVinRequestModel) {
            post<JsonElement, SaveTransportOrderVinRequestModel>(WaybillApiPath.SaveTransportOrderVin, model)
        }

        @NativeCoroutines
        suspend fun requestExpressRateBelongBank(transportOrderId: String): ExpressRateBelongBankModel? = post(WaybillApiPath.ExpressRateBelongBank, id(transportOrderId))

        @NativeCoroutines
        suspend fun requestModifyDispatchCarNumber(dispatchCarNumber: String, transportEntrustOrderId: String) {
            post<JsonElement, ModifyDispatchCarNumberRequestModel>(WaybillApiPath.ModifyDispatchCarNumber, ModifyDispatchCarNumberRequestModel(transportEntrustOrderId, dispatchCarNumber))
        }

        @NativeCoroutines
        suspend fun requestAgentAdvance(model: AgentAdvanceRequestModel) {
            post<JsonElement, AgentAdvanceRequestModel>(WaybillApiPath.AgentAdvance, model)
        }

        @NativeCoroutines
        suspend fun requestYFYFFreightPrepayment(model: ReqFreightPrepaymentModel): FreightPrepaymentModel = must(WaybillApiPath.FreightPrepayment, model)

        @NativeCoroutines
        suspend fun requestTransportTrusteeshipDriverStatus(model: TransportTrusteeshipStatusRequestModel) {
            post<JsonElement, TransportTrusteeshipStatusRequestModel>(WaybillApiPath.TrusteeshipDriverStatus, model)
        }

        @NativeCoroutines
        suspend fun requestChangeWaybillFeeWaybill(cargoCalculateCostWay: Int?, isArrive: Boolean, isOil: Boolean, model: ChangeWaybillFeeRequestModel) {
            post<JsonElement, ChangeWaybillFeeRequestModel>(WaybillApiPath.ChangeWaybillFee, model)
        }

        @NativeCoroutines
        suspend fun requestAgentFeeChange(model: WaybillAgentFeeRequestModel): WaybillFeeResultModel? = post(WaybillApiPath.AgentFeeChange, model)

        @NativeCoroutines
        suspend fun requestAgentFeeSingleChange(model: WaybillAgentSingleFeeRequestModel): WaybillFeeResultModel? = post(WaybillApiPath.AgentFeeSingleChange, model)

        @NativeCoroutines
        suspend fun requestAgentAdjustmentWaybill(cargoCalculateCostWay: Int, detail: AdjustmentWaybillDetail) {
            post<JsonElement, AdjustmentWaybillDetail>(WaybillApiPath.AgentAdjustment, detail)
        }

        @NativeCoroutines
        suspend fun requestAdjustmentWaybillDetail(transportOrderId: String, cargoCalculateCostWay: Int): AdjustmentWaybillDetail? =
            post(WaybillApiPath.AdjustmentDetail, mapOf("transportOrderId" to transportOrderId, "cargoCalculateCostWay" to cargoCalculateCostWay.toString()))

        @NativeCoroutines
        suspend fun requestCargoDamageRate(transportOrderId: String): Int? = post(WaybillApiPath.CargoDamageRate, id(transportOrderId))
    }
}
