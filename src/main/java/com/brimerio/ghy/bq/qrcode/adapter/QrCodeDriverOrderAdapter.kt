/*
 * Binds a nullable list of driver orders to rows inflated from one layout and lets one listener
 * react to row taps. Each bind fills the company line, with two colours for one order type, and
 * the route, remark, cargo and optional price from the order. Text is set or a section hidden on
 * every bind, so a recycled row keeps nothing from its last order. Call setOnItemClick to receive
 * taps; without it, taps do nothing.
 */
package com.brimerio.ghy.bq.qrcode.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToNumber
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show

class QrCodeOrderAdapter(var context: Context, private var orders: List<DriverOrderModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so binding never runs.
        return orders?.size ?: 0
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = orders?.get(position)
        // The cast holds because onCreateViewHolder only ever returns OrderViewHolder.
        val vh = holder as OrderViewHolder
        if (order?.orderType == 2) {
            // For a shipperName of "Acme" and an orderTypeValue of "X" this gives "Acme(X)". The
            // first span colours 0 to 4 ("Acme") and the second colours 4 to 7 ("(X)").
            // shipperName must be non-null here because the !! throws NullPointerException.
            val sourceStr: String = "${order.shipperName}(${order.orderTypeValue})"
            val spannedStr = SpannableString(sourceStr)
            spannedStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#e6000000")),
                0,
                order.shipperName!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#409eff")), order.shipperName!!.length,
                sourceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            vh.companyTv.text = spannedStr
        } else {
            vh.companyTv.text = order?.shipperName
        }
        vh.fromTv.text = "${order?.loadingProvince}${order?.loadingCity}${order?.loadingDistrict}"

        // Hiding the layout on an empty remark keeps a recycled row from showing the previous
        // order's remark.
        if (order?.remark.isNullOrEmpty()) {
            vh.remarkLayout.gone()
        } else {
            vh.remarkLayout.show()
            vh.remarkTv.text = order?.remark
        }

        // Only the province decides whether a destination exists. The else branch still writes all
        // three views, so recycled rows get fixed text and an empty address.
        if (!order?.dischargeProvince.isNullOrEmpty()) {
            vh.toTv.text = "${order?.dischargeProvince}${order?.dischargeCity}${order?.dischargeDistrict}"
            vh.toAddressTv.text = order?.dischargeAddress
            vh.mileageNumberTv.text = "${order?.transportKilometers?.formatToString()}公里"
        } else {
            vh.toTv.text = "待司机操作填写"
            vh.toAddressTv.text = ""
            vh.mileageNumberTv.text = "--公里"
        }

        vh.fromAddressTv.text = order?.loadingAddress

        order?.entrustNumber?.let {
            vh.orderTextTv.setCopyText(it)
        }
        // The lambda keeps the position from bind time, and the call is skipped while no listener
        // is set.
        vh.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }

        vh.goodsInfoTv.text = "${order?.cargoName} | ${order?.cargoAmount?.formatToNumber()}${order?.amountUnitValue}"

        // Only a value of 1 shows the price. A missing cost shows as 0.0, formatted by
        // formatToString.
        if (order?.transportCostShow == 1) {
            vh.priceInfoLayout.show()
            if (order.cargoCalculateCostWay == 1) { // 整车
                vh.priceTv.text = "${(order.driverFinalCost ?: 0.0).formatToString()}元"
                vh.unitTv.text = "/整车"
            } else {
                vh.priceTv.text = "${(order.carriageUnitPrice ?: 0.0).formatToString()}元"
                vh.unitTv.text = "/${order.amountUnitValue}"
            }
        } else {
            vh.priceInfoLayout.gone()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_qrcode_orders, parent, false)
        return OrderViewHolder(view)
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        onItemClickListener = onItemClick
    }

    /**
     * Looks each view up once when the holder is made, so every later bind reuses these references
     * instead of searching the row again.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val companyTv: TextView = itemView.findViewById(R.id.company_tv)
        val fromTv: TextView = itemView.findViewById(R.id.from_tv)
        val toTv: TextView = itemView.findViewById(R.id.to_tv)
        val fromAddressTv: TextView = itemView.findViewById(R.id.from_address_tv)
        val toAddressTv: TextView = itemView.findViewById(R.id.to_address_tv)
        val orderTextTv: TextView = itemView.findViewById(R.id.order_text_tv)
        val mileageLayout: LinearLayout = itemView.findViewById(R.id.mileage_layout)
        val mileageNumberTv: TextView = itemView.findViewById(R.id.mileage_number_tv)
        val priceInfoLayout: ConstraintLayout = itemView.findViewById(R.id.price_info_layout)
        val priceTv: TextView = itemView.findViewById(R.id.price_tv)
        val unitTv: TextView = itemView.findViewById(R.id.unit_tv)
        val goodsInfoTv: TextView = itemView.findViewById(R.id.goods_info_tv)
        val remarkTv: TextView = itemView.findViewById(R.id.remark_tv)
        val remarkLayout: ConstraintLayout = itemView.findViewById(R.id.remark_layout)
    }

    interface OnItemClickListener {
        /**
         * The position passed is the one captured when the row was last bound.
         */
        fun onItemClick(position: Int)
    }

}
