// Stand-in for the platform's API server (see BackendStandIn.kt): the kind of `data` each path
// answers, read from the type the app decodes (`BQResponse<T>`) in its repositories.
// P = page (ListModel), L = list, O = object, M = map, S = string, I = number, B = boolean, D = decimal.
package bqserver

internal object Shapes {
    private val table: Map<String, Char> = listOf(
        'B' to ("advertising/quotaFuelShow bankCard/accountOtherBankCardCheck " +
            "bankCard/accountOtherBankCardSign bankCard/bankCardCheck bankCard/blackDriverCheck " +
            "captain/driverCaptainBidding common/appCommonShowWx " +
            "identification/faceRecognitionBaiduFailLimitCheck " +
            "identification/faceRecognitionBaiduNuLoginFailLimitCheck " +
            "identification/faceRecognitionFace login/captchaCheck oil/fuelAppEnter setting/tokenLogout " +
            "withdrawal/driverWithdrawalLimit withdrawal/appCouponReceiveRecordClaimCoupon " +
            "withdrawal/appCouponReceiveRecordRecordSettlementRemind"),
        'D' to ("mailingReceipt/expressPrice order/orderDriverBiddingInsuranceCost " +
            "order/orderDriverInsuranceCost"),
        'I' to ("waybill/driverDeviceCheck waybill/driverDeviceComplaintSubmit waybill/cargoDamageRateQuery " +
            "advertising/quotaFuelNoIndicate bankCard/accountOtherBankCard bankCard/accountUnBundling " +
            "bankCard/bankCardJoint bankCard/bankcardBindAllow bankCard/carCaptainBankcard " +
            "captain/driverVehicleCaptainCaptainJoint captain/driverVehicleCaptainDriverAccept " +
            "captain/driverVehicleCaptainDriverAppeal " +
            "captain/driverVehicleCaptainDriverBlackCaptainJoint car/changeCurrentVehicle " +
            "car/vehicleCarCaptainBindStatus car/vehicleModify car/vehicleModifyLicense " +
            "changePassword/thirdPayPasswordConfigCheck changePhone/agentPhone changePhone/driverPhone " +
            "driverManagement/driverVehicleCaptainCaptainAppeal feedback/complain feedback/review " +
            "identification/agentBatchUpdatePhone identification/agentResetPassword " +
            "identification/carCaptainStatusFace identification/driverBatchUpdatePhone " +
            "identification/driverCertificateModifyLicenseSave identification/driverFaceStatus " +
            "identification/driverPhoneAuth identification/driverRealNameAuth " +
            "identification/driverResetPassword identification/driverSignAgreement " +
            "identification/faceRecognitionBaiduAppealCancel " +
            "identification/faceRecognitionBaiduFailAppeal identification/faceRecognitionBaiduFailImage " +
            "identification/faceRecognitionBaiduFailLimitAdd " +
            "identification/faceRecognitionBaiduNuLoginFailImage " +
            "identification/faceRecognitionBaiduNuLoginFailLimitAdd " +
            "identification/faceRecognitionBaiduSuccessImage " +
            "identification/faceRecognitionBaiduUnLoginFailImageAppeal identification/faceValidUserFind " +
            "identification/requestSaveSuccessFaceImage " +
            "incomeExpenditureDetails/carCaptainInvoiceApplyCancelJoint " +
            "incomeExpenditureDetails/carCaptainInvoiceCancelJoint " +
            "incomeExpenditureDetails/carCaptainInvoiceFileUpload " +
            "incomeExpenditureDetails/carCaptainInvoiceSettlementConfig login/captchaCheckWithAuth " +
            "login/driverPassword login/registerUserDevice oil/fuelRedirectConfig " +
            "oil/fuelTradeRefundApply order/agentCheckDriverVehicleEnergyType order/driverSearchMode " +
            "order/waybillModifyTrailerPlateNumber track/trackTransportLocation " +
            "traffic/driverBehaviorSave user/agentValid user/carCaptainValid user/driverDeactivateNew " +
            "user/driverValid user/faceWhiteOne withdrawal/agentSettlementBillWithdrawApply " +
            "withdrawal/driverSettlementBillWithdrawApply withdrawal/driverWithdrawalPassword"),
        'L' to ("advertising/agentAdSpace advertising/driverAndCaptainAdSpace agreement/searchAgentContract " +
            "agreement/searchCarCaptainContract agreement/searchDriverContract bankCard/bankList " +
            "captain/driverVehicleCaptainCaptainListV2 car/dictVhcBoard car/vehiclePanelLengthLength " +
            "common/regionJoint feedback/complainReasonList feedback/complainTypeList " +
            "feedback/reviewTypeList identification/driverFindThreeRole " +
            "mailingReceipt/getExpressPackages myCustomer/customerSearch oil/fuelBalance " +
            "oil/fuelOilNumber oil/fuelStationBrand order/carCaptainVehicle order/driverCarCaptain " +
            "order/driverList order/driverVehicle withdrawal/driverSettlementBillNegativeBillDetail " +
            "withdrawal/settlementPrepayAmountQuery withdrawal/transportOrderTrackCostDetail " +
            "withdrawal/appCouponReceiveRecordQuerySettlementRemindCoupons waybill/driverWaybillDocumentList waybill/shipperRiskTrackList waybill/fenceStartEndCheck"),
        'M' to ("oil/fuelGunsJoint"),
        'O' to ("bankCard/accountBinding bankCard/bankCardBankCardDetailJoint bankCard/bankCardReceive " +
            "bankCard/bankCardRecharge bankCard/driverBankCardInfo " +
            "bankCard/driverSettlementBillWithdrawCheck bankCard/ocrBankCard " +
            "bankCard/vehicleBankCardDetailJoint bidding/agentOrderReverseBiddingDetail " +
            "bidding/captainOrderReverseBiddingDetail car/driverDefaultVehicle " +
            "car/driverDefaultVehicleIgnoreCheck car/driverPop car/ocrRoad car/ocrVehicleBack " +
            "car/ocrVehicleFront car/trailerDriverDefault car/transportOrderPayee " +
            "car/vehicleBindingVehicle car/vehicleJoint changeCollection/driverCarCaptainInfo " +
            "changeCollection/driverChangeLogDetailJoint changePassword/driverJoint " +
            "changePhone/driverPhoneRefreshTokenJoint common/captchaGet common/driverCheckNewContract " +
            "common/driverRiskSaveSign common/driverRiskSignStatus common/driverSignContract " +
            "common/getUserFirstOpenUploadOAId common/grayscaleUpgrade common/payeeCheckAppeal " +
            "common/payeeCheckBatch common/upload credit/driverCreditLevel credit/driverCreditScore " +
            "customer/getServicePhone customer/getServiceTemplates " +
            "driverManagement/driverVehicleCaptainAgreementDetails " +
            "driverManagement/driverVehicleCaptainDriverUnbound identification/agentExamine " +
            "identification/agentUpdateRefreshToken identification/carCaptainEnterpriseIdCard " +
            "identification/carCaptainIdCard identification/driverCertificateDetail " +
            "identification/driverCertificateLicenseSave identification/driverCertificateSignSave " +
            "identification/driverUpdateRefreshToken identification/faceRecognitionBaidu " +
            "identification/faceRecognitionBaiduFullPlatform identification/faceRecognitionBaiduH5 " +
            "identification/faceRecognitionBaiduH5Register identification/faceRecognitionBaiduNuLogin " +
            "identification/faceRecognitionFaceStatus identification/filterApiUnFaceValid " +
            "identification/newDriverUpdateNewPhone identification/ocrIdCardBack " +
            "identification/ocrIdCardFront incomeExpenditureDetails/carCaptainInvoiceDetailGetJoint " +
            "incomeExpenditureDetails/driverSettlementBillCountAll " +
            "incomeExpenditureDetails/driverSettlementBillSettlementAgain login/agentRegistration " +
            "login/carCaptainRegistration login/driverRegistration login/loginAgent " +
            "login/loginAgentSmsLoginRegister login/loginAppApple login/loginAppPhone " +
            "login/loginAppWechat login/loginCarCaptain login/loginCarCaptainSmsLoginRegister " +
            "login/loginDriver login/loginDriverCaptcha login/loginDriverSmsLoginRegister " +
            "login/rsaEncrypt login/thirdPayPasswordConfigJoint mailingReceipt/expressRate " +
            "mailingReceipt/expressRouteJoint mailingReceipt/mapAddress mailingReceipt/mapAddressWeb " +
            "mailingReceipt/mapDistance mailingReceipt/mapInfo " +
            "mailingReceipt/transportOrderReceiptAddress oil/fuelActiveCreateOrder " +
            "oil/fuelActivePayment oil/fuelAppGetUniAppVersion oil/fuelAvailableQuota oil/fuelNearby " +
            "oil/fuelPassivePayment oil/fuelPreferentialConfigJoint oil/fuelPriceConfigJoint " +
            "oil/fuelQueryFuelData oil/fuelQueryJoint oil/fuelQueryMaxAmount oil/fuelRefreshQrcodeJoint " +
            "oil/fuelSearchHistory oil/fuelStationDetail oil/fuelStationList oil/fuelStationQr_code " +
            "oil/fuelSupplierConfigList oil/ocrOilCarVin oil/tradeHistoryConsumptionListSum " +
            "oil/tradeHistoryDetail oil/waybillEnergyAmount oil/waybillEnergyDriverBalance " +
            "oil/waybillFuelDetailJoint order/carCaptainQrcodeShowNew order/crowdList " +
            "order/orderAgentDetail order/orderAgentQrcode order/orderAgentQrcodeReceiving " +
            "order/orderBiddingCargoJoint order/orderBiddingDetailJoint " +
            "order/orderBiddingGeneralReceiving order/orderCalculation order/orderCaptainAssign " +
            "order/orderCaptainQrCodeDetail order/orderCaptainQrcodeReceiving order/orderDetailJoint " +
            "order/orderEditQrcode order/orderGeneralReceiving order/orderQuotaReminderInfo " +
            "order/orderQuoteOrder order/orderReceiving order/orderSplit rechargeRecord/agentBalance " +
            "rechargeRecord/bankCardEnterpriseBankCard track/trackMarkInterval " +
            "traffic/networkFreightDetail user/accountQuery user/agentAgreementSign user/agentInfo " +
            "user/agentRoleChange user/agentRoleList user/agentSearchIdCardNumber user/agentStatus " +
            "user/carCaptain user/carCaptainAgreementSign user/carCaptainRoleChange " +
            "user/carCaptainRoleList user/carCaptainSearchIdCardNumber user/carCaptainStatus " +
            "user/driverDeactivateCheck user/driverHDCheck user/driverIdentify user/driverJoint " +
            "user/driverLimitedAccount user/driverRoleChange user/driverRoleList " +
            "user/driverSearchIdCardNumber user/driverShipperBindingCheckBinding user/driverStatus " +
            "withdrawal/freezeAmount"),
        'P' to ("bidding/agentOrderReverseBiddingPaging bidding/captainOrderReverseBiddingPaging " +
            "captain/driverTemporaryCaptain captain/driverVehicleCaptainCaptainV2 " +
            "car/vehicleCarCaptainBind car/vehicleCarCaptainBindVehicle car/vehicleDict " +
            "changeCollection/driverChangeLogList changeCollection/driverChangeReceiptList " +
            "driverManagement/driverVehicleCaptainDriverPaging " +
            "driverManagement/driverVehicleCaptainDriverTemporaryPaging " +
            "incomeExpenditureDetails/agentSettlementBillWithdrawDetail " +
            "incomeExpenditureDetails/agentSettlementBillWithdrawList " +
            "incomeExpenditureDetails/carCaptainInvoiceList " +
            "incomeExpenditureDetails/driverSettlementBillWithdrawDetail " +
            "incomeExpenditureDetails/driverSettlementBillWithdrawList " +
            "mailingReceipt/expressAddressPaging mailingReceipt/expressPaging " +
            "mailingReceipt/waybillExpressAblePaging myCustomer/customerPaging oil/cardPaging " +
            "oil/cardPhysicalApplicationPaging oil/fuelExpenditurePaging oil/fuelPaging " +
            "oil/tradeHistoryConsumptionList order/agentOrderHallPaging order/agentOrderPaging " +
            "order/captainOrderHallPaging order/driverOrderPaging " +
            "order/driverVehicleCaptainDriverBindingList order/driverVehicleCaptainDriverCaptainPaging " +
            "order/myAgentOrderPaging order/myDriverOrderPaging order/orderBiddingPaging " +
            "order/orderQrcodePaging rechargeRecord/agentRechargeRecord " +
            "withdrawal/agentSettlementBillWithdrawableList " +
            "withdrawal/driverSettlementBillInvoiceDetail " +
            "withdrawal/driverSettlementBillWithdrawableList"),
        'S' to ("advertising/agentAdSpaceClick advertising/driverAndCaptainAdSpaceClick " +
            "bidding/agentOrderReverseBiddingPrice bidding/captainOrderReverseBiddingPrice " +
            "captain/driverVehicleCaptainCaptain captain/driverVehicleCaptainCaptainTemporary " +
            "captain/driverVehicleCaptainDriverHDAccept car/carCaptainUntieVehicle bankCard/accountBankCard " +
            "car/driverUntieVehicle car/vehicleAdd car/vehicleAddQualifiedOnly " +
            "car/vehicleDefaultVehicle car/vehicleModifyVehicle car/deleteVehicle " +
            "changeCollection/driverChange changePassword/agentResetPassword " +
            "changePassword/driverIdentifyIdCar changePassword/driverIdentifyMessage " +
            "changePassword/driverIdentityPassword changePassword/driverResetPassword " +
            "changePassword/userModifyPassword changePassword/userPassword common/captchaSendCommon " +
            "common/ocrAliyunVin driverManagement/driverVehicleCaptainDriver " +
            "identification/agentExamineEnterprise identification/agentExamineIndividual " +
            "identification/agentUpdateNewPhone identification/carCaptainLicense " +
            "identification/driverCertificate identification/driverUpdateNewPhone " +
            "identification/faceRecognitionPortrait login/captchaSendRegistration " +
            "login/captchaV1SendRegistration login/driverSearchPhone login/thirdPayPasswordConfig " +
            "mailingReceipt/express mailingReceipt/expressAddress mailingReceipt/expressAddressJoint " +
            "mailingReceipt/expressJoint message/driverVehicleCaptainDriverJoint " +
            "myCustomer/customerJoint oil/cardPhysicalApplication oil/fuelDeleteHistory " +
            "order/carCaptainQrCodeIdJoint order/orderAgentCheckBinding " +
            "order/orderAgentDetailCheckLicenseJoint order/orderCaptainQrcodeDetailCheck " +
            "order/orderCheckCustomQrCodeDel order/orderDriverCheckBinding user/agentDeactivate " +
            "user/agentSignAgreementHuadian user/appAppleBind user/appAppleUnbind " +
            "user/carCaptainDeactivate user/carCaptainSignAgreementHuadian user/driverDeactivate " +
            "user/driverShipperBindingForApp user/driverSignAgreementHuadian " +
            "user/driverTransportHDCheck user/faceWhite user/loginAppWechatBind " +
            "user/loginAppWechatUnBind"),
        'P' to ("billing/agentSettlementBillSettleList billing/driverSettlementBillSettleList " +
            "billing/driverSettlementBillUnsettleList advanceRecord/agentAdvancePaging"),
        'O' to ("billing/agentSettlementBillStatistics billing/driverSettlementBillStatistics " +
            "billing/driverSettlementBillSettleStatistics"),
        'I' to ("billing/agentSettlementBillGetExpire billing/driverSettlementBillGetExpire " +
            "billing/agentSettlementBillReconciliationEmail billing/driverSettlementBillReconciliationEmail"),
        'I' to "message/driverChangeLogUnreadCount message/assignOrderAccept",
        'L' to ("message/alertMessageList message/agentAlertMessageList message/assignOrderList"),
    ).flatMap { (kind, paths) -> paths.split(" ").map { it to kind } }.toMap()

    /** The kind of data the app decodes for [path] ("module/name"), or null when not known. */
    fun of(path: String): Char? = table[path]
}
