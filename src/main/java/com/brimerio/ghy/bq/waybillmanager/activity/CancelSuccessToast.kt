/*
 * No-argument callback that shows a fixed cancellation-success toast when invoked.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.toast

object CancelSuccessToast : () -> Unit {
    override fun invoke() {
        toast("撤销成功!")
    }
}
