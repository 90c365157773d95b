/*
 * A centered dialog collects the text of a cross-device appeal and passes it back through
 * OnItemClickListener. onCreate finds the views and wires the two buttons. Both setOnItemClick and
 * setCancelCallback are read only when a button is tapped, so they can be set before or after the
 * dialog is shown.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.CenterPopupView

class ChangeDeviceAppealPop(context: Context) :
    CenterPopupView(context) {
    var okTv: TextView? = null
    var cancelTv: TextView? = null
    var titleTv: TextView? = null
    var editText: EditText? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var cancelCallback:(()->Unit)? = null

    private fun onOkClick(view: View) {
        // Empty input shows a toast asking for appeal content and keeps the dialog open. Non-empty
        // text is trimmed before delivery, so "  abc " arrives as "abc", and then the dialog
        // closes.
        if(editText?.text==null || editText?.text.isNullOrEmpty()){
            toast("请输入申诉内容")
        }else {
            onItemClickListener?.onItemClick(editText?.text.toString().trim())
            dismiss()
        }

    }
    /**
     * The callback runs first and dismiss follows. If no callback was registered, the button only
     * closes the dialog.
     */
    private fun onCancelClick(view: View) {
        cancelCallback?.invoke()
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_change_device_appela
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        titleTv = findViewById(R.id.title_tv)
        editText=findViewById(R.id.edit)
        okTv?.setOnClickListener {
            onOkClick(it)
        }
        cancelTv?.setOnClickListener {
            onCancelClick(it)
        }
    }
    fun setCancelCallback(cancelCallback:()->Unit){
        this.cancelCallback=cancelCallback
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(content: String)
    }
}
