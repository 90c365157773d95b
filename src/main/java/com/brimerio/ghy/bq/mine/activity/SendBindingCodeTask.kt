/*
 * Requests a verification code for phone using the other-bank binding template, and opens the
 * activity's code popup only after that request succeeds; a BQException goes to handleException
 * instead.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.networkManager.BQException

class SendBindingCodeTask(
    private val phone: String,
    private val activity: DriverAddBankActivity
) {
    suspend fun run() {
        try {
            CommonIntent.requestSendCode(phone, CodeTemplateKey.BINDING_OTHER_BANK)
            activity.showDriverAddBankCodePop(phone)
        } catch (e: BQException) {
            activity.handleException(e)
        }
    }
}
