package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.renvenia.commonLibrary.track.LocationInfo
import com.renvenia.commonLibrary.track.MarkInterval
import com.renvenia.commonLibrary.track.TrackReporter
import com.renvenia.commonLibrary.waybill.TransportOrder
import com.brimerio.ghy.bq.utils.GlideEngine
import com.brimerio.ghy.bq.utils.interceptPictureHandle
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import location.LocationHelper.LocationCallback

class WaybillUpdateStatusActivity {

    class TrackCallbackLauncher(
        private val activity: WaybillUpdateStatusActivity,
        private val nextHandler: () -> Unit  // 上传轨迹回调，拿到结果后再执行的下一步方法
    ) : LocationCallback {
        override fun onCallback(trackRequestModel: LocationInfo) {
            Log.e("TrackRequestModel", trackRequestModel.city)

            // The coroutine is tied to the activity's lifecycle, so if the activity is destroyed
            // before the upload finishes, nextHandler is never called.
            activity.lifecycleScope.launch {
                // The upload runs on the IO dispatcher and is awaited, so nextHandler always runs
                // after the upload has either finished or failed. Any exception is swallowed, so a
                // failed upload still leads to the next step.
                async(Dispatchers.IO) {
                    try {
                        TrackReporter.reportTrackLocation(trackRequestModel)
                    } catch (e: Exception) {

                    } // 忽视错误，不上报实时位置也可以使用
                }.await()
                nextHandler.invoke()
            }
        }
    }

    /**
     * 获取地址后，上传回单的相关操作
     */
    class AddressPhotoCallback(
        private val activity: WaybillUpdateStatusActivity,
    ) : LocationCallback {

        class GalleryResultWithAddress(
            private val activity: WaybillUpdateStatusActivity,
            private val trackRequestModel: LocationInfo,
        ) : OnResultCallbackListener<LocalMedia> {

            override fun onCancel() {
                BqLog.e("onResult", "onCancel")
            }

            override fun onResult(result: ArrayList<LocalMedia>) {
                // Only one image can be picked, so only the first item is read. An empty list
                // throws here rather than reaching the null check.
                val media = result[0]

                if (media == null)
                {
                    toast("获取图片失败")
                    return
                }
                val imagePath: String = media.availablePath
                BqLog.e("onResult", imagePath)
                activity.handleSelectedPhoto(imagePath, trackRequestModel.address)
            }
        }

        override fun onCallback(trackRequestModel: LocationInfo) {
            Log.e("TrackRequestModel", trackRequestModel.city)
            // 检查是否有地址信息
            if (trackRequestModel.address.isEmpty()) {
                toast("未获取到地址信息，无法上传回单")
                return
            }
            // The gallery opens only through interceptPictureHandle, which decides whether the
            // block runs at all.
            activity.interceptPictureHandle {
                openGallery4(activity, trackRequestModel)
            }

        }

        companion object {
            fun openGallery4(
                activity: WaybillUpdateStatusActivity,
                trackRequestModel: LocationInfo
            ) {
                PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectionMode(2)
                    .setMaxSelectNum(1)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine { context, path, sandboxPath, callback ->
                        copyToSandbox(context, path, sandboxPath, callback)
                    }
                    .forResult(GalleryResultWithAddress(activity, trackRequestModel))
            }

            private fun copyToSandbox(
                context: Context,
                path: String,
                sandboxPath: String,
                callback: OnKeyValueResultCallbackListener?
            ) {
                // With no callback there is nowhere to deliver the copied path, so the copy is
                // skipped.
                if (callback != null) {
                    val targetPath = SandboxTransformUtils.copyPathToSandbox(context, path, sandboxPath)
                    // The original path is the key, so the selector can match each sandbox copy to
                    // the file it came from.
                    callback.onCallback(path, targetPath)
                }
            }
        }
    }

    // 获取打点间隔
    suspend fun requestMarkInterval(): MarkInterval? {
        return TrackReporter.requestMarkInterval()
    }

    /**
     * 选择回单图片的回调类
     */
    class GalleryResultWithoutAddress(
        private val activity: WaybillUpdateStatusActivity
    ) : OnResultCallbackListener<LocalMedia?> {

        override fun onCancel() {

        }

        override fun onResult(result: ArrayList<LocalMedia?>) {
            // The same rule applies here: an empty result list throws before the null check is
            // reached.
            val media = result[0]

            if (media == null)
            {
                toast("获取图片失败")
                return
            }
            val imagePath: String
            imagePath = media.availablePath
            activity.handleSelectedPhoto(imagePath)
        }
    }


    /// 输入派车号
    class DispatchCarNumberWatcher(
        val transportOrder: TransportOrder
    ) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // Every edit writes the whole current text into the order. A null editable is stored
            // as the text "null".
            transportOrder.dispatchCarNumber = editable.toString()
        }
    }


}
