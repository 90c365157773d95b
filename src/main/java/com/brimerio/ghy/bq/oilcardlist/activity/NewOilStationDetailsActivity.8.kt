package com.brimerio.ghy.bq.oilcardlist.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ScrollView
import app.platform.SessionManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.renvenia.commonLibrary.oil.FuelMaxAmountModel
import com.renvenia.commonLibrary.oil.FuelMaxAmountRequestModel
import com.renvenia.commonLibrary.oil.FuelPagingModel
import com.renvenia.commonLibrary.oil.FuelQueryResult
import com.renvenia.commonLibrary.oil.OilBalanceModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.KeyboardUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityNewOilStationDetailsBinding
import com.brimerio.ghy.bq.mine.pop.PayPwdSetPopupWindow
import com.brimerio.ghy.bq.oilcardlist.pop.CardFreezeTipsPop
import com.brimerio.ghy.bq.oilcardlist.pop.DistanceTipsPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilAmountTipsPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilCardInfoPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilDiscountPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilPayCodeInfoPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilPayVerifyPop
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.setHideKeyboard
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.NavigationPop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/oil/newOilStationDetails")
class NewOilStationDetailsActivity : BaseActivity<ActivityNewOilStationDetailsBinding>() {

    /**
     * Filled from the route extra "energyType"; -1 when the caller passes none.
     */
    @Autowired(name = "energyType")
    @JvmField
    var energyType: Int = -1

    private val UPDATE_FUEL_PRICE = 1

    // 是否加载成功过加油数据
    private var isFirstLoaded = false

    // 承接列表data
    private val fuelAdapter by lazy {
        // energyType is read when the adapter is first accessed, so injection must already have
        // run by then; otherwise the adapter keeps -1.
        FuelAdapter(energyType).apply {
            setOnFuelItemClickListener(object : FuelAdapter.OnFuelItemClickListener {
                override fun onItemClick(maxAmount: Double, internalPrice: Double, oilPrice: Double) {
                    // Picking a gun switches to the quick-fuel form: the input panel is shown, the
                    // list is hidden, and the page scrolls to the top.
                    isUseOilRenveNia = true
                    mBinding.addOilConstraintLayout.defaultShow()
                    mBinding.oilLl.gone()
                    mBinding.oilSv.fullScroll(ScrollView.FOCUS_UP)

                    // Double.toString keeps a trailing fraction, so 300.0 shows as "300.0", and
                    // the cursor goes to index 5, the end of the text.
                    mBinding.oilInputPriceEt.setText(maxAmount.toString())
                    mBinding.oilInputPriceEt.setSelection(maxAmount.toString().length)
                    // Two decimals with rounding, e.g. 7.456 shows as "7.46".
                    mBinding.qiyouOilPriceText.setText(String.format("%.2f", oilPrice))
                    mBinding.yuanshengPriceText.setText(String.format("%.2f", internalPrice))
                    mBinding.title.text = "快速加油"

                    getOilPrice()

                    // Focus is given before showing the keyboard, so the amount field receives the
                    // input.
                    mBinding.oilInputPriceEt.requestFocus()
                    KeyboardUtils.showSoftInput(mBinding.oilInputPriceEt)
                }
            })
        }
    }

    // 加油部分
    // 1. 获取加油站的加油数据
    private var oilList = mutableListOf<FuelGunsListModel>()
    // 2. 代理获取加油的数据
    private var oilBQFuelPriceModel: OilBQFuelPriceModel? = null
    private var isUseOilRenveNia = true

    // 3. 选择哪个
    private var selectOilType = 0
    private var selectOilGuns = 0

    /******************************* 数据部分 */
    private var titleModel: OilBalanceModel? = null
    private var isQueryResult = false
    private var fuelQueryResultModel: FuelQueryResult? = null
    private var fuelMaxAmountModel: FuelMaxAmountModel? = null
    private var fuelPagingModel: FuelPagingModel? = null
    private var fuelGunsListModelList: List<FuelGunsListModel>? = null

    private fun showPayPop() {
        val oilPop = OilPayVerifyPop(this)
        oilPop.payType = titleModel?.energyTypeValue + "卡"
        fuelPagingModel?.stationName?.let { oilPop.oilStationName = it }
        // Without a query result the popup shows an amount of 0.0.
        oilPop.amount = fuelQueryResultModel?.driverPayAmount ?: 0.0
        oilPop.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 配置 PopupWindow 具体视图高度
        oilPop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        oilPop.setBackgroundDrawable(null)
        oilPop.isOutsideTouchable = true
        // Focusable so the code field can take keyboard input; outside touches dismiss the popup.
        oilPop.isFocusable = true
        oilPop.setOnDismissListener {
            //设置屏幕透明度恢复，关闭popwindow后透明度也恢复
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        oilPop.setOnCodeFinish(object :OilPayVerifyPop.OnCodeFinishListener{
            override fun OnCodeFinish(pwd: String) {
                setHideKeyboard(this@NewOilStationDetailsActivity,EditText(this@NewOilStationDetailsActivity))
                // Dismissing first runs the listener that restores full window alpha before
                // payment starts.
                oilPop.dismiss()
                pay(pwd)
            }
        })
        // The window is dimmed before the popup opens; the dismiss listener sets alpha back to 1.
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        // Clears any code left from an earlier attempt, since a new popup instance is built on
        // each call.
        oilPop.verificationCodeView?.setEmpty()
        oilPop.showAtLocation(mBinding.root, Gravity.CENTER, 0, 0)
    }

    private fun showPayPwdSetPop(){
        val payPwdSetPop = PayPwdSetPopupWindow(this)
        payPwdSetPop.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 配置 PopupWindow 具体视图高度
        payPwdSetPop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        payPwdSetPop.setBackgroundDrawable(null)
        payPwdSetPop.isOutsideTouchable = true
        payPwdSetPop.isFocusable = true
        payPwdSetPop.setOnDismissListener {
            //设置屏幕透明度恢复，关闭popwindow后透明度也恢复
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        payPwdSetPop.setOnCodeFinish(object :PayPwdSetPopupWindow.PayPwdSetListener{
            override fun onCodeFinish(pwd: String) {
                setHideKeyboard(this@NewOilStationDetailsActivity,EditText(this@NewOilStationDetailsActivity))
                // The popup is dismissed before the new password is saved.
                payPwdSetPop.dismiss()
                savePayPwdInfo(pwd)
            }

        })
        // The same dim-then-restore pairing as the pay popup: alpha 0.5 while shown, 1 after
        // dismiss.
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        payPwdSetPop.showAtLocation(mBinding.root, Gravity.CENTER, 0, 0)
    }

    private fun showTips() {
        // Distances strictly above 10000 show the distance warning instead; exactly 10000, or a
        // null distance, falls through to the fuel tips, which a user can switch off via
        // neverShowFuelTips.
        if (fuelPagingModel?.distant != null && fuelPagingModel?.distant!! > 10000) {
            showDistanceTipsPop()
        } else {
            if (!SessionManager.neverShowFuelTips) {
                showOilTipsPop()
            }
        }
    }


    // 加满
    private fun userAllAmount() {
        // selectOilType and selectOilGuns must be valid indexes: a null list or null fuelGuns
        // yields 0.00, but an out-of-range index throws before any request is sent.
        val oilPrice = fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)?.gunPrice ?: 0.00
        val internalPrice = fuelGunsListModelList?.get(selectOilType)?.fuelGuns?.get(selectOilGuns)?.internalPrice ?: 0.00

        val requestFuelMaxAmountModel =
            FuelMaxAmountRequestModel(SessionManager.uid, oilPrice, internalPrice, energyType)

        // Only BQException is handled here. hideLoading runs only on the success path.
        CoroutineScope(Dispatchers.Main).launch {

            try {
                showLoading()
                // The request runs on the IO dispatcher; the result is applied back on Main.
                fuelMaxAmountModel = withContext(Dispatchers.IO) {
                    RequestFuelMaxAmount(requestFuelMaxAmountModel)
                }
                hideLoading()
                mBinding.oilInputPriceEt.setText(fuelMaxAmountModel?.maxFuelAmount.toString())

                // The new amount and the flag are set before getOilPrice is called, the same order
                // as in the list item click.
                isUseOilRenveNia = true

                getOilPrice()
            } catch (error: BQException) {
                handleException(error)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        isQueryResult = false
        // Removes the soft-input listener for this window so it does not outlive the activity.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun onResume() {
        super.onResume()
    }

    fun showCardFreezeTipsPop(reason: String) {
        val cardFreezeTipsPop =
            CardFreezeTipsPop(
                this, "该能源卡因“$reason”已被冻结\n请联系客服确认解冻"
            )

        cardFreezeTipsPop
            .setOnItemClick(object : CardFreezeTipsPop.OnItemClickListener {
                override fun onItemClick(confirm: Boolean) {
                    // Only a confirm dials the service number.
                    if (confirm) {
                        callPhone(
                            this@NewOilStationDetailsActivity,
                            SessionManager.serviceTel
                        )
                    }
                }
            })
        cardFreezeTipsPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    fun showDistanceTipsPop() {
        val distanceTipsPop = DistanceTipsPop(this)

        // Confirm leaves the station page; cancel reloads the station data through initData.
        distanceTipsPop.setOnItemClick(object : DistanceTipsPop.OnItemClickListener {
            override fun onItemClick(confirm: Boolean) {
                if (confirm) {
                    finish()
                } else {
                    initData()
                }
            }
        })
        distanceTipsPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    fun showNavigationPop() {
        val navigationPop = NavigationPop(this, true, true, true)

        navigationPop.setOnItemClick(object : NavigationPop.OnItemClickListener {
            override fun onItemClick(type: Int) {
                val thisAppName = this@NewOilStationDetailsActivity.resources
                    .getString(R.string.app_name)

                var intent = Intent()
                val lat = fuelPagingModel?.lat
                val lon = fuelPagingModel?.lng
                val address = fuelPagingModel?.address
                when (type) {
                    1 -> {
                        //高德地图
                        intent.action = Intent.ACTION_VIEW
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.setData(
                            Uri.parse(
                                "androidamap://navi?sourceApplication=" + thisAppName +
                                        "&amp;poiname=fangheng&lat=" + lat + "&lon=" + lon +
                                        "&dev=1style=2"
                            )
                        )
                    }
                    2 -> {
                        //腾讯地图
                        intent.setData(
                            Uri.parse(
                                ("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord="
                                        + lat + "," + lon + "&referer=YOUR_TENCENT_MAP_KEY")
                            )
                        )
                    }
                    3 -> {
                        //百度地图
                        intent.setData(Uri.parse("baidumap://map/navi?query=" + address + "&src=com.brimerio.ghy.bq"))
                    }
                }
                // An installed app must handle the URI, or startActivity throws and the matching
                // install hint is shown. A type other than 1 to 3 leaves the intent empty, and a
                // failed start then shows no hint.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    when (type) {
                        1 -> {
                            //高德地图
                            toast("请先安装高德地图！")
                        }
                        2 -> {
                            //腾讯地图
                            toast("请先安装腾讯地图！")
                        }
                        3 -> {
                            //百度地图
                            toast("请先安装百度地图！")
                        }
                    }
                }

            }
        })
        navigationPop.defaultShow(this@NewOilStationDetailsActivity)
    }


    // 加油金额输入
    fun showOilAmountTipsPop(amount: String) {
        val oilAmountTipsPop = OilAmountTipsPop(this, "当前输入加油金额为：${amount}元\n请确认是否提交！")

        oilAmountTipsPop.setOnItemClick(object : OilAmountTipsPop.OnItemClickListener {
            override fun onItemClick(confirm: Boolean) {
                // Only a confirm moves on to choosing a payment type.
                if (confirm) {
                    showOilSelectPayTypesPop(true)
                }
            }
        })
        oilAmountTipsPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    // 加油信息
    fun showOilCardInfoPop() {
        val oilCardInfoPop = OilCardInfoPop(this)

        oilCardInfoPop.setOnItemClick(CardInfoItemClickListener())
        oilCardInfoPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    // 订单金额
    fun showOilDiscountPop() {
        val oilDiscountPop =
            OilDiscountPop(this)

        oilDiscountPop.setOnItemClick(DiscountItemClickListener())
        oilDiscountPop.defaultShow(this@NewOilStationDetailsActivity)
    }

    // 扫码
    fun showOilQrcode(oilName: String, bitmap: Bitmap?) {
        val oilPayCodeInfoPop =
            OilPayCodeInfoPop(
                this@NewOilStationDetailsActivity, oilName, bitmap
            )

        oilPayCodeInfoPop.setOnItemClick(PayCodeItemClickListener())
        oilPayCodeInfoPop.defaultShow(this@NewOilStationDetailsActivity)
    }
}
