package com.renvenia.commonLibrary.message

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class MessageApi(val value: String) {
    DriverVehicleCaptainDriverJoint("/message/driverVehicleCaptainDriverJoint"),
    AlertMessageList("/message/alertMessageList"),
    AgentAlertMessageList("/message/agentAlertMessageList"),
    AlertMessageStatus("/message/alertMessageStatus"),
    DriverChangeLogUnreadCount("/message/driverChangeLogUnreadCount"),
    DriverChangeLogRead("/message/driverChangeLogRead"),
    RefuseUnbindRelation("/message/refuseUnbindRelation"),
    ConfirmAppeal("/message/confirmAppeal"),
    NotifyGroup("/message/notifyGroup"),
    AllMessageList("/message/allMessageList"),
    MessageRead("/message/messageRead"),
    PushSnapshotMarkRead("/message/pushSnapshotMarkRead"),
    RiskDataReportArrivedList("/message/riskDataReportArrivedList"),
    RiskDataReportArrivedSave("/message/riskDataReportArrivedSave"),
    AssignOrderList("/message/assignOrderList"),
    AssignOrderDetail("/message/assignOrderDetail"),
    AssignOrderAccept("/message/assignOrderAccept"),
    AssignOrderReject("/message/assignOrderReject")
}
