/*
 * Shows a bottom sheet where the user picks one energy type from a four-column grid, and hands the
 * pick back through a callback. By default the list comes from CommonUtils.getCarEnergyList(),
 * with each entry copied into a VehicleBoardModel. The adapter is created at construction with the
 * preselected index. onCreate binds that adapter and the buttons once the layout exists. Confirm
 * dismisses the sheet and passes the adapter's current selection, which may be null, to the
 * callback from setOnConfirmClick; cancel and close only dismiss.
 */
package com.brimerio.ghy.bq.carmanager.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.numeric.CommonUtils
import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.carmanager.adapter.NullableVehicleSelectAdapter
import com.lxj.xpopup.core.BottomPopupView

class SelectEnergyTypePop(
    pagerContext: Context,
    private val popDataList: List<VehicleBoardModel> = CommonUtils.getCarEnergyList().map {
        /**
         * Each energy entry's value becomes the model id and its name becomes the model name, so
         * the preselection below compares names, not ids.
         */
        val model = VehicleBoardModel()
        model.id = it.value
        model.name = it.name
        model
    }.toMutableList(),
    private var selectItem: VehicleBoardModel? = null
) : BottomPopupView(pagerContext) {
    private val context = pagerContext
    private val contentRv: RecyclerView by lazy { findViewById(R.id.contentRv) }
    private val cancelTv: TextView by lazy { findViewById(R.id.cancelTv) }
    private val titleTv: TextView by lazy { findViewById(R.id.title) }
    private val confirmTv: TextView by lazy { findViewById(R.id.confirmTv) }
    private val closeIv: ImageView by lazy { findViewById(R.id.closeIv) }

    // Preselects the entry whose name matches the given item, or none (-1)
    private val adapter =
        NullableVehicleSelectAdapter(
            popDataList,
            if (selectItem != null) popDataList.indexOfFirst { it.name == selectItem?.name } else -1
        )
    // Stays null until setOnConfirmClick is called; a confirm before that only dismisses the
    // sheet.
    private var confirmCallback: ((VehicleBoardModel?) -> Unit)? = null
    private fun onCancel(view: View) {
        dismiss()
    }

    private fun onClose(view: View) {
        dismiss()
    }

    private fun onConfirm(view: View) {
        dismiss()
        confirmCallback?.let {
            it(adapter.getSelectItemModel())
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_vehicle_model
    }

    override fun onCreate() {
        super.onCreate()
        titleTv.text = "能源类型"
        contentRv.adapter = adapter
        contentRv.layoutManager = GridLayoutManager(context, 4)
        cancelTv.setOnClickListener {
            onCancel(it)
        }
        closeIv.setOnClickListener {
            onClose(it)
        }
        confirmTv.setOnClickListener {
            onConfirm(it)
        }
    }

    fun setOnConfirmClick(callback: (VehicleBoardModel?) -> Unit) {
        confirmCallback = callback
    }

}
