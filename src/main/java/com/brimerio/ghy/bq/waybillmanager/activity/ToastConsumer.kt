/*
 * A stateless (String) -> Unit that shows each message it receives as a toast.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.toast

object ToastConsumer : (String) -> Unit {
    override fun invoke(message: String) {
        message.toast()
    }
}
