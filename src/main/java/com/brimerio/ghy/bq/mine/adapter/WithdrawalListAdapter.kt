/*
 * Binds withdrawal billing records into RecyclerView rows, and each row holds a nested list of
 * settlement bills and an optional list of negative bills that can be opened and closed. A row
 * whose transportNumber is "-1" is a history marker: it shows only historyTv and hides the route,
 * order number and cargo lines. Clicks in each row's nested WithdrawalInfoAdapter are passed out
 * through this adapter's listeners with the outer row position added. This adapter only reads
 * showFZDDetailFlg and fzdDetailArr and never writes them, so a row opens or closes only after the
 * listener updates the model and the row is bound again.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.withdrawBilling.NegativeBillListModel
import com.renvenia.commonLibrary.withdrawBilling.TrackCostModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBillingModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.carcaptainmanage.activity.CarCaptainManageActivity
import com.brimerio.ghy.bq.databinding.ItemWithdrawalListBinding
import com.brimerio.ghy.bq.mine.entity.SelectWithdrawalEntity
import com.brimerio.ghy.bq.utils.doubleToInt
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.log.BqLog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WithdrawalListAdapter(context: Context) :
    RecyclerView.Adapter<BaseViewHolder<ItemWithdrawalListBinding>>() {

    var context: Context = context
    /**
     * Null entries are allowed; a null entry counts as a regular row because its transportNumber
     * (null) is not "-1".
     */
    var items: List<WithdrawBillingModel?> = ArrayList()

//    当前数据条目的点击
    private var itemClickListener: ((SelectWithdrawalEntity) -> Unit)? = null

    //    某条运单订单详情展开
    private var itemShowDetailsListener: ((Int, Boolean, Int, List<TrackCostModel>) -> Unit)? = null

//    负账单明细查看
    private var negativeDetailsListener: ((Int, Boolean, Boolean, List<NegativeBillListModel>) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the given list reference without copying it; pass notify = false when the caller sends
     * its own finer-grained notify calls.
     */
    fun setData(data: List<WithdrawBillingModel?>, notify: Boolean = true) {
        this.items = data
        if (notify) notifyDataSetChanged()
    }

    /**
     * 某条运单订单详情展开
     */
    fun setItemShowDetailsListener(itemShowDetailsListener: (Int, Boolean, Int, List<TrackCostModel>) -> Unit) {
        this.itemShowDetailsListener = itemShowDetailsListener
    }

    /**
     * 负账单明细查看
     */
    fun setNegativeDetailsClickListener(listener: (Int, Boolean, Boolean, List<NegativeBillListModel>) -> Unit) {
        this.negativeDetailsListener = listener
    }

    fun setOnItemClickListener(itemClickListener: (SelectWithdrawalEntity) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemWithdrawalListBinding>,
        position: Int
    ) {
        val binding = holder.viewHolder
        val itemData = items[position]

        // Each visibility block below runs its side effects (setting text) only for regular rows
        // and returns whether the view belongs to a regular row.
        binding.historyTv.isVisibility {
            itemData?.transportNumber == "-1"     // 是否显示历史记录
        }

        binding.formTv.isVisibility {
            if (itemData?.transportNumber != "-1") {
                binding.formTv.text = itemData?.loadingAddress
                true
            } else {
                false
            }
        }
        binding.toTv.isVisibility {
            if (itemData?.transportNumber != "-1") {
                binding.toTv.text = itemData?.dischargeAddress
                true
            } else {
                false
            }
        }
        binding.arriveIv.isVisibility { itemData?.transportNumber != "-1" }
        binding.orderNumberTv.isVisibility {
            if (itemData?.transportNumber != "-1") {
                binding.orderNumberTv.text = "运单号：${itemData?.transportNumber}"
                true
            } else {
                false
            }
        }

        binding.orderInfoTv.isVisibility {
            if (itemData?.transportNumber != "-1") {
                // A null cargoAmount is formatted as 0.0 and a null vehiclePlate as an empty
                // string, so the line still has all three " | " parts.
                binding.orderInfoTv.text = "${itemData?.cargoName} | ${doubleToInt(itemData?.cargoAmount ?: 0.0)}${itemData?.amountUnit} | ${itemData?.vehiclePlate ?: ""}"
                true
            } else {
                false
            }
        }

        val money = "￥" + itemData?.totalAmount?.formatToString()
        binding.orderMoneyNumberTv.text = money
        binding.orderMoneyNumberTv.setTextColor(Color.parseColor("#EB2829"))

        // A new nested adapter is built on every bind, and its callbacks capture this bind's
        // position: tapping child 2 in row 5 sends SelectWithdrawalEntity(2, 5) to
        // itemClickListener.
        val adapter = WithdrawalInfoAdapter(context, itemData?.settlementBillList)
        adapter.setOnItemClickListener { positionChild ->
            itemClickListener?.invoke(
                SelectWithdrawalEntity(
                    positionChild,
                    position
                )
            )
        }
        // Adds the outer row position as the third argument; the child's list of TrackCostModel is
        // passed on as the fourth.
        adapter.setItemShowDetailsListener { pcTemp, showDetails, totalAmount ->
            itemShowDetailsListener?.invoke(pcTemp, showDetails, position, totalAmount)
        }
        binding.dataRv.adapter = adapter
        binding.dataRv.layoutManager = LinearLayoutManager(context)

//        是否显示【负账单明细】
        val isShowDetails: Boolean = itemData?.showFZDDetailFlg == true

//        是否显示【负账单明细】按钮
        binding.negativeDetailsTv.isVisibility {
            // The button appears only for rows with financeNegativeFlag; the up arrow marks an
            // open list and the down arrow a closed one.
            if (itemData?.financeNegativeFlag == true) {
                binding.negativeDetailsTv.text = "负账单明细"
                if (isShowDetails) {
                    binding.negativeDetailsTv.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.icon_cost_preview_up), null)
                } else {
                    binding.negativeDetailsTv.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.icon_cost_preview_down), null)
                }
                // With no cached details, the click fetches them and always asks to show them
                // (third argument true). With cached details, both flags are the toggled state: a
                // closed row sends (position, true, true, list) and an open row sends (position,
                // false, false, list).
                binding.negativeDetailsTv.setOnClickListener {
                    val fzdDetailArr = itemData?.fzdDetailArr
                    if (fzdDetailArr == null) {
                        // No fail callback is given here, so a failed fetch sends nothing to
                        // negativeDetailsListener.
                        loadNegativeBills(itemData?.transportNumber, {
                            negativeDetailsListener?.invoke(position, !isShowDetails, true, it)
                        })
                    } else {
                        negativeDetailsListener?.invoke(position, !isShowDetails, !isShowDetails, fzdDetailArr)
                    }
                }

                // negativeRv gets a new adapter only when the details are already in the model;
                // after a fetch, they show here only once the listener stores them and the row is
                // bound again.
                itemData?.fzdDetailArr?.let {
                    binding.negativeRv.adapter = WithdrawalNegativeAdapter(context, it)
                    binding.negativeRv.layoutManager = LinearLayoutManager(context)
                }
                true
            } else {
                false
            }
        }

//        是否展开【负账单明细】
        binding.negativeRv.isVisibility {
            // Visibility follows only the model flag and does not check financeNegativeFlag.
            isShowDetails
        }
    }

    /**
     * Inflates from the parent's context with attachToRoot false, because RecyclerView attaches
     * the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemWithdrawalListBinding> {
        val binding =
            ItemWithdrawalListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    /**
     * Runs in the context's lifecycleScope when the context is a LifecycleOwner, so the request is
     * cancelled with that lifecycle; otherwise it runs in a new Main scope that nothing cancels.
     * Both error branches cast the context to CarCaptainManageActivity, so the context must be
     * that activity.
     */
    private fun loadNegativeBills(transportNumber: String?, successCallback: (List<NegativeBillListModel>) -> Unit, failCallback: (String) -> Unit = {}) {
        ((context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)).launch {
            try {
                // The request runs on IO, and the callbacks run back on the launching Main-bound
                // scope, where touching views is allowed.
                val data = withContext(Dispatchers.IO) {
                    WithdrawBilling.requestNegativeBillList(transportNumber ?: "")
                }
                successCallback.invoke(data)
            } catch (e: BQException) {
                BqLog.e(
                    "networkManager ===> handleException: ",
                    e.message ?: "",
                    "requestUrl: ${e.realError?.requestUrl ?: ""}  requestBody: ${e.realError?.requestBody ?: ""} errorMsg: ${e.realError?.errorMsg ?: ""} "
                )
                // A 401 skips failCallback and sends the user to login; any other BQException
                // reports e.toString() to failCallback and then runs the shared errorHandle.
                if (e.code != 401) {
                    failCallback.invoke(e.toString())
                    e.errorHandle(context as CarCaptainManageActivity)
                } else {
                    gotoLogin(context as CarCaptainManageActivity)
                }
            }
        }
    }
}
