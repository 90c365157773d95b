/*
 * Shows MineInfoDataEntity rows in a RecyclerView: a title, an icon, and a status view whose
 * visibility follows the item's isAuthentication flag. setData replaces the whole list and redraws
 * every row. Clicking a row runs the itemClickListener stored in that row's own entity.
 */
package com.brimerio.ghy.bq.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemMineInfoBinding
import com.brimerio.ghy.bq.home.entity.MineInfoDataEntity
import com.brimerio.ghy.bq.utils.isVisibility

class MineInfoAdapter : RecyclerView.Adapter<BaseViewHolder<ItemMineInfoBinding>>() {
    var items: MutableList<MineInfoDataEntity>? = mutableListOf()
    private var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * items must not be null here; it starts as an empty list, so the count is 0 until setData.
     */
    override fun getItemCount(): Int = items!!.size

    fun setData(showDates: MutableList<MineInfoDataEntity>) {
        items = showDates
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: (Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemMineInfoBinding>, position: Int) {
        val viewHolder = holder.viewHolder
        items?.get(position)?.apply {
            viewHolder.itemTitleTv.text = title
            // Each bound item must carry a non-null imageResources, or this line throws.
            viewHolder.itemInfoIv.setImageResource(imageResources!!)

            viewHolder.itemStatusTv.isVisibility {
                // isAuthentication is a var, so a change to an entity appears only after its row
                // is bound again, for example after setData.
                items?.get(position)?.isAuthentication ?: false
            }
            viewHolder.root.setOnClickListener { view ->
                handleItemClick(this, view)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemMineInfoBinding> {
        val binding = ItemMineInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }


    companion object {
        private fun handleItemClick(itemData: MineInfoDataEntity, view: View) {
            itemData.itemClickListener()
        }
    }


}
