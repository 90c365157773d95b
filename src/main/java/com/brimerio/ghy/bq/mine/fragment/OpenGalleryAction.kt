/*
 * Opens the image picker for a single image and copies the chosen file into the app sandbox. It
 * then hands the result to a PictureResultCallback, which submits the image as the invoice for id
 * and closes pop when done.
 */
package com.brimerio.ghy.bq.mine.fragment

import android.content.Context

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

import com.brimerio.ghy.bq.mine.pop.UploadInvoicePop
import com.brimerio.ghy.bq.utils.GlideEngine

import com.luck.picture.lib.utils.SandboxTransformUtils

import com.luck.picture.lib.basic.PictureSelector

import com.luck.picture.lib.config.SelectMimeType

internal class OpenGalleryAction(
    private val context: Context, private val fragment: OtherSettlementFragment, private val id: String?,
    private val pop: UploadInvoicePop
) : () -> Unit {

    override fun invoke() {
        PictureSelector
            .create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(2)
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine { context, srcPath, mineType, call ->
                copyToSandbox(
                    context, srcPath, mineType, call
                )
            }
            .forResult(
                PictureResultCallback(
                    fragment, context, id, pop
                )
            )
    }

    companion object {
        /**
         * Sandbox file engine for the picker: reports srcPath paired with the path of its sandbox
         * copy, so the picker can use the copy instead.
         */
        fun copyToSandbox(
            context: Context, srcPath: String?, mineType: String?, call: OnKeyValueResultCallbackListener?
        ) {
            // Without a callback nothing is copied.
            if (call != null) {
                val androidQToPath: String
                try {
                    androidQToPath = SandboxTransformUtils.copyPathToSandbox(
                        context, srcPath, mineType
                    )
                    call.onCallback(srcPath, androidQToPath)
                } catch (e: Exception) {
                    // On any copy failure the original path is reported as its own copy, so
                    // selection still completes with srcPath.
                    call.onCallback(srcPath, srcPath)
                }
            }
        }
    }
}
