package com.brimerio.ghy.bq.authentication.activity

import android.text.TextUtils
import auth.AuthCallback
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.utils.toast

class FaceAuthCallback(private val activity: MyAuthenticationInfoActivity) :
    AuthCallback {
    override fun failAndCancel(error: String) {
        // Empty messages are dropped so cancelling without a reason shows no blank toast.
        if (!TextUtils.isEmpty(error)) {
            toast(error)
        }
    }

    /**
     * Refetches status so the face row switches to "已认证" and becomes disabled after a passed
     * check.
     */
    override fun success(faceCallback: FaceCallback) {
        activity.loadAuthenticationInfo()
    }
}
