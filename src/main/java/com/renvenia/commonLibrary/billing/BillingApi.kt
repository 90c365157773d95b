package com.renvenia.commonLibrary.billing

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class BillingApi(val value: String) {
    AgentSettlementBillGetExpire("/billing/agentSettlementBillGetExpire"),
    AgentSettlementBillReconciliationEmail("/billing/agentSettlementBillReconciliationEmail"),
    AgentSettlementBillSettleList("/billing/agentSettlementBillSettleList"),
    AgentSettlementBillStatistics("/billing/agentSettlementBillStatistics"),
    DriverSettlementBillGetExpire("/billing/driverSettlementBillGetExpire"),
    DriverSettlementBillReconciliationEmail("/billing/driverSettlementBillReconciliationEmail"),
    DriverSettlementBillSettleList("/billing/driverSettlementBillSettleList"),
    DriverSettlementBillSettleStatistics("/billing/driverSettlementBillSettleStatistics"),
    DriverSettlementBillStatistics("/billing/driverSettlementBillStatistics"),
    DriverSettlementBillUnsettleList("/billing/driverSettlementBillUnsettleList")
}
