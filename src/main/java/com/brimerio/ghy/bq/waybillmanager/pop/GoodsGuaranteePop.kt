/*
 * A bottom sheet asks the user to accept a goods guarantee, and confirm is unlocked only after
 * they tap "look". onCreate disables okTv. Tapping lookTv enables it and reports false to the
 * listener, while tapping okTv reports true and closes the sheet. The close icon and cancel only
 * dismiss, without notifying the listener.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.BottomPopupView

class GoodsGuaranteePop(context: Context) :
    BottomPopupView(context) {
    var coleIv: ImageView? = null
    var cancelTv: TextView? = null
    var okTv: TextView? = null
    var lookTv:TextView?=null
    private var onItemClickListener: OnItemClickListener? = null

    private fun onCloseClick(view: View) {
        dismiss()
    }
    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOkClick(view: View) {

        // true marks acceptance, and the sheet closes right after.
        onItemClickListener?.onItemClick(true)
        dismiss()
    }
    private fun onLookClick(view: View) {
        // Confirm becomes enabled and false is reported, but the sheet stays open so the user can
        // return and confirm.
        okTv?.isEnabled=true
        onItemClickListener?.onItemClick(false)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_goods_guarantee
    }

    override fun onCreate() {
        super.onCreate()
        lookTv = findViewById(R.id.look_tv)
        coleIv = findViewById(R.id.cole_iv)
        cancelTv = findViewById(R.id.cancel_tv)
        okTv = findViewById(R.id.ok_tv)
        // Starts disabled, so confirm cannot fire until onLookClick has run at least once.
        okTv?.isEnabled=false
        coleIv?.setOnClickListener {
            onCloseClick(it)
        }
        cancelTv?.setOnClickListener {
            onCancelClick(it)
        }
        okTv?.setOnClickListener {
            onOkClick(it)
        }
        lookTv?.setOnClickListener {
            onLookClick(it)
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(confirmed:Boolean)
    }
}
