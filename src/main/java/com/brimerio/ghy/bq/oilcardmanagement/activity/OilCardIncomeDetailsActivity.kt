/*
 * Shows the detail page of one oil card income record: the waybill's route, cargo, contacts,
 * vehicle and payment data next to the card transaction itself. The router fills the four string
 * keys from intent extras before onCreate uses them. onCreate styles the status bar and toolbar,
 * then starts getData, which fetches the waybill detail and then the trade history detail on the
 * IO dispatcher, one after the other. Only when both return does setUI copy the two models into
 * the bound views, so dataModel and tradeHistoryDetailModel are the state shared between loading
 * and display.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.mailingReceipt.ExpressAddressModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.TradeHistoryDetailModel
import com.renvenia.commonLibrary.oil.TransportDetailWithOilCardModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityOilCardIncomeDetailsBinding
import com.brimerio.ghy.bq.oilcardmanagement.adapter.OilCardAdapter
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

@Route(path = "/oil/oilCardIncomeDetails")
class OilCardIncomeDetailsActivity : BaseActivity<ActivityOilCardIncomeDetailsBinding>() {

    @Autowired(name = "transportNumber")
    @JvmField
    var transportNumber: String = ""

    @Autowired(name = "identifyNumber")
    @JvmField
    var identifyNumber: String = ""

    @Autowired(name = "cardNumber")
    @JvmField
    var cardNumber: String = ""

    @Autowired(name = "waybillSettlementType")
    @JvmField
    var waybillSettlementType: String = ""

    private var dataList = mutableListOf<ExpressAddressModel>()

    private var adapter: OilCardAdapter? = null

    /**
     * Result of the first request; it stays null until that request returns, so every read in
     * setUI goes through safe calls.
     */
    private var dataModel: TransportDetailWithOilCardModel? = null

    /**
     * Result of the second request, which is keyed by identifyNumber and cardNumber rather than by
     * the transport number.
     */
    private var tradeHistoryDetailModel : TradeHistoryDetailModel? = null

    /**
     * Runs in lifecycleScope, so the work is cancelled when the activity is destroyed. The two
     * requests are sequential: a BQException from the first skips the second request, hideLoading
     * and setUI, and passes the exception to handleException. Exceptions of other types are not
     * caught here.
     */
    private fun getData() {
        lifecycleScope.launch {
            try {
                showLoading()
                dataModel =
                    withContext(Dispatchers.IO) {
                        FuelRequests.requestTransportDetailWithOilCard(transportNumber, waybillSettlementType)
                    }

                tradeHistoryDetailModel = withContext(Dispatchers.IO) {
                    FuelRequests.requestTradeHistoryDetail(identifyNumber, cardNumber)
                }

                hideLoading()
                setUI()
            } catch (e: BQException) {
                handleException(e)
            }
        }

    }


    /**
     * Makes the back arrow close the screen and gives the toolbar a fixed title with black text
     * and a black back icon.
     */
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "中国石油加油站(新柳街)"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)


    }

    private fun initData() {
        getData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor()

        initClick()
        // setUI is not called here; it runs later from the coroutine, once both requests have
        // finished.
        initData()
    }

    override fun onResume() {
        super.onResume()
    }


    private fun setStatusBarColor() {
        // Lets content draw behind the status bar, so the layout must leave room for it. Light
        // status bar appearance asks for dark status icons over the colour set below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window?.let {
            it.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
            val windowInsetsController: WindowInsetsControllerCompat =
                WindowCompat.getInsetsController(it, it.decorView)
            windowInsetsController.isAppearanceLightStatusBars = true

        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUI() {
        mBinding.orderNumberTextTv.text = tradeHistoryDetailModel?.waybillNumber
        mBinding.oppositeAccountTextTv.text = tradeHistoryDetailModel?.payeeCardNumber
        mBinding.payTypeTextTv.text = "油卡账户"
        mBinding.oilCardIdTextTv.text =  tradeHistoryDetailModel?.cardNumber
        mBinding.payTimeTextTv.text = tradeHistoryDetailModel?.expenseDate
        // Falls back to 0 when the detail or its amount is null, so a missing amount gives "0元".
        mBinding.payAmountTextTv.text = (tradeHistoryDetailModel?.expenseAmount ?: 0) .toString() + "元"
        // Province, city and district are joined with no separator. A null part, or a null
        // dataModel, is written as the text null, because Kotlin's String?.plus turns a null
        // receiver or argument into "null".
        mBinding.fromTv.text =
            dataModel?.loadingProvince +
                    dataModel?.loadingCity +
                    dataModel?.loadingDistrict
        mBinding.fromAddressTv.text = dataModel?.loadingAddress
        mBinding.toTv.text =
            dataModel?.dischargeProvince + dataModel?.dischargeCity + dataModel?.dischargeDistrict
        mBinding.toAddressTv.text = dataModel?.dischargeAddress
        mBinding.kilometerTv.text = dataModel?.transportKilometers.toString() + "公里"
        mBinding.takeGoodsNameTextTv.text = dataModel?.loadingContactsName
        mBinding.takeGoodsPhoneTextTv.text = dataModel?.loadingContactsPhone
        // Dialling happens only when a phone number is present at tap time, because the listener
        // reads dataModel again on each tap.
        mBinding.takeGoodsPhoneIv.setOnClickListener {
            dataModel?.loadingContactsPhone?.let { it1 -> callPhone(this, it1) }
        }
        mBinding.unloadGoodsNameTextTv.text = dataModel?.dischargeContactsName
        mBinding.unloadGoodsPhoneTextTv.text = dataModel?.dischargeContactsPhone
        mBinding.unloadGoodsPhoneIv.setOnClickListener {
            dataModel?.dischargeContactsPhone?.let { it1 -> callPhone(this, it1) }
        }
        mBinding.goodsTypeTv.text = dataModel?.cargoType
        mBinding.goodsNameTv.text = dataModel?.cargoName

        // Cost way 1 shows the first goods block; any other value, including null, shows the
        // second. Both blocks are filled below, so whichever block is visible has data.
        if (dataModel?.cargoCalculateCostWay == 1) {
            mBinding.goodsOneView.show()
            mBinding.goodsTwoView.gone()
        } else {
            mBinding.goodsOneView.gone()
            mBinding.goodsTwoView.show()
        }

        mBinding.goodsValueOneTv.text = dataModel?.cargoFullPrice.toString() + dataModel?.cargoAmountUnit
        mBinding.goodsValueTwoTv.text = dataModel?.cargoFullPrice.toString() + dataModel?.cargoAmountUnit
        mBinding.goodsNumberOneTv.text = dataModel?.cargoAmount.toString() + dataModel?.cargoAmountUnit
        mBinding.goodsNumberTwoTv.text = dataModel?.cargoAmount.toString() + dataModel?.cargoAmountUnit
        mBinding.goodsPriceTv.text = dataModel?.cargoUnitPrice.toString() + "元/" + dataModel?.cargoAmountUnit
        mBinding.remarkTextTv.text = dataModel?.remark

        // 运单信息
        mBinding.waybillOrderNumberTextTv.text = dataModel?.transportNumber
        mBinding.waybillStatusTextTv.text = dataModel?.transportOrderStatus
        mBinding.carTypeTextTv.text = dataModel?.vehicleLength + "m/" + dataModel?.vehicleType
        mBinding.carNumberTextTv.text = dataModel?.vehiclePlate
        mBinding.arriveTextTv.text = dataModel?.endTime
        mBinding.expectTakeGoodsTextTv.text = dataModel?.startTime
        mBinding.arriveTextTv.text = dataModel?.endTime
        mBinding.arriveTextTv.text = dataModel?.endTime
        // The amount row is hidden only when settleAmount is null; a zero amount still shows it.
        val settle = dataModel?.settleAmount
        if (settle == null) {
            mBinding.waybillAmountView.gone()
        } else {
            mBinding.waybillAmountView.show()
        }
        mBinding.waybillAmountInfoTv.text = "运费（${dataModel?.driverFuelTypeName}）"
        mBinding.waybillAmountTv.text = dataModel?.settleAmount.toString()

        // 支付信息
        mBinding.paymentAccountTextTv.text = dataModel?.bankNumber
        mBinding.paymentPersonTextTv.text = dataModel?.incomeUserName
        mBinding.paymentBankTextTv.text = dataModel?.bankName
        // energyType 0 labels the amount as cash and shows cashAmount. Any other value, or a null
        // model, shows fuelAmount under the oil card label.
        if (dataModel?.energyType == 0) {
            mBinding.paymentOilCardTitleTv.text = "现金金额"
            mBinding.paymentOilCardTextTv.text = dataModel?.cashAmount.toString() + "元"
        } else {
            mBinding.paymentOilCardTitleTv.text = "油卡金额"
            mBinding.paymentOilCardTextTv.text = dataModel?.fuelAmount.toString() + "元"
        }

    }
}
