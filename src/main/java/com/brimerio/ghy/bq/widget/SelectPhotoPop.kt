/*
 * Bottom popup on XPopup's BottomPopupView that offers album, take-photo and cancel choices from
 * pop_photo_select. Each choice runs its optional callback and then dismisses the popup. The
 * callbacks are read at click time, so the setters can be called before or after the popup is
 * shown.
 */
package com.brimerio.ghy.bq.widget

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.BottomPopupView

class SelectPhotoPop(val pagerContext: Context) :
    BottomPopupView(pagerContext) {
    /**
     * findViewById is deferred until first use, which happens in onCreate after the layout has
     * been inflated.
     */
    private val albumTvLazy = lazy { findViewById<TextView>(R.id.albumTv) }
    private val albumTv by albumTvLazy
    private val taskPhotoTvLazy = lazy { findViewById<TextView>(R.id.photoTv) }
    private val taskPhotoTv by taskPhotoTvLazy
    private val cancelTvLazy = lazy { findViewById<TextView>(R.id.cancelTv) }
    private val cancelTv by cancelTvLazy

    private var takePhotoClickListener: (() -> Unit)? = null
    private var albumClickListener: (() -> Unit)? = null
    private var cancelClickListener: (() -> Unit)? = null
    override fun getImplLayoutId() = R.layout.pop_photo_select

    /**
     * A tap with no callback set still dismisses the popup.
     */
    override fun onCreate() {
        super.onCreate()
        albumTv.setOnClickListener {
            albumClickListener?.invoke()
            dismiss()
        }
        taskPhotoTv.setOnClickListener {
            takePhotoClickListener?.invoke()
            dismiss()
        }
        cancelTv.setOnClickListener {
            cancelClickListener?.invoke()
            dismiss()
        }
    }

    fun setTakePhotoClickClick(taskPhotoClick: () -> Unit) {
        this.takePhotoClickListener = taskPhotoClick
    }

    fun setAlbumClick(albumClick: () -> Unit) {
        this.albumClickListener = albumClick
    }

    fun setCancelClickClick(cancelClick: () -> Unit) {
        this.cancelClickListener = cancelClick
    }

}
