/*
 * Reports whether the certificate model carries main-part error text and copies mainError into the
 * activity's hint view when it does.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.DriverCertificateModel

class MainPartErrorChecker(
    private val item: DriverCertificateModel,
    private val activity: DriverRegisteredActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        // True if either text is non-empty; only both null or empty gives false.
        val isMainError = !(item.mainPartText.isNullOrEmpty() && item.mainPartDriverLicenseText.isNullOrEmpty())

        if (isMainError) activity.mBinding.mainErrorHintTv.text = item.mainError

        return isMainError
    }
}
