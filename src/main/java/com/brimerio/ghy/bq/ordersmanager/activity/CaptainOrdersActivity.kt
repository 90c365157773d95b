/*
 * Shows a paged list of hall orders with pull-to-refresh and load-more, and filters it by goods
 * name and owner (returned from a search screen) and by origin and destination region (picked from
 * a drop-down popup). Every filter change stores its value in a field, sets pageNum back to 1 and
 * calls getData. getData runs the request off the main thread, then appends to or replaces
 * dataList, which the adapter shares, and notifies the adapter. Row callbacks open order details,
 * fetch and show a QR code, toggle the QR status or show the grab popup. A status toggle ends in
 * autoRefresh, which reloads through the refresh listener.
 */
package com.brimerio.ghy.bq.ordersmanager.activity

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
import com.brimerio.ghy.bq.graborders.activity.QrcodeItemClick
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

@Route(path = "/orders/captainOrders")
class CaptainOrdersActivity : BaseActivity<ActivityGrabOrdersBinding>() {

    /**
     * The 1-based page sent with each list request. Reloads set it to 1 and load-more adds one; a
     * failed load-more takes it back, so 2→3 failing returns to 2 and the next swipe asks for page
     * 3 again.
     */
    private var pageNum = 1

    /**
     * Built in initData over dataList itself, so changing that list and calling
     * notifyDataSetChanged is enough to redraw.
     */
    private var adapter: CaptainGrabOrdersAdapter? = null

    /**
     * The last page response that succeeded. Load-more reads its hasNextPage. It is null until the
     * first success and is left unchanged when a request throws.
     */
    private var dataModel: ListModel<DriverOrderModel>? = null

    /**
     * Holds only list-loading coroutines. A page-1 load and onDestroy cancel it; the QR coroutines
     * are never stored here.
     */
    private var dataJob: Job? = null


    /**
     * Set from the search screen's result and sent with every list request; empty until a search
     * returns.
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

    /**
     * The six region fields are set in two groups of three by the address popup. Picking an origin
     * leaves the destination as it was, and the reverse.
     */
    private var fromProvince = ""

    private var fromCity = ""

    private var fromArea = ""

    private var toProvince = ""

    private var toCity = ""

    private var toArea = ""

    private var driverId = ""

    /**
     * Collects rows across pages and is cleared only when a page-1 response arrives. The adapter
     * holds this same instance, so it is changed in place and never reassigned.
     */
    private var dataList: ArrayList<DriverOrderModel> = arrayListOf()

    private fun initView() {
    }

    /**
     * initClick runs before initData, so the refresh and load-more listeners exist before initData
     * starts the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // Built from the field values at call time, so any filter assigned before getData is
        // called goes into this request.
        var model = DriverOrderListRequestModel(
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
        // A reload drops any list load still running, so an older response cannot append its rows
        // after the new page-1 clear. Load-more calls do not cancel earlier loads.
        if (pageNum == 1) dataJob?.cancel()
        dataJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // The request runs on the IO dispatcher and the rest of the block resumes on Main,
                // where the views are touched.
                dataModel = withContext(Dispatchers.IO) { OrderRequests.requestOrderHallList(model) }
                hideLoading()
                // The clear happens only after the new page has arrived, so the old rows stay on
                // screen while it loads. With 10 rows shown, page 2 returning 10 gives 20, while a
                // reload returning 10 leaves 10.
                if (pageNum == 1) {
                    dataList.clear()
                }
                dataModel?.list?.let { dataList.addAll(it) }
                // The empty view is decided from the whole list, not from this page. A later page
                // with no rows still leaves the list visible.
                if (dataList.size == 0) {
                    mBinding.dataEmptyTv.root.show()
                    mBinding.dataRv.gone()
                } else {
                    mBinding.dataEmptyTv.root.gone()
                    mBinding.dataRv.show()
                }
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // Only load-more pages are rolled back; page 1 stays 1.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // Both calls are made because one code path serves refresh and load-more. They run
            // after a success or a BQException, not after cancellation or other exceptions.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    /**
     * Missing order or data ids are sent as empty strings. The prompt text sent with the request
     * puts the app name into a fixed sentence, and the result goes straight to the QR popup.
     */
    private fun getQrcode(driverOrderListModel: DriverOrderModel) {
        var qrcodeOrderId = driverOrderListModel.orderId ?: ""
        var qrcodeMongoId = driverOrderListModel.mongoDataId ?: ""
        var qrcodeContent = resources.getString(R.string.app_name)
        var model = OrderQrcodeRequestModel(
            qrcodeOrderId,
            qrcodeMongoId,
            "打开${qrcodeContent}扫一扫，提交即可完成接单" + "长按二维码保存图片信息"
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                var result = withContext(Dispatchers.IO) {
                    OrderRequests.requestOrderQrcode(
                        model
                    )
                }
                hideLoading()
                showQrcodeOrderPop(result)
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "订单大厅"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        mBinding.searchView.setOnClickListener {
            // The result comes back through onActivityResult, which reloads from page 1 with the
            // returned filters.
            openSearchActivityForResult(this, 1, 1, "robOrderList")
        }
        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }
        // Stops without a request only when a response has arrived and its hasNextPage is exactly
        // false. A null flag, or no response yet, still moves on to the next page.
        mBinding.smrLayout.setOnLoadMoreListener {
            if (dataModel != null) {
                if (dataModel!!.hasNextPage == false) {
                    mBinding.smrLayout.finishLoadMore()
                    return@setOnLoadMoreListener
                }
            }
            pageNum++
            getData()
        }

        // Highlights the origin tab and dims the destination tab. mutate() gives each icon its own
        // drawable state, so tinting one does not change the other icon.
        mBinding.goodsSendAddressView.setOnClickListener {
            mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#e6000000"))
            var sourcetype =
                ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
                    .mutate()
            sourcetype.setColorFilter(
                Color.parseColor("#e6000000"),
                PorterDuff.Mode.SRC_IN
            )
            mBinding.goodsSendAddressIv.setImageDrawable(sourcetype)


            mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
            var targettype =
                ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
                    .mutate()
            targettype.setColorFilter(
                Color.parseColor("#909399"),
                PorterDuff.Mode.SRC_IN
            )
            mBinding.goodsReceiveAddressIv.setImageDrawable(targettype)
        }
        // Mirror of the origin handler: the destination tab goes dark and the origin tab goes
        // gray.
        mBinding.goodsReceiveAddressView.setOnClickListener {
            mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
            var sourcetype =
                ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
                    .mutate()
            sourcetype.setColorFilter(
                Color.parseColor("#909399"),
                PorterDuff.Mode.SRC_IN
            )
            mBinding.goodsSendAddressIv.setImageDrawable(sourcetype)


            mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#e6000000"))
            var targettype =
                ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
                    .mutate()
            targettype.setColorFilter(
                Color.parseColor("#e6000000"),
                PorterDuff.Mode.SRC_IN
            )
            mBinding.goodsReceiveAddressIv.setImageDrawable(targettype)
        }

        // The picker is on the text view, so the goodsSendAddressView container keeps the
        // highlight listener set above.
        mBinding.goodsSendAddressTv.setOnClickListener {
            showSelectAddress(true)
        }

        mBinding.goodsReceiveAddressTv.setOnClickListener {
            showSelectAddress(false)
        }


    }

    /**
     * Sets up the list and its row callbacks, then starts the first load. Each callback indexes
     * dataList by the adapter position it is given.
     */
    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = CaptainGrabOrdersAdapter(this, dataList)
        adapter?.setOnItemClick(object :
            CaptainGrabOrdersAdapter.OnItemActionListener {
            override fun onItemClick(position: Int) {
                openOrderDetailsActivity(dataList[position].orderId)
            }

            override fun onItemQrcodeImageClick(position: Int) {
                // Only a status of exactly 1 fetches the code. Null or any other value shows a
                // toast instead.
                if (dataList[position].qrCodeStatus == null || dataList[position].qrCodeStatus != 1) {
                    toast("二维码已禁用！")
                } else {
                    getQrcode(dataList[position])
                }
            }

            override fun onItemQrcodeOperateClick(position: Int) {
                // The type passed here becomes the status that setQrcode sends. A row whose status
                // is not 1 gets the enable prompt (1); a row with status 1 gets the pause prompt
                // (2).
                if (dataList[position].qrCodeStatus == null || dataList[position].qrCodeStatus != 1) {
                    showQrcodeOperatePop(1, dataList[position])
                } else {
                    showQrcodeOperatePop(2, dataList[position])
                }
            }

            override fun onItemGrabOrdersClick(position: Int) {
                showDriverGrabOrdersPop(dataList[position])
            }

        })
        mBinding.dataRv.adapter = adapter
        pageNum = 1
        getData()
    }

    /**
     * Greys both address tabs after a region is picked, undoing the highlight that the container
     * click set.
     */
    private fun setAddressNormal() {
        mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
        var sourcetype =
            ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
                .mutate()
        sourcetype.setColorFilter(
            Color.parseColor("#909399"),
            PorterDuff.Mode.SRC_IN
        )
        mBinding.goodsSendAddressIv.setImageDrawable(sourcetype)


        mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
        var targettype =
            ContextCompat.getDrawable(this, R.mipmap.icon_down)!!
                .mutate()
        targettype.setColorFilter(
            Color.parseColor("#909399"),
            PorterDuff.Mode.SRC_IN
        )
        mBinding.goodsReceiveAddressIv.setImageDrawable(targettype)
    }


    /**
     * Sends the new QR status for the order, then calls autoRefresh. That fires the refresh
     * listener, which reloads page 1 so each row shows its updated status.
     */
    private fun setQrcode(status: Int, driverOrderListModel: DriverOrderModel) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    driverOrderListModel.orderId?.let {
                        OrderRequests.requestUpdateOrderQrcodeStatus(
                            it,
                            status
                        )
                    }
                }
                hideLoading()
                toast(if (status == 1) "启用成功！" else "暂停成功！")
                mBinding.smrLayout.autoRefresh()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Lets content draw under the status bar and sets its color from a resource. A light
     * appearance makes the status bar icons dark.
     */
    private fun setStatusBarColor() {
        //设置让状态栏和通知栏绘制到APP窗口中
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Type 1 words the question as enabling and any other value as pausing. setQrcode runs only
     * when the user confirms.
     */
    private fun showQrcodeOperatePop(type: Int, model: DriverOrderModel) {
        val pop = QrcodeOperatePop(
            this,
            "确定要${if (type == 1) "启用" else "暂停"}二维码吗?"
        )
        pop.setOnItemClick(object : QrcodeOperatePop.OnItemClickListener {
            override fun onItemClick(isOk: Boolean) {
                if (isOk) {
                    setQrcode(type, model)
                }
            }
        })
        pop.defaultShow(this, true, true)
    }

    private fun showQrcodeOrderPop(orderQrcodeModel: OrderQrcodeModel) {
        val pop = QrcodeOrderPop(this, orderQrcodeModel, false)
        pop.setOnItemClick(QrcodeItemClick())
        pop.defaultShow(this, true, false)
    }

    /**
     * A full-width popup, 300dp high, dropped below the tab row. A pick decides from isSource
     * which region group to overwrite, then reloads from page 1.
     */
    private fun showSelectAddress(isSource: Boolean) {
        val popWindow = SelectAddressPop2(this)
        popWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow.height = dp2px(300f).toInt()
        popWindow.setBackgroundDrawable(null)
        popWindow.isOutsideTouchable = true
        popWindow.isFocusable = true
        popWindow.setOnItemClickListener(object : SelectAddressPop2.OnItemClickListener {
            override fun onItemClick(province: String, city: String, districts: String) {
                setAddressNormal()
                if (isSource) {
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
        popWindow.showAsDropDown(mBinding.tabView, 0, 0, Gravity.BOTTOM)
    }


    private val requestDataLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            goodsName = result.data?.getStringExtra("goodsName").toString()
            goodsOwnerName = result.data?.getStringExtra("goodsOwnerName").toString()
            pageNum = 1
            getData()
        }
    }


    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseActivity")
    )
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result reloads from page 1 with the returned filters, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            // Only extras that are present overwrite a filter, so a result without goodsOwnerName
            // keeps the previous owner filter.
            data?.getStringExtra("goodsName")?.let { goodsName = it }
            data?.getStringExtra("goodsOwnerName")?.let { goodsOwnerName = it }
            pageNum = 1
            getData()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels the current list load before the activity is torn down.
        dataJob?.cancel()
        super.onDestroy()
    }

    /**
     * Shows the grab popup for one order. Its change-car action opens the car manager screen.
     */
    fun showDriverGrabOrdersPop(driverOrderListModel: DriverOrderModel) {
        val pop = CaptainGrabOrdersPop(this, driverOrderListModel);
        pop.setOnItemClick(object : CaptainGrabOrdersPop.OnItemClickListener {
            override fun onItemClick(isOk: Boolean) {
            }

            override fun onItemChangeCar() {
                openCarManagerActivity()
            }

        })
        pop.defaultShow(this, true, true, false)
    }

}
