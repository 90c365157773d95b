/*
 * A bottom popup that requests the trailers linked to a vehicle and order, lists them for single
 * selection, and hands the chosen CarVehicleModel back to the caller. onCreate looks up the views,
 * wires the four buttons, attaches the adapter and then calls loadTrailers. The request result
 * switches the layout between the list with its bottom bar and an empty layout. Confirm needs
 * adapter.selectItem to be set. Close and cancel both call cancelClick and then dismiss. Add opens
 * a Flutter page and dismisses without calling either callback. Callbacks are optional and stay
 * null unless set beforehand.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import app.waybill.adapter.SelectTrailerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.click.setSafeClickListener
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BottomPopupView
import flutter.FlutterNavigator

/**
 * 选择挂车弹窗
 * @param context
 * @param vehicleId 主车ID
 * @param orderId 订单ID
 */
@SuppressLint("ViewConstructor")
class SelectTrailerContainChaoTrailerPop(
    private val context: Context,
    private var vehicleId: String?,
    private var orderId: String?
) :
    BottomPopupView(context) {

    /**
     * All view fields stay null until onCreate assigns them, so every use goes through a safe
     * call.
     */
    private var recyclerView: RecyclerView? = null
    private var layoutEmpty: LinearLayout? = null
    private var bottomLl: LinearLayout? = null
    private var topHint: LinearLayout? = null
    private var btnClose: ImageView? = null
    private var btnConfirm: TextView? = null
    private var btnCancel: TextView? = null
    private var btnAdd: TextView? = null
    /**
     * The adapter is created with the popup, so both selectItem and setData work on the same
     * instance that onCreate attaches.
     */
    private var adapter: SelectTrailerAdapter = SelectTrailerAdapter()

    private var confirmClick: ((selectVehicle: CarVehicleModel) -> Unit)? = null
    private var cancelClick: (() -> Unit)? = null

    fun setConfirmClick(confirmClick: (selectVehicle: CarVehicleModel) -> Unit) {
        this.confirmClick = confirmClick
    }

    fun setCancelClickClick(cancelClick: () -> Unit) {
        this.cancelClick = cancelClick
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_trailer
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        layoutEmpty = findViewById(R.id.layoutEmpty)
        bottomLl = findViewById(R.id.bottomLl)
        topHint = findViewById(R.id.topHint)
        btnClose = findViewById(R.id.btnClose)
        btnConfirm = findViewById(R.id.btnConfirm)
        btnCancel = findViewById(R.id.btnCancel)
        btnAdd = findViewById(R.id.btnAdd)
        btnConfirm?.setSafeClickListener {
            // With nothing selected, a toast is shown and the popup stays open.
            if (adapter.selectItem == null) {
                toast("请选择相应的挂车")
                return@setSafeClickListener
            }
            // dismiss() is called before confirmClick, so the callback runs after the popup has
            // started closing.
            dismiss()
            confirmClick?.invoke(adapter.selectItem!!)
        }
        btnClose?.setSafeClickListener {
            cancelClick?.invoke()
            dismiss()
        }
        btnCancel?.setSafeClickListener {
            cancelClick?.invoke()
            dismiss()
        }
        btnAdd?.setSafeClickListener {
            // This map is passed to the Flutter route as its arguments.
            val parameter = mutableMapOf<String, Any>().apply { put("selectType", 1) }
            FlutterNavigator.jumpFlutterPager("/carManager", parameter)
            dismiss()
        }
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // This runs after the adapter and layout manager are attached, so a result can fill the
        // list as soon as it arrives.
        loadTrailers()
    }

    /**
     * 加载挂车列表
     */
    fun loadTrailers() {
        // loadTrailers is public, so callers can run it again to refresh the list. Each outcome
        // hides topHint. A failed request shows the same empty state as an empty list. vehicleId
        // and orderId are forwarded as given, even when null.
        load(
            requestMethod = {
                OrderRequests.requestTrailerRelationList("2", vehicleId, orderId = orderId)
            },
            successCallback = {
                topHint?.gone()
                if (it?.trailerList?.isEmpty() == true) {
                    layoutEmpty?.show()
                    recyclerView?.gone()
                    bottomLl?.gone()
                } else {
                    layoutEmpty?.gone()
                    recyclerView?.show()
                    bottomLl?.show()
                    adapter.setData(it?.trailerList)
                }
            },
            failCallback = {
                topHint?.gone()
                layoutEmpty?.show()
                recyclerView?.gone()
                bottomLl?.gone()
            })
    }
}
