/*
 * Holds the state of one face or signature authentication flow in a process-wide singleton and
 * starts that flow. gotoAuthentication records the type, result callback and parsed extra data for
 * the opened screens to read. It then opens the explanation screen for types that begin with a
 * face check and the authentication screen for types that begin with a signature.
 */
package app.identification

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.router.path.openFaceAuthenticationActivity
import com.brimerio.ghy.bq.router.path.openFaceExplainActivity

object FaceAuthenticationState {
     var  authentication: FaceAuthenticationType? = null
     var  callback: FaceCallbackListener? = null
     var  signPath:String?=null
     var extra: AuthenticationFaceExtraEntity ?= null
     /**
      * finishAllActivity finishes every activity added here but leaves the list itself unchanged.
      */
     var activitys = mutableListOf<Activity>()
    fun finishAllActivity(){
        for (activity in activitys) {
            activity.finish()
        }
    }
    fun gotoAuthentication(
        context: Context,
        type: FaceAuthenticationType,
        callback: FaceCallbackListener,
        extra: String? = null,
    ){
        FaceAuthenticationState.authentication = type
        FaceAuthenticationState.callback = callback
        // Gson turns a null extra string into a null extra rather than an error.
        FaceAuthenticationState.extra = Gson().fromJson(extra,AuthenticationFaceExtraEntity::class.java)
        when (type) {
            FaceAuthenticationType.SingleFace -> {
                openFaceExplainActivity()
            }

            FaceAuthenticationType.SingleSignature -> {
                openFaceAuthenticationActivity()
            }

            FaceAuthenticationType.FaceAndSignature -> {
                openFaceExplainActivity()
            }

            FaceAuthenticationType.SignatureAndFace -> {
                openFaceAuthenticationActivity()
            }

            FaceAuthenticationType.StartAndArriveFace -> {
                openFaceExplainActivity()
            }
        }
    }

}
