/*
 * Closes the given popup and then finishes the activity, in that order.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.base.BaseDoubleClickPop

/**
 * 类描述：(弹窗关闭并结束界面动作类)
 */
class DismissAndFinishAction(
    private val pop: BaseDoubleClickPop,
    private val activity: WaybillUpdateStatusActivity
): () -> Unit {
    override fun invoke() {
        pop.dismiss()
        activity.finish()
    }
}
