/*
 * Opens the camera for one image in portrait orientation and copies the shot into the app sandbox.
 * It then hands the result to PictureResultCallback, which uploads the image with the address from
 * the given track model.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.pm.ActivityInfo
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.utils.log.BqLog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.utils.SandboxTransformUtils

class CameraLaunch (
    private val activity: WaybillUpdateStatusActivity,
    private val trackRequestModel: TrackRequestModel
) : () -> Unit {
    override fun invoke() {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setSandboxFileEngine { context, srcPath, fileName, callback ->
                BqLog.e("setSandboxFileEngine","srcPath: $srcPath")
                // 拷贝srcPath至沙盒目录下，并把沙盒路径返回出来，失败时返回原路径
                callback?.let {
                    // On success the callback gets the source path and the sandbox copy.
                    try {
                        val sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, fileName)
                        BqLog.e("setSandboxFileEngine","sandboxPath: $sandboxPath")
                        callback.onCallback(srcPath, sandboxPath)
                    } catch (e: Exception) {
                        // If the copy throws, the source path is passed twice, so the flow goes on
                        // using the original file.
                        callback.onCallback(srcPath, srcPath)
                    }
                }
            }
            .forResult(
                PictureResultCallback(
                    activity, trackRequestModel
                )
            )
    }
}
