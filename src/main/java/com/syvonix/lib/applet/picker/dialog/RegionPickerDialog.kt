/*
 * Shows a region picker built on a LinkagePickerView holding three linked wheels over
 * levelModelList, with level deciding how many of those wheels are visible. Confirm reads the
 * selected position of all three wheels, passes them to onConfirm and then dismisses. Cancelling
 * reaches onCancel through the dialog's cancel listener. The starting selection comes from
 * selectedItemPosition and is applied last, after the data and styling are in place.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.picker.adapter.ObjectWheelAdapter
import com.syvonix.lib.applet.picker.adapter2.ThreeLevelLinkageProvider
import com.syvonix.lib.applet.picker.model.RegionModel
import android.widget.TextView
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView
import com.syvonix.lib.applet.widget.OrientationListenLayout

internal class RegionPickerDialog(
    context: Context,
    private val level: String,
    private val levelModelList: List<RegionModel>,
    private val selectedItemPosition: Triple<Int, Int, Int>,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((regionIndex: Int, cityIndex: Int, areaIndex: Int) -> Unit)?
) : BaseDialog(context) {
    private val root by lazy { findViewById<OrientationListenLayout>(R.id.root) }
    private val btnCancel by lazy { findViewById<View>(R.id.btnCancel) }
    private val btnConfirm by lazy { findViewById<View>(R.id.btnConfirm) }
    private val llTitle by lazy { findViewById<View>(R.id.llTitle) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val lpv by lazy { findViewById<LinkagePickerView>(R.id.lpv) }

    override fun getLayoutResId(): Int {
        return R.layout.fin_applet_region_picker_dialog
    }

    override fun initViews() {
        // onCancel is tied to the dialog's cancel event, which btnCancel below raises through
        // cancel(); confirm uses dismiss() and so skips it.
        setOnCancelListener {
            onCancel?.invoke()
        }
        root.setOnOrientationChangedListener(this)

        lpv.setAutoFitTextSize(true)
        lpv.setTextFormatter(ObjectWheelAdapter())
        lpv.setData(levelModelList, ThreeLevelLinkageProvider())

        lpv.setVisibleItems(7)
        // The level decides how many of the three linked wheels are shown
        when (level) {
            "province" -> {
                lpv.getLinkage1WheelView().visibility = View.VISIBLE
                lpv.getLinkage2WheelView().visibility = View.GONE
                lpv.getLinkage3WheelView().visibility = View.GONE
            }
            "city" -> {
                lpv.getLinkage1WheelView().visibility = View.VISIBLE
                lpv.getLinkage2WheelView().visibility = View.VISIBLE
                lpv.getLinkage3WheelView().visibility = View.GONE
            }
            else -> {
                // Any level other than "province" or "city", including an unrecognised value,
                // shows all three wheels.
                lpv.getLinkage1WheelView().visibility = View.VISIBLE
                lpv.getLinkage2WheelView().visibility = View.VISIBLE
                lpv.getLinkage3WheelView().visibility = View.VISIBLE
            }
        }
        lpv.setTextSize(18F)
        lpv.setCurved(true)
        lpv.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        lpv.setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        lpv.setShowDivider(true)
        lpv.setDividerColorRes(R.color.fin_color_divider_picker_auto)
        lpv.setDividerHeight(0.5f)
        lpv.setLineSpacing(17f)
        if (title.isNullOrEmpty()) {
            llTitle.visibility = View.GONE
        } else {
            llTitle.visibility = View.VISIBLE
            tvTitle.text = title
        }

        btnCancel.setOnClickListener {
            cancel()
        }
        btnConfirm.setOnClickListener {
            // All three positions are passed even when a wheel is hidden, so for level "province"
            // the second and third values are whatever those hidden wheels hold.
            onConfirm?.invoke(
                lpv.getLinkage1WheelView().getSelectedPosition(),
                lpv.getLinkage2WheelView().getSelectedPosition(),
                lpv.getLinkage3WheelView().getSelectedPosition()
            )
            dismiss()
        }

        // Runs after setData, so the three indexes refer to the data set above.
        lpv.setSelectedItems(
            selectedItemPosition.first,
            selectedItemPosition.second,
            selectedItemPosition.third
        )
    }
}
