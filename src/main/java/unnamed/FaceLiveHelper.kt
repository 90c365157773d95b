/*
 * Wraps a face-verification SDK. It initialises the SDK with license identifiers, starts a
 * verification for a token, turns the SDK's result into a success or failure callback, and
 * releases the SDK. startFaceLive passes every SDK result through handleFaceResult, which reads an
 * error code from the returned JSON.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.baidu.idl.face.api.manager.FaceServiceManager
import org.json.JSONException
import org.json.JSONObject

object FaceLiveHelper {
    val LICENSE_KEY = "YOUR_LICENSE_ID"
    val LICENSE_NAME = "idl-license.face-android"
    val KEY_NAME = "idl-key.face-android"
    private fun logResult(code: Int, msg: String?) {
        Log.d("BDTAG========>", "resultCode:$code,resultMsg:$msg")
    }

    /**
     * Success needs both resultCode 0 and error_code 0 in resultJson. For example, error_code 7
     * gives failCallback("7"), unparseable JSON gives "-1", and resultCode 3 gives "3". optInt
     * returns 0 when error_code is absent, so that JSON counts as success.
     */
    private fun handleFaceResult(
        successCallback: () -> Unit,
        failCallback: (String) -> Unit,
        resultCode: Int,
        resultMsg: Map<String, Any?>
    ) {
        if (resultCode == 0) {
            // The cast throws if resultJson is missing or is not a String, and that throw lies
            // outside the JSONException catch.
            val result = resultMsg["resultJson"] as String
            // Stays -1 when the result JSON cannot be parsed
            var errorCode = -1
            try {
                val jsonObject = JSONObject(result)
                val errorMsg = jsonObject.optString("error_msg")
                errorCode = jsonObject.optInt("error_code")
                Log.e("BDTAG========>", "operationAction: failCallback $errorCode $errorMsg")
            } catch (e: JSONException) {
            }
            if (errorCode == 0) {
                successCallback.invoke()
            } else {
                Log.e("BDTAG========>", "operationAction: failCallback $errorCode")
                failCallback.invoke(errorCode.toString())
            }
        } else {
            failCallback.invoke(resultCode.toString())
        }
    }

    fun bdFaceLiveRelease() {
        Log.e("BDTAG========>", "释放百度资源")
        FaceServiceManager.release()
    }

    fun initBdFaceLive(context: Context) {
        // The init result is only logged, so no caller learns whether initialisation succeeded.
        FaceServiceManager.getInstance()
            .init(context, LICENSE_KEY, LICENSE_NAME, KEY_NAME) { resultCode: Int, resultMsg: String? ->
                logResult(resultCode, resultMsg)
            }
    }

    fun startFaceLive(
        context: Context,
        verifyToken: String,
        successCallback: () -> Unit = {},
        failCallback: (String) -> Unit = {}
    ) {
        val hashMap = HashMap<String, Any>()
        hashMap["verify_token"] = verifyToken
        hashMap["match_source"] = 0
        FaceServiceManager.getInstance().startFaceVerify(
            context, hashMap
        ) { resultCode: Int, resultMsg: Map<String, Any?> ->
            handleFaceResult(
                successCallback,
                failCallback,
                resultCode,
                resultMsg
            )
        }
    }
}
