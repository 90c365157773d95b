/*
 * Compound navigation view with an origin row, a destination row and a mileage label, each shown
 * or hidden from XML attributes or the isShow calls. Null text is shown as "--". Taps on the rows
 * go to one shared listener, with true for the origin row and false for the destination row.
 * Visibility has to be set before listeners are attached, because setupClickListeners only wires
 * rows that are visible when it runs.
 */
package com.brimerio.ghy.bq.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.WidgetMapNavigationBinding
import com.brimerio.ghy.bq.utils.isVisibility

/**
 * 自定义view 导航布局
 */
class MapNavigationView : ConstraintLayout {

    private var binding: WidgetMapNavigationBinding? = null
    /**
     * Callback read at click time, so it may be set before or after the rows are wired; it
     * receives true from fromNavigationLl and false from toNavigationLl.
     */
    private var navigationClickListener: ((Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Inflates the layout as a child of this view; applyAttributes and setupClickListeners
        // both read the binding, so this step must come first.
        binding = WidgetMapNavigationBinding.inflate(LayoutInflater.from(context), this, true)
        // Attributes run before setupClickListeners so row visibility from XML decides which rows
        // get a click listener.
        applyAttributes(attrs, defStyleAttr)
        setupClickListeners()
    }

    /**
     * Listeners are attached only to visible rows. Showing a row later via
     * isShowFromNavigation or isShowToNavigation attaches its listener. Clicks do nothing until
     * setOnNavigationClickListener is called.
     */
    private fun setupClickListeners() {
        binding?.apply {
            if (fromNavigationLl.isVisible) {
                fromNavigationLl.setOnClickListener {
                    navigationClickListener?.invoke(true)
                }
            }
            if (toNavigationLl.isVisible) {
                toNavigationLl.setOnClickListener {
                    navigationClickListener?.invoke(false)
                }
            }
        }
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MapNavigationView, defStyleAttr, 0)
        // Each flag defaults to false, so a row or label the XML does not mention is passed false.
        val fromCpvVisibility = typedArray.getBoolean(R.styleable.MapNavigationView_isShowFromNavigation, false)
        binding?.fromNavigationLl?.isVisibility {
            fromCpvVisibility
        }

        val toCpvVisibility = typedArray.getBoolean(R.styleable.MapNavigationView_isShowToNavigation, false)
        binding?.toNavigationLl?.isVisibility {
            toCpvVisibility
        }
        val mileageTvVisibility = typedArray.getBoolean(R.styleable.MapNavigationView_isShowMileage, false)
        binding?.mileageTv?.isVisibility {
            mileageTvVisibility
        }
        // The TypedArray has to be recycled once all three flags have been read.
        typedArray.recycle()
    }
    fun setFromStr(fromStr:String?){

        // A null value shows "--" instead of blank text.
        binding?.fromTv?.text = fromStr?:"--"
    }
    fun setToStr(toStr:String?){

        binding?.toTv?.text = toStr?:"--"
    }

    fun setFromDesStr(fromDesStr:String?){
        binding?.fromDesTv?.text = fromDesStr?:"--"
    }
    fun setToDesStr(toDesStr:String?){
        binding?.toDesTv?.text = toDesStr?:"--"
    }
    fun setMileageStr(mileageStr:String?){
        // The mileage text is written only while the destination row is visible; otherwise the
        // call changes nothing.
        binding?.toNavigationLl?.let {
            if (it.isVisible){
                binding?.mileageTv?.text = mileageStr ?:"--"
            }
        }
    }

    fun isShowFromNavigation(isShow:Boolean){
        binding?.fromNavigationLl?.isVisibility {
            isShow
        }
        // Wires the row again so that a row that has just become visible starts forwarding clicks.
        setupClickListeners()
    }
    fun isShowToNavigation(isShow:Boolean){
        binding?.toNavigationLl?.isVisibility {
            isShow
        }
        setupClickListeners()
    }

    /**
     * 点击导航点
     *
     * @param navigationClick true-路线起点，false-目的地
     */
    fun setOnNavigationClickListener(navigationClick: (Boolean) -> Unit) {
        navigationClickListener = navigationClick
    }
}
