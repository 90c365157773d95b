/*
 * On any BQException, asks the owner to show the following step; the exception is never read.
 */
package com.brimerio.ghy.bq.home.utils

import com.renvenia.networkManager.BQException

/**
 * 作用：出错后进入下一步
 */
class AdvanceOnErrorCallback (
    private val owner: UserHomeStepPop,
    private val index: Int
) : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        // 继续下一步
        owner.showStep(index + 1)
    }
}
