/*
 * Shows negative-bill entries as rows holding a formatted amount, a settlement type label and a
 * transport number. Each bind reads the item at its position, fills all three text views and
 * colors the amount by its sign as judged by isGreaterZero.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.withdrawBilling.NegativeBillListModel
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemWithdrawalNegativeBinding
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.isGreaterZero

class WithdrawalNegativeAdapter(var context: Context, private var items: List<NegativeBillListModel>?) : RecyclerView.Adapter<BaseViewHolder<ItemWithdrawalNegativeBinding>>() {

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemWithdrawalNegativeBinding>,
        position: Int
    ) {
        val viewHolder = holder.viewHolder
        val data = items?.get(position)
        // Formatting sits in a try block, so an exception from formatToString leaves the amount
        // text empty instead of failing the bind.
        viewHolder.orderMoneyNumberTv.text =
            try {
                "￥" + data?.amount?.formatToString()
            } catch (e: Exception) {
                ""
            }
        // Amounts for which isGreaterZero reports true get the first color; zero, negative and
        // every other case get the second, so entries that are not positive stand out.
        viewHolder.orderMoneyNumberTv.setTextColor(if (data?.amount.isGreaterZero()) Color.parseColor("#606266") else Color.parseColor("#EB2829"))
        viewHolder.itemPayTypeTv.text =data?.settleTypeStr
        // The time view holds the transport number, not a time.
        viewHolder.itemTimeTv.text =data?.transportNumber

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemWithdrawalNegativeBinding> {
        val binding = ItemWithdrawalNegativeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolder(binding)
    }


}
