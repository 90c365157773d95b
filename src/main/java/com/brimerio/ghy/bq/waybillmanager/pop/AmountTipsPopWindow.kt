/*
 * Attach-style tip bubble that shows a text above a given anchor view and lines its arrow image up
 * with that anchor. The companion helper builds and shows it. Once the arrow view has been laid
 * out, positionArrow sets the arrow's end margin from the anchor width.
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
import com.brimerio.ghy.bq.utils.dp2px
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition

class AmountTipsPopWindow(context: Context, private var tips: String) : AttachPopupView(context) {
    private val bottomDownTabIv: ImageView by lazy { findViewById(R.id.bottomDownTabIv) }
    private val tipTv: TextView by lazy { findViewById(R.id.tipTv) }

    override fun getImplLayoutId() = R.layout.pop_top_tip

    override fun f(): Boolean {
        return true
    }

    override fun onCreate() {

        super.onCreate()
        // Posted so the arrow's width has been measured before positionArrow reads it.
        bottomDownTabIv.post {
            positionArrow()
        }
        tipTv.text = tips
    }

    /**
     * 定位三角的位置
     */
    private fun positionArrow() {
        // 1 获取原始图片尺寸
        val resources = context.getResources()
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Only bounds are decoded, so no bitmap pixels are allocated just to read the icon width.
        BitmapFactory.decodeResource(resources, R.mipmap.icon_waybill_amount_problem, options)
        var originalWidth: Int = options.outWidth

        // 2 计算三角的右边距
        val layoutParams = bottomDownTabIv.layoutParams as ConstraintLayout.LayoutParams
        // Example: an anchor 300 px wide, an icon 40 px wide and an arrow 20 px wide give 300 − 20
        // − 10 = 270 px of end margin.
        layoutParams.marginEnd =
            popupInfo.atView.width - originalWidth / 2 - bottomDownTabIv.width / 2
        bottomDownTabIv.layoutParams = layoutParams
    }

    companion object {

        fun showAmountTipsPopWindow(
            showTip: String,
            atView: View,
            context: Context,
            isAttached: Boolean = false
        ) {
            val pop = AmountTipsPopWindow(context, showTip)
            Log.e("  ", "showTopTipPop: ${pop.height}")
            // Shows the bubble above the anchor and shifts it by dp2px(160F) vertically. When
            // isAttached, it also shifts left by dp2px(160F) minus the param_16dp dimension:
            // values of 320 and 32 give an offsetX of −288. Otherwise offsetX is 0.
            pop.defaultShow(
                context,
                false,
                atView = atView,
                popupPosition = PopupPosition.Top,
                offsetX = if (isAttached) -1 * dp2px(160F)
                    .toInt() + context.resources.getDimension(R.dimen.param_16dp).toInt() else 0,
                offsetY = dp2px(160F).toInt()
            )
        }

    }

}
