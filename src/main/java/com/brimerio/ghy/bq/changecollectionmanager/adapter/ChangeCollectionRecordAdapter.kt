/*
 * Shows collection-change records in a RecyclerView, one row per record, and passes row taps to a
 * callback the caller supplies. The adapter keeps its own list: setData replaces it and addData
 * appends to it, and both then refresh the whole list. onBindViewHolder copies each record's
 * fields into the row binding and styles the status text by the record's transportStatus. It also
 * attaches a click handler that hands the bound record to the listener registered through
 * setOnItemClickListener.
 */
package com.brimerio.ghy.bq.changecollectionmanager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.changeCollection.ChangeCollectionModelRecordModel
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemChangeCollectionRecoedListBinding
import ui.style.transportStatusValStyle

class ChangeCollectionRecordAdapter : RecyclerView.Adapter<BaseViewHolder<ItemChangeCollectionRecoedListBinding>>() {

    /**
     * Backing list. setData swaps in a fresh mutable copy, so later addData calls append to that
     * copy and never to the caller's list.
     */
    private var items: MutableList<ChangeCollectionModelRecordModel> = mutableListOf()

    private var itemClickListener: ((ChangeCollectionModelRecordModel) -> Unit)? = null

    /**
     * The view argument is not used, and a tap does nothing while no listener is registered.
     */
    private fun onItemClick(changeCollectionModel: ChangeCollectionModelRecordModel, view: View) {
        itemClickListener?.invoke(changeCollectionModel)
    }

    fun setData(changeCollectionModels: List<ChangeCollectionModelRecordModel>) {
        items = changeCollectionModels.toMutableList()
        // No diff is computed, so every visible row is rebound after a replace.
        notifyDataSetChanged()
    }

    fun addData(changeCollectionModels: List<ChangeCollectionModelRecordModel>) {
        // Appending also triggers a full refresh rather than a ranged insert notification, so all
        // rows rebind.
        items.addAll(changeCollectionModels.toMutableList())
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClick: (ChangeCollectionModelRecordModel) -> Unit) {
        this.itemClickListener = itemClick
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ItemChangeCollectionRecoedListBinding> {
        val holder = BaseViewHolder<ItemChangeCollectionRecoedListBinding>(
            ItemChangeCollectionRecoedListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        return holder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemChangeCollectionRecoedListBinding>, position: Int
    ) {
        val changeCollectionModel = items[position]
        holder.viewHolder.orderTitleTv.text = changeCollectionModel.shipperName
        holder.viewHolder.orderNumTv.text = changeCollectionModel.transportNumber
        holder.viewHolder.formTv.text = changeCollectionModel.loadingCity
        // A null or empty discharge city shows the placeholder text instead of leaving the
        // destination blank.
        if (changeCollectionModel.dischargeCity.isNullOrEmpty()) {
            holder.viewHolder.toTv.text = "暂无"
        } else {
            holder.viewHolder.toTv.text = changeCollectionModel.dischargeCity
        }
        holder.viewHolder.orderTimeTv.text = changeCollectionModel.issuingTime

        holder.viewHolder.oldAccountDesTv.text = changeCollectionModel.originalAccount
        holder.viewHolder.newAccountDesTv.text = changeCollectionModel.newAccount
        holder.viewHolder.orderStatus.text = changeCollectionModel.transportStatusVal
        // The text comes from transportStatusVal, but the styling is chosen by the separate
        // transportStatus value through the transportStatusValStyle extension.
        holder.viewHolder.orderStatus.transportStatusValStyle(changeCollectionModel.transportStatus)
        // The click handler is replaced on every bind, so a recycled row always reports the record
        // it currently shows.
        holder.viewHolder.root.setOnClickListener { onItemClick(changeCollectionModel, it) }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
