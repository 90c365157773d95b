/*
 * Shows a two-column linkage picker dialog over a supplied LinkageItem tree and hands the two
 * chosen names back. initViews configures the LinkagePickerView, loads levelModelList into it,
 * shows or hides the title, wires both buttons and finally applies selectedItem as the starting
 * selection. Cancelling runs onCancel; confirming runs onConfirm and then dismisses the dialog.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.picker.adapter.FormattedLevelAdapter
import com.syvonix.lib.applet.picker.adapter2.SingleLevelLinkageProvider
import com.syvonix.lib.applet.picker.model.LinkageItem
import com.syvonix.lib.applet.picker.util.TimeUtils
import android.widget.TextView
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView
import com.syvonix.lib.applet.widget.OrientationListenLayout

internal class LinkageDatePickerDialog(
    context: Context,
    private val levelModelList: List<LinkageItem>,
    private val selectedItem: Pair<String, String>,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((String, String) -> Unit)?,
) : BaseDialog(context) {
    /**
     * Each view is looked up once, on first access, and then reused.
     */
    private val root by lazy { findViewById<OrientationListenLayout>(R.id.root) }
    private val btnCancel by lazy { findViewById<View>(R.id.btnCancel) }
    private val btnConfirm by lazy { findViewById<View>(R.id.btnConfirm) }
    private val llTitle by lazy { findViewById<View>(R.id.llTitle) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val lpv by lazy { findViewById<LinkagePickerView>(R.id.lpv) }

    override fun getLayoutResId(): Int = R.layout.fin_applet_datetime_picker_dialog

    override fun initViews() {

        // Fires for every cancel of the dialog, including the cancel() call from the Cancel
        // button, so onCancel is the single cancel callback.
        setOnCancelListener { onCancel?.invoke() }

        root.setOnOrientationChangedListener(this)

        lpv.setResetSelectedPosition(false)
        lpv.setAutoFitTextSize(true)
        lpv.setTextFormatter(FormattedLevelAdapter())
        lpv.a(levelModelList, SingleLevelLinkageProvider())
        lpv.setVisibleItems(7)
        lpv.setTextSize(18f)
        lpv.setCurved(true)
        lpv.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        lpv.setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        lpv.setShowDivider(true)
        lpv.setDividerColorRes(R.color.fin_color_divider_picker_auto)
        lpv.setDividerHeight(0.5f)
        lpv.setLineSpacing(17f)

        // A null or empty title hides the whole title row rather than showing a blank one.
        if (title.isNullOrEmpty()) {
            llTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            llTitle.visibility = View.VISIBLE
        }

        btnCancel.setOnClickListener {
            cancel()
        }

        btnConfirm.setOnClickListener {
            // The nullable cast lets a missing selection through as null, which then becomes "00";
            // with nothing selected in the second column, onConfirm gets the first name and "00".
            val first = (lpv.linkage1SelectedItem as LinkageItem?)?.name ?: "00"
            val second = (lpv.linkage2SelectedItem as LinkageItem?)?.name ?: "00"
            // Strip the localized hour / minute units before handing the values back
            onConfirm?.invoke(
                first.replace(context.getString(R.string.fin_time_picker_hour), ""),
                second.replace(context.getString(R.string.fin_time_picker_minute), "")
            )
            // dismiss, unlike cancel, doesn't fire the cancel listener, so onCancel isn't called
            // after a confirm.
            dismiss()
        }

        // Applied last, once the picker holds levelModelList; both stored values go through
        // TimeUtils.stripTimeUnits, the same function FormattedLevelAdapter uses for the labels.
        lpv.a(TimeUtils.stripTimeUnits(selectedItem.first), TimeUtils.stripTimeUnits(selectedItem.second), true)
    }
}
