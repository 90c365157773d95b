/*
 * Renders settlement bill rows in a RecyclerView: each row shows the amount coloured by sign, a
 * payment-type label, a frozen-amount tip icon, a selection icon, and a detail list that can be
 * expanded. Tapping the selection icon passes the row position to itemClickListener. Tapping the
 * detail button goes through handleDetailsClick, which either reuses the item's cached trackDetail
 * or fetches it on the IO dispatcher through WithdrawBilling. It then calls
 * itemShowDetailsListener and rebinds the row. The adapter never changes an item itself, so the
 * expanded state shown after a rebind comes from whatever the listener stores in the item.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.commonLibrary.withdrawBilling.SettlementBillModel
import com.renvenia.commonLibrary.withdrawBilling.TrackCostModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.carcaptainmanage.activity.CarCaptainManageActivity
import com.brimerio.ghy.bq.databinding.ItemWithdrawalInfoBinding
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.RecyclerView

//提现信息adapter
class WithdrawalInfoAdapter(var context: Context, private var items: List<SettlementBillModel>?) :
    RecyclerView.Adapter<BaseViewHolder<ItemWithdrawalInfoBinding>>() {

    private var itemClickListener: ((Int) -> Unit)? = null //item点击
    private var itemShowDetailsListener: ((Int, Boolean, List<TrackCostModel>) -> Unit)? = null    //显示明细
    /**
     * Computed on every access: a LifecycleOwner context gives its lifecycleScope, which is
     * cancelled with that owner. Any other context gets a new main-thread scope that is not tied
     * to a lifecycle.
     */
    private val scope get() = (context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)

    fun setOnItemClickListener(onItemClickListener: (Int) -> Unit) {
        itemClickListener = onItemClickListener
    }

    fun setItemShowDetailsListener(onItemShowDetailsListener: (Int, Boolean, List<TrackCostModel>) -> Unit) {
        itemShowDetailsListener = onItemShowDetailsListener
    }

    /**
     * Fetches the track-cost detail on IO and returns to the scope's main dispatcher before
     * calling success. A null busId is sent as an empty string. Only BQException is caught. On
     * that path the context must be a CarCaptainManageActivity, because it is cast.
     */
    fun loadTrackCostDetail(
        busId: String?,
        success: (List<TrackCostModel>) -> Unit,
        fail: (String) -> Unit = {},
    ) {
        scope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    WithdrawBilling.requestTrackCostDetail(busId ?: "")
                }
                success(result)
            } catch (e: BQException) {
                NetworkExceptionLogger.logException(e, "WithdrawalInfoAdapter")
                // A 401 goes straight to login and never calls fail. Any other code first reports
                // its text through fail, then hands the error to errorHandle.
                if (e.code != 401) {
                    fail(e.toString())
                    e.errorHandle(this@WithdrawalInfoAdapter.context as CarCaptainManageActivity)
                } else {
                    gotoLogin(this@WithdrawalInfoAdapter.context as CarCaptainManageActivity)
                }
            }

        }
    }

    /**
     * Same flow as loadTrackCostDetail, but for settleType 17 rows, keyed by transportNumber
     * instead of busId.
     */
    fun loadSettleDetail(
        transportNumber: String?, success: (List<TrackCostModel>) -> Unit,
        fail: (String) -> Unit = {},
    ) {
        scope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    WithdrawBilling.requestYFYFSettleDetail(transportNumber ?: "")
                }
                success(result)
            } catch (e: BQException) {
                NetworkExceptionLogger.logException(e, "WithdrawalInfoAdapter")
                if (e.code != 401) {
                    fail(e.toString())
                    e.errorHandle(this@WithdrawalInfoAdapter.context as CarCaptainManageActivity)
                } else {
                    gotoLogin(this@WithdrawalInfoAdapter.context as CarCaptainManageActivity)
                }
            }
        }
    }

    private fun showFrozenAmountTip(view: View) {
        toast("限时冻结金额，可用于优惠加油")
    }

    private fun onItemClick(position: Int, view: View) {
        itemClickListener?.invoke(position)
    }

    /**
     * detailFlag is the showDetailFlg captured when the row was bound, and the listener receives
     * its inverse. For example, clicking a collapsed row (false) reports true. Because fail keeps
     * its default no-op, a failed load leaves the listener uncalled and the row unchanged.
     */
    private fun handleDetailsClick(
        item: SettlementBillModel?,
        position: Int,
        detailFlag: Boolean,
        view: View,
    ) {
        // Rows whose transportNumber is "-1" ignore detail clicks entirely.
        if (!TextUtils.equals(item?.transportNumber, "-1")) {
            if (item?.trackDetail == null) {
                // With no cached detail, only settle types 10 and 17 have a loader. Any other type
                // does nothing.
                if (item?.settleType == 10) {   //轨迹费用明细
                    loadTrackCostDetail(item.busId, { dataList ->
                        itemShowDetailsListener?.invoke(position, !detailFlag, dataList)
                        this@WithdrawalInfoAdapter.notifyItemChanged(position)
                    })
                } else if (item?.settleType == 17) {  //运费易结算明细
                    loadSettleDetail(item.transportNumber, { dataList ->
                        itemShowDetailsListener?.invoke(position, !detailFlag, dataList)
                        this@WithdrawalInfoAdapter.notifyItemChanged(position)
                    })
                }
            } else {
                // A cached list is passed back without a network call. The row is still rebound so
                // the button and list reflect the toggled state.
                item.trackDetail?.let {
                    itemShowDetailsListener?.invoke(position, !detailFlag, it)  //复用的
                }
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder only runs when items is non-null.
        return items?.size?:0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<ItemWithdrawalInfoBinding> {
        return BaseViewHolder(
            ItemWithdrawalInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder<ItemWithdrawalInfoBinding>, position: Int) {
        val viewHolder = holder.viewHolder
        val item = items?.get(position)
        // Both branches build the same text. Only the colour differs, depending on whether
        // isGreaterZero holds for the amount.
        if (item?.settlementAmount.isGreaterZero()) {    //大于0
            viewHolder.itemMoneyTv.text = "￥${item?.settlementAmount?.formatToString()}"    //金额
            viewHolder.itemMoneyTv.setTextColor(Color.parseColor("#e6000000"))
        } else {
            viewHolder.itemMoneyTv.text ="￥${item?.settlementAmount?.formatToString()}"   //金额
            viewHolder.itemMoneyTv.setTextColor(Color.parseColor("#F56C6C"))
        }
        //显示结算对象
        if (!item?.subject.isNullOrEmpty()) {
            // A non-empty subject becomes a prefix. For example, subject "A" and settleTypeStr "B"
            // give "A-B".
            viewHolder.itemPayTypeTv.text = item?.subject + "-" + item?.settleTypeStr
        } else {
            viewHolder.itemPayTypeTv.text = item?.settleTypeStr//支付类型
        }
        if (item?.settleType == 15) {   //显示限时冻结金额提示
            viewHolder.itemProblemIv.show()
        } else {
            viewHolder.itemProblemIv.gone()
        }
        // The click listener is attached even when the icon is gone, but it can only fire while
        // the icon is shown for settleType 15.
        viewHolder.itemProblemIv.setOnClickListener { showFrozenAmountTip(it) }
        viewHolder.itemTimeTv.text = item?.settlementPayTime //时间
        //是否选中
        if (item?.selected == true) {   //被选中
            if (item.selectEnable) {    //可选中
                viewHolder.itemSelectIv.setImageResource(R.mipmap.checked)
            } else {    //不可选中
                viewHolder.itemSelectIv.setImageResource(R.mipmap.check_not_enable)
            }
        } else {    //未选中
            if (item?.selectEnable == true) {   //可选中
                viewHolder.itemSelectIv.setImageResource(R.mipmap.check_normal)
            } else {    //不可选中
                viewHolder.itemSelectIv.setImageResource(R.mipmap.check_no_not_enable)
            }
        }
        //是否可点击
        viewHolder.itemSelectIv.isEnabled = (item?.selectEnable?:false)
        // The position is captured at bind time. notifyItemChanged rebinds the row, so each rebind
        // refreshes the captured value.
        viewHolder.itemSelectIv.setOnClickListener {
            onItemClick(position, it)
        }
        val detailFlg = item?.showDetailFlg?:false
        //显示明细按钮
        viewHolder.itemLookDetails.isVisibility {
            (item?.settleType == 10 || item?.settleType == 17).apply {
                if (this) { //可见
                    if (detailFlg) {    //明细已展开
                        viewHolder.itemLookDetails.text = "收起明细"
                        viewHolder.itemLookDetails.setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            ContextCompat.getDrawable(context, R.mipmap.icon_cost_preview_up),
                            null
                        )
                    } else {
                        viewHolder.itemLookDetails.text = "查看明细"
                        viewHolder.itemLookDetails.setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            ContextCompat.getDrawable(context, R.mipmap.icon_cost_preview_down),
                            null
                        )
                    }
                    //查看明细的点击
                    viewHolder.itemLookDetails.setOnClickListener {
                        // item, position and detailFlg are the values from this bind, so the click
                        // toggles relative to the state currently drawn.
                        handleDetailsClick(item, position, detailFlg, it)
                    }
                    //设置轨迹明细列表数据
                    item?.trackDetail?.apply {
                        // A nested adapter is built only when trackDetail exists. It receives
                        // settleType so it can lay out rows for track costs or for settlement.
                        val adapter = WithdrawalInfoAdapter2(context, this,item.settleType)
                        viewHolder.dataRv.adapter = adapter
                        viewHolder.dataRv.layoutManager = LinearLayoutManager(context)
                    }
                }
            }
        }
        //展开明细
        viewHolder.dataRv.isVisibility { //明细
            detailFlg
        }
    }
}
