/*
 * Binds a nullable list of DriverOrderModel entries into rows of the item_grab_orders layout, one
 * row per order, and shows no rows when the list is null. onCreateViewHolder inflates a row and
 * OrderViewHolder looks up its views once. onBindViewHolder then fills every view from the order
 * at that position and shows or hides sections based on flags on the order. Taps on a whole row
 * and on its grab button pass the row position to the single listener set through setOnItemClick,
 * so taps have no effect until that call is made.
 */
package com.brimerio.ghy.bq.graborders.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.brimerio.ghy.bq.utils.setNoDoubleClickListener
import com.brimerio.ghy.bq.utils.show

class GrabOrdersAdapter2(
    var context: Context,
    private var orders: List<DriverOrderModel>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * onItemClick comes from the row view and onItemGrabOrdersClick comes from the row's grab
     * button, and both get the position captured at bind time.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemGrabOrdersClick(position: Int)
    }

    /**
     * Stays null until setOnItemClick is called, and the safe calls drop taps that happen before
     * then.
     */
    private var itemClickListener: OnItemClickListener? = null
    override fun getItemCount(): Int {
        return orders?.size ?: 0
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = orders?.get(position)
        // The cast holds because onCreateViewHolder only creates OrderViewHolder.
        val vh = holder as OrderViewHolder
            // For orderType 2 the company text is the shipper name followed by the type in
            // parentheses, colored by two spans split at the end of the name: for example, name
            // "AB" and type "X" give "AB(X)", with indices 0–2 in the first color and 2–5,
            // parentheses included, in the second.
            if (order?.orderType == 2) {
                val shipperName = order.shipperName + "(" + order.orderTypeValue + ")"
                val spannableString = SpannableString(shipperName)
                val shipperNameColorSpan =
                    ForegroundColorSpan(Color.parseColor("#e6000000"))
                spannableString.setSpan(
                    shipperNameColorSpan,
                    0,
                    order.shipperName?.length!!,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val orderTypeColorSpan =
                    ForegroundColorSpan(Color.parseColor("#409eff"))
                spannableString.setSpan(
                    orderTypeColorSpan,
                    order.shipperName?.length!!,
                    shipperName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vh.companyTv.text = spannableString

            } else {
                vh.companyTv.text = order?.shipperName
            }

            // Each flag sets visibility in both directions because a recycled row keeps whatever
            // state its previous order left.
            if (order?.insured == true) {
                vh.tagOneIv.show()

            } else {
                vh.tagOneIv.gone()
            }
            // Province, city and district are joined with no separator.
            vh.fromTv.text =
                order?.loadingProvince + order?.loadingCity + order?.loadingDistrict
            // An empty or missing discharge province means there is no destination yet, so the
            // fixed prompt replaces it, the address is cleared and mileage shows dashes. Otherwise
            // a missing mileage is formatted as 0.0.
            if (order?.dischargeProvince.isNullOrEmpty()) {
                vh.toTv.text = "待司机操作填写"
                vh.toAddressTv.text = ""
                vh.mileageNumberTv.text = "--"

            } else {
                vh.toTv.text =
                    order?.dischargeProvince + order?.dischargeCity + order?.dischargeDistrict
                vh.toAddressTv.text = order?.dischargeAddress
                vh.mileageNumberTv.text = (order?.transportKilometers ?: 0.0).formatToString()

            }

            vh.fromAddressTv.text = order?.loadingAddress
            // Cargo name and type are joined by " | ", and an advance-payment segment is added
            // only when transportCostShow is 1.
            var str = order?.cargoName + " | " + order?.cargoTypeValue
            if (order?.transportCostShow == 1) {
                str += " | 预付${order?.transportAdvanceCost.toString()}元"
            }
            vh.goodsInfoTv.text = str
            // The length of canInit, which ends at "/", marks where the remaining-amount part
            // starts, so only that part gets the colored span. For example, with a 6-character
            // canInit and 11-character full text, indices 6–11 are colored.
            val canInit =
                "共${order?.cargoAmount?.formatToNumber()}${order?.amountUnitValue}/"

            val carInfoText =
                canInit +
                        "余${order?.surplusAmount?.formatToNumber()}${order?.amountUnitValue}"

            val spannableString = SpannableString(carInfoText)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#EB2829")),
                canInit.length, carInfoText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            vh.carInfoTv.text = spannableString

            // When there is no entrust number the text is cleared, so a recycled row never shows a
            // number from an earlier order.
            if (order?.entrustNumber != null) {
                vh.orderTextTv.setCopyText(order.entrustNumber)
            } else {
                vh.orderTextTv.text = ""
            }
            // Customer and project rows are shown together only when carrierProjectCustomerView is
            // 1.
            if (order?.carrierProjectCustomerView == 1) {
                vh.customLayout.show()
                vh.projectLayout.show()
                vh.customTextTv.text = order.shipperCustomerName
                vh.projectTextTv.text = order.shipperProjectName
            } else {
                vh.customLayout.gone()
                vh.projectLayout.gone()
            }
            vh.mileageLayout.show()

            // The amount section follows the same transportCostShow flag as the advance-payment
            // segment.
            if (order?.transportCostShow == 1) {
                vh.waybillAmountLayout.show()

            } else {
                vh.waybillAmountLayout.gone()
            }
            // cargoCalculateCostWay 2 shows a per-unit price: cargoUnitPrice when it is set and
            // non-zero, otherwise netUnitPrice, with the amount unit added to the currency label.
            // Any other value shows driverFinalCost as a total.
            if (order?.cargoCalculateCostWay == 2) {
                vh.amountTypeTv.text = "单位金额"
                if (order?.cargoUnitPrice != 0.00 && order?.cargoUnitPrice != null) {
                    vh.orderAmountTv.text = order?.cargoUnitPrice?.formatToString()
                } else {
                    vh.orderAmountTv.text = order?.netUnitPrice?.formatToString()
                }
                vh.yuanTv.text = "元/" + order?.amountUnitValue
            } else {
                vh.amountTypeTv.text = "总金额"
                vh.orderAmountTv.text = order?.driverFinalCost?.formatToString()
                vh.yuanTv.text = "元"
            }
            if (order?.remark.isNullOrEmpty()) {
                vh.remarkLayout.gone()
            } else {
                vh.remarkLayout.show()
                vh.remarkTv.text = order?.remark
            }

            // Both listeners are replaced on every bind, so each one reports the position from the
            // latest binding.
            vh.itemView.setOnClickListener {
                itemClickListener?.onItemClick(position)
            }
            vh.grabOrdersTv.setNoDoubleClickListener {
                itemClickListener?.onItemGrabOrdersClick(position)

            }


    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_grab_orders, parent, false)
        )
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.itemClickListener = onItemClick
    }

    /**
     * Every row view is looked up once when the holder is created, so each of these IDs must exist
     * in item_grab_orders.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val companyTv: TextView = itemView.findViewById(R.id.company_tv)
        val fromTv: TextView = itemView.findViewById(R.id.from_tv)
        val toTv: TextView = itemView.findViewById(R.id.to_tv)
        val fromAddressTv: TextView = itemView.findViewById(R.id.from_address_tv)
        val toAddressTv: TextView = itemView.findViewById(R.id.to_address_tv)
        val tagOneIv: TextView = itemView.findViewById(R.id.tag_one_tv)
        val goodsInfoTv: TextView = itemView.findViewById(R.id.goods_info_tv)
        val carInfoTv: TextView = itemView.findViewById(R.id.car_info_tv)
        val payeeIv: ImageView = itemView.findViewById(R.id.payee_Iv)
        val payeeTv: TextView = itemView.findViewById(R.id.payee_tv)
        val orderTextTv: TextView = itemView.findViewById(R.id.order_text_tv)
        val mileageNumberTv: TextView = itemView.findViewById(R.id.mileage_number_tv)
        val orderAmountTv: TextView = itemView.findViewById(R.id.waybill_amount_tv)
        val wayInfoLayout: ConstraintLayout = itemView.findViewById(R.id.way_info_layout)
        val mileageLayout: LinearLayout = itemView.findViewById(R.id.mileage_layout)
        val waybillAmountLayout: ConstraintLayout = itemView.findViewById(R.id.waybill_amount_layout)
        val grabOrdersTv: TextView = itemView.findViewById(R.id.grab_orders_tv)
        val remarkLayout: ConstraintLayout = itemView.findViewById(R.id.remark_layout)
        val remarkTv: TextView = itemView.findViewById(R.id.remark_text_tv)
        val yuanTv: TextView = itemView.findViewById(R.id.yuan_tv)
        val amountTypeTv: TextView = itemView.findViewById(R.id.amount_type_tv)
        val projectLayout: ConstraintLayout = itemView.findViewById(R.id.project_layout)
        val projectTextTv: TextView = itemView.findViewById(R.id.project_text_tv)
        val customLayout: ConstraintLayout = itemView.findViewById(R.id.custom_layout)
        val customTextTv: TextView = itemView.findViewById(R.id.custom_text_tv)
    }



}
