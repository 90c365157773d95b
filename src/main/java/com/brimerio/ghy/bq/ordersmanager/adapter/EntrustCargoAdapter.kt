/*
 * Shows a nullable list of EntrustCargoModel entries in a RecyclerView, one row per entry, with
 * the cargo amount and its unit and the unit price for that unit. onCreateViewHolder inflates the
 * row and GoodsViewHolder keeps its two text views, which onBindViewHolder fills from the entry at
 * that position.
 */
package com.brimerio.ghy.bq.ordersmanager.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.waybill.EntrustCargoModel
import com.brimerio.ghy.bq.R

class EntrustCargoAdapter(var context: Context, var entrustCargoList: MutableList<EntrustCargoModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound.
        return entrustCargoList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = entrustCargoList?.get(position)
        // The cast holds because onCreateViewHolder only returns GoodsViewHolder. A null amount or
        // price shows as 0.0; for example amount 12.5, unit 吨 and price 300.0 give "12.5吨" and
        // "300.0元/吨".
        with(holder as GoodsViewHolder) {
            goodsInfoNumberTv.text="${itemData?.amount?:0.0}${itemData?.amountUnitVal}"
            goodsUnitPriceTv.text="${itemData?.cargoUnitPrice?:0.0}元/${itemData?.amountUnitVal}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_orders_bidding_details_goods_info, parent, false)
        return GoodsViewHolder(view)
    }

    inner class GoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsInfoNumberTv: TextView = itemView.findViewById(R.id.goods_number_text_tv)
        val goodsUnitPriceTv: TextView = itemView.findViewById(R.id.goods_unit_price_text_tv)

    }
}
