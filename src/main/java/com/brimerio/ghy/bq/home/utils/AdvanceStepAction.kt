/*
 * Callback with no arguments that advances the owner to step index + 1.
 */
package com.brimerio.ghy.bq.home.utils

/**
 * 作用：进入下一步
 */
class AdvanceStepAction (
    private val owner: UserHomeStepPop,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // 继续下一步
        owner.showStep(index + 1)
    }
}
