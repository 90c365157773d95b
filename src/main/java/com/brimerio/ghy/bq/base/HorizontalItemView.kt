/*
 * A compound row view that inflates a title-and-content layout into itself and styles it from XML
 * attributes. Construction inflates the binding and then reads the attributes once. Afterwards
 * setTitleStr and setContentStr replace the two texts at runtime.
 */
package com.brimerio.ghy.bq.base

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.WidgetHorizontalItemBinding
import com.brimerio.ghy.bq.utils.isVisibility

class HorizontalItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    //通过binding来获取控件
    var itemView: WidgetHorizontalItemBinding?=null

    //初始化组件
    init {
        // Inflation must come before applyAttributes, because that method writes into the bound
        // views. With a null binding, every itemView?. call would silently do nothing.
        itemView =
            WidgetHorizontalItemBinding.inflate(LayoutInflater.from(context), this, true)
        applyAttributes(attrs, defStyleAttr)
    }

    //读取并设置自定义属性的值
    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray =context.obtainStyledAttributes(attrs, R.styleable.HorizontalItemView, defStyleAttr, 0)
        val titleName = typedArray.getString(R.styleable.HorizontalItemView_titleName) ?: ""
        itemView?.title?.text = titleName
        val titleTextColor = typedArray.getColor(R.styleable.HorizontalItemView_titleTextColor,resources.getColor(R.color.color_e6000000))
        itemView?.title?.setTextColor(titleTextColor)
        // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX.
        // Applying it as sp would scale it a second time.
        val titleFontSize = typedArray.getDimension(R.styleable.HorizontalItemView_titleTextSize,resources.getDimension(R.dimen.textSize_16sp))
        itemView?.title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize)
        // A missing content attribute shows "--", whereas a missing title shows empty text.
        val contentText = typedArray.getString(R.styleable.HorizontalItemView_contentName)?:"--"
        itemView?.contentTv?.text = contentText
        val contentTextColor = typedArray.getColor(R.styleable.HorizontalItemView_contentTextColor,resources.getColor(R.color.color_ff606266))
        itemView?.contentTv?.setTextColor(contentTextColor)
        val contentFontSize = typedArray.getDimension(R.styleable.HorizontalItemView_contentTextSize,resources.getDimension(R.dimen.textSize_16sp))
        itemView?.contentTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentFontSize)
        val bottomLine = typedArray.getBoolean(R.styleable.HorizontalItemView_isShowBottomLine,false)
        // The view's visibility follows the isShowBottomLine attribute, which defaults to false
        // when absent.
        itemView?.bottomLine?.isVisibility {
            bottomLine
        }
        val contentFontType = typedArray.getString(R.styleable.HorizontalItemView_contentFontFamily)
        // The attribute is read as a string. "1" picks medium, "2" picks bold, and anything else,
        // including an absent attribute, falls back to regular.
        val fontType = when(contentFontType){
          "0" ->ResourcesCompat.getFont(context, R.font.regular)
          "1" ->ResourcesCompat.getFont(context, R.font.medium)
          "2" ->ResourcesCompat.getFont(context, R.font.bold)
          else ->ResourcesCompat.getFont(context, R.font.regular)
      }
        itemView?.contentTv?.setTypeface(fontType)
        // Recycling comes after the last read, because the TypedArray must not be used once it is
        // returned.
        typedArray.recycle()
    }


    /**
     * 设置标题
     */
    fun setTitleStr(titleNameStr: String?){
        // A null argument leaves the current text unchanged. Passing an empty string clears it.
        titleNameStr?.let {
            itemView?.title?.text = it
        }
    }

    /**
     * 设置内容
     */
    fun setContentStr(contentStr: String?){
        contentStr?.let {
            itemView?.contentTv?.text = it
        }
    }
}
