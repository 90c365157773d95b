/*
 * Defines one link of a popup chain: each step holds an optional successor, and subclasses decide
 * when to hand control on.
 */
package com.brimerio.ghy.bq.home.utils

// 首页弹窗链中的一步，处理完成后交给 nextStepPop
abstract class StepPop {
    internal var nextStepPop: StepPop? = null

    fun setNextStepPop(nextStepPop: StepPop) {
        this.nextStepPop = nextStepPop
    }

    fun getNextStepPop(): StepPop? = nextStepPop

    abstract fun handleCurrentStepPop(handlerCallback: (Boolean) -> Unit)
    abstract fun onStopClosePop()
}
