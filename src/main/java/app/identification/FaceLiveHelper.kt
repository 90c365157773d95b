/*
 * Wraps the face liveness SDK. initBdFaceLive registers the license files and logs the result,
 * startFaceLive starts a verification for a token, and bdFaceLiveRelease frees the SDK. Each
 * verification result is reduced to one success callback or one failure callback that carries an
 * error code.
 */
package app.identification

import android.content.Context
import android.util.Log
import com.baidu.idl.face.api.manager.FaceServiceManager
import com.brimerio.ghy.bq.utils.log.BqLog
import org.json.JSONException
import org.json.JSONObject

object FaceLiveHelper {
    val LICENSE_KEY: String = "YOUR_FACE_LICENSE_ID"
    val LICENSE_NAME: String = "idl-license.face-android"
    val KEY_NAME = "idl-key.face-android"
    private fun logResult(resultCode: Int, resultMsg: String) {
        Log.d("BDTAG========>", "resultCode:" + resultCode + ",resultMsg:" + resultMsg)
    }

    /**
     * The license result is only logged, not returned, so callers cannot tell whether
     * initialisation worked.
     */
    fun initBdFaceLive(context: Context) {
        val faceServiceManager = FaceServiceManager.getInstance()
        faceServiceManager.init(
            context,
            LICENSE_KEY,
            LICENSE_NAME,
            KEY_NAME
        ) { resultCode, resultMsg -> logResult(resultCode, resultMsg) }
    }

    fun startFaceLive(
        context: Context,
        verifyToken: String,
        successCallback: () -> Unit = {},
        failCallback: (Int) -> Unit = {}
    ) {

        val paramMap = HashMap<String, Any?>()
        paramMap["verify_token"] = verifyToken
        paramMap["match_source"] = 0
        val faceServiceManager = FaceServiceManager.getInstance()
        faceServiceManager.startFaceVerify(
            context,
            paramMap
        ) { resultCode, resultMap ->
            handleFaceVerifyResult(successCallback, failCallback, resultCode, resultMap)
        }
    }

    private fun handleFaceVerifyResult(
        successCallback: () -> Unit,
        failCallback: (Int) -> Unit,
        resultCode: Int,
        resultMap: Map<*, *>
    ) {
        // A nonzero SDK code fails at once with that code; a zero code only means a result
        // arrived, and that result's own error_code decides the outcome.
        if (resultCode == 0) {
            val resultJson = resultMap["resultJson"] as String
            // Stays -1 when the result JSON cannot be parsed, so malformed output fails with -1.
            var errorCode = -1
            try {
                val jsonObject = JSONObject(resultJson)
                val errorMsg = jsonObject.optString("error_msg")
                BqLog.e(
                    "BDTAG========>",
                    "operationAction: failCallback " + jsonObject.optInt("error_code") + " " + errorMsg
                )
                // optInt gives 0 when error_code is missing, so JSON without that key counts as
                // success; {"error_code":5} fails with 5.
                errorCode = jsonObject.optInt("error_code")
            } catch (e: JSONException) {
            }

            if (errorCode == 0) {
                successCallback()
            } else {
                Log.e("BDTAG========>", "operationAction: failCallback $errorCode")
                failCallback(errorCode)
            }
        } else {
            failCallback(resultCode)
        }
    }

    fun bdFaceLiveRelease() {
        BqLog.e("释放百度资源")
        FaceServiceManager.release()
    }
}
