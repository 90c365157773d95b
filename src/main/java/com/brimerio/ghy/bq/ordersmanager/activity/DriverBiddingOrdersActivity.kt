/*
 * Shows a paged, pull-to-refresh list of bidding orders that can be filtered by an order-number
 * search and by loading and discharge addresses picked in a popup. Each search, address pick,
 * refresh or load-more first sets the filter fields and pageNum, then calls getData. getData
 * builds the request from those fields, fetches it off the main thread and merges the reply into
 * dataList. The adapter holds that same list object, so it shows changes after
 * notifyDataSetChanged. Item clicks serialize the clicked dataList entry to JSON and pass it to
 * the next screen.
 */
package com.brimerio.ghy.bq.ordersmanager.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.order.OrderBiddingListModel
import com.renvenia.commonLibrary.order.OrderBiddingListRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityDriverBiddingOrdersBinding
import com.brimerio.ghy.bq.graborders.pop.SelectAddressPop2
import com.brimerio.ghy.bq.ordersmanager.adapter.OrderListAdapter
import com.brimerio.ghy.bq.router.path.openBiddingOrderListActivity
import com.brimerio.ghy.bq.router.path.openOrderBiddingDetailsActivity
import com.brimerio.ghy.bq.utils.dp2px
import com.brimerio.ghy.bq.utils.gone
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

/**
 * Registered with ARouter under this path, so other screens can open it by path string instead of
 * by class.
 */
@Route(path = "/bidding/driverBiddingOrders")
class DriverBiddingOrdersActivity: BaseActivity<ActivityDriverBiddingOrdersBinding>() {
    /**
     * The page being requested or last loaded, counting from 1. Any new filter resets it to 1;
     * load-more increments it, and getData undoes a failed increment.
     */
    private var pageNum = 1
    /**
     * Order-number filter. It is only read from the search box when the search button is tapped,
     * so typing alone does not change the query.
     */
    private var orderNumber = ""
    /**
     * Loading-address filter set by the popup when opened from the send-address tab. An empty
     * string is sent as is.
     */
    private var fromProvince = ""
    private var fromCity = ""
    private var fromArea = ""
    /**
     * Discharge-address filter, set by the same popup when opened from the receive-address tab.
     */
    private var toProvince = ""
    private var toCity = ""
    private var toArea = ""
    /**
     * Last page reply. Load-more reads its hasNextPage. While it is still null, load-more assumes
     * another page exists.
     */
    private var dataModel: ListModel<OrderBiddingListModel>? =  null
    /**
     * Passed by reference to OrderListAdapter, so getData must mutate this list in place and never
     * reassign it.
     */
    private var dataList = mutableListOf<OrderBiddingListModel>()
    private var adapter: OrderListAdapter? = null
    /**
     * initData runs last because it creates the adapter and fires the first getData request.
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
        // Restricts the search box to ASCII digits and letters. Other characters are rejected as
        // they are typed.
        mBinding.searchEt.keyListener = DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "竞价管理"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        mBinding.clearEditIv.setOnClickListener {
            mBinding.searchEt.setText("")
        }
        mBinding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows the clear button only while the box holds non-blank text. A box of only spaces
            // still hides it.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().trim().isEmpty()) {
                    mBinding.clearEditIv.gone()
                } else {
                    mBinding.clearEditIv.show()
                }
            }

        })
        mBinding.searchTv.setOnClickListener {
            orderNumber = mBinding.searchEt.text.toString().trim()
            pageNum = 1
            getData()
        }
        // A pull-to-refresh reloads page 1 with the current filters and replaces the list.
        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }
        mBinding.smrLayout.setOnLoadMoreListener {
            // If the last reply says there is no next page, load-more stops its spinner and makes
            // no request, so pageNum does not grow.
            if (!(dataModel?.hasNextPage ?: true)) {
                mBinding.smrLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            pageNum++
            getData()
        }
        mBinding.goodsSendAddressView.setOnClickListener {
            // Highlights the send tab and greys the receive tab. mutate() makes each tinted icon
            // its own drawable, so the color filter does not change other users of the shared icon
            // resource.
            mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#e6000000"))
            @Suppress("DEPRECATION")
            val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!.mutate()
            drawable.setColorFilter(Color.parseColor("#e6000000"),
                PorterDuff.Mode.SRC_IN)
            mBinding.goodsSendAddressIv.setImageDrawable(drawable)

            mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
            @Suppress("DEPRECATION")
            val drawable2 = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!.mutate()
            drawable2.setColorFilter(Color.parseColor("#909399"),
                PorterDuff.Mode.SRC_IN)
            mBinding.goodsReceiveAddressIv.setImageDrawable(drawable2)
            // The tab highlight stays until an address is picked. setAddressNormal then greys both
            // tabs.
            showSelectAddress(true)
        }
        mBinding.goodsReceiveAddressView.setOnClickListener {
            mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
            @Suppress("DEPRECATION")
            val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!.mutate()
            drawable.setColorFilter(Color.parseColor("#909399"),
                PorterDuff.Mode.SRC_IN)
            mBinding.goodsSendAddressIv.setImageDrawable(drawable)

            mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#e6000000"))
            @Suppress("DEPRECATION")
            val drawable2 = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!.mutate()
            drawable2.setColorFilter(Color.parseColor("#e6000000"),
                PorterDuff.Mode.SRC_IN)
            mBinding.goodsReceiveAddressIv.setImageDrawable(drawable2)
            showSelectAddress(false)
        }
    }

    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = OrderListAdapter(this, dataList).apply {
            setOnItemClick(object : OrderListAdapter.OnItemClickListener {
                // position indexes dataList directly, so this relies on the adapter showing
                // dataList in the same order.
                override fun onItemClick(position: Int) {
                    openOrderBiddingDetailsActivity(JsonHolder.json.encodeToString(
                        dataList[position]))
                }

                override fun onItemGrabOrdersClick(position: Int) {
                   openBiddingOrderListActivity(JsonHolder.json.encodeToString(dataList[position]))
                }
            })
        }
        mBinding.dataRv.adapter = adapter
        pageNum = 1
        getData()
    }

    private fun showSelectAddress(isSendAddress: Boolean) {
        val pop = SelectAddressPop2(this)
        pop.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The popup has a fixed height of 300 dp, converted to pixels, and the full screen width.
        pop.height = dp2px(300f).toInt()
        // With a null background, outside touches plus focusability let a tap outside or the back
        // key close the popup.
        pop.setBackgroundDrawable(null)
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        pop.setOnItemClickListener(object : SelectAddressPop2.OnItemClickListener{
            override fun onItemClick(province: String, city: String, districts: String) {
                // Only the side chosen when the popup opened is overwritten, so send and receive
                // filters add up across picks.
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
        // Drops the popup below the tab bar, so the list stays visible above it.
        pop.showAsDropDown(mBinding.tabView, 0, 0, Gravity.BOTTOM)
    }

    /**
     * Puts both address tabs back to the grey text and icon they had before a tab was highlighted.
     */
    private fun setAddressNormal() {
        mBinding.goodsSendAddressTv.setTextColor(Color.parseColor("#909399"))
        @Suppress("DEPRECATION")
        val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!.mutate()
        drawable.setColorFilter(Color.parseColor("#909399"),
            PorterDuff.Mode.SRC_IN)
        mBinding.goodsSendAddressIv.setImageDrawable(drawable)

        mBinding.goodsReceiveAddressTv.setTextColor(Color.parseColor("#909399"))
        @Suppress("DEPRECATION")
        val drawable2 = ContextCompat.getDrawable(this, R.mipmap.icon_down)!!.mutate()
        drawable2.setColorFilter(Color.parseColor("#909399"),
            PorterDuff.Mode.SRC_IN)
        mBinding.goodsReceiveAddressIv.setImageDrawable(drawable2)
    }

    private fun setStatusBarColor() {
        // Lets content draw behind the status bar. The bar color comes from a resource, and its
        // icons are set to the style used on light backgrounds.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // pageSize is fixed at 10. Every filter field is read at call time, so callers must set
        // them before calling.
        val requestModel = OrderBiddingListRequestModel(
            carrierObject = 3,
            loadingProvince = fromProvince,
            loadingCity = fromCity,
            loadingDistrict = fromArea,
            dischargeProvince = toProvince,
            dischargeCity = toCity,
            dischargeDistrict = toArea,
            entrustNumber = orderNumber,
            pageNum = pageNum,
            pageSize = 10,
        )
        // Keeps the page this request asked for, since pageNum may change while the request is in
        // flight.
        val requestPage = pageNum
        lifecycleScope.launch {
            try {
                showLoading()
                // The network call runs on the IO dispatcher. The rest of the block resumes on the
                // main thread to touch views.
                val result = withContext(Dispatchers.IO) {
                    OrderRequests.requestOrderBiddingList(requestModel)
                }
                hideLoading()
                // A reply for a page past pageNum, reset meanwhile by a refresh, is dropped.
                if (requestPage > pageNum) return@launch
                dataModel = result
                // Page 1 replaces the list and later pages append. For example, page 2 adds up to
                // 10 rows after the first 10.
                if (requestPage == 1) {
                    dataList.clear()
                }
                dataModel?.list?.let { dataList.addAll(it) }
                // The empty view is decided from the whole merged list, not from this page. An
                // empty page 3 keeps earlier rows visible.
                if (dataList.size == 0) {
                    mBinding.dataEmptyTv.root.show()
                    mBinding.dataRv.gone()
                } else {
                    mBinding.dataEmptyTv.root.gone()
                    mBinding.dataRv.show()
                }
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // Rolls back a failed load-more so the next one asks for the same page again. For
                // example, if page 3 fails, pageNum goes from 3 to 2, and the next pull requests 3
                // again. A failed page 1, or a page already replaced by a newer request, leaves
                // pageNum alone.
                if (requestPage > 1 && pageNum == requestPage) pageNum--
                handleException(e)
            }
            // Runs after success and after a BQException. Both spinners are stopped, whichever one
            // started the request.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }
}
