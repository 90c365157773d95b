/*
 * Shows vehicle categories as a single-choice list with a radio icon per row. An optional item
 * passed in at construction is matched by name against loaded data to mark the starting selection.
 * A row tap moves selectedPosition, redraws all rows and notifies the listener. getSelectItemModel
 * returns the current choice, or null when nothing is chosen.
 */
package com.brimerio.ghy.bq.carmanager.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.car.VehicleCategoryTypeModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemSelectVericleDictBinding

class VehicleCategoryAdapter(private var selectedItem: VehicleCategoryTypeModel? = null) : RecyclerView.Adapter<BaseViewHolder<ItemSelectVericleDictBinding>>() {

    private var items: MutableList<VehicleCategoryTypeModel> = ArrayList()
    private var itemClickListener: ((VehicleCategoryTypeModel) -> Unit)? = null
    private var selectedPosition: Int = -1

    fun getSelectItemModel(): VehicleCategoryTypeModel? {
        return if (selectedPosition == -1) null else items[selectedPosition]
    }

    override fun getItemCount(): Int = items.size

    fun setData(list: MutableList<VehicleCategoryTypeModel>?) {
        if (list == null) return
        items = list

        if (selectedItem != null) {
            // Matching is by name, so the first row whose name equals the initial item's name is
            // chosen. If no row matches, the result is -1.
            selectedPosition = items.indexOfFirst { it.name == selectedItem?.name }

        }

        notifyDataSetChanged()

    }

    fun addData(list: MutableList<VehicleCategoryTypeModel>?) {
        if (list == null) return
        // The incoming page is copied before it is appended.
        items.addAll(list.toMutableList())

        // Searches only while no match has been found yet, so an existing selection is kept.
        // Example: the first 20 rows lack the initial name and the next page has it third, so
        // selectedPosition becomes 22.
        if (selectedItem != null && selectedPosition == -1) {
            selectedPosition = items.indexOfFirst { it.name == selectedItem?.name }
        }

        notifyDataSetChanged()

    }


    fun setOnItemClickListener(itemClick: (VehicleCategoryTypeModel) -> Unit) {
        this.itemClickListener = itemClick
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemSelectVericleDictBinding>, @SuppressLint("RecyclerView") position: Int) {
        val binding = holder.viewHolder
        val dictData = items[position]
        binding.itemTitleTv.text = dictData.name
        // Only the row at selectedPosition shows the selected radio image. Every other row is
        // reset to the unselected image.
        if (position == selectedPosition) {
            binding.itemCurrentSelectIv.setImageResource(R.mipmap.evaluate_radio_property_select)
        } else {
            binding.itemCurrentSelectIv.setImageResource(R.mipmap.evaluate_radio_property_noselect)
        }
        binding.root.setOnClickListener {
            // A tap does not update selectedItem. A later setData therefore moves the
            // selection back to the constructor's item.
            selectedPosition = position
            notifyDataSetChanged()
            itemClickListener?.invoke(dictData)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ItemSelectVericleDictBinding> =
        BaseViewHolder<ItemSelectVericleDictBinding>(
            ItemSelectVericleDictBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )


}
