/*
 * Shows a paged, pull-to-refresh list of agent orders and lets the user open an order, view its QR
 * code, or enable and pause that QR code. onCreate wires listeners in initClick and then initData
 * attaches the adapter and loads page one. getData builds a request from the filter fields and
 * pageNum, fetches on the IO dispatcher and merges the result into dataList, which the adapter
 * renders. A result from the search screen overwrites some filter fields and reloads from page
 * one. QR status changes go through a confirmation pop and setQrcode, which then asks the refresh
 * layout to reload the list.
 */
package com.brimerio.ghy.bq.graborders.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.order.AgentOrderListModel
import com.renvenia.commonLibrary.order.AgentOrderListRequestModel
import com.renvenia.commonLibrary.order.AgentOrderQrcodeModel
import com.renvenia.commonLibrary.order.AgentOrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityAgentGrabOrdersBinding
import com.brimerio.ghy.bq.graborders.adapter.GrabOrdersAdapter
import com.brimerio.ghy.bq.graborders.pop.QrcodeAgentOrderPop
import com.brimerio.ghy.bq.graborders.pop.QrcodeOperatePop
import com.brimerio.ghy.bq.router.path.openAgentAssignOrdersActivity
import com.brimerio.ghy.bq.router.path.openSearchActivityForResult
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.network2.JsonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

/**
 * Registers this screen under a router path so other screens can open it by path rather than by
 * class.
 */
@Route(path = "/grabOrders/agentGrabOrders")
class AgentGrabOrdersActivity : BaseActivity<ActivityAgentGrabOrdersBinding>() {

    private var adapter: GrabOrdersAdapter? = null

    /**
     * Last page returned by the server; the load-more listener reads its hasNextPage to decide
     * whether to request another page.
     */
    private var dataModel: ListModel<AgentOrderListModel>? = null

    /**
     * One-based page index; raised by load-more, reset to 1 by refresh, search and first load, and
     * rolled back by getData when a later page fails.
     */
    private var pageNum = 1

    /**
     * Search filters sent with every list request; onActivityResult overwrites only some of them.
     */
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
    private var driverId: String = ""

    /**
     * Handed to the adapter in initData and only cleared or appended afterwards, never reassigned,
     * so notifyDataSetChanged sees the new rows.
     */
    private var dataList: MutableList<AgentOrderListModel> = ArrayList()

    /**
     * Scope for list loads; onDestroy cancels it so a pending request cannot update views after
     * the activity is gone.
     */
    private val listScope = MainScope()


    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // Requests ten rows per page, so page 3 asks for rows 21 to 30 of the filtered result.
        val requestModel =
            AgentOrderListRequestModel(
                goodsName,
                goodsOwnerName,
                orderPublishStartTime,
                orderPublishEndTime,
                orderNumber,
                fromProvince,
                fromCity,
                fromArea,
                toProvince,
                toCity,
                toArea,
                pageNum = pageNum,
                pageSize = 10,
                userDefinedQrcodeId = null,
                carrierObject=2

            )
        listScope.launch {
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) {
                    OrderRequests.requestAgentOrderList(requestModel)
                }
                hideLoading()
                // Page one replaces the list (refresh or new search); later pages append. For
                // example, refreshing after loading three pages leaves only the ten fresh rows.
                if (pageNum == 1) {
                    //如果是第一页清空原基础数据
                    dataList.clear()
                }
                dataModel?.list?.let { dataList.addAll(it) }

                // The empty view and the list are swapped after every load, so a search with no
                // hits hides stale rows.
                if (dataList.size == 0) {
                    show(mBinding.dataEmptyTv.root)
                    gone(mBinding.dataRv)
                } else {
                    gone(mBinding.dataEmptyTv.root)
                    show(mBinding.dataRv)

                }
                adapter?.notifyDataSetChanged()

            } catch (e: BQException) {
                // Undoes the increment made by load-more so the next pull retries the same page
                // instead of skipping it; page one is never decremented.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // Runs after both success and a caught BQException, so the pull indicators never stay
            // stuck.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()

        }
    }

    private fun getQrcode(agentOrderListModel: AgentOrderListModel) {
        // Null identifiers are sent as empty strings rather than aborting the request.
        val requestModel = AgentOrderQrcodeRequestModel(
            agentOrderListModel.mongoDataId.orEmpty(), agentOrderListModel.orderId.orEmpty(),null
        )

        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val dataModel = withContext(Dispatchers.IO) {
                    OrderRequests.requestAgentOrderQrcode(requestModel)
                }
                hideLoading()
                // The pop receives the fetched QR data plus the list row, which its updateInfo
                // callback needs to open the edit screen.
                showQrcodeOrderPop(dataModel, agentOrderListModel)
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "抢单大厅"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

        mBinding.searchView.setOnClickListener {
            //搜索界面
            openSearchActivityForResult(
                this,
                SEARCH_CODE,
                6,
                "robOrderList"

            )
        }

        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }
        mBinding.smrLayout.setOnLoadMoreListener {
            // Stops only when the last response explicitly says there is no next page; if no page
            // has loaded yet, dataModel is null and load-more still asks for the next page.
            if (dataModel?.hasNextPage == false) {
                mBinding.smrLayout.finishLoadMore()
            } else {
                pageNum++
                getData()
            }
        }

    }


    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = GrabOrdersAdapter(this, dataList)
        // All callbacks index dataList by adapter position, so they rely on the adapter showing
        // exactly this list.
        adapter?.setOnItemClick(object : GrabOrdersAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {

            }

            override fun onItemGrabOrdersClick(position: Int) {
                //订单详情
                openAgentAssignOrdersActivity(
                    pageType = "orderDetail",
                    detailsJson = JsonHolder.json.encodeToString(dataList[position]),
                    isMineOrder = false
                )
            }

            override fun onItemQrcodeImageClick(position: Int) {
                // Status 1 means the code is active; any other value shows a disabled toast
                // instead of requesting the code.
                if (dataList[position].qrCodeStatus == 1) {
                    getQrcode(dataList[position])
                } else {
                    toast("二维码已禁用！")
                }
            }

            // Offers the opposite of the current state: an active code (1) opens the pause dialog
            // with 2, anything else opens the enable dialog with 1.
            override fun onItemQrcodeOperateClick(position: Int) {
                if (dataList[position].qrCodeStatus == 1) {
                    showQrcodeOperatePop(2, dataList[position])
                } else {
                    showQrcodeOperatePop(1, dataList[position])
                }
            }
        })
        mBinding.dataRv.adapter = adapter

        // The adapter is attached before the first load so notifyDataSetChanged has a target.
        pageNum = 1
        getData()
        getBrokerMessageListBase()
    }

    /**
     * status 1 enables and any other value pauses, matching the toast chosen below.
     */
    private fun setQrcode(status: Int, agentOrderListModel: AgentOrderListModel) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    // The update request is sent only when the row has an orderId.
                    agentOrderListModel.orderId?.let {
                        OrderRequests.requestUpdateOrderQrcodeStatus(
                            orderId = it,
                            status = status
                        )
                    }
                }
                hideLoading()
                toast(if (status == 1) "启用成功！" else "暂停成功！")
                // Reloads the list through the refresh listener from initClick, which resets
                // pageNum to 1, so the row shows its new QR state.
                mBinding.smrLayout.autoRefresh()
            } catch (e: BQException) {
                handleException(e)
            }
        }

    }

    private fun setStatusBarColor() {
        // 允许内容延伸到状态栏
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置状态栏颜色
        val color = ContextCompat.getColor(this, R.color.color_00ffffff)
        window.statusBarColor = color

        // 设置状态栏图标为深色（若背景浅色）
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    private fun showQrcodeOperatePop(status: Int, agentOrderListModel: AgentOrderListModel) {
        // The prompt wording follows status: 1 asks to enable, otherwise to pause.
        val qrcodeOperatePop = QrcodeOperatePop(
            this, "确定要" + (if (status == 1) "启用" else "暂停") + "二维码吗?"
        )
        qrcodeOperatePop.setOnItemClick(object : QrcodeOperatePop.OnItemClickListener {
            override fun onItemClick(isTrue: Boolean) {
                // Only a confirmed choice sends the status change; cancelling does nothing.
                if (isTrue) {
                    setQrcode(status, agentOrderListModel)
                }
            }

        })
        qrcodeOperatePop.defaultShow(this, true, false)
    }

    private fun showQrcodeOrderPop(
        orderQrcodeModel: AgentOrderQrcodeModel,
        agentOrderListModel: AgentOrderListModel
    ) {
        val qrcodePop = QrcodeAgentOrderPop(
            this, orderQrcodeModel, true
        )
        qrcodePop.setOnItemClick(object : QrcodeAgentOrderPop.OrderActionListener {
            override fun onItemClick(isTrue: Boolean) {

            }

            override fun updateInfo() {
                // Opens the assign screen in QR-code mode with the row JSON and both identifiers
                // so the code's order info can be edited.
                openAgentAssignOrdersActivity(
                    pageType = "QRCode",
                    detailsJson = JsonHolder.json.encodeToString(agentOrderListModel),
                    mongoId = agentOrderListModel.mongoDataId,
                    orderId = agentOrderListModel.orderId,
                    isMineOrder = false,
                )
            }

        })
        qrcodePop.defaultShow(this, true, false)
    }

    /**
     * Request code passed when the search screen is opened.
     */
    private val SEARCH_CODE = 1

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a successful search, the returned filters replace the current ones and the list
        // restarts from page one.
        if (resultCode == RESULT_OK) {
            orderNumber = data?.getStringExtra("orderNumber").toString()
            orderPublishStartTime = data?.getStringExtra("orderPublishStartTime").toString()
            orderPublishEndTime = data?.getStringExtra("orderPublishEndTime").toString()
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
     * setStatusBarColor runs first so the window flags are set before the views are wired, and
     * initData comes last because it starts the first load.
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

    override fun onDestroy() {
        listScope.cancel()
        super.onDestroy()
    }
}
