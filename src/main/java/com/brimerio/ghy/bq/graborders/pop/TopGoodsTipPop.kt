/*
 * Tip bubble built on XPopup's AttachPopupView and attached to an anchor view. showTopTipPop
 * creates the bubble and shows it above the anchor. When the bubble is created, onCreate sets the
 * tip text and, once layout has run, shifts the arrow image sideways by an amount computed from
 * the anchor width and the width of an icon bitmap.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.defaultShow
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition

class TopGoodsTipPop(private val showTip: String, context: Context) : AttachPopupView(context) {
    /**
     * The lookups are lazy, so the views are found on first use in onCreate, after the layout has
     * been inflated.
     */
    private val tipTv by lazy { findViewById<TextView>(R.id.tipTv) }
    private val bottomDownTabIv by lazy { findViewById<ImageView>(R.id.bottomDownTabIv) }

    override fun getImplLayoutId(): Int = R.layout.pop_top_goods_tip
    override fun f(): Boolean {
        return true
    }

    //将锚点吸附的图标居中到实际图标
    override fun onCreate() {
        super.onCreate()
        // Posting waits for the arrow's layout pass. Before that pass bottomDownTabIv.width is
        // zero, and the margin would lose the half-arrow correction.
        bottomDownTabIv.post {
            //吸附的位置
            val options = BitmapFactory.Options()
            // Decoding bounds only fills outWidth without allocating the bitmap's pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResource(context.resources, R.mipmap.icon_waybill_amount_problem, options)
            //原图的宽度
            val originWidth: Int = options.outWidth

            val layoutParams = (bottomDownTabIv.layoutParams as ConstraintLayout.LayoutParams)
            // Pushes the arrow past the anchor by half the icon width, then back by half the arrow's
            // own width so it is centred. E.g. anchor 100, icon 40, arrow 20 gives 100 + 20 - 10 = 110.
            layoutParams.marginStart = (popupInfo.atView.width + originWidth / 2) - (bottomDownTabIv.width / 2)
            bottomDownTabIv.layoutParams = layoutParams
        }
        tipTv.text = showTip
    }

    companion object {
        fun showTopTipPop(showTip: String, atView: View, context: Context) {
            val popupWindow = TopGoodsTipPop(showTip, context)
            Log.e("  ", "showTopTipPop: ${popupWindow.height}")
            // The anchor atView and PopupPosition.Top are passed to defaultShow along with the
            // flag arguments.
            popupWindow.defaultShow(
                context,
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                true, 0, false, atView, PopupPosition.Top
            )
        }
    }

}
