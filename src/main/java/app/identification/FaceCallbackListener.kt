/*
 * Receives a face authentication's outcome; the middle-step hook is optional and does nothing by
 * default.
 */
package app.identification

import com.brimerio.ghy.bq.authentication.entity.FaceCallback

interface FaceCallbackListener {
    fun middleIntercept(faceCallback: FaceCallback) {

    }
    fun success(faceCallback: FaceCallback)
    fun failAndCancel(message:String="")

}
