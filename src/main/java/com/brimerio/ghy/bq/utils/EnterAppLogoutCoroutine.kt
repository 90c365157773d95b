/*
 * Logs the user out from a suspending caller. It shows the activity's loading state, sends the
 * logout request, hides the loading state, stops the interval service and point tracking, then
 * hands off to the login flow with the given url.
 */
package com.brimerio.ghy.bq.utils

import android.content.Intent
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.service.MarkIntervalService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun enterAppLogoutCoroutine(activity: BaseActivity<*>, url : String?) {
    try {
        activity.showLoading()
        // The logout request runs on the IO dispatcher; the later steps resume in the caller's
        // context.
        withContext(Dispatchers.IO) {
            LoginRepository.requestLogout()
        }
        activity.hideLoading()
        // Reached only after the logout request returns; a BQException from any step skips the
        // rest and goes to handleException.
        val intent =Intent(activity, MarkIntervalService::class.java)
        activity.stopService(intent)
        PointsUtils.stopPoint()
        otherAppGotoLogin(activity, url)
    } catch (exception: BQException) {
        activity.handleException(exception)
    }
}
