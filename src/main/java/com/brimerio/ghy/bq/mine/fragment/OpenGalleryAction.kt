package com.brimerio.ghy.bq.mine.fragment

import android.content.Context

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener as l_2

import com.brimerio.ghy.bq.mine.pop.UploadInvoicePop
import com.brimerio.ghy.bq.utils.GlideEngine

import com.luck.picture.lib.utils.SandboxTransformUtils as n_2

import com.luck.picture.lib.basic.PictureSelector as q_2

import com.luck.picture.lib.config.SelectMimeType as i_2

internal class OpenGalleryAction(
    private val context: Context, private val fragment: OtherSettlementFragment, private val id: String?,
    private val pop: UploadInvoicePop
) : () -> Unit {

    override fun invoke() {
        q_2
            .create(context)
            .openGallery(i_2.ofImage())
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
         * Calls back with (source, sandbox path), or (source, source) if copying throws.
         */
        fun copyToSandbox(
            context: Context, srcPath: String?, mineType: String?, call: l_2?
        ) {
            // With no callback there is nothing to report, so no copy is attempted.
            if (call != null) {
                val androidQToPath: String
                try {
                    androidQToPath = n_2.copyPathToSandbox(
                        context, srcPath, mineType
                    )
                    call.onCallback(srcPath, androidQToPath)
                } catch (e: Exception) {
                    // Falling back to the source path still lets the selection complete.
                    call.onCallback(srcPath, srcPath)
                }
            }
        }
    }
}
