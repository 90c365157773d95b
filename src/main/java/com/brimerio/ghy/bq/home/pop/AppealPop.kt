/*
 * Collects appeal text in a centered popup. OK passes the trimmed, non-blank input to the
 * registered listener and dismisses. Cancel runs its callback and dismisses. The views are looked
 * up in onCreate, so their fields stay null until the popup is created.
 */
package com.brimerio.ghy.bq.home.pop

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.CenterPopupView

class AppealPop(context: Context) :
    CenterPopupView(context) {
    private var cancelCallback: (() -> Unit)? = null
    private var okTextView: TextView? = null
    private var cancelTextView: TextView? = null
    private var titleTextView: TextView? = null
    private var editText: EditText? = null
    override fun getImplLayoutId(): Int = R.layout.pop_appela
    /**
     * Optional: without a listener, valid input only closes the popup.
     */
    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(text: String)
    }

    override fun onCreate() {
        super.onCreate()
        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        titleTextView = findViewById(R.id.title_tv)
        editText = findViewById(R.id.edit)
        okTextView?.setOnClickListener {
            // Blank input, including whitespace only, is rejected before the trimmed text
            // reaches the listener.
            if (editText?.text == null || editText?.text?.isBlank() == true) {
                "请输入申诉内容".toast()
            } else {
                itemClickListener?.onItemClick(editText?.text.toString().trim())
                dismiss()
            }
        }
        // Cancel always dismisses, whether or not a callback was set.
        cancelTextView?.setOnClickListener {
            cancelCallback?.invoke()
            dismiss()
        }

    }

    fun setCancelCallback(cancelCallback: () -> Unit) {
        this.cancelCallback = cancelCallback
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        itemClickListener = onItemClick
    }
}
