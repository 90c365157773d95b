/*
 * A bottom sheet offers two choices, photo or file. Each choice only fires its callback and leaves
 * the sheet open, so the code that owns the callback must close it if needed. Only cancel
 * dismisses. The views are found in onCreate, and the callbacks stay null until their setters are
 * called.
 */
package com.brimerio.ghy.bq.mine.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.BottomPopupView

class UploadInvoicePop(context: Context) : BottomPopupView(context) {

    private var selectPhotoTv: TextView? = null
    private var selectFileTv: TextView? = null
    private var cancelTv: TextView? = null
    /**
     * While null, tapping the matching option does nothing.
     */
    private var photoCallback: (() -> Unit)? = null
    private var fileCallback: (() -> Unit)? = null

    /**
     * This does not dismiss the sheet.
     */
    private fun onSelectPhotoClick(view: View) {
        photoCallback?.invoke()
    }

    private fun onSelectFileClick(view: View) {
        fileCallback?.invoke()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    public override fun getImplLayoutId(): Int = R.layout.pop_upload_invoice

    public override fun onCreate() {
        super.onCreate()

        // The view IDs here differ from the field names, so a layout change must keep these IDs in
        // step.
        cancelTv = findViewById(R.id.cancel)
        selectPhotoTv = findViewById(R.id.selectPhoto)
        selectFileTv = findViewById(R.id.selectFile)

        selectPhotoTv?.setOnClickListener(::onSelectPhotoClick)
        selectFileTv?.setOnClickListener(::onSelectFileClick)
        cancelTv?.setOnClickListener(::onCancelClick)

    }

    /**
     * A later call replaces any earlier photo listener.
     */
    fun setSelectPhotoListener(selectPhotoListener: () -> Unit) {
        this.photoCallback = selectPhotoListener
    }

    fun setSelectFileListener(selectFileListener: () -> Unit) {
        this.fileCallback = selectFileListener
    }
}
