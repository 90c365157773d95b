/*
 * Shows a switchable list of captains, each with name, phone and an enabled or blacklisted state
 * drawn from blacklistIs. Clicks on a row's switch go to one registered callback with that row's
 * model and position. The callback can then call changeItem to flip the state in place and redraw
 * that row. setData swaps in a copy of the given list, addData appends, and data exposes the live
 * backing list.
 */
package com.brimerio.ghy.bq.carcaptainmanage.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemCarCaptainBinding

class CaptainSwitchAdapter : RecyclerView.Adapter<BaseViewHolder<ItemCarCaptainBinding>>() {

    private var captainList = mutableListOf<BundlingCaptainModel>()

    private var switchListener: ((BundlingCaptainModel, Int) -> Unit)? = null

    /**
     * This returns the adapter's own list, not a copy, so changes made through it skip the notify
     * calls.
     */
    val data: MutableList<BundlingCaptainModel>
        get() = captainList

    fun addData(list: List<BundlingCaptainModel>?) {
        // A null list appends nothing, but the whole list is still redrawn.
        captainList.addAll(list?.toMutableList() ?: mutableListOf())
        notifyDataSetChanged()
    }

    // Toggles the blacklist state of the item between 1 and 2
    fun changeItem(position: Int) {
        // Any value other than 2, including null, becomes 2. Only 2 goes back to 1.
        captainList[position]?.blacklistIs = if (captainList[position]?.blacklistIs == 2) 1 else 2
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return captainList.size
    }

    fun setData(list: List<BundlingCaptainModel>?) {
        // The list is copied, so later changes to the caller's list do not reach the adapter, and
        // null gives an empty list.
        captainList = list?.toMutableList() ?: mutableListOf()
        notifyDataSetChanged()
    }

    fun setSwitchListener(switchListener: (BundlingCaptainModel, position: Int) -> Unit) {
        this.switchListener = switchListener
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemCarCaptainBinding>, position: Int) {
        val binding = holder.viewHolder
        val model = captainList[position]
        binding.carCaptainNameTv.text = model?.carCaptainName
        binding.carCaptainPhoneTv.text = model?.carCaptainPhone
        (model?.blacklistIs != 1).apply {
            if (this) {
                binding.isSwitch.setImageResource(R.mipmap.switch_captain_open)
                binding.carCaptainStatusTv.text = "启用中"
                binding.carCaptainStatusTv.setTextColor(Color.parseColor("#FF751A"))
            } else {
                binding.isSwitch.setImageResource(R.mipmap.switch_capation_close)
                binding.carCaptainStatusTv.text = "已拉黑"
                binding.carCaptainStatusTv.setTextColor(Color.parseColor("#ffAFB7D1"))
            }
        }
        binding.isSwitch.setOnClickListener {
           // The position passed is the one this row was bound with, and the model is the instance
           // bound here.
           switchListener?.invoke(model, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ItemCarCaptainBinding> {
        val binding =
            ItemCarCaptainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }


}
