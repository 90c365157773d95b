/*
 * Error callback that ignores the BQException and moves the owner on to step index + 1.
 */
package com.brimerio.ghy.bq.home.utils

import com.renvenia.networkManager.BQException

/**
 * 作用：出错后继续下一步
 */
class AdvanceErrorHandler (
    private val owner: UserHomeStepPop,
    private val index: Int
) : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        // 继续下一步
        owner.showStep(index + 1)
    }
}
