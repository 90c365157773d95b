/*
 * Shows one paged list that holds either settlement records or withdrawal records, with a
 * count-and-amount summary line above it. The host calls refreshData with filters and a mode. It
 * stores the request for that mode, loads the list, then loads the totals. Pull-to-refresh and
 * load-more only change pageNum on the stored request and go through loadData again. On page 1
 * loadData replaces the held rows; on later pages it appends to them. The adapter exists only
 * after operationView, and adapter calls made before that are skipped.
 */
package com.brimerio.ghy.bq.revenue.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.bill.SettlementAdapter
import com.renvenia.commonLibrary.billing.BillSettleListRequestModel
import com.renvenia.commonLibrary.billing.BillSettleModel
import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi
import com.renvenia.commonLibrary.incomeExpend.ReqBillCountWithPriceModel
import com.renvenia.commonLibrary.incomeExpend.WithdrawRecordModel
import com.renvenia.commonLibrary.incomeExpend.WithdrawRecordRequest
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.base.BaseFragmentWithBinding
import com.brimerio.ghy.bq.databinding.FragmentBillDataBinding
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.log.BqLog
import com.scwang.smart.refresh.layout.api.RefreshLayout

class BillDataFragment:BaseFragmentWithBinding<FragmentBillDataBinding>() {


    companion object {
        /**
         * Stores the mode under the "isBillSettle" key, which operationView reads back into the
         * isBillSettle field.
         */
        fun newInstance(isBillSettle: Boolean):BillDataFragment{
            val bundle = Bundle()
            val fragment = BillDataFragment()
            bundle.putBoolean("isBillSettle",isBillSettle)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var adapter : SettlementAdapter?=null   // 列表适配器

    private var params : BillSettleListRequestModel?=null  // 请求参数集

    private var withdrawParams : WithdrawRecordRequest?=null  // 提现请求参数对象

    private var countModel: ReqBillCountWithPriceModel?=null  // 统计数据请求对象

    /**
     * Rows add up across pages and are cleared only when a page-1 response arrives, so the adapter
     * always receives the whole list loaded so far.
     */
    private var settleList : MutableList<BillSettleModel> = mutableListOf<BillSettleModel>()

    private var withdrawList : MutableList<WithdrawRecordModel> = mutableListOf<WithdrawRecordModel>()

    /**
     * Written by operationView from the arguments and again by every refreshData call, so the
     * latest call decides which request refresh and load-more act on.
     */
    var isBillSettle : Boolean = true  // 判断是否是对账结算

    // 刷新的操作
    private fun onRefresh(refreshLayout: RefreshLayout){
        BqLog.e("进行了刷新操作...")
        // Only the active mode's request is reset to page 1. If refreshData has not run yet, the
        // request is null, copy gives null and loadData loads nothing.
        if(isBillSettle) params = params?.copy(pageNum = 1) else  withdrawParams = withdrawParams?.copy(pageNum = 1)
        loadData(false)
    }

    // 加载更多的操作
    private fun onLoadMore(refreshLayout: RefreshLayout){
        BqLog.e("进行了加载更多操作...")
        // Advances the active request by one page. For example, pageNum 2 becomes 3, so the next
        // response is appended after the rows already held.
        if(isBillSettle) params = params?.copy(pageNum = (params?.pageNum?:0)+1) else withdrawParams = withdrawParams?.copy(pageNum = (withdrawParams?.pageNum?:0)+1)
        loadData(false)
    }

    // 加载数据
    private fun loadData(showLoading:Boolean){
        if(isBillSettle) {
            // The request is captured here, so the callbacks below use the pageNum this call sent
            // even if params is replaced meanwhile.
            params?.let { requestData ->
                load({
                    IncomeExpenditureApi.requestSettleRecordList(requestData)
                }, {
                    // For example, page 1 gives 10 rows and page 2 gives 5, so the list holds 15.
                    // A second page-1 response starts over at 10.
                    if(requestData.pageNum==1) settleList.clear()
                    // A null response or a null list adds no rows but still ends the indicators.
                    settleList.addAll(it?.list ?: mutableListOf())
                    BqLog.e("当前获取的集合....." + isBillSettle)
                    BqLog.e("当前获取的集合....." + withdrawList.size)
                    adapter?.setBillSettle(true)
                    settleList.let { adapter?.setData(it) }
                    mBinding.smrLayout.finishRefresh()
                    mBinding.smrLayout.finishLoadMore()

                },{
                    // On failure both indicators are still finished, so the layout does not stay
                    // in a refreshing or loading state. A failed later page is asked for again.
                    if (params === requestData && requestData.pageNum > 1) params = requestData.copy(pageNum = requestData.pageNum - 1)
                    mBinding.smrLayout.finishRefresh()
                    mBinding.smrLayout.finishLoadMore()
                },showLoading)
            }
        }
        else{
            // Same flow as the settlement branch but on withdrawList and withdrawParams, and the
            // rows go through setSettlementData.
            withdrawParams?.let { requestData ->
                load({
                    IncomeExpenditureApi.requestWithdrawRecordList(requestData)
                }, {
                    if(requestData.pageNum==1) withdrawList.clear()
                    BqLog.e("当前请求的集合数量....." + it?.list)
                    withdrawList.addAll(it?.list ?: mutableListOf())
                    adapter?.setBillSettle(false)
                    withdrawList?.let { adapter?.setSettlementData(it) }
                    mBinding.smrLayout.finishRefresh()
                    mBinding.smrLayout.finishLoadMore()

                },{
                    // The identity check rolls back only if no newer request has replaced this
                    // one. For example, a failed page 3 sets pageNum back to 2, and the next
                    // load-more asks for 3 again.
                    if (withdrawParams === requestData && requestData.pageNum > 1) withdrawParams = requestData.copy(pageNum = requestData.pageNum - 1)
                    mBinding.smrLayout.finishRefresh()
                    mBinding.smrLayout.finishLoadMore()
                },showLoading)
            }
        }
    }

    // 加载统计信息
    private fun loadBillCount(reqBillCountWithPriceModel: ReqBillCountWithPriceModel?) {
        // A null model skips the call, and the summary text stays as it was.
        reqBillCountWithPriceModel?.let{ it ->
            load({
                IncomeExpenditureApi.requestBillCountWithPrice(it)
            }, {
                // Settlement mode shows the left count and amount, withdraw mode the right ones,
                // for example "统计：12条 | ￥340". The colour is applied to the " | " separator span.
                if(isBillSettle) {
                    SpanUtils.with(mBinding.topTitleTv).append("统计：")
                        .append((it?.countLeft ?: 0).toString()).append("条").append(" | ")
                        .setForegroundColor(Color.parseColor("#DFE1E6")).append("￥")
                        .append((it?.amountLeft ?: 0).toString()).create()
                }
                else{
                    SpanUtils.with(mBinding.topTitleTv).append("统计：")
                        .append((it?.countRight ?: 0).toString()).append("条").append(" | ")
                        .setForegroundColor(Color.parseColor("#DFE1E6")).append("￥")
                        .append((it?.amountRight ?: 0).toString()).create()
                }
            })
        }
    }


    override fun operationAction() {
        super.operationAction()
        // Both gestures route through loadData with showLoading false, so only the layout's own
        // indicators show.
        mBinding.smrLayout.setOnRefreshListener { onRefresh(it) }
        mBinding.smrLayout.setOnLoadMoreListener { onLoadMore(it) }
    }


     override fun operationView() {
        super.operationView()
        //获取参数
        isBillSettle = arguments?.getBoolean("isBillSettle")?:true
        BqLog.e("当前确定的参数1" + isBillSettle)
        // The adapter is created here, so refreshData works only after the view setup has run.
        adapter = SettlementAdapter(requireContext())
        mBinding.dataRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.dataRv.adapter = adapter
    }


    /**
     * Entry point for the host: it sets the mode, replaces that mode's request and reloads both
     * the list and the totals.
     */
    fun refreshData(paramsSettle : BillSettleListRequestModel?,showLoading : Boolean,isBillSettle:Boolean){
        this.isBillSettle = isBillSettle
        BqLog.e("当前确定的参数2" + isBillSettle)
        adapter?.setBillSettle(isBillSettle)
        if(isBillSettle) {
            params = paramsSettle
            // In settlement mode the date range is blanked only on the list request, while the
            // totals request below still gets the caller's dates. pageNum stays as the caller sent
            // it.
            params = params?.copy(
                createStartTime = "",
                createEndTime = ""
            )
        } else {
            // Null filters become empty strings. The settlement model's createStartTime and
            // createEndTime map to withdrawStartTime and withdrawEndTime.
            val transportNumber  = paramsSettle?.transportNumber?:""
            val createStartTime  =  paramsSettle?.createStartTime?:""
            val createEndTime = paramsSettle?.createEndTime?:""
            val withdrawStatus = paramsSettle?.withdrawStatus?:""
            val vehiclePlate = paramsSettle?.vehiclePlate?:""
            // Withdraw queries always restart at page 1 with 10 rows; missing
            // filters are sent as empty strings.
            withdrawParams = WithdrawRecordRequest(  // 提现记录请求参数装配
                pageNum = 1,
                pageSize = 10,
                total = 0,
                withdrawStartTime = createStartTime,
                withdrawEndTime = createEndTime,
                transportNumber = transportNumber,
                vehiclePlate = vehiclePlate,
                withdrawStatus = withdrawStatus
            )
        }
        // The list loads before the totals request is built. Both loads run through load, so their
        // responses can arrive in either order.
        loadData(showLoading)
        // Built from the caller's original filters, dates included, with the same type value in
        // both modes.
        countModel = ReqBillCountWithPriceModel(  // 统计数据请求参数装配
            type = 2,
            startTime = paramsSettle?.createStartTime,
            endTime = paramsSettle?.createEndTime,
            transportNumber = paramsSettle?.transportNumber,
            withdrawStatus = paramsSettle?.withdrawStatus,
            vehiclePlate = paramsSettle?.vehiclePlate
        )
        loadBillCount(countModel)
    }

}
