/*
 * Keyboard message listener that ignores both error and tip callbacks.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.parkingwang.keyboard.MessageListener

class MessageTipListener : MessageListener {
    override fun onMessageError(what: Int) {
    }

    override fun onMessageTip(i: Int) {
    }

}
