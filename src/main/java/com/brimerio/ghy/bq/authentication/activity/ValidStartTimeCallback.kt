/*
 * Shows a chosen start date string in the valid-start-time field and stores it on the driver
 * license in the activity's model.
 */
package com.brimerio.ghy.bq.authentication.activity

class ValidStartTimeCallback(private val activity: DriverRegisteredActivity) : (String) -> Unit {

    override fun invoke(result: String) {

        activity.mBinding.run {
            validStartTimeLl.desContent.setText(result)
            // If driverLicense is null, the text is still shown but nothing is stored.
            activity.driverCertificateModel.driverLicense?.validStartTime =
                result
        }
    }
}
