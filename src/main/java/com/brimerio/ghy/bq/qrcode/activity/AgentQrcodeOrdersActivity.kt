/*
 * Shows a paged, filterable list of agent orders for the routed userDefinedQrcodeId, with
 * pull-to-refresh, load-more and a search screen. onCreate styles the status bar, wires the
 * toolbar, refresh and search listeners, then creates the adapter and fetches page 1. getData
 * builds a request from pageNum and the filter fields and runs it off the main thread. On page 1
 * it replaces dataList, and on later pages it appends, then shows either the list or the empty
 * view. A search result overwrites some filters and restarts at page 1, and load-more consults the
 * last response's hasNextPage before advancing.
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
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.order.AgentOrderListModel
import com.renvenia.commonLibrary.order.AgentOrderListRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityQrcodeOrdersBinding
import com.brimerio.ghy.bq.graborders.pop.DriverGrabOrdersPop
import com.brimerio.ghy.bq.qrcode.adapter.QrcodeOrderAdapter
import com.brimerio.ghy.bq.router.path.openQrcodeOrdersDetailsActivity
import com.brimerio.ghy.bq.router.path.openSearchActivityForResult
import com.brimerio.ghy.bq.utils.gone
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.show
import kotlin.ReplaceWith
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

/**
 * 代客扫码 自定义二维码订单列表
 */
@Route(path = "/qrcodeOrders/agentQrcodeOrders")
class AgentQrcodeOrdersActivity : BaseActivity<ActivityQrcodeOrdersBinding>() {
    
    /**
     * Sent with every list request and passed on as shipperQrCodeId when a row opens its detail
     * screen; it stays null if nothing sets it.
     */
    @JvmField
    @Autowired(name = "userDefinedQrcodeId")
    var userDefinedQrcodeId: String? = null
    
    /**
     * Page index starting at 1. Refresh, search and the first load set it to 1, load-more
     * increments it, and a failed request rolls it back.
     */
    private var pageNum = 1
    private var goodsName = ""// 货物名称
    private var goodsOwnerName = ""// 货主姓名
    private var orderNumber = ""// 订单编号
    private var waybillNumber = ""// 运单编号
    private var getGoodsStartTime = ""// 收货开始时间
    private var getGoodsEndTime = ""// 收货结束时间
    private var payStartTime = ""// 付款开始时间
    private var payEndTime = ""// 付款结束时间
    private var orderPublishStartTime = ""// 下单开始时间
    private var orderPublishEndTime = ""// 下单结束时间
    private var carNumber = ""// 车牌号
    private var driverPhone = ""// 司机电话
    /**
     * Search results overwrite only goodsName and the six location fields; every other filter
     * keeps its initial empty text.
     */
    private var fromProvince = ""// 发货省
    private var fromCity = ""// 发货市
    private var fromArea = ""// 发货区
    private var toProvince = ""// 收货省
    private var toCity = ""// 收货市
    private var toArea = ""// 收货区
    private var adapter: QrcodeOrderAdapter? = null
    /**
     * The same list instance is handed to the adapter, so it is changed in place and the adapter
     * is then notified.
     */
    private var dataList: MutableList<AgentOrderListModel> = mutableListOf()
    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // pageSize is fixed at 10, so pageNum 3 asks for the third block of ten orders. scan is
        // always 2 here.
        val params = AgentOrderListRequestModel(
            cargoName = goodsName,
            shipperName = goodsOwnerName,
            createTimeStart = orderPublishStartTime,
            createTimeEnd = orderPublishEndTime,
            orderNumber = orderNumber,
            loadingProvince = fromProvince,
            loadingCity = fromCity,
            loadingDistrict = fromArea,
            dischargeProvince = toProvince,
            dischargeCity = toCity,
            dischargeDistrict = toArea,
            pageNum = pageNum,
            pageSize = 10,
            userDefinedQrcodeId = userDefinedQrcodeId,
            scan = 2
        )
        // Launched in lifecycleScope so the job ends with the activity. The request runs on
        // Dispatchers.IO, and the view updates run back on the main thread.
        lifecycleScope.launch {
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) {
                    val res = OrderRequests.requestAgentOrderList(params)
                    res
                }
                hideLoading()
                // Page 1 means a fresh query, so old rows are dropped before the new ones are
                // added.
                if (pageNum == 1) {
                    dataList.clear()
                }
                // A null list adds nothing, so a null first page leads to the empty view below.
                dataModel?.list?.let { dataList.addAll(it) }
                if (dataList.size == 0) {
                    mBinding.dataEmptyTv.root.show()
                    mBinding.dataRv.gone()
                } else {
                    mBinding.dataEmptyTv.root.gone()
                    mBinding.dataRv.show()
                }
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // Undoes the load-more increment so the same page is requested again. For example,
                // if page 3 fails, pageNum returns to 2, and the next load-more asks for 3 again.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // Both indicators are closed after success or failure, because the request may have
            // come from either gesture.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }
    
    // 初始化View
    private fun initView() {}
    
    // 初始化点击事件
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "自定义二维码"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }
        mBinding.smrLayout.setOnLoadMoreListener {
            // 判断是否有下一页
            if (dataModel != null && dataModel!!.hasNextPage == false) {
                mBinding.smrLayout.finishLoadMore()  // 及时关闭loadMore
                return@setOnLoadMoreListener
            }
            pageNum++
            getData()
        }
        mBinding.searchView.setOnClickListener {
            // The result comes back through onActivityResult.
            openSearchActivityForResult(this, SEARCH_CODE, 5,"scanQRCodeList")
        }
    }
    
    // 初始化页面数据
    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = QrcodeOrderAdapter(this, dataList)
        adapter?.setOnItemClick(object : QrcodeOrderAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // 跳转订单详情(自定义二维码)
                openQrcodeOrdersDetailsActivity(
                    orderId = dataList[position].orderId,
                    shipperQrCodeId = userDefinedQrcodeId,
                    sendAnotherOrder = dataList[position].sendAnotherOrder,
                    detailsJson = JsonHolder.json.encodeToString(dataList[position])
                )
            }
            
        })
        mBinding.dataRv.adapter = adapter
        pageNum = 1
        getData()
    }
    
    // 设置状态栏颜色
    private fun setStatusBarColor() {
        // Draws edge to edge under a status bar coloured with color_00ffffff, and uses dark
        // status-bar icons so they stay visible.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
    
    private val SEARCH_CODE = 1
    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "super.onActivityResult(requestCode, resultCode, data)",
            "com.brimerio.ghy.bq.base.BaseActivity"
        )
    )
    /**
     * Any requestCode is accepted when resultCode is RESULT_OK. A missing extra becomes the text
     * "null" rather than an empty string, because toString is applied to the nullable result.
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
    
    /**
     * The latest page response, which the load-more listener reads for hasNextPage.
     */
    private var dataModel: ListModel<AgentOrderListModel>? = null
    
    private var driverGrabOrdersPop: DriverGrabOrdersPop? = null
    
    // 初始化 Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        // initClick runs before initData, so the refresh and load-more listeners exist before the
        // first fetch starts.
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }
    
    override fun onResume() {
        super.onResume()
        // While the popup is showing, its data is reloaded each time the activity resumes.
        driverGrabOrdersPop?.let {
            if (it.isShow) {
                it.getDataInfo()
            }
        }
        
    }
}
