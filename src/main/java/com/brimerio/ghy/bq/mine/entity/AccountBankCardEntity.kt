/*
 * Immutable record of one bank card that can be serialized and passed whole; every field is
 * nullable.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class AccountBankCardEntity(
    val bankAccountName: String?,
    val bankCardNumber: String?,
    val bankName: String?,
    val id: String?
):Serializable
