/*
 * Shows the cargo entries of one bidding order and lets the user open a bidding popup for an
 * entry. onCreate decodes the routed JSON into orderBiddingListModel, sets up the toolbar, binds
 * the adapter to dataList and fetches the entries. Tapping an entry's OK action sends drivers
 * through a default-car request first, and the popup opens only if that request succeeds. The
 * popup receives the serviceInsuranceCoverType loaded with the list, and onResume refreshes the
 * popup while it is showing.
 */
package com.brimerio.ghy.bq.ordersmanager.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.platform.SessionManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.order.OrderBiddingListModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.waybill.EntrustCargoModel
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityBiddingOrderListBinding
import com.brimerio.ghy.bq.ordersmanager.adapter.BiddingOrderAdapter
import com.brimerio.ghy.bq.ordersmanager.pop.DriverBiddingOrdersPop
import com.brimerio.ghy.bq.router.path.openCarManagerActivity
import com.brimerio.ghy.bq.utils.defaultShow
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlin.jvm.JvmField

@Route(path = "/orders/biddingOrderList")
class BiddingOrderListActivity: BaseActivity<ActivityBiddingOrderListBinding>() {
    /**
     * Null until initView decodes detailsJson. Item clicks do nothing while it is null.
     */
    var orderBiddingListModel: OrderBiddingListModel? = null
    /**
     * The adapter holds this same list instance, so getData refills it in place instead of
     * reassigning it.
     */
    private var dataList = mutableListOf<EntrustCargoModel>()

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // The coroutine starts on Main. Only the request itself is switched to IO.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val model = withContext(Dispatchers.IO) {
                    // When no model was decoded, the request is sent with an empty order id.
                    val orderId = orderBiddingListModel?.orderId?:""
                    OrderRequests.requestOrderBiddingCargoList(orderId)
                }
                // If a BQException is thrown, this line and the list update are skipped and the
                // exception goes to handleException. Other exception types are not caught here.
                hideLoading()

                dataList.clear()
                dataList.addAll(model.entrustCargoList?:mutableListOf())
                // A missing value falls back to -1, the field's initial value. It is read later
                // when the popup is built.
                serviceInsuranceCoverType =  model.serviceInsuranceCoverType?:-1
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private var adapter : BiddingOrderAdapter ?= null
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarTitleTv.text = "竞价列表"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }

    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = BiddingOrderAdapter(this,dataList)
        adapter?.setOnItemClick(object :BiddingOrderAdapter.OnItemOkClickListener{
            override fun onItemOKClick(position: Int) {
                orderBiddingListModel?.let {
                    requestDefaultCar(it) {
                        // The entry is looked up by position only after the default-car step
                        // finishes, so it reads the list as it is at that moment.
                        showDriverBiddingOrdersPop(dataList[position])
                    }
                }
            }
        })
        mBinding.dataRv.adapter = adapter

        getData()
    }

    /**
     * Filled from the route extra named detailsJson. initView reads it during onCreate.
     */
    @JvmField
    @Autowired(name = "detailsJson")
    var detailsJson: String = ""
    private fun initView() {
        // An empty string leaves orderBiddingListModel null, and getData then requests with an
        // empty order id.
        if (detailsJson.isNotEmpty()) {
            orderBiddingListModel = JsonHolder.json.decodeFromString<OrderBiddingListModel>(detailsJson)
        }
    }

    private var driverBiddingOrdersPop: DriverBiddingOrdersPop? = null
    private var carDetail: CarManagerModel? = null
    private var riskModel: RiskModel? = null
    private var serviceInsuranceCoverType = -1
    private val requestDataLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.resultCode
    }

    /**
     * 司机身份先请求默认车辆，成功后再执行 nextHandler
     */
    private fun requestDefaultCar(orderBiddingListModel: OrderBiddingListModel, nextHandler: () -> Unit) {
        // Only the driver identity must have a default car before continuing. All other identities
        // go straight to nextHandler.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            // load receives the request, a success callback and an error callback. Because
            // isErrorToast is false, failures are reported through the dialog below.
            load(
                {
                    CarRequests.requestDefaultCar(orderBiddingListModel.orderType?.toString())
                },
                {
                    nextHandler.invoke()
                },
                { e ->
                    val config = BaseDoubleConfigEntity("提示",e.message,
                        rightText = "确定", leftBtnShow = false)
                    BaseDoubleClickPop(this@BiddingOrderListActivity,config).defaultShow(this@BiddingOrderListActivity)
                },
                isErrorToast = false
            )
        } else {
            nextHandler.invoke()

        }
    }

    private fun setStatusBarColor(){
        // Lets content draw behind the status bar. The light-appearance flag requests dark status
        // bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        // initView must run before initData, because getData and the click handler read the
        // decoded model.
        initView()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the popup's data on return, for example from the car manager screen opened by
        // onItemChangeCar.
        if (driverBiddingOrdersPop?.isShow == true) {
            driverBiddingOrdersPop?.getDataInfo()
        }
    }

    fun showDriverBiddingOrdersPop(EntrustCargoModel: EntrustCargoModel) {
        // Each call replaces the previous popup reference. The click path reaches here only inside
        // orderBiddingListModel?.let, so the model is non-null on that path.
        driverBiddingOrdersPop = DriverBiddingOrdersPop(this,orderBiddingListModel!!,EntrustCargoModel,serviceInsuranceCoverType)
        driverBiddingOrdersPop?.setOnItemClick(object :DriverBiddingOrdersPop.OnOrderPopActionListener{
            override fun onItemClick(isCommitSuccess: Boolean) {

            }
            override fun onItemChangeCar() {
                // After this screen returns, onResume reloads the still-showing popup.
                openCarManagerActivity()
            }
        })
        // The popup cannot be closed by the back button, an outside touch or a drag.
        driverBiddingOrdersPop?.defaultShow(this,
            dismissOnBackPressed = false, dismissOnTouchOutside = false,
            enableDrag = false)

    }
}
