/*
 * A bottom sheet edits a dispatch vehicle number and returns it through the callback set by
 * setConfirmClickListener. The field opens prefilled with the given string and limits typing to a
 * fixed set of characters. The views resolve lazily through findViewById, so they are usable only
 * from onCreate onward.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.BottomPopupView

class ChangeDispatchCarNumberPop(dispatchCarNumStr:String,context: Context) :
    BottomPopupView(context) {
    private var confirmCallback:((String)->Unit)? = null
    private var dispatchCarNum:String = dispatchCarNumStr
    private val dispatchCarEt by lazy { findViewById<EditText>(R.id.dispatchCarEt) }
    private val cancelTv by lazy { findViewById<TextView>(R.id.cancelTv) }
    private val confirmTv by lazy { findViewById<TextView>(R.id.confirmTv) }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_change_dispatch_car_num
    }

    override fun onCreate() {
        super.onCreate()
        dispatchCarEt.setText(dispatchCarNum)
        // Places the cursor after the prefilled text; for example, "A123" puts it at position 4.
        dispatchCarEt.setSelection(dispatchCarNum.length)
        // The keyboard accepts only ASCII digits and letters, hyphen, underscore, ASCII and
        // full-width parentheses, and slash.
        dispatchCarEt.keyListener= DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-_()（）/")
        cancelTv.setOnClickListener {
            onCancelClick(it)
        }
        confirmTv.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(view:View){
        dismiss()
    }

    private fun onConfirmClick(view:View){
        // The raw text is passed untrimmed, and confirm always closes the sheet afterwards.
        confirmCallback?.invoke(dispatchCarEt.text.toString())
        dismiss()
    }

    fun setConfirmClickListener(confirmClick:(String)->Unit){
        this.confirmCallback=confirmClick
    }
}
