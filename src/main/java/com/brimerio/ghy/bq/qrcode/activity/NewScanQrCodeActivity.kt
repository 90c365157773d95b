/*
 * Scans a QR code with the camera or from a picked picture, marks each code found on the
 * viewfinder, and sends the chosen code's text to a router that opens a Flutter page or a native
 * screen. Camera frames arrive in onScanResultCallback and album pictures in
 * processPickPhotoResult. Both meet in drawPoint, which hands a single code straight to
 * checkQrcode and otherwise waits for a tap on a marker. checkResult reads the query parameters
 * and picks one branch by a fixed priority. Most branches first pass an auth and contract check,
 * then run a network check inside a coroutine before opening the target screen. The album button
 * is disabled while a result is pending; cancel, error, the five-second picture timeout or
 * checkQrcode turn it back on.
 */
package com.brimerio.ghy.bq.qrcode.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import flutter.FlutterNavigator
import tracking.PageTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.networkManager.BQException
import com.evtabex.regionhub.method.FlutterMethodHandler
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import app.platform.SessionManager
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openAgentQrcodeOrdersActivityFinish
import com.brimerio.ghy.bq.router.path.openNewOilStationDetailsActivity
import com.brimerio.ghy.bq.router.path.openQrcodeCaptainOrdersDetailsActivity
import com.brimerio.ghy.bq.router.path.openQrcodeOrdersActivityFinish
import com.brimerio.ghy.bq.router.path.openQrcodeOrdersDetailsActivityFinish
import com.brimerio.ghy.bq.utils.RouterUtils
import com.brimerio.ghy.bq.utils.checkAuthAndContractWithCallback
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.interceptPermissionHandle
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.reminder.TagReminderErrorHandler
import com.brimerio.ghy.bq.utils.selectPicturePop
import com.brimerio.ghy.bq.utils.toast
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.util.PointUtils
import com.king.mlkit.vision.barcode.QRCodeCameraScanActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered under this route path so other screens can open it by route; the overrides below hook
 * into the QR camera scan base class.
 */
@Route(path = "/qrcodeOrders/NewScanQrcode")
class NewScanQrCodeActivity : QRCodeCameraScanActivity() {
    /**
     * Built once on first use without a dimmed background; showLoading and hideLoading check
     * isShow, so repeated calls neither stack popups nor dismiss twice.
     */
    private val loadingPop: LoadingPopupView by lazy {
        XPopup.Builder(this).hasShadowBg(false).asLoading()
    }
    /**
     * Shows the frozen camera frame or the picked picture behind the result markers; a back press
     * clears it to return to live scanning.
     */
    private val ivResult by lazy {
        findViewById<ImageView>(R.id.ivResult)
    }
    private val toolbar by lazy {
        findViewById<View>(R.id.toolbar)
    }
    private val uiToolbarBackIv by lazy {
        toolbar.findViewById<ImageView>(R.id.ui_toolbar_back_iv)
    }
    private val uiToolbarTitleTv by lazy {
        toolbar.findViewById<TextView>(R.id.ui_toolbar_title_tv)
    }

    private val albumView by lazy {
        findViewById<ConstraintLayout>(R.id.album_view)
    }

    private val albumTextView by lazy {
        findViewById<TextView>(R.id.album_text_view)
    }

    private val albumImageView by lazy {
        findViewById<ImageView>(R.id.album_image_view)
    }

    private val scanQrcodeTextView by lazy {
        findViewById<TextView>(R.id.scan_qrcode_text_view)
    }

    private val scanQrcodeImageView by lazy {
        findViewById<ImageView>(R.id.scan_qrcode_image_view)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_scan_qrcode
    }

    override fun initUI() {
        super.initUI()
        PageTracker.pageStart(javaClass.simpleName)
        // 设置沉浸式
        // 启用边缘到边缘
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // Because the content draws behind the system bars, the status bar takes a color resource
        // and light appearance, so its icons are drawn dark over the content.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true

        // Recolors the two tab icons and labels, then disables the button so a second tap cannot
        // open another picker while one is pending.
        albumView.setOnClickListener {
            scanQrcodeImageView.setImageResource(R.mipmap.qrcode_select)
            albumImageView.setImageResource(R.mipmap.album_no_select)
            scanQrcodeTextView.setTextColor(Color.parseColor("#FFFF8629"))
            albumTextView.setTextColor(Color.parseColor("#FFFFFF"))
            albumView.isEnabled = false
            selectPic()
        }

        uiToolbarBackIv.setOnClickListener {
            finish()
        }

        uiToolbarTitleTv.text = "扫一扫"
        uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        // While result markers are shown, back returns to live scanning by clearing the result
        // image, restoring the scanner and resuming analysis; otherwise it closes the screen.
        onBackPressed(true) {
            if (viewfinderView.isShowPoints) {
                ivResult.setImageResource(0)
                viewfinderView.showScanner()
                cameraScan.setAnalyzeImage(true)
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending timeout keeps photoRunnable from touching the popup and views after
        // the activity is gone.
        handler.removeCallbacks(photoRunnable)
        PageTracker.pageEnd(javaClass.simpleName)
    }

    private val TAG = "NewScanQrCodeActivity========>"
    /**
     * Camera path: an empty result list does nothing, so analysis keeps running until a frame
     * holds at least one code.
     */
    override fun onScanResultCallback(result: AnalyzeResult<List<Barcode>>) {
        Log.d(TAG, result.result.toString())

        if (result.result.isNotEmpty()) {
            // 停止分析
            cameraScan.setAnalyzeImage(false)
            // The album button is disabled too, so a picked picture cannot start a second result
            // while this one is handled.
            albumView.isEnabled = false
            val results = result.result
            Log.e(TAG, "onScanResultCallback: ${results.size}")
            // The current preview frame becomes the backdrop, but the marker coordinates come from
            // the analysis image size in the result, so drawPoint maps them with isFit false.
            val bitmap = previewView.bitmap
            drawPoint(
                bitmap,
                results,
                result.imageWidth,
                result.imageHeight,
                false
            )
        }
    }

    /**
     * Converts each barcode's bounding-box center from image pixels to viewfinder pixels and draws
     * a tappable marker there. Barcodes without a box get no marker and are left out of marked, so
     * list and marked stay index-aligned for the click listener. Example: three codes where the
     * second has no box give two markers, and tapping marker 1 reads the third barcode.
     */
    fun drawPoint(
        bitmap: Bitmap?,
        results: List<Barcode>,
        width: Int,
        height: Int,
        isFit: Boolean
    ) {
        Log.e(TAG, "onScanResultCallback: ${results.size}")
        ivResult.setImageBitmap(bitmap)

        val list = arrayListOf<Point>()
        val marked = arrayListOf<Barcode>()
        for (i in results) {
            i.boundingBox?.run {
                // isFit is false for camera frames and true for album pictures, whose own bitmap
                // size is passed as width and height.
                val transform = PointUtils.transform(
                    centerX(),
                    centerY(),
                    width,
                    height,
                    viewfinderView.width,
                    viewfinderView.height,
                    isFit
                )
                list.add(transform)
                marked.add(i)
            }
        }

        // When several codes are found, the user chooses one by tapping its marker. The index
        // given to the listener is used on the barcodes that have a marker.
        viewfinderView.setOnItemClickListener { i ->
            BqLog.e("TAG========>", "onScanResultCallback: ${marked[i].displayValue}")
            checkQrcode(marked[i].displayValue.orEmpty())
        }

        viewfinderView.showResultPoints(list)
        // With exactly one code it is checked at once through results.first(), whether or not that
        // code had a box; with two or more the flow waits for a tap.
        if (results.size == 1) {
            checkQrcode(results.first().displayValue.orEmpty())
        }
    }

    /**
     * Album and camera photo both deliver a file path into the same decode-and-scan path; cancel
     * and error re-enable the album button because no result will follow.
     */
    private fun selectPic() {
        selectPicturePop(
            albumClickHandler = { path ->
                processPickPhotoResult(path)
            },
            takePhotoClickHandler = { path ->
                processPickPhotoResult(path)
            },
            onCancel = {
                BqLog.e("选择图片", "用户取消了选择")
                albumView.isEnabled = true
            },
            onError = { msg ->
                "获取图片失败: $msg".toast()
                albumView.isEnabled = true
            }
        ).defaultShow(this, true)
    }

    // 图片识别超时：提示并取消识别任务
    private val photoRunnable = Runnable {
        // Posted on the main looper by processPickPhotoResult and removed once codes are found, so
        // it runs only when five seconds pass without a result. It closes the popup, shows a
        // toast, cancels the decode or scan job if still active and re-enables the album button.
        runOnUiThread {
            hideLoading()
            "无法识别该图片中的二维码，请确认二维码是否正确".toast()
        }
        BqLog.e("准备取消携程!!!")
        photoJob?.run {
            if (isActive) {
                cancel()
            }
        }
        albumView.isEnabled = true
    }

    /**
     * Holds the latest picture decode-and-scan job so the timeout can cancel it; each new pick
     * overwrites it.
     */
    private var photoJob: Job? = null
    private fun processPickPhotoResult(path: String) {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->

        }
        // The timeout is posted before the job starts, so it also covers a picture in which no
        // code is found. An empty result list does nothing below, and the popup stays until the
        // timeout fires.
        handler.postDelayed(photoRunnable, 5000)
        showLoading()
        photoJob = lifecycleScope.launch(errorHandler) {
            // Decoding and Tasks.await both block, so they run on Dispatchers.IO, since
            // Tasks.await may not be called on the main thread. Rotation 0 scans the picture as
            // stored.
            val bitmap = withContext(Dispatchers.IO) {
                BitmapFactory.decodeFile(path)
            }
            val results = withContext(Dispatchers.IO) {
                Tasks.await(BarcodeScanning.getClient().process(InputImage.fromBitmap(bitmap, 0)))
            }
            if (results.isNotEmpty()) {
                // The timeout is removed before drawPoint, so its toast and job cancel never
                // follow a successful scan.
                handler.removeCallbacks(photoRunnable)
                hideLoading()
                drawPoint(bitmap, results, bitmap.width, bitmap.height, true)
            }
        }
    }

    /**
     * Main-looper handler used here only to post and remove the picture timeout.
     */
    val handler = Handler(Looper.getMainLooper())
    fun hideLoading() {
        if (loadingPop.isShow) loadingPop.dismiss()
    }

    fun showLoading() {
        if (!loadingPop.isShow) loadingPop.defaultShow(
            this, true, false, false, false, false, false, false, false, false
        )
    }

    /**
     * Common exit of both scan paths: re-enables the album button, then routes non-empty text.
     * Empty text, which is what a null displayValue becomes, gets a toast and the screen closes.
     */
    private fun checkQrcode(result: String) {

        albumView.isEnabled = true
        if (result.isNotEmpty()) {
            checkResult(result)
        } else {
            "无法识别该二维码".toast()
            finish()
        }
    }

    /**
     * Keeps only the text after the first "?", so "scan?orderNumber=A1&source=1" becomes
     * "orderNumber=A1&source=1"; text without "?" is parsed whole. A value that is missing or not
     * a String reads as null. Branches are tried in order and only the first match runs, so a code
     * carrying both orderNumber and shipperId goes to the order check.
     */
    private fun checkResult(result: String) {
        BqLog.e("ScanQrCodeActivity", "checkResult: $result")
        var res = result
        if (res.contains("?")) {
            res = res.substring(res.indexOf("?") + 1, res.length)
        }
        val params = RouterUtils.paramsToMap(res)
        Log.e("ScanQrCodeActivity", "map:$params")
        val orderNumber = params["orderNumber"] as? String
        val userDefinedQrCodeId = params["userDefinedQrCodeId"] as? String
        val captainUndertakeQrcodeId = params["captainUndertakeQrcodeId"] as? String
        val agentUndertakeQrcodeId = params["agentUndertakeQrcodeId"] as? String
        val shipperId = params["shipperId"] as? String
        val userType = params["userType"] as? String
        val stationId = params["stationId"] as? String
        val supplierType = params["supplierType"] as? String
        val actionType = params["actionType"] as? String

        val source = params["source"] as? String

        val shareCargoId = params["shareCargoId"] as? String

        val shareType = params["shareType"] as? String
        val type = params["type"] as? String
        // shareCargoId takes precedence over every other parameter and opens the Flutter supply
        // detail with type 2, without the auth and contract check.
        if (!shareCargoId.isNullOrEmpty()) {
            BqLog.e("ScanQrCodeActivity", "扫码识别到撮合业务运单，shareCargoId: $shareCargoId")
            FlutterNavigator.jumpFlutterPager(
                "flutter_supply_detail",
                mapOf(
                    "id" to shareCargoId,
                    "type" to 2,
                    "isFromScan" to true
                )
            )
            finish()
        } else if (TextUtils.equals(shareType, "1")) {
            // shareId falls back to id. shareSource is added as orderSource only when it parses as
            // an integer: "3" adds 3, "x" adds nothing.
            val shareId = params["shareId"] as? String ?: params["id"] as? String
            val shareSource = params["shareSource"] as? String
            if (!shareId.isNullOrEmpty()) {
                BqLog.e("ScanQrCodeActivity", "扫码识别到分享货源，shareId: $shareId, shareSource: $shareSource")
                val jumpParams = mutableMapOf<String, Any>(
                    "id" to shareId,
                    "type" to 2,
                    "isFromScan" to true
                )
                shareSource?.toIntOrNull()?.let {
                    jumpParams["orderSource"] = it
                }
                FlutterNavigator.jumpFlutterPager("flutter_supply_detail", jumpParams)
                finish()
            } else {
                "无法识别该二维码！".toast()
                finish()
            }
        } else if (TextUtils.equals(type, "quoteEnable")) {
            // 跳转到对应运单详情并唤起议价面板
            val orderId = params["orderId"] as? String
            val source = params["source"] as? String
            // A missing or non-integer source defaults to 1: "2" gives type 2, "abc" gives 1.
            val orderSource = source?.toIntOrNull() ?: 1
            if (!orderId.isNullOrEmpty()) {
                BqLog.e("ScanQrCodeActivity", "扫码识别到议价货源，orderId: $orderId, source: $orderSource")
                FlutterNavigator.jumpFlutterPager(
                    "flutter_supply_detail",
                    mapOf(
                        "id" to orderId,
                        "type" to orderSource,
                        "isFromScan" to true,
                        "autoOpenQuote" to true
                    )
                )
                finish()
            } else {
                "无法识别该二维码！".toast()
                finish()
            }
        } else if (!orderNumber.isNullOrEmpty()) {
            // The order, station, shipper and user-defined branches run their action only from
            // checkAuthAndContractWithCallback's first callback; its second callback closes the
            // screen.
            checkAuthAndContractWithCallback({
                checkOrderNumber(orderNumber, source)
            }, {
                finish()
            })
        } else if (!stationId.isNullOrEmpty() && !supplierType.isNullOrEmpty()) {
            checkAuthAndContractWithCallback({
                checkStationId(stationId, supplierType)
            }, {
                finish()
            })
        } else if (!shipperId.isNullOrEmpty()) {
            checkAuthAndContractWithCallback({
                ShipperResultAction(shipperId, userType, this@NewScanQrCodeActivity)()
            }, {
                finish()
            })
        } else if (!userDefinedQrCodeId.isNullOrEmpty()) {
            checkAuthAndContractWithCallback({
                checkUserDefinedQrCode(userDefinedQrCodeId)
            }, {
                finish()
            })
        } else if (!captainUndertakeQrcodeId.isNullOrEmpty()) {
            // Only drivers may use captain codes. Captains and agents get a toast and the screen
            // closes; any other identifier matches the empty branch, so neither a toast nor finish
            // happens.
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    checkAuthAndContractWithCallback({
                        checkCaptainUndertakeQrcode(captainUndertakeQrcodeId)
                    }, {
                        finish()
                    })
                }

                UserIdentifier.CAPTAIN -> {
                    "车队长不能扫车队长二维码！".toast()
                    finish()
                }

                UserIdentifier.AGENT -> {
                    "经纪人不能扫车队长二维码！".toast()
                    finish()
                }

                else -> {}
            }
        } else if (!agentUndertakeQrcodeId.isNullOrEmpty()) {
            // Same role rule as captain codes: drivers proceed to the check, captains and agents
            // are refused, and other identifiers do nothing.
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    checkAuthAndContractWithCallback({
                        checkAgentUndertakeQrcode(agentUndertakeQrcodeId)
                    }, {
                        finish()
                    })
                }

                UserIdentifier.CAPTAIN -> {
                    "车队长不能扫经纪人二维码！".toast()
                    finish()
                }

                UserIdentifier.AGENT -> {
                    "经纪人不能扫经纪人二维码！".toast()
                    finish()
                }

                else -> {}
            }
        } else if (actionType == "oilType") {
            // After the location permission rationale, PermissionRequestAction receives the full
            // raw scan text, not the part after "?".
            checkAuthAndContractWithCallback({
                interceptPermissionHandle(
                    "位置权限使用说明:",
                    "1. 位置权限说明:搜索附近油站需要定位权限}",
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    PermissionRequestAction(this, result)()
                }

            }, {
                finish()
            })
        } else {
            "无法识别该二维码！".toast()
            finish()
        }
    }

    /**
     * The checks below follow one pattern on the main dispatcher: show the popup, run the request
     * on IO, hide the popup and open the target screen. Only BQException is caught; it is handled
     * and the screen finishes. Here the default car result feeds the station lookup, so the second
     * request waits for the first, and a null station field stays null through toInt.
     */
    private fun checkStationId(stationId: String, supplierType: String) = CoroutineScope(Dispatchers.Main).launch {
        try {
            showLoading()
            val carManager = withContext(Dispatchers.IO) {
                DefaultCarCoroutine()()
            }

            val oilStation = withContext(Dispatchers.IO) {
                OilStationCoroutine(stationId, supplierType, carManager)()
            }

            hideLoading()
            openNewOilStationDetailsActivity(
                oilStation.stationId,
                oilStation.supplierType?.toInt(),
                oilStation.energyType?.toInt(),
                oilStation.oilNumberId?.toInt(),
            )
        } catch (e: BQException) {
            handleException(e)
            finish()
        }
    }

    /**
     * Asks the Flutter side for the fuel mini-program version. On success the reply goes to
     * OpenMiniProgramCallback with the tracking model and the raw scan text; on failure the screen
     * closes.
     */
    fun jumpOilUniApp(trackRequestModel: TrackRequestModel? = null, result: String) {
        FlutterMethodHandler.requestFuelAppGetUniAppVersionOil(this, {
            OpenMiniProgramCallback(trackRequestModel, result, this)(it)
        }, {
            BqLog.e("释放小程序失败...")
            finish()
        })
    }

    /**
     * After LoseEfficacyCoroutine passes, the landing screen depends on role: agents get the agent
     * orders screen, every other identifier gets the general one with 14.
     */
    private fun checkUserDefinedQrCode(userDefinedQrCodeId: String) = CoroutineScope(Dispatchers.Main).launch {
        try {
            showLoading()
            withContext(Dispatchers.IO) {
                LoseEfficacyCoroutine(userDefinedQrCodeId)()
            }
            hideLoading()
            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {

                openAgentQrcodeOrdersActivityFinish(this@NewScanQrCodeActivity, userDefinedQrCodeId)
            } else {
                openQrcodeOrdersActivityFinish(this@NewScanQrCodeActivity, userDefinedQrCodeId, 14)
            }
        } catch (e: BQException) {
            handleException(e)
            finish()
        }
    }

    /**
     * After AgentCheckCoroutine passes, it opens the captain orders details screen with the id
     * passed by name, while the captain variant below passes its id positionally.
     */
    private fun checkAgentUndertakeQrcode(agentUndertakeQrcodeId: String) = CoroutineScope(Dispatchers.Main).launch {
        try {
            showLoading()
            withContext(Dispatchers.IO) {
                AgentCheckCoroutine(agentUndertakeQrcodeId)()
            }
            hideLoading()
            openQrcodeCaptainOrdersDetailsActivity(this@NewScanQrCodeActivity, agentUndertakeQrcodeId = agentUndertakeQrcodeId)
        } catch (e: BQException) {
            handleException(e)
            finish()
        }
    }

    private fun checkCaptainUndertakeQrcode(captainUndertakeQrcodeId: String) = CoroutineScope(Dispatchers.Main).launch {
        try {
            showLoading()
            withContext(Dispatchers.IO) {
                CaptainCheckCoroutine(captainUndertakeQrcodeId)()
            }
            hideLoading()
            openQrcodeCaptainOrdersDetailsActivity(this@NewScanQrCodeActivity, captainUndertakeQrcodeId)
        } catch (e: BQException) {
            handleException(e)
            finish()
        }
    }

    /**
     * Hides the popup first, since callers reach this from a loading state, and logs the request
     * URL, body and error text. Code 401 sends the user to login, the reminder code goes to
     * TagReminderErrorHandler, and any other code toasts the message when there is one.
     */
    fun handleException(e: BQException) {
        hideLoading()
        BqLog.e(
            "networkManager ===> handleException: ",
            e.message.orEmpty(),
            "requestUrl: ${e.realError?.requestUrl.orEmpty()}  requestBody: ${e.realError?.requestBody.orEmpty()} errorMsg: ${e.realError?.errorMsg.orEmpty()} "
        )
        if (e.code == 401) {
            gotoLogin(this)
        } else if (e.code == TagReminderErrorHandler.ERROR_CODE) {
            TagReminderErrorHandler.handle(this, e.code, e.message)
        } else {
            e.message?.toast()
        }
    }

    /**
     * OrderBindingCheckCoroutine must succeed before the details open; source is the raw query
     * value handed over by checkResult.
     */
    private fun checkOrderNumber(orderNumber: String, source: String?) = CoroutineScope(Dispatchers.Main).launch {
        try {
            showLoading()
            withContext(Dispatchers.IO) {
                OrderBindingCheckCoroutine(orderNumber)()
            }
            hideLoading()
            // source "1" maps to generationMethod 4 and "2" maps to 16. Any other value, including
            // null, passes null.
            openQrcodeOrdersDetailsActivityFinish(this@NewScanQrCodeActivity, orderNumber, generationMethod = if (TextUtils.equals(source, "1")) {
                4
            } else if (TextUtils.equals(source, "2")) {
                16
            } else {
                null
            })
        } catch (e: BQException) {
            handleException(e)
            finish()
        }
    }

}
