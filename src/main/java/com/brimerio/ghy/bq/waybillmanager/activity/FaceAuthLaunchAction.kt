/*
 * Starts face authentication for a waybill's start-or-arrive step, wrapped as a no-argument
 * function object that the update-status screen can run later. It reads the transport number and
 * order id from the activity's waybill detail and the order type from the start-with-check-face
 * result. It packs them into an extra entity, serializes that to JSON with Gson, and hands the
 * string to the authentication entry point along with a listener.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import com.renvenia.commonLibrary.waybill.StartWaybillWithCheckFaceModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType

class FaceAuthLaunchAction(
    private val activity: WaybillUpdateStatusActivity,
    private val result: StartWaybillWithCheckFaceModel
) : () -> Unit {
    override fun invoke() {
        FaceAuthenticationState.gotoAuthentication(
            activity,
            FaceAuthenticationType.StartAndArriveFace,
            object :
                FaceCallbackListener {
                override fun success(faceCallback: FaceCallback) {}
                override fun failAndCancel(error: String) {}
            },
            Gson().toJson(
                AuthenticationFaceExtraEntity().apply {
                    // A missing waybill detail or a missing field becomes an empty string rather
                    // than null.
                    transportNumber = activity.waybillDetailModel?.transportNumber ?: ""
                    transportOrderId = activity.waybillDetailModel?.transportOrderId ?: ""
                    // Only a builder type of exactly 2 gives 8; a null builder, a null type or any
                    // other value gives 7.
                    recognitionSceneType =
                        if (result.transportOrderBuilder?.type == 2) {
                            8
                        } else {
                            7
                        }
                }
            )
        )
    }
}
