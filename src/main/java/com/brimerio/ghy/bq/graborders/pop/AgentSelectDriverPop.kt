/*
 * A bottom popup that lets an agent pick a driver for an order. It loads drivers for the order's
 * type, filters them by name and phone, and tracks one selected row. Before reporting a choice to
 * a listener, it has the server check the driver against the order. onCreate binds the views and
 * wires the adapter, buttons and text watchers, then runs the first load. getSearchData and
 * confirmDriver each launch a main-thread coroutine that shows the shared loading popup, runs the
 * request on IO and then hides it. selectIndex is shared state: every successful reload resets it,
 * and confirmDriver uses it to index driverList.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.renvenia.commonLibrary.order.AgentOrderListModel
import com.renvenia.commonLibrary.order.AgentSearchDriverRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.carcaptainmanage.activity.CarCaptainManageActivity
import com.brimerio.ghy.bq.graborders.adapter.DriverListAdapter
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgentSelectDriverPop(context: Context, val agentOrderListModel: AgentOrderListModel) :
    BottomPopupView(context) {
    private var searchTv: TextView? = null
    private var coleIv: ImageView? = null
    private var searchEt: EditText? = null
    private var clearEditIv: ImageView? = null
    private var dataRv: RecyclerView? = null
    private var adapter: DriverListAdapter? = null
    private var tipsIv: ImageView? = null
    private var cancelTv: TextView? = null
    private var okTv: TextView? = null
    private var tipsView: ConstraintLayout? = null
    private var tipsDownTab: ImageView? = null
    private var searchPhoneEt: EditText? = null
    private var clearPhoneEditIv: ImageView? = null
    private var allView: ConstraintLayout? = null
    private var popView: LinearLayout? = null
    /**
     * Read by updateTips to decide whether the tips panel and its down tab are shown or gone.
     */
    private var tipsVisible: Boolean = false
    private var onItemClickListener: OnItemClickListener? = null
    private var loadingPopup: LoadingPopupView? = null
    /**
     * The same list instance is handed to the adapter, so the clear and addAll in getSearchData
     * change what the adapter shows once it is notified.
     */
    private var driverList: MutableList<DriverManagerModel> =
        mutableListOf<DriverManagerModel>()
    /**
     * Both filters start empty, so the first load in onCreate requests with an empty name and
     * phone.
     */
    private var searchName: String = ""
    private var searchPhone: String = ""
    /**
     * -1 means no row is chosen; the OK button refuses to confirm in that state.
     */
    private var selectIndex = -1

    interface OnItemClickListener {
        /**
         * 选中的司机校验通过后回调
         *
         * @param item 选中的司机
         */
        fun onItemClick(item: DriverManagerModel)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_agent_select_driver
    }

    override fun onCreate() {
        super.onCreate()
        searchTv = findViewById(R.id.search_tv)
        coleIv = findViewById(R.id.cole_iv)
        searchEt = findViewById(R.id.search_et)
        clearEditIv = findViewById(R.id.clear_edit_iv)
        dataRv = findViewById(R.id.data_rv)
        // Built once and reused by both getSearchData and confirmDriver, shown without its own
        // shadow background.
        loadingPopup = com.lxj.xpopup.XPopup.Builder(context)
            .hasShadowBg(false)
            .asLoading()
        searchPhoneEt = findViewById(R.id.search_phone_et)
        clearPhoneEditIv = findViewById(R.id.clear_phone_edit_iv)
        tipsIv = findViewById(R.id.tips_iv)
        cancelTv = findViewById(R.id.cancel_tv)
        okTv = findViewById(R.id.ok_tv)
        tipsView = findViewById(R.id.tips_view)
        tipsDownTab = findViewById(R.id.tips_down_tab)
        allView = findViewById(R.id.all_view)
        popView = findViewById(R.id.pop_view)
        adapter =
            DriverListAdapter(context, driverList, agentOrderListModel.orderType ?: 1).apply {
                setOnItemClickListener(object : DriverListAdapter.DriverItemClickListener {
                    // The index is kept both here, for confirmDriver, and in the adapter, which
                    // uses it to mark the chosen row.
                    override fun clickSelectItemListener(index: Int) {
                        selectIndex = index
                        adapter?.setSelectIndex(index)
                    }
                })
            }

        dataRv?.adapter = adapter
        dataRv?.layoutManager = LinearLayoutManager(context)
        cancelTv?.setOnClickListener {
            dismiss()
        }
        okTv?.setOnClickListener {
            // selectIndex is -1 until a row is tapped, and again after every successful reload, so
            // a fresh list always needs a new pick.
            if (selectIndex < 0) {
                toast("请选择司机")
            } else {
                // confirmDriver only launches a coroutine; the popup is closed by it once the
                // check passes, so the user can pick another driver otherwise.
                confirmDriver()
            }
        }
        coleIv?.setOnClickListener { // 关闭弹窗
            dismiss()
        }
        clearEditIv?.setOnClickListener {
            searchEt?.setText("")
        }
        searchTv?.setOnClickListener {
            // 搜索
            searchName = searchEt?.text.toString().trim()
            searchPhone = searchPhoneEt?.text.toString().trim()
            getSearchData()
        }
        searchEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear icon follows the trimmed text, so input of only spaces, for example "  ",
            // hides it.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().length == 0) {
                    clearEditIv?.gone()
                } else {
                    clearEditIv?.show()
                }
            }
        })
        clearPhoneEditIv?.setOnClickListener {
            searchPhoneEt?.setText("")
        }
        searchPhoneEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().length == 0) {
                    clearPhoneEditIv?.gone()
                } else {
                    clearPhoneEditIv?.show()
                }
            }
        })
        // Initial load, using the empty name and phone filters.
        getSearchData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getSearchData() {
        // Name, phone and order type go to the request; a null orderType is sent as -1.
        val model = AgentSearchDriverRequestModel(
            searchName, searchPhone,
            agentOrderListModel.orderType ?: -1
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                loadingPopup?.show()
                val data = withContext(Dispatchers.IO) {
                    OrderRequests.requestAgentAllDriverList(
                        model
                    )
                }
                // The list and selection are replaced only after the request returns, so on a
                // BQException the old rows and selection stay as they were.
                driverList.clear()
                selectIndex = -1
                adapter?.setSelectIndex(-1)
                loadingPopup?.dismiss()
                driverList.addAll(data)
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                loadingPopup?.dismiss()
                // Logs the request URL, body and error message from realError, each replaced by an
                // empty string when null.
                BqLog.e(
                    "networkManager ===> handleException: ",
                    e.message ?: "",
                    "requestUrl: ${e.realError?.requestUrl ?: ""}  requestBody: ${e.realError?.requestBody ?: ""} errorMsg: ${e.realError?.errorMsg ?: ""} "
                )
                // Requires the popup's context to be a BaseActivity, or this cast throws.
                e.errorHandle(context as BaseActivity<*>)
            }
        }
    }

    /**
     * Shows or hides the tips panel and its tab together, according to tipsVisible.
     */
    fun updateTips() {
        if (tipsVisible) {
            tipsView?.show()
            tipsDownTab?.show()
        } else {
            tipsView?.gone()
            tipsDownTab?.gone()
        }
    }

    fun confirmDriver() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                loadingPopup?.show()
                val data = withContext(Dispatchers.IO) {
                    // selectIndex is at least 0 here because the OK button checks it first; a null
                    // driverId or orderId is sent as an empty string.
                    val driverId = driverList[selectIndex].driverId ?: ""
                    val orderId = agentOrderListModel.orderId ?: ""
                    OrderRequests.requestAgentCheckDriverVehicleEnergyType(
                        driverId,
                        orderId
                    )
                }
                loadingPopup?.dismiss()
                // The listener fires and the popup closes only on a true result. On false, only
                // the loading popup is dismissed.
                if (data) {
                    // The driver is looked up again by selectIndex, so the listener gets the row
                    // that was selected when the check returned.
                    onItemClickListener?.onItemClick(driverList[selectIndex])
                    dismiss()
                }
            } catch (e: BQException) {
                loadingPopup?.dismiss()
                // Unlike getSearchData, this cast requires the context to be a
                // CarCaptainManageActivity.
                e.errorHandle(context as CarCaptainManageActivity)
            }
        }

    }

    /**
     * Must be set before a confirmation succeeds, or the chosen driver is dropped and the popup
     * simply closes.
     */
    fun setOnItemClick(itemClickListener: OnItemClickListener) {
        this.onItemClickListener = itemClickListener
    }
}
