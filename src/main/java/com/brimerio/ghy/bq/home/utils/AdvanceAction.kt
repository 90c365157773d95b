/*
 * Zero-argument callback that makes the owner show the step after index.
 */
package com.brimerio.ghy.bq.home.utils

/**
 * 作用：进入下一步
 */
class AdvanceAction (
    private val owner: UserHomeStepPop,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // 继续下一步
        owner.showStep(index + 1)
    }
}
