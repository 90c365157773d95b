/*
 * Renders the detail lines of a withdrawal cost entry, each with an amount, an optional unit-price
 * breakdown and an invocation time. WithdrawalInfoAdapter2 uses it as the nested list adapter
 * inside its rows, creating a new instance on every bind.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.withdrawBilling.TrackCostDetailModel
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemWithdrawalTrackBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class WithdrawalTrackAdapter(var context: Context, private var items: List<TrackCostDetailModel>?) : RecyclerView.Adapter<BaseViewHolder<ItemWithdrawalTrackBinding>>() {

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemWithdrawalTrackBinding>,
        position: Int
    ) {
        val viewHolder = holder.viewHolder
        val data = items?.get(position)
        viewHolder.itemMoneyTv.text ="￥"+ data?.amount
        // The breakdown needs both parts: unitPrice "5" with days 3 shows "=5 * 3", while an empty
        // unitPrice or null days hides the line with gone, which frees its space.
        if(!TextUtils.isEmpty(data?.unitPrice) && data?.days!=null){
            // 复用的视图可能之前被隐藏
            show(viewHolder.itemMoneyTwoTv)
            viewHolder.itemMoneyTwoTv.text ="="+ data?.unitPrice + " * " + data?.days
        }else{
            gone(viewHolder.itemMoneyTwoTv)
        }
        // The invocation time is copied as given, with no formatting.
        viewHolder.itemTimeTv.text =data?.invocationTime
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemWithdrawalTrackBinding> {
        val binding = ItemWithdrawalTrackBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolder(binding)
    }

}
