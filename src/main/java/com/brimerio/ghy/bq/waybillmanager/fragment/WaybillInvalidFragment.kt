package com.brimerio.ghy.bq.waybillmanager.fragment

import app.waybill.adapter.AgentWaybillListAdapter
import app.waybill.adapter.WaybillListAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarCaptainPayeeModel
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.order.OrderQuotaReminderInfoRequestModel
import com.renvenia.commonLibrary.waybill.AgentWaybillListModel
import com.renvenia.commonLibrary.waybill.CancelTransportOrderInfoModel
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.renvenia.commonLibrary.waybill.WaybillListSearchModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.base.BaseFragment
import com.brimerio.ghy.bq.databinding.FragmentWaybillInvalidBinding
import com.brimerio.ghy.bq.qrcode.adapter.QrcodeGetAgentOrderConfirmPop
import com.brimerio.ghy.bq.qrcode.pop.CaptainPayInfoPop
import com.brimerio.ghy.bq.router.path.openWaybillCancellationRefuseActivityForResult
import com.brimerio.ghy.bq.router.path.openWaybillDetailsActivityForResult
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.errorHandleNOToast
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.showOilOrderInfo
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillManagerActivity
import com.brimerio.ghy.bq.waybillmanager.pop.AccidentReportingPopWindow
import com.brimerio.ghy.bq.waybillmanager.pop.OrderOperatePop
import com.brimerio.ghy.bq.waybillmanager.pop.WaybillCancellationPop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.withContext
import app.platform.SessionManager

class WaybillInvalidFragment : BaseFragment() {

    private val cancelRefuseRequestCode = 0x01
    private val detailsRequestCode = 0X02

    companion object {
        fun newInstance(
            statusList: String,
            cancelFlag: Boolean,
            driverId: String,
            invalidType: Int? = null
        ): WaybillInvalidFragment {
            val args = Bundle().apply {
                putString("statusList", statusList)
                putBoolean("cancelFlag", cancelFlag)
                putString("driverId", driverId)
                if (invalidType != null) {
                    putInt("invalidType", invalidType)
                }
            }
            val fragment = WaybillInvalidFragment()
            fragment.arguments = args
            return fragment
        }
    }

    internal lateinit var driverId: String
    private lateinit var orderDriverId: String
    private lateinit var statusList: String
    private var cancelFlag = false
    private var invalidType: Int? = null

    private var dataModel: ListModel<WaybillListModel>? = null
    private var dataAgentModel: ListModel<AgentWaybillListModel>? = null

    private var loaded = false

    private lateinit var mBinding: FragmentWaybillInvalidBinding

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: WaybillListAdapter
    private lateinit var adapterAgent: AgentWaybillListAdapter

    private val listAgentData = mutableListOf<AgentWaybillListModel>()
    internal val listData = mutableListOf<WaybillListModel>()

    private var loadingProvince = ""
    private var loadingCity = ""
    private var loadingDistrict = ""
    private var dischargeProvince = ""
    private var dischargeCity = ""
    private var dischargeDistrict = ""
    private var takeGoodsStartTime = ""
    private var takeGoodsEndTime = ""
    private var vehiclePlate = ""
    private var userInterestRepaymentStatus = ""
    private var transportNumber = ""
    private var driverPhone = ""
    private var driverName = ""

    private var identifierType: Int = 1

    internal var pageNum = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentWaybillInvalidBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            getData()
            loaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        driverId = arguments?.getString("driverId") ?: ""
        orderDriverId = arguments?.getString("driverId") ?: ""
        statusList = arguments?.getString("statusList") ?: ""
        cancelFlag = arguments?.getBoolean("cancelFlag") ?: false
        invalidType = arguments?.getInt("invalidType")?.takeIf { it != 0 }

        initViews(view)
        setupRecyclerView()
        setupRefreshListeners()
    }

    private fun initViews(view: View) {

    }

    private fun setupRecyclerView() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(requireContext())
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            adapterAgent = AgentWaybillListAdapter(requireContext(), listAgentData)
            mBinding.dataRv.adapter = adapterAgent

            identifierType = 3
        } else {
            adapter = WaybillListAdapter(requireContext(), driverId, listData)
            adapter.setOnItemClick(object : WaybillListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    openWaybillDetailsActivityForResult(
                        requireActivity() as BaseActivity<*>,
                        detailsRequestCode,
                        listData[position].source,
                        listData[position].transportOrderId,
                        driverId = driverId
                    )
                }

                override fun onItemWaybillCancellationClick(position: Int) {
                    checkWaybillCancellation(listData[position])
                }

                override fun onItemAccidentClick(position: Int) {
                    showAccidentReportingPop()
                }

                override fun onItemWaybillCustomerClick(position: Int) {
                    load(
                        { serviceTemplatesRequest() },
                        { kefuChatLambda(this@WaybillInvalidFragment, position, it) }
                    )
                }

                override fun onItemWaybillReceiveOrderTvClick(position: Int) {
                    if (listData[position].fuelType == null || listData[position].fuelType == 0) {
                        val model = OrderQuotaReminderInfoRequestModel(
                            listData[position].shipperName,
                            listData[position].transportOrderId
                        )
                        CoroutineScope(Dispatchers.Main).launch { orderQuotaCoroutine(position, model) }
                    } else {
                        showOilOrderInfo(requireContext()) {
                            receiveWaybill(listData[position].preWaybillStatus == 1, listData[position])
                        }
                    }

                }

                override fun onItemWaybillRefuseOrderClick(position: Int) {
                    showOrderOperatePop(false, listData[position])
                }
            })
            mBinding.dataRv.adapter = adapter

            identifierType = if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                1
            } else {
                2
            }
        }
    }

    fun showWaybillCancellationPop(
        cancelTransportOrderInfoModel: CancelTransportOrderInfoModel,
        item: WaybillListModel
    ) {
        WaybillCancellationPop(
            requireContext(),
            cancelTransportOrderInfoModel.cancelTypeValue ?: "",
            cancelTransportOrderInfoModel.remark ?: ""
        ).apply {
            setOnItemClick(object : WaybillCancellationPop.ItemClickListener {
                override fun onItemClick(isSuccess: Boolean) {
                    if (isSuccess) {
                        requestCancelTransportOrderConfirm(
                            cancelTransportOrderInfoModel.transportOrderId,
                            cancelTransportOrderInfoModel.cancelType,
                            cancelTransportOrderInfoModel.cancelTypeValue,
                            cancelTransportOrderInfoModel.remark,//备注
                            {//成功
                                getData()
                                ((activity) as WaybillManagerActivity).requestWaybillDriverCount(true)
                            }
                        )
                    } else {
                        openWaybillCancellationRefuseActivityForResult(
                            requireActivity(),
                            cancelRefuseRequestCode,
                            cancelTransportOrderInfoModel.id
                        )
                    }
                }

            })

        }.defaultShow(requireContext(), true, false, false, enableDrag = false)
    }

    fun getListData(): MutableList<WaybillListModel> {
        return listData
    }

    fun getListAgentData(): MutableList<AgentWaybillListModel> {
        return listAgentData
    }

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
        driverName: String,
        pageNum: Int
    ) {
        this.loadingProvince = LoadingProvince
        this.loadingCity = loadingCity
        this.loadingDistrict = loadingDistrict
        this.dischargeProvince = dischargeProvince
        this.dischargeCity = dischargeCity
        this.dischargeDistrict = dischargeDistrict
        this.takeGoodsStartTime = takeGoodsStartTime
        this.takeGoodsEndTime = takeGoodsEndTime
        this.vehiclePlate = vehiclePlate
        this.userInterestRepaymentStatus = userInterestRepaymentStatus
        this.statusList = statusList
        this.invalidType = invalidType
        this.cancelFlag = cancelFlag
        this.transportNumber = transportNumber
        this.orderDriverId = orderDriverId
        this.driverPhone = driverPhone
        this.pageNum = pageNum
        this.driverName = driverName
    }

    fun getDataModel(): ListModel<WaybillListModel>? {
        return dataModel
    }

    fun setDataModel(dataModel: ListModel<WaybillListModel>?) {
        this.dataModel = dataModel
    }

    fun getDataAgentModel(): ListModel<AgentWaybillListModel>? {
        return dataAgentModel
    }

    fun setDataAgentModel(dataAgentModel: ListModel<AgentWaybillListModel>?) {
        this.dataAgentModel = dataAgentModel
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getData() {
        if (!this::mBinding.isInitialized) return
        val model = WaybillListSearchModel(
            loadingProvince,
            loadingCity,
            loadingDistrict,
            dischargeProvince,
            dischargeCity,
            dischargeDistrict,
            takeGoodsStartTime,
            takeGoodsEndTime,
            vehiclePlate,
            userInterestRepaymentStatus,
            statusList,
            cancelFlag,
            invalidType,
            transportNumber,
            identifierType,
            pageNum,
            10,
            orderDriverId,
            driverName,
            driverPhone,
            1
        )
        lifecycleScope.launch {
            try {
                showLoading()
                if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                    dataAgentModel = withContext(Dispatchers.IO) {
                        agentWaybillListRequest(model)
                    }
                    hideLoading()
                    if (pageNum == 1) {
                        listAgentData.clear()
                    }
                    dataAgentModel?.list?.let { listAgentData.addAll(it) }
                    if (listAgentData.size == 0) {
                        mBinding.dataEmptyTv.root.show()
                        mBinding.dataRv.gone()
                    } else {
                        mBinding.dataEmptyTv.root.gone()
                        mBinding.dataRv.show()
                    }
                    adapterAgent.notifyDataSetChanged()
                } else {
                    dataModel = withContext(Dispatchers.IO) {
                        waybillListRequest(model)
                    }
                    hideLoading()
                    if (pageNum == 1) {
                        listData.clear()
                    }
                    dataModel?.list?.let { listData.addAll(it) }
                    if (listData.size == 0) {
                        mBinding.dataEmptyTv.root.show()
                        mBinding.dataRv.gone()
                    } else {
                        mBinding.dataEmptyTv.root.gone()
                        mBinding.dataRv.show()
                    }
                    adapter.notifyDataSetChanged()
                }
            } catch (e: BQException) {
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()

        }
    }

    fun requestCancelTransportOrderConfirm(
        transportOrderId: String?,
        cancelType: Int?,
        cancelTypeValue: String?,
        remark: String?,
        successCallback: () -> Unit
    ) {
        if (transportOrderId.isNullOrEmpty() || cancelType == null || cancelTypeValue.isNullOrEmpty()) {
            return
        }
        loadEmpty(
            {
                cancelOrderCoroutine(
                    transportOrderId,
                    cancelType,
                    cancelTypeValue,
                    remark
                )
            }, successCallback
        )
    }

    fun showConfirmPop(isUserAuthentication: Boolean, content: String) {
        val config = BaseDoubleConfigEntity(
            title = "",
            content = content,
            leftText = "取消",
            rightText = if (isUserAuthentication) "去认证" else "去操作",
            leftColor = "#e6000000",
            leftBtnShow = true,
            rightBtnShow = true
        )
        BaseDoubleClickPop(
            requireActivity(),
            config
        ).apply {
            setConfirmClick(AuthenticationRouteAction(isUserAuthentication))
            setCancelClick {
                dismiss()
            }
        }.defaultShow(
            requireActivity(),
            true,
            false,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false
        )
    }

    fun showAccidentReportingPop() {
        AccidentReportingPopWindow(requireContext() as BaseActivity<*>).apply {
            setOnItemClick(object : AccidentReportingPopWindow.OnItemClickListener {
                override fun onItemClick(isSuccess: Boolean) {
                    callPhone(requireActivity(), SessionManager.serviceTel)
                }
            })
        }.defaultShow(
            requireContext(),
            true,
            false,
            false,
            enableDrag = false,
            popupHeight = resources.displayMetrics.heightPixels
        )
    }

    fun showOrderOperatePop(isReceive: Boolean, item: WaybillListModel? = null) {
        OrderOperatePop(
            requireContext(),
            if (isReceive) "确认接单？" else "请再次确认拒绝接单？"
        ).apply {
            setOnItemClick(object : OrderOperatePop.OnItemClickListener {
                override fun onItemClick(isSuccess: Boolean) {
                    if (isSuccess) {
                        submitOrderOperation(item)
                    }
                }
            })
        }.defaultShow(
            requireContext(),
            true,
            false,
            false,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false,
            enableDrag = false
        )
    }

    fun submitOrderOperation(waybillListModel: WaybillListModel? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    rejectOrderCoroutine(waybillListModel)
                }
                hideLoading()
                val activity = (activity as WaybillManagerActivity)
                if (!activity.isDestroyed) {
                    activity.requestWaybillDriverCount(true)
                }
                toast("操作成功")
                pageNum = 1
                getData()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun setupRefreshListeners() {
        mBinding.smrLayout.setOnRefreshListener {
            val activity = activity as WaybillManagerActivity
            if (!activity.isDestroyed) {
                activity.requestWaybillDriverCount(true)
            }
            pageNum = 1
            getData()
        }

        mBinding.smrLayout.setOnLoadMoreListener {
            // 没有下一页时直接结束加载
            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                if (dataAgentModel?.hasNextPage == false) {
                    mBinding.smrLayout.finishLoadMore()
                    return@setOnLoadMoreListener
                }
            } else {
                if (dataModel?.hasNextPage == false) {
                    mBinding.smrLayout.finishLoadMore()
                    return@setOnLoadMoreListener
                }
            }
            pageNum++
            getData()
        }
    }

    private fun checkWaybillCancellation(item: WaybillListModel) {
        lifecycleScope.launch {
            try {
                val model = withContext(Dispatchers.IO) {
                    driverCancelOrderRequest(item)
                }
                model?.let {
                    showWaybillCancellationPop(it, item)
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    fun showCaptainPayInfoPop(
        isBusiness: Boolean,
        name: String,
        phone: String,
        item: WaybillListModel? = null
    ) {
        val warnMsg = if (isBusiness) {
            "接单后运费将由【$name$phone】收取，\n平台客服电话：${SessionManager.serviceTel}"
        } else {
            "当前车辆为车队长车辆，\n接单后运费将由【$name$phone】收取，\n平台客服电话：${SessionManager.serviceTel}"
        }
        CaptainPayInfoPop(
            requireContext(),
            warnMsg,
            item?.driverTransportTrusteeshipConfig.let { it != null && it != 0 },
            item?.driverTransportTrusteeshipConfig == 1
        ).apply {
            setOnItemClick(object : CaptainPayInfoPop.ItemClickListener {
                override fun onItemClick(isReceive: Boolean, isAutoTransportation: Boolean) {
                    if (isReceive) {
                        applyTransportationCustody(item, isAutoTransportation)
                    }
                }
            })
        }.defaultShow(
            requireContext(),
            true,
            false,
            false,
            enableDrag = false
        )
    }

    fun showQrcodeConfirmPop(
        carCaptainPayeeModel: CarCaptainPayeeModel?,
        item: WaybillListModel? = null
    ) {
        val licensePlate = item?.vehiclePlate ?: ""
        item?.transportNumber
        val name = carCaptainPayeeModel?.name ?: ""
        QrcodeGetAgentOrderConfirmPop(
            requireContext(),
            licensePlate,
            name,
            item?.driverTransportTrusteeshipConfig.let { it != null && it != 0 },
            item?.driverTransportTrusteeshipConfig == 1,

        ).apply {
            setOnItemClick(object : QrcodeGetAgentOrderConfirmPop.OnItemClickListener {
                override fun onItemClick(isReceiveOrder: Boolean, isAutoTransportation: Boolean) {
                    applyTransportationCustody(item, isAutoTransportation)
                }
            })
        }.defaultShow(
            requireContext(),
            true,
            false
        )
    }

    fun receiveWaybill(isPreWaybill: Boolean, waybillListModel: WaybillListModel? = null) {
        if (isPreWaybill) {
            applyTransportationCustody(waybillListModel)
        } else {
            checkCaptainPayee(waybillListModel)
        }
    }

    fun applyTransportationCustody(
        waybillListModel: WaybillListModel? = null,
        isTransportationCustody: Boolean = false
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            receiveOrderCoroutine(
                isTransportationCustody,
                waybillListModel
            )
        }


    }

    fun checkCaptainPayee(waybillListModel: WaybillListModel? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val captainPayeeModel = withContext(Dispatchers.IO) {
                    djdCheckPayeeRequest(waybillListModel)
                }
                if (captainPayeeModel?.incomeUserType==2){
                    showCaptainPayInfoPop(captainPayeeModel.captainType == 1, captainPayeeModel.name?:"",captainPayeeModel.phone?:"",waybillListModel)
                }else{
                    showQrcodeConfirmPop(captainPayeeModel,waybillListModel)
                }

            } catch (e: BQException) {
                e.errorHandleNOToast(requireActivity())
            }
        }
    }

}
