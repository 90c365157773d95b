/*
 * Renders a list of TransportOrderPagingModel entries, one row each. A row shows the waybill
 * number, the vehicle plate when one is present, and a one-line summary of cargo amount, broker
 * price and driver price, with those three values colored. cargoCalculateCostWay is fixed at
 * construction and applies to every row: 2 shows per-unit prices, and any other value shows
 * totals. Row taps are passed on as positions through the ItemClickListener registered with
 * setOnItemClickListener.
 */
package com.brimerio.ghy.bq.graborders.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.renvenia.commonLibrary.order.TransportOrderPagingModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show

class WaybillInfoAdapter(
    var context: Context,
    private var waybills: List<TransportOrderPagingModel>?,
    val cargoCalculateCostWay: Int
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called, so taps before then do nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: ItemClickListener) {
        itemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return waybills?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val waybillInfoViewHolder = holder as WaybillInfoViewHolder
        val waybill = waybills?.get(position)
        waybillInfoViewHolder.itemView.setOnClickListener { itemClickListener?.clickItemListener(position) }
        waybillInfoViewHolder.waybillNumberTv.setCopyText("运单号：${waybill?.transportNumber}")
        // Only the visibility depends on the plate; the text is set on the next line in both
        // cases.
        if (waybill?.vehiclePlate == null) {
            waybillInfoViewHolder.carNumberTv.gone()
        } else {
            waybillInfoViewHolder.carNumberTv.show()
        }
        waybillInfoViewHolder.carNumberTv.text = waybill?.vehiclePlate.toString()

        // The span offsets below are computed from this string's length, so it must be exactly the
        // text placed after "承运".
        val consignment = "${waybill?.cargoAmount?.formatToString()}${waybill?.amountUnitValue}"
        val wayReputation: String
        val driverReputation: String
        // For 2, both prices end in "元/ " plus the unit value; otherwise they end in "元". The
        // broker and driver figures always come from the same branch.
        if (cargoCalculateCostWay == 2) {
            val totalFreight1 = "${waybill?.commissionPrice?.formatToString()}元/ ${waybill?.amountUnitValue}"
            wayReputation = totalFreight1
            val totalFreight2 = "${waybill?.driverUnitPrice?.formatToString()}元/ ${waybill?.amountUnitValue}"
            driverReputation = totalFreight2
        } else {
            val totalFreight1 = "${waybill?.fullCommission?.formatToString()}元"
            wayReputation = totalFreight1
            val totalFreight2 = "${waybill?.driverFinalCost?.formatToString()}元"
            driverReputation = totalFreight2
        }

        // The fixed text sets the span offsets: "承运" is 2 characters and " | 经纪人" is 6. With a
        // 4-character consignment, the amount covers indexes 2 to 5, and the broker value starts
        // at index 12, which is consignment.length + 8.
        val waybillInfo = "承运$consignment | 经纪人$wayReputation | 司机$driverReputation"
        val spanString1 = SpannableString(waybillInfo)
        spanString1.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF8629")),
            2, consignment.length + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString1.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF8629")),
            consignment.length + 8, consignment.length + 8 + wayReputation.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The driver value ends the string, so its span is measured back from the end instead of
        // by adding up the earlier parts.
        spanString1.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF8629")),
            waybillInfo.length - driverReputation.length, waybillInfo.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        waybillInfoViewHolder.waybillInfoTv.text = spanString1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        @SuppressLint("InflateParams") val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_orders_waybill_info, parent, false)
        return WaybillInfoViewHolder(view)
    }

    inner class WaybillInfoViewHolder(itemView: View) : ViewHolder(itemView) {
        val waybillNumberTv: TextView = itemView.findViewById(R.id.waybill_number_tv)
        val carNumberTv: TextView = itemView.findViewById(R.id.car_number_tv)
        val waybillInfoTv: TextView = itemView.findViewById(R.id.waybill_info_tv)
    }

    /**
     * Callback for row taps; it receives the adapter position of the tapped waybill.
     */
    interface ItemClickListener {
        fun clickItemListener(position: Int)
    }
}
