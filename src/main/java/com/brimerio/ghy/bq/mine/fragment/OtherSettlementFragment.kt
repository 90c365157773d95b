/*
 * Shows a paged, date-filtered list of settlement records for one withdrawal type and runs invoice
 * actions on those records. A MutableLiveData of SearchCondition is the one trigger for fetching:
 * setup, pull refresh, load-more, reset and refresh() each post a new condition, and its observer
 * calls loadWithdrawList. loadWithdrawList parses the result by type, then replaces or appends the
 * adapter's data. startDate, endDate, hasMore and pendingId are state shared by the click
 * handlers, the popup listeners and the activity-result path. An invoice PDF picked in the system
 * file chooser comes back through onActivityResult, is uploaded, and is then linked to the record.
 */
package com.brimerio.ghy.bq.mine.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import viewmodel.WithdrawalViewModel
import com.renvenia.commonLibrary.incomeExpend.InvoiceResultModel
import com.renvenia.commonLibrary.incomeExpend.WithdrawInvoiceModel
import com.renvenia.commonLibrary.incomeExpend.WithdrawRecordModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.TimeUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.google.gson.Gson
import com.brimerio.ghy.bq.base.BaseFragmentWithBinding
import com.brimerio.ghy.bq.databinding.FragmentOtherSettlementBinding
import com.brimerio.ghy.bq.mine.activity.WithdrawalType
import com.brimerio.ghy.bq.mine.adapter.SettlementAdapter
import com.brimerio.ghy.bq.mine.pop.UploadInvoicePop
import com.brimerio.ghy.bq.router.path.openGalleryActivity
import com.brimerio.ghy.bq.router.path.openPdfViewActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.interceptPictureHandle
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.showYMDHM
import com.brimerio.ghy.bq.utils.contentUriToFilePath
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.github.gzuliyujiang.wheelpicker.DatimePicker

class OtherSettlementFragment : BaseFragmentWithBinding<FragmentOtherSettlementBinding>() {
    /**
     * Holds the popup most recently built by showUploadPopup; each call replaces it.
     */
    internal var invoicePop: UploadInvoicePop? = null
    private var withdrawalType: WithdrawalType? = null
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance; if
     * the fragment is not attached on first access, lazy caches null for good.
     */
    internal val viewModel by lazy {
        activity?.let {
            ViewModelProvider(it)[WithdrawalViewModel::class.java]
        }
    }

    /**
     * Pattern used both to parse the text in the time fields back into a Date and as the
     * year-month-day hour:minute layout those fields are expected to hold.
     */
    internal val dateFormat: String = "yyyy-MM-dd HH:mm"

    /**
     * An empty string means no bound on that side; every SearchCondition built in this class
     * copies the current startDate and endDate.
     */
    internal var startDate: String = ""
    internal var endDate: String = ""
    /**
     * Posting a condition is the only way a list request starts here; the observer fetches
     * whatever page the posted value names.
     */
    internal val searchConditionLiveData = MutableLiveData<SearchCondition>()

    override fun operationAction() {
        super.operationAction()

        mBinding.smrLayout.setOnRefreshListener { onRefreshAction(it) }
        mBinding.smrLayout.setOnLoadMoreListener { onLoadMoreAction(it) }

        mBinding.startTimeTv.setOnClickListener { onStartTimeClicked(it) }

        mBinding.endTimeTv.setOnClickListener { onEndTimeClicked(it) }

        mBinding.resetTv.setOnClickListener { onResetClicked(it) }

        // Bound to the fragment's lifecycle, so a value posted before the fragment is started is
        // delivered once it starts; posts made before the main thread runs deliver only the last
        // value.
        searchConditionLiveData.observe(this) {
            loadWithdrawList(withdrawalType, it)
        }
    }


    override fun operationData() {
        super.operationData()
        // First load asks for page 1 with page size 10, which is also the size hasMore is measured
        // against.
        searchConditionLiveData.postValue(
            SearchCondition(
                startTime = startDate,
                endTime = endDate,
                pageNum = 1,
                pageSize = 10
            )
        )
    }

    override fun operationIntent() {
        super.operationIntent()
        // Only null arguments fall back to 1; if arguments exist without the key, getInt yields 0
        // and that is what fromInt receives.
        this.withdrawalType = WithdrawalType.fromInt(arguments?.getInt("withdrawalType") ?: 1)

    }

    /**
     * Id of the record whose invoice PDF is being picked; set just before the chooser opens and
     * read in onActivityResult, where null is sent as an empty string.
     */
    var pendingId: String? = ""
    /**
     * Set false when a page returns fewer rows than pageSize, which stops onLoadMoreAction from
     * asking for more; only a pull refresh sets it back to true.
     */
    var hasMore: Boolean = true
    override fun operationView() {
        super.operationView()
        // Reading adapter here builds it, so withdrawalType must already be set by operationIntent
        // or the adapter is built with null.
        mBinding.dataRv.adapter = adapter
        mBinding.dataRv.context?.let {
            mBinding.dataRv.layoutManager = LinearLayoutManager(it)
        }

    }

    /**
     * Matches the PDF chooser result in onActivityResult to the request started from the popup.
     */
    private val pickFileRequestCode = 1
    private val adapter by lazy {
        // The callbacks object gets both this fragment and the adapter, so row actions can call
        // back into the fragment's network methods.
        SettlementAdapter(withdrawalType).apply {
            setSettlementCallback(CaptainWithdrawalCallbacks(this@OtherSettlementFragment, this))
        }
    }

    private fun onEndTimeClicked(view: View) {
        val endTimeText = mBinding.endTimeTv.text.toString()

        // Empty or placeholder text opens the picker on today at 00:00; otherwise the shown text
        // is parsed with dateFormat so the picker opens on the current end time.
        val endTime = if (TextUtils.isEmpty(endTimeText) || TextUtils.equals(
                endTimeText, "请选择结束日期"
            )
        ) {
            DatimeEntity()
                .apply {
                    this.date = DateEntity.today()
                    this.time = TimeEntity.target(0, 0, 0)
                }
        } else {
            val date = TimeUtils.string2Date(
                endTimeText, dateFormat
            )

            DatimeEntity()
                .apply {
                    this.date = DateEntity.target(date)
                    this.time = TimeEntity.target(date)
                }
        }

        // The picker is shown only while attached; EndTimeSelectedAction receives this fragment to
        // act on the chosen time.
        activity?.let { activity ->
            DatimePicker(activity).showYMDHM(showTime = endTime, callbackListener = EndTimeSelectedAction(this))
        }


    }

    internal fun fetchEnterprise(
        enterpriseId: String, successCallback: () -> Unit, failCallback: (BQException) -> Unit = {}
    ) {
        // The failure callback defaults to a no-op, so callers that pass only a success callback
        // ignore errors.
        loadEmpty({ SettleAgainJob(enterpriseId)() }, successCallback, failCallback)
    }

    internal fun submitInvoice(
        context: Context, id: String, filePath: String, successCallback: () -> Unit
    ) {
        // Calls a three-argument uploadInvoiceFile with the path, context and id, not the private
        // id-and-URL method below.
        loadEmpty({ uploadInvoiceFile(filePath, context, id) }, successCallback)
    }

    /**
     * Restores both placeholders, clears both bounds and asks for page 1 with no date range.
     */
    private fun onResetClicked(view: View) {
        mBinding.startTimeTv.text = "请选择开始日期"
        mBinding.endTimeTv.text = "请选择结束日期"
        startDate = ""
        endDate = ""
        searchConditionLiveData.postValue(
            SearchCondition(
                startTime = "", endTime = "", pageNum = 1, pageSize = 10
            )
        )
    }

    internal fun openInvoice(item: WithdrawInvoiceModel) {
        item.invoiceUrl?.let {
            // The URL is matched by substring in either case: "…/a.pdf" opens the PDF viewer,
            // "…/a.jpg" opens the gallery with one image; a null URL does nothing.
            if (it.contains(".pdf") || it.contains(".PDF")) {
                openPdfViewActivity("发票信息", it)
            } else {
                openGalleryActivity(mutableListOf(it))
            }
        }
    }

    /**
     * The next page is one past the current LiveData value, e.g. pageNum 2 gives 3; with hasMore
     * false no request is made and only the load-more spinner is stopped.
     */
    private fun onLoadMoreAction(refreshLayout: RefreshLayout) {
        if (hasMore) {
            val nowPageNum = searchConditionLiveData.value?.pageNum ?: 1
            val pageSize = 10
            searchConditionLiveData.postValue(
                SearchCondition(
                    startTime = startDate,
                    endTime = endDate,
                    pageNum = nowPageNum + 1,
                    pageSize = pageSize
                )
            )
        } else {
            mBinding.smrLayout.finishLoadMore()
        }
    }

    /**
     * A pull refresh re-enables load-more and goes back to page 1 with the current date range.
     */
    private fun onRefreshAction(refreshLayout: RefreshLayout) {
        hasMore = true
        val pageNum = 1
        val pageSize = 10
        searchConditionLiveData.postValue(
            SearchCondition(
                startTime = startDate, endTime = endDate, pageNum = pageNum, pageSize = pageSize
            )
        )
    }

    /**
     * Posts page 1, then starts the layout's refresh animation; any exception thrown by that call
     * is logged and swallowed.
     */
    fun refresh() {
        searchConditionLiveData.postValue(SearchCondition(startDate, endDate, 1, 10))
        try {
            mBinding.smrLayout.autoRefresh()
        } catch (e: Exception) {
            Log.e("TAG========>", "refresh: ")
        }
    }

    private fun onStartTimeClicked(view: View) {
        val startTimeText = mBinding.startTimeTv.text.toString()

        val startTime = if (TextUtils.isEmpty(startTimeText) || TextUtils.equals(
                startTimeText, "请选择开始日期"
            )
        ) {
            DatimeEntity()
                .apply {
                    this.date = DateEntity.today()
                    this.time = TimeEntity.target(0, 0, 0)
                }
        } else {
            Log.e("TAG======>", "operationAction: $startTimeText")
            val date = TimeUtils.string2Date(
                startTimeText, dateFormat
            )

            DatimeEntity()
                .apply {
                    this.date = DateEntity.target(date)
                    this.time = TimeEntity.target(date)
                }
        }

        activity?.let { activity ->
            DatimePicker(activity).showYMDHM(showTime = startTime, callbackListener = StartTimeSelectedAction(this))
        }
    }

    /**
     * resultCode is not checked; any result with data for this request code goes content URI →
     * file path → upload → link the returned URL to pendingId → refresh. A null URI or path stops
     * the chain silently.
     */
    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseFragmentWithBinding"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickFileRequestCode && data != null) {
            val uri = data.data
            Log.e("TAG========>", "startActivityForResult: ${uri}")
            if (uri != null) {
                val filePath = contentUriToFilePath(requireContext(), uri)
                if (filePath != null) {
                    uploadFile(
                        filePath = filePath, successCallback = { path ->
                            uploadInvoiceFile(id = pendingId ?: "",
                                fileUrl = path,
                                successCallback = {
                                    refresh()
                                })
                        })
                }
            }
        }

    }


    /**
     * Builds a new popup each time: the photo option goes through interceptPictureHandle with
     * OpenGalleryAction as its next step, and the file option stores the id, then opens a chooser
     * limited to PDF content.
     */
    internal fun showUploadPopup(id: String?) {
        context?.let { ctx ->

            invoicePop = UploadInvoicePop(ctx).apply {
                setSelectPhotoListener {
                    this@OtherSettlementFragment.interceptPictureHandle(
                        nextHandler = OpenGalleryAction(
                            context = ctx,
                            fragment = this@OtherSettlementFragment,
                            id = id,
                            pop = this
                        )
                    )
                }
                setSelectFileListener {
                    pendingId = id
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "application/pdf"
                    }
                    startActivityForResult(intent, pickFileRequestCode)
                }
                defaultShow(
                    ctx,
                    true,
                    false
                )
            }

        }

    }


    /**
     * Links an already uploaded file URL to record id; the failure callback is left to loadEmpty's
     * default.
     */
    private fun uploadInvoiceFile(id: String, fileUrl: String, successCallback: () -> Unit) {
        loadEmpty({ UploadInvoiceFileJob(id, fileUrl)() }, successCallback = successCallback)
    }

    private fun uploadFile(
        filePath: String,
        successCallback: (String) -> Unit,
        failCallback: (BQException) -> Unit = {}
    ) {
        // The inner call resolves to a one-argument uploadFile, not to this method, because
        // successCallback here has no default; a null URL becomes an empty string.
        load({ uploadFile(filePath).orEmpty() }, successCallback, failCallback)
    }

    /**
     * Runs CancelInvoiceJob for the id, reporting failure through failCallback, which defaults to
     * a no-op.
     */
    internal fun confirmReceiptOrFail(
        id: String, successCallback: () -> Unit, failCallback: (BQException) -> Unit = {}
    ) {
        loadEmpty({ CancelInvoiceJob(id)() }, successCallback, failCallback)
    }

    /**
     * Runs ApplyCancelInvoiceJob for the id; only success is reported.
     */
    internal fun confirmReceipt(id: String, successCallback: () -> Unit) {
        loadEmpty({ ApplyCancelInvoiceJob(id)() }, successCallback)
    }

    /**
     * Both spinners are stopped on success and on failure. The four branches share one shape but
     * differ in type token and adapter list; a null or other type only stops the spinners. A parse
     * failure becomes an empty list, so hasMore turns false and page 1 shows the empty view. E.g.
     * pageSize 10: 10 rows keep hasMore true, 7 rows set it false.
     */
    private fun loadWithdrawList(
        withdrawalType: WithdrawalType?, searchCondition: SearchCondition
    ) {
        load({ fetchWithdrawalList(withdrawalType, searchCondition) }, successCallback = {
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()

            when (withdrawalType) {
                WithdrawalType.PendingInvoicing -> {
                    val type = InvoiceListTypeToken().type
                    val list: MutableList<InvoiceResultModel> = try {
                        Gson().fromJson(it, type)
                    } catch (e: Exception) {
                        arrayListOf()
                    }

                    // This reads the condition the response was requested with.
                    // Page 1 replaces the adapter's invoice list, and any later page is appended
                    // to it.
                    hasMore = list.size >= searchCondition.pageSize
                    if (searchCondition.pageNum == 1) {
                        adapter.invoiceData = list
                    } else {
                        adapter.addInvoiceData(list)
                    }

                    if (adapter.invoiceData.isNotEmpty()) {
                        mBinding.dataRv.show()
                        mBinding.dataEmptyTv.root.gone()
                    } else {
                        // Clears the list's background before hiding it and showing the empty
                        // view.
                        mBinding.dataRv.setBackgroundResource(0)
                        mBinding.dataRv.gone()
                        mBinding.dataEmptyTv.root.show()
                    }
                }

                // Same flow as above, parsed with InvoiceListTypeTokenAlt into the adapter's
                // invoice list.
                WithdrawalType.UnderReview -> {
                    val type = InvoiceListTypeTokenAlt().type
                    val list: MutableList<InvoiceResultModel> = try {
                        Gson().fromJson(it, type)
                    } catch (e: Exception) {
                        arrayListOf()
                    }

                    hasMore = list.size >= searchCondition.pageSize
                    if (searchCondition.pageNum == 1) {
                        adapter.invoiceData = list
                    } else {
                        adapter.addInvoiceData(list)
                    }

                    if (adapter.invoiceData.isNotEmpty()) {
                        mBinding.dataRv.show()
                        mBinding.dataEmptyTv.root.gone()
                    } else {
                        mBinding.dataRv.setBackgroundResource(0)
                        mBinding.dataRv.gone()
                        mBinding.dataEmptyTv.root.show()
                    }
                }

                // Withdrawal records fill withdrawData, so the empty check below looks at that
                // list, not invoiceData.
                WithdrawalType.PendingPayment -> {
                    val type = WithdrawListTypeToken().type
                    val list: MutableList<WithdrawRecordModel> = try {
                        Gson().fromJson(it, type)
                    } catch (e: Exception) {
                        arrayListOf()
                    }

                    hasMore = list.size >= searchCondition.pageSize
                    if (searchCondition.pageNum == 1) {
                        adapter.withdrawData = list
                    } else {
                        adapter.addWithdrawData(list)
                    }


                    if (adapter.withdrawData.isNotEmpty()) {
                        mBinding.dataRv.show()
                        mBinding.dataEmptyTv.root.gone()
                    } else {
                        mBinding.dataRv.setBackgroundResource(0)
                        mBinding.dataRv.gone()
                        mBinding.dataEmptyTv.root.show()
                    }
                }

                // Same flow as PendingPayment, parsed with WithdrawListTypeTokenAlt.
                WithdrawalType.PaidAlready -> {
                    val type = WithdrawListTypeTokenAlt().type
                    val list: MutableList<WithdrawRecordModel> = try {
                        Gson().fromJson(it, type)
                    } catch (e: Exception) {
                        arrayListOf()
                    }

                    hasMore = list.size >= searchCondition.pageSize
                    if (searchCondition.pageNum == 1) {
                        adapter.withdrawData = list
                    } else {
                        adapter.addWithdrawData(list)
                    }

                    if (adapter.withdrawData.isNotEmpty()) {
                        mBinding.dataRv.show()
                        mBinding.dataEmptyTv.root.gone()
                    } else {
                        mBinding.dataRv.setBackgroundResource(0)
                        mBinding.dataRv.gone()
                        mBinding.dataEmptyTv.root.show()
                    }
                }

                else -> {}
            }
        }, failCallback = {
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()

        }, false)
    }

    /**
     * A null detail makes !! throw NullPointerException inside the block, so successCallback is
     * never called with null.
     */
    internal fun loadInvoice(id: String, successCallback: (WithdrawInvoiceModel) -> Unit) {
        load({ GetInvoiceDetailJob(id)()!! }, successCallback = successCallback)
    }

    companion object {
        /**
         * Stores the enum's value under the same key operationIntent reads back.
         */
        fun newInstance(withdrawalType: WithdrawalType): OtherSettlementFragment {
            val args = Bundle().apply {
                putInt("withdrawalType", withdrawalType.value)
            }
            val fragment = OtherSettlementFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
