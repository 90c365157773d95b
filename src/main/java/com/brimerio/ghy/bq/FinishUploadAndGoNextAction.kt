/*
 * Callback that clears the activity's isUploading flag first, then passes the held intent to
 * gotoNext.
 */
package com.brimerio.ghy.bq

import android.content.Intent

class FinishUploadAndGoNextAction(
    private val activity: SplashActivity,
    private val intent: Intent
) : () -> Unit {
    override fun invoke() {
        activity.isUploading = false
        activity.gotoNext(intent)
    }
}
