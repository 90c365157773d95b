/*
 * Logs out from an activity by showing a loading indicator, sending the logout request on the IO
 * dispatcher, stopping MarkIntervalService and passing url to otherAppGotoLogin, with a
 * BQException sent to handleException.
 */
package com.brimerio.ghy.bq.utils

import android.content.Intent
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.service.MarkIntervalService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseActivity<*>.showLoadingLogout(url: String) {
        try {
            showLoading()
            // The steps below run only if this request returns without throwing a BQException.
            withContext(Dispatchers.IO){
                LoginRepository.requestLogout()
            }
            hideLoading()
            val intentStopService =
                Intent(this@showLoadingLogout, MarkIntervalService::class.java)
            stopService(intentStopService)
            otherAppGotoLogin(this@showLoadingLogout, url)
        }catch (q: BQException){
            handleException(q)
        }
    }
