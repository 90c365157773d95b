/*
 * Closes the given pop first, then has the owner show step index + 1, so step 0 leads to 1.
 */
package com.brimerio.ghy.bq.home.utils

import com.brimerio.ghy.bq.base.BaseDoubleClickPop

/**
 * 作用：关闭弹窗并进入下一步
 */
class DismissPopAndAdvanceAction (
    private val pop: BaseDoubleClickPop,
    private val owner: UserHomeStepPop,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // 关闭弹窗
        pop.dismiss()
        // 继续下一步
        owner.showStep(index + 1)
    }
}
