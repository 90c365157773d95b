/*
 * Shows a bottom popup where the user searches drivers by name and phone keyword, pages through
 * the results, selects one and passes it back through OnItemClickListener. onCreate binds the
 * views and wires the click handlers, text watchers and refresh callbacks, then loads page 1.
 * Every fetch goes through getSearchData: refresh, load-more and search each set pageNo (search
 * also sets the filters) before calling it. The results replace or extend driverList, which the
 * adapter was built with. selectedIndex points into that list, is reset whenever page 1 reloads,
 * and is read by the OK button.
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

import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.renvenia.commonLibrary.order.CaptainSearchDriverRequestModel
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.google.android.material.internal.ViewUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.carcaptainmanage.activity.CarCaptainManageActivity
import com.brimerio.ghy.bq.graborders.adapter.DriverListAdapter
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectDriverPop(
    context: Context,
    // 传递进来的订单信息
    val driverOrderListModel: DriverOrderModel
) : BottomPopupView(context) {
    private var searchText: TextView? = null
    private var collapseIcon: ImageView? = null
    private var searchEdit: EditText? = null
    private var clearEditIcon: ImageView? = null
    private var dataList: RecyclerView? = null
    private var loadingPopup: LoadingPopupView? = null
    private var adapter: DriverListAdapter? = null
    /**
     * This same instance is handed to DriverListAdapter, and getSearchData only clears and appends
     * to it, never reassigns it.
     */
    private var driverList = mutableListOf<DriverManagerModel>()
    /**
     * Holds the last successful page response; it stays null until a request succeeds, and
     * onLoadMore reads hasNextPage from it.
     */
    private var pageData: ListModel<DriverManagerModel>? = null


    private var searchPhoneEdit: EditText? = null
    private var clearPhoneIcon: ImageView? = null
    private var tipsIcon: ImageView? = null
    private var cancelText: TextView? = null
    private var okText: TextView? = null
    private var tipsView: ConstraintLayout? = null
    private var tipsDownIcon: ImageView? = null
    /**
     * Tells whether the tips panel is open; the tips icon toggles it, and taps on all_view or
     * pop_view close it.
     */
    private var expanded: Boolean = false
    private var allView: ConstraintLayout? = null
    private var popView: LinearLayout? = null
    private var refreshLayout:SmartRefreshLayout? =null
    /**
     * The page number starts at 1; load-more raises it before the request and a failed load-more
     * lowers it again.
     */
    private var pageNo:Int = 1
    /**
     * These filters change only when search is clicked, not while typing, so refresh and load-more
     * reuse the last submitted values.
     */
    private var driverName: String = ""
    private var phoneKeyword: String = ""
    /**
     * -1 means no driver is chosen; onOkClick will not confirm while this is negative.
     */
    private var selectedIndex:Int = -1

    private var itemClickListener:SelectDriverPop.OnItemClickListener? = null
    interface OnItemClickListener{
        fun onItemClick(data: DriverManagerModel)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_driver
    }

    override fun onCreate() {
        super.onCreate()

        searchText = findViewById(R.id.search_tv)

        // 关闭按钮
        collapseIcon = findViewById(R.id.cole_iv)
        // 搜索输入框
        searchEdit = findViewById(R.id.search_et)
        // 清除搜索输入框
        clearEditIcon = findViewById(R.id.clear_edit_iv)
        dataList = findViewById(R.id.data_rv)
        loadingPopup = XPopup.Builder(context).hasShadowBg(false).asLoading()

        // 司机电话号码
        searchPhoneEdit = findViewById(R.id.search_phone_et)
        clearPhoneIcon = findViewById(R.id.clear_phone_edit_iv)
        tipsIcon = findViewById(R.id.tips_iv)
        cancelText = findViewById(R.id.cancel_tv)
        okText = findViewById(R.id.ok_tv)
        tipsView = findViewById(R.id.tips_view)
        tipsDownIcon = findViewById(R.id.tips_down_tab)
        allView = findViewById(R.id.all_view)
        popView = findViewById(R.id.pop_view)

        // 添加 刷新组件
        refreshLayout = findViewById(R.id.smr_layout)
        refreshLayout?.setOnRefreshListener { onRefresh(it) }
        refreshLayout?.setOnLoadMoreListener { onLoadMore(it) }

        // A null orderType falls back to 1 for the adapter but to -1 in the search request.
        adapter = DriverListAdapter(context,driverList, driverOrderListModel.orderType ?: 1)
        adapter?.setOnItemClickListener(object : DriverListAdapter.DriverItemClickListener{
            override fun clickSelectItemListener(position: Int) {
                // The position is kept so onOkClick can read driverList[position], and the adapter
                // is told so it can mark the chosen row.
                selectedIndex = position
                adapter?.setSelectIndex(selectedIndex)
            }
        })

        dataList?.setAdapter(adapter)
        dataList?.setLayoutManager(LinearLayoutManager(context))

        cancelText?.setOnClickListener(this::onCancelClick)
        okText?.setOnClickListener(this::onOkClick)
        tipsIcon?.setOnClickListener(this::onTipsToggleClick)
        allView?.setOnClickListener(this::onAllViewClick)
        popView?.setOnClickListener(this::onPopViewClick)
        collapseIcon?.setOnClickListener(this::onCloseClick)
        clearEditIcon?.setOnClickListener(this::clearSearchText)
        searchText?.setOnClickListener(this::onSearchClick)
        searchEdit?.addTextChangedListener(
            object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The clear icon shows only when the trimmed text is non-empty, so input of only
                // spaces keeps it hidden.
                override fun afterTextChanged(s: Editable?) {
                    if(s.toString().trim().isEmpty()){
                        clearEditIcon?.gone()
                    }else{
                        clearEditIcon?.show()
                    }
                }
            })
        clearPhoneIcon?.setOnClickListener(this::clearPhoneText)
        searchPhoneEdit?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This works like the name field: the phone clear icon hides when the trimmed text is
            // empty.
            override fun afterTextChanged(s: Editable?) {
                if(s.toString().trim().isEmpty()){
                    clearPhoneIcon?.gone()
                }else{
                    clearPhoneIcon?.show()
                }
            }
        })
        // The first load uses empty filters and pageNo 1.
        getSearchData()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun getSearchData(){

        // Requests pages of 10 rows with the current name and phone filters and the order's type;
        // a null orderType is sent as -1.
        val arg = CaptainSearchDriverRequestModel(
            driverName,
            phoneKeyword,
            pageNo,
            10,
            driverOrderListModel.orderType ?: -1,
            2
        )

        // The coroutine runs on Main so the loading popup and list updates touch views on the UI
        // thread; only the request itself moves to IO.
        CoroutineScope(Dispatchers.Main).launch {
            loadingPopup?.show()
            try {
                pageData = withContext(Dispatchers.IO) { OrderRequests.requestBindingDriverList(arg) }
                loadingPopup?.dismiss()
                // Page 1 replaces the rows and clears the selection, since an old index would
                // point at a different driver; later pages append, so existing indexes stay valid.
                if(pageNo == 1){
                    driverList.clear()
                    selectedIndex = -1
                    adapter?.setSelectIndex(selectedIndex)
                }
                // A null list adds nothing; rows already loaded stay and the adapter is still
                // notified.
                if(pageData?.list != null){
                    driverList.addAll(pageData?.list!!)
                }
                adapter?.notifyDataSetChanged()

            }catch (e: BQException){
                loadingPopup?.dismiss()
                // A failed load-more undoes its increment so the next pull retries the same page.
                // For example, if page 3 fails, pageNo returns to 2 and the next load-more asks
                // for 3 again. A failed page 1 stays at 1.
                if(pageNo > 1){
                    pageNo -= 1
                }
                BqLog.e("networkManager ===> handleException: ",
                    e.message ?: "", "requestUrl: ${e.realError?.requestUrl ?: ""} " +
                            " requestBody: ${e.realError?.requestBody ?: ""}" +
                            " errorMsg: ${e.realError?.errorMsg ?: ""} ")
                // The popup's context must be a CarCaptainManageActivity for this cast; any other
                // context makes it throw.
                e.errorHandle(context as CarCaptainManageActivity)
            } finally {
                // Both finish calls run whichever gesture started the load, so the refresh or
                // load-more spinner stops on success and on BQException alike.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }
        }
    }

    // 列表上拉加载， 下拉刷新
    private fun onRefresh(it: RefreshLayout) {
        // 更新数据
        pageNo = 1
        getSearchData()
    }

    /**
     * Load-more is cut short only when a previous response said there is no next page; if pageData
     * is still null, it goes ahead and requests the next page.
     */
    private fun onLoadMore(it: RefreshLayout) {
        // 更新数据
        if(pageData != null && pageData?.hasNextPage == false){
            // 根据服务端返回是否存在下一页的 bool 值进行判断
            refreshLayout?.finishLoadMore()
            return
        }
        pageNo += 1
        getSearchData()
    }

    fun setOnItemClick(onItemClick: OnItemClickListener){
        this.itemClickListener = onItemClick
    }

    fun clearPhoneText(view: View){
        searchPhoneEdit?.setText("")
    }

    fun onCancelClick(view: View){
        dismiss()
    }
    fun onOkClick(view: View){
        if(selectedIndex < 0){
            toast("请选择司机")
            return
        }
        // The index is valid because page-1 reloads reset it and later pages only append; the
        // listener runs before the popup closes.
        itemClickListener?.onItemClick(driverList[selectedIndex])
        dismiss()
    }
    fun onTipsToggleClick(view: View) {
        expanded = !expanded
        updateTipsVisibility()
    }

    /**
     * A tap on the outer view folds the tips away.
     */
    fun onAllViewClick(view: View) {
        expanded = false
        updateTipsVisibility()
    }

    /**
     * A tap on the popup body also folds the tips away.
     */
    fun onPopViewClick(view: View) {
        expanded = false
        updateTipsVisibility()
    }
    fun onCloseClick(view: View) {
        dismiss()
    }
    fun clearSearchText(view: View) {
        searchEdit?.setText("")
    }
    fun onSearchClick(view: View) {
        // Hides the keyboard, stores both fields trimmed as the new filters (input " abc " becomes
        // "abc"), and restarts from page 1 so the results are replaced, not appended.
        ViewUtils.hideKeyboard(searchEdit!!)
        driverName = searchEdit?.text.toString().trim()
        phoneKeyword = searchPhoneEdit?.text.toString().trim()
        pageNo = 1
        getSearchData()
    }
    /**
     * The tips panel and its down-arrow tab are always shown or hidden together.
     */
    private fun updateTipsVisibility(){
        if (expanded) {
            tipsView?.show()
            tipsDownIcon?.show()
        } else {
            tipsView?.gone()
            tipsDownIcon?.gone()
        }
    }
}
