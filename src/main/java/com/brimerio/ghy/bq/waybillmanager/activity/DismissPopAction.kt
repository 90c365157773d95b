package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.base.BaseDoubleClickPop

/**
 * 关闭 Pop 的动作。
 *
 * @param pop 要被关闭的 pop。
 */
internal class DismissPopAction(
    private val pop: BaseDoubleClickPop,
) : () -> Unit {

    /**
     * Lets a pop's dismissal be passed as a no-argument callback.
     */
    override fun invoke() = pop.dismiss()

}
