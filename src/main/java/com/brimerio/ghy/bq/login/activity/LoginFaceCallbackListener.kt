/*
 * Passes the face-recognition outcome to EventBus subscribers as a MessageEvent with code 950007
 * and a second value of 0 for failure or cancel and 1 for success. The error text and FaceCallback
 * are not forwarded.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.utils.MessageEvent
import org.greenrobot.eventbus.EventBus

class LoginFaceCallbackListener: app.identification.FaceCallbackListener {
    // 取消或失败
    override fun failAndCancel(error: String) {
        val msgEvent = MessageEvent(
            950007,
            0
        )
        EventBus.getDefault().post(msgEvent)
    }

    // 成功
    override fun success(faceCallback: FaceCallback) {
        val msgEvent = MessageEvent(
            950007,
            1
        )
        EventBus.getDefault().post(msgEvent)
    }
}
