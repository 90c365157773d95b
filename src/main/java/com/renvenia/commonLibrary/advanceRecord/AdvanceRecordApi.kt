package com.renvenia.commonLibrary.advanceRecord

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class AdvanceRecordApi(val value: String) {
    AgentAdvancePaging("/advanceRecord/agentAdvancePaging")
}
