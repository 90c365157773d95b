/*
 * Shows a list of vehicles as rows with plate number, category text and a colored status tag, and
 * sends row taps to one listener. setData swaps in the caller's list and addData appends to
 * whatever list is held. Both then redraw every row. The click handler is read at tap time, so it
 * can be set before or after data arrives.
 */
package com.brimerio.ghy.bq.carmanager.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemCaptainCarManagerBinding

class CaptainCarAdapter : RecyclerView.Adapter<BaseViewHolder<ItemCaptainCarManagerBinding>>() {

    /**
     * Starts empty. After setData it is the caller's own list object, so a later addData appends
     * into that same list.
     */
    private var items: MutableList<CarVehicleModel> = ArrayList()

    private var itemClickListener: ((CarVehicleModel) -> Unit)? = null


    override fun getItemCount(): Int = items.size

    /**
     * Null input is ignored and the current rows stay. Otherwise the whole list is replaced and
     * every row rebinds.
     */
    fun setData(list: MutableList<CarVehicleModel>?) {
        if (list == null) return
        items = list
        notifyDataSetChanged()
    }

    fun addData(list: List<CarVehicleModel>?) {
        if (list == null) return
        items.addAll(list)
        notifyDataSetChanged()
    }


    fun setOnItemClickListener(itemClick: (CarVehicleModel) -> Unit) {
        this.itemClickListener = itemClick

    }


    override fun onBindViewHolder(holder: BaseViewHolder<ItemCaptainCarManagerBinding>, @SuppressLint("RecyclerView") position: Int) {
        val binding = holder.viewHolder
        val dictData = items[position]
        binding.carNumTv.text = dictData.plateNumber
        binding.carTypeTv.text = dictData.vehicleBoardCategoryVal

        // Status 1 and status 2 each get their own text, color and tag background. Any other
        // value, such as 0 or 3, falls to the third style.
        when {
            dictData.status == 1L -> {
                binding.authenticationStatusTv.text = "已认证"
                binding.authenticationStatusTv.setTextColor(Color.parseColor("#FF00B578"))
                binding.authenticationStatusTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
            }

            dictData.status == 2L -> {
                binding.authenticationStatusTv.text = "待审核"
                binding.authenticationStatusTv.setTextColor(Color.parseColor("#fff15454"))
                binding.authenticationStatusTv.setBackgroundResource(R.drawable.tag_bg_fff7dc)
            }

            else -> {
                binding.authenticationStatusTv.text = "未认证"
                binding.authenticationStatusTv.setTextColor(Color.parseColor("#FF909399"))
                binding.authenticationStatusTv.setBackgroundResource(R.drawable.tag_bg_f5f7fa)
            }
        }

        // The row's model is captured at bind time. If no listener has been set, a tap does
        // nothing.
        binding.root.setOnClickListener {
            itemClickListener?.invoke(dictData)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ItemCaptainCarManagerBinding> =
        BaseViewHolder<ItemCaptainCarManagerBinding>(
            ItemCaptainCarManagerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )


}
