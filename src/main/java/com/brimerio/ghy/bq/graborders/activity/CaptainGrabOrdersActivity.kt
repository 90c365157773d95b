/*
 * Shows a paged, filterable list of driver orders and lets the user open an order, grab it, or
 * view and toggle its QR code. getData is the only loader. It builds a request from the current
 * page and filter fields, fetches on the IO dispatcher, and merges the result into dataList, which
 * the adapter shares. Refresh, search results and address picks all reset pageNum to 1 before
 * calling it. Load-more advances the page only while the last response has not reported
 * hasNextPage as false. QR code enable or pause actions end by triggering a refresh of the list.
 */
package com.brimerio.ghy.bq.graborders.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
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
import com.brimerio.ghy.bq.graborders.adapter.CaptainGrabOrdersAdapter
import com.brimerio.ghy.bq.graborders.pop.CaptainGrabOrdersPop
import com.brimerio.ghy.bq.graborders.pop.QrcodeOperatePop
import com.brimerio.ghy.bq.graborders.pop.QrcodeOrderPop
import com.brimerio.ghy.bq.graborders.pop.SelectAddressPop2
import com.brimerio.ghy.bq.router.path.openCarManagerActivity
import com.brimerio.ghy.bq.router.path.openOrderDetailsActivity
import com.brimerio.ghy.bq.router.path.openSearchActivityForResult
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.dp2px
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/grabOrders/captainGrabOrders")
class CaptainGrabOrdersActivity : BaseActivity<ActivityGrabOrdersBinding>() {

    /**
     * One-based page index sent with each list request; it is reset to 1 whenever the filters
     * change so that results replace the list rather than append to it.
     */
    private var pageNum = 1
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
    private var driverId = ""
    /**
     * Last list response received, read by the load-more listener to decide whether another page
     * exists; it stays null until the first request succeeds.
     */
    private var dataModel: ListModel<DriverOrderModel>? = null
    /**
     * The same list instance is handed to the adapter, so getData mutates it in place and then
     * notifies the adapter rather than replacing it.
     */
    private var dataList = mutableListOf<DriverOrderModel>()
    private var adapter: CaptainGrabOrdersAdapter? = null
    private val SEARCH_CODE: Int = 1
    /**
     * Tracks only the list-loading coroutine, so that getData and onDestroy can cancel it.
     */
    private var dataJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        // initClick runs before initData, so the refresh and load-more listeners exist before the
        // first load calls finishRefresh and finishLoadMore on the layout.
        initView()
        initClick()
        initData()
    }

    override fun onDestroy() {
        dataJob?.cancel()
        super.onDestroy()
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "super.onActivityResult(requestCode, resultCode, data)",
            "com.brimerio.ghy.bq.base.BaseActivity"
        )
    )
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A search result replaces only the goods name and owner filters, keeps any address
        // filters, and restarts from page 1.
        if (resultCode == RESULT_OK) {
            goodsName = data?.getStringExtra("goodsName").toString()
            goodsOwnerName = data?.getStringExtra("goodsOwnerName").toString()
            pageNum = 1
            getData()
        }
    }

    private fun initView() = mBinding.run {

    }

    private fun initData() = mBinding.run {
        dataRv.layoutManager = LinearLayoutManager(this@CaptainGrabOrdersActivity)
        // The adapter receives dataList itself, and each callback below indexes into it by
        // position, so positions stay valid only while the adapter has been notified of every
        // change to the list.
        adapter = CaptainGrabOrdersAdapter(this@CaptainGrabOrdersActivity, dataList, true)
        adapter?.setOnItemClick(object : CaptainGrabOrdersAdapter.OnItemActionListener {
            override fun onItemClick(position: Int) {
                openOrderDetailsActivity(dataList[position].orderId)
            }

            override fun onItemGrabOrdersClick(position: Int) {
                showDriverGrabOrdersPop(dataList[position])
            }

            override fun onItemQrcodeImageClick(position: Int) {
                // Only a status of exactly 1 counts as enabled; null or any other value shows a
                // toast and requests no code.
                if (dataList[position].qrCodeStatus == null || dataList[position].qrCodeStatus != 1) {
                    toast("二维码已禁用！")
                } else {
                    getQrcode(dataList[position])
                }
            }

            override fun onItemQrcodeOperateClick(position: Int) {
                // The argument is the target status, the opposite of the current one. With
                // qrCodeStatus 0 or null, the dialog asks to enable (1). With 1, it asks to pause
                // (2).
                if (dataList[position].qrCodeStatus == null || dataList[position].qrCodeStatus != 1) {
                    showQrcodeOperatePop(1, dataList[position])
                } else {
                    showQrcodeOperatePop(2, dataList[position])
                }
            }
        })
        dataRv.adapter = adapter
        pageNum = 1
        getData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // The address fields come from showSelectAddress and the goods fields from the search
        // result. The current pageNum is sent together with the fixed 10 after it.
        val orderModel = DriverOrderListRequestModel(
            3,
            goodsName,
            goodsOwnerName,
            "",
            "",
            "",
            fromProvince,
            fromCity,
            fromArea,
            toProvince,
            toCity,
            toArea,
            pageNum,
            10
        )
        // Starting over at page 1 cancels any load still in flight, so an older page cannot be
        // appended after the list is cleared. Later pages do not cancel a pending load.
        if (pageNum == 1) dataJob?.cancel()
        dataJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) {
                    OrderRequests.requestDriverOrderList(orderModel)
                }
                hideLoading()
                // Page 1 replaces the list and later pages append. For example, if page 1 returns
                // an empty list, the list is cleared, nothing is added, and the empty view is
                // shown in place of the RecyclerView.
                if (pageNum == 1) {
                    dataList.clear()
                }
                dataModel?.list?.let {
                    dataList.addAll(it)
                }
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
            }
            // Both indicators are stopped after success or a BQException, whichever gesture
            // started the load.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    private fun getQrcode(driverOrderListModel: DriverOrderModel) {
        // A missing order id or data id is sent as an empty string. The third argument is display
        // text built around the app name.
        val model = OrderQrcodeRequestModel(
            driverOrderListModel.orderId ?: "",
            driverOrderListModel.mongoDataId ?: "",
            "打开" + resources.getString(R.string.app_name) + "扫一扫，提交即可完成接单长按二维码保存图片信息"
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val model = withContext(Dispatchers.IO) {
                    OrderRequests.requestOrderQrcode(model)
                }
                hideLoading()
                showQrcodeOrderPop(model)
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * status is 1 to enable or 2 to pause, as chosen in onItemQrcodeOperateClick. The request runs
     * only when the order has an id.
     */
    private fun setQrcode(status: Int, driverOrderListModel: DriverOrderModel) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    driverOrderListModel.orderId?.let {
                        OrderRequests.requestUpdateOrderQrcodeStatus(it, status)
                    }
                }
                hideLoading()
                toast(if (status == 1) "启用成功！" else "暂停成功！")
                // Asks the refresh layout to refresh. Its refresh listener, set in initClick,
                // resets to page 1 and reloads, so each row's new qrCodeStatus is shown.
                mBinding.smrLayout.autoRefresh()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick() = mBinding.run {
        toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        toolbar.uiToolbarTitleTv.setText("抢单大厅")
        toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

        searchView.setOnClickListener {
            openSearchActivityForResult(this@CaptainGrabOrdersActivity, SEARCH_CODE, 1, "robOrderList")
        }
        smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }
        smrLayout.setOnLoadMoreListener {
            // Loads another page unless a response exists and has hasNextPage equal to false. For
            // example, a null hasNextPage still advances pageNum from 2 to 3, while false only
            // stops the load-more indicator.
            if (dataModel == null || dataModel?.hasNextPage != false) {
                pageNum++
                getData()
            } else {
                smrLayout.finishLoadMore()
            }
        }

        goodsSendAddressView.setOnClickListener {
            // Highlights the sender side and dims the receiver side. mutate() gives each tinted
            // icon its own drawable state, so the colour filter does not spread to other users of
            // icon_down.
            goodsSendAddressTv.setTextColor(Color.parseColor("#e6000000"))
            goodsSendAddressIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this@CaptainGrabOrdersActivity,
                    R.mipmap.icon_down
                )!!.mutate().apply {
                    setColorFilter(Color.parseColor("#e6000000"), PorterDuff.Mode.SRC_IN)
                }
            )
            goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
            goodsReceiveAddressIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this@CaptainGrabOrdersActivity,
                    R.mipmap.icon_down
                )!!.mutate().apply {
                    setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
                }
            )
        }
        goodsReceiveAddressView.setOnClickListener {
            goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
            goodsSendAddressIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this@CaptainGrabOrdersActivity,
                    R.mipmap.icon_down
                )!!.mutate().apply {
                    setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
                }
            )
            goodsReceiveAddressTv.setTextColor(Color.parseColor("#e6000000"))
            goodsReceiveAddressIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this@CaptainGrabOrdersActivity,
                    R.mipmap.icon_down
                )!!.mutate().apply {
                    setColorFilter(Color.parseColor("#e6000000"), PorterDuff.Mode.SRC_IN)
                }
            )
        }

        // The pickers are attached to the text views, so both containers keep their colour
        // listeners set above.
        goodsSendAddressTv.setOnClickListener {
            showSelectAddress(true)
        }
        goodsReceiveAddressTv.setOnClickListener {
            showSelectAddress(false)
        }
    }

    /**
     * 展示抢单弹窗
     */
    fun showDriverGrabOrdersPop(driverOrderListModel: DriverOrderModel) {
        val pop = CaptainGrabOrdersPop(
            this@CaptainGrabOrdersActivity, driverOrderListModel
        )
        pop.setOnItemClick(CarChangeListener())
        pop.defaultShow(this, true, true)
    }

    /**
     * 车辆切换监听
     */
    class CarChangeListener : CaptainGrabOrdersPop.OnItemClickListener {
        override fun onItemClick(isSuccess: Boolean) {}

        override fun onItemChangeCar() {
            openCarManagerActivity()
        }
    }

    /**
     * 设置地址默认状态
     */
    private fun setAddressNormal() {
        mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
        mBinding.goodsSendAddressIv.setImageDrawable(
            ContextCompat.getDrawable(
                this@CaptainGrabOrdersActivity,
                R.mipmap.icon_down
            )!!.mutate().apply {
                setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
            }
        )

        mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
        mBinding.goodsReceiveAddressIv.setImageDrawable(
            ContextCompat.getDrawable(
                this@CaptainGrabOrdersActivity,
                R.mipmap.icon_down
            )!!.mutate().apply {
                setColorFilter(Color.parseColor("#909399"), PorterDuff.Mode.SRC_IN)
            }
        )
    }

    private fun showQrcodeOperatePop(status: Int, driverOrderListModel: DriverOrderModel) {
        // The prompt wording follows the status value: 1 shows the enable text, and any other
        // value shows the pause text.
        val pop = QrcodeOperatePop(this, "确定要${if (status == 1) "启用" else "暂停"}二维码吗?")
        pop.setOnItemClick(object : QrcodeOperatePop.OnItemClickListener {
            override fun onItemClick(isSuccess: Boolean) {
                if (isSuccess) {
                    // Only a confirmed choice sends the status change. A dismissal with isSuccess
                    // false does nothing.
                    setQrcode(status, driverOrderListModel)
                }
            }
        })
        pop.defaultShow(this, true)
    }

    /**
     * isFrom selects whether the picked province, city and district become the origin or the
     * destination filter. The other side keeps its earlier values, so both filters can apply
     * together.
     */
    private fun showSelectAddress(isFrom: Boolean) {
        val pop = SelectAddressPop2(this@CaptainGrabOrdersActivity)
        pop.width = WindowManager.LayoutParams.MATCH_PARENT
        // The picker spans the screen width, is 300 dp tall, and drops down from the bottom of
        // tabView.
        pop.height = dp2px(300f).toInt()
        pop.setBackgroundDrawable(null)
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        pop.setOnItemClickListener(object : SelectAddressPop2.OnItemClickListener {
            override fun onItemClick(province: String, city: String, districts: String) {
                setAddressNormal()
                if (isFrom) {
                    fromProvince = province
                    fromCity = city
                    fromArea = districts
                } else {
                    toProvince = province
                    toCity = city
                    toArea = districts
                }
                pageNum = 1
                // Each pick reloads from page 1 so that the filtered results replace the current
                // list.
                getData()
            }
        })
        pop.showAsDropDown(mBinding.tabView, 0, 0, Gravity.BOTTOM)
    }

    private fun showQrcodeOrderPop(orderQrcodeModel: OrderQrcodeModel) {
        val pop = QrcodeOrderPop(this, orderQrcodeModel, false)
        pop.setOnItemClick(QrcodeItemClick())
        pop.defaultShow(this, true)
    }

    private fun setStatusBarColor() {
        // Lets content draw behind the status bar, applies the colour resource to the bar, and
        // switches to dark status bar icons for a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
    }
}
