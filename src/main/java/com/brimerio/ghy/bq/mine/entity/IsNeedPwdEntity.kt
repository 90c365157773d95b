/*
 * Carries two nullable Boolean flags plus nullable password and phone strings.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class IsNeedPwdEntity(
    val confidentialityFreePayment: Boolean?,
    val password: String?,
    val passwordFlag: Boolean?,
    val phone: String?
): Serializable
