/*
 * Shows one row per cargo entry. onCreateViewHolder inflates a BiddingOrderViewHolder, and
 * onBindViewHolder fills its price and quantity texts from the list item at that position. Taps on
 * the row's ok view go out through itemClickListener. That listener is read at click time, so
 * setting it after binding still takes effect.
 */
package com.brimerio.ghy.bq.ordersmanager.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.numeric.trimTrailingZeros
import com.renvenia.commonLibrary.waybill.EntrustCargoModel
import com.brimerio.ghy.bq.R

class BiddingOrderAdapter(
    var context: Context,
    var entrustCargoList: List<EntrustCargoModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callback for a row's ok view; it receives the position the row had when it was bound.
     */
    interface OnItemOkClickListener {
        fun onItemOKClick(pos: Int)
    }

    @JvmField
    var itemClickListener: OnItemOkClickListener? = null

    inner class BiddingOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsAmountTextTv: TextView
        val goodsNumberTextTv: TextView
        val okTv: TextView

        init {
            goodsAmountTextTv = this.itemView.findViewById(R.id.goods_amount_text_tv)
            goodsNumberTextTv = this.itemView.findViewById(R.id.goods_number_text_tv)
            okTv = this.itemView.findViewById(R.id.ok_tv)
        }
    }

    fun setOnItemClick(onItemClick: OnItemOkClickListener) {
        itemClickListener = onItemClick
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no binding happens for it.
        return if (entrustCargoList != null) entrustCargoList!!.size else 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entrustCargoModel: EntrustCargoModel? =
            if (entrustCargoList != null) entrustCargoList!![position] else null
        // The cast holds because onCreateViewHolder only returns BiddingOrderViewHolder.
        val biddingOrderViewHolder = holder as BiddingOrderViewHolder
        // A missing price falls back to 0.00, which prints as "0.0".
        biddingOrderViewHolder.goodsAmountTextTv.setText(
            "单价：" +
                    (entrustCargoModel?.cargoUnitPrice ?: 0.00) +
                    "元/" + entrustCargoModel?.amountUnitVal
        )

        val leftPart = "数量：共" +
                entrustCargoModel?.amount?.trimTrailingZeros() +
                entrustCargoModel?.amountUnitVal + " / 余"

        val surplusAmount = entrustCargoModel?.surplusAmount.toString()

        val rightPart =
            surplusAmount + entrustCargoModel?.amountUnitVal

        val spannableString = SpannableString(leftPart + rightPart)
        val highlightColor = Color.parseColor("#FF8629")
        // The highlight starts right after the left part and covers only the remaining amount's
        // characters, leaving the unit uncolored; e.g. a 12-character left part and a surplus of
        // "5.5" give a span from 12 to 15.
        val startIndex = leftPart.length
        val endIndex = startIndex + surplusAmount.length
        val colorSpan = ForegroundColorSpan(highlightColor)
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at either end.
        spannableString.setSpan(
            colorSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        biddingOrderViewHolder.goodsNumberTextTv.setText(spannableString)

        biddingOrderViewHolder.okTv.setOnClickListener { itemClickListener?.onItemOKClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params resolve against it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bidding_order_list, parent, false)
        return BiddingOrderViewHolder(view)
    }
}
