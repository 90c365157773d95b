/*
 * Shows one order's cargo details as a single list row, reading every value from the
 * DriverOrderModel held in orderDetailModel. onCreateViewHolder inflates the row, and
 * GoodsInfoViewHolder looks up its views once. onBindViewHolder then writes name, type, amount and
 * price into two parallel sets of views and shows only one of the two layouts, chosen by
 * cargoCalculateCostWay. Whether the unit price is visible also depends on the session's user
 * identifier in SessionManager. A change to orderDetailModel appears only when the row is bound
 * again.
 */
package com.brimerio.ghy.bq.graborders.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.numeric.trimTrailingZeros
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToNumber
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * orderDetailModel may be null; the row is still created, and its fields show empty text or a bare
 * "元".
 */
class GoodsInfoAdapter(
    var context: Context,
    var orderDetailModel: DriverOrderModel?,
) : RecyclerView.Adapter<ViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns GoodsInfoViewHolder.
        val goodsInfoViewHolder = holder as GoodsInfoViewHolder
        val orderDetailItem = orderDetailModel
        goodsInfoViewHolder.goodsInfoNameTv.text = orderDetailItem?.cargoName
        goodsInfoViewHolder.goodsInfoTypeTv.text = orderDetailItem?.cargoTypeName
        goodsInfoViewHolder.goodsInfoTypeTvTwo.text = orderDetailItem?.cargoTypeName
        // A null amount or null unit name is replaced by an empty string below. If the amount is
        // missing but the unit name is present, the text is just the unit name; if both are
        // missing, the text is empty rather than "null".
        val cargoAmount = orderDetailItem?.cargoAmount?.formatToNumber()?.trimTrailingZeros()
        goodsInfoViewHolder.goodsInfoNumberTv.text = "${cargoAmount ?: ""}${orderDetailItem?.cargoAmountTypeName ?: ""}"
        goodsInfoViewHolder.goodsInfoNumberTvTwo.text = "${cargoAmount ?: ""}${orderDetailItem?.cargoAmountTypeName ?: ""}"
        goodsInfoViewHolder.goodsAmountTv.text = "${orderDetailItem?.cargoFullPrice?.formatToNumber() ?: ""}元"
        goodsInfoViewHolder.goodsAmountTvTwo.text = "${orderDetailItem?.cargoFullPrice?.formatToNumber() ?: ""}元"

        // Fall back to the net unit price when no cargo unit price is set
        val realUnitPrice =
            if (orderDetailItem?.cargoUnitPrice == null) orderDetailItem?.netUnitPrice else orderDetailItem.cargoUnitPrice
        // When cargoUnitPrice and netUnitPrice are both null, the view shows only "元".
        goodsInfoViewHolder.goodsUnitPriceTvTwo.text = "${realUnitPrice ?: ""}元"

        // Only a value of exactly 1 selects oneLayout; any other value, null included, selects
        // twoLayout. Each branch sets both layouts, so neither keeps an earlier visibility.
        if (orderDetailItem?.cargoCalculateCostWay == 1) {
            goodsInfoViewHolder.oneLayout.show()
            goodsInfoViewHolder.twoLayout.gone()
        } else {
            goodsInfoViewHolder.oneLayout.gone()
            goodsInfoViewHolder.twoLayout.show()
        }

        // Drivers see the unit price only when transportCostShow is 1
        if (orderDetailItem?.transportCostShow == 1 ||
            SessionManager.userIdentifier != UserIdentifier.DRIVER
        ) {
            goodsInfoViewHolder.goodsUnitPriceTitleTvTwo.show()
            goodsInfoViewHolder.goodsUnitPriceTvTwo.show()
        } else {
            // INVISIBLE keeps the title's space in the layout, while the value itself is collapsed
            // with gone.
            goodsInfoViewHolder.goodsUnitPriceTitleTvTwo.visibility = View.INVISIBLE
            goodsInfoViewHolder.goodsUnitPriceTvTwo.gone()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        @SuppressLint("InflateParams") val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_waybill_details_goods_info, parent, false)
        return GoodsInfoViewHolder(view)
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, because the adapter describes a single order.
        return 1
    }

    /**
     * Holds the views of item_waybill_details_goods_info so that binding does not search the view
     * tree each time.
     */
    inner class GoodsInfoViewHolder(itemView: View) : ViewHolder(itemView) {
        val oneLayout: ConstraintLayout = itemView.findViewById(R.id.one_layout)
        val twoLayout: ConstraintLayout = itemView.findViewById(R.id.two_layout)
        val goodsInfoNameTv: TextView = itemView.findViewById(R.id.goods_info_name_tv)
        val goodsInfoTypeTv: TextView = itemView.findViewById(R.id.goods_info_type_text_tv)
        val goodsInfoTypeTvTwo: TextView = itemView.findViewById(R.id.goods_info_type_text_tv_two)
        val goodsInfoNumberTv: TextView = itemView.findViewById(R.id.goods_number_text_tv)
        val goodsInfoNumberTvTwo: TextView = itemView.findViewById(R.id.goods_number_text_tv_two)
        val goodsAmountTv: TextView = itemView.findViewById(R.id.goods_amount_text_tv)
        val goodsAmountTvTwo: TextView = itemView.findViewById(R.id.goods_amount_text_tv_two)
        val goodsUnitPriceTvTwo: TextView = itemView.findViewById(R.id.goods_unit_price_text_tv_two)
        val goodsUnitPriceTitleTvTwo: TextView = itemView.findViewById(R.id.goods_unit_price_title_tv_two)
    }

}
