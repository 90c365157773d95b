/*
 * A signNewContractStatus of 2 opens the agreement dialog, handed RobOrderShowAction; a null
 * result or any other status calls robOrderShow at once.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.common.AgreementModel

internal class CheckContractResultHandler(
    private val activity: QrcodeCaptainOrderDetailsActivity
) : (AgreementModel?) -> Unit {
    override fun invoke(result: AgreementModel?) {
        if (result?.signNewContractStatus == 2) {
            activity.showAgreementDialog(result, RobOrderShowAction(activity))
        } else {
            activity.robOrderShow()
        }
    }
}
