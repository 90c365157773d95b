/*
 * Shows a text tip in a popup attached above a given view through showTopTipPop, which builds the
 * popup and shows it with no shadow and destroys it on dismiss. Once the arrow image is laid out,
 * its end margin is recomputed from the anchor width, the width of an image resource and the
 * arrow's own width.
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

class TopTipPop(private val showTip: String, context: Context ) : AttachPopupView(context) {

    private val tipTv by lazy { findViewById<TextView>(R.id.tipTv) }
    private val bottomDownTabIv by lazy { findViewById<ImageView>(R.id.bottomDownTabIv) }

    override fun f(): Boolean = true

    override fun getImplLayoutId(): Int = R.layout.pop_top_tip

    override fun onCreate() {
        super.onCreate()

        // 等箭头布局完成后再调整其位置
        bottomDownTabIv.post {
            adjustArrowPosition(this)
        }
        tipTv.text = showTip
    }


    private fun adjustArrowPosition(pop: TopTipPop) {
        val resources = pop.context.resources
        // 使用BitmapFactory获取资源图片的尺寸
        val options = BitmapFactory.Options().apply {
            // Only the image bounds are decoded, so outWidth is filled without allocating a
            // bitmap.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(resources, R.mipmap.icon_waybill_amount_problem, options)
        val drawableWidth = options.outWidth

        val lp = pop.bottomDownTabIv.layoutParams as ConstraintLayout.LayoutParams
        // 计算ImageView的新位置
        lp.marginEnd = pop.popupInfo.atView.width - drawableWidth / 2 - pop.bottomDownTabIv.width / 2
        // 应用修改
        pop.bottomDownTabIv.layoutParams = lp
    }


    companion object {

        fun showTopTipPop(showTip:String, atView:View, context: Context){
            val popView = TopTipPop(showTip, context)
            Log.e("  ", "showTopTipPop: "+ popView.height)


            popView.defaultShow(
                context,
                hasShadowBg = false,
                isDestroyOnDismiss = true,
                atView = atView,
                popupPosition = PopupPosition.Top
            )
        }

    }

}
