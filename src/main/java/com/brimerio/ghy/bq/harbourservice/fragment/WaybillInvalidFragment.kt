/*
 * Shows a paged, pull-to-refresh list of waybills, filtered by status, cancel flag and search
 * criteria, and keeps agents on a separate model, list and adapter from other users. onCreateView
 * builds the binding and a fresh coroutine scope, and onViewCreated then sets up the list, which
 * starts the first load, and the refresh listeners. getData turns the stored criteria into a
 * search model, runs the request on the IO dispatcher and then replaces or extends the backing
 * list according to pageNo. Rows for non-agents can open an accident popup or a cancellation
 * popup, and accepting a cancellation or getting a refusing result back reloads page one.
 */
package com.brimerio.ghy.bq.harbourservice.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.harbour.waybill.ServiceWaybillAdapter
import app.platform.SessionManager
import app.waybill.adapter.AgentWaybillListAdapter
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.waybill.AgentWaybillListModel
import com.renvenia.commonLibrary.waybill.CancelTransportOrderInfoModel
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.renvenia.commonLibrary.waybill.WaybillListSearchModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseFragment
import com.brimerio.ghy.bq.databinding.FragmentWaybillInvalidBinding
import com.brimerio.ghy.bq.router.path.openWaybillCancellationRefuseActivityForResult
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.waybillmanager.pop.AccidentReportingPopWindow
import com.brimerio.ghy.bq.waybillmanager.pop.WaybillCancellationPop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Describe: 运单失效
 */
class WaybillInvalidFragment(
    var statusList: String,
    var cancelFlag: Boolean,
    var driverId: String,
    var invalidType: Int? = null
): BaseFragment() {

    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var mBinding: FragmentWaybillInvalidBinding
    private lateinit var recyclerView: RecyclerView
    /**
     * Only one of adapter and adapterAgent is initialized, picked by the session's identifier in
     * setupRecyclerView. getData and the load-more listener branch on the same check to reach the
     * matching one.
     */
    private lateinit var adapter: ServiceWaybillAdapter
    private lateinit var adapterAgent: AgentWaybillListAdapter
    /**
     * These lists are handed to the adapters as their data, so getData changes them in place and
     * then notifies the adapter.
     */
    val listAgentData = mutableListOf<AgentWaybillListModel>()
    val listData = mutableListOf<WaybillListModel>()

    /**
     * The search criteria start empty and only change through setSearchData. getData reads them
     * each time it builds a request.
     */
    private var loadingProvince = ""
    private var loadingCity = ""
    private var loadingDistrict = ""

    private var dischargeProvince = ""
    private var dischargeCity = ""
    private var dischargeDistrict = ""
    private var takeGoodsStartTime = ""
    private var takeGoodsEndTime = ""
    private var vehiclePlate = ""
    private var driverPhone = ""
    private var repaymentStatus = ""
    private var transportNumber = ""
    /**
     * Sent as userType. setupRecyclerView sets it to 1 for drivers, 3 for agents and 2 for anyone
     * else, and the default of 1 applies only before that runs.
     */
    private var userRoleType = 1
    /**
     * 1-based page number. Load-more raises it, refresh and reloads reset it to 1, and a failed
     * request rolls it back.
     */
    private var pageNo = 1
    /**
     * Starts as the constructor's driverId but setSearchData may replace it. The adapter always
     * gets the constructor value.
     */
    private var orderDriverId = driverId
    /**
     * Passed to the refuse screen. onActivityResult does not compare it, so any OK result carrying
     * isRefresh reloads.
     */
    private val refuseRequestCode = 1
    /**
     * Replaced in onCreateView because onDestroyView cancels it, and a cancelled scope starts no
     * new coroutines.
     */
    private var viewScope: CoroutineScope = MainScope()

    /**
     * Last response for non-agents; its hasNextPage decides whether load-more requests again. It
     * is null until the first response arrives.
     */
    var dataModel: ListModel<WaybillListModel>? = null
    var dataAgentModel: ListModel<AgentWaybillListModel>? = null

    private fun bindListeners() {

        // Page 1 makes getData clear the list before adding rows.
        mBinding.smrLayout.setOnRefreshListener {
            pageNo = 1
            getData()
        }
        // Stops only when the last response reported no next page. A null model compares as not
        // false, so load-more still requests before any response exists.
        mBinding.smrLayout.setOnLoadMoreListener {
            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                if (dataAgentModel?.hasNextPage == false){
                    mBinding.smrLayout.finishLoadMore()
                    return@setOnLoadMoreListener
                }

            }else {
                if (dataModel?.hasNextPage == false){
                    mBinding.smrLayout.finishLoadMore()
                    return@setOnLoadMoreListener
                }

            }
            // Incremented before the request; getData lowers it again if the request throws
            // BQException.
            pageNo ++
            getData()
        }

    }

    /**
     * A new MainScope is made each time because the previous view's scope was cancelled in
     * onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //  Init view binding
        viewScope = MainScope()
        mBinding = FragmentWaybillInvalidBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Cancelling stops pending requests so they do not touch the binding of a destroyed view.
        viewScope.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupRecyclerView needs mBinding, which onCreateView has already set, and it also starts
        // the first load.
        initViews(view)
        setupRecyclerView()
        bindListeners()
    }

    private fun initViews(view: View) {

    }

    private fun setupRecyclerView() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(requireContext())
        // The identifier chosen here must match the one getData checks later, or the adapter it
        // uses was never initialized.
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            adapterAgent = AgentWaybillListAdapter(requireContext(), listAgentData)
            mBinding.dataRv.adapter = adapterAgent
            userRoleType = 3

        }else {
            adapter = ServiceWaybillAdapter(requireContext(), driverId, listData)
            adapter.setOnItemClick(object : ServiceWaybillAdapter.ItemClickListener{
                override fun onItemAccidentClick(position: Int) {
                    showAccidentReportingPop()
                }

                override fun onItemWaybillCancellationClick(position: Int) {
                    // The position indexes listData directly, so it must match the adapter's
                    // current rows.
                    loadCancelInfo(listData[position])
                }

            })
            mBinding.dataRv.adapter = adapter
            if (SessionManager.userIdentifier == UserIdentifier.DRIVER){
                userRoleType = 1
            }else {
                userRoleType = 2
            }

        }
        // First load, using page 1 and the criteria held at this moment.
        getData()

    }

    fun getData() {
        // A snapshot of the current criteria and pageNo, always asking for 10 rows per page.
        val mapParams = WaybillListSearchModel(
            loadingProvince = loadingProvince,
            loadingCity = loadingCity,
            loadingDistrict = loadingDistrict,
            dischargeProvince = dischargeProvince,
            dischargeCity = dischargeCity,
            dischargeDistrict = dischargeDistrict,
            takeGoodsStartTime = takeGoodsStartTime,
            takeGoodsEndTime = takeGoodsEndTime,
            vehiclePlate = vehiclePlate,
            userInterestRepaymentStatus = repaymentStatus,
            statusList = statusList,
            invalidType = invalidType,
            cancelFlag = cancelFlag,
            transportNumber = transportNumber,
            orderDriverId = orderDriverId,
            driverPhone = driverPhone,
            userType = userRoleType,
            pageNum = pageNo,
            pageSize = 10,
            waybillPagingIs = 1,
        )
        // Runs on the main thread. Only the request itself moves to IO, so lists and adapters
        // change on the main thread.
        viewScope.launch {
            try {
                showLoading()
                if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                    dataAgentModel = withContext(Dispatchers.IO) {
                        WaybillRequests.requestAgentWaybillList(mapParams)
                    }
                    hideLoading()
                    // Page 1 replaces the rows and later pages append. For example, a refresh
                    // after three pages of 10 rows clears all 30 and shows the 10 new ones.
                    if (pageNo == 1){
                        listAgentData.clear()
                    }
                    // A null list leaves the existing rows as they are, but the adapter is still
                    // notified.
                    dataAgentModel?.list?.let { listAgentData.addAll(it) }
                    adapterAgent.notifyDataSetChanged()
                }else {
                    dataModel = withContext(Dispatchers.IO) {
                        WaybillRequests.requestWaybillList(mapParams)
                    }
                    hideLoading()
                    if (pageNo == 1){
                        listData.clear()
                    }
                    dataModel?.list?.let { listData.addAll(it) }
                    adapter.notifyDataSetChanged()
                }


            }catch (e: BQException) {
                // If loading page 3 fails, pageNo drops back to 2, so the next load-more asks for
                // page 3 again. A failed page 1 stays at 1.
                if (pageNo > 1) pageNo --
                handleException(e)
            }
            // Ends both refresh and load-more animations whichever one started the load, after
            // success or after a handled BQException.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    /**
     * 获取运单取消信息并弹出确认框
     */
    fun loadCancelInfo(item: WaybillListModel) {
        viewScope.launch {
            try {
                val model = withContext(Dispatchers.IO) {
                    // A missing transportOrderId makes the block return null, so no request is
                    // sent and no popup opens.
                    val id = item.transportOrderId ?: return@withContext null
                    WaybillRequests.requestDriverCancelOrder(id)
                }
                if (model != null){
                    showWaybillCancellationPop(model, item)
                }
            }catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Only stores values and does not reload. The caller passes pageNo, usually 1, so that the
     * next getData call replaces the list.
     */
    fun setSearchData(
        LoadingProvince: String,
        loadingCity: String,
        loadingDistrict: String,
        dischargeProvince: String,
        dischargeCity: String,
        dischargeDistrict: String,
        takeGoodsStartTime: String,
        takeGoodsEndTime: String,
        vehiclePlate: String,
        userInterestRepaymentStatus: String,
        statusList: String,
        invalidType: Int?,
        cancelFlag: Boolean,
        transportNumber: String,
        orderDriverId: String,
        driverPhone: String,
        pageNo: Int
    ){
        this.loadingProvince = LoadingProvince
        this.loadingCity = loadingCity
        this.loadingDistrict = loadingDistrict
        this.dischargeProvince = dischargeProvince
        this.dischargeCity = dischargeCity
        this.dischargeDistrict = dischargeDistrict
        this.takeGoodsStartTime = takeGoodsStartTime
        this.takeGoodsEndTime = takeGoodsEndTime
        this.vehiclePlate = vehiclePlate
        this.repaymentStatus = userInterestRepaymentStatus
        this.statusList = statusList
        this.invalidType = invalidType
        this.cancelFlag = cancelFlag
        this.transportNumber = transportNumber
        this.orderDriverId = orderDriverId
        this.driverPhone = driverPhone
        this.pageNo = pageNo
    }

    /**
     * Every click callback from the popup dials the service number, whatever the flag.
     */
    fun showAccidentReportingPop(){
        val accidentPopWindow = AccidentReportingPopWindow(requireContext())
        accidentPopWindow.setOnItemClick(object : AccidentReportingPopWindow.OnItemClickListener{
            override fun onItemClick(flag: Boolean) {
                callPhone(requireActivity(), SessionManager.serviceTel)
            }
        })
        accidentPopWindow.defaultShow(requireContext(), true, false, false, enableDrag = false)
    }


    fun showWaybillCancellationPop(cancelTransportOrderInfoModel: CancelTransportOrderInfoModel, item: WaybillListModel){
        // A missing cancel type value or remark is shown as an empty string.
        val pop = WaybillCancellationPop(requireContext(), cancelTransportOrderInfoModel.cancelTypeValue ?: "", cancelTransportOrderInfoModel.remark ?: "")
        pop.setOnItemClick(object : WaybillCancellationPop.ItemClickListener{
            override fun onItemClick(flag: Boolean) {
                // True confirms the cancellation by transportOrderId. False opens the refuse
                // screen with the model's id, and its result comes back to onActivityResult.
                if (flag){
                    //接单
                    requestCancelTransportOrderConfirm(cancelTransportOrderInfoModel.transportOrderId, cancelTransportOrderInfoModel.cancelType, cancelTransportOrderInfoModel.cancelTypeValue, cancelTransportOrderInfoModel.remark) {
                        // After a confirmed cancellation the list reloads from page one so the
                        // changed waybill shows its new state.
                        pageNo = 1
                        getData()
                    }
                }else {
                    //拒单
                    openWaybillCancellationRefuseActivityForResult(requireActivity(), refuseRequestCode, cancelTransportOrderInfoModel.id)
                }
            }

        })
        pop.defaultShow(requireContext(), true, false, false, enableDrag = false)
    }

    fun requestCancelTransportOrderConfirm(
        transportOrderId: String?,
        cancelType: Int?,
        cancelTypeValue: String?,
        remark: String?,
        successCallback: () -> Unit,
    ) {
        // The id, type and type value must be non-empty, or the method returns without any request
        // or feedback. The `!!` calls below rely on this check. The remark may be missing.
        if (TextUtils.isEmpty(transportOrderId) || cancelType == null || TextUtils.isEmpty(cancelTypeValue)){
            return
        }
        // The request goes to loadEmpty as a lambda, together with the callback. Here that
        // callback is the page-one reload from showWaybillCancellationPop.
        loadEmpty({
            WaybillRequests.requestCancelTransportOrderConfirm(
                transportOrderId!!,
                cancelType,
                cancelTypeValue!!,
                remark
            )
        }, successCallback)
    }


    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseBindingFragment"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for RESULT_OK with a true isRefresh extra. A null intent or a missing extra
        // leaves the list unchanged.
        if ( resultCode == Activity.RESULT_OK){
            Log.e("TAG", "onItemClick: 处理返回结果1")

            data?.let {
                if (it.getBooleanExtra("isRefresh", false)){
                    Log.e("TAG", "onItemClick: 处理返回结果2")
                    // Resetting to page 1 makes getData replace the rows instead of appending to
                    // them.
                    pageNo = 1
                    getData()
                }
            }
        }
    }

}
