/*
 * A bottom popup for editing a billing settlement filter: transport number, vehicle plate, start
 * and end times from a date-time wheel, and a status tab picked from a four-column grid. The
 * working filter lives in settleRequest, which each edit replaces with a copied model. Text
 * watchers, picker callbacks and the reset button all write into it. onCreate fills the views from
 * the incoming request and wires the listeners. Query adds the selected tab, hands the model to
 * queryClickListener and dismisses. Keyboard height changes shift the panel so the plate row stays
 * visible.
 */
package com.brimerio.ghy.bq.mine.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.billing.BillSettleListRequestModel
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.carmanager.utils.GridSpacingDecoration
import com.brimerio.ghy.bq.mine.adapter.SettlementFilterAdapter
import com.brimerio.ghy.bq.utils.getNumberToStringAddZero
import com.lxj.xpopup.core.BottomPopupView
import com.github.gzuliyujiang.wheelpicker.DatimePicker

/**
 * settleRequest is public and mutable. When it is null, every ?.copy below leaves it null, so
 * edits are not recorded until reset builds a model.
 */
class BillFilterPop(
    private val pageContext: Context,
    var settleRequest: BillSettleListRequestModel? = null,
) : BottomPopupView(pageContext) {

    //
    // UI
    //
    private val adapter: SettlementFilterAdapter by lazy { SettlementFilterAdapter(pageContext) }
    /**
     * Not read for input; onKeyboardHeightChange measures its on-screen bottom edge.
     */
    private val carNumLl: LinearLayout by lazy { findViewById(R.id.carNumLl) }
    private val startTimeTv: TextView by lazy { findViewById(R.id.startTimeTv) } //开始时间
    private val endTimeTv: TextView by lazy { findViewById(R.id.endTimeTv) }  //结束时间
    private val queryTv: TextView by lazy { findViewById(R.id.queryTv) }  //查询按钮
    private val resetTv: TextView by lazy { findViewById(R.id.resetTv) }  //重置按钮
    internal val carEt: EditText by lazy { findViewById(R.id.carEt) }        //车牌号
    internal val transportNumEt: EditText by lazy { findViewById(R.id.transportNumEt) }//运输单号
    private val closeIv: ImageView by lazy { findViewById(R.id.closeIv) }     //关闭按钮
    private val settlementRv: RecyclerView by lazy { findViewById(R.id.settlementRv) }

    //
    // 事件
    //
    var queryClickListener: ((BillSettleListRequestModel?) -> Unit)? = null

    /**
     * Builds a fresh model from fixed defaults instead of copying, so this also works when
     * settleRequest was null. The setText calls fire the text watchers, which write the same empty
     * strings back into the new model.
     */
    private fun onResetClick(view: View) {
        // 重置为默认查询条件
        settleRequest = BillSettleListRequestModel(1, 10, 0, "", "", "", "", "", "", "", "", "")
        transportNumEt.setText(settleRequest?.transportNumber ?: "")
        carEt.setText(settleRequest?.vehiclePlate ?: "")
        // The default times are empty, so takeIf turns them into null and the placeholder label is
        // shown.
        startTimeTv.text = settleRequest?.createStartTime?.takeIf { it.isNotEmpty() } ?: "开始时间"
        endTimeTv.text = settleRequest?.createEndTime?.takeIf { it.isNotEmpty() } ?: "结束时间"
        adapter.selectTab = ""
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The chosen time is written into both the settlement and create start fields. Clearing focus
     * from the edit texts makes the carEt focus check in onKeyboardHeightChange stop lifting the
     * panel.
     */
    private fun onStartTimeClick(view: View) {
        showDatePicker { time ->
            startTimeTv.text = time
            settleRequest =
                settleRequest?.copy(settlementStartTime = time, createStartTime = time)
            carEt.clearFocus()
            transportNumEt.clearFocus()
        }
    }

    private fun onEndTimeClick(view: View) {
        showDatePicker { time ->
            endTimeTv.text = time
            settleRequest =
                settleRequest?.copy(settlementEndTime = time, createEndTime = time)
            carEt.clearFocus()
            transportNumEt.clearFocus()
        }
    }

    /**
     * Text and time fields are already in settleRequest through the watchers and picker callbacks,
     * so only the tab is read here. The listener may receive null.
     */
    private fun onQueryClick(view: View) {
        settleRequest = settleRequest?.copy(withdrawStatus = adapter.selectTab)
        queryClickListener?.invoke(settleRequest)
        dismiss()
    }

    /**
     * Reads the five wheel values and joins them as year-month-day hour:minute. Each part after
     * the year goes through getNumberToStringAddZero. Seconds are not included.
     */
    private fun onPickerConfirm(picker: DatimePicker, selectTime: (String) -> Unit, view: View) {
        val selectedYear = picker.wheelLayout.selectedYear   // 年
        val selectedMonth = picker.wheelLayout.selectedMonth // 月
        val selectedDay = picker.wheelLayout.selectedDay     // 日
        val selectedHour = picker.wheelLayout.selectedHour   // 时
        val selectedMinute = picker.wheelLayout.selectedMinute // 分
        // 拿到选中的日期
        selectTime("$selectedYear-${getNumberToStringAddZero(selectedMonth)}-${getNumberToStringAddZero(selectedDay)} ${getNumberToStringAddZero(selectedHour)}:${getNumberToStringAddZero(selectedMinute)}")
        // Closed only after selectTime has run, so the label and model are updated first.
        picker.dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_bill_filter
    }

    /**
     * Creates a new picker on every call. pageContext must be an Activity or the cast throws. The
     * year range starts at yearOnFuture(1990 - current year), a negative offset that lands on
     * 1990, and ends five years ahead.
     */
    private fun showDatePicker(selectTime: (String) -> Unit) {
        // 日期选择器实现类
        val picker: DatimePicker =
            object : DatimePicker(pageContext as android.app.Activity) {
                override fun initView() {
                    super.initView()
                    val body = bodyView
                    // Zero height with weight 1 makes the wheel body fill the space left between
                    // header and footer inside the fixed picker height.
                    body?.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0, 1f
                    )
                    val contentLayout = bodyView as? LinearLayout
                    contentLayout?.gravity = Gravity.CENTER
                }

                override fun enableMaskView() = false
                override fun createFooterView(): View {
                    return layoutInflater.inflate(R.layout.dialog_footer_custom, null)
                }

                @SuppressLint("InflateParams")
                override fun createHeaderView(): View {
                    // The header height is 56dp converted to pixels; at density 3 that is 168 px.
                    val headerView: View = layoutInflater.inflate(R.layout.dialog_header_custom, null)
                    val linearLayout = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (56 * this@BillFilterPop.resources.displayMetrics.density).toInt()
                    )
                    headerView.layoutParams = linearLayout
                    return headerView
                }

                // Returning null leaves out the divider line under the header.
                override fun createTopLineView(): View? {
                    return null
                }

                // Both are empty because confirmation is handled by the btn_confirm listener set
                // on the custom footer. If that view is missing, nothing can confirm.
                override fun onCancel() {}
                override fun onOk() {}
            }

        val wheelLayout: DatimeWheelLayout = picker.wheelLayout
        // 640dp in pixels; at density 2.75 this gives 1760 px.
        picker.setHeight((640 * resources.displayMetrics.density).toInt()) //高度
        picker.setBackgroundColor(1, 16, -1)  //背景色
        picker.footerView?.findViewById<TextView?>(R.id.btn_confirm)
            ?.setOnClickListener { onPickerConfirm(picker, selectTime, it) }
        wheelLayout.setDateMode(0)
        wheelLayout.setTimeMode(0)
        wheelLayout.setTextColor(getResources().getColor(R.color.color_4d000000))
        wheelLayout.setSelectedTextColor(getResources().getColor(R.color.color_e6000000))
        // 设置年份区间
        wheelLayout.setRange(
            DatimeEntity.yearOnFuture(1990 - DatimeEntity.now().date.year),
            DatimeEntity.yearOnFuture(5)
        )
        wheelLayout.setDateLabel("年", "月", "日") //日期label
        wheelLayout.setTimeLabel("时", "分", "秒") //时间label
        // 设置默认选中日期
        wheelLayout.setDefaultValue(DatimeEntity.now())
        picker.show()
    }

    /**
     * The views are filled from settleRequest before the text watchers are attached, so the
     * initial setText calls do not copy the model. The grid uses four columns with param_7dp
     * spacing.
     */
    override fun onCreate() {
        super.onCreate()
        //list
        val mLayoutManager =
            GridLayoutManager(pageContext, 4)
        settlementRv.layoutManager = mLayoutManager
        val space = getResources().getDimension(R.dimen.param_7dp).toInt()
        val decoration = GridSpacingDecoration(4, space, false)
        settlementRv.addItemDecoration(decoration)
        settlementRv.adapter = adapter
        adapter.selectTab = settleRequest?.withdrawStatus ?: ""
        transportNumEt.setText(settleRequest?.transportNumber ?: "")
        carEt.setText(settleRequest?.vehiclePlate ?: "")
        startTimeTv.text = settleRequest?.createStartTime?.takeIf { it.isNotEmpty() } ?: "开始时间"
        endTimeTv.text = settleRequest?.createEndTime?.takeIf { it.isNotEmpty() } ?: "结束时间"
        closeIv.setOnClickListener { onCloseClick(it) }
        startTimeTv.setOnClickListener { onStartTimeClick(it) }
        endTimeTv.setOnClickListener { onEndTimeClick(it) }
        // Copies the whole model on every text change, keeping settleRequest in step with the
        // field.
        transportNumEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                settleRequest = settleRequest?.copy(transportNumber = s.toString())
            }
        })
        carEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                settleRequest = settleRequest?.copy(vehiclePlate = s.toString())
            }
        })
        queryTv.setOnClickListener { onQueryClick(it) }
        resetTv.setOnClickListener { onResetClick(it) }
    }

    /**
     * Lifts the panel only while carEt is focused and the keyboard is open. Example: carNumLl top
     * at 1900 px, height 100 px, gives a bottom of 2000. With a 900 px keyboard on a 2400 px
     * screen, the overlap is 2000 + 900 - 2400 = 500, so the panel moves up by 500. A zero or
     * negative overlap resets the shift.
     */
    override fun onKeyboardHeightChange(height: Int) {
        super.onKeyboardHeightChange(height)
        if (height == 0) {
            popupImplView?.translationY = 0f
            return
        }
        // Focus in transportNumEt or nowhere puts the panel back in place.
        if (!carEt.isFocused()) {
            popupImplView?.translationY = 0f
            return
        }
        val location = IntArray(2)
        carNumLl.getLocationOnScreen(location)
        val bottom = location[1] + carNumLl.height
        val owner = bottom + height - resources.displayMetrics.heightPixels
        if (owner > 0) {
            popupImplView?.translationY = -owner.toFloat()
        } else {
            popupImplView?.translationY = 0f
        }
    }
}
