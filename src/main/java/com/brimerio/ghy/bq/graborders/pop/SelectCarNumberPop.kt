/*
 * Lets the user pick one vehicle model from a list shown in a popup attached to a given view. The
 * companion function creates the popup and registers the caller's listener before showing it
 * beneath the anchor. Once the popup is created, onCreate builds a PaymentCarListAdapter over the
 * same list, marks selectIndex and attaches a vertical LinearLayoutManager. Picking a row reports
 * the vehicle at that position to the listener and then dismisses the popup.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.commonLibrary.car.CarVehicleModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.graborders.adapter.PaymentCarListAdapter
import com.brimerio.ghy.bq.utils.defaultShow
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition

/**
 *
 * 选择车辆
 *
 */

@SuppressLint("ViewConstructor")
class SelectCarNumberPop(
    personalCarDataList: List<CarVehicleModel>,
    selectIndex: Int,
    context: Context
) : AttachPopupView(context) {
    private val cars: List<CarVehicleModel> = personalCarDataList
    private val selectIndex: Int = selectIndex
    /**
     * Resolved lazily on first use in onCreate, after super.onCreate(), instead of during
     * construction.
     */
    private val recyclerViewLazy: Lazy<RecyclerView> =
        lazy { findViewById<RecyclerView>(R.id.rv_select_car) }
    private val recyclerView: RecyclerView get() = recyclerViewLazy.value

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_payment_select_car
    }

    override fun onCreate() {
        super.onCreate()
        // The adapter gets the same list instance, which keeps its positions aligned with cars.
        val adapter = PaymentCarListAdapter(context, cars).apply {
            setSelectIndex(selectIndex)
            setOnItemClickListener(object : PaymentCarListAdapter.PaymentCarItemClickListener {

                override fun clickSelectItemListener(position: Int) {
                    // The listener is called before dismiss(), so the caller receives the chosen
                    // model while the popup is still open. A missing listener just closes the
                    // popup.
                    listener?.onItemClick(cars[position], position)
                    dismiss()
                }

            })
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }


    interface OnItemClickListener {
        fun onItemClick(model: CarVehicleModel, position: Int)
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.listener = onItemClick
    }


    /**
     * Null until setOnItemClick runs. showSelectCarNumberPop sets it right after construction.
     */
    private var listener: OnItemClickListener? = null


    companion object {
        fun showSelectCarNumberPop(
            personalCarDataList: List<CarVehicleModel>,
            selectIndex: Int,
            atView: View,
            context: Context,
            onItemClick: OnItemClickListener
        ) {
            val selectCarNumberPop = SelectCarNumberPop(personalCarDataList, selectIndex, context)
            selectCarNumberPop.setOnItemClick(onItemClick)
            Log.e("  ", "showSelectCarNumberPop: " + selectCarNumberPop.height)
            // The width follows atView.width at call time. For example, a 320-pixel anchor yields
            // a 320-pixel popup, while an anchor that is not yet measured yields 0.
            selectCarNumberPop.defaultShow(
                context,
                atView = atView,
                autoOpenSoftInput = false,
                hasShadowBg = false,
                popupPosition = PopupPosition.Bottom,
                popupWidth = atView.width
            )
        }
    }

}
