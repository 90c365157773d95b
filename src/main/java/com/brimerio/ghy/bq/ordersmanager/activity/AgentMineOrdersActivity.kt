/*
 * Shows the agent's own orders as a paged list with pull-to-refresh and load-more, filtered by
 * criteria returned from a search screen, and lets each order's QR code be shown, enabled or
 * paused. The filter fields and pageNum hold the query state. getData reads them, fetches one page
 * off the main thread, then replaces or extends dataList. Item callbacks lead either to getQrcode,
 * which opens a QR pop, or to a confirmation pop that calls setQrcode, whose success reloads the
 * list.
 */
package com.brimerio.ghy.bq.ordersmanager.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.order.AgentOrderListModel
import com.renvenia.commonLibrary.order.AgentOrderListRequestModel
import com.renvenia.commonLibrary.order.OrderQrcodeModel
import com.renvenia.commonLibrary.order.OrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityAgentGrabOrdersBinding
import com.brimerio.ghy.bq.graborders.pop.QrcodeOperatePop
import com.brimerio.ghy.bq.graborders.pop.QrcodeOrderPop
import com.brimerio.ghy.bq.ordersmanager.adapter.AgentMineOrdersAdapter
import com.brimerio.ghy.bq.router.path.openAgentAssignOrdersActivity
import com.brimerio.ghy.bq.search.activity.SearchActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.network2.JsonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

@Route(path = "/myOrder/agentMineOrders")
class AgentMineOrdersActivity: BaseActivity<ActivityAgentGrabOrdersBinding>() {

    /**
     * The 1-based page to request next. It is reset to 1 for a fresh query and raised by
     * load-more, so after pages 1 and 2 it holds 2 and the next load-more asks for 3.
     */
    private var pageNum = 1

    /**
     * Filters sent by getData start empty. Only the fields copied in requestDataLauncherResult
     * ever change, so the others stay empty for the activity's life.
     */
    private var goodsName = ""
    private var goodsOwnerName = ""
    private var orderNumber = ""
    private  var waybillNumber = ""
    private var getGoodsStartTime = ""
    private var getGoodsEndTime = ""
    private var payStartTime = ""
    private var payEndTime = ""
    private var orderPublishStartTime = ""
    private  var orderPublishEndTime = ""
    private var carNumber = ""
    private var driverPhone = ""
    private var fromProvince = ""
    private var fromCity = ""
    private var fromArea = ""
    private  var toProvince = ""
    private var  toCity = ""
    private var toArea = ""
    private var driverId = ""

    /**
     * The list handed to the adapter in initData. getData clears and appends to this same instance
     * instead of replacing it.
     */
    private var dataList:MutableList<AgentOrderListModel> = arrayListOf()
    private var adapter:AgentMineOrdersAdapter? = null

    /**
     * Receives the filters chosen on SearchActivity. It is registered as a property initializer
     * because the Activity Result API requires registration before the activity starts.
     */
    private  val requestDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        requestDataLauncherResult(it)
    }
    /**
     * Only an OK result changes anything. The returned extras overwrite the matching filters and
     * the list restarts from page 1, so a cancelled search keeps the current list.
     */
    private fun requestDataLauncherResult(result: ActivityResult){
        if (result.resultCode == Activity.RESULT_OK) {
            orderNumber = result.data?.getStringExtra("orderNumber").toString()
            orderPublishStartTime = result.data?.getStringExtra("orderPublishStartTime").toString()
            orderPublishEndTime = result.data?.getStringExtra("orderPublishEndTime").toString()
            fromCity = result.data?.getStringExtra("fromCity").toString()
            fromArea = result.data?.getStringExtra("fromArea").toString()
            toProvince = result.data?.getStringExtra("toProvince").toString()
            toCity = result.data?.getStringExtra("toCity").toString()
            toArea = result.data?.getStringExtra("toArea").toString()
            pageNum = 1
            getData()
        }
    }

    /**
     * The last successful page response, read by load-more for hasNextPage. It stays null until
     * the first load succeeds and is not overwritten when the request throws, since the assignment
     * is then skipped.
     */
    private var dataModel: ListModel<AgentOrderListModel>? = null
    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // A snapshot of the filters and pageNum taken before launching, so changes made while the
        // request runs do not affect it.
        val requestModel = AgentOrderListRequestModel(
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
            null,
            2)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // Only the network call runs on the IO dispatcher; the UI work before and after it
                // stays on the main thread.
                dataModel = withContext(Dispatchers.IO) {
                    OrderRequests.requestAgentMyOrderList(requestModel)
                }

                hideLoading()
                // Page 1 replaces the list (refresh or new search); any later page is appended.
                if (pageNum == 1) {
                    dataList.clear()
                }
                dataModel?.list?.let { dataList.addAll(it) }
                // The choice between the empty placeholder and the list depends on the accumulated
                // list, not just this page.
                if (dataList.size == 0) {
                    mBinding.dataEmptyTv.root.show()
                    mBinding.dataRv.gone()
                } else {
                    mBinding.dataEmptyTv.root.gone()
                    mBinding.dataRv.show()
                }
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // A failed load-more rolls pageNum back: if page 3 fails, pageNum returns to 2,
                // and the next load-more asks for 3 again. Page 1 is never decremented.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // Both calls run after success or after a caught BQException, so the refresh and
            // load-more indicators stop either way.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    private fun getQrcode(agentOrderListModel: AgentOrderListModel){

        // Null ids become empty strings, and msg is built from the app name.
        val requestModel = OrderQrcodeRequestModel(
            orderId =agentOrderListModel.orderId?:"",
            mongoDataId =agentOrderListModel.mongoDataId?:"",
            msg ="打开${resources.getString(R.string.app_name)}扫一扫，提交即可完成接单长按二维码保存图片信息"
        )

        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val mData = withContext(Dispatchers.IO) {
                    OrderRequests.requestOrderQrcode(requestModel)
                }
                hideLoading()
                // The pop gets the returned QR data plus the order, so its update action can open
                // the assign screen.
                showQrcodeOrderPop(mData,agentOrderListModel)
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "我的订单"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        // Opens the search screen through requestDataLauncher so its result lands in
        // requestDataLauncherResult.
        mBinding.searchView.setOnClickListener {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra("status",6)
            intent.putExtra("pageKey","robOrderList")
            requestDataLauncher.launch(intent)
        }
        // Pull-to-refresh restarts from page 1, which makes getData clear the list.
        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }
        mBinding.smrLayout.setOnLoadMoreListener {
            // Only an explicit false stops load-more; a null dataModel or null hasNextPage still
            // lets the next page be requested.
            if(dataModel?.hasNextPage == false){
                mBinding.smrLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            // The page is incremented before loading; getData undoes this if the request fails.
            pageNum++
            getData()
        }
    }

    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)

        // The adapter receives dataList itself, so getData's in-place edits appear after
        // notifyDataSetChanged.
        adapter = AgentMineOrdersAdapter(this, dataList)

        adapter?.setOnItemClick(object : AgentMineOrdersAdapter.OrderItemListener {

            override fun onItemClick(position: Int) {}

            override fun onItemGrabOrdersClick(position: Int) {

                // Opens the assign screen in orderDetail mode with the whole order serialized to
                // JSON and no separate ids.
                openAgentAssignOrdersActivity("orderDetail", JsonHolder.json.encodeToString(dataList[position]), null, null, true)
            }

            override fun onItemQrcodeImageClick(position: Int) {
                // qrCodeStatus 1 is treated as enabled, and only then is the QR code fetched.
                if (dataList[position].qrCodeStatus == 1){
                    getQrcode(dataList[position])
                }else{
                    toast("二维码已禁用！")
                }
            }

            override fun onItemQrcodeOperateClick(position: Int) {
                // Offers the opposite status, following setQrcode's 1 = enable, 2 = pause: an
                // enabled code (1) offers pausing (2), and any other value offers enabling (1).
                if (dataList[position].qrCodeStatus == 1){
                    showQrcodeOperatePop(2,dataList[position])
                }else{
                    showQrcodeOperatePop(1,dataList[position])
                }

            }

        })
        mBinding.dataRv.adapter = adapter
        // The first load of page 1, run once the adapter is attached.
        pageNum = 1
        getData()
        getBrokerMessageListBase()
    }


    /**
     * status is sent to the server unchanged; the toast treats 1 as enable and any other value as
     * pause.
     */
    private fun setQrcode( status: Int,agentOrderListModel: AgentOrderListModel){//1启用，2暂停

        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A null orderId returns from launch without sending the update request.
                val orderId = agentOrderListModel.orderId ?: return@launch
                showLoading()
                withContext(Dispatchers.IO) {
                    OrderRequests.requestUpdateOrderQrcodeStatus(orderId,status)
                }

                hideLoading()
                toast(if (status == 1){
                    "启用成功！"
                }else{
                    "暂停成功！"
                })
                // After success, triggers the refresh layout so the list reloads with the changed
                // QR status.
                mBinding.smrLayout.autoRefresh()

            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Lets content draw under the status bar, makes the bar transparent through the colour
     * resource and switches to dark status bar icons.
     */
    private fun setStatusBarColor(){
        // 使状态栏透明
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)

        // 设置状态栏文字颜色
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
    }
    /**
     * Order matters here: the status bar and listeners are set up before initData starts the first
     * request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()

    }
    override fun onResume() {
        super.onResume()

    }
    private fun initView() {


    }

    private fun showQrcodeOperatePop(status: Int,agentOrderListModel: AgentOrderListModel){
        // The confirmation text names the action for status: 1 reads as enable, anything else as
        // pause.
        val pop = QrcodeOperatePop(this,"确定要${if (status == 1){
            "启用"
        }else{
            "暂停"
        }}二维码吗?")
        pop.setOnItemClick(object : QrcodeOperatePop.OnItemClickListener{
            override fun onItemClick(isRight: Boolean) {
                // Only the right-hand choice sends the request; any other choice does nothing
                // here.
                if (isRight){
                    setQrcode(status,agentOrderListModel)
                }

            }
        })
        pop.defaultShow(this, true, false)
    }
    private fun showQrcodeOrderPop(orderQrcodeModel: OrderQrcodeModel,agentOrderListModel: AgentOrderListModel){
        val pop = QrcodeOrderPop(this,orderQrcodeModel,true)
        pop.setOnItemClick(object : QrcodeOrderPop.OrderActionListener{

            override fun onItemClick(isCopy: Boolean) {}

            // Opens the assign screen in QRCode mode with the serialized order plus its
            // mongoDataId and orderId.
            override fun updateInfo() {
                openAgentAssignOrdersActivity("QRCode", JsonHolder.json.encodeToString(agentOrderListModel),agentOrderListModel.mongoDataId, agentOrderListModel.orderId, true)
            }

        })
        pop.defaultShow(this, true, false)
    }

}
