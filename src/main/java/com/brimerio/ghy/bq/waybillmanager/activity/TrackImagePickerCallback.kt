/*
 * Checks a received location, then lets the user pick one image and uploads it with that
 * location's address. onCallback stops with a toast when the address is empty; otherwise it calls
 * startImagePicker inside the block given to the activity's interceptPictureHandle.
 * startImagePicker opens an image-only gallery capped at one selection, uses the Glide image
 * engine and copies picks through copyToSandbox. It delivers the pick to ImagePickCallback, which
 * holds the same LocationInfo so that its address reaches uploadImage with the image path.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.Context
import android.util.Log
import com.renvenia.commonLibrary.track.LocationInfo
import com.brimerio.ghy.bq.utils.GlideEngine
import com.brimerio.ghy.bq.utils.interceptPictureHandle
import com.brimerio.ghy.bq.utils.toast
import com.luck.picture.lib.entity.LocalMedia
import dp.OnResultCallback
import dp.SandboxFileCallback
import op.SandboxCopier
import wo.PictureSelector
import xo.SelectMimeType
import zm.TrackRequester

class TrackImagePickerCallback(private val activity: ReceiptUploadActivity):TrackRequester.Callback
{
    companion object{
        internal fun startImagePicker(activity: ReceiptUploadActivity,trackRequestModel: LocationInfo)
        {
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(2)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(::copyToSandbox)
                .forResult(ImagePickCallback(activity,trackRequestModel))
        }

        private fun copyToSandbox(
            context: Context?,
            srcPath: String?,
            authority: String?,
            call: SandboxFileCallback?
        ) {
            // Passes the source path and its sandbox copy back to the picker. With a null
            // callback, the safe call skips the copy entirely.
            call?.onCallback(srcPath, SandboxCopier.copyPathToSandbox(context, srcPath, authority))
        }

    }
    override fun onCallback(trackRequestModel: LocationInfo) {
        Log.e("TrackRequestModel", trackRequestModel.city)

        if(trackRequestModel.address.isEmpty())
        {
            toast("未获取到地址信息，无法上传回单")
            return
        }

        //拦截图片处理后打开相册选图
            activity.interceptPictureHandle {
            startImagePicker(activity,trackRequestModel)
        }
    }
    class ImagePickCallback(private val activity: ReceiptUploadActivity,private val trackRequestModel: LocationInfo):OnResultCallback<LocalMedia> {

        override fun onResult(result: ArrayList<LocalMedia>) {
            val it = result[0]
            if(it == null)
            {
                toast("获取图片失败")
                return
            }
            val path = it.availablePath
            // The address from the checked location is sent together with the image path.
            activity.uploadImage(path,trackRequestModel.address)
        }

        override fun onCancel() {
            return
        }

    }
}
