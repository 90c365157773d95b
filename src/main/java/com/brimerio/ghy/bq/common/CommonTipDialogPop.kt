/*
 * Centered popup that renders a CommonTipDialogConfig held for its whole life. onCreate fills the
 * title block, then the highlighted message, then a row of buttons. Views are looked up lazily
 * from pop_common_tip_dialog when first used. Every button click runs that button's callback, then
 * dismisses the popup.
 */
package com.brimerio.ghy.bq.common

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.isVisibility
import com.lxj.xpopup.core.CenterPopupView

class CommonTipDialogPop(
    context: Context,
    private val config: CommonTipDialogConfig
) : CenterPopupView(context) {

    /**
     * Each lookup runs once on first access and is cached after that.
     */
    private val titleLayout by lazy { findViewById<View>(R.id.titleLayout) }
    private val titleIconIv by lazy { findViewById<ImageView>(R.id.titleIconIv) }
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val titleMessageSpace by lazy { findViewById<View>(R.id.titleMessageSpace) }
    private val messageTv by lazy { findViewById<TextView>(R.id.messageTv) }
    private val buttonsLayout by lazy { findViewById<LinearLayout>(R.id.buttonsLayout) }

    override fun getImplLayoutId(): Int = R.layout.pop_common_tip_dialog

    override fun onCreate() {
        super.onCreate()
        showTitle()
        showMessage()
        populateButtons()
    }

    fun showTitle() {
        // The title row and its spacer hide together only when there is no icon and the title is
        // blank, e.g. showTitleIcon false with title "  ".
        val showTitleBlock = config.showTitleIcon || config.title.isNotBlank()
        titleLayout.isVisibility { showTitleBlock }
        titleMessageSpace.isVisibility { showTitleBlock }
        if (!showTitleBlock) return
        titleTv.text = config.title
        // The icon resource is loaded only when the icon is shown. The block's last expression is
        // the value passed to isVisibility.
        titleIconIv.isVisibility {
            val showIcon = config.showTitleIcon
            if (showIcon) {
                titleIconIv.setImageResource(config.titleIconRes)
            }
            showIcon
        }
    }

    fun showMessage() {
        messageTv.text = CommonTipDialogHelper.buildMessageCharSequence(
            config.message, config.messageHighlights
        )
    }

    fun populateButtons() {
        // Clearing first keeps a repeated call from adding duplicate buttons.
        buttonsLayout.removeAllViews()
        val spacePx = resources.getDimensionPixelSize(R.dimen.param_8dp)
        config.buttons.forEachIndexed { index, btn ->
            if (index > 0) {
                buttonsLayout.addView(
                    View(context),
                    LinearLayout.LayoutParams(spacePx, LinearLayout.LayoutParams.MATCH_PARENT)
                )
            }
            // Zero width with weight 1 shares the width left after spacers evenly among the
            // buttons.
            buttonsLayout.addView(
                createButtonView(btn),
                LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                )
            )
        }
    }

    fun createButtonView(button: CommonTipDialogButton): TextView {
        val isPrimary = button.type == CommonTipDialogButtonType.PRIMARY
        return TextView(context).apply {
            text = button.text
            gravity = Gravity.CENTER
            includeFontPadding = false
            // getDimension returns pixels, so the size is set in PX units to avoid scaling it a
            // second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_16sp))
            if (isPrimary) {
                setTextColor(Color.WHITE)
                background = ContextCompat.getDrawable(context, R.drawable.common_tip_dialog_btn_primary_bg)
            } else {
                setTextColor(Color.parseColor(CommonTipDialogHelper.DEFAULT_TEXT_COLOR))
                background = ContextCompat.getDrawable(context, R.drawable.common_tip_dialog_btn_secondary_bg)
            }
            // The callback runs before dismiss, and a null onClick still dismisses.
            setOnClickListener {
                button.onClick?.invoke()
                dismiss()
            }
        }
    }
}
