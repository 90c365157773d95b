/*
 * Returns whether the certificate model reports a picture error. When it does, it writes that
 * error text followed by the unclear-image suffix into the activity's hint view.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.CaptainCertificateModel

class PicErrorHintAction(
    private val item: CaptainCertificateModel,
    private val activity: CarCaptainRegisteredActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        // An empty error string gives false and leaves the hint text as it was.
        return item.getPicErrorStr().isNotEmpty().also { showErrorHint ->
            if (showErrorHint) {
                val picErrorHintTv =
                    activity.mBinding.picErrorHintTv
                picErrorHintTv.text = "${item.getPicErrorStr()}图片不清晰"
            }
        }
    }

}
