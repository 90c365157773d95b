/*
 * Routes face-identification outcomes: success makes the activity request details, while failure
 * or cancel only toasts a non-empty error message.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.text.TextUtils
import app.identification.FaceCallbackListener
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.utils.toast

class FaceAuthCallback(private val activity: MyAuthenticationInfoActivity) :
    FaceCallbackListener {
    override fun failAndCancel(error: String) {
        // With empty error text the user sees no feedback at all.
        if (!TextUtils.isEmpty(error)) {
            toast(error)
        }
    }

    override fun success(faceCallback: FaceCallback) {
        activity.requestDetails()
    }
}
