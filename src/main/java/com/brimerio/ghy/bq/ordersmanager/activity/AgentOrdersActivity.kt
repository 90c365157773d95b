/*
 * Shows a paged list of agent orders fetched through OrderRequests, reloaded by pull-to-refresh,
 * extended by load-more and filtered by values returned from SearchActivity. Every load shares
 * pageNum and dataList: page 1 empties dataList before appending, later pages only append, and the
 * adapter is notified over that same list instance. Row taps either open another screen with the
 * row encoded as JSON, fetch the row's QR code and show it in a popup, or confirm and change the
 * row's QR status and then refresh. onCreate styles the status bar, wires the listeners, then
 * builds the adapter and starts the first load.
 */
package com.brimerio.ghy.bq.ordersmanager.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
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
import com.brimerio.ghy.bq.graborders.adapter.GrabOrdersAdapter
import com.brimerio.ghy.bq.graborders.pop.QrcodeOperatePop
import com.brimerio.ghy.bq.graborders.pop.QrcodeOrderPop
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

/**
 * @Description: 代办订单
 */
@Route(path = "/orders/agentOrders")
class AgentOrdersActivity : BaseActivity<ActivityAgentGrabOrdersBinding>() {
    /**
     * One-based page index sent with each list request; load-more raises it before requesting, and
     * a failed request lowers it again.
     */
    private var pageNum = 1
    /**
     * Filter values passed to the list request; getData sends them in the argument order the
     * request model takes.
     */
    private var goodsName = ""
    private var goodsOwnerName = ""
    private var orderNumber = ""
    private var waybillNumber = ""
    private var getGoodsStartTime = ""
    private var getGoodsEndTime = ""
    private var payStartTime = ""
    private var payEndTime = ""
    private var orderPublishStartTime = ""
    private var orderPublishEndTime = ""
    private var carNumber = ""
    private var driverPhone = ""
    private var fromProvince = ""
    private var fromCity = ""
    private var fromArea = ""
    private var toProvince = ""
    private var toCity = ""
    private var toArea = ""
    /**
     * Last successful page response; its hasNextPage gates load-more, and a failed request leaves
     * the previous value in place.
     */
    private var dataModel: ListModel<AgentOrderListModel>? = null
    private var adapter: GrabOrdersAdapter? = null
    private var driverId = ""
    /**
     * The adapter holds this exact instance, so the list is changed in place with clear and addAll
     * and is never reassigned.
     */
    private var dataList: MutableList<AgentOrderListModel> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // Built before the coroutine starts, so it captures the filters and pageNum as they are at
        // call time.
        val driverAgentOrdersRequest = AgentOrderListRequestModel(
            goodsName,goodsOwnerName,orderPublishStartTime,
            orderPublishEndTime,orderNumber,fromProvince,fromCity,fromArea,toProvince,toCity,toArea,pageNum, 10, null,2)
        lifecycleScope.launch {
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) {
                    OrderRequests.requestAgentOrderHallList(driverAgentOrdersRequest)
                }
                hideLoading()

                // After pages 1 to 3 are loaded, a refresh empties the list before the new first
                // page is appended; pages above 1 only append.
                if (pageNum == 1) {
                    dataList.clear()


                }
                dataModel?.list?.let { dataList.addAll(it) }
                //处理数据为空显示
                if(dataList.size==0){
                    // The empty view and the list swap visibility, so exactly one of them shows
                    // after each successful load.
                    mBinding.dataEmptyTv.root.show()
                    mBinding.dataRv.gone()
                }else{
                    mBinding.dataEmptyTv.root.gone()
                    mBinding.dataRv.show()
                }

                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // If loading page 3 fails, pageNum falls back to 2, so the next load-more asks for
                // page 3 again; a failed page 1 stays at 1.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // Runs after both success and a caught BQException, so whichever gesture started the
            // load stops its indicator.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    /**
     * Missing ids become empty strings; the request also carries a fixed prompt built around the
     * app name, and the result goes straight into the QR popup.
     */
    private fun getQrcode(agentOrderListModel: AgentOrderListModel){
        val agentOrderId = agentOrderListModel.orderId?:""
        val agentMongoDataId = agentOrderListModel.mongoDataId?:""
        val orderQrcodeRequestModel = OrderQrcodeRequestModel(
            agentOrderId,agentMongoDataId,"打开"+resources.getString(R.string.app_name)+"扫一扫，提交即可完成接单长按二维码保存图片信息"
        )

        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val orderQrcodeModel = withContext(Dispatchers.IO) {
                    OrderRequests.requestOrderQrcode(orderQrcodeRequestModel)
                }
                hideLoading()
                showQrcodeOrderPop(orderQrcodeModel,agentOrderListModel)
            } catch (e: BQException) {
                handleException(e)
            }
        }

    }

    /**
     * 初始化事件
     */
    private fun initClick() {
        mBinding.apply {
            toolbar.uiToolbarBackIv.setOnClickListener { finish() }
            toolbar.uiToolbarTitleTv.text = "订单大厅"
            toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

            // The search screen gets status 6 and a page key; its answer arrives in
            // requestDataLauncher rather than here.
            searchView.setOnClickListener {
                val intent = Intent(this@AgentOrdersActivity, SearchActivity::class.java)
                intent.putExtra("status",6)
                intent.putExtra("pageKey","robOrderList")
                requestDataLauncher.launch(intent)

            }


            //刷新监听
            smrLayout.setOnRefreshListener {
                pageNum = 1
                getData()
            }

            //加载监听
            smrLayout.setOnLoadMoreListener {
                // Load-more stops only when a response exists and says there is no next page; with
                // no response yet, pageNum still moves from 1 to 2 and loads.
                if (dataModel != null&&dataModel?.hasNextPage==false) {
                    smrLayout.finishLoadMore()
                    return@setOnLoadMoreListener
                } else {
                    pageNum += 1
                    getData()
                }
            }

        }
    }

    /**
     * 初始化控件
     */
    private fun initView() {

    }

    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this@AgentOrdersActivity)
        adapter = GrabOrdersAdapter(this@AgentOrdersActivity, dataList)
        adapter?.apply {
            setOnItemClick(object : GrabOrdersAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {

                }

                override fun onItemGrabOrdersClick(position: Int) {//跳转订单详情
                    // Passes the whole row as JSON under the "orderDetail" mode, with no separate
                    // ids.
                    openAgentAssignOrdersActivity("orderDetail", JsonHolder.getJson().encodeToString(dataList[position]),null,null,false)
                }

                override fun onItemQrcodeImageClick(position: Int) {

                    //先判断二维码状态
                    if(dataList[position].qrCodeStatus!=1){
                        // Any status other than 1 blocks fetching the QR code.
                        toast("二维码已禁用！")
                    }else{
                        getQrcode(dataList[position])
                    }

                }

                override fun onItemQrcodeOperateClick(position: Int) {
                    // A row whose status is not 1 is offered status 1 (enable); a row at status 1
                    // is offered status 2 (pause).
                    if(dataList[position].qrCodeStatus!=1){
                        showQrcodeOperatePop(1,dataList[position])
                    }else{
                        showQrcodeOperatePop(2,dataList[position])
                    }
                }
            })
        }

        mBinding.dataRv.adapter = adapter

        // First load once the adapter is attached, so the first notifyDataSetChanged reaches a
        // bound list.
        pageNum = 1
        getData()

        //获取经纪人
        getBrokerMessageListBase()

    }

    /**
     * The update is sent only when orderId is non-null; with a null id the success toast and
     * refresh still run.
     */
    private fun setQrcode(status:Int,agentOrderListModel: AgentOrderListModel){
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                        agentOrderListModel.orderId?.let { OrderRequests.requestUpdateOrderQrcodeStatus(it,status) }
                }
                hideLoading()
                // Status 1 reports enabling; any other value reports pausing.
                toast(if(status==1) "启用成功！" else "暂停成功！")
                // Triggers the refresh listener, which resets pageNum to 1 so the changed status
                // shows in a fresh first page.
                mBinding.smrLayout.autoRefresh()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 状态栏颜色
     */
    private fun setStatusBarColor() {
        // Draws behind the system bars, colors the status bar from a resource, and requests dark
        // status bar icons for a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }


    private fun showQrcodeOperatePop(status:Int,agentOrderListModel: AgentOrderListModel){
        // The prompt wording follows the same rule as setQrcode: status 1 means enable, anything
        // else means pause.
        val message = "确定要"+(if(status==1) "启用" else "暂停")+"二维码吗?"
        val qrcodeOperatePop = QrcodeOperatePop(this@AgentOrdersActivity,message)
        qrcodeOperatePop.setOnItemClick(object :QrcodeOperatePop.OnItemClickListener{
            override fun onItemClick(isConfirm: Boolean) {
                if(isConfirm){
                    setQrcode(status,agentOrderListModel)
                }
            }

        })

        // The pending status and row are captured by the listener, so confirming later acts on the
        // row that was tapped.
        qrcodeOperatePop.defaultShow(this@AgentOrdersActivity,true)
    }
    private fun showQrcodeOrderPop(orderQrcodeModel: OrderQrcodeModel,agentOrderListModel: AgentOrderListModel){
        val qrcodeOrderPop = QrcodeOrderPop(this@AgentOrdersActivity,orderQrcodeModel,true)
        qrcodeOrderPop.setOnItemClick(object :QrcodeOrderPop.OrderActionListener{
            override fun onItemClick(isUpdate: Boolean) {

            }

            override fun updateInfo() {
                // Opens the screen in "QRCode" mode with the row as JSON plus its mongoDataId and
                // orderId passed separately.
                openAgentAssignOrdersActivity("QRCode", JsonHolder.getJson().encodeToString(agentOrderListModel),agentOrderListModel.mongoDataId,agentOrderListModel.orderId,false)
            }
        })

        qrcodeOrderPop.defaultShow(this@AgentOrdersActivity,true)
    }
    /**
     * initData comes last because it starts the first request, which ends by touching smrLayout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    /**
     * Registered as a field initializer, which runs before onCreate, as activity result launchers
     * must be registered before the activity starts.
     */
    private val requestDataLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {


                // A missing extra or missing data turns into the text "null" through toString, and
                // that text is then sent as the filter.
                orderNumber = result.data?.getStringExtra("orderNumber").toString()
                orderPublishStartTime = result.data?.getStringExtra("orderPublishStartTime").toString()
                orderPublishEndTime = result.data?.getStringExtra("orderPublishEndTime").toString()
                fromProvince = result.data?.getStringExtra("fromProvince").toString()
                fromCity = result.data?.getStringExtra("fromCity").toString()
                fromArea = result.data?.getStringExtra("fromArea").toString()
                toProvince = result.data?.getStringExtra("toProvince").toString()
                toCity = result.data?.getStringExtra("toCity").toString()
                toArea = result.data?.getStringExtra("toArea").toString()
                // New filters always restart from page 1, which also clears the old rows in
                // getData.
                pageNum = 1
                getData()

            }
        }



    /**
     * Adds nothing beyond the base class; the list reloads only on refresh, load-more, new search
     * results or a QR status change.
     */
    override fun onResume() {
        super.onResume()

    }
}
