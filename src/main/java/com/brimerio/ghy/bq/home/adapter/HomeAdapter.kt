/*
 * Shows HomeDataEntity rows in a RecyclerView, each with a title, an icon and a click action.
 * setData swaps in a new list and setBalance stores a balance string. Both calls redraw every row,
 * so a new balance reaches the row whose title matches the station-list literal. A click on a row
 * runs that entity's own onClick lambda.
 */
package com.brimerio.ghy.bq.home.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemHomeDataBinding
import com.brimerio.ghy.bq.home.entity.HomeDataEntity
import com.brimerio.ghy.bq.utils.isVisibility

class HomeAdapter : RecyclerView.Adapter<BaseViewHolder<ItemHomeDataBinding>>() {
    var items: MutableList<HomeDataEntity>? = mutableListOf()
    /**
     * Never null: setBalance turns a null argument into an empty string, so the label then shows
     * nothing after the currency sign.
     */
    private var balance:String=""

    /**
     * items must not be null here; it starts as an empty list, so the count is 0 until setData is
     * called.
     */
    override fun getItemCount(): Int  = items!!.size

    @SuppressLint("NotifyDataSetChanged")
    fun setBalance(s: String?) {
        balance=s?:""
        notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    fun setData(mutableList: MutableList<HomeDataEntity>) {
        items=mutableList
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder<ItemHomeDataBinding>, position: Int) {
        val viewHolder=holder.viewHolder
        items?.get(position)?.apply {
            viewHolder.itemTitleTv.text=title
            viewHolder.itemAccountTv.isVisibility {
                // The Boolean this block returns is what isVisibility receives for the account
                // view. The text is written only on the matching row, so other rows keep whatever
                // text their recycled view last held.
                val isOk=TextUtils.equals(title, "油站列表")
                if(isOk){
                    viewHolder.itemAccountTv.text="平价油卡余额 ￥$balance"
                }
                isOk
            }
            // Every bound item needs a non-null imageResources, or this line throws.
            viewHolder.itemInfoIv.setImageResource(imageResources!!)
            viewHolder.root.setOnClickListener{view ->
                handleItemClick(this,view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemHomeDataBinding> {
        val binding = ItemHomeDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    companion object {
        private fun handleItemClick(itemData: HomeDataEntity, view: View) {
            itemData.onClick()
        }
    }

}
