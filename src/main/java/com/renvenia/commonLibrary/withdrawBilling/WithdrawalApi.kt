package com.renvenia.commonLibrary.withdrawBilling

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class WithdrawalApi(val value: String) {
    AgentSettlementBillWithdrawApply("/withdrawal/agentSettlementBillWithdrawApply"),
    AgentSettlementBillWithdrawableList("/withdrawal/agentSettlementBillWithdrawableList"),
    DriverSettlementBillInvoiceDetail("/withdrawal/driverSettlementBillInvoiceDetail"),
    DriverSettlementBillNegativeBillDetail("/withdrawal/driverSettlementBillNegativeBillDetail"),
    DriverSettlementBillWithdrawApply("/withdrawal/driverSettlementBillWithdrawApply"),
    DriverSettlementBillWithdrawableList("/withdrawal/driverSettlementBillWithdrawableList"),
    DriverWithdrawalLimit("/withdrawal/driverWithdrawalLimit"),
    DriverWithdrawalPassword("/withdrawal/driverWithdrawalPassword"),
    FreezeAmount("/withdrawal/freezeAmount"),
    SettlementPrepayAmountQuery("/withdrawal/settlementPrepayAmountQuery"),
    TransportOrderTrackCostDetail("/withdrawal/transportOrderTrackCostDetail"),
    appCouponReceiveRecordClaimCoupon("/withdrawal/appCouponReceiveRecordClaimCoupon"),
    appCouponReceiveRecordQuerySettlementRemindCoupons("/withdrawal/appCouponReceiveRecordQuerySettlementRemindCoupons"),
    appCouponReceiveRecordRecordSettlementRemind("/withdrawal/appCouponReceiveRecordRecordSettlementRemind")
}
