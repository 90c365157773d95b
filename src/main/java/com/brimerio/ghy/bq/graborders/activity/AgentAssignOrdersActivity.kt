/*
 * Assigns an order, either to a chosen driver with an expected quantity or through QR code content
 * fetched for the order, then requests a freight calculation and opens AgentlFreightSpiltActivity
 * with every choice packed into intent extras. onCreate runs initView, initClick and initData.
 * initData decodes detailsJson and then branches on pageType: "orderDetail" loads only the risk
 * model and shows the driver form, while any other value loads the QR code content and the risk
 * model and turns on QR mode. Boolean flags plus isAdd and isMinus are shared by the
 * icon-rendering helpers and by the integer codes sent on submit. Every coroutine is a child of
 * one Job, which is cancelled in onDestroy.
 */
package com.brimerio.ghy.bq.graborders.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.renvenia.commonLibrary.order.AgentOrderCalculationModel
import com.renvenia.commonLibrary.order.AgentOrderListModel
import com.renvenia.commonLibrary.order.AgentOrderQrcodeModel
import com.renvenia.commonLibrary.order.AgentOrderQrcodeRequestModel
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityAgentAssignOrdersBinding
import com.brimerio.ghy.bq.graborders.pop.AgentSelectDriverPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.getNumberFitter
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.network2.JsonHolder
import com.brimerio.ghy.bq.waybillmanager.pop.SelectNumChangePop

import kotlin.jvm.JvmField

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Route(path = "/orders/agentAssignOrders")
class AgentAssignOrdersActivity : BaseActivity<ActivityAgentAssignOrdersBinding>() {

    /**
     * Decoded from detailsJson in initData and left null when that string is null or empty; with
     * it null, showAgentSelectDriverPop does nothing and cargoAmount falls back to 0.0, so
     * checkSubmit rejects every quantity.
     */
    var agentOrderListModel: AgentOrderListModel? = null

    /**
     * Set only by getDetails, so it is non-null only on the QR path; changeBeforeFreight adds it
     * as an extra only when present.
     */
    var agentOrderQrcodeModel: AgentOrderQrcodeModel? = null

    /**
     * JSON form of the AgentOrderListModel that initData decodes.
     */
    @JvmField
    @Autowired(name = "detailsJson")
    var detailsJson: String? = null

    /**
     * Used only to build the getDetails request, with "" substituted for null; the submit paths
     * read agentOrderListModel.orderId instead.
     */
    @JvmField
    @Autowired(name = "orderId")
    var orderId: String? = null

    @JvmField
    @Autowired(name = "mongoId")
    var mongoId: String? = null

    /**
     * The value "orderDetail" selects the risk-only load, and at submit time it makes salesman be
     * read from salesmanEt; the value is also forwarded as an extra.
     */
    @JvmField
    @Autowired(name = "pageType")
    var pageType: String? = null

    /**
     * Not read here; forwarded unchanged to the next screen.
     */
    @JvmField
    @Autowired(name = "isMineOrder")
    var isMineOrder: Boolean = false


    /**
     * Supplies the limits for the quantity field; while it is null, the watcher uses a
     * 17-character maximum and 4 decimal places.
     */
    private var riskModel: RiskModel? = null

    /**
     * True after getDetails succeeds or after the QR option is tapped; when true, submit skips the
     * driver and quantity checks.
     */
    private var isQrcodeShow = false

    /**
     * Each of these three flags chooses which of two option icons is checked, and
     * changeBeforeFreight sends it as 2 when true and 1 when false.
     */
    private var isAgentShow = false

    private var isUnitPriceShow = false

    private var isNeedSpiltShow = false

    /**
     * Value 1 highlights the driver button and any other value highlights the agent button; the
     * codes sent onward are inverted (isAdd 1 becomes splitHighDirection 2), and setQrcodeUI
     * inverts them back, so the round trip is consistent.
     */
    private var isAdd = 2  //1:趟车司机  2:承运商
    private var isMinus = 1 //1:趟车司机 2:承运商

    /**
     * Result of requestOrderCalculation, passed onward as JSON.
     */
    private var agentOrderCalculationModel: AgentOrderCalculationModel? = null

    /**
     * Set only by the driver pop's item callback; checkSubmit refuses to continue while it is
     * null.
     */
    private var selectDriverManagerModel: DriverManagerModel? = null

    /**
     * Taken from the QR content in setQrcodeUI and overwritten from salesmanEt at submit time when
     * pageType is "orderDetail".
     */
    private var salesman = ""

    /**
     * Parent of every coroutine launched here, so cancelling it stops pending requests and the UI
     * updates that would follow them.
     */
    private val job = Job()

    /**
     * Like setAgentShow and setNeedSpiltShow, this only redraws icons from its flag, so callers
     * must assign the flag before calling it.
     */
    private fun setUnitPriceShow() {
        if (isUnitPriceShow) {
            mBinding.selectSpiltFreightIv.setImageResource(R.mipmap.agreement_normal)
            mBinding.selectUnitPriceIv.setImageResource(R.mipmap.check_select)
        } else {
            mBinding.selectSpiltFreightIv.setImageResource(R.mipmap.check_select)
            mBinding.selectUnitPriceIv.setImageResource(R.mipmap.agreement_normal)
        }
    }

    private fun setAgentShow() {
        if (isAgentShow) {
            mBinding.selectGoodsOwnerIv.setImageResource(R.mipmap.agreement_normal)
            mBinding.selectAgentIv.setImageResource(R.mipmap.check_select)
        } else {
            mBinding.selectGoodsOwnerIv.setImageResource(R.mipmap.check_select)
            mBinding.selectAgentIv.setImageResource(R.mipmap.agreement_normal)
        }
    }

    /**
     * Unlike the two check-style pairs above, this pair uses the radio icon for the selected
     * option.
     */
    private fun setNeedSpiltShow() {
        if (isNeedSpiltShow) {
            mBinding.selectNoNeedSpiltIv.setImageResource(R.mipmap.agreement_normal)
            mBinding.selectNeedSpiltIv.setImageResource(R.mipmap.radio_select)
        } else {
            mBinding.selectNoNeedSpiltIv.setImageResource(R.mipmap.radio_select)
            mBinding.selectNeedSpiltIv.setImageResource(R.mipmap.agreement_normal)
        }
    }

    /**
     * Renders two independent pairs, the add pair from isAdd and the minus pair from isMinus; the
     * selected button gets the selected background and highlight colour, and the other gets the
     * unselected background and the dark text colour.
     */
    private fun setFreightUI() {
        if (isAdd == 1) {
            mBinding.freightAddDriverTv.setBackgroundResource(R.drawable.freight_select_bg)
            mBinding.freightAddDriverTv.setTextColor(Color.parseColor("#FF8629"))
            mBinding.freightAddAgentTv.setBackgroundResource(R.drawable.freight_no_select_bg)
            mBinding.freightAddAgentTv.setTextColor(Color.parseColor("#e6000000"))
        } else {
            mBinding.freightAddDriverTv.setBackgroundResource(R.drawable.freight_no_select_bg)
            mBinding.freightAddDriverTv.setTextColor(Color.parseColor("#e6000000"))
            mBinding.freightAddAgentTv.setBackgroundResource(R.drawable.freight_select_bg)
            mBinding.freightAddAgentTv.setTextColor(Color.parseColor("#FF8629"))
        }
        if (isMinus == 1) {
            mBinding.freightMinusDriverTv.setBackgroundResource(R.drawable.freight_select_bg)
            mBinding.freightMinusDriverTv.setTextColor(Color.parseColor("#FF8629"))
            mBinding.freightMinusAgentTv.setBackgroundResource(R.drawable.freight_no_select_bg)
            mBinding.freightMinusAgentTv.setTextColor(Color.parseColor("#e6000000"))
        } else {
            mBinding.freightMinusDriverTv.setBackgroundResource(R.drawable.freight_no_select_bg)
            mBinding.freightMinusDriverTv.setTextColor(Color.parseColor("#e6000000"))
            mBinding.freightMinusAgentTv.setBackgroundResource(R.drawable.freight_select_bg)
            mBinding.freightMinusAgentTv.setTextColor(Color.parseColor("#FF8629"))
        }
    }

    /**
     * Choosing the need-split option hides the add and minus direction rows and their divider
     * lines; the no-need-split option shows them again.
     */
    private fun setSpiltUI() {
        if (isNeedSpiltShow) {
            mBinding.freightAddView.gone()
            mBinding.freightMinusView.gone()
            mBinding.lineOneView.gone()
            mBinding.lineTwoView.gone()
        } else {
            mBinding.freightAddView.show()
            mBinding.freightMinusView.show()
            mBinding.lineOneView.show()
            mBinding.lineTwoView.show()
        }
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "指派订单"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }

    /**
     * decodeFromString throws on malformed JSON, and nothing here catches it; both load branches
     * finish asynchronously, and the UI they set up replaces the defaults applied by initView.
     */
    private fun initData() {

        detailsJson?.let {
            if (it.isNotEmpty()) {
                agentOrderListModel = JsonHolder.json.decodeFromString<AgentOrderListModel>(it)
            }
        }


        if (pageType == "orderDetail") {
            getRiskModel()
        } else {
            getDetails()
        }
        // The lambda returns true only when remarkMustReadFlag is 1, and only then is the remark
        // filled and shown; it reads the decoded model alone, so it does not wait for either
        // request.
        mBinding.driverRemark.isVisibility {
            val isMustRead = agentOrderListModel?.remarkMustReadFlag == 1
            if (isMustRead) {
                mBinding.driverRemarkTv.text = agentOrderListModel?.remark
                mBinding.driverRemarkTv.show()
            } else {
                mBinding.driverRemarkTv.gone()
            }
            isMustRead
        }
    }

    /**
     * The initial icons match the flags' default false values and isAdd = 2, isMinus = 1, so the
     * screen and the state agree before any tap.
     */
    private fun initView() {

        // Limits the dispatch number field to ASCII digits and letters.
        mBinding.dispatchNumberEt.keyListener =
            DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")

        mBinding.driveView.show()
        mBinding.selectDriveIv.setImageResource(R.mipmap.radio_select)
        mBinding.selectQrcodeIv.setImageResource(R.mipmap.agreement_normal)

        mBinding.selectGoodsOwnerIv.setImageResource(R.mipmap.check_select)
        mBinding.selectAgentIv.setImageResource(R.mipmap.agreement_normal)

        mBinding.selectSpiltFreightIv.setImageResource(R.mipmap.check_select)
        mBinding.selectUnitPriceIv.setImageResource(R.mipmap.agreement_normal)

        mBinding.selectNoNeedSpiltIv.setImageResource(R.mipmap.radio_select)
        mBinding.selectNeedSpiltIv.setImageResource(R.mipmap.agreement_normal)
        // Input first passes the shared number filter, and the watcher below then trims its length
        // and decimals.
        mBinding.transportationNumberEt.filters = getNumberFitter()
        mBinding.transportationNumberEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // setText inside this callback triggers the callback again, so each correction is
            // re-checked; every branch returns after it rewrites the text. Example with the
            // default limit of 17: an 18-character entry loses its last character and the cursor
            // moves to the end.
            override fun afterTextChanged(s: Editable?) {
                val editable = s.toString().trim()
                if (editable.length > (riskModel?.amountMaxLength ?: 17)) {
                    val substring = editable.substring(0, editable.length - 1)
                    mBinding.transportationNumberEt.setText(substring)
                    mBinding.transportationNumberEt.setSelection(substring.length)
                    return
                }

                // With zero decimal places, everything from the first dot on is removed, so "12.5"
                // becomes "12"; a null riskModel does not match 0 and falls through to the 4-place
                // rule.
                if (riskModel?.decimalPlaces == 0) {
                    if (!editable.contains(".")) {
                        return
                    }
                    val substring = editable.substring(0, editable.indexOf("."))
                    mBinding.transportationNumberEt.setText(substring)
                    mBinding.transportationNumberEt.setSelection(substring.length)
                    return
                }

                //判断是否是小数
                if (editable.contains(".")) {
                    val indexOf = editable.indexOf(".")
                    if (editable.length - 1 -
                        indexOf >
                        (riskModel?.decimalPlaces ?: 4)
                    ) {
                        mBinding.transportationNumberEt.setText(
                            editable.substring(
                                0,
                                indexOf + ((riskModel?.decimalPlaces ?: 4) + 1)
                            )
                        )
                        mBinding.transportationNumberEt.setSelection(
                            editable.substring(
                                0,
                                indexOf + ((riskModel?.decimalPlaces ?: 4) + 1)
                            ).length
                        )
                        return
                    }
                }
            }
        })

        // Applies the split and direction defaults so the rows match the flags before any click.
        setSpiltUI()
        setFreightUI()

        // The driver and QR radio options switch isQrcodeShow and show or hide the driver section;
        // on the QR path, setQrcodeUI later hides selectTypeView.
        mBinding.selectDriveView.setOnClickListener {
            isQrcodeShow = false
            mBinding.driveView.show()
            mBinding.selectDriveIv.setImageResource(R.mipmap.radio_select)
            mBinding.selectQrcodeIv.setImageResource(R.mipmap.agreement_normal)
        }

        mBinding.selectQrcodeView.setOnClickListener {
            isQrcodeShow = true
            mBinding.driveView.gone()
            mBinding.selectDriveIv.setImageResource(R.mipmap.agreement_normal)
            mBinding.selectQrcodeIv.setImageResource(R.mipmap.radio_select)
        }

        mBinding.selectGoodsOwnerView.setOnClickListener {
            isAgentShow = false
            setAgentShow()
        }

        mBinding.selectAgentView.setOnClickListener {
            isAgentShow = true
            setAgentShow()
        }

        mBinding.selectSpiltFreightView.setOnClickListener {
            isUnitPriceShow = false
            setUnitPriceShow()
        }

        mBinding.selectUnitPriceView.setOnClickListener {
            isUnitPriceShow = true
            setUnitPriceShow()
        }

        // The split choice also changes which rows are visible, so setSpiltUI is called in
        // addition to the icon refresh.
        mBinding.selectNoNeedSpiltView.setOnClickListener {
            isNeedSpiltShow = false
            setNeedSpiltShow()
            setSpiltUI()
        }

        mBinding.selectNeedSpiltView.setOnClickListener {
            isNeedSpiltShow = true
            setNeedSpiltShow()
            setSpiltUI()
        }

        // Each tap sets one direction and redraws both pairs.
        mBinding.freightAddDriverTv.setOnClickListener {
            isAdd = 1
            setFreightUI()
        }

        mBinding.freightAddAgentTv.setOnClickListener {
            isAdd = 2
            setFreightUI()
        }

        mBinding.freightMinusDriverTv.setOnClickListener {
            isMinus = 1
            setFreightUI()
        }
        mBinding.freightMinusAgentTv.setOnClickListener {
            isMinus = 2
            setFreightUI()
        }
        mBinding.nextTv.setOnClickListener {
            submit()
        }

        // The pop receives "-1" while the placeholder text is shown, and otherwise the current
        // value to preselect; the same literal is compared in checkSubmit, so both must change
        // together.
        mBinding.transportationNumberTextTv.setOnClickListener {
            var size = if (mBinding.transportationNumberTextTv.text.toString() == "请选择数量") {
                "-1"
            } else {
                mBinding.transportationNumberTextTv.text.toString()
            }
            val selectNumChangePop = SelectNumChangePop(size, this)
            selectNumChangePop.defaultShow(selectNumChangePop.context!!, true, false)
            // A picked value replaces the placeholder, clears the numeric field and switches to
            // the normal text colour.
            selectNumChangePop.setSelectClickListener(fun(str: String) {
                    mBinding.transportationNumberTextTv.text = str
                    mBinding.transportationNumberEt.setText("")
                    mBinding.transportationNumberTextTv.setTextColor(
                        ContextCompat.getColor(
                            this@AgentAssignOrdersActivity, R.color.textColor
                        )
                    )
            })
        }

        // All three views open the same driver picker.
        mBinding.driverTv.setOnClickListener {
            showAgentSelectDriverPop()
        }

        mBinding.driverRightIv.setOnClickListener {
            showAgentSelectDriverPop()
        }

        mBinding.driverTextTv.setOnClickListener {
            showAgentSelectDriverPop()
        }
    }

    /**
     * Maps QR content codes to flags: contactType 1 selects the goods owner, splitType "1" or
     * missing selects split freight, and splitWay 1 selects no-need-split. A missing contactType
     * or splitWay does not equal 1, so it sets the other option.
     */
    private fun setQrcodeUI() {

        mBinding.selectTypeView.gone()
        mBinding.driveView.gone()
        isAgentShow = agentOrderQrcodeModel?.agentQrcodeContent?.contactType != 1
        isUnitPriceShow = agentOrderQrcodeModel?.agentQrcodeContent?.splitType?.let {
            it != "1"
        } ?: false
        isNeedSpiltShow = agentOrderQrcodeModel?.agentQrcodeContent?.splitWay != 1
        // A direction code of 1 selects the agent (2) and any other value selects the driver (1),
        // the reverse of the encoding in changeBeforeFreight.
        isAdd =
            if (agentOrderQrcodeModel?.agentQrcodeContent?.splitHighDirection == 1) 2 else 1
        isMinus =
            if (agentOrderQrcodeModel?.agentQrcodeContent?.splitLowDirection == 1) 2 else 1
        // Same rule as setOrderDetailUI: the split-type section appears only when
        // cargoCalculateCostWay is 2.
        if (agentOrderListModel?.cargoCalculateCostWay == 2) {
            mBinding.spiltTypeView.show()
        } else {
            mBinding.spiltTypeView.gone()
        }

        mBinding.remarkEdit.setText(agentOrderQrcodeModel?.agentQrcodeContent?.remark)
        salesman = agentOrderQrcodeModel?.agentQrcodeContent?.salesman ?: ""

        setUnitPriceShow()
        setAgentShow()
        setNeedSpiltShow()
        setSpiltUI()
        setFreightUI()

    }

    /**
     * orderType 2 swaps the numeric field and its unit for the quantity picker text, and the
     * salesman row appears only when biddingOrderId is non-null.
     */
    private fun setOrderDetailUI() {
        val orderModel: AgentOrderListModel? = agentOrderListModel
        if (orderModel?.orderType == 2) {
            mBinding.transportationNumberTextTv.show()
            mBinding.transportationNumberEt.gone()
            mBinding.transportationNumberUnitTv.gone()
        } else {
            mBinding.transportationNumberTextTv.gone()
            mBinding.transportationNumberEt.show()
            mBinding.transportationNumberUnitTv.show()
            mBinding.transportationNumberUnitTv.text = orderModel?.amountUnitValue ?: ""
        }

        if (orderModel?.biddingOrderId == null) {
            mBinding.salesmanLine.gone()
            mBinding.salesmanTv.gone()
            mBinding.salesmanEt.gone()
        } else {
            mBinding.salesmanLine.show()
            mBinding.salesmanTv.show()
            mBinding.salesmanEt.show()
        }

        if (orderModel?.cargoCalculateCostWay == 2) {
            mBinding.spiltTypeView.show()
        } else {
            mBinding.spiltTypeView.gone()
        }
    }

    /**
     * Fetches the QR content and then the risk model, one after the other on the IO dispatcher;
     * isQrcodeShow becomes true and the QR UI is applied only after both succeed.
     */
    private fun getDetails() {
        val agentOrderQrcodeRequestModel =
            AgentOrderQrcodeRequestModel(
                mongoId ?: "",
                orderId ?: "",
                1
            )
        // Main dispatcher plus the shared job, so UI work after each withContext runs on the main
        // thread and stops if the activity is destroyed.
        CoroutineScope(Dispatchers.Main + job).launch {
            try {
                this@AgentAssignOrdersActivity.showLoading()

                // 调用suspend函数，Main调度器是安全的
                agentOrderQrcodeModel = withContext(Dispatchers.IO) {
                    requestQrcode(agentOrderQrcodeRequestModel)
                }

                // 这里要去查询风控
                riskModel = withContext(Dispatchers.IO) {
                    requestQrcodeRisk()
                }
                isQrcodeShow = true

                this@AgentAssignOrdersActivity.hideLoading()
                setQrcodeUI()

            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Order-detail path: loads only the risk model for the quantity limits, then shows the driver
     * form layout.
     */
    private fun getRiskModel() {
        CoroutineScope(Dispatchers.Main + job).launch {
            try {
                this@AgentAssignOrdersActivity.showLoading()

                riskModel = withContext(Dispatchers.IO) {
                    requestOrderListRisk()
                }

                this@AgentAssignOrdersActivity.hideLoading()
                setOrderDetailUI()

            } catch (e: BQException) {
                handleException(e)
            }

        }
    }

    /**
     * initView runs before initData so listeners and defaults exist before either asynchronous
     * response overrides them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Cancels the job first so no coroutine touches the binding after destruction.
     */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Draws edge to edge under a transparent status bar with dark icons.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false) // 允许内容延伸到状态栏
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff) // 设置状态栏颜色为透明
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView) // 使用兼容方式获取 InsetsController
        windowInsetsController.isAppearanceLightStatusBars = true // 设置状态栏文字和图标为深色
    }

    /**
     * The QR path skips validation and sends an empty undertakeAmount.
     */
    private fun submit() {
        if (isQrcodeShow) {
            changeBeforeFreight(agentOrderListModel?.orderId ?: "", "")
        } else {
            checkSubmit()
        }
    }

    /**
     * Checks run in order and stop at the first failure. Example: with cargoAmount 30 and
     * maxTrainsAmount "20", entering 25 passes the positive and cargo checks but fails the maximum
     * check.
     */
    private fun checkSubmit() {
        if (selectDriverManagerModel == null) {
            toast("请选择司机")
            return
        }

        // For orderType 2 the picker's text is the quantity; otherwise the trimmed numeric field
        // replaces it.
        var editable = mBinding.transportationNumberTextTv.text.toString()

        if (agentOrderListModel?.orderType == 2 && editable == "请选择数量") {
            toast("请选择数量")
            return
        }
        if (agentOrderListModel?.orderType != 2) {
            editable = mBinding.transportationNumberEt.text.toString().trim()
        }
        if (editable.isEmpty()) {
            toast("请输入预计承运数量")
            return
        }
        if (editable.toDouble() <= 0) {
            toast("请输入正确的预计承运数量")
            return
        }
        val doubleValue = agentOrderListModel?.cargoAmount ?: 0.0
        if (editable.toDouble() > doubleValue) {
            toast("承接数量不能大于货物数量")
            return
        }
        // maxTrainsAmount is compared only when it is present.
        if (agentOrderListModel?.maxTrainsAmount != null && editable.toDouble() > (agentOrderListModel?.maxTrainsAmount
                ?: "0").toDouble()
        ) {
            toast("预计承运数量不能超过最大承运数量")
            return
        }

        changeBeforeFreight(agentOrderListModel?.orderId ?: "", editable)

    }

    /**
     * Loads the freight calculation and then forwards it to AgentlFreightSpiltActivity with every
     * selection, encoded into integer extras at the time of the click.
     */
    private fun changeBeforeFreight(orderId: String, undertakeAmount: String) {
        CoroutineScope(Dispatchers.Main + job).launch {
            try {
                this@AgentAssignOrdersActivity.showLoading()

                agentOrderCalculationModel = withContext(Dispatchers.IO) {
                    requestOrderCalculation(orderId, undertakeAmount)
                }


                this@AgentAssignOrdersActivity.hideLoading()

                // Each flag maps true to 2 and false to 1, while isAdd and isMinus map 1 to 2.
                // Example: the defaults isAdd 2 and isMinus 1 send splitHighDirection 1 and
                // splitLowDirection 2.
                val unitType = if (isUnitPriceShow) 2 else 1
                val contactType = if (isAgentShow) 2 else 1
                val spiltType = if (isNeedSpiltShow) 2 else 1
                val isAddType = if (isAdd == 1) 2 else 1
                val isMinusType = if (isMinus == 1) 2 else 1
                val str = mBinding.remarkEdit.text.toString().trim()
                val dispatchNumber = mBinding.dispatchNumberEt.text.toString().trim()
                // Outside order detail, salesman keeps the value taken from the QR content.
                if (pageType == "orderDetail") {
                    salesman = mBinding.salesmanEt.text.toString().trim()
                }

                val intent = Intent(
                    this@AgentAssignOrdersActivity,
                    AgentlFreightSpiltActivity::class.java
                )
                intent.putExtra(
                    "agentOrderCalculationModelJson",
                    JsonHolder.json.encodeToString(agentOrderCalculationModel)
                )
                intent.putExtra(
                    "agentOrderListModelJson",
                    JsonHolder.json.encodeToString(agentOrderListModel)
                )
                // These two extras are omitted when null, so the receiver must handle their
                // absence.
                if (agentOrderQrcodeModel != null) {
                    intent.putExtra(
                        "agentOrderQrcodeModelJson",
                        JsonHolder.json.encodeToString(agentOrderQrcodeModel)
                    )
                }
                if (selectDriverManagerModel != null) {
                    intent.putExtra(
                        "selectDriverManagerModelJson",
                        JsonHolder.json.encodeToString(selectDriverManagerModel)
                    )
                }

                intent.putExtra("isQrcodeShow", isQrcodeShow)
                intent.putExtra("pageType", pageType)
                intent.putExtra("undertakeAmount", undertakeAmount)
                intent.putExtra("splitType", unitType)
                intent.putExtra("contactType", contactType)
                intent.putExtra("splitWay", spiltType)
                intent.putExtra("splitHighDirection", isAddType)
                intent.putExtra("splitLowDirection", isMinusType)
                intent.putExtra("orderId", orderId)
                intent.putExtra("remark", str)
                intent.putExtra("salesman", salesman)
                intent.putExtra("dispatchCarNumber", dispatchNumber)
                intent.putExtra("isMineOrder", isMineOrder)

                // This screen is not finished, so back navigation returns to it with its state
                // kept.
                startActivity(intent)


            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Does nothing while agentOrderListModel is null; a picked driver is stored for checkSubmit,
     * and its name and phone are displayed.
     */
    fun showAgentSelectDriverPop() {
        val selectDriverPop = agentOrderListModel?.let {
            AgentSelectDriverPop(this, it).apply {
                setOnItemClick(object : AgentSelectDriverPop.OnItemClickListener {
                    override fun onItemClick(driverManagerModel: DriverManagerModel) {
                        selectDriverManagerModel = driverManagerModel
                        mBinding.driverTextTv.text = driverManagerModel.driverName
                        mBinding.driverPhoneTextTv.text = driverManagerModel.phone
                    }
                })
            }
        }
        selectDriverPop?.defaultShow(this, true, true, false)
    }
}
