/*
 * Handles the result of a face verification run from BrokerRegisteredActivity for account
 * retrieval. A failure logs the error and shows it as a toast. A success builds a RetrieveEntity
 * from the activity's certificate name, the looked-up user record and the ID card number. It
 * serialises that entity with Gson and opens the account retrieval screen with the JSON.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.text.TextUtils
import android.util.Log
import com.renvenia.commonLibrary.user.OtherUserInfoResultModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.entity.RetrieveEntity
import com.brimerio.ghy.bq.router.path.openAuthenticationAccountRetrieveActivity
import com.brimerio.ghy.bq.utils.toast
import app.identification.FaceCallbackListener

class FaceRetrieveCallback(
    private val activity: BrokerRegisteredActivity,
    private val userCheckResult: OtherUserInfoResultModel,
    private val idCardNumber: String
) :
    FaceCallbackListener {
    override fun failAndCancel(error: String) {
        Log.e("TAG======>", "uploadVideoFile: $error")
        // Empty error strings are logged but not shown, so a failure or cancel without a message
        // stays silent to the user.
        if (!TextUtils.isEmpty(error)) {
            error.toast()
        }
    }

    override fun success(faceCallback: FaceCallback) {
        //人脸验证成功 跳转找回账号页面 并携带数据
        val retrieveEntity = RetrieveEntity()
        // Name comes from the screen's working certificate model, so it must be filled in before
        // verification starts.
        retrieveEntity.retrieveName = activity.agentCertificateModel.name
        retrieveEntity.registerPhone = userCheckResult.phone
        retrieveEntity.retrieveIdCardNumber = idCardNumber
        retrieveEntity.urlType = 3
        retrieveEntity.retrieveUid = userCheckResult.uid
        retrieveEntity.retrieveUidType = userCheckResult.uidType
        retrieveEntity.retrieveId = userCheckResult.id
        val json = Gson().toJson(retrieveEntity)
        openAuthenticationAccountRetrieveActivity(json)
    }
}
