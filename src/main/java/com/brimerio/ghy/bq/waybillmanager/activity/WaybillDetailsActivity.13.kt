package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.renvenia.common.UserIdentifier
import app.platform.SessionManager
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.CancelTransportOrderInfoModel
import com.renvenia.commonLibrary.waybill.WaybillDetailModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.router.path.openPdfViewActivity
import com.brimerio.ghy.bq.router.path.openWaybillCancellationRefuseActivityForResult
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.dialog.TipsConfirmDialog
import com.brimerio.ghy.bq.waybillmanager.pop.AccidentReportingPopWindow
import com.brimerio.ghy.bq.waybillmanager.pop.NavigationPop
import com.brimerio.ghy.bq.waybillmanager.pop.OrderOperatePop
import com.brimerio.ghy.bq.waybillmanager.pop.TransportationCustodyPop
import com.brimerio.ghy.bq.waybillmanager.pop.WaybillCancellationPop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {

    //电子运单+运单详情
    var waybillDetailModel: WaybillDetailModel? = null

    /**
     * This is filled from the router extra "isOtherApp" when extras are injected. It stays false
     * when the extra is absent.
     */
    @Autowired(name = "isOtherApp")
    @JvmField
    var isOtherApp: Boolean = false

    private fun initClick() {
        //点击契约的文字,跳转到相应的契约文件
        mBinding.priceAgreement.setOnClickListener {
            when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> {
                    agentWaybillDetailModel?.let {
                        // Agents get the agreement field and other users get freightAgreement. A
                        // click does nothing while the matching model is still null.
                        openPdfViewActivity("运费协议", null, it.agreement)
                    }
                }

                else -> {
                    waybillDetailModel?.let {
                        openPdfViewActivity("运费协议", null, it.freightAgreement)
                    }
                }
            }
        }
        mBinding.shippingAgreement.setOnClickListener {
            // Non-agents read the protocol URL from agentInfoModel, not from waybillDetailModel. A
            // click does nothing until that model is set.
            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                agentWaybillDetailModel?.let {
                    openPdfViewActivity("托运协议", null, it.protocolUrl)
                }
            } else {
                agentInfoModel?.let {
                    openPdfViewActivity("托运协议", null, it.protocolUrl)

                }
            }
        }
        mBinding.thoroughfareDispatch.setOnClickListener {
            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                //todo 代理查看调度
            } else {
                // The vehicle monitor opens only once elecWaybillNo is non-null. Agents get no
                // action here.
                elecWaybillNo?.let {
                    TyrantAppUtil.openVehicleMonitor(it)
                }
            }
        }
        //客服电话
        mBinding.contactServiceCL.onDoubleClick {

            // The flag is set before dialling, so it is already true when the activity resumes
            // after the call.
            canRefreshDetail = true
            callPhone(true)
        }

        //去看看
        mBinding.imagePathLL.onDoubleClick {
            ARouter.getInstance().build("/wallet/operationRecord").navigation()
        }
        mBinding.agreementCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isAgreementChecked) {
                showImportantTipsConfirmationDialog()
            } else {
                isAgreementChecked = isChecked
            }
        }

        mBinding.importantTipsToggle.onDoubleClick {
            toggleImportantTipsExpansion()
        }
    }

    private fun showImportantTipsConfirmationDialog() {
        // The lead text is added only when the screen was opened with isOtherApp. Otherwise the
        // dialog gets an empty string.
        val statusText = if (isOtherApp) {
            "您正在使用“畅行货运”进行起运操作，起运操作是保证您运输真实性的重要凭证；"
        } else {
            ""
        }
        TipsConfirmDialog.show(
            this,
            statusText,
            {
                // This is set before the box is ticked. Any change event that the next line fires
                // then goes to the else branch and does not reopen this dialog.
                isAgreementChecked = true
                mBinding.agreementCheckbox.isChecked = true
                checkTemporaryCarCaptainSign(OpenUpdateStatusAction(this@WaybillDetailsActivity))
            },
            EmptyAction
        )
    }


    /**
     * 拨打运单客服电话
     */
    private fun callPhone(isService: Boolean) {
        if (isService) {
            // The service line uses the session's service number. Otherwise the dispatch contact
            // is taken from the model chosen by user identity, and a null phone or name is passed
            // through.
            callPhone(this, SessionManager.serviceTel)
        } else {
            when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> {
                    callPhone(
                        this,
                        waybillDetailModel?.dispatchUserContactPhone,
                        waybillDetailModel?.dispatchUserContactName
                    )
                }

                else -> {
                    callPhone(
                        this,
                        agentWaybillDetailModel?.dispatchUserContactPhone,
                        agentWaybillDetailModel?.dispatchUserContactName
                    )
                }
            }
        }

    }

    private fun initView() {

    }

    private fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Details are reloaded on every resume. Returning from a phone call, the PDF viewer or the
        // refuse screen therefore shows current state.
        getDetails()
    }


    private var isAgreementChecked = false
    private var isImportantTipsExpanded = true // 控制展开收起状态

    private fun toggleImportantTipsExpansion() {
        // Tips start expanded, so the first tap collapses them to two lines with an end ellipsis
        // and flips the icon by 180°.
        isImportantTipsExpanded = !isImportantTipsExpanded

        if (isImportantTipsExpanded) {
            // 展开状态
            mBinding.importantTipsContent.maxLines = Integer.MAX_VALUE
            mBinding.importantTipsContent.ellipsize = null
            mBinding.importantTipsToggle.text = "收起"
            mBinding.importantTipsIcon.rotation = 0f
        } else {
            // 收起状态
            mBinding.importantTipsContent.maxLines = 2
            mBinding.importantTipsContent.ellipsize = TextUtils.TruncateAt.END
            mBinding.importantTipsToggle.text = "展开"
            mBinding.importantTipsIcon.rotation = 180f
        }
    }


    private fun showOrderOperatePop(isReceive: Boolean) {
        // The same isReceive flag chooses the prompt text and is handed to the listener, so the
        // confirmation acts on the option the prompt named.
        var cancelMessage = if (isReceive) "确认接单？" else "请再次确认拒绝接单？"
        val pop = OrderOperatePop(this, messageContent = cancelMessage)
        pop.setOnItemClick(OperateConfirmListener(isReceive, this))
        pop.defaultShow(
            this, true, false, false, false, false, false, false,
            false, false, false, false, false, false
        )
    }

    ///获取电子运单
    private fun showWaybillElectron() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // The request runs on IO while loading and the result are handled on the Main
                // dispatcher.
                val result = withContext(
                    Dispatchers.IO,
                    RequestElectronicWaybillCoroutine(this@WaybillDetailsActivity)
                )
                hideLoading()
                // A null or empty result shows a toast instead of opening the viewer.
                if (result.isNullOrEmpty().not()) {
                    openPdfViewActivity("电子运单", result)
                } else {
                    toast("暂无电子运单！")
                }

            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    //#region
    /*********************************代理代码**************************/
    ///代理运单请求
    private var agentWaybillDetailModel: AgentWaybillDetailModel? = null

    //#endregion

    //事故上报弹窗
    fun showAccidentReportingPop() {
        val pop = AccidentReportingPopWindow(this)
        pop.setOnItemClick(object : AccidentReportingPopWindow.OnItemClickListener {
            override fun onItemClick(flag: Boolean) {
                // Either choice in the accident popup dials the service number, because the flag
                // is ignored.
                callPhone(this@WaybillDetailsActivity, SessionManager.serviceTel)
            }
        })
        pop.defaultShow(
            this, true, false, false, false, false, false, false,
            false, false, false, false, false, false
        )
    }

    //显示打开导航
    fun showNavigationPop(isLoadingAddress: Boolean) {
        val pop = NavigationPop(this, true, true, true)
        pop.setOnItemClick(object : NavigationPop.OnItemClickListener {
            override fun onItemClick(flag: Int) {
                val appName = resources.getString(R.string.app_name)
                var lat = ""
                var lon = ""
                var fullAddress = ""
                val isAgent = SessionManager.userIdentifier == UserIdentifier.AGENT
                if (isLoadingAddress) {
                    lat = if (isAgent) {
                        agentWaybillDetailModel?.loadingLat ?: ""
                    } else {
                        // Only the first loading address is used. A null list gives an empty
                        // string, but an empty list throws on get(0). Discharge addresses below
                        // follow the same rule.
                        waybillDetailModel?.loadingAddress?.get(0)?.loadingLat ?: ""
                    }
                    lon = if (isAgent) {
                        agentWaybillDetailModel?.loadingLon ?: ""

                    } else {
                        waybillDetailModel?.loadingAddress?.get(0)?.loadingLon ?: ""

                    }
                    fullAddress = if (isAgent) {
                        agentWaybillDetailModel?.loadingFullAddress ?: ""

                    } else {
                        waybillDetailModel?.loadingAddress?.get(0)?.loadingFullAddress ?: ""
                    }

                } else {
                    lat = if (isAgent) {
                        agentWaybillDetailModel?.dischargeLat ?: ""


                    } else {
                        waybillDetailModel?.dischargeAddress?.get(0)?.dischargeLat ?: ""
                    }
                    lon = if (isAgent) {
                        agentWaybillDetailModel?.dischargeLon ?: ""

                    } else {
                        waybillDetailModel?.dischargeAddress?.get(0)?.dischargeLon ?: ""
                    }
                    fullAddress = if (isAgent) {
                        agentWaybillDetailModel?.dischargeFullAddress ?: ""

                    } else {
                        waybillDetailModel?.dischargeAddress?.get(0)?.dischargeFullAddress ?: ""
                    }

                }
                Log.e("address", fullAddress)
                val intent = Intent()
                // The flag picks one of three map apps by URI scheme. Any other value leaves the
                // intent without data, and the catch below shows no toast for it.
                when (flag) {
                    1 -> {
                        intent.action = "android.intent.action.VIEW"
                        intent.addCategory("android.intent.category.DEFAULT")
                        intent.data =
                            Uri.parse(
                                "androidamap://navi?sourceApplication=" + appName +
                                        "&amp;poiname=fangheng&lat=" + lat + "&lon=" + lon + "&dev=1style=2"
                            )
                    }

                    2 -> {
                        intent.data =
                            Uri.parse(
                                "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation" +
                                        "&tocoord=" + lat + "," + lon
                                        + "&referer=YOUR_TENCENT_MAP_KEY"
                            )
                    }

                    3 -> {
                        // Only this option uses the address text, encoded with Uri.encode. The
                        // first two pass lat and lon as they are, which are empty strings while no
                        // model is loaded.
                        intent.data = Uri.parse(
                            "baidumap://map/navi?query=" + Uri.encode(fullAddress) +
                                    "&src=com.brimerio.ghy.bq"
                        )
                    }
                }
                // Starting an app that handles the URI fails when no such app is installed. The
                // catch turns that into an install hint matching the same flag.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    when (flag) {
                        1 -> {
                            toast("请先安装高德地图！")
                        }

                        2 -> {
                            toast("请先安装腾讯地图！")
                        }

                        3 -> {
                            toast("请先安装百度地图！")
                        }
                    }
                }

            }
        })
        pop.defaultShow(
            this, true, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, 0
        )
    }

    //显示运输托管变更
    fun showTransportationCustodyPop(title: String) {
        val pop = TransportationCustodyPop(this, title)
        pop.setOnItemClick(object : TransportationCustodyPop.ItemClickListener {
            override fun onItemClick(mType: Boolean) {
                // Only a true result triggers the custody change, and false just closes the popup.
                if (mType) {
                    setTransportationCustodyChange()
                }
            }
        })
        pop.defaultShow(this, true, false, false, false, false, false, false, false, false)
    }


    /*****************************
     * 取消订单代码区域
     *******************************/
    fun showWaybillCancellationPop(cancelTransportOrderInfoModel: CancelTransportOrderInfoModel) {
        // Null type value and remark are shown as empty text in the popup. The confirm request
        // still passes the original nullable values.
        val cancelTypeName = cancelTransportOrderInfoModel.cancelTypeValue ?: ""
        val cancelRemark = cancelTransportOrderInfoModel.remark ?: ""
        val waybillCancellationPop =
            WaybillCancellationPop(this, typeName = cancelTypeName, remark = cancelRemark)
        waybillCancellationPop.setOnItemClick(object : WaybillCancellationPop.ItemClickListener {
            override fun onItemClick(mType: Boolean) {
                // True confirms the cancellation and reloads details on success. False opens the
                // refuse screen for a result, keyed by the info model's id rather than
                // transportOrderId.
                if (mType) {
                    requestCancelTransportOrderConfirm(
                        transportOrderId = cancelTransportOrderInfoModel.transportOrderId,
                        cancelType = cancelTransportOrderInfoModel.cancelType,
                        cancelTypeValue = cancelTransportOrderInfoModel.cancelTypeValue,
                        remark = cancelTransportOrderInfoModel.remark,
                        successCallback = RefreshDetailsAction(this@WaybillDetailsActivity)
                    )
                } else {
                    openWaybillCancellationRefuseActivityForResult(
                        this@WaybillDetailsActivity,
                        WAYBILLCANCELLATIONREFUSE_CODE,
                        cancelTransportOrderInfoModel.id
                    )

                }
            }
        })
        waybillCancellationPop.defaultShow(
            this, true, false, false, false, false, false, false,
            false, false, false, false, false, false
        )
    }


    //是否同意取消运单
    fun requestCancelTransportOrderConfirm(
        transportOrderId: String?,
        cancelType: Int?,
        cancelTypeValue: String?,
        remark: String?,
        successCallback: () -> Unit,
    ) {
        loadEmpty(
            CancelOrderCoroutine(
                transportOrderId = transportOrderId,
                cancelType = cancelType,
                cancelTypeValue = cancelTypeValue,
                remark = remark,
            ),
            successCallback
        )
    }


    /**
     * This is the request code passed when opening the cancellation refuse screen for a result.
     */
    private val WAYBILLCANCELLATIONREFUSE_CODE: Int = 0


}
