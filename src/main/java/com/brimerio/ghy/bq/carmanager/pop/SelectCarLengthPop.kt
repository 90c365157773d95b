/*
 * A bottom popup that lists vehicle options in a four-column grid and returns the chosen one. The
 * adapter is built at construction, with the starting selection found by name. Cancel and close
 * only dismiss the popup. Confirm dismisses it and then hands the adapter's current selection,
 * which may be null, to the callback set through setOnConfirmClick.
 */
package com.brimerio.ghy.bq.carmanager.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.carmanager.adapter.NullableVehicleSelectAdapter
import com.lxj.xpopup.core.BottomPopupView

class SelectCarLengthPop(
    private val pagerContext: Context,
    private var popDataList: List<VehicleBoardModel> = mutableListOf(),
    private var selectItem: VehicleBoardModel? = null
) : BottomPopupView(pagerContext) {

    private val contentRv by lazy { findViewById<RecyclerView>(R.id.contentRv) }
    private val cancelTv by lazy { findViewById<TextView>(R.id.cancelTv) }
    private val confirmTv by lazy { findViewById<TextView>(R.id.confirmTv) }
    private val closeIv by lazy { findViewById<ImageView>(R.id.closeIv) }
    private val vehicleAdapter = NullableVehicleSelectAdapter(
        popDataList,
        if (selectItem == null) -1 else popDataList.indexOfFirst {
            it.name == selectItem!!.name
        }
    )
    private var confirmCallback: ((VehicleBoardModel?) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_car_length
    }

    override fun onCreate() {
        super.onCreate()
        contentRv.adapter = vehicleAdapter
        contentRv.layoutManager = GridLayoutManager(pagerContext, 4)
        cancelTv.setOnClickListener {
            dismiss()
        }
        closeIv.setOnClickListener {
            dismiss()
        }
        confirmTv.setOnClickListener {
            // The popup is dismissed before the callback runs, and the selection is read from the
            // adapter at click time.
            dismiss()
            confirmCallback?.invoke(vehicleAdapter.getSelectItemModel())
        }
    }

    fun setOnConfirmClick(callback: (VehicleBoardModel?) -> Unit) {
        confirmCallback = callback
    }

}
