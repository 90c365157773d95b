/*
 * Binds a list of agent orders to item_qrcode_orders rows in a RecyclerView and forwards row taps
 * as a position to an OnItemClickListener. onCreateViewHolder builds an OrderViewHolder, which
 * looks up the row views once. onBindViewHolder then fills those views from the order at that
 * position: the shipper name (tinted when orderType is 2), loading and discharge places, the
 * copyable order number, the cargo summary, and an optional price. The list reference passed to
 * the constructor is what is counted and read on every bind.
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
import com.renvenia.commonLibrary.order.AgentOrderListModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show

/**
 * The constructor takes the list reference as is; a null list is allowed and gives an empty
 * adapter.
 */
class QrcodeOrderAdapter(context: Context, orders: List<AgentOrderListModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var orders: List<AgentOrderListModel>? = null
    var context: Context

    private var onItemClickListener: OnItemClickListener? = null

    init {
        this.context = context
        this.orders = orders
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return orders?.size ?: 0
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = orders?.get(position)
        // onCreateViewHolder only creates OrderViewHolder, so this cast holds. After it, Kotlin
        // smart-casts holder itself, which is why later lines use holder and orderHolder
        // interchangeably.
        val orderHolder = holder as OrderViewHolder
        // For a shipperName of "ABC" and an orderTypeValue of "X", the text is "ABC(X)". The first
        // span colors 0..3, the name, and the second colors 3..6, the bracketed type.
        if (order?.orderType == 2) {
            val formattedString = (order?.shipperName + "(" + order?.orderTypeValue + ")")
            val spannableString = SpannableString(formattedString)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#e6000000")),
                0,
                order?.shipperName.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#409eff")),
                order?.shipperName.toString().length,
                formattedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            orderHolder.companyTv.text = spannableString
        } else {
            // Other order types show the plain shipper name with no spans.
            holder.companyTv.text = order?.shipperName
        }
        holder.fromTv.text =
            order?.loadingProvince + order?.loadingCity + order?.loadingDistrict
        // With no discharge province, the destination shows a placeholder, the address is cleared
        // and the mileage shows dashes. Clearing is needed because recycled holders may still
        // carry a previous order's text.
        if (order?.dischargeProvince.isNullOrEmpty()) { //目的地为空
            holder.toTv.text = "待司机操作填写"
            holder.toAddressTv.text = ""
            holder.mileageNumberTv.text = "--公里"
        } else {
            //目的地已填，则正常显示
            holder.toTv.text =
                order?.dischargeProvince + order?.dischargeCity + order?.dischargeDistrict
            holder.toAddressTv.text = order?.dischargeAddress
            // The mileage is formatted through formatToString and suffixed with the kilometre
            // unit.
            holder.mileageNumberTv.text = "${order?.transportKilometers?.formatToString()}公里"
        }
        holder.fromAddressTv.text = order?.loadingAddress
        // Copy text is set to the order number, or cleared when it is null.
        if (order?.orderNumber != null) {
            holder.orderTextTv.setCopyText(order?.orderNumber)
        } else {
            holder.orderTextTv.setCopyText("")
        }
        // A new listener is set on every bind and captures this bind's position, which is then
        // handed to onItemClick.
        holder.itemView.setOnClickListener(View.OnClickListener {
            onItemClick(position, it)
        })
        orderHolder.goodsInfoTv.text =
            "${order?.cargoName} | ${order?.cargoAmount}${order?.amountUnitValue}"
        // The price block is shown only when transportCostShow is exactly 1; null or any other
        // value hides it.
        if (order?.transportCostShow != null && order.transportCostShow == 1) {
            holder.priceInfoLayout.show()
            // A cargoCalculateCostWay of 1 prices the whole vehicle. For example, a
            // driverFinalCost of null is shown through formatToString as 0.0 with the suffix
            // "/整车".
            if (order.cargoCalculateCostWay != null && order.cargoCalculateCostWay == 1) {
                val finalCost = order.driverFinalCost ?: 0.0
                orderHolder.priceTv.text = "${finalCost.formatToString()}元"
                orderHolder.unitTv.text = "/整车"
            } else {
                // In any other case the price is per unit of cargo: carriageUnitPrice, or 0.0 when
                // null, followed by "/" and amountUnitValue.
                val carriageUnitPrice = order.carriageUnitPrice ?: 0.0
                orderHolder.priceTv.text = "${carriageUnitPrice.formatToString()}元"
                orderHolder.unitTv.text = "/${order.amountUnitValue}"
            }
        } else {
            holder.priceInfoLayout.gone()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_qrcode_orders, parent, false
            )
        )
    }

    /**
     * The view argument is unused; with no listener registered, a tap does nothing.
     */
    private fun onItemClick(position: Int, view: View?) {
        if (onItemClickListener != null) {
            onItemClickListener?.onItemClick(position)
        }
    }

    fun setOnItemClick(onItemClick: QrcodeOrderAdapter.OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    /**
     * Holds the row views looked up once per inflated item, so each rebind only sets text and
     * visibility.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val companyTv: TextView = itemView.findViewById(R.id.company_tv) // 公司
        val fromTv: TextView = itemView.findViewById(R.id.from_tv) //from
        val toTv: TextView = itemView.findViewById(R.id.to_tv) //to
        val fromAddressTv: TextView = itemView.findViewById(R.id.from_address_tv) //from
        val toAddressTv: TextView = itemView.findViewById(R.id.to_address_tv) //to
        val orderTextTv: TextView = itemView.findViewById(R.id.order_text_tv) //order
        val mileageLayout: LinearLayout = itemView.findViewById(R.id.mileage_layout) //公里数
        val mileageNumberTv: TextView = itemView.findViewById(R.id.mileage_number_tv) //公里数
        val priceInfoLayout: ConstraintLayout =
            itemView.findViewById(R.id.price_info_layout)//价格布局
        val priceTv: TextView = itemView.findViewById(R.id.price_tv)//价格
        val unitTv: TextView = itemView.findViewById(R.id.unit_tv)
        val goodsInfoTv:TextView = itemView.findViewById(R.id.goods_info_tv)
    }


    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
