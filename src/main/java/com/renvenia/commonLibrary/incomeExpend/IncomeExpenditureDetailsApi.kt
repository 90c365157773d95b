package com.renvenia.commonLibrary.incomeExpend

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class IncomeExpenditureDetailsApi(val value: String) {
    AgentSettlementBillWithdrawDetail("/incomeExpenditureDetails/agentSettlementBillWithdrawDetail"),
    AgentSettlementBillWithdrawList("/incomeExpenditureDetails/agentSettlementBillWithdrawList"),
    CarCaptainInvoiceApplyCancelJoint("/incomeExpenditureDetails/carCaptainInvoiceApplyCancelJoint"),
    CarCaptainInvoiceCancelJoint("/incomeExpenditureDetails/carCaptainInvoiceCancelJoint"),
    CarCaptainInvoiceDetailGetJoint("/incomeExpenditureDetails/carCaptainInvoiceDetailGetJoint"),
    CarCaptainInvoiceFileUpload("/incomeExpenditureDetails/carCaptainInvoiceFileUpload"),
    CarCaptainInvoiceList("/incomeExpenditureDetails/carCaptainInvoiceList"),
    CarCaptainInvoiceSettlementConfig("/incomeExpenditureDetails/carCaptainInvoiceSettlementConfig"),
    DriverSettlementBillCountAll("/incomeExpenditureDetails/driverSettlementBillCountAll"),
    DriverSettlementBillSettlementAgain("/incomeExpenditureDetails/driverSettlementBillSettlementAgain"),
    DriverSettlementBillWithdrawDetail("/incomeExpenditureDetails/driverSettlementBillWithdrawDetail"),
    DriverSettlementBillWithdrawList("/incomeExpenditureDetails/driverSettlementBillWithdrawList")
}
