/*
 * Ignores the BQException and asks the owner for the next step, e.g. step 2 after 1.
 */
package com.brimerio.ghy.bq.home.utils

import com.renvenia.networkManager.BQException

/**
 * 作用：出错后继续下一步
 */
class AdvanceStepErrorHandler (
    private val owner: UserHomeStepPop,
    private val index: Int
) : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        // 继续下一步
        owner.showStep(index + 1)
    }
}
