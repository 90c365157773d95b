/*
 * Shows a centered XPopup with one drawable image and a close icon; tapping close runs the
 * optional cancel callback and then dismisses the popup.
 */
package com.brimerio.ghy.bq.waybillmanager.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class PrePayExamplePop(
    @param:DrawableRes
    private val showImgRes: Int,
    val pagerContext: Context
) : CenterPopupView(pagerContext) {


    /**
     * Lazy lookups run on first use in onCreate, after the layout from getImplLayoutId has been
     * inflated.
     */
    private val advImg by lazy { findViewById<ImageView>(R.id.advImg) }
    private val closeIv by lazy { findViewById<ImageView>(R.id.closeIv) }


    override fun getImplLayoutId(): Int = R.layout.pop_adv_img

    override fun onCreate() {
        super.onCreate()
        advImg.setImageResource(showImgRes)
        closeIv.setOnClickListener(this::onCloseClick)
    }

    private var cancelClick: (() -> Unit)? = null

    /**
     * Set this before the user taps close; with no callback set, closing only dismisses.
     */
    fun setCancelClick(cancelClick: () -> Unit) {
        this.cancelClick = cancelClick
    }

    private fun onCloseClick(view: View) {
        this.cancelClick?.let { it() }
        dismiss()
    }

}
