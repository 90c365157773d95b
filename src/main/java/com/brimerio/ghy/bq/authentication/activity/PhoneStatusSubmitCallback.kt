/*
 * Marks the model's phone status before ending the submit flow.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.LicenseSaveResponseModel

/**
 * 设置手机号状态后结束提交
 */
internal class PhoneStatusSubmitCallback(private val activity: DriverRegisteredActivity, private val response: LicenseSaveResponseModel) : () -> Unit{
    override fun invoke() {
        // Assigned before onSubmitEnd runs, so the status is already 2 when that call starts.
        activity.driverCertificateModel.phoneStatus = 2
        activity.onSubmitEnd(response)
    }
}
