/*
 * Presents four fixed settlement-status filter chips that the user can toggle independently, and
 * exchanges the selection as a comma-separated string of status codes. Each FilterTab pairs a
 * label with a numeric code and a selected flag. A tap flips the flag in place and rebinds one
 * row, while assigning selectTab rebuilds the whole list and refreshes every row. Reading
 * selectTab after taps therefore reflects the current chip state.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemBillSettlementBinding

class SettlementFilterAdapter(var context: Context) : RecyclerView.Adapter<BaseViewHolder<ItemBillSettlementBinding>>() {

    /**
     * Codes are not in display order: the first chip maps to 4 and the third to 1, so positions
     * and codes must not be mixed up.
     */
    private var tabs = listOf(
        FilterTab("未结算", false, 4),
        FilterTab("结算中", false, 3),
        FilterTab("结算成功", false, 1),
        FilterTab("结算失败", false, 2)
    )

    /**
     * The getter joins selected codes in chip order, not numeric order: selecting the second and
     * fourth chips yields "3,2", and selecting none yields an empty string.
     */
    var selectTab: String
        get() = tabs.filter { it.isSelected }.joinToString(",") { it.index.toString() }
        set(value) {
            // 解析格式（例如：1,3,5 或 ""）
            val selectedIndices = if (value.isBlank()) {
                emptyList()
            } else {
                // Tokens that are not integers are dropped, so " 1, x,3" selects codes 1 and 3;
                // codes that match no chip are ignored.
                value.split(",").mapNotNull { it.trim().toIntOrNull() }
            }

            // 更新选中状态
            tabs = tabs.map { tab ->
                tab.copy(isSelected = tab.index in selectedIndices)
            }

            // 通知适配器刷新
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = tabs.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemBillSettlementBinding>,
        position: Int
    ) {

        val viewHolder=holder.viewHolder
        val itemData: FilterTab = tabs[position]
        viewHolder.itemDataTv.text = itemData.title

        if (itemData.isSelected) {
            viewHolder.itemDataTv.setBackgroundResource(R.mipmap.bill_common_select)
        }else{
            viewHolder.itemDataTv.setBackgroundResource(R.mipmap.oil_common_unselect)
        }
        viewHolder.root.setOnClickListener {
            // Mutates the FilterTab held in tabs, so selectTab sees the change without a copy;
            // notifyItemChanged rebinds this row to swap the background.
            itemData.isSelected = !itemData.isSelected
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemBillSettlementBinding> {
        val binding = ItemBillSettlementBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolder(binding)
    }


}
