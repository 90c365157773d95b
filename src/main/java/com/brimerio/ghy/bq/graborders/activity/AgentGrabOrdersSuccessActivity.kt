/*
 * Shows the screen that confirms an assignment, in one of two layouts chosen by the injected
 * qrcode flag. In QR-code mode, a button requests the QR code over the network and shows it in a
 * popup. In waybill mode, the screen shows the waybill number, count and remark, and a button
 * opens the waybill details. onCreate sets up the status bar, then the toolbar, then this content,
 * all from fields injected from the launching intent. A single job field tracks the QR request, so
 * a new tap or destroying the screen cancels the previous request.
 */
package com.brimerio.ghy.bq.graborders.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.renvenia.commonLibrary.order.AgentOrderQrcodeModel
import com.renvenia.commonLibrary.order.AgentOrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityGrabOrdersSuccessBinding
import com.brimerio.ghy.bq.graborders.pop.QrcodeAgentOrderPop
import com.brimerio.ghy.bq.ordersmanager.activity.AgentMineOrdersActivity
import com.brimerio.ghy.bq.router.DefaultFinishNavigationCallbackImpl
import com.brimerio.ghy.bq.router.path.openWaybillDetailsActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

/**
 * 指派成功页；可继续指派，或查看二维码/运单
 */
@Route(path = "/orders/agentGrabOrdersSuccess")
class AgentGrabOrdersSuccessActivity : BaseActivity<ActivityGrabOrdersSuccessBinding>() {

    //二维码编号
    @Autowired(name = "qrcodeId")
    @JvmField
    var qrcodeId: String? = null


    //运单id
    @Autowired(name = "transportId")
    @JvmField
    var transportId: String? = null

    //运单量 即运单数
    @Autowired(name = "carryCount")
    @JvmField
    var carryCount: String? = null

    //订单id
    @Autowired(name = "orderId")
    @JvmField
    var orderId: String? = null

    //当前收款人
    @Autowired(name = "currentPayee")
    @JvmField
    var currentPayee: String? = null

    //备注
    @Autowired(name = "remark")
    @JvmField
    var remark: String? = null

    //车牌号
    @Autowired(name = "vehiclePlate")
    @JvmField
    var vehiclePlate: String? = null

    //运单编号
    @Autowired(name = "transportNumber")
    @JvmField
    var transportNumber: String? = null

    //true 二维码  false 运单
    @Autowired(name = "qrcode")
    @JvmField
    var qrcode: Boolean = false

    /**
     * Defaults to 1 and is passed unchanged to openWaybillDetailsActivity in waybill mode.
     */
    @Autowired(name = "source")
    @JvmField
    var source: Int = 1

    //是否在 我的订单 入口进来
    @Autowired(name = "isMineOrder")
    @JvmField
    var isMineOrder: Boolean = false

    /**
     * Holds the latest QR request; cancelled before a new one starts and in onDestroy.
     */
    private var qrcodeJob: Job? = null

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarTitleTv.text = "指派成功"
        mBinding.toolbar.uiToolbarTitleTv
            .setTextColor(resources.getColor(R.color.black))
    }

    @SuppressLint("SuspiciousIndentation")
    private fun initData() {
        mBinding.successTitleTv.text = "指派成功"
        // QR mode hides every waybill row, since only the QR code is offered here.
        if (qrcode) {//展示二维码
            mBinding.successInfoTv.text = "指派二维码已生成"
            mBinding.successInfoTv.setTextColor(Color.parseColor("#FF8629"))
            gone(mBinding.continueGrabOrderTv)//继续抢单
            gone(mBinding.waybillNumberLayout)//运单编号
            gone(mBinding.waybillQuantityLayout)//运单量
            gone(mBinding.currentCarLayout)//当前车
            gone(mBinding.payeeLayout)//当前收款人
            gone(mBinding.waybillRemarkLayout)//运单备注

            mBinding.continueOrdersTv.text = "继续指派"
            mBinding.lookQrcodeTv.text = "查看二维码"

            show(mBinding.lookQrcodeTv)//查看二维码
            show(mBinding.continueOrdersTv)//继续指派运单
            // Opens the mine-orders list if the user came from there, otherwise the grab-orders
            // list, then finishes so this screen is not left on the back stack.
            mBinding.continueOrdersTv.setOnClickListener {
                if (isMineOrder) {
                    startActivity(Intent(this, AgentMineOrdersActivity::class.java))
                } else {
                    startActivity(Intent(this, AgentGrabOrdersActivity::class.java))
                }
                finish()
            }
            mBinding.lookQrcodeTv.setOnClickListener {//查看二维码
                showQrcode()
            }
        } else {//展示运单
            gone(mBinding.successInfoTv)
            // The colour is set even though the view was just hidden, so it only matters if the
            // view is later shown.
            mBinding.successInfoTv.setTextColor(Color.parseColor("#FF8629"))
            gone(mBinding.continueGrabOrderTv)//继续抢单
            show(mBinding.waybillNumberLayout)//运单编号
            show(mBinding.waybillQuantityLayout)//运单量
            // Shown here unconditionally, then hidden again just below when the remark is null or
            // empty, e.g. remark "" hides the row.
            show(mBinding.waybillRemarkLayout)//运单备注

            // A null transportNumber leaves the text blank.
            mBinding.waybillNumberTv.text = transportNumber

            gone(mBinding.currentCarLayout)//当前车
            gone(mBinding.payeeLayout)//当前收款人
            mBinding.waybillQuantityTv.text = carryCount//运单量
            mBinding.lookQrcodeTv.text = "查看运单"
            if (remark.isNullOrEmpty()) {
                gone(mBinding.waybillRemarkLayout)//运单备注
            } else {
                show(mBinding.waybillRemarkLayout)//运单备注
            }
            mBinding.waybillRemarkTv.text = remark
            mBinding.continueOrdersTv.text = "继续指派"

            show(mBinding.lookQrcodeTv)//查看运单
            show(mBinding.continueOrdersTv)//继续指派运单
            mBinding.continueOrdersTv.setOnClickListener {
                if (isMineOrder) {
                    startActivity(Intent(this, AgentMineOrdersActivity::class.java))
                } else {
                    startActivity(Intent(this, AgentGrabOrdersActivity::class.java))
                }
                finish()
            }
            // transportId may be null if the caller did not pass it; it is forwarded as is.
            mBinding.lookQrcodeTv.setOnClickListener {//查看运单
                openWaybillDetailsActivity(
                    this,
                    DefaultFinishNavigationCallbackImpl(),
                    source,
                    transportId,
                )
            }
        }


    }

    private fun setStatusBarColor() {
        // Lets the content draw behind the status bar; the status bar colour and light-icon
        // setting below then control how that bar looks over it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true
    }


    /**
     * 显示二维码
     */
    private fun showQrcode() {
        // Missing ids become empty strings rather than null, and the third argument is always null
        // from this screen.
        val model = AgentOrderQrcodeRequestModel(
            qrcodeId.orEmpty(),
            orderId.orEmpty(),
            null,
        )
        // Cancelling the earlier request means only the latest tap can open a popup.
        qrcodeJob?.cancel()
        // Runs on the main thread so the loading and popup calls touch views safely; only the
        // network request moves to the IO dispatcher.
        qrcodeJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val qrcodeModel = withContext(Dispatchers.IO) {
                    OrderRequests.requestAgentOrderQrcode(model)
                }
                // Reached only when the request returns; a BQException skips it and goes to
                // handleException instead.
                hideLoading()
                showQrcodeOrderPop(qrcodeModel)
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 显示二维码pop
     */
    private fun showQrcodeOrderPop(orderQrcodeModel: AgentOrderQrcodeModel) {
        val pop = QrcodeAgentOrderPop(this, orderQrcodeModel, false)
        // The handler ignores both callbacks, so taps inside the popup change nothing on this
        // screen.
        pop.setOnItemClick(ItemClickHandler())
        pop.defaultShow(this,true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so a late response cannot show a popup on a destroyed
        // activity.
        qrcodeJob?.cancel()
        super.onDestroy()
    }
}

/** The QR pop's listener here: the pop is shown without its update button, so nothing to do. */
class ItemClickHandler : QrcodeAgentOrderPop.OrderActionListener {
    override fun onItemClick(isOk: Boolean) {}
    override fun updateInfo() {}
}
