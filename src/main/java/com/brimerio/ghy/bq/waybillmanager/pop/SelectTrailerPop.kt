/*
 * Shows a bottom sheet listing the trailers returned for a transport order and lets the user pick
 * one. onCreate binds the views and buttons, attaches the adapter and starts loadTrailers, whose
 * result switches the sheet between the list and an empty state. The selection lives in the
 * adapter; confirm reads it, dismisses and passes it to the callback from setConfirmClick. Close
 * and cancel call the setCancelClickClick callback before dismissing, while the add button opens a
 * Flutter route and dismisses without calling either callback.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.waybill.adapter.SelectTrailerAdapter
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.click.setSafeClickListener
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.core.BottomPopupView
import flutter.FlutterNavigator

@SuppressLint("ViewConstructor")
class SelectTrailerPop(context: Context, var transportOrderId: String?) : BottomPopupView(context) {

    /**
     * Both callbacks are optional; a tap with none set still dismisses the sheet.
     */
    private var confirmClick: ((CarVehicleModel) -> Unit)? = null
    private var cancelClick: (() -> Unit)? = null

    private var recyclerView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private var bottomLayout: LinearLayout? = null
    private var topHintLayout: LinearLayout? = null

    private var closeButton: ImageView? = null
    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null
    private var addButton: TextView? = null

    private var adapter: SelectTrailerAdapter = SelectTrailerAdapter()

    override fun getImplLayoutId() = R.layout.pop_select_trailer

    override fun onCreate() {
        super.onCreate()

        recyclerView = findViewById(R.id.recyclerView)
        emptyLayout = findViewById(R.id.layoutEmpty)
        bottomLayout = findViewById(R.id.bottomLl)
        topHintLayout = findViewById(R.id.topHint)

        closeButton = findViewById(R.id.btnClose)
        confirmButton = findViewById(R.id.btnConfirm)
        cancelButton = findViewById(R.id.btnCancel)
        addButton = findViewById(R.id.btnAdd)

        // Confirm closes only when the adapter holds a selection; otherwise it shows a toast and
        // keeps the sheet open, so the callback never receives null.
        confirmButton?.setSafeClickListener {
            val selectItem = adapter.selectItem
            if(selectItem == null){
                toast("请选择相应的挂车")
                return@setSafeClickListener
            }
            dismiss()
            confirmClick?.invoke(selectItem)
        }
        closeButton?.setSafeClickListener {
            cancelClick?.invoke()
            dismiss()
        }
        cancelButton?.setSafeClickListener {
            cancelClick?.invoke()
            dismiss()
        }
        addButton?.setSafeClickListener {
            // The Flutter page gets selectType 1 as its route argument, and neither callback fires
            // on this path.
            FlutterNavigator.jumpFlutterPager("/carManager", mutableMapOf<String, Any>().apply { put("selectType", 1) })
            dismiss()
        }

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)

        loadTrailers()
    }

    private fun loadTrailers(){

        // The second block handles the response and the third handles a failed request, and both
        // show the top hint; transportOrderId is passed as is, even when null.
        load({ OrderRequests.requestTrailerRelationList("2",  "", transportOrderId) }, {
            BqLog.e("这里返回空为什么不展示.... ")
            topHintLayout?.show()
            // A null response, a null list and an empty list all take the empty branch, which
            // hides the list and the bottom buttons.
            if(!it?.trailerList.isNullOrEmpty()){
                emptyLayout?.gone()
                recyclerView?.show()
                bottomLayout?.show()
                adapter.setData(it?.trailerList)
            }else{
                emptyLayout?.show()
                recyclerView?.gone()
                bottomLayout?.gone()
            }
        },{
            topHintLayout?.show()
            emptyLayout?.show()
            recyclerView?.gone()
            bottomLayout?.gone()
        })
    }

    fun setCancelClickClick(cancelClick: () -> Unit){
        this.cancelClick = cancelClick
    }

    fun setConfirmClick(confirmClick: (CarVehicleModel) -> Unit){
        this.confirmClick = confirmClick
    }

}
