/*
 * A bottom popup that lets the user pick one car from a paged list fetched from the server and
 * filtered by plate number. After a car is chosen, it passes the selected CarInfoModel to a
 * registered listener. onCreate binds the views, wires refresh, load-more, adapter and click
 * handlers, then loads page 1. getSearchData reads pageNum and searchKeyword, fetches on the IO
 * dispatcher, then on the main thread fills carList and refreshes the adapter. The OK button reads
 * carList at selectedIndex, so the selection is cleared whenever page 1 replaces the list.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.commonLibrary.car.CarCaptainCarListModel
import com.renvenia.commonLibrary.car.CarInfoModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.networkManager.BQException
import com.google.android.material.internal.ViewUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.graborders.adapter.CarListAdapter
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class SelectCarPop(context: Context,val driverOrderListModel: DriverOrderModel)  : BottomPopupView(context) {

    private var onItemClickListener: OnItemClickListener? = null

    private var coleIcon: ImageView? = null
    private var searchText: TextView? = null
    private var searchEdit: EditText? = null
    private var clearEditIcon: ImageView? = null

    private var dataRecycler: RecyclerView? = null
    private var adapter: CarListAdapter? = null
    /**
     * Handed to CarListAdapter in onCreate; getSearchData changes it and then calls
     * notifyDataSetChanged so the rows follow.
     */
    private val carList = mutableListOf<CarInfoModel>()
    /**
     * Last page returned by the server. It is null until the first load succeeds, and
     * onLoadMorePage reads its hasNextPage flag.
     */
    private var carPage: ListModel<CarInfoModel>?=null


    private var tipsIcon: ImageView? = null
    private var cancelText: TextView? = null
    private var okText: TextView? = null
    private var tipsView: ConstraintLayout? = null
    private var tipsDownIcon: ImageView? = null

    private var emptyView: View? = null
    private var allView: ConstraintLayout? = null


    private var popView: LinearLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Drives the tips panel through updateTipsVisibility.
     */
    private var tipsExpanded = false

    /**
     * 1-based page to request next. Refresh and search set it to 1, load-more adds 1, and a failed
     * load-more steps it back.
     */
    private var pageNum: Int = 1
    /**
     * Sent as plateNumber. It changes only when the search text is tapped, so typing alone does
     * not change the results.
     */
    private var searchKeyword = ""

    /**
     * -1 means no row is selected. It is set by item taps and cleared when page 1 loads.
     */
    private var selectedIndex = -1

    private var loadingView: LoadingPopupView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_car
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun getSearchData() {

        // Snapshot of the page this request asks for, because pageNum can change through another
        // refresh or load-more while the request is in flight.
        val requestPage = pageNum
        val params =CarCaptainCarListModel(
            pageNum = pageNum,
            pageSize = 10,
            plateNumber = searchKeyword
        )

        CoroutineScope(Dispatchers.Main).launch {
            try {
                loadingView?.show()
                carPage = withContext(Dispatchers.IO) {
                    CarRequests.requestCaptainCarListBySearch(params)
                }
                loadingView?.dismiss()
                // Only page 1 replaces the list; later pages append. For example, 10 cars after a
                // refresh plus 10 from a load-more gives 20 rows.
                if (requestPage==1){
                    carList.clear()
                    // Old indices would point at different cars once the list is rebuilt, so the
                    // selection is dropped here and in the adapter.
                    selectedIndex = -1
                    adapter?.setSelectIndex(-1)
                }
                carPage?.list?.let {
                    carList.addAll(it)
                }

                adapter?.notifyDataSetChanged()

                // Decided on the whole accumulated list, not just this page, so an empty later
                // page keeps the rows visible.
                if (carList.isNullOrEmpty()) {
                    dataRecycler?.gone()
                    emptyView?.show()
                } else {
                    dataRecycler?.show()
                    emptyView?.gone()
                }

            } catch (e: BQException) {
                loadingView?.dismiss()
                // Rolls back only a failed load-more that is still the latest request. For
                // example, page 3 fails, pageNum returns to 2, and the next load-more asks for 3
                // again; if a refresh has since set pageNum to 1, it is left alone.
                if (requestPage > 1 && pageNum == requestPage) {
                    pageNum = requestPage - 1
                }
                val message = e.message ?: ""
                val requestUrl = e.realError?.requestUrl ?: ""
                val requestBody = e.realError?.requestBody ?: ""
                val errorMsg = e.realError?.errorMsg ?: ""
                BqLog.e(
                    "networkManager ===> handleException: ", message,
                    "requestUrl: $requestUrl" +
                            "  requestBody: $requestBody" +
                            " errorMsg: $errorMsg " )
                // Needs the popup's context to be a BaseActivity; any other context makes this
                // cast throw.
                e.errorHandle(context as BaseActivity<*>)
            } finally {
                // Runs on success and on BQException, stopping whichever indicator started this
                // request.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }
        }
    }

    private fun onRefreshPage(refreshLayout: RefreshLayout) {
        pageNum = 1
        getSearchData()
    }

    private fun onLoadMorePage(refreshLayout: RefreshLayout) {
        // Stops only when the flag is known to be false; a null page or null flag still requests
        // the next page.
        if (carPage?.hasNextPage== false) {
            this.refreshLayout?.finishLoadMore()
            return
        }
        pageNum += 1
        getSearchData()
    }

    /**
     * Receives the chosen car when OK is pressed with a row selected.
     */
    interface OnItemClickListener {
        fun onItemClick( carInfo: CarInfoModel)
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        onItemClickListener = onItemClick
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate() {
        super.onCreate()

        searchText = findViewById(R.id.search_tv)
        coleIcon = findViewById(R.id.cole_iv)
        searchEdit = findViewById(R.id.search_et)
        clearEditIcon = findViewById(R.id.clear_edit_iv)
        dataRecycler = findViewById(R.id.data_rv)

        loadingView = XPopup.Builder(context).hasShadowBg(false).asLoading()

        tipsIcon = findViewById(R.id.tips_iv)
        cancelText = findViewById(R.id.cancel_tv)
        okText = findViewById(R.id.ok_tv)
        tipsView = findViewById(R.id.tips_view)
        tipsDownIcon = findViewById(R.id.tips_down_tab)
        allView = findViewById(R.id.all_view)
        popView = findViewById(R.id.pop_view)
        refreshLayout = findViewById(R.id.smr_layout)
        emptyView = findViewById(R.id.data_empty_tv)

        // The RefreshLayout argument passed to these handlers is not used; they act on the pageNum
        // field.
        refreshLayout?.setOnRefreshListener(::onRefreshPage)
        refreshLayout?.setOnLoadMoreListener(::onLoadMorePage)

        //设置adapter
        adapter = CarListAdapter(context, carList).apply {
            setOnItemClickListener(object : CarListAdapter.CarItemClickListener {
                // The position is kept here for the OK button and in the adapter for the
                // highlight, so both stay in step.
                override fun clickSelectItemListener(pos: Int) {
                    selectedIndex = pos
                    adapter?.setSelectIndex(pos)
                }
            })
        }
        dataRecycler?.adapter = adapter
        //设置管理器  RecyclerView
        dataRecycler?.layoutManager = LinearLayoutManager(context)


        cancelText?.setOnClickListener(::onCancelClick)
        okText?.setOnClickListener(::onOkClick)

        tipsIcon?.setOnClickListener(::onTipsToggleClick)
        allView?.setOnClickListener(::onTipsCollapseClick)
        popView?.setOnClickListener(::onPopClick)

        coleIcon?.setOnClickListener(::onCloseClick)
        clearEditIcon?.setOnClickListener(::onClearSearchClick)
        searchText?.setOnClickListener(::onSearchClick)

        // Only shows or hides the clear icon; no request is made until the search text is tapped.
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isEmpty()) { clearEditIcon?.gone() } else { clearEditIcon?.show() }
            }
        })
        // Initial load of page 1 with the current keyword.
        getSearchData()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOkClick(view: View) {
        // Without a selection, no callback is made and the popup stays open.
        if (selectedIndex < 0) { toast("请选择车辆"); return }
        // selectedIndex is valid for carList because it is reset whenever page 1 rebuilds the
        // list.
        onItemClickListener?.onItemClick(carList[selectedIndex])
        dismiss()
    }

    private fun onTipsToggleClick(view: View) {
        // The tips icon flips the panel, while taps elsewhere only close it.
        tipsExpanded = !tipsExpanded
        updateTipsVisibility()
    }

    private fun onTipsCollapseClick(view: View) {
        tipsExpanded = false
        updateTipsVisibility()
    }

    private fun onPopClick(view: View) {
        tipsExpanded = false
        updateTipsVisibility()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onClearSearchClick(view: View) {
        // Clearing the field does not reset searchKeyword or reload; the current results stay
        // until the next search.
        searchEdit?.setText("")
    }

    private fun onSearchClick(view: View) {
        // Throws if search_et is missing from the layout.
        ViewUtils.hideKeyboard(searchEdit!!)
        searchKeyword = searchEdit?.text.toString().trim()
        // A new keyword always starts again from page 1, which also clears the selection.
        pageNum = 1
        getSearchData()
    }

    /**
     * The tips panel and its down arrow are shown or hidden together.
     */
    private fun updateTipsVisibility() {
        if (tipsExpanded) {
            tipsView?.show()
            tipsDownIcon?.show()
        } else {
            tipsView?.gone()
            tipsDownIcon?.gone()
        }
    }
}
