/*
 * Immutable record of one bank card with account, bank and phone details that can be serialized;
 * even createTime and defaultIs are nullable Strings, so callers must null-check and parse them.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class AgentBankCardEntity(
    val accountId: String?,
    val bankAccountName: String?,
    val bankCardId: String?,
    val bankCardNumber: String?,
    val bankId: String?,
    val bankKey: String?,
    val bankName: String?,
    val bankReservedPhone: String?,
    val createTime: String?,
    val defaultIs: String?,
    val type: String?,
    val uid: String?
):Serializable
