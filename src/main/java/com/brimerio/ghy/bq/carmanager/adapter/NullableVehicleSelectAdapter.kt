/*
 * Shows vehicle options as text tags in a RecyclerView and tracks one selected position, where -1
 * means nothing is selected. setData swaps the list and can pick the selection again by name.
 * Tapping a row moves the selection, redraws every row and then reports the tapped model to the
 * listener. getSelectItemModel reads the current selection and returns null when none is set.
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

class NullableVehicleSelectAdapter(
    popDataList: List<VehicleBoardModel> = mutableListOf(),
    private var selectedPosition: Int = -1,
) : RecyclerView.Adapter<BaseViewHolder<ItemSelectVehicleBinding>>() {

    private var items: List<VehicleBoardModel> = popDataList

    private var itemClickListener: ((VehicleBoardModel) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * Returns null only for -1. Any other value is used directly as an index into items, so it
     * must lie within the current list.
     */
    fun getSelectItemModel(): VehicleBoardModel? = if (selectedPosition == -1) null else items[selectedPosition]

    fun setData(list: List<VehicleBoardModel>?, selectItem: VehicleBoardModel? = null) {
        // A null list is ignored entirely, so items, selection and display stay as they were.
        list?.let {
            items = it
            selectItem?.let {
                // Matching is by name only, and the first match wins. If no item has that name,
                // indexOfFirst gives -1 and the selection is cleared. Without selectItem, the old
                // position is kept unchanged against the new list.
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
        // The listener captures position and model as they were at this bind. Redrawing the whole
        // list is what removes the highlight from the row selected before.
        root.setOnClickListener {
            this@NullableVehicleSelectAdapter.selectedPosition = position
            notifyDataSetChanged()
            itemClickListener?.invoke(vehicleModel)
        }
    }
}
