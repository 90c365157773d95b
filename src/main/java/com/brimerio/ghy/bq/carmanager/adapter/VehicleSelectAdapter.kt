/*
 * Renders vehicle options as selectable text tags in a RecyclerView and holds one selected index,
 * which starts at the constructor value. setData replaces the list and can select again the entry
 * whose name matches. A tap stores the tapped position, redraws all rows and hands the tapped
 * model to the registered listener. getSelectItemModel indexes the list directly and has no empty
 * case.
 */
package com.brimerio.ghy.bq.carmanager.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemSelectVehicleBinding

class VehicleSelectAdapter(
    popDataList: List<VehicleBoardModel> = mutableListOf(),
    private var selectedPosition: Int = -1,
) : RecyclerView.Adapter<BaseViewHolder<ItemSelectVehicleBinding>>() {

    private var items: List<VehicleBoardModel> = popDataList

    private var itemClickListener: ((VehicleBoardModel) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * Precondition: selectedPosition must be a valid index. With the default -1, or after setData
     * finds no name match, items[-1] throws IndexOutOfBoundsException.
     */
    fun getSelectItemModel(): VehicleBoardModel = items[selectedPosition]

    fun setData(list: List<VehicleBoardModel>?, selectItem: VehicleBoardModel? = null) {
        // Passing null leaves everything untouched, including the display.
        list?.let {
            items = it
            selectItem?.let {
                // Compares names only, so the first entry that shares the name is selected. With
                // no match, the result is -1.
                selectedPosition = items.indexOfFirst { item -> item.name == selectItem.name }
            }
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(itemClick: (VehicleBoardModel) -> Unit) {
        itemClickListener = itemClick
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemSelectVehicleBinding> {
        val binding = ItemSelectVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemSelectVehicleBinding>,
        position: Int
    ) {
        // 绘制
        val root = holder.viewHolder.root
        val vehicleModel = items[position]
        holder.viewHolder.contentTv.text = vehicleModel.name
        // 标记背景
        if (selectedPosition == position) {
            holder.viewHolder.contentTv.setBackgroundResource(R.drawable.tag_bg_fff1e8_stroke_1)
            holder.viewHolder.contentTv.setTextColor(Color.parseColor("#FF751A"))
        } else {
            holder.viewHolder.contentTv.setBackgroundResource(R.drawable.tag_bg_f1f2f4)
            holder.viewHolder.contentTv.setTextColor(Color.parseColor("#2C3E5D"))
        }
        // The callback runs after the position is stored, so calling getSelectItemModel inside it
        // already returns the tapped model.
        root.setOnClickListener {
            this@VehicleSelectAdapter.selectedPosition = position
            notifyDataSetChanged()
            itemClickListener?.invoke(vehicleModel)
        }
    }
}
