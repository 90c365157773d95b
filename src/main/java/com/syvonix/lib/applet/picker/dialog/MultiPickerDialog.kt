/*
 * Shows a dialog with one wheel per column of levelModelList, laid side by side, each starting at
 * the matching entry of selectedPosition. Scrolling a wheel reports its column and position
 * through onSelectedChange. The caller can answer by calling updateColumn to refill a column, but
 * only after initViews has built the wheels. Confirm collects the positions of the visible wheels
 * into a JSONArray in column order and then dismisses. The cancel button, like any other cancel of
 * the dialog, ends in onCancel.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.externallib.wheel.adapter.WheelAdapter
import com.syvonix.lib.applet.externallib.wheel.listener.OnItemSelectedListener
import com.syvonix.lib.applet.picker.adapter.PlainLevelAdapter
import com.syvonix.lib.applet.picker.model.LinkageItem
import android.widget.TextView
import com.syvonix.lib.applet.widget.OrientationListenLayout
import org.json.JSONArray

internal class MultiPickerDialog(
    context: Context,
    private val levelModelList: List<List<LinkageItem>>,
    private var selectedPosition: List<Int>,
    private val title: String?,
    private val onSelectedChange: ((columnIndex: Int, position: Int) -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((JSONArray) -> Unit)?
) : BaseDialog(context) {
    private val root by lazy { findViewById<OrientationListenLayout>(R.id.root) }
    private val btnCancel by lazy { findViewById<View>(R.id.btnCancel) }
    private val btnConfirm by lazy { findViewById<View>(R.id.btnConfirm) }
    private val llTitle by lazy { findViewById<View>(R.id.llTitle) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val llWv by lazy { findViewById<LinearLayout>(R.id.llWv) }
    /**
     * Filled by initViews in the same order as levelModelList, so a column index here is also an
     * index into that list and into selectedPosition.
     */
    private val wheelViews = ArrayList<WheelView>()
    override fun getLayoutResId(): Int {
        return R.layout.fin_applet_multiple_picker_dialog
    }

    override fun initViews() {
        setOnCancelListener {
            onCancel?.invoke()
        }
        root.setOnOrientationChangedListener(this)

        levelModelList.forEachIndexed { i, level ->
            wheelViews.add(with(WheelView(context)) {
                setAutoFitTextSize(true)
                // Width 0 with weight 1 gives every column an equal share of the row; for example,
                // three columns each take a third.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                }
                llWv.addView(this)
                setTextFormatter(PlainLevelAdapter())
                setTextSize(18F)
                setCurved(true)
                setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
                setNormalTextColor(context.resources.getColor(R.color.fin_color_unselected_text_picker_auto))
                setVisibleItems(7)
                setShowDivider(true)
                setDividerColorRes(R.color.fin_color_divider_picker_auto)
                setDividerHeight(0.5f)
                setLineSpacing(17f)
                setData(level)
                // selectedPosition needs an entry for every level, because a shorter list throws
                // IndexOutOfBoundsException here.
                setCurrentItem(selectedPosition[i], false)
                setOnItemSelectedListener(object : OnItemSelectedListener {
                    override fun onItemSelected(wheelView: WheelView, adapter: WheelAdapter<*>, position: Int) {
                        // i is captured separately for each column, so each wheel reports its own
                        // column index.
                        onSelectedChange?.invoke(i, position)
                    }
                })
                this
            })
        }

        if (title.isNullOrEmpty()) {
            llTitle.visibility = View.GONE
        } else {
            llTitle.visibility = View.VISIBLE
            tvTitle.text = title
        }

        btnCancel.setOnClickListener {
            // cancel() fires the cancel listener set above, so onCancel runs; confirm uses
            // dismiss() instead, which does not fire it.
            cancel()
        }
        btnConfirm.setOnClickListener {
            val array = JSONArray()
            wheelViews.forEach {
                // Hidden wheels are left out, so the array can be shorter than levelModelList.
                if (it.visibility == View.VISIBLE) {
                    array.put(it.getSelectedPosition())
                }
            }
            onConfirm?.invoke(array)
            dismiss()
        }
    }

    fun updateColumn(column: Int, index: Int, data: List<LinkageItem>) {
        // column must be an existing wheel index; before initViews the list is empty and this
        // throws.
        wheelViews[column].let {
            // Detach the listener so that replacing the data does not report a selection change
            val itemSelectedListener = it.getOnItemSelectedListener()
            it.setOnItemSelectedListener(null)
            it.setData(data)
            it.setCurrentItem(index, false)
            it.setOnItemSelectedListener(itemSelectedListener)
        }
    }
}
