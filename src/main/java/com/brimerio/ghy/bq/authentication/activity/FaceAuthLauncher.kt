/*
 * Starts single-face verification for account recovery when the dialog's confirm button is
 * pressed. It passes a JSON extra built from the activity's driver ID card data, and a
 * FaceVerifyCallback that carries the original result.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.OtherUserInfoResultModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import app.identification.FaceAuthenticationState

class FaceAuthLauncher(
    private val activity: DriverRegisteredActivity,
    private val errorCallback: (it: OtherUserInfoResultModel) -> Unit,
    private val result: OtherUserInfoResultModel,
    private val idCardNumber: String,
) : () -> Unit {

    override fun invoke() {


        FaceAuthenticationState.gotoAuthentication(
            activity,
            FaceAuthenticationType.SingleFace,
            FaceVerifyCallback(activity, result, idCardNumber),
            Gson().toJson(
                AuthenticationFaceExtraEntity().apply {
                    isAccountRecovery = true
                    userName = activity.driverCertificateModel.driverIdCard?.driverName
                    userIdCard = activity.driverCertificateModel.driverIdCard?.idCardNumber
                    type = 12
                }
            )
        )

        // The error callback runs right after verification is started, without waiting for its
        // outcome.
        errorCallback(result)
    }
}
