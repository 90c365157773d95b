/*
 * A callback that runs once the agent-advance password pop succeeds: it confirms with a toast,
 * closes the pop, hides the keyboard and reloads details.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.view.WindowManager
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.AgentAdvancePaymentInputPsdPop

/**
 * 付款成功的动作。
 *
 * @param popDialog 付款成功、需要被关闭的 Pop 窗口。
 * @param activity 被执行动作的 Activity。
 */
internal class PaymentPsdSuccessAction(
    private val popDialog: AgentAdvancePaymentInputPsdPop,
    private val activity: WaybillDetailsActivity,
) : (Unit) -> Unit {

    /**
     * The Unit parameter only lets this object fit a (Unit) -> Unit callback and is otherwise
     * ignored.
     */
    override fun invoke(it: Unit) {
        "操作成功".toast()
        popDialog.dismiss()
        // If the window is null, the keyboard mode is left unchanged.
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        activity.getDetails()
    }

}
