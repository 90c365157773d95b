/*
 * Handles the picker's result. Cancelling only logs, while a picked image's path is submitted
 * through the fragment as the invoice for id, with InvoiceUploadDoneAction as the completion
 * action.
 */
package com.brimerio.ghy.bq.mine.fragment

import android.content.Context
import android.util.Log

import com.luck.picture.lib.interfaces.OnResultCallbackListener

import com.brimerio.ghy.bq.mine.pop.UploadInvoicePop
import com.brimerio.ghy.bq.utils.toast
import com.luck.picture.lib.entity.LocalMedia

internal class PictureResultCallback(
    private val fragment: OtherSettlementFragment,
    private val context: Context,
    private val id: String?,
    private val pop: UploadInvoicePop

) : OnResultCallbackListener<LocalMedia> {

    override fun onCancel() {
        Log.e("TAG========>", "onCancel: ")
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        // Only the first item is used, matching the one-image limit set in OpenGalleryAction.
        val media = result[0]
        if (media == null) {
            "获取图片失败".toast()
            return
        }
        // A null id is sent as an empty string.
        fragment.submitInvoice(
            context, id ?: "", media.availablePath, InvoiceUploadDoneAction(pop, fragment)
        )
    }
}
