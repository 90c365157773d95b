/*
 * Flutter success reply for taking an order: the received request is ignored, and the reply is
 * always an integer code 0 with an empty msg.
 */
package com.evtabex.regionhub.method

import com.renvenia.commonLibrary.order.AgentQrcodeReceivingRequest
import com.brimerio.ghy.bq.utils.log.BqLog
import io.flutter.plugin.common.MethodChannel

class TakeOrderSuccessCallback(private val result: MethodChannel.Result) :
    (AgentQrcodeReceivingRequest?) -> Unit {
    override fun invoke(receiveResult: AgentQrcodeReceivingRequest?) {
        BqLog.e("调用takeOrderWaybill successCallback")
        val map = mutableMapOf<String, Any>()
        map["code"] = 0
        map["msg"] = ""
        result.success(map)
    }
}
