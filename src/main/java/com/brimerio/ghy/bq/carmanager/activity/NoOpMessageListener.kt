/*
 * Keyboard message listener that ignores every error and tip code it receives.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.parkingwang.keyboard.MessageListener

class NoOpMessageListener : MessageListener {
    override fun onMessageError(code: Int) {
        // No-op implementation
    }

    override fun onMessageTip(code: Int) {
        // No-op implementation
    }
}
