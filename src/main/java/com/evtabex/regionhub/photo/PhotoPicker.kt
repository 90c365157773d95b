/*
 * Drives three PictureSelector image flows: the camera, the in-app gallery with the camera, and
 * the system gallery. Each flow wires a sandbox-copy hook and a Luban compress hook from this
 * object, then hands the final paths to a result callback class that calls the caller's lambda
 * with path strings. The copy hooks send the sandbox path under the original path. The compress
 * hooks feed one of the three CompressCallback variants. The camera flow uses compressForGallery
 * and the gallery flow uses compressForCamera. The gallery flow also shows a settings dialog when
 * camera permission is denied.
 */
package com.evtabex.regionhub.photo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.evtabex.regionhub.dialog.BaseDoubleConfigEntity
import com.evtabex.regionhub.dialog.DoubleConfigDialog
import top.zibin.luban.Luban
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.utils.SandboxTransformUtils

/// =================图片选择器=====================
object PhotoPicker {

    /**
     * 沙盒拷贝
     */
    fun sandboxCopyForCamera(context: Context, path: String, fileName: String, callback: OnKeyValueResultCallbackListener?) {
        // The original path is the key and the sandbox copy's path is the value; a null callback
        // skips the copy entirely.
        callback?.onCallback(path, SandboxTransformUtils.copyPathToSandbox(context, path, fileName));
    }

    /**
     * Only showCameraBrowser calls this, despite the name; 1024 is Luban's ignore threshold in
     * kilobytes, so smaller images skip compression.
     */
    fun compressForGallery(context: Context, list: ArrayList<*>, callback: OnKeyValueResultCallbackListener?) {
        Luban.with(context)
            .load(list)
            .ignoreBy(1024)
            .setCompressListener(CompressCallback(callback))
            .launch()
    }

    /**
     * 沙盒拷贝
     */
    fun sandboxCopyForGallery(context: Context, path: String, fileName: String, callback: OnKeyValueResultCallbackListener?) {
        // Same copy as the camera hook, wired into the in-app gallery flow.
        callback?.onCallback(path, SandboxTransformUtils.copyPathToSandbox(context, path, fileName));
    }

    /**
     * Only showPhotoAndCameraBrowser calls this; it uses the same 1024 KB ignore threshold with
     * CompressCallbackCopy.
     */
    fun compressForCamera(context: Context, list: ArrayList<*>, callback: OnKeyValueResultCallbackListener?) {
        Luban.with(context)
            .load(list)
            .ignoreBy(1024)
            .setCompressListener(CompressCallbackCopy(callback))
            .launch()
    }

    fun onCameraPermissionDenied(fragment: Fragment?, permissionArray: Array<String>, requestCode: Int, callback: OnCallbackListener<Boolean>?) {
        // The dialog appears only when the denied set includes CAMERA; other denials get no
        // response here.
        if (permissionArray.contains(Manifest.permission.CAMERA)) {
            // A null fragment, or one with no context, shows nothing.
            fragment?.context?.let { context ->
                val entity = BaseDoubleConfigEntity("相机权限", "相机权限被拒绝，请前往设置中打开该权限后使用.")
                val doubleConfigDialog = DoubleConfigDialog(context, entity)
                doubleConfigDialog.setCancelClick {
                    doubleConfigDialog.dismiss()
                }
                doubleConfigDialog.setConfirmClick {
                    // Sends the user to the app's system settings through PictureSelector's
                    // helper, with 1102 as the request code.
                    PermissionUtil.goIntentSetting(fragment, 1102)
                }
                doubleConfigDialog.show()
            }
        }
    }

    /**
     * 沙盒拷贝
     */
    fun sandboxCopyForSystemGallery(context: Context, path: String, fileName: String, callback: OnKeyValueResultCallbackListener?) {
        // Same copy as the other hooks, wired into the system-gallery flow.
        callback?.onCallback(path, SandboxTransformUtils.copyPathToSandbox(context, path, fileName));
    }

    fun compressForSystemGallery(context: Context, list: ArrayList<*>, callback: OnKeyValueResultCallbackListener?) {
        // With an empty list Luban is never launched, so the callback is never called for that
        // batch.
        if (list.size > 0) {
            Log.e("TAG========>", "onCancel: " + list)
            Luban.with(context)
                .load(list)
                .ignoreBy(1024)
                .setCompressListener(CompressCallbackWithLog(callback))
                .launch()
        }
    }

    /// 直接打开相机拍照
    fun showCameraBrowser(pagerContext: Activity, successCallback: (List<String>) -> Unit) {
        // Camera capture goes through the sandbox copy, then compressForGallery, and the paths
        // reach CameraResultCallback.
        PictureSelector.create(pagerContext)
            .openCamera(SelectMimeType.ofImage())
            .setSandboxFileEngine { context, path, fileName, callback ->
                sandboxCopyForCamera(context, path, fileName, callback)
            }
            .setCompressEngine(CompressFileEngine { context, list, callback ->
                compressForGallery(context, list, callback)
            }).forResultActivity(CameraResultCallback(successCallback))
    }

    /// 从相册之中选择图片和拍照
    fun showPhotoAndCameraBrowser(pagerContext: Activity, maxSelectNum: Int = 1, successCallback: (List<String>) -> Unit) {
        // With the default maxSelectNum of 1 only one image can be picked; Glide renders the
        // thumbnails.
        PictureSelector.create(pagerContext)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(2).setMaxSelectNum(maxSelectNum)
            .setImageEngine(GlideImageEngine.createGlideEngine())
            .setSandboxFileEngine { context, path, fileName, callback ->
                sandboxCopyForGallery(context, path, fileName, callback)
            }.setCompressEngine(CompressFileEngine { context, list, callback ->
                compressForCamera(context, list, callback)
            }).setPermissionDeniedListener { fragment, permissionArray, requestCode, callback ->
                onCameraPermissionDenied(fragment, permissionArray, requestCode, callback)
            }.forResult(GalleryResultCallback(successCallback))
    }

    /// 打开系统相册 获取图片
    fun showPhotoBrowser(pagerContext: Activity, successCallback: (List<String>) -> Unit) {
        // The activity is also passed to the result callback so it can write converted images into
        // its cache directory.
        PictureSelector.create(pagerContext)
            .openSystemGallery(SelectMimeType.ofImage())
            .setSelectionMode(1)
            .setSandboxFileEngine { context, path, fileName, callback ->
                sandboxCopyForSystemGallery(context, path, fileName, callback)
            }.setCompressEngine(CompressFileEngine { context, list, callback ->
                compressForSystemGallery(context, list, callback)
            }).forSystemResultActivity(SystemGalleryResultCallback(successCallback, pagerContext))
    }

}
