/*
 * Shows a paged list of orders tied to one user-defined QR code, with filters set by a search
 * screen. onCreate styles the status bar and wires the toolbar, refresh and search listeners. It
 * then attaches an adapter over the shared dataList and loads page 1. getData builds a request
 * from the user's role and the filter fields, fetches it off the main thread, then replaces or
 * extends dataList and switches between the list and the empty view. A successful search result
 * overwrites the filters and reloads from page 1, and tapping a row opens that order's detail
 * screen.
 */
package com.brimerio.ghy.bq.qrcode.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.order.DriverOrderListRequestModel
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityQrcodeOrdersBinding
import com.brimerio.ghy.bq.graborders.pop.DriverGrabOrdersPop
import com.brimerio.ghy.bq.qrcode.adapter.QrCodeOrderAdapter
import com.brimerio.ghy.bq.router.path.openQrcodeOrdersDetailsActivity
import com.brimerio.ghy.bq.router.path.openSearchActivityForResult
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import app.platform.SessionManager
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 自定义二维码-订单列表
 */

@Route(path = "/qrcodeOrders/qrcodeOrders")
class QrcodeOrdersActivity : BaseActivity<ActivityQrcodeOrdersBinding>() {
    /**
     * Built in initData over dataList itself, so getData changes that list in place and then
     * notifies this adapter rather than handing it a new list.
     */
    private var adapter: QrCodeOrderAdapter? = null
    /**
     * Last page response, read by load-more through hasNextPage; it stays null until the first
     * request succeeds.
     */
    private var dataModel: ListModel<DriverOrderModel>? = null
    private var driverGrabOrdersPop: DriverGrabOrdersPop? = null

    /**
     * userDefinedQrcodeId 关联的自定义二维码id
     */
    @JvmField
    @Autowired(name = "userDefinedQrcodeId")
    var userDefinedQrcodeId: String? = null

    /**
     * Stays -1 when the route supplies no value, and is passed unchanged to the detail screen.
     */
    @JvmField
    @Autowired(name = "generationMethod")
    var generationMethod: Int? = -1

    // 页码
    private var pageNum = 1

    // 货物名称	string
    private var goodsName: String = ""
    /**
     * Sent as the shipperName filter; nothing in this class assigns it, so it stays empty.
     */
    private var goodsOwnerName: String = ""

    // 运单号	string
    private var orderNumber: String = ""
    private var waybillNumber: String = ""

    // 交货时间起始	string
    private var getGoodsStartTime: String = ""
    private var getGoodsEndTime: String = ""

    // 付款时间起始	string
    private var payStartTime: String = ""
    private var payEndTime: String = ""

    // 车牌号
    private var carNumber: String = ""

    // 司机手机号
    private var driverPhone: String = ""

    // 发送地
    private var fromProvince: String = ""
    /**
     * These loading-place fields and the discharge-place fields below are filled from search
     * results and sent as province, city and district filters.
     */
    private var fromCity: String = ""
    private var fromArea: String = ""

    // 接收地
    private var toProvince: String = ""
    private var toCity: String = ""
    private var toArea: String = ""

    // orderPublishTime 下单时间起始 下单时间终止
    private var orderPublishStartTime: String = ""
    private var orderPublishEndTime: String = ""

    // 先建立一个空的 list, 更新数据时，直接更新 list
    private var dataList: MutableList<DriverOrderModel> = ArrayList()

    /**
     * Request code passed when opening the search screen.
     */
    private val SEARCH_CODE = 1

    /**
     * initData runs last because it ends by requesting the first page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    private fun initView() {

    }

    /**
     * Content draws under the status bar, the bar takes the color_00ffffff color, and the status
     * bar icons are set dark.
     */
    private fun setStatusBarColor() {
        // 页面内容延伸到状态栏下方
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置状体栏为指定的颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)

        val wic = WindowCompat.getInsetsController(window, window.decorView)

        // true设置状态栏字体为黑色，false设置白色
        wic.isAppearanceLightStatusBars = true
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "自定义二维码"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

        // Resetting to page 1 makes getData clear the list before adding the new results.
        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }
        // Stops only when the last response reports hasNextPage false; if no response exists yet,
        // or the flag is null, it requests the next page.
        mBinding.smrLayout.setOnLoadMoreListener {
            dataModel?.let {
                if (it.hasNextPage == false) {
                    mBinding.smrLayout.finishLoadMore()
                    return@setOnLoadMoreListener
                }
            }

            // Incremented before the request; getData rolls it back if the request throws
            // BQException.
            pageNum++
            getData()
        }

        // Opens the search screen with SEARCH_CODE, the value 5 and the "scanQRCodeList" tag;
        // onActivityResult applies the returned filters.
        mBinding.searchView.setOnClickListener {
            // 跳转到搜索页面，搜索到结果时进行筛选
            openSearchActivityForResult(this, SEARCH_CODE, 5, "scanQRCodeList")
        }
    }

    override fun onResume() {
        super.onResume()
        if (driverGrabOrdersPop?.isShow == true) {
            driverGrabOrdersPop?.getDataInfo()
        }
    }

    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = QrCodeOrderAdapter(this, dataList)
        adapter?.setOnItemClick(object : QrCodeOrderAdapter.OnItemClickListener {
            // Uses orderId when present and falls back to id when it is null.
            override fun onItemClick(dataIndex: Int) {
                val dataId = dataList[dataIndex].orderId
                val id = if (dataId != null) {
                    dataId
                } else dataList[dataIndex].id
                openQrcodeOrdersDetailsActivity(id, userDefinedQrcodeId, dataList[dataIndex].sendAnotherOrder, generationMethod = generationMethod)
            }

        })
        mBinding.dataRv.adapter = adapter

        pageNum = 1
        getData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // Maps the session role to carrierObject: DRIVER gives 1, CAPTAIN gives 3, and every other
        // role gives 2.
        val role = if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            1
        } else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
            3
        } else {
            2
        }

        // Creation time and order number are always sent empty, and each page holds 10 orders.
        val model = DriverOrderListRequestModel(
            carrierObject = role,
            cargoName = goodsName,
            shipperName = goodsOwnerName,
            createTimeStart = "",
            createTimeEnd = "",
            orderNumber = "",
            loadingProvince = fromProvince,
            loadingCity = fromCity,
            loadingDistrict = fromArea,
            dischargeProvince = toProvince,
            dischargeCity = toCity,
            dischargeDistrict = toArea,
            pageNum = pageNum,
            pageSize = 10,
            userDefinedQrcodeId = userDefinedQrcodeId
        )

        // The coroutine is tied to the activity lifecycle; only the network call runs on IO, and
        // the list and views are updated back on the main thread.
        lifecycleScope.launch {
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) {
                    OrderRequests.requestDriverOrderList(model)
                }
                hideLoading()
                // Page 1 replaces the list and later pages append, so after pages 1 to 3 with 10
                // orders each it holds 30.
                if (pageNum == 1) {
                    dataList.clear()
                }
                dataModel?.let {
                    it.list?.let { list ->
                        dataList.addAll(list)
                    }
                }

                // Checks the whole accumulated list, so an empty later page keeps the existing
                // rows visible.
                if (dataList.size == 0) {
                    show(mBinding.dataEmptyTv.root)
                    gone(mBinding.dataRv)
                } else {
                    gone(mBinding.dataEmptyTv.root)
                    show(mBinding.dataRv)
                }

                adapter?.notifyDataSetChanged()
            } catch (ex: BQException) {
                // Undoes the load-more increment so the next attempt asks for the same page; a
                // failed page 1 stays at 1.
                if (pageNum > 1) pageNum--
                handleException(ex)
            }
            // Runs after both success and a caught BQException, so the refresh and load-more
            // indicators stop either way.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseActivity")
    )
    /**
     * Any RESULT_OK replaces the goods name and both place filters, whatever the request code,
     * then reloads from page 1; the other fields keep their values.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            goodsName = data?.getStringExtra("goodsName").toString()
            fromProvince = data?.getStringExtra("fromProvince").toString()
            fromCity = data?.getStringExtra("fromCity").toString()
            fromArea = data?.getStringExtra("fromArea").toString()
            toProvince = data?.getStringExtra("toProvince").toString()
            toCity = data?.getStringExtra("toCity").toString()
            toArea = data?.getStringExtra("toArea").toString()
            pageNum = 1
            getData()
        }
    }
}
