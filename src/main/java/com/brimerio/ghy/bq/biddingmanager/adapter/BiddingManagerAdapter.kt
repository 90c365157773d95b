/*
 * Binds bidding list entries into RecyclerView rows, showing number, times, status, bidder name
 * and the loading-to-discharge route, plus an action button whose label depends on bidding type
 * and status. Callers replace the list with setData or append with addData; both redraw every row.
 * One click callback is registered through setStatusItemClickListener and receives the tapped
 * row's model. The label in front of the bidder name comes from the session's user identifier, not
 * from the model.
 */
package com.brimerio.ghy.bq.biddingmanager.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.bidding.BiddingListModel
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemBiddingManagerBinding
import com.brimerio.ghy.bq.utils.isVisibility

class BiddingManagerAdapter : RecyclerView.Adapter<BaseViewHolder<ItemBiddingManagerBinding>>() {

    var dataList: MutableList<BiddingListModel> = mutableListOf()
        private set
    private var itemClickListener:((BiddingListModel)->Unit)? = null

    fun setData(list: MutableList<BiddingListModel>?) {
        list?.let {
            // The caller's list is kept by reference, not copied, so a later addData also grows
            // that list, and outside changes to it show up in the adapter. A null argument leaves
            // the current data and the display unchanged.
            dataList = it
            notifyDataSetChanged()
        }
    }

    fun addData(list: List<BiddingListModel>?) {
        list?.let {
            dataList.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun setStatusItemClickListener(itemClick:(BiddingListModel)->Unit){
        itemClickListener = itemClick
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder<ItemBiddingManagerBinding>, @SuppressLint("RecyclerView") position: Int) {
        val binding = holder.viewHolder
        val model = dataList[position]
        binding.biddingNumTv.text = model.biddingNumber
        binding.biddingStartTimeTv.text = model.biddingStartTime
        binding.biddingEndTimeTv.text = model.biddingEndTime
        binding.biddingStatusTv.text = model.biddingStatusValue

        // The when has no else branch, so it must cover every UserIdentifier value. A driver
        // session gets an empty label, and the other two roles get fixed labels.
        binding.biddingName.text = when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> ""
            UserIdentifier.CAPTAIN -> "车队长名称"
            UserIdentifier.AGENT -> "经纪人名称"
        }
        binding.biddingNameTv.text = model.bidderName

        // Each end of the route joins province, city and district into one string with no
        // separators, and the detailed address is set on its own.
        binding.navigationView.setFromStr("${model.loadingProvince}${model.loadingCity}${model.loadingDistrict}")
        binding.navigationView.setFromDesStr(model.loadingAddress)
        binding.navigationView.setToStr("${model.dischargeProvince}${model.dischargeCity}${model.dischargeDistrict}")
        binding.navigationView.setToDesStr(model.dischargeAddress)

        // The status button is only shown when the bidding status is not 2
        binding.statusBtn.isVisibility {
            (model.biddingStatus != 2).apply {
                if (this) {
                    // A null biddingDisabled counts as enabled here. For example, type 1 with
                    // status 4 and a null flag gets the first label, while the same row with the
                    // flag true falls back to the details label.
                    var statusText = if (model.biddingType == 1 && model.biddingStatus == 4 && model.biddingDisabled != true) {
                        "一口价竞标"
                    } else {
                        "查看详情"
                    }
                    // Type 2 with status 4 and not disabled overrides the label. Any other type or
                    // status, such as status 3, keeps the label chosen above.
                    if (model.biddingType == 2) {
                        if (model.biddingStatus == 4 && model.biddingDisabled != true) {
                            statusText = "反向竞价"
                        }
                    }
                    binding.statusBtn.text = statusText
                    binding.statusBtn.setOnClickListener { itemClickListener?.invoke(model) }
                }
            }
        }


    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemBiddingManagerBinding> {
        val view = ItemBiddingManagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(view)
    }

}
