/*
 * Shows the chosen validity end date in the end-time field and stores it on the driver license, if
 * one exists.
 */
package com.brimerio.ghy.bq.authentication.activity

private class ValidEndTimeCallback(
    private val activity: DriverRegisteredActivity
) : (String) -> Unit {

    override fun invoke(result: String) {
        with(activity) {
            mBinding.validEndTimeLl.desContent.setText(result)
            driverCertificateModel.driverLicense?.validEndTime = result
        }
    }
}
