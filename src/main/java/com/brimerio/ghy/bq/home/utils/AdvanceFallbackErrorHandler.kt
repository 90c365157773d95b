/*
 * Failure callback that ignores the BQException and makes the owner show step index + 1.
 */
package com.brimerio.ghy.bq.home.utils

import com.renvenia.networkManager.BQException

/**
 * 作用：出错后继续下一步
 */
class AdvanceFallbackErrorHandler (
    private val owner: UserHomeStepPop,
    private val index: Int
) : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        // 继续下一步
        owner.showStep(index + 1)
    }
}
