/*
 * Shows a paged list of withdrawal detail records selected by the intent's invoice code,
 * enterprise id and withdrawal type. Each page request is a WithdrawDetailsRequestModel posted to
 * pagerSearch, and its observer fetches that page through requestListData, then replaces or
 * appends adapter rows by page number. The first load and pull-to-refresh post page 1, while
 * load-more posts the next page until a short page clears isLoadMore. The empty view appears
 * whenever the adapter ends up with no rows.
 */
package com.brimerio.ghy.bq.mine.activity

import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi
import com.renvenia.commonLibrary.incomeExpend.WithdrawDetailModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling
import com.renvenia.commonLibrary.withdrawBilling.WithdrawDetailsRequestModel
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityCaptainWithdrawalDetailsBinding
import com.brimerio.ghy.bq.mine.adapter.WithdrawalDetailsAdapter
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import kotlin.jvm.JvmField

@Route(path = "/withdrawal/captainWithdrawalDetails")
class CaptainWithdrawalDetailsActivity :
    BaseActivityWithBinding<ActivityCaptainWithdrawalDetailsBinding>() {

    @JvmField
    @Autowired(name = "invoiceCode")
    var invoiceCode: String = ""

    @JvmField
    @Autowired(name = "enterpriseId")
    var enterpriseId: String = ""

    @JvmField
    @Autowired(name = "withdrawalType")
    var withdrawalType: Int = 1
    /**
     * Holds the current page request; the observer reacts to every new value, so posting here is
     * what triggers a fetch.
     */
    val pagerSearch = MutableLiveData<WithdrawDetailsRequestModel>()
    private val withdrawalDetailsAdapter: WithdrawalDetailsAdapter by lazy {
        WithdrawalDetailsAdapter()
    }
    /**
     * Cleared once a page returns fewer rows than pageSize; only a refresh sets it back.
     */
    private var isLoadMore = true

    /**
     * Picks the data source by withdrawal type and hands the resulting list, or null, to callback
     * through load; any exception also yields null.
     */
    private fun requestListData(callback: (List<WithdrawDetailModel>?) -> Unit) {
        load({
            try {
                when (WithdrawalType.fromInt(withdrawalType)) {
                        WithdrawalType.PendingInvoicing,
                        WithdrawalType.UnderReview -> {
                            // Requires pagerSearch to hold a value; the non-null assertion throws
                            // otherwise, and the catch turns that into null.
                            WithdrawBilling.driverSettlementBillInvoiceDetail(pagerSearch.value!!).list
                        }

                        WithdrawalType.PendingSettlement -> {
                            // 待结算不请求列表
                            null
                        }

                        // Reached when fromInt yields null for withdrawalType, so no request is
                        // made.
                        null -> null

                        WithdrawalType.PendingPayment,
                        WithdrawalType.PaidAlready -> {
                            val data = pagerSearch.value
                            // This source takes only the enterprise id and paging, defaulting to
                            // page 1 of size 10 when no request is set.
                            IncomeExpenditureApi.requestWithdrawDetail(data?.enterpriseId?:"", data?.pageNum?:1, data?.pageSize?:10)?.list
                        }
                    }
            } catch (ex: Exception) {
                null
            }
        }, callback)
    }

    override fun operationAction() {
        super.operationAction()
        pagerSearch.observe(this) {
            requestListData { list ->
                mBinding.smrLayout.finishRefresh()
                mBinding.smrLayout.finishLoadMore()
                // Page 1 replaces the adapter contents and later pages append; a null list leaves
                // the adapter untouched.
                if (pagerSearch.value?.pageNum == 1) {
                    list?.let {
                        withdrawalDetailsAdapter.setData(it)
                    }
                } else {
                    list?.let {
                        withdrawalDetailsAdapter.addData(it)
                    }
                }

                // With pageSize 10, a page of 7 rows marks the end of the list, while a null
                // result does not.
                if (list != null && list.size < (pagerSearch.value?.pageSize ?: 10)) {
                    isLoadMore = false
                }

                if (withdrawalDetailsAdapter.data.isNotEmpty()) {
                    mBinding.dataRv.show()
                    mBinding.dataEmptyTv.root.gone()
                } else {
                    mBinding.dataRv.setBackgroundResource(0)
                    mBinding.dataRv.gone()
                    mBinding.dataEmptyTv.root.show()
                }
            }
        }

        mBinding.smrLayout.setOnRefreshListener {
            // Re-enables paging so a list that ended earlier can load past page 1 again.
            isLoadMore = true
            val model = WithdrawDetailsRequestModel(
                invoiceCode = invoiceCode,
                enterpriseId = enterpriseId,
                pageNum = 1,
                pageSize = 10
            )
            pagerSearch.postValue(model)
        }

        mBinding.smrLayout.setOnLoadMoreListener {
            if (isLoadMore) {
                val model = WithdrawDetailsRequestModel(
                    invoiceCode = invoiceCode,
                    enterpriseId = enterpriseId,
                    pageNum = (pagerSearch.value?.pageNum ?: 1) + 1,
                    pageSize = 10
                )
                pagerSearch.postValue(model)
            }else{
                // Closes the load-more indicator at once, because no request will finish it.
                mBinding.smrLayout.finishLoadMore()
            }
        }
    }

    override fun operationData() {
        super.operationData()
        val model = WithdrawDetailsRequestModel(
            invoiceCode = invoiceCode,
            enterpriseId = enterpriseId,
            pageNum = 1,
            pageSize = 10
        )
        pagerSearch.postValue(model)
    }

    override fun operationView() {
        super.operationView()
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        mBinding.titleView.setOnLeftIconListener { finish() }

        mBinding.dataRv.adapter = withdrawalDetailsAdapter
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
    }

}
