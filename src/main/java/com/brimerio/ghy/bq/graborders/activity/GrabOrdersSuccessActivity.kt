/*
 * Shows the result screen after an order is grabbed or assigned. It picks one of three layouts
 * from the session's user role, the qrcode flag and assignStatus. A captain with qrcode set gets a
 * QR layout, whose button fetches the order's QR code on the IO dispatcher and shows it in a pop.
 * A captain with assignStatus 2 gets a waiting-for-driver layout. Every other case shows waybill
 * rows and, unless qrcode or assignStatus 2 holds, loads the waybill detail to fill the number and
 * vehicle rows. initData reads the route fields, so they must hold their injected values before
 * onCreate reaches it.
 */
package com.brimerio.ghy.bq.graborders.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.order.OrderQrcodeModel
import com.renvenia.commonLibrary.order.OrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityGrabOrdersSuccessBinding
import com.brimerio.ghy.bq.graborders.pop.QrcodeOrderPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show

import app.platform.SessionManager
import flutter.FlutterNavigator

import kotlin.jvm.JvmField

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 抢单成功界面
 */
@Route(path = "/orders/grabOrdersSuccess")
class GrabOrdersSuccessActivity : BaseActivity<ActivityGrabOrdersSuccessBinding>() {

    /**
     * A value of 2 selects the waiting layout for captains and suppresses the detail request in
     * the fallback branch.
     */
    @JvmField
    @Autowired(name = "assignStatus")
    var assignStatus: Int = 1

    @JvmField
    @Autowired(name = "qrcodeId")
    var qrcodeId: String? = null

    /**
     * When true for a captain, the QR layout takes priority over assignStatus. For other roles it
     * only skips the detail request.
     */
    @JvmField
    @Autowired(name = "qrcode")
    var qrcode: Boolean = false

    /**
     * Sent as the waybill id to the detail request, with null sent as an empty string. It is also
     * parsed as an Int for the Flutter detail page.
     */
    @JvmField
    @Autowired(name = "transportId")
    var transportId: String? = null

    @JvmField
    @Autowired(name = "carryCount")
    var carryCount: String? = null

    /**
     * Displayed only when the session user is a driver.
     */
    @JvmField
    @Autowired(name = "currentPayee")
    var currentPayee: String? = null

    /**
     * Combined with qrcodeId to build the QR request; null becomes an empty string.
     */
    @JvmField
    @Autowired(name = "orderId")
    var orderId: String? = null

    @JvmField
    @Autowired(name = "remark")
    var remark: String? = null

    /**
     * Shown in the current-car row unless the loaded waybill's transportOrderType is 2.
     */
    @JvmField
    @Autowired(name = "vehiclePlate")
    var vehiclePlate: String? = null

    /**
     * 运单来源，传给运单详情请求
     */
    @JvmField
    @Autowired(name = "source")
    var source: Int = 1

    // 运单详情
    private var waybillDetailModel: WaybillDetail? = null

    /**
     * Holds only the latest QR request so onDestroy can cancel it; a second tap replaces the
     * reference.
     */
    private var qrcodeJob: Job? = null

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
        // Cancelling makes the pending withContext throw on resume, so a late QR response never
        // opens a pop on a destroyed screen.
        qrcodeJob?.cancel()
        super.onDestroy()
    }

    private fun setStatusBarColor() {
        // Lets content draw behind the status bar, which then takes the color resource and dark
        // icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    private fun initClick() {
        mBinding.run {
            // Back returns RESULT_OK, the same result the continue-grabbing button sends.
            toolbar.uiToolbarBackIv.setOnClickListener { _ ->
                setResult(RESULT_OK, Intent())
                finish()
            }
            toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
            toolbar.uiToolbarTitleTv.text = "抢单成功"
            toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        }
    }

    private fun initData() {
        // Branch order matters here. A captain with qrcode true gets this layout even when
        // assignStatus is 2.
        if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN && qrcode) {
            mBinding.run {
                successTitleTv.text = "指派成功"
                successInfoTv.text = "指派二维码已生成"
                successInfoTv.setTextColor(Color.parseColor("#FF8629"))

                continueGrabOrderTv.gone()
                waybillNumberLayout.gone()
                waybillQuantityLayout.gone()
                currentCarLayout.gone()
                payeeLayout.gone()
                waybillRemarkLayout.gone()
                continueOrdersTv.text = "继续指派"
                lookQrcodeTv.text = "查看二维码"
                lookQrcodeTv.show()
                continueOrdersTv.show()
                continueOrdersTv.setOnClickListener {
                    // Finishing without setResult leaves the default canceled result, unlike the
                    // back button.
                    finish()
                }
                lookQrcodeTv.setOnClickListener {
                    showQrcode()
                }
            }
        } else if (assignStatus == 2 && SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
            mBinding.run {
                successTitleTv.text = "指派成功"
                successInfoTv.text = "等待司机确认"
                successInfoTv.setTextColor(Color.parseColor("#ED1C24"))

                continueGrabOrderTv.show()
                waybillNumberLayout.gone()
                waybillQuantityLayout.gone()
                currentCarLayout.gone()
                payeeLayout.gone()
                waybillRemarkLayout.gone()
                lookQrcodeTv.gone()
                continueOrdersTv.gone()

                continueGrabOrderTv.setOnClickListener {
                    finish()
                }
            }
        } else {
            mBinding.run {
                successTitleTv.text = "抢单成功"
                // Roles other than driver and captain keep the layout's own successInfoTv text.
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    successInfoTv.text = "请点击下方“去起运”，完成运单起运"
                } else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
                    successInfoTv.text = "请点击下方“查看详情”，查看运单详情"
                }
                successInfoTv.setTextColor(Color.parseColor("#FF8629"))

                continueGrabOrderTv.gone()
                waybillNumberLayout.show()
                waybillQuantityLayout.show()
                waybillRemarkLayout.show()
                // 非二维码、非指派时是抢单，获取运单详情
                if (!qrcode && assignStatus != 2) {
                    getData()
                }


                waybillQuantityTv.text = carryCount
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    currentCarLayout.show()
                    payeeLayout.show()
                    payeeTv.text = currentPayee
                    lookQrcodeTv.text = "去起运"
                } else {
                    currentCarLayout.gone()
                    payeeLayout.gone()
                    lookQrcodeTv.text = "查看详情"
                }
                waybillRemarkTv.text = remark

                continueOrdersTv.text = "继续抢单"
                lookQrcodeTv.show()
                continueOrdersTv.show()
                continueOrdersTv.setOnClickListener {
                    setResult(RESULT_OK, Intent())
                    finish()
                }
                lookQrcodeTv.setOnClickListener {
                    // 跳转到运单详情
                    val mapData = mutableMapOf<String, Any>()
                    // A null transportId gives null, which the elvis turns into 0. Non-numeric
                    // text makes toInt throw, which is caught as 0. For example, "123" gives 123
                    // and "T123" gives 0.
                    mapData["waybillNumber"] = try {
                        transportId?.toInt()
                    } catch (e: Exception) {
                        0
                    } ?: 0
                    mapData["waybillType"] = 1
                    FlutterNavigator.jumpFlutterPager(
                        "flutter_waybill_detail",
                        mapData
                    )
                }
            }
        }
    }

    /**
     * 获取运单详情
     */
    private fun getData() {
        // Launching on the main dispatcher lets the binding updates after withContext run on the
        // UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                waybillDetailModel = withContext(Dispatchers.IO) {
                    WaybillRequests.requestWaybillDetail(transportId ?: "", source)
                }
                // Only the success path calls hideLoading here; a BQException skips straight to
                // handleException.
                hideLoading()

                mBinding.waybillNumberTv.setCopyText(waybillDetailModel?.transportNumber)
                // For order type 2 the car row shows a dash instead of the route's vehiclePlate.
                if (waybillDetailModel?.transportOrderType == 2) {
                    mBinding.currentCarTv.text = "——"
                } else {
                    mBinding.currentCarTv.text = vehiclePlate
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun showQrcode() {
        // Null ids are sent as empty strings. The third argument is text built around the app_name
        // string resource.
        val model = OrderQrcodeRequestModel(
            orderId.orEmpty(),
            qrcodeId.orEmpty(),
            "打开" + resources.getString(R.string.app_name) +
                    "扫一扫，提交即可完成接单长按二维码保存图片信息"
        )

        // The main dispatcher lets the pop be created on the UI thread once the IO request
        // returns.
        qrcodeJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val orderQrcodeModel = withContext(Dispatchers.IO) {
                    OrderRequests.requestOrderQrcode(model)
                }
                hideLoading()

                showQrcodeOrderPop(orderQrcodeModel)
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 二维码弹窗
     */
    private fun showQrcodeOrderPop(orderQrcodeModel: OrderQrcodeModel) {
        val qrcodeOrderPop = QrcodeOrderPop(this, orderQrcodeModel, false)
        // This listener's callbacks are empty, so actions in the pop leave this activity's fields
        // and views unchanged.
        qrcodeOrderPop.setOnItemClick(QrcodeItemClick())
        qrcodeOrderPop.defaultShow(this, true, false)
    }
}

/** The QR pop's listener here: the pop is shown without its update button, so nothing to do. */
class QrcodeItemClick : QrcodeOrderPop.OrderActionListener {
    override fun onItemClick(isOk: Boolean) {}
    override fun updateInfo() {}
}
