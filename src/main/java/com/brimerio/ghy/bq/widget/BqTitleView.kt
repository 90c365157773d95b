/*
 * A title bar view that inflates its binding, applies XML attributes for top margin, background,
 * title text and color, left icon and bottom line, then wires the back icon to an optional
 * callback. The init order matters: the binding must exist first, or the null-safe calls on it
 * would silently do nothing.
 */
package com.brimerio.ghy.bq.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.WidgetTitleViewBinding
import com.brimerio.ghy.bq.utils.isVisibility

class BqTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding: WidgetTitleViewBinding? = null

    /**
     * Null until setOnLeftIconListener is called, so back icon clicks before then do nothing.
     */
    private var leftIconListener: (() -> Unit)? = null

    init {
        binding = WidgetTitleViewBinding.inflate(LayoutInflater.from(context), this, true)
        applyAttributes(attrs, defStyleAttr)
        bindClickListeners()
    }

    /**
     * 绑定点击事件监听器
     */
    fun bindClickListeners() {
        binding?.backIv?.setOnClickListener(::handleLeftIconClick)
    }

    /**
     * 处理左侧图标点击事件
     */
    private fun handleLeftIconClick(view: View) {
        leftIconListener?.invoke()
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.BqTitleView, defStyleAttr, 0).also { ta ->
            val marginTopPx = if (ta.getBoolean(R.styleable.BqTitleView_isContainStatusBar, true)) {
                // isContainStatusBar defaults to true, which gives the param_36dp top margin;
                // false gives param_0dp.
                resources.getDimension(R.dimen.param_36dp)
            } else {
                resources.getDimension(R.dimen.param_0dp)
            }

            val titleViewLayoutParams = binding?.titleContentCl?.layoutParams
            // LayoutParams resolves to ConstraintLayout.LayoutParams here, which has the topMargin
            // field set next.
            val marginLayoutParams = titleViewLayoutParams as LayoutParams

            marginLayoutParams.topMargin = marginTopPx.toInt()

            // Assigning the params back makes the view apply the changed margin.
            binding?.titleContentCl?.layoutParams = marginLayoutParams

            val titleViewBgResId = ta.getResourceId(R.styleable.BqTitleView_titleBackground, R.color.white)

            binding?.titleViewCl?.setBackgroundResource(titleViewBgResId)

            // Background and title color both fall back to R.color.white when the attribute is not
            // set.
            val titleViewTitleColorResId = ta.getResourceId(R.styleable.BqTitleView_titleColor, R.color.white)

            binding?.titleTv?.setTextColor(resources.getColor(titleViewTitleColorResId))

            val titleStr = ta.getString(R.styleable.BqTitleView_titleStr)

            binding?.titleTv?.text = titleStr

            val leftIconResId = ta.getResourceId(R.styleable.BqTitleView_leftIcon, -1)

            binding?.backIv?.setImageResource(leftIconResId)

            val isShowBottomLine = ta.getBoolean(R.styleable.BqTitleView_isShowTitleBottomLine, false)

            // The bottom line follows isShowTitleBottomLine, which defaults to false.
            binding?.bottomLine?.isVisibility { isShowBottomLine }

            // Recycled only after every attribute has been read, as the typed array cannot be used
            // afterwards.
            ta.recycle()
        }
    }

    fun setOnLeftIconListener(navigationClick: () -> Unit) {
        leftIconListener = navigationClick
    }
}
