/*
 * Shows a paged list of the user's orders with pull-to-refresh, load-more, goods search and
 * loading/unloading address filters, and lets each order open its details, a grab popup or its QR
 * code. Every reload goes through getData, which builds a request from the filter fields and
 * pageNum, replaces the list on page 1 and appends on later pages, then notifies the adapter built
 * over dataList. Search and address popups write filter fields, reset pageNum to 1 and call
 * getData. QR actions call the network and then show popups, and a QR status change triggers a
 * full refresh. onCreate sets up listeners and the adapter before the first load.
 */
package com.brimerio.ghy.bq.ordersmanager.activity

import com.brimerio.ghy.bq.graborders.activity.QrcodeItemClick
import android.annotation.SuppressLint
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
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.order.DriverOrderListRequestModel
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderQrcodeModel
import com.renvenia.commonLibrary.order.OrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityGrabOrdersBinding
import com.brimerio.ghy.bq.graborders.activity.OrderDetailsActivity
import com.brimerio.ghy.bq.graborders.pop.CaptainGrabOrdersPop
import com.brimerio.ghy.bq.graborders.pop.QrcodeOperatePop
import com.brimerio.ghy.bq.graborders.pop.QrcodeOrderPop
import com.brimerio.ghy.bq.graborders.pop.SelectAddressPop2
import com.brimerio.ghy.bq.ordersmanager.adapter.OrdersAdapter
import com.brimerio.ghy.bq.search.activity.SearchActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.dp2px
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered under this router path so it can be opened by path rather than by class.
 */
@Route(path = "/myOrder/captainMineOrders")
class CaptainMineOrdersActivity : BaseActivity<ActivityGrabOrdersBinding>() {
    /**
     * Page to request next. Page 1 replaces the list and larger values append. getData rolls it
     * back by one on a failed request, so a retry asks for the same page again.
     */
    private var pageNum: Int = 1
    /**
     * Last successful response, whose hasNextPage decides whether load-more fires. A failed
     * request leaves the previous value in place.
     */
    private var dataModel: ListModel<DriverOrderModel>? = null
    /**
     * Created in initData. While it is null, the notify in getData is skipped.
     */
    private var adapter: OrdersAdapter? = null

    /**
     * Filter state. getData sends goodsName, goodsOwnerName and the six from/to address fields in
     * its request.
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
    /**
     * Set together as a triple by showSelectAddress. They are kept across refreshes and searches
     * until another pick replaces them.
     */
    private var fromProvince: String = ""
    private var fromCity: String = ""
    private var fromArea: String = ""
    private var toProvince: String = ""
    private var toCity: String = ""
    private var toArea: String = ""
    private var driverId: String = ""

    /**
     * Backing list for the adapter. getData clears it for page 1 and appends later pages, and the
     * item callbacks index into it by adapter position.
     */
    private val dataList: MutableList<DriverOrderModel> = mutableListOf()
    /**
     * Shared by the search screen and order details. A RESULT_OK (-1) return from either replaces
     * both goods filters with the returned extras and reloads from page 1. Any other result code
     * leaves the list unchanged.
     */
    private val requestDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == -1) {
            goodsName = result.data?.getStringExtra("goodsName").toString()
            goodsOwnerName = result.data?.getStringExtra("goodsOwnerName").toString()
            pageNum = 1
            getData()
        }
    }

    /**
     * Loads page pageNum with the current filters, 10 rows per page. Example: after pages 1 and 2
     * the list holds 20 rows. A load-more raises pageNum to 3; if that request throws BQException,
     * pageNum drops back to 2 and the 20 rows stay. Only BQException is caught here.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        val ordersRequestModel = DriverOrderListRequestModel(
            3, goodsName, goodsOwnerName, "", "", "", fromProvince,
            fromCity, fromArea, toProvince, toCity, toArea, pageNum, 10)

        // Runs on the main thread so views can be touched, and only the network call is moved to
        // IO.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) { OrderRequests.requestMyOrderList(ordersRequestModel) }
                hideLoading()

                // Page 1 replaces rather than appends, so refresh, search and filter changes never
                // mix old rows with new ones.
                if (pageNum == 1) {
                    dataList.clear()
                }

                dataModel?.list?.let {
                    dataList.addAll(it)
                }

                // The empty state depends on the whole accumulated list, so an empty later page
                // keeps earlier rows visible.
                if (dataList.size == 0) {
                    mBinding.dataEmptyTv.root.show()
                    mBinding.dataRv.gone()
                } else {
                    mBinding.dataEmptyTv.root.gone()
                    mBinding.dataRv.show()
                }

                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // Undoes the increment made by load-more. Page 1 is never decremented.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // Reached after success or after a caught BQException, so in either case the
            // indicators stop spinning.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    /**
     * Wires the toolbar, search, refresh, load-more and the two address-column headers. The data
     * listeners change filter or page state and then call getData.
     */
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        mBinding.toolbar.uiToolbarTitleTv.text = "我的订单"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

        //搜索
        mBinding.searchView.setOnClickListener {
            // Search returns through requestDataLauncher, which applies the returned goods
            // filters.
            val intent = Intent(this, SearchActivity::class.java).apply {
                putExtra("status", 1)
                putExtra("pageKey", "robOrderList")
            }
            requestDataLauncher.launch(intent)
        }

        //下拉刷新
        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }

        //上拉加载
        mBinding.smrLayout.setOnLoadMoreListener {
            // Stops only when a loaded response says there is no next page. If no response has
            // arrived yet, the next page is still requested.
            if (dataModel?.hasNextPage == false) {
                mBinding.smrLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }

            pageNum += 1
            getData()
        }

        //装货地添加颜色
        mBinding.goodsSendAddressView.setOnClickListener {
            mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#e6000000"))
            // mutate gives this drawable its own state, so the tint doesn't spread to other
            // drawables loaded from the same resource.
            val downIcon = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
            val downIconCopy = downIcon.mutate()
            downIconCopy.setColorFilter(Color.parseColor("#e6000000"), PorterDuff.Mode.SRC_IN)
            mBinding.goodsSendAddressIv.setImageDrawable(downIconCopy)

            mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
            val downIcon2 = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
            val downIconCopy2 = downIcon2.mutate()
            downIconCopy2.setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
            mBinding.goodsReceiveAddressIv.setImageDrawable(downIconCopy2)
        }

        //卸货地添加颜色
        mBinding.goodsReceiveAddressView.setOnClickListener {
            mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
            val downIcon = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
            val downIconCopy = downIcon.mutate()
            downIconCopy.setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
            mBinding.goodsSendAddressIv.setImageDrawable(downIconCopy)

            mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#e6000000"))
            val downIcon2 = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
            val downIconCopy2 = downIcon2.mutate()
            downIconCopy2.setColorFilter(Color.parseColor("#e6000000"), PorterDuff.Mode.SRC_IN)
            mBinding.goodsReceiveAddressIv.setImageDrawable(downIconCopy2)
        }

        //选择装货地
        mBinding.goodsSendAddressTv.setOnClickListener {
            showSelectAddress(true)
        }

        //选择卸货地
        mBinding.goodsReceiveAddressTv.setOnClickListener {
            showSelectAddress(false)
        }
    }

    /**
     * Builds the adapter over dataList with its item callbacks, attaches it, and then loads page
     * 1.
     */
    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = OrdersAdapter(this, dataList)
        adapter?.setOnItemClick(object : OrdersAdapter.OrderItemListener {
            override fun onItemClick(index: Int) {
                // Details open through requestDataLauncher, so returning with RESULT_OK also
                // reloads the list.
                val intent = Intent(this@CaptainMineOrdersActivity, OrderDetailsActivity::class.java).apply {
                    putExtra("pageType", "orderDetail")
                    putExtra("orderId", dataList[index].orderId)
                }
                requestDataLauncher.launch(intent)
            }

            override fun onItemGrabOrdersClick(index: Int) {
                showDriverGrabOrdersPop(dataList[index])
            }

            override fun onItemQrcodeImageClick(index: Int) {
                // Only status 1 counts as enabled. Null or any other value shows the disabled
                // toast instead of fetching the code.
                if (dataList[index].qrCodeStatus == null || dataList[index].qrCodeStatus != 1) {
                    toast("二维码已禁用！")
                } else {
                    getQrcode(dataList[index])
                }
            }

            override fun onItemQrcodeOperateClick(index: Int) {
                // The popup gets the target status: 1 (enable) when the code is not currently
                // status 1, and 2 (pause) when it is.
                if (dataList[index].qrCodeStatus == null || dataList[index].qrCodeStatus != 1) {
                    showQrcodeOperatePop(1, dataList[index])
                } else {
                    showQrcodeOperatePop(2, dataList[index])
                }
            }
        })

        mBinding.dataRv.adapter = adapter

        pageNum = 1
        getData()
    }

    //设置地址默认颜色
    private fun setAddressNormal() {
        mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
        val downIcon = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
        val downIconCopy = downIcon.mutate()
        downIconCopy.setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
        mBinding.goodsSendAddressIv.setImageDrawable(downIconCopy)

        mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
        val downIcon2 = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
        val downIconCopy2 = downIcon2.mutate()
        downIconCopy2.setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
        mBinding.goodsReceiveAddressIv.setImageDrawable(downIconCopy2)
    }

    //获取二维码
    private fun getQrcode(driverOrderListModel: DriverOrderModel) {
        val orderId = driverOrderListModel.orderId ?: ""
        val mongoDataId = driverOrderListModel.mongoDataId ?: ""
        val orderQrcodeRequestModel = OrderQrcodeRequestModel(orderId, mongoDataId, "打开" + resources.getString(R.string.app_name) + "扫一扫，提交即可完成接单长按二维码保存图片信息")

        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val orderQrcodeModel = withContext(Dispatchers.IO) { OrderRequests.requestOrderQrcode(orderQrcodeRequestModel) }
                hideLoading()
                showQrcodeOrderPop(orderQrcodeModel)
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    //修改二维码状态：启用/暂停
    private fun setQrcode(qrCodeStatus: Int, driverOrderListModel: DriverOrderModel) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val sent = withContext(Dispatchers.IO) {
                    // If there is no orderId, the update request is skipped and the block yields
                    // false.
                    val orderId = driverOrderListModel.orderId ?: return@withContext false
                    OrderRequests.requestUpdateOrderQrcodeStatus(orderId, qrCodeStatus)
                    true
                }
                hideLoading()
                // Returning here skips the success toast and the refresh when no request was sent.
                if (!sent) return@launch
                toast(if (qrCodeStatus == 1) "启用成功！" else "暂停成功！")
                // autoRefresh runs the refresh flow, whose listener resets pageNum to 1 and calls
                // getData.
                mBinding.smrLayout.autoRefresh()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * initClick runs before initData, so the refresh and load-more listeners exist by the time the
     * first load finishes them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    /**
     * Draws edge to edge under a status bar colored from color_00ffffff. The light-status-bar
     * appearance renders dark icons.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
    }

    private fun initView() {
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Opens the grab popup for one order. Its callbacks go to ChangeCarListener, whose change-car
     * action opens car management.
     */
    fun showDriverGrabOrdersPop(driverOrderListModel: DriverOrderModel) {
        val pop = CaptainGrabOrdersPop(this, driverOrderListModel)
        pop.setOnItemClick(ChangeCarListener())
        pop.defaultShow(this, true, true, false, false, true, false, false, false, false, false, false, false, false, false, false, 0)
    }

    //显示二维码订单明细
    private fun showQrcodeOrderPop(orderQrcodeModel: OrderQrcodeModel) {
        // Shows the fetched QR code, and item clicks are handled by QrcodeItemClick.
        val pop = QrcodeOrderPop(this, orderQrcodeModel, false)
        pop.setOnItemClick(QrcodeItemClick())
        pop.defaultShow(this, true, false)
    }

    //扫启用二维码弹窗
    private fun showQrcodeOperatePop(qrCodeStatus: Int, driverOrderListModel: DriverOrderModel) {
        // The title asks to enable for status 1 and to pause otherwise. setQrcode runs only when
        // the user confirms.
        val title = "确定要" + (if (qrCodeStatus == 1) "启用" else "暂停") + "二维码吗?"
        val pop = QrcodeOperatePop(this, title)
        pop.setOnItemClick(object : QrcodeOperatePop.OnItemClickListener {
            override fun onItemClick(confirmed: Boolean) {
                if (confirmed) {
                    setQrcode(qrCodeStatus, driverOrderListModel)
                }
            }
        })
        pop.defaultShow(this, true, false)
    }

    /**
     * Shows a full-width, 300dp-tall popup anchored below tabView. A pick resets the header
     * colors, stores province, city and district into the from or to filters, leaves the other
     * side untouched and reloads page 1.
     */
    private fun showSelectAddress(isSendAddress: Boolean) {
        val pop = SelectAddressPop2(this)
        pop.width = ViewGroup.LayoutParams.MATCH_PARENT
        pop.height = dp2px(300.0f).toInt()
        pop.setBackgroundDrawable(null)
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        pop.setOnItemClickListener(object : SelectAddressPop2.OnItemClickListener {
            override fun onItemClick(province: String, city: String, districts: String) {
                setAddressNormal()
                if (isSendAddress) {
                    fromProvince = province
                    fromCity = city
                    fromArea = districts
                } else {
                    toProvince = province
                    toCity = city
                    toArea = districts
                }
                pageNum = 1
                getData()
            }
        })
        pop.showAsDropDown(mBinding.tabView, 0, 0, Gravity.BOTTOM)
    }
}
