/*
 * Shows one month of income and expense records for an oil card as a paged list, fetched through
 * FuelRequests and drawn by OilRecordAdapter from the shared records list. getData builds the
 * request from the card arguments, a type derived from status and the chosen year and month. It
 * runs the call on lifecycleScope, ignores replies overtaken by a newer call and switches between
 * the list and the empty view. Refresh, load-more and date picking reset or advance page before
 * calling getData again, and the first fetch waits for the first onResume. Row taps open a detail
 * screen chosen by record type, and a refund appeal sent from a popup ends in an automatic
 * refresh.
 */
package com.brimerio.ghy.bq.oilcardmanagement.frgment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.platform.SessionManager
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilIncomeExpendHistoryModel
import com.renvenia.commonLibrary.oil.OilIncomeExpendHistoryRequestModel
import com.renvenia.networkManager.BQException
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseFragment
import com.brimerio.ghy.bq.databinding.FragmentIncomeAndExpensesBinding
import com.brimerio.ghy.bq.oilcardmanagement.adapter.OilRecordAdapter
import com.brimerio.ghy.bq.oilcardmanagement.pop.OilOrderRefundPop
import com.brimerio.ghy.bq.router.path.openOilCardConsumptionDetailsActivity
import com.brimerio.ghy.bq.router.path.openOilCardIncomeDetailsActivity
import com.brimerio.ghy.bq.router.path.openOilCardTransferAccountsDetailsActivity
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.github.gzuliyujiang.wheelpicker.DatePicker

class IncomeExpensesFragment() :
    BaseFragment() {

    // Kept in the arguments, so the fragment the system recreates on a restore gets them back.
    constructor(cardNumber: String, cardType: String, energyType: String, status: Int) : this() {
        arguments = Bundle().apply { putString("cardNumber", cardNumber); putString("cardType", cardType); putString("energyType", energyType); putInt("status", status) }
    }
    /**
     * These getters read the arguments on every access, so requireArguments throws if the fragment
     * was built with the no-argument constructor alone; missing strings become empty and a missing
     * status reads as 0.
     */
    val cardNumber: String get() = requireArguments().getString("cardNumber").orEmpty()
    val cardType: String get() = requireArguments().getString("cardType").orEmpty()
    val energyType: String get() = requireArguments().getString("energyType").orEmpty()
    val status: Int get() = requireArguments().getInt("status")

    private lateinit var binding: FragmentIncomeAndExpensesBinding

    private var adapter: OilRecordAdapter? = null

    private var pagelist: ListModel<OilIncomeExpendHistoryModel>? = null

    private var dataLoaded: Boolean = false

    /**
     * Handed to the adapter in onViewCreated, and only changed in place here (clear, addAll)
     * before the adapter is notified.
     */
    private var records: MutableList<OilIncomeExpendHistoryModel> = mutableListOf()

    /**
     * year and month start at the current date and drive both the query month string and the
     * header text.
     */
    private var year = DatimeEntity.now().date.year

    private var month = DatimeEntity.now().date.month

    private var page: Int = 1

    /**
     * Sent with every request next to the selected month and never reassigned in this class.
     */
    private var queryDate: String = "2020-01"

    /**
     * Raised by each getData call; a reply is applied only if its captured value still matches.
     */
    private var loadSeq: Int = 0

    private fun onDataLoaded() {
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getData() {
        // Status 2 queries type "1" and status 3 queries type "2"; any other status, including the
        // default 0, sends an empty type.
        val type: String = when (status) {
            2 -> {
                "1"
            }
            3 -> {
                "2"
            }
            else -> {
                ""
            }
        }
        // Pads one-digit months, so month 3 becomes "<year>-03" and month 11 becomes "<year>-11".
        val mm = if (month < 10) {
            "$year-0$month"
        } else {
            "$year-$month"
        }
        // Pages are requested 20 records at a time.
        val data = OilIncomeExpendHistoryRequestModel(cardNumber, queryDate, mm, energyType, type, page, 20)
        val seq = ++loadSeq
        lifecycleScope.launch {
            try {
                showLoading()
                val result = withContext(Dispatchers.IO) { FuelRequests.requestOilIncomeExpendHistoryList(data) }
                hideLoading()
                // A reply to an older request (refresh, month change) is dropped.
                if (seq != loadSeq) return@launch
                pagelist = result
                // Page 1 replaces the list, and later pages are appended to what is already
                // loaded.
                if (page == 1) {
                    records.clear()
                }
                pagelist?.list?.let { records.addAll(it) }
                // An empty result hides the list and shows the top view and the empty placeholder
                // instead.
                if (records.size == 0) {
                    binding.dataRv.gone()
                    binding.topView.show()
                    binding.dataEmptyTv.root.show()
                } else {
                    binding.dataRv.show()
                    binding.topView.gone()
                    binding.dataEmptyTv.root.gone()
                }
                adapter?.notifyDataSetChanged()
                onDataLoaded()
            } catch (e: BQException) {
                // When the newest request fails while loading a later page, page steps back so the
                // next load-more asks for the same page again.
                if (seq == loadSeq && page > 1) page--
                handleException(e)
                // A stale call returns before the indicator calls below, so it cannot end the
                // refresh or load-more that a newer call has started.
                if (seq != loadSeq) return@launch
            }
            // Both indicators are finished whichever gesture started the load.
            binding.smrLayout.finishRefresh()
            binding.smrLayout.finishLoadMore()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentIncomeAndExpensesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The flag is set right after the coroutine starts, so only the first resume fetches;
        // later data comes from refresh, load-more or a date pick.
        if (!dataLoaded) {
            getData()
            dataLoaded = true
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = OilRecordAdapter(requireContext(), cardNumber, status, energyType, records)
        adapter?.setOnItemClickListener(object : OilRecordAdapter.OnRecordActionListener {
            override fun onItemClickListener(position: Int) {
                // Expenditure type 2 with transaction type 5 opens consumption details by
                // cardTradeStationId; otherwise transaction type 3 opens income details, and any
                // other value, null included, opens transfer details.
                if (records[position].incomeExpenditureType != null && records[position].incomeExpenditureType == 2) {
                    if (records[position].transactionType != null && records[position].transactionType == 5) {
                        openOilCardConsumptionDetailsActivity(records[position].cardTradeStationId.toString())
                        return
                    }
                }
                if (records[position].transactionType != 3) {
                    openOilCardTransferAccountsDetailsActivity(
                        records[position].identifyNumber,
                        records[position].incomeExpenditureType.toString()
                    )
                } else {
                    openOilCardIncomeDetailsActivity(
                        records[position].waybillNumber,
                        records[position].identifyNumber,
                        records[position].cardNumber,
                        records[position].waybillSettlementType.toString()
                    )
                }

            }

            override fun onItemSelectDateListener(position: Int) {
                // The first two dash-separated parts of dateTime are read as year and month; only
                // a null dateTime falls back to the current date.
                val text = records[position].dateTime.let { it?.split("-") }
                var year = text?.get(0)?.toInt() ?: DatimeEntity.now().date.year
                var month = text?.get(1)?.toInt() ?: DatimeEntity.now().date.month
                showDatePicker(year, month)
            }

            override fun onItemCallPhoneListener(position: Int) {
                callPhone(requireActivity(), SessionManager.serviceTel)
            }

            override fun onItemOrderRefundListener(position: Int) {
                showOilOrderRefundPop(records[position])
            }
        })
        binding.dataRv.adapter = adapter
        binding.dataRv.layoutManager = LinearLayoutManager(requireContext())
        binding.dateTv.setOnClickListener(::onDateClick)
        binding.dateTv.text = "${year}年${month}月"
        binding.smrLayout.setOnRefreshListener { onRefresh() }
        binding.smrLayout.setOnLoadMoreListener { onLoadMore() }
    }

    fun submitRefundAppeal(model: OilIncomeExpendHistoryModel, appeal: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) { FuelRequests.requestRefundApply(model.cardTradeStationId.toString(), appeal) }
                hideLoading()
                toast("操作成功!")
                // Reloads the list so the record reflects the submitted appeal.
                binding.smrLayout.autoRefresh()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }
    //显示日期
    fun showDatePicker(curYear: Int, curMonth: Int) {
        val picker = DatePicker(requireActivity())
        val wheelLayout = picker.wheelLayout
        picker.setOnDatePickedListener { year: Int, month: Int, day: Int -> onDatePicked(year, month, day) }
        picker.setBodyWidth(240)
        wheelLayout.setDateMode(1)
        wheelLayout.setDateLabel("年", "月", "")
        picker.setBackgroundColor(resources.getColor(R.color.white))
        wheelLayout.setTextColor(resources.getColor(R.color.color_4d000000))
        wheelLayout.setSelectedTextColor(resources.getColor(R.color.color_e6000000))
        // The lower bound is given as the negative offset from the current year back to 1900, and
        // the upper bound is five years ahead.
        wheelLayout.setRange(DateEntity.yearOnFuture(1900 - DatimeEntity.now().date.year), DateEntity.yearOnFuture(5))
        // The day is fixed at 1 because only year and month are used.
        wheelLayout.setDefaultValue(DateEntity.target(curYear, curMonth, 1))
        picker.show()
    }

    //日历选择
    private fun onDateClick(view: View?) {
        showDatePicker(year, month)
    }
    //刷新
    private fun onRefresh() {
        page = 1
        getData()
    }
    //加载更多
    private fun onLoadMore() {
        // hasNextPage comes from the last applied reply; with no reply yet, or no further page,
        // only the load-more indicator is stopped.
        if (pagelist?.hasNextPage == true) {
            page += 1
            getData()
        } else {
            binding.smrLayout.finishLoadMore()
        }
    }
    //选择日期
    @SuppressLint("NotifyDataSetChanged")
    private fun onDatePicked(year: Int, month: Int, day: Int) {
        // The picked day is ignored, since queries cover a whole month.
        this.year = year
        this.month = month
        binding.dateTv.text = "${year}年${month}月"
        //清理数据
        records.clear()
        adapter?.notifyDataSetChanged()
        page = 1
        getData()
    }

    // MARK: - pop
    //订单退款
    fun showOilOrderRefundPop(model: OilIncomeExpendHistoryModel) {
        val reasonLists = OilOrderRefundPop(requireContext())
        reasonLists.setOnItemClick(object : OilOrderRefundPop.StringItemClickListener {
            override fun onItemClick(appealText: String) {
                // The appeal text chosen in the popup is sent together with the tapped record.
                submitRefundAppeal(model, appealText)
            }
        })

        reasonLists.defaultShow(
            requireContext(), true, false, false, false, false, false, false, false, false, false, false, false, false
        )
    }
}
