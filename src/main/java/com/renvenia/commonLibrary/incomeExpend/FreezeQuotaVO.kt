/*
 * Holds one user's frozen-quota totals as a kotlinx-serializable record; every field defaults to
 * null, so absent keys decode as null.
 */
package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

@Serializable
data class FreezeQuotaVO(
    val uid: Long? = null,

    /*
    * 累计冻结
    */
    val totalFrozenAmount: Double? = null,

    /*
    * 累计核销
    */
    val totalWriteOffAmount: Double? = null,

    /*
     *累计回收
     */
    val totalRecycleAmount: Double? = null,

    /*
    * 可用余量
    */
    val availableFrozenAmount: Double? = null,
)
