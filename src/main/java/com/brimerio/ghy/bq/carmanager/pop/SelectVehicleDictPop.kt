/*
 * Shows a bottom sheet with a paged, searchable list of vehicle dictionary entries, fetched ten
 * per page through CarRequests.requestVehicleDict, and returns the chosen entry through a
 * callback. onCreate loads page 1, and pull-to-refresh, load-more and search then all go through
 * requestDict using the shared pageNum, orderText and type. pageNum and hasNextPage hold the
 * paging state. The success handler replaces the adapter's data for page 1 and appends for later
 * pages. The failure handler steps pageNum back.
 */
package com.brimerio.ghy.bq.carmanager.pop

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.VehicleCategoryTypeModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.carmanager.adapter.VehicleCategoryAdapter
import com.brimerio.ghy.bq.utils.load
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SelectVehicleDictPop(
    pagerContext: Context,
    private var selectItem: VehicleCategoryTypeModel? = null,
    private var type: String? = null
) : BottomPopupView(pagerContext) {
    private val context = pagerContext
    private val contentRv: RecyclerView by lazy { findViewById(R.id.contentRv) }
    private val cancelTv: TextView by lazy { findViewById(R.id.cancelTv) }
    private val confirmTv: TextView by lazy { findViewById(R.id.confirmTv) }
    private val orderEt: EditText by lazy { findViewById(R.id.orderEt) }
    private val searchTv: TextView by lazy { findViewById(R.id.searchTv) }
    private val smartRl: SmartRefreshLayout by lazy { findViewById(R.id.smartRl) }
    /**
     * Holds only the list from the most recent successful response; the accumulated entries live
     * in the adapter.
     */
    private var dataList: MutableList<VehicleCategoryTypeModel>? = ArrayList()
    private val adapter =
        VehicleCategoryAdapter(selectItem)
    private var confirmCallback: ((VehicleCategoryTypeModel?) -> Unit)? = null
    private var pageNum = 1
    private var orderText = ""
    /**
     * Set from each response; a null response or a missing flag makes it false, after which
     * load-more only closes the footer.
     */
    private var hasNextPage = true
    private fun onCancel(view: View) {
        dismiss()
    }

    private fun onConfirm(view: View) {
        dismiss()
        confirmCallback?.let {
            it(adapter.getSelectItemModel())
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_cehicle_dic
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        hasNextPage = true
        pageNum = 1
        // type arrives as a string, so text that is not an integer becomes null and falls back to
        // dictionary type 3.
        requestDict(pageNum, type = type?.toIntOrNull(), dictName = orderText)

    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasNextPage) {
            // The page counter advances before the request; if that request fails, the failure
            // handler moves it back so the next load-more retries the same page, e.g. a failed
            // page 2 returns the counter to 1.
            pageNum++
            requestDict(pageNum, type = type?.toIntOrNull(), dictName = orderText)
        } else {
            smartRl.finishLoadMore()
        }
    }

    fun requestDict(
        pageNum: Int,
        pageSize: Int = 10,
        name: String = "",
        type: Int?,
        dictName: String = ""
    ) {
        load({
            // Dictionary type 3 is requested when no type is given
            CarRequests.requestVehicleDict(pageNum, pageSize, name, type ?: 3, dictName)
        }, {
            smartRl.finishRefresh()
            smartRl.finishLoadMore()
            if (it?.list != null) {
                this.dataList = it.list?.toMutableList()
                // Here pageNum is the parameter, meaning the page that was requested, not the
                // field; a response for page 1 replaces the list and any later page is appended.
                if (pageNum == 1) {
                    this.adapter.setData(this.dataList)
                } else {
                    this.adapter.addData(this.dataList)
                }
            }
            hasNextPage = it?.hasNextPage == true

        }, {
            // A failed later page is asked for again by the next load-more.
            if (pageNum > 1 && this.pageNum == pageNum) this.pageNum = pageNum - 1
            smartRl.finishRefresh()
            smartRl.finishLoadMore()
        })
    }

    private fun onSearch(view: View) {
        // The text is also stored in orderText, so later refreshes and load-mores keep filtering
        // by it.
        val orderText = orderEt.text.toString()
        this.pageNum = 1
        this.orderText = orderText
        requestDict(this.pageNum, type = type?.toIntOrNull(), dictName = orderText)
    }

    override fun onCreate() {
        super.onCreate()
        contentRv.adapter = adapter
        contentRv.layoutManager = LinearLayoutManager(context)
        cancelTv.setOnClickListener {
            onCancel(it)
        }
        confirmTv.setOnClickListener {
            onConfirm(it)
        }
        requestDict(this.pageNum, type = type?.toIntOrNull(), dictName = orderText)
        smartRl.setOnRefreshListener {
            onRefresh(it)
        }
        smartRl.setOnLoadMoreListener {
            onLoadMore(it)
        }
        searchTv.setOnClickListener {
            onSearch(it)
        }
    }

    fun setOnConfirmClick(callback: (VehicleCategoryTypeModel?) -> Unit) {
        confirmCallback = callback
    }

}
