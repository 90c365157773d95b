/*
 * A fragment that shows a paged list of bill settlement rows under a summary line giving a count
 * and an amount. refreshDate stores the request and the settled/unsettled mode, then starts both
 * the list load and the count load. Pull-to-refresh and load-more reuse that stored request and
 * change only pageNum. Each page's rows build up in dataList, which page 1 clears, and are handed
 * to the adapter. Rows reach the screen only once operationView has created billAdapter.
 */
package com.brimerio.ghy.bq.mine.fragment

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.commonLibrary.billing.BillSettleListRequestModel
import com.renvenia.commonLibrary.billing.BillingSettlementService
import com.renvenia.commonLibrary.billing.BillSettleModel
import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi
import com.renvenia.commonLibrary.incomeExpend.ReqBillCountWithPriceModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.base.BaseFragmentWithBinding
import com.brimerio.ghy.bq.databinding.FragmentBillDataBinding
import com.brimerio.ghy.bq.mine.adapter.BillAmountAdapter
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.log.BqLog

class BillDataFragment : BaseFragmentWithBinding<FragmentBillDataBinding>() {
    /**
     * Stays null until refreshDate runs; while it is null, refresh and load-more leave it null and
     * loadBillData does nothing.
     */
    private var requestData: BillSettleListRequestModel? = null
    private var countRequestData: ReqBillCountWithPriceModel? = null
    private var billAdapter: BillAmountAdapter? = null
    private var dataList = mutableListOf<BillSettleModel>()
    /**
     * Chooses the settled or unsettled endpoint, which time range is blanked, and whether the left
     * or right summary fields are shown.
     */
    private var isBillSettle = true

    override fun operationAction() {
        super.operationAction()
        // 下拉刷新触发时调用
        mBinding.smrLayout.setOnRefreshListener {
            // 在这里执行刷新逻辑
            BqLog.e("进行了刷新操作...")
            // Going back to page 1 makes the success callback clear dataList rather than append to
            // it.
            requestData = requestData?.copy(
                pageNum = 1
            )
            loadBillData(false)
        }
        // 上滑加载更多触发时调用
        mBinding.smrLayout.setOnLoadMoreListener {
            // 在这里执行加载更多逻辑
            BqLog.e("进行了加载更多操作...")
            // Moves one page forward from the stored request, for example from page 2 to page 3.
            requestData = requestData?.copy(
                pageNum = (requestData?.pageNum ?: 0) + 1
            )
            loadBillData(false)
        }
    }

    private fun loadBillData(showLoading: Boolean) {
        requestData?.apply {
            // Settled mode blanks the creation-time range and keeps the settlement range.
            // Unsettled mode does the reverse, so only one date filter is sent.
            val currentRequestData = if (isBillSettle) {
                this.copy(
                    createStartTime = "",
                    createEndTime = ""
                )
            } else {
                this.copy(
                    settlementStartTime = "",
                    settlementEndTime = ""
                )
            }
            load(requestMethod = {
                if (isBillSettle) {
                    BillingSettlementService.requestBillSettleList(
                        currentRequestData
                    )
                } else {
                    BillingSettlementService.requestBillUnSettleList(
                        currentRequestData
                    )
                }
            }, successCallback = { responseData ->
                if (this.pageNum == 1) {
                    dataList.clear()
                }
                dataList.addAll(responseData.list ?: listOf())
                billAdapter?.setData(dataList)
                mBinding.smrLayout.finishRefresh()
                mBinding.smrLayout.finishLoadMore()
            }, failCallback = {
                // A failed later page is asked for again by the next load-more.
                if (requestData === this && this.pageNum > 1) {
                    // The identity check rolls back only if no newer refresh or load-more has
                    // replaced requestData. For example, a failed page 3 sets pageNum back to 2.
                    requestData = this.copy(pageNum = this.pageNum - 1)
                }
                mBinding.smrLayout.finishRefresh()
                mBinding.smrLayout.finishLoadMore()
            }, isShowLoading = showLoading)
        }
    }

    override fun operationView() {
        super.operationView()
        // Loads that finish before this runs find billAdapter null and skip setData.
        billAdapter = BillAmountAdapter(requireContext())
        mBinding.dataRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.dataRv.adapter = billAdapter
    }

    /**
     * A null request starts no count load.
     */
    private fun loadBillCount(reqBillCountWithPriceModel: ReqBillCountWithPriceModel?) {
        reqBillCountWithPriceModel?.let {
            load(requestMethod = {
                //获取运单金额
                IncomeExpenditureApi.requestBillCountWithPrice(it)
            }, successCallback = { it ->
                if (isBillSettle) {
                    SpanUtils.with(mBinding.topTitleTv)
                        .append("统计：")
                        .append((it?.countLeft ?: 0).toString()).append("条")
                        .append(" | ")
                        .setForegroundColor(Color.parseColor("#DFE1E6"))
                        .append("￥")
                        .append((it?.amountLeft ?: 0).toString())
                        .create()
                } else {
                    SpanUtils.with(mBinding.topTitleTv)
                        .append("统计：")
                        .append((it?.countRight ?: 0).toString()).append("条")
                        .append(" | ")
                        .setForegroundColor(Color.parseColor("#DFE1E6"))
                        .append("￥")
                        .append((it?.amountRight ?: 0).toString())
                        .create()
                }
            })
        }
    }

    /** Shows the rows a screen loaded itself (the agent's bill screen pages its own requests). */
    fun setData(list: MutableList<BillSettleModel>) {
        // Bypasses dataList, so the next successful loadBillData replaces these rows with the
        // contents of dataList.
        billAdapter?.setData(list)
    }

    fun refreshDate(
        billSettleListRequestModel: BillSettleListRequestModel?,
        showLoading: Boolean,
        isBillSettle: Boolean
    ) {
        this.requestData = billSettleListRequestModel
        this.isBillSettle = isBillSettle
        // The count request is always type 1 and always takes the creation-time range, whichever
        // mode is set.
        countRequestData = ReqBillCountWithPriceModel(
            type = 1,
            startTime = billSettleListRequestModel?.createStartTime,
            endTime = billSettleListRequestModel?.createEndTime,
            transportNumber = billSettleListRequestModel?.transportNumber,
            withdrawStatus = billSettleListRequestModel?.withdrawStatus,
            vehiclePlate = billSettleListRequestModel?.vehiclePlate
        )
        // The list and count requests are started one after the other and finish independently,
        // each updating its own view.
        loadBillData(showLoading)
        loadBillCount(countRequestData)
    }
}
