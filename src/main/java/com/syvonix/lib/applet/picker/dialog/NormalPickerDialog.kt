/*
 * Shows a dialog with a single wheel over levelModelList, styled like the other picker dialogs and
 * opened at selectedPosition. Confirm passes the wheel's selected index to onConfirm and then
 * dismisses. The cancel button, or any other cancel, reaches onCancel through the cancel listener.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.picker.adapter.PlainLevelAdapter
import com.syvonix.lib.applet.picker.model.LinkageItem
import android.widget.TextView
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.widget.OrientationListenLayout

internal class NormalPickerDialog(
    context: Context,
    private val levelModelList: List<LinkageItem>,
    private val selectedPosition: Int,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((position: Int) -> Unit)?
) : BaseDialog(context) {
    private val root by lazy { findViewById<OrientationListenLayout>(R.id.root) }
    private val btnCancel by lazy { findViewById<View>(R.id.btnCancel) }
    private val btnConfirm by lazy { findViewById<View>(R.id.btnConfirm) }
    private val llTitle by lazy { findViewById<View>(R.id.llTitle) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val wv by lazy { findViewById<WheelView>(R.id.wv) }
    override fun getLayoutResId(): Int {
        return R.layout.fin_applet_normal_picker_dialog
    }

    override fun initViews() {
        // Registered on the dialog rather than on the button, so every cancel path reaches
        // onCancel, not only btnCancel; dismiss() after confirm does not trigger it.
        setOnCancelListener {
            onCancel?.invoke()
        }
        root.setOnOrientationChangedListener(this)

        wv.setAutoFitTextSize(true)
        wv.setTextFormatter(PlainLevelAdapter())
        wv.setData(levelModelList)
        wv.setTextSize(18F)
        wv.setCurved(true)
        wv.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        wv.setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        wv.setVisibleItems(7)
        wv.setShowDivider(true)
        wv.setDividerColorRes(R.color.fin_color_divider_picker_auto)
        wv.setDividerHeight(0.5f)
        wv.setLineSpacing(17f)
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
            // The index is read at click time, so it reflects where the wheel stands when confirm
            // is pressed, not selectedPosition.
            onConfirm?.invoke(wv.getSelectedPosition())
            dismiss()
        }

        // Runs after setData, so selectedPosition is an index into levelModelList.
        wv.setCurrentItem(selectedPosition, false)
    }
}
