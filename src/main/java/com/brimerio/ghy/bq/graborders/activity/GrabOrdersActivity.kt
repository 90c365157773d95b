/*
 * Shows a paged list of driver orders that can be grabbed, filtered by goods name, goods owner
 * name and a from and to province, city and area. The search screen result, the address drop-downs
 * and pull-to-refresh all set pageNum back to 1 and call getData, which loads a page off the main
 * thread and merges it into dataList before the adapter is notified. Grabbing an order first shows
 * a fuel quota or oil reminder, then checkModel asks the server for a mode. That mode either opens
 * DriverGrabOrdersPop directly or goes through SelectPaymentModelPop, which reopens the grab pop
 * with mode 2.
 */
package com.brimerio.ghy.bq.graborders.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.kefu.CustomerService
import com.renvenia.commonLibrary.order.DriverOrderListRequestModel
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderQuotaReminderInfoRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.StringUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityGrabOrdersBinding
import com.brimerio.ghy.bq.graborders.adapter.GrabOrdersAdapter2
import com.brimerio.ghy.bq.graborders.pop.DriverGrabOrdersPop
import com.brimerio.ghy.bq.graborders.pop.SelectAddressPop2
import com.brimerio.ghy.bq.graborders.pop.SelectPaymentModelPop
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.router.path.openCarManagerActivity
import com.brimerio.ghy.bq.router.path.openOrderDetailsActivity
import com.brimerio.ghy.bq.router.path.openSearchActivityForResult
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.dp2px
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.showOilOrderInfo
import com.brimerio.ghy.bq.utils.showOrderQuotaReminderInfo
import app.platform.SessionManager
import tracking.PageTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/grabOrders/grabOrders")
class GrabOrdersActivity : BaseActivity<ActivityGrabOrdersBinding>() {
    /**
     * Created in initData, so getData can call notifyDataSetChanged through the safe call even
     * before it exists.
     */
    private var adapter: GrabOrdersAdapter2? = null
    /**
     * Holds the last page reply; the load-more listener reads its hasNextPage to decide whether
     * another page exists.
     */
    private var dataModel: ListModel<DriverOrderModel>? = null
    /**
     * Kept so onResume can refresh the pop that is currently showing.
     */
    private var driverGrabOrdersPop: DriverGrabOrdersPop? = null
    /**
     * 1-based page counter. Load-more raises it, refresh and any filter change set it back to 1,
     * and a failed load-more lowers it again.
     */
    private var pageNum = 1
    private var goodsName: String = ""
    private var goodsOwnerName: String = ""
    private var orderNumber: String = ""
    private var waybillNumber: String = ""
    private var getGoodsStartTime: String = ""
    private var getGoodsEndTime: String = ""
    private var payStartTime: String = ""
    private var payEndTime: String = ""
    private var orderPublishStartTime: String = ""
    private var orderPublishEndTime: String = ""
    private var carNumber: String = ""
    private var driverPhone: String = ""
    private var fromProvince: String = ""
    private var fromCity: String = ""
    private var fromArea: String = ""
    private var toProvince: String = ""
    private var toCity: String = ""
    private var toArea: String = ""

    /**
     * Mutated in place and never reassigned; page 1 replaces its contents and later pages append
     * to it.
     */
    private var dataList: MutableList<DriverOrderModel> = mutableListOf()
    /**
     * Request code handed to the search screen launch.
     */
    private val SEARCH_CODE = 1
    private val requestDataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 在这里处理返回的数据
                goodsName = result.data?.getStringExtra("goodsName").toString()
                // getStringExtra returns null when the extra is missing, and toString() then turns
                // it into the text "null", which is sent as the filter.
                goodsOwnerName = result.data?.getStringExtra("goodsOwnerName").toString()
                pageNum = 1
                getData()
            }
        }

    // Mode 1 opens the grab pop directly, any other mode asks for the payment model first
    fun checkModel(driverOrderListModel: DriverOrderModel) {
        // The request runs on Dispatchers.IO, and control returns to the main thread so the pop
        // can be shown.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val mode = withContext(Dispatchers.IO) {
                    OrderRequests.requestDriverSearchMode()
                }
                hideLoading()
                if (mode == 1) {
                    showDriverGrabOrdersPop(driverOrderListModel, mode)
                } else {
                    showSelectPaymentModelPop(driverOrderListModel)
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // Snapshot of the page this call asks for. For example, pages 1 to 3 are loaded and the
        // user refreshes: pageNum becomes 1, and a late reply for page 3 has requestPage 3 > 1.
        val requestPage = pageNum
        // Page size is fixed at 10; the page number and the goods, owner and address filters come
        // from the fields at call time.
        val model = DriverOrderListRequestModel(
            1, goodsName, goodsOwnerName, "", "",
            "", fromProvince, fromCity, fromArea,
            toProvince, toCity, toArea, pageNum, 10
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val result = withContext(Dispatchers.IO) {
                    OrderRequests.requestDriverOrderList(model)
                }
                hideLoading()
                // A reply for a page past pageNum, reset meanwhile by a refresh, is dropped.
                if (requestPage > pageNum) return@launch
                dataModel = result
                // A page-1 reply replaces the list, so a refresh or a new filter never keeps rows
                // from the old query.
                if (requestPage == 1) {
                    dataList.clear()
                }
                dataModel?.list?.let {
                    dataList.addAll(it)
                }
                // An empty list, for example after a filter that matches nothing, shows the empty
                // view and hides the RecyclerView.
                if (dataList.size == 0) {
                    mBinding.dataEmptyTv.root.show()
                    mBinding.dataRv.gone()
                } else {
                    mBinding.dataEmptyTv.root.gone()
                    mBinding.dataRv.show()
                }
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                handleException(e)
                // Undoes the increment from load-more. For example, pageNum 2 fails, pageNum goes
                // back to 1, and the next load-more asks for page 2 again. This only happens if no
                // refresh has changed pageNum meanwhile.
                if (requestPage > 1 && pageNum == requestPage) pageNum--
            }
            // Both indicators are stopped after a success or a BQException, whichever gesture
            // started the call. The early return for a dropped reply skips these two calls.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }


    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "抢单大厅"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        // The customer service entry is shown only when the session flag allows it.
        if (SessionManager.customServiceShowStatus) {
            mBinding.trackView.show()
        } else {
            mBinding.trackView.gone()
        }
        mBinding.trackView.setOnClickListener {
            // Fetches the service templates off the main thread and opens the customer service
            // screen with them.
            load({
                CustomerService.requestGetServiceTemplates("7")
            }, {
                QIYUUtils.show(this, it)
            })
        }

        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }
        mBinding.smrLayout.setOnLoadMoreListener {
            // Stops only on an explicit false. A null dataModel, before the first reply, still
            // lets pageNum advance.
            if (dataModel?.hasNextPage == false) {
                mBinding.smrLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            pageNum++
            getData()
        }

        mBinding.searchView.setOnClickListener {
            PageTracker.logEvent("grabOrdersPage_search_button_click")
            // The result comes back through onActivityResult, which reloads the list with the
            // returned goods filters.
            openSearchActivityForResult(this,SEARCH_CODE, 1,"robOrderList")
        }

        // Highlights the shipment tab, dims the receipt tab, then opens the address pop for the
        // from address.
        mBinding.goodsSendAddressView.setOnClickListener {//发货
            PageTracker.logEvent("grabOrdersPage_shipment_button_click")
            mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#e6000000"))
            mBinding.goodsSendAddressIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.icon_down
                )!!.mutate().apply {
                    setColorFilter(Color.parseColor("#e6000000"), PorterDuff.Mode.SRC_IN)
                })

            mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
            mBinding.goodsReceiveAddressIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.icon_down
                )!!.mutate().apply {
                    setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
                })
            showSelectAddress(true)
        }
        // Mirror of the shipment tab: highlights the receipt tab and opens the address pop for the
        // to address.
        mBinding.goodsReceiveAddressView.setOnClickListener {//收货
            PageTracker.logEvent("grabOrdersPage_receipt_button_click")
            mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
            mBinding.goodsSendAddressIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.icon_down
                )!!.mutate().apply {
                    setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
                })

            mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#e6000000"))
            mBinding.goodsReceiveAddressIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.icon_down
                )!!.mutate().apply {
                    setColorFilter(Color.parseColor("#e6000000"), PorterDuff.Mode.SRC_IN)
                })
            showSelectAddress(false)
        }
    }

    private fun initView() {

    }


    /**
     * Sets up the list, wires the item actions and loads page 1. onCreate calls it after
     * initClick, so the refresh and load-more listeners already exist.
     */
    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = GrabOrdersAdapter2(this, dataList)
        adapter?.setOnItemClick(object : GrabOrdersAdapter2.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Opens the order details screen for the tapped row's orderId.
                openOrderDetailsActivity(dataList[position].orderId)
            }

            override fun onItemGrabOrdersClick(position: Int) {
                val driverOrderListModel = dataList[position]

                // Orders with no fuel type or fuel type 0 first ask the server for quota reminder
                // info. Any other fuel type shows the oil order notice and continues to checkModel
                // from its callback.
                if (driverOrderListModel.fuelType == null || driverOrderListModel.fuelType == 0) {
                    val requestModel = OrderQuotaReminderInfoRequestModel(
                        driverOrderListModel.shipperName,
                        shipperId = driverOrderListModel.shipperId
                    )
                    CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
                        try {
                            showLoading()
                            val orderQuotaReminderInfo = withContext(Dispatchers.IO) {
                                OrderRequests.requestOrderQuotaReminderInfo(requestModel)
                            }
                            hideLoading()
                            // Only a mandatoryFlag of "0" shows the quota reminder, and checkModel
                            // then runs from its callback. An empty flag or any other value goes
                            // straight to checkModel.
                            if (!StringUtils.isEmpty(orderQuotaReminderInfo.mandatoryFlag)) {
                                if (orderQuotaReminderInfo.mandatoryFlag.equals("0")) {
                                    showOrderQuotaReminderInfo(
                                        this@GrabOrdersActivity,
                                        "重要提醒：本运单包含${orderQuotaReminderInfo.energyIssueRatio}%加油额度，使用示例App加油立享大额补贴，最高补贴300元/单！"
                                    ) {
                                        checkModel(driverOrderListModel)
                                    }
                                } else {
                                    checkModel(driverOrderListModel)
                                }
                            } else {
                                checkModel(driverOrderListModel)
                            }
                        } catch (e: BQException) {
                            // A failed reminder request does not block grabbing: the error is
                            // handled with the false flag and the flow continues to checkModel.
                            handleException(e, false)
                            checkModel(driverOrderListModel)
                        }
                    }
                } else {
                    showOilOrderInfo(this@GrabOrdersActivity) {
                        checkModel(driverOrderListModel)
                    }
                }
            }
        })
        mBinding.dataRv.adapter = adapter
        // Initial load when the screen is created.
        pageNum = 1
        getData()

    }

    /**
     * Returns both address tabs to the grey, unselected look after an address is picked.
     */
    private fun setAddressNormal() {
        mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
        mBinding.goodsSendAddressIv.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.mipmap.icon_down
            )!!.mutate().apply {
                setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
            })

        mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
        mBinding.goodsReceiveAddressIv.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.mipmap.icon_down
            )!!.mutate().apply {
                setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
            })
    }

    /**
     * Draws the layout behind the status bar, applies the status bar color from
     * R.color.color_00ffffff, and switches to dark status bar icons for a light background.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseActivity"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 在这里处理返回的数据
            goodsName = data?.getStringExtra("goodsName").toString()
            goodsOwnerName = data?.getStringExtra("goodsOwnerName").toString()
            pageNum = 1
            getData()
        }
    }

    /**
     * isFrom chooses whether the picked address fills the from fields or the to fields; the other
     * side's filters are left as they are.
     */
    private fun showSelectAddress(isFrom: Boolean) {
        val selectAddressPop = SelectAddressPop2(this)
        selectAddressPop.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Full width and 300dp tall. A null background with outside touch and focus enabled lets a
        // tap outside dismiss the pop.
        selectAddressPop.height = dp2px(300F).toInt()
        selectAddressPop.setBackgroundDrawable(null)
        selectAddressPop.isOutsideTouchable = true
        selectAddressPop.isFocusable = true
        // Dismissing by any route resets both tabs to grey, matching the look setAddressNormal
        // gives after a pick.
        selectAddressPop.setOnDismissListener {
            mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
            mBinding.goodsSendAddressIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.icon_down
                )!!.mutate().apply {
                    setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
                })

            mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
            mBinding.goodsReceiveAddressIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.icon_down
                )!!.mutate().apply {
                    setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
                })
        }
        selectAddressPop.setOnItemClickListener(object : SelectAddressPop2.OnItemClickListener {
            override fun onItemClick(province: String, city: String, districts: String) {
                setAddressNormal()
                if (isFrom) {//发货
                    fromProvince = province
                    fromCity = city
                    fromArea = districts
                } else {
                    toProvince = province
                    toCity = city
                    toArea = districts
                }
                // A new address filter always restarts paging at page 1, and getData then replaces
                // the list.
                pageNum = 1
                getData()
            }
        })
        // Drops down from the bottom of the tab row.
        selectAddressPop.showAsDropDown(mBinding.tabView, 0, 0, Gravity.BOTTOM)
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
        // Returning to this screen while the grab pop is visible reloads its data. An example is
        // coming back from the car manager opened by onItemChangeCar.
        if (driverGrabOrdersPop?.isShow == true) {
            driverGrabOrdersPop?.getDataInfo()
        }
    }

    /**
     * mode is 1 when checkModel opens the pop directly and 2 when it is opened from the payment
     * model pop, which also supplies the vehicle, captain, collection and trailer choices.
     */
    fun showDriverGrabOrdersPop(
        driverOrderListModel: DriverOrderModel,
        mode: Int,
        carVehicleModel: CarVehicleModel? = null,
        bundlingCaptainModel: BundlingCaptainModel? = null,
        isPersonalCollection: Boolean? = true,
        trailerModel: CarVehicleModel? = null
    ) {

        // Replaces any earlier reference, so onResume only refreshes the most recently created
        // pop.
        driverGrabOrdersPop = DriverGrabOrdersPop(
            currentContext = this,
            driverOrderListModel = driverOrderListModel,
            mode = mode,
            carVehicleModel = carVehicleModel,
            bundlingCaptainModel = bundlingCaptainModel,
            isPersonalCollection = isPersonalCollection,
            trailerModel = trailerModel
        )
        driverGrabOrdersPop?.setOnItemClick(object : DriverGrabOrdersPop.PopActionListener {
            override fun onItemClick(isAdd: Boolean) {}
            // Cancelling with index 1 just closes; any other index goes back to the payment model
            // pop for the same order.
            override fun onCancel(index: Int) {
                if (index == 1) {
                    return
                }
                showSelectPaymentModelPop(driverOrderListModel)
            }

            override fun onItemChangeCar(index: Int, value: String?) {
                // Opens the car manager with the index from the pop, and onResume refreshes the
                // pop when the user returns.
                openCarManagerActivity(index)
            }

        })
        driverGrabOrdersPop?.apply {
            defaultShow(
                this@GrabOrdersActivity, true, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, -1
            )
        }
    }

    fun showSelectPaymentModelPop(driverOrderListModel: DriverOrderModel) {
        // Falls back to id when orderId is null.
        val orderId = driverOrderListModel.orderId ?: driverOrderListModel.id
        val pop = SelectPaymentModelPop(this, orderId = orderId)
        pop.setOnItemClick(object : SelectPaymentModelPop.OnItemClickListener {
            override fun onItemClick(
                isShowGrabPop: Boolean,
                carVehicleModel: CarVehicleModel,
                tractorCarInfoDTO: CarVehicleModel?,
                bundlingCaptainModel: BundlingCaptainModel?,
                isPersonalCollection: Boolean
            ) {
                // When isShowGrabPop is false nothing more happens. Otherwise the grab pop opens
                // in mode 2 with the chosen vehicle, and the trailer is passed in as
                // tractorCarInfoDTO.
                if (isShowGrabPop) {
                    showDriverGrabOrdersPop(
                        driverOrderListModel,
                        2,
                        carVehicleModel,
                        bundlingCaptainModel,
                        isPersonalCollection,
                        tractorCarInfoDTO
                    )
                }
            }
        })
        pop.defaultShow(
            this, true, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, -1
        )
    }
}
