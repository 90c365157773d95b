/*
 * An attached tooltip shows a text above an anchor view, with a small arrow image. showTopTipPop
 * builds the popup and shows it through defaultShow, with no shadow background and in the Top
 * position. onCreate sets the tip text and posts the arrow alignment. alignArrowToAnchor then
 * moves the arrow by setting its start margin to the anchor's width.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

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

class GoodsOwnerTipPop(showTip:String,context: Context) : AttachPopupView(context) {
    private val tip:String = showTip
    private val tipTv by lazy { findViewById<TextView>(R.id.tipTv) }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_top_goods_tip
    }

    override fun f(): Boolean {
        return true
    }

    companion object{
        fun showTopTipPop(showTip:String,atView:View,context: Context){
            val pop = GoodsOwnerTipPop(showTip,context)
            Log.e("  ","showTopTipPop: ${pop.height}")

            pop.defaultShow(
                context,
                hasShadowBg = false,
                atView = atView,
                popupPosition = PopupPosition.Top
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 适配小箭头位置
        bottomDownTabIv.post {
           alignArrowToAnchor()
        }
        tipTv.text = tip
    }

    private fun alignArrowToAnchor() {
        val res = context.resources
        // inJustDecodeBounds makes decodeResource read only the image size into options, without
        // allocating a bitmap.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(res, R.mipmap.icon_waybill_amount_problem, options)
        val params = bottomDownTabIv.layoutParams as ConstraintLayout.LayoutParams
        // 从attachview左侧向右挪一部分,作为箭头的基准定位点
        params.marginStart = popupInfo.atView.width
        bottomDownTabIv.layoutParams = params
    }

    private val bottomDownTabIv: ImageView by lazy { findViewById<ImageView>(R.id.bottomDownTabIv) }
}
