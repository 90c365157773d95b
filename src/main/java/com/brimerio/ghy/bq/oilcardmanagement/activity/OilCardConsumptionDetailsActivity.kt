/*
 * Shows one fuel-card consumption order, identified by cardTradeStationId, together with a
 * verification QR code that can expire and be refreshed. onCreate reads the id, then getData
 * fetches the order off the main thread and passes it to setQrcode and setUI, which fill the
 * screen from dataModel. When the code has a positive expiration, startRefreshTimer runs
 * countDown, which ticks once a second and calls refreshQrcode at zero. refreshQrcode fetches a
 * new code, and setRefreshQrcode redraws it and restarts the timer. The shared isTimerRunning flag
 * stops a running countdown, and an open enlarged pop-up is kept in step through
 * oilQrcodeDetailsPop.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelOrderDetailModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilCardModel
import com.renvenia.commonLibrary.oil.RefreshFuelQrcodeModel
import com.renvenia.networkManager.BQException
import com.bumptech.glide.Glide
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityOilCardConsumptionDetailsBinding
import com.brimerio.ghy.bq.oilcardmanagement.adapter.OilCardAdapter
import com.brimerio.ghy.bq.oilcardmanagement.pop.OilQrcodeDetailsPop
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.utils.base64ToBitmap
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.createQRCodeBitmap
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.getFuelUnit
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import app.platform.SessionManager
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/oil/oilCardConsumptionDetails")
class OilCardConsumptionDetailsActivity :
    BaseActivity<ActivityOilCardConsumptionDetailsBinding>() {

    /**
     * Order detail from getData. It stays null until that request succeeds, so every read uses
     * safe calls; refreshQrcode checks this model's showVerificationCertificate, not the refreshed
     * one's.
     */
    private var dataModel: FuelOrderDetailModel? = null
    /**
     * Latest refreshed code, set only by setRefreshQrcode. Once it is non-null,
     * showOilQrcodeDetailsPop builds the pop-up from it instead of dataModel.
     */
    private var refreshModel: RefreshFuelQrcodeModel? = null
    /**
     * Both jobs are cancelled in onDestroy. The countdown job is not stored, so it is stopped only
     * through isTimerRunning.
     */
    private var dataJob: Job? = null
    private var refreshJob: Job? = null
    private var adapter: OilCardAdapter? = null
    private var dataList = mutableListOf<OilCardModel>()

    /**
     * Filled by the ARouter injector from the extras, then overwritten by initView from the same
     * extra. refreshQrcode parses it with toInt(), so a refresh needs it to hold an integer.
     */
    @Autowired(name = "cardTradeStationId")
    @JvmField
    var cardTradeStationId: String = ""

    /**
     * The most recently created enlarged pop-up. The timer and refresh paths update it only while
     * its isShow is true.
     */
    var oilQrcodeDetailsPop: OilQrcodeDetailsPop? = null

    /**
     * 协程定时器
     */
    private var isTimerRunning = false
    /**
     * Counts down on Dispatchers.IO and switches to Main for each view update. It loops while time
     * remains and isTimerRunning is true, so clearing the flag ends it at the next check. Example:
     * expiration 30 puts the end 30000 ms ahead. The first tick shows 30s or 29s, because whole
     * seconds are truncated, and the loop exits after about 30 one-second delays.
     */
    private fun countDown(expiration: Int) = CoroutineScope(Dispatchers.IO).launch {
        val expirationTime = System.currentTimeMillis() + expiration * 1000 // 结束时间

        while (System.currentTimeMillis() < expirationTime && isTimerRunning) {
            val remainingTime = expirationTime - System.currentTimeMillis() // 剩余时间

            withContext(Dispatchers.Main) {
                // 更新 UI 线程上的进度显示
                val qrcodeTimeText = "二维码有效时间剩余(${remainingTime / 1000}s)"
                mBinding.qrcodeTimeTv.text = qrcodeTimeText
                // An open pop-up mirrors the same remaining-time text.
                oilQrcodeDetailsPop?.takeIf { it.isShow }?.setTime(qrcodeTimeText)
            }

            kotlinx.coroutines.delay(1000) // 每秒更新一次

            // remainingTime was taken before the delay, so this exit fires only on a tick that
            // began at or past the end; usually the while condition ends the loop first.
            if (remainingTime <= 0) {
                withContext(Dispatchers.Main) {
                }
                break
            }
        }

        // 倒计时结束时在主线程处理
        withContext(Dispatchers.Main) {
            val qrcodeTimeText = "二维码有效时间剩余(0s)"
            mBinding.qrcodeTimeTv.text = qrcodeTimeText
            oilQrcodeDetailsPop?.takeIf { it.isShow }?.setTime(qrcodeTimeText)
            // Only a countdown that ran out with the flag still set triggers a refresh. One
            // stopped by refreshQrcode or onDestroy just shows 0s.
            if (isTimerRunning) {
                // 倒计时正常完成，执行刷新二维码操作
                refreshQrcode()
            }
            isTimerRunning = false // 停止倒计时
        }
    }

    /**
     * 获取数据
     */
    private fun getData() {
        // Runs on Main so the views can be set directly after the IO request. Only BQException is
        // caught, and setQrcode and setUI run only after a successful load.
        dataJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                //获取加油订单详情
                dataModel = withContext(Dispatchers.IO) {
                    FuelRequests.requestFuelOrderDetail(cardTradeStationId)
                }
                hideLoading()
                setQrcode()
                setUI()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 获取能源类型名称
     */
    private fun getEnergyTypeName(): String {
        // A null dataModel or any other type code gives an empty name, which leaves the card label
        // in setUI as just its prefix and suffix.
        return when (dataModel?.energyType) {
            1 -> "柴油"
            2 -> "天然气"
            3 -> "新能源"
            else -> ""
        }
    }

    /**
     * 点击事件
     */
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "消费详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        //拨打客服电话
        mBinding.trackView.setOnClickListener {
            callPhone(this, SessionManager.serviceTel)
        }
    }

    private fun initData() {
        getData()
    }

    private fun initView() {
        // A missing extra leaves an empty string.
        cardTradeStationId = intent.getStringExtra("cardTradeStationId") ?: ""
    }

    @SuppressLint("SetTextI18n")
    private fun setQrcode() {
        // When showVerificationCertificate is neither 2 nor 4, the reminder goes into titleTv and
        // titleView is shown; otherwise it goes into qrcodeTitleTv and titleView is hidden. A null
        // refuelRemind gives empty text with a zero-length span.
        var spannableString =
            if (dataModel?.showVerificationCertificate != 2 && dataModel?.showVerificationCertificate != 4) {
                mBinding.qrcodeTitleTv.gone()
                mBinding.titleView.show()
                SpannableString(dataModel?.refuelRemind ?: "").apply {
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#e6000000"))
                    setSpan(
                        colorSpan, 0, dataModel?.refuelRemind?.length ?: 0,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mBinding.titleTv.text = this
                }
            } else {
                SpannableString(dataModel?.refuelRemind ?: "").apply {
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#e6000000"))
                    setSpan(
                        colorSpan, 0, dataModel?.refuelRemind?.length ?: 0,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mBinding.qrcodeTitleTv.text = this
                    mBinding.qrcodeTitleTv.show()
                    mBinding.titleView.gone()
                }
            }
        //刷新二维码
        mBinding.qrcodeRefreshTv.setOnClickListener {
            refreshQrcode()
        }
        // Builds the reminder again and writes it to titleTv whichever branch ran above. This
        // instance is the one handed to the enlarged pop-up.
        spannableString = SpannableString(dataModel?.refuelRemind ?: "").apply {
            val colorSpan = ForegroundColorSpan(Color.parseColor("#e6000000"))
            setSpan(
                colorSpan, 0, dataModel?.refuelRemind?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.titleTv.text = this
        }
        //是否展示二维码
        if (dataModel?.status == 2 && dataModel?.showVerificationCertificate == 2) {
            //二维码字符类型
            if (dataModel?.verificationUrl?.isNotEmpty() == true && dataModel?.verificationType == "url") {
                // A non-empty "url" code is opened in a web view instead of being drawn, so the QR
                // area stays hidden.
                mBinding.qrcodeView.gone()
                openWebViewActivity("", dataModel?.verificationUrl.toString())
                mBinding.titleView.show()
            } else if (dataModel?.verificationUrl?.isNotEmpty() == true && dataModel?.verificationType == "text") {
                //字符串转二维码
                mBinding.qrcodeView.show()
                mBinding.titleView.gone()
                // Encodes the text itself into a square bitmap whose sides come from the
                // param_160dp dimension.
                val bitmap = createQRCodeBitmap(
                    dataModel?.verificationUrl ?: "",
                    resources.getDimensionPixelSize(R.dimen.param_160dp),
                    resources.getDimensionPixelSize(R.dimen.param_160dp),
                    "UTF-8",
                    "H",
                    "0",
                    Color.BLACK,
                    Color.WHITE
                )
                Glide.with(this).load(bitmap).into(mBinding.qrcodeIv)
                //二维码有效时间
                if (dataModel?.expiration != null && dataModel?.expiration!! > 0) {
                    // Only a positive expiration starts the countdown. A null or zero value hides
                    // the remaining-time text and leaves the code without automatic refresh.
                    dataModel?.expiration?.let { startRefreshTimer(it) }
                } else {
                    mBinding.qrcodeTimeTv.gone()
                }
                //放大弹窗
                mBinding.qrcodeIv.setOnClickListener {
                    showOilQrcodeDetailsPop(spannableString)
                }
            } else {
                mBinding.qrcodeView.show()
                mBinding.titleView.gone()
                //二维码字符类型
                if (dataModel?.verificationUrl?.contains("https://") == true) {
                    //加载网络图片
                    Glide.with(this).load(dataModel?.verificationUrl).into(mBinding.qrcodeIv)
                } else {
                    //字符串转图片
                    val bitmap = dataModel?.verificationUrl?.let { base64ToBitmap(it) }
                    mBinding.qrcodeIv.setImageBitmap(bitmap)
                }
                //二维码有效时间
                if (dataModel?.expiration != null && dataModel?.expiration!! > 0) {
                    dataModel?.expiration?.let { startRefreshTimer(it) }
                } else {
                    mBinding.qrcodeTimeTv.gone()
                }
                //放大弹窗
                mBinding.qrcodeIv.setOnClickListener {
                    showOilQrcodeDetailsPop(spannableString)
                }
            }
        } else {
            // Any status other than 2, or a showVerificationCertificate other than 2, shows only
            // the title area.
            mBinding.titleView.show()
            mBinding.qrcodeView.gone()
        }
    }

    /**
     * Works only while the loaded order's showVerificationCertificate is 2; otherwise taps and
     * timer expiry do nothing.
     */
    private fun refreshQrcode() {
        //是否展示二维码
        if (dataModel?.showVerificationCertificate == 2) {
            // Stops the current countdown at its next check, so that countdown does not call
            // refresh again when it ends.
            isTimerRunning = false
            refreshJob = CoroutineScope(Dispatchers.Main).launch {
                try {
                    showLoading()
                    //刷新加油二维码
                    val rechargeDetailModel = withContext(Dispatchers.IO) {
                        FuelRequests.requestRefreshFuelQrcode(cardTradeStationId.toInt())
                    }
                    // Keeps loading shown for another second. This gives a previous countdown,
                    // which rechecks isTimerRunning after each one-second delay, time to see the
                    // cleared flag before setRefreshQrcode can set it again.
                    delay(1000)
                    hideLoading()
                    setRefreshQrcode(rechargeDetailModel)
                } catch (e: BQException) {
                    handleException(e)
                    // On failure the error text is shown and qrcodeIv is disabled, so taps no
                    // longer open the enlarged pop-up until a later refresh succeeds.
                    mBinding.qrcodeErrorTv.show()
                    mBinding.qrcodeIv.isEnabled = false
                    oilQrcodeDetailsPop?.takeIf { it.isShow }?.setErrorTvVisible(true)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setRefreshQrcode(dataModel: RefreshFuelQrcodeModel) {
        // Stored so that a pop-up opened later shows this code rather than the first one.
        refreshModel = dataModel
        mBinding.qrcodeErrorTv.gone()
        mBinding.qrcodeIv.isEnabled = true
        oilQrcodeDetailsPop?.takeIf { it.isShow }?.setErrorTvVisible(false)
        //刷新二维码
        mBinding.qrcodeRefreshTv.setOnClickListener {
            refreshQrcode()
        }
        //是否展示二维码
        if (dataModel.status == 2 && dataModel.showVerificationCertificate == 2) {
            //二维码字符类型
            if (dataModel.verificationUrl?.isNotEmpty() == true && dataModel.verificationType == "url") {
                // Unlike setQrcode, this branch leaves titleView as it is.
                mBinding.qrcodeView.gone()
                openWebViewActivity("", dataModel.verificationUrl.toString())
            } else if (dataModel.verificationUrl?.isNotEmpty() == true && dataModel.verificationType == "text") {
                mBinding.qrcodeView.show()
                //字符串转二维码
                val bitmap = createQRCodeBitmap(
                    dataModel.verificationUrl ?: "",
                    resources.getDimensionPixelSize(R.dimen.param_160dp),
                    resources.getDimensionPixelSize(R.dimen.param_160dp),
                    "UTF-8",
                    "H",
                    "0",
                    Color.BLACK,
                    Color.WHITE
                )
                Glide.with(this).load(bitmap).into(mBinding.qrcodeIv)
                // An open pop-up gets the new bitmap now; a closed one rebuilds from refreshModel
                // when it is next opened.
                if (oilQrcodeDetailsPop?.isShow == true && bitmap != null) {
                    oilQrcodeDetailsPop?.setQrcodeBitmap(bitmap)
                }
                //二维码有效时间
                if (dataModel.expiration != null && dataModel.expiration!! > 0) {
                    dataModel.expiration?.let { startRefreshTimer(it) }
                } else {
                    // Without a positive expiration, the refresh control and divider are also
                    // hidden, both here and in an open pop-up.
                    mBinding.qrcodeTimeTv.gone()
                    mBinding.qrcodeRefreshTv.gone()
                    mBinding.qrcodeLineView.gone()
                    oilQrcodeDetailsPop?.takeIf { it.isShow }?.setTimeVisible(false)
                    oilQrcodeDetailsPop?.takeIf { it.isShow }?.setRefreshTvVisible(false)
                }
            } else {
                mBinding.qrcodeView.show()
                //二维码字符类型
                if (dataModel.verificationUrl?.contains("https://") == true) {
                    //加载网络图片
                    Glide.with(this).load(dataModel.verificationUrl).into(mBinding.qrcodeIv)
                    if (oilQrcodeDetailsPop?.isShow == true) {
                        oilQrcodeDetailsPop?.setQrcodeUrl(dataModel.verificationUrl ?: "")
                    }
                } else {
                    //字符串转图片
                    val bitmap = dataModel.verificationUrl?.let { base64ToBitmap(it) }
                    mBinding.qrcodeIv.setImageBitmap(bitmap)
                    if (oilQrcodeDetailsPop?.isShow == true) {
                        val bitmap = dataModel.verificationUrl?.let { base64ToBitmap(it) }
                        if (bitmap != null) {
                            oilQrcodeDetailsPop?.setQrcodeBitmap(bitmap)
                        }
                    }
                }
                //二维码有效时间
                if (dataModel.expiration != null && dataModel.expiration!! > 0) {
                    dataModel.expiration?.let { startRefreshTimer(it) }
                } else {
                    mBinding.qrcodeTimeTv.gone()
                    mBinding.qrcodeRefreshTv.gone()
                    mBinding.qrcodeLineView.gone()
                    oilQrcodeDetailsPop?.takeIf { it.isShow }?.setTimeVisible(false)
                    oilQrcodeDetailsPop?.takeIf { it.isShow }?.setRefreshTvVisible(false)
                }
            }
        } else {
            // A refreshed code whose status or showVerificationCertificate is not 2 hides the QR
            // area.
            mBinding.qrcodeView.gone()
        }
    }

    /**
     * Touches views before launching countDown, so it must be called on Main. It sets the flag
     * first so that the new loop's condition holds.
     */
    private fun startRefreshTimer(expiration: Int) {
        isTimerRunning = true
        mBinding.qrcodeTimeTv.show()
        mBinding.qrcodeRefreshTv.show()
        mBinding.qrcodeLineView.show()
        oilQrcodeDetailsPop?.takeIf { it.isShow }?.setTimeVisible(true)
        oilQrcodeDetailsPop?.takeIf { it.isShow }?.setRefreshTvVisible(true)
        countDown(expiration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        // initView runs before initData so that the request uses the id from the extras.
        initView()
        initClick()
        initData()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag is what ends the untracked countdown. Its final block then sees false
        // and skips the refresh.
        isTimerRunning = false
        dataJob?.cancel()
        refreshJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
    }


    private fun setStatusBarColor() {
        // 调用该方法，让内容 view 顶到状态栏下面
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏的颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 设置状态栏中的文字的颜色为深色
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
    }


    /**
     * 页面展示形式
     */
    @SuppressLint("SetTextI18n")
    private fun setUI() {
        //商户订单编号
        mBinding.merchantOrderNumberTextTv.text = dataModel?.supplierTradeId
        //加油站名称
        mBinding.oilNameTextTv.text = dataModel?.stationName
        //汽油型号
        mBinding.oilNumberTextTv.text = dataModel?.oilNumber
        //汽油挂牌价
        mBinding.oilPriceTextTv.text =
            " ¥ " + dataModel?.gunPrice.toString() + "/" + "${dataModel?.oilNumber?.let { getFuelUnit(it) }}"
        //汽油价格
        mBinding.oilRenveniaDiscountPriceTextTv.text =
            " ¥ " + dataModel?.internalPrice.toString() + "/" + "${dataModel?.oilNumber?.let { getFuelUnit(it) }}"
        //汽油购买量
        mBinding.oilBuyNumberTextTv.text =
            " " + dataModel?.quantity.toString() + "${dataModel?.oilNumber?.let { getFuelUnit(it) }}"
        //挂牌金额
        mBinding.oilListingAmountTextTv.text =
            "¥ " + dataModel?.cardPayAmount.toString()
        //内部价金额
        mBinding.oilRenveniaAmountTextTv.text =
            "¥ " + dataModel?.internalPayAmount.toString()
        //优惠补贴
        mBinding.oilRenveniaButieTextTv.text =
            "¥ " + dataModel?.discountAmount.toString()
        //实付金额
        mBinding.oilPayAmountTextTv.text =
            "¥ " + dataModel?.driverPayAmount.toString()
        //加油时间
        mBinding.oilPayTimeTextTv.text = dataModel?.payTime
        //支付方式
        if (dataModel?.tradeType == 1) {
            //出示付款码
            mBinding.oilPayTypeTextTv.text = "出示付款码"
        } else if (dataModel?.tradeType == 3) {
            //主动付款
            mBinding.oilPayTypeTextTv.text = "主动付款"
        } else {
            // A tradeType other than 1 or 3, or a null model, leaves the payment type blank.
            mBinding.oilPayTypeTextTv.text = ""
        }
        //交易单号
        mBinding.bqTransactionOrderNumberTextTv.text = dataModel?.identifyNumber
        //支付方式
        if (dataModel?.tradeType == 1) {
            //出示付款码
            mBinding.oilPayTypeTextTv.text = "出示付款码"
        } else if (dataModel?.tradeType == 3) {
            //主动付款
            mBinding.oilPayTypeTextTv.text = "主动付款"
        } else {
            mBinding.oilPayTypeTextTv.text = ""
        }
        //电子卡名称
        if (dataModel?.cardType == 1) {
            // The label is a prefix, then getEnergyTypeName(), then a suffix. A cardType other
            // than 1 or 2 leaves the label unchanged.
            mBinding.paymentMethodTagTv.text = "电子" + getEnergyTypeName() + "卡"
        } else if (dataModel?.cardType == 2) {
            mBinding.paymentMethodTagTv.text = "卡实体" + getEnergyTypeName() + "卡"
        }
        //卡号
        mBinding.paymentMethodTextTv.text = dataModel?.cardNumber
        //加油卡供应商类型名称
        mBinding.supplierTextTv.text = dataModel?.supplierTypeName

        //1-挂牌价
        if (dataModel?.priorityType == 1) {
            // With priorityType 1, the listing amount row is hidden when cardPayAmount is null or
            // numerically zero, e.g. 0 or 0.00.
            if ((dataModel?.cardPayAmount == null || dataModel?.cardPayAmount?.toDouble() == 0.0)) {
                mBinding.oilListingAmountView.gone()
            }
        } else {
            // Any other priorityType, including null, hides the internal-price rows and recolours
            // the listing price when internalPayAmount is null or zero.
            if ((dataModel?.internalPayAmount == null || dataModel?.internalPayAmount?.toDouble() == 0.0)) {
                mBinding.oilRenveniaDiscountPriceView.gone()
                mBinding.oilPriceTextTv.setTextColor(Color.parseColor("#ffee2f2f"))
                mBinding.oilRenveniaAmountView.gone()
                mBinding.oilRenveniaButieView.gone()
            }
        }
    }

    /**
     * 打开加油二维码弹窗
     */
    fun showOilQrcodeDetailsPop(spannableString: SpannableString? = null) {
        // Uses the refreshed model once a refresh has succeeded, so the pop-up matches the code on
        // screen. A null refreshed expiration counts as 0.
        val refreshed = refreshModel
        val hasExpiration = if (refreshed != null) (refreshed.expiration ?: 0) > 0
        else dataModel?.expiration != null && dataModel?.expiration!! > 0
        val verificationType = if (refreshed != null) refreshed.verificationType else dataModel?.verificationType
        val verificationUrl = if (refreshed != null) refreshed.verificationUrl else dataModel?.verificationUrl
        val textType = verificationType == "text"
        var url: String? = null
        var qrcodeBitmap: Bitmap? = null
        if (textType) {
            qrcodeBitmap = createQRCodeBitmap(
                verificationUrl ?: "",
                resources.getDimensionPixelSize(R.dimen.param_160dp),
                resources.getDimensionPixelSize(R.dimen.param_160dp),
                "UTF-8",
                "H",
                "0",
                Color.BLACK,
                Color.WHITE
            )
        } else if (verificationUrl?.contains("https://") == true) {
            url = verificationUrl ?: ""
        } else {
            qrcodeBitmap = verificationUrl?.let { base64ToBitmap(it) }
        }
        // Each call creates a new pop-up and replaces the field, so the timer and refresh paths
        // update only the latest one.
        oilQrcodeDetailsPop = OilQrcodeDetailsPop(
            this,
            spannableString,
            hasExpiration,
            url,
            qrcodeBitmap
        )
        // 实时刷新监听
        oilQrcodeDetailsPop?.setOnItemClick(object : OilQrcodeDetailsPop.ItemClickListener {

            // The selected flag is ignored; any click reported by the pop-up asks for a new code
            // through refreshQrcode.
            override fun onItemClick(selected: Boolean) {
                refreshQrcode()
            }
        })
        //默认显示
        oilQrcodeDetailsPop?.defaultShow(this, true)
    }
}
