/*
 * Presents a centered prepay hint popup with a close icon and confirm and cancel buttons. Confirm
 * and cancel each run their optional callback and then dismiss, while the close icon dismisses
 * without calling either callback.
 */
package com.brimerio.ghy.bq.waybillmanager.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PrePayHintPop(val pagerContext: Context) : CenterPopupView(pagerContext) {

    /**
     * Views are looked up lazily, so the search happens in onCreate once the pop_pre_pay_hint
     * layout is in place.
     */
    private val closeIv by lazy { findViewById<ImageView>(R.id.closeIv) }
    private val okTv by lazy { findViewById<TextView>(R.id.okTv) }
    private val cancelTv by lazy { findViewById<TextView>(R.id.cancelTv) }

    override fun getImplLayoutId(): Int = R.layout.pop_pre_pay_hint

    override fun onCreate() {
        super.onCreate()
        closeIv.setOnClickListener(this::onCloseClick)
        okTv.setOnClickListener(this::onConfirmClick)
        cancelTv.setOnClickListener(this::onCancelClick)
    }

    private var cancelClick: (() -> Unit)? = null
    private var confirmClick: (() -> Unit)? = null

    fun setCancelClick(cancelClick: () -> Unit) {
        this.cancelClick = cancelClick
    }

    /**
     * The parameter named cancelClick is stored as the confirm callback.
     */
    fun setConfirmClick(cancelClick: () -> Unit) {
        this.confirmClick = cancelClick
    }


    /**
     * Closing skips both callbacks, so the caller is not told about a close.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        this.confirmClick?.let { it() }
        dismiss()
    }

    private fun onCancelClick(view: View) {
        this.cancelClick?.let { it() }
        dismiss()
    }
}
