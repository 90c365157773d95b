/*
 * Shows the user's vehicles with plate, category, a verification tag, a license-expiry tag, and
 * default and disabled markers, and can switch into a selection mode. In selection mode each row
 * shows a radio-style icon. Tapping that icon moves a single selectedPosition and redraws all
 * rows, and getSelectItemModel reads the chosen vehicle back. Outside selection mode, row taps go
 * to the listener instead. setData and setIsSelect(true) both start the selection on the first
 * vehicle flagged as default.
 */
package com.brimerio.ghy.bq.carmanager.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemCarManagerBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

class CarManagerAdapter(private var isSelect: Boolean = false) : RecyclerView.Adapter<BaseViewHolder<ItemCarManagerBinding>>() {

    private var items: MutableList<CarVehicleModel> = ArrayList()
    private var itemClickListener: ((CarVehicleModel) -> Unit)? = null
    /**
     * Index into items of the chosen row, or -1 for none. -1 comes from indexOfFirst when no
     * vehicle is default, for example a list of three with none flagged.
     */
    private var selectedPosition = -1

    fun getSelectItemModel() = if (selectedPosition == -1) null else items[selectedPosition]
    override fun getItemCount(): Int = items.size

    fun setData(list: MutableList<CarVehicleModel>?) {
        if (list == null) return
        items = list
        selectedPosition = list.indexOfFirst { it.isDefault }
        notifyDataSetChanged()
    }

    /**
     * Turning selection on resets the choice to the default vehicle. Turning it off keeps
     * selectedPosition, so getSelectItemModel still returns the last choice.
     */
    fun setIsSelect(select: Boolean) {
        isSelect = select
        if (select) {
            selectedPosition = items.indexOfFirst { it.isDefault }
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClick: (CarVehicleModel) -> Unit) {
        this.itemClickListener = itemClick
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemCarManagerBinding>, @SuppressLint("RecyclerView") position: Int) {
        val binding = holder.viewHolder
        val dictData = items[position]
        binding.carNumTv.text = dictData.plateNumber
        val vehicleKgNumVal = dictData.vehicleBoardCategoryVal
        binding.carTypeTv.text = vehicleKgNumVal

        // Only status 1 shows the verified style here. Every other status, including 2, shows the
        // unverified style.
        if (dictData.status == 1L) {
            binding.authenticationStatusTv.text = "已认证"
            binding.authenticationStatusTv.setTextColor(Color.parseColor("#FF00B578"))
            binding.authenticationStatusTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
        } else {
            binding.authenticationStatusTv.text = "未认证"
            binding.authenticationStatusTv.setTextColor(Color.parseColor("#FF909399"))
            binding.authenticationStatusTv.setBackgroundResource(R.drawable.tag_bg_f5f7fa)
        }
        when {
            dictData.licenseExpiredStatus == 1 -> binding.dateStatusTv.gone()
            dictData.licenseExpiredStatus == 2 -> {
                binding.dateStatusTv.show()
                binding.dateStatusTv.setBackgroundResource(R.drawable.tag_bg_ff8629)
            }

            dictData.licenseExpiredStatus == 3 -> {
                binding.dateStatusTv.show()
                binding.dateStatusTv.setBackgroundResource(R.drawable.tag_bg_eb2829)
            }
        }
        binding.dateStatusTv.text = dictData.licenseExpiredStatusVal
        binding.defaultTv.isVisibility { dictData.isDefault }

        binding.disabledTv.isVisibility(true) { dictData.valid == 2 }
        // The reason text and icon appear only for a disabled vehicle (valid 2) that has a
        // non-empty reason.
        if (dictData.valid == 2 && !dictData.disabledReason.isNullOrEmpty()) {
            binding.disabledDes.text = dictData.disabledReason
            binding.disabledDes.show()
            binding.disabledIv.show()
        } else {
            binding.disabledDes.gone()
            binding.disabledIv.gone()
        }
        binding.itemSelectIv.isVisibility {
            if (isSelect) {
                Log.e("TAG========>", "onBindViewHolder: ${selectedPosition}")
                // A disabled vehicle shows the same disabled icon whether or not it is the
                // selected row. For other vehicles the icon tells selected from unselected.
                val resId = if (position == selectedPosition) {
                    if (dictData.valid == 2) {
                        R.mipmap.icon_car_disabled
                    } else {
                        R.mipmap.icon_add_custom_select
                    }
                } else {
                    if (dictData.valid == 2) {
                        R.mipmap.icon_car_disabled
                    } else {
                        R.mipmap.icon_add_custom_unselect
                    }
                }
                binding.itemSelectIv.setImageResource(resId)
            }
            isSelect
        }
        binding.itemSelectIv.setOnClickListener {
            // Only authenticated, enabled vehicles can be selected
            if (dictData.status != 1L || dictData.valid == 2) {
                // Status 2 gets one fixed message, and a disabled vehicle shows its own reason if
                // it has one. Any other rejected case, such as a still-valid vehicle with status
                // 0, returns without a message.
                if (dictData.status == 2L) {
                    toast("不能设置未认证车辆，为默认车辆！")
                } else if (dictData.valid == 2) {
                    dictData.disabledReason?.let { it1 -> toast(it1) }
                }
                return@setOnClickListener
            }
            // position is the index captured at bind time. Redrawing every row clears the icon on
            // the old choice and sets it on the new one.
            selectedPosition = position
            notifyDataSetChanged()
        }
        binding.root.setOnClickListener {
            // In selection mode row taps are ignored, so only the icon changes the choice.
            if (isSelect) return@setOnClickListener
            itemClickListener?.invoke(dictData)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ItemCarManagerBinding> =
        BaseViewHolder<ItemCarManagerBinding>(
            ItemCarManagerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )


}
