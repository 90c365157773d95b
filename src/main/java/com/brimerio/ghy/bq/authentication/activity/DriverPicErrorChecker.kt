/*
 * Reports whether the certificate model holds a picture error and, if so, writes that error plus a
 * fixed suffix into the activity's hint view.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.DriverCertificateModel

class DriverPicErrorChecker(
    private val item: DriverCertificateModel,
    private val activity: DriverRegisteredActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val isPicError = item.picErrorStr.isNotEmpty()
        // When picErrorStr is empty, the hint view keeps whatever text it already had.
        if (isPicError) activity.mBinding.picErrorHintTv.text = item.picErrorStr + "图片有误或不清晰，请重新上传"
        return isPicError
    }
}
