/*
 * Shows one bidding order's details. The router passes the list row as JSON, which onCreate
 * decodes. Each onResume then fetches the full detail on the IO dispatcher and fills the route,
 * cargo, remark and bottom-action views. orderBiddingListModel supplies the order id for that
 * fetch and is encoded again when the bottom button opens the bidding order list.
 * orderBiddingDetailModel holds the fetched data that setDetails and the navigation popup read.
 * onPause cancels a fetch that is still running, so a paused screen is not filled afterwards.
 */
package com.brimerio.ghy.bq.ordersmanager.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.order.OrderBiddingDetailModel
import com.renvenia.commonLibrary.order.OrderBiddingListModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityOrdersBiddingDetailsBinding
import com.brimerio.ghy.bq.ordersmanager.adapter.EntrustCargoAdapter
import com.brimerio.ghy.bq.router.path.openBiddingOrderListActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.network2.JsonHolder
import com.brimerio.ghy.bq.waybillmanager.pop.NavigationPop
import app.platform.SessionManager
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Route(path = "/orders/orderBiddingDetails")
class OrderBiddingDetailsActivity : BaseActivity<ActivityOrdersBiddingDetailsBinding>() {

    /**
     * Holds the fetched detail. It is null until the first request finishes, and it becomes null
     * again when no order id is available, because the IO block then returns null.
     */
    private var orderBiddingDetailModel: OrderBiddingDetailModel? = null

    /**
     * Kept so onPause can cancel the running fetch; each onResume replaces it with a new job.
     */
    private var detailsJob: Job? = null

    /**
     * Filled by the generated router injector from the intent extra of the same name. Empty means
     * nothing was passed, and initData then skips decoding.
     */
    @JvmField
    @Autowired(name = "detailsJson")
    var detailsJson = ""
    /**
     * Decoded from detailsJson in initData. It provides orderId for the detail request and is
     * encoded back to JSON for the bottom button.
     */
    var orderBiddingListModel: OrderBiddingListModel? = null
    private fun initView() {

    }

    /**
     * Setup does no network work. The detail fetch is left to onResume, so it reruns whenever the
     * screen returns to the foreground.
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
        getDetails()

    }

    /**
     * Cancelling stops the job at withContext, so its own hideLoading and setDetails never run.
     * That is why the loading indicator is hidden here.
     */
    override fun onPause() {
        super.onPause()
        detailsJob?.cancel()
        hideLoading()
    }

    private fun getDetails() {
        // The job runs on the main thread, so showLoading, hideLoading and setDetails can touch
        // views directly; only the request itself moves to IO.
        detailsJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                orderBiddingDetailModel = withContext(Dispatchers.IO) {
                    // The Elvis return makes the block yield null when there is no list model or
                    // no order id. No request is sent in that case, and setDetails still runs with
                    // a null model.
                    OrderRequests.requestOrderBiddingDetail(orderBiddingListModel?.orderId ?: return@withContext null)
                }
                hideLoading()
                setDetails()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "订单详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
    }

    private fun initData() {
        // Uses the shared JsonHolder.json configuration, the same one setBottomUI uses to encode
        // the model again.
        if (detailsJson.isNotEmpty()) {
            orderBiddingListModel = JsonHolder.json.decodeFromString<OrderBiddingListModel>(detailsJson)
        }
    }

    /**
     * 底部栏UI
     */
    private fun setBottomUI() {
        // The button label depends on the session role. Drivers and captains get different text,
        // and any other role keeps the label from the layout, though the click listener below is
        // attached in every case.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            mBinding.orderOperateTv.text = "抢单"
        } else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
            mBinding.orderOperateTv.text = "指 派 订 单"
        }
        mBinding.orderOperateTv.setOnClickListener {
            // Passes the list model, not the fetched detail, to the bidding order list screen as
            // JSON.
            openBiddingOrderListActivity(JsonHolder.json.encodeToString(orderBiddingListModel))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDetails() {
        // Only the first entry of each address list is shown. Province, city and district are
        // joined with no separator.
        mBinding.navigationView.fromTv.text =
            orderBiddingDetailModel?.entrustLoadingAddressList?.get(0)?.loadingProvince +
                    orderBiddingDetailModel?.entrustLoadingAddressList?.get(0)?.loadingCity +
                    orderBiddingDetailModel?.entrustLoadingAddressList?.get(0)?.loadingDistrict
        mBinding.navigationView.toTv.text =
            orderBiddingDetailModel?.entrustDischargeAddressList?.get(0)?.dischargeProvince +
                    orderBiddingDetailModel?.entrustDischargeAddressList?.get(0)?.dischargeCity +
                    orderBiddingDetailModel?.entrustDischargeAddressList?.get(0)?.dischargeDistrict

        mBinding.navigationView.fromAllAddressTv.text =
            orderBiddingDetailModel?.entrustLoadingAddressList?.get(0)?.loadingAddress
        mBinding.navigationView.toAllAddressTv.text =
            orderBiddingDetailModel?.entrustDischargeAddressList?.get(0)?.dischargeAddress
        // A missing distance gives an empty number, so the view shows only the unit suffix.
        mBinding.navigationView.mileageTv.text =
            (orderBiddingDetailModel?.transportKilometers?.formatToString() ?: "") + "公里"
        // The icon and the text on each side open the same popup. true selects the loading address
        // and false the discharge address.
        mBinding.navigationView.fromNavigationIv.setOnClickListener {
            showNavigationPop(true)
        }
        mBinding.navigationView.fromNavigationTv.setOnClickListener {
            showNavigationPop(true)
        }
        mBinding.navigationView.toNavigationIv.setOnClickListener {
            showNavigationPop(false)
        }
        mBinding.navigationView.toNavigationTv.setOnClickListener {
            showNavigationPop(false)
        }
        // The sections below fill in after the route views, with setBottomUI last, so the bottom
        // button gets its label and listener only after a fetch has returned.
        setGoodsInfo()
        setRemark()
        setWaybillOrderInfo()
        setBottomUI()
    }

    @SuppressLint("SetTextI18n")
    private fun setGoodsInfo() {
        mBinding.waybillGoodsLayout.goodsViewTitleTv.text = orderBiddingDetailModel?.cargo?.cargoName
        gone(mBinding.waybillGoodsLayout.tagOneTv)
        mBinding.waybillGoodsLayout.goodsInfoTypeTextTv.text = orderBiddingDetailModel?.cargo?.typeVal
        mBinding.waybillGoodsLayout.goodsAmountTextTv.text =
            (orderBiddingDetailModel?.cargo?.cargoFullPrice ?: 0.0).formatToString() + "元"
        mBinding.waybillGoodsLayout.dataRv.apply {
            // The cargo list is passed as is and may be null. Each load creates a new adapter and
            // layout manager, so an onResume refresh replaces the previous ones.
            adapter = EntrustCargoAdapter(this@OrderBiddingDetailsActivity, orderBiddingDetailModel?.cargo?.entrustCargoList)
            mBinding.waybillGoodsLayout.dataRv.layoutManager = LinearLayoutManager(this@OrderBiddingDetailsActivity)
        }
    }

    private fun setRemark() {
        // isNullOrEmpty covers both a null model and an empty remark, and either case hides the
        // whole section.
        if (orderBiddingDetailModel?.remark.isNullOrEmpty()) {
            gone(mBinding.remarkLayout.root)
        } else {
            show(mBinding.remarkLayout.root)
            mBinding.remarkLayout.remarkTextTv.text = orderBiddingDetailModel?.remark
        }
    }

    private fun setStatusBarColor() {
        // Lets the content draw behind the system bars. Setting isAppearanceLightStatusBars to
        // true turns the status bar icons dark.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏的颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 使用 InsetsController 设置状态栏图标颜色
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    @SuppressLint("SetTextI18n")
    private fun setWaybillOrderInfo() {
        // The customer and project rows are hidden on this screen whatever the detail contains.
        gone(mBinding.orderInfoLayout.orderCustomerLayout)
        gone(mBinding.orderInfoLayout.orderProjectLayout)
    }

    /**
     * isLoading chooses which address is used for navigation. Coordinates and the full address are
     * read only when an item is clicked, so they reflect the latest loaded detail.
     */
    fun showNavigationPop(isLoading: Boolean) {
        val navigationPop = NavigationPop(this, true, true, true)
        navigationPop.setOnItemClick(object : NavigationPop.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val sname = resources.getString(R.string.app_name)
                val lon: String
                val lat: String
                val target: String
                if (isLoading) {
                    // Missing values become empty strings, so the URI is still built, just with
                    // empty coordinates or address.
                    lon = orderBiddingDetailModel?.entrustLoadingAddressList?.get(0)?.loadingLon ?: ""
                    lat = orderBiddingDetailModel?.entrustLoadingAddressList?.get(0)?.loadingLat ?: ""
                    target = orderBiddingDetailModel?.entrustLoadingAddressList?.get(0)?.loadingFullAddress ?: ""
                } else {
                    lon = orderBiddingDetailModel?.entrustDischargeAddressList?.get(0)?.dischargeLon ?: ""
                    lat = orderBiddingDetailModel?.entrustDischargeAddressList?.get(0)?.dischargeLat ?: ""
                    target = orderBiddingDetailModel?.entrustDischargeAddressList?.get(0)?.dischargeFullAddress ?: ""
                }
                val intent = Intent()
                // Positions 1 and 2 pass latitude and longitude, and position 3 passes the full
                // address. For any other position the intent stays empty.
                when (position) {
                    1 -> {
                        intent.action = Intent.ACTION_VIEW
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data =
                            Uri.parse("androidamap://navi?sourceApplication=$sname&poiname=fangheng&lat=${lat}&lon=${lon}&dev=1&style=2")
                    }

                    2 -> {
                        intent.data =
                            Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=$lat,$lon&referer=YOUR_TENCENT_MAP_KEY")
                    }

                    3 -> {
                        // Uri.encode keeps spaces and non-ASCII characters in the address inside
                        // the single query value.
                        intent.data = Uri.parse("baidumap://map/navi?query=${Uri.encode(target)}&src=com.brimerio.ghy.bq")
                    }
                }
                // When no installed app handles the URI, startActivity throws and the user sees a
                // toast asking them to install the map app for that position.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    when (position) {
                        1 -> {
                            toast("请先安装高德地图！")
                        }

                        2 -> {
                            toast("请先安装腾讯地图！")
                        }

                        3 -> {
                            toast("请先安装百度地图！")
                        }
                    }
                }
            }
        })
        navigationPop.defaultShow(this, true, false, false, offsetY = 0)
    }

}
