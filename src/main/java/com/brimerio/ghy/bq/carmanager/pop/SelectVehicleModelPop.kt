/*
 * Shows a bottom popup with a four-column grid of vehicle models, pre-checking the entry whose
 * name matches the passed-in selection. The adapter is built at construction from the list and
 * that index, then attached to the grid in onCreate along with three buttons. Cancel and close
 * only dismiss, while confirm dismisses and hands the adapter's current choice, possibly null, to
 * the callback set through setOnConfirmClick.
 */
package com.brimerio.ghy.bq.carmanager.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.carmanager.adapter.NullableVehicleSelectAdapter
import com.lxj.xpopup.core.BottomPopupView

class SelectVehicleModelPop(private val pagerContext: Context,
                            private var popDataList: MutableList<VehicleBoardModel> = mutableListOf(),
                            private var selectItem: VehicleBoardModel? = null) :
    BottomPopupView(pagerContext) {

    // 按名称找到已选车型的位置，没有已选车型时为 -1
    private val vehicleAdapter = run {
        // indexOfFirst also gives -1 when the selected name is not in the list, so nothing is
        // checked in that case; with duplicate names the first match wins.
        val checkIndex = selectItem?.let { selectItem ->
            popDataList.indexOfFirst { model -> model.name == selectItem.name }
        } ?: -1
        NullableVehicleSelectAdapter(popDataList, checkIndex)
    }

    /**
     * These lookups run on first access in onCreate, after the layout from getImplLayoutId has
     * been inflated.
     */
    private val contentRv by lazy { findViewById<RecyclerView>(R.id.contentRv) }
    private val cancelTv by lazy { findViewById<TextView>(R.id.cancelTv) }
    private val confirmTv by lazy { findViewById<TextView>(R.id.confirmTv) }
    private val closeIv by lazy { findViewById<ImageView>(R.id.closeIv) }

    override fun getImplLayoutId() = R.layout.pop_select_vehicle_model
    override fun onCreate() {
        super.onCreate()
        contentRv.adapter = vehicleAdapter
        contentRv.layoutManager = GridLayoutManager(pagerContext, 4)

        cancelTv.setOnClickListener(::onCancelClick)
        closeIv.setOnClickListener(::onCloseClick)
        confirmTv.setOnClickListener(::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        // This runs after dismiss is requested; if no callback was set, the choice is dropped.
        onConfirmCallback?.invoke(vehicleAdapter.getSelectItemModel())
    }

    /**
     * Stays null until setOnConfirmClick is called.
     */
    private var onConfirmCallback: ((selectItem: VehicleBoardModel?) -> Unit)? = null

    fun setOnConfirmClick(callback: (selectItem: VehicleBoardModel?) -> Unit) {
        this.onConfirmCallback = callback
    }
}
