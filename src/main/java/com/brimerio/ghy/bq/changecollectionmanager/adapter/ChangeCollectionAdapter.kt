/*
 * Binds ChangeCollectionItem models into list rows showing shipper, route, payee, bank details,
 * optional amounts and an optional selection toggle. Selection is held in each model's selected
 * flag: handlerAllSelect and a row tap change the models themselves, and callers read the result
 * through getListData. setData replaces the rows and addData extends them, and each redraws the
 * whole list. Only a row tap calls the select listener; selecting all does not.
 */
package com.brimerio.ghy.bq.changecollectionmanager.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.changeCollection.ChangeCollectionItem
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemChangeCollectionListBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show

/**
 * 运输异动水单列表
 */
class ChangeCollectionAdapter : RecyclerView.Adapter<BaseViewHolder<ItemChangeCollectionListBinding>>() {
    /** 数据源 */
    private var items: MutableList<ChangeCollectionItem> = mutableListOf()
    /** 是否显示选择按钮*/
    private var showSelect: Boolean = true
    /** item选择点击事件 */
    private var itemSelectListener: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the adapter's own backing list rather than a snapshot, so callers see the current
     * selected flags.
     */
    fun getListData() = items

    fun handlerAllSelect(select: Boolean) {
        items.forEach {
            it.selected = select
        }
        notifyDataSetChanged()
    }

    /**
     * Nothing is redrawn here; the new value is only read when rows are next bound.
     */
    fun isShowSelect(show: Boolean) {
        this.showSelect = show
    }

    fun setData(changeCollectionModels: MutableList<ChangeCollectionItem>) {
        // The list is copied, so later appends through addData do not grow the caller's list. The
        // item objects themselves are still shared.
        items = changeCollectionModels.toMutableList()
        notifyDataSetChanged()
    }

    fun addData(changeCollectionModels: MutableList<ChangeCollectionItem>) {
        // An empty page leaves the rows untouched and skips the redraw.
        if (changeCollectionModels.isNotEmpty()) {
            items.addAll(changeCollectionModels.toMutableList())
            notifyDataSetChanged()
        }
    }

    fun setItemSelectClickListener(itemSelect: () -> Unit) {
        itemSelectListener = itemSelect
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder<ItemChangeCollectionListBinding>(
        ItemChangeCollectionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: BaseViewHolder<ItemChangeCollectionListBinding>, position: Int) {
        val itemModel = items[position]
        holder.viewHolder.apply {
            orderTitleTv.text = itemModel.shipperName
            orderNumTv.setCopyText(itemModel.transportNumber)
            formTv.text = itemModel.loadingCity
            if (itemModel.dischargeCity.isNullOrEmpty()) {
                toTv.text = "暂无"
            } else {
                toTv.text = itemModel.dischargeCity
            }
            orderTimeTv.text = itemModel.createTime
            // Only incomeUserType "1" gets the driver label; any other value, including null, gets
            // the fleet captain label.
            carCaptainDesTv.text = if (TextUtils.equals(itemModel.incomeUserType, "1")) {
                "司机姓名："
            } else {
                "车队长名："
            }
            carCaptainTv.text = itemModel.incomeUserName
            // A null or empty banNumber leaves the field blank. For example, banNumber "1234" with
            // bankName "X" gives "尾号1234（X）".
            val collectionNum = if (TextUtils.isEmpty(itemModel.banNumber)) {
                ""
            } else {
                "尾号" + itemModel.banNumber + "（${itemModel.bankName}）"
            }
            collectionNumTv.text = collectionNum
            // The amount is prefixed with a space, so a driverFinalCost of 100 shows as " 100元".
            var income = " "
            income += "${itemModel.driverFinalCost}元"
            incomeTv.text = income

            // Any transportCostShow other than 1 hides all six amount views. The show branch is
            // still needed, because a recycled holder keeps the visibility left by the row it
            // showed before.
            if (itemModel.transportCostShow != 1) {
                receivedAmountIv.gone()
                receivedAmountTv.gone()
                toBePaidAmountIv.gone()
                toBePaidAmountTv.gone()
                incomeDesTv.gone()
                incomeTv.gone()
            } else {
                receivedAmountIv.show()
                receivedAmountTv.show()
                receivedAmountTv.text = "已到账￥" + itemModel.receivedAmount
                toBePaidAmountIv.show()
                toBePaidAmountTv.show()
                toBePaidAmountTv.text = "未到账￥" + itemModel.toBePaidAmount
                incomeDesTv.show()
                incomeTv.show()
            }
            // 选择按钮是否可见由showSelect决定，可见时才设置选中状态和点击事件
            itemSelectIv.isVisibility {
                if (showSelect) {
                    itemSelectIv.setImageResource(when (itemModel.selected) {
                        true -> R.mipmap.change_collection_select
                        false -> R.mipmap.change_collection_unselect
                    })
                    // A tap flips the model's own flag and redraws every row so the icon follows.
                    // It then calls the listener so the owner can react to the new selection.
                    itemSelectIv.setOnClickListener {
                        itemModel.selected = !itemModel.selected
                        items[position] = itemModel
                        notifyDataSetChanged()
                        itemSelectListener?.invoke()
                    }
                }
                showSelect
            }
        }
    }
}
