/*
 * Shows the phone-change confirmation pop for the given activity and, once the user confirms,
 * finishes the registration submit with the saved license response.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.LicenseSaveResponseModel
import com.brimerio.ghy.bq.authentication.pop.AuthenticationPhoneChangePop
import com.brimerio.ghy.bq.utils.defaultShow

/**
 * 手机号变更确认弹窗
 */
internal class DriverPhoneChangePopAction(private val activity: DriverRegisteredActivity, private val response: LicenseSaveResponseModel) : () -> Unit{
    override fun invoke() {
        AuthenticationPhoneChangePop(activity).run {
            // Both click arguments are ignored, and confirming just hands the stored response to
            // onSubmitEnd.
            setConfirmClick { _, _ ->
                this@DriverPhoneChangePopAction.activity.onSubmitEnd(response)
            }
            defaultShow(activity, true, false, false, false, false, false, false, false, false)
        }
    }
}
