/*
 * Shows a centered popup with an image, an image button, a close icon and an underlined hint text.
 * Each of the four taps runs its own optional callback and then dismisses the popup. Callbacks are
 * read at tap time, so the setters work before or after the popup is shown. An unset callback is
 * skipped, but the dismiss still happens.
 */
package com.brimerio.ghy.bq.home.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class AdvOilImgPop(val pagerContext: Context) :
    CenterPopupView(pagerContext) {
    private val advImage: ImageView by lazy { findViewById(R.id.advImg) }
    private val advImageBtn: ImageView by lazy { findViewById(R.id.advImgBtn) }
    private val closeImage: ImageView by lazy { findViewById(R.id.closeIv) }
    private val noHint: TextView by lazy { findViewById(R.id.noHint) }
    private var closeClick: (() -> Unit)? = null
    private var contentClick: (() -> Unit)? = null
    private var confirmClick: (() -> Unit)? = null
    private var noIndicateClick: (() -> Unit)? = null
    override fun getImplLayoutId(): Int = R.layout.pop_oil_adv_img

    override fun onCreate() {
        super.onCreate()
        // The hint text is built in code with an underline and replaces whatever the layout puts
        // in noHint.
        SpanUtils.with(noHint).append("今日不再提醒").setUnderline().create()
        closeImage.setOnClickListener {
            closeClick?.invoke()
            dismiss()
        }
        noHint.setOnClickListener {
            noIndicateClick?.invoke()
            dismiss()
        }
        advImage.setOnClickListener {
            contentClick?.invoke()
            dismiss()
        }
        advImageBtn.setOnClickListener {
            confirmClick?.invoke()
            dismiss()
        }

    }

    fun setCloseClick(closeClick: () -> Unit) {
        this.closeClick = closeClick
    }

    fun setConfirmClick(confirmClick: () -> Unit) {
        this.confirmClick = confirmClick
    }

    fun setContentClick(contentClick: () -> Unit) {
        this.contentClick = contentClick
    }

    fun setNoIndicateClick(noIndicateClick: () -> Unit) {
        this.noIndicateClick = noIndicateClick
    }
}
