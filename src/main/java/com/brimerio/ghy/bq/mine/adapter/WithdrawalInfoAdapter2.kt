/*
 * Lists withdrawal cost entries, each with an amount, a label and a nested list of detail lines
 * rendered by WithdrawalTrackAdapter. The transactionType passed at construction decides how every
 * row is filled. Type 10 uses the entry's total amount, its type label and its own detail list.
 * Type 17 shows the applied amount under a fixed label, with a single detail line built from the
 * discount amount.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.withdrawBilling.TrackCostDetailModel
import com.renvenia.commonLibrary.withdrawBilling.TrackCostModel
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemWithdrawalInfoTrajectoryBinding

class WithdrawalInfoAdapter2(var context: Context, private var items: List<TrackCostModel>?,private var transactionType: Int?) : RecyclerView.Adapter<BaseViewHolder<ItemWithdrawalInfoTrajectoryBinding>>() {

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemWithdrawalInfoTrajectoryBinding>,
        position: Int
    ) {
        val viewHolder = holder.viewHolder
        val data = items?.get(position)
        when (transactionType) {
            10->{
                viewHolder.itemMoneyTv.text ="￥"+ data?.totalAmount
                viewHolder.itemPayTypeTv.text =data?.useTypeStr
                // A new nested adapter is created on every bind, so the inner list always matches
                // the entry now bound to this recycled holder.
                viewHolder.dataRv.adapter=WithdrawalTrackAdapter(context,data?.details)
            }
            17 -> {
                viewHolder.itemMoneyTv.text = "￥"+data?.applyAmount
                viewHolder.itemPayTypeTv.text ="申请预付金额"
                // The detail list is built here rather than read from the entry, so type 17 always
                // shows exactly one inner row.
                viewHolder.dataRv.adapter=WithdrawalTrackAdapter(context,
                    mutableListOf(
                        TrackCostDetailModel("预付折扣金额", amount = data?.discountAmount)
                    ))

            }
            else -> {

            }
        }
        // Assigned after the adapter on each bind, giving the inner list a vertical linear layout.
        viewHolder.dataRv.layoutManager=LinearLayoutManager(context)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemWithdrawalInfoTrajectoryBinding> {
        val binding = ItemWithdrawalInfoTrajectoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolder(binding)
    }


}
