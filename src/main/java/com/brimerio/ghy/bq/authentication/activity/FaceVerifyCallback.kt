/*
 * Receives the face verification outcome. On success it packs the recovery details into a JSON
 * string and opens the account retrieve screen with it.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.OtherUserInfoResultModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.entity.RetrieveEntity
import com.brimerio.ghy.bq.router.path.openAuthenticationAccountRetrieveActivity
import app.identification.FaceCallbackListener

class FaceVerifyCallback constructor(
    private val activity: DriverRegisteredActivity,
    private val result: OtherUserInfoResultModel,
    private val idCardNumber: String
) : FaceCallbackListener {

    override fun success(faceCallback: FaceCallback) {
        val data = Gson().toJson(
            RetrieveEntity().apply {
                retrieveName = activity.driverCertificateModel.driverIdCard?.driverName
                // Phone, uid, uid type and id come from the conflict result. The name comes from
                // the activity's current driver ID card, and the ID number comes from the
                // constructor.
                registerPhone = result.phone
                retrieveIdCardNumber = idCardNumber
                urlType = 3
                retrieveUid = result.uid
                retrieveUidType = result.uidType
                retrieveId = result.id
            }
        )
        openAuthenticationAccountRetrieveActivity(data)
    }

    override fun failAndCancel(error: String) {
    }
}
