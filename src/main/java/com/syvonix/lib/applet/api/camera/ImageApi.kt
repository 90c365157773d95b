/*
 * Routes an applet's image calls to one ImageModuleHandler, which does the choosing, previewing,
 * compressing, saving and editing. invoke switches on the event name and forwards the JSON
 * parameters and the callback to that handler. Activity results and teardown go to the same
 * handler. Saving to the photo album is the one path that first asks AppletScopeManager for the
 * "scope.writePhotosAlbum" scope before handing over.
 */
package com.syvonix.lib.applet.api.camera

import android.content.Intent
import com.syvonix.lib.applet.api.ApiModule
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class ImageApi(private val host: Host) : ApiModule(host.activity) {

    /**
     * The Lazy is kept as its own field so onDestroy can ask isInitialized without building a
     * handler just to destroy it.
     */
    private val lazyImageModuleHandler = lazy { ImageModuleHandler(host) }

    /**
     * Delegates to the Lazy above, so the handler is created the first time any API call or
     * activity result reaches it.
     */
    private val imageModuleHandler: ImageModuleHandler by lazyImageModuleHandler

    override fun apis(): Array<String> {
        return arrayOf(
            "chooseImage", "previewImage", "previewMedia", "compressImage", "saveImageToPhotosAlbum",
            "editImage", "cropImage"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        imageModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
    }

    override fun onDestroy() {
        if (!lazyImageModuleHandler.isInitialized()) return

        imageModuleHandler.destroy()
    }

    override fun invoke(event: String?, param: JSONObject?, callback: ModuleCallback) {
        FLog.d(TAG, "invoke event=$event param=$param callback=$callback")
        // With a null param nothing runs and the callback gets no reply, while a non-null param
        // with an unknown event gets onFail. editImage and cropImage share one handler method and
        // differ only by the mode string, "unFixedCrop" or "fixedCrop", passed in place of the
        // event name.
        param?.let { nonNullParam ->
            when (event) {
                "chooseImage" -> chooseImage(event, nonNullParam, callback)
                "previewImage" -> previewImage(nonNullParam, callback)
                "previewMedia" -> previewMedia(nonNullParam, callback)
                "compressImage" -> compressImage(nonNullParam, callback)
                "saveImageToPhotosAlbum" -> saveImageToPhotosAlbum(event, nonNullParam, callback)
                "editImage" -> cropOrEditImage("unFixedCrop", nonNullParam, callback)
                "cropImage" -> cropOrEditImage("fixedCrop", nonNullParam, callback)
                else -> callback.onFail()
            }
        }
    }

    private fun chooseImage(event: String, param: JSONObject, callback: ModuleCallback) {
        FLog.d(TAG, "chooseImage param=$param")
        imageModuleHandler.chooseImage(event, param, callback)
    }

    private fun previewImage(param: JSONObject, callback: ICallback) {
        imageModuleHandler.previewImage(param, callback)
    }

    private fun previewMedia(param: JSONObject, callback: ICallback) {
        imageModuleHandler.previewMedia(param, callback)
    }

    private fun saveImageToPhotosAlbum(event: String, param: JSONObject, callback: ICallback) {
        val appId = host.appId
        val manager = AppletScopeManager(context, appId)
        val scopeRequest = ScopeRequest()
        scopeRequest.addScope("scope.writePhotosAlbum")

        // The handler runs only after the scope is granted, and it is also given the manager and
        // the scope request.
        manager.requestScope(host, scopeRequest) { isSuccess ->
            if (isSuccess) {
                imageModuleHandler.authorizeAndRun(event, param, manager, scopeRequest, callback)
            } else {
                // On refusal the denied result is first recorded for the scope, and then the
                // caller receives authDeny for this event.
                manager.authResultCallback("scope.writePhotosAlbum", false)
                callback.authDeny(event)
            }
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImage(param: JSONObject, callback: ICallback) {
        imageModuleHandler.compressImage(param, callback)
    }

    private fun cropOrEditImage(event: String, param: JSONObject, callback: ICallback) {
        imageModuleHandler.editImage(event, param, callback)
    }

    companion object {
        private const val TAG = "ImageModule"
    }
}
