/*
 * Receives keyboard error and tip messages and ignores both.
 */
package com.brimerio.ghy.bq.carmanager.pop

import com.parkingwang.keyboard.MessageListener

class MessageHandler : MessageListener {
    override fun onMessageError(actionCode: Int) {
    }

    override fun onMessageTip(actionCode: Int) {
    }

}
