/*
 * Shows settlement records in a RecyclerView through view binding, one item layout per record.
 * setData replaces the list with a copy, addData appends to it, and both redraw every row, while
 * getData hands back that same list. Each bound row shows the amount with a sign prefix and
 * colour, fills the route, plate and copyable transport number, and builds a payment-type label.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.incomeExpend.WithdrawDetailModel
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemWithdrawalDetailsBinding
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.isLessZero
import com.brimerio.ghy.bq.utils.setCopyText
import kotlin.math.absoluteValue

class WithdrawalDetailsAdapter : RecyclerView.Adapter<BaseViewHolder<ItemWithdrawalDetailsBinding>>() {

    internal var data: MutableList<WithdrawDetailModel> = mutableListOf()

    fun setData(dates: List<WithdrawDetailModel>) {
        // Copies the input, so later addData calls never modify the caller's list.
        this.data = dates.toMutableList()
        notifyDataSetChanged()
    }

    fun addData(dates: List<WithdrawDetailModel>){
        this.data.addAll(dates.toMutableList())
        notifyDataSetChanged()
    }

    fun getData(): MutableList<WithdrawDetailModel> {
        return data
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemWithdrawalDetailsBinding> {
        return BaseViewHolder(ItemWithdrawalDetailsBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemWithdrawalDetailsBinding>, position: Int) {
        val viewHolder: ItemWithdrawalDetailsBinding = holder.viewHolder
        data[position].let {
            viewHolder.timeTv.text = it.settlementPayTime
            // A missing amount renders as a positive zero in the default dark colour.
            if (it.settlementAmount == null) {
                viewHolder.orderMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"))
                viewHolder.orderMoneyNumberTv.text = "+￥0"
            } else {
                // The sign is dropped here and re-added as a prefix: for "-12.5" amount is 12.5,
                // and if isLessZero flags it the row shows "-￥" with the formatted 12.5 in red,
                // otherwise "+￥" in the default colour.
                val amount: Double? = it.settlementAmount?.toDouble()?.absoluteValue
                if (it.settlementAmount?.isLessZero() == true){
                    viewHolder.orderMoneyNumberTv.setTextColor(Color.parseColor("#F56C6C"))
                    viewHolder.orderMoneyNumberTv.text = "-￥${amount?.formatToString()}"
                }else{
                    viewHolder.orderMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"))
                    viewHolder.orderMoneyNumberTv.text = "+￥${amount?.formatToString()}"
                }
            }
            viewHolder.formTv.text = it.loadingAddress
            viewHolder.toTv.text = it.dischargeAddress
            viewHolder.carNumberTv.text = it.vehiclePlate
            viewHolder.orderNumberTv.setCopyText(it.transportNumber)
            // With no subject the label is just settleTypeStr; otherwise subject A and type B give
            // "A-B".
            if (it.subject.isNullOrEmpty()) {
                viewHolder.payTypeTv.text = it.settleTypeStr
            } else {
                viewHolder.payTypeTv.text = "${it.subject}-${it.settleTypeStr}"
            }
        }
    }


}
