/*
 * Drives a settlement screen: the user loads pages of settlement bills, selects some and submits
 * them for withdrawal, and a location-based fuel offer hint is shown at the top. Paging flows
 * through two LiveData fields. Posting a PageListRequestModel to pageRequestModelLv makes its
 * observer call searchData. searchData merges the result into
 * withdrawBillingListHandleResultModelLv, whose observer redraws the list, the total and the
 * select-all icon. The withdraw button runs a chain: coupon query, lock check, local amount
 * checks, bank card, password config, then either a direct pay or one of two password popups that
 * end in pay. searchData stores orderId, pageSize, loadedPageNum and isNextPage, which pay and the
 * load-more listener read back.
 */
package com.brimerio.ghy.bq.mine.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.bankCard.BankCardModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.incomeExpend.FreezeQuotaVO
import com.renvenia.commonLibrary.oil.FuelNearbyRequestModel
import com.renvenia.commonLibrary.password.PasswordConfigModel
import com.renvenia.commonLibrary.withdrawBilling.CouponReceiveModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBillingListHandleResultModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityWithdrawalBinding
import com.brimerio.ghy.bq.login.pop.CaptchaCheckFailPop
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.mine.adapter.WithdrawalListAdapter
import com.brimerio.ghy.bq.mine.pop.PayPwdSetPopupWindow
import com.brimerio.ghy.bq.mine.pop.WithdrawalPopupWindow
import com.brimerio.ghy.bq.router.path.openPaymentForgetPsdActivity
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.BankOpenAccountUrlHelper
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.utils.setHideKeyboard
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.click.setSafeClickListener
import com.brimerio.ghy.bq.utils.log.BqLog
import app.platform.SessionManager
import flutter.FlutterNavigator
import tracking.PageTracker

/**
 * Registered with ARouter under this path, so other screens open it by route string rather than by
 * class.
 */
@Route(path = "/withdrawal/withdrawal")
class WithdrawalActivity : BaseActivityWithBinding<ActivityWithdrawalBinding>() {

    /**
     * Created on first use in showWithdrawalPop and then reused, so its listeners are attached
     * only once.
     */
    private var withdrawalPop: WithdrawalPopupWindow? = null
    /**
     * Same lazy, reused pattern as withdrawalPop, created in showPayPwdSetPop.
     */
    private var payPwdSetPop: PayPwdSetPopupWindow? = null

    /**
     *     下一页的数据
     */
    private var isNextPage: Boolean = true
    /**
     * Page number of the last successful list response; load-more asks for loadedPageNum + 1, so
     * after page 2 arrives the next request is page 3.
     */
    private var loadedPageNum = 0
    /**
     * Overwritten by result.id on every successful page load; pay only logs it.
     */
    internal var orderId: String? = null
    /**
     * Built in withdrawalClick as bank name plus the card number's last four digits, e.g. card
     * 6222000011112222 gives "Name(2222)"; stays null until a bank card request succeeds.
     */
    private var bankText: String? = null

    /**
     * Single source of truth for the list rows, totalSum and the select-all flags; every change is
     * posted here so the observer in operationAction redraws everything.
     */
    internal var withdrawBillingListHandleResultModelLv = MutableLiveData<WithdrawBillingListHandleResultModel>()

    /**
     * Each posted request triggers a list load and a frozen-amount request through the observer in
     * operationAction.
     */
    internal var pageRequestModelLv = MutableLiveData<PageListRequestModel>()
    /**
     * Replaced by the server's pageSize after each load and reset to 20 after a successful pay.
     */
    internal var pageSize: Int? = 20

    // 风控验证失败提示
    private var captchaCheckFailPop: CaptchaCheckFailPop? = null

    /**
     * Built lazily on first access; its three listeners all change
     * withdrawBillingListHandleResultModelLv, so the adapter never owns the selection state
     * itself.
     */
    private val dataAdapter by lazy {
        val dataAdapter = WithdrawalListAdapter(this)

        // 结算受理状态切换
        dataAdapter.setOnItemClickListener { entity ->
            withdrawBillingListHandleResultModelLv.postValue(withdrawBillingListHandleResultModelLv.value?.let {
                // The clicked entity's two positions are passed as a pair so WithdrawBilling can
                // toggle that bill; posting the returned model makes the observer reset the
                // adapter data and the totals.
                WithdrawBilling.changeWithdrawListStatus(it, Pair(entity.withdrawalPosition!!, entity.orderPosition!!)) })
        }
        // 明细
        dataAdapter.setItemShowDetailsListener { billPos, isOpen, row, details ->
            val itemData = withdrawBillingListHandleResultModelLv.value?.list?.getOrNull(row)?.settlementBillList?.getOrNull(billPos)
            // row indexes the top-level list and billPos the row's settlementBillList; getOrNull
            // makes a stale position a no-op instead of a crash.
            if (itemData != null) {
                itemData.trackDetail = details
                itemData.showDetailFlg = isOpen
                // The bill is changed in place rather than posted, so the adapter has to be told
                // to redraw directly.
                dataAdapter.notifyDataSetChanged()
            }
        }
        // 负一代明细
        dataAdapter.setNegativeDetailsClickListener { row, isOpen, _, details ->
            val data = withdrawBillingListHandleResultModelLv.value?.list?.getOrNull(row)
            // Negative-generation details live on the row itself, so only the row index is used
            // and the third argument is ignored.
            if (data != null) {
                data.fzdDetailArr = details
                data.showFZDDetailFlg = isOpen
                dataAdapter.notifyDataSetChanged()
            }
        }
        dataAdapter
    }

    /**
     * 1. 获取当前位置
     */
    private fun getCurrentLocation() {
        // Loading is shown before the permission request, and each outcome below hides it again.
        showLoading()
        // The first lambda runs when permission is granted; noHasPermissionCallback runs when it
        // is refused and falls back to the default hint.
        requestLocationPermission( "需要获取您的位置，进行油站推荐！",
            {
                // With location permission but GPS off, no location request is made and the user
                // is told to enable GPS.
                if (!LocationHelper.checkGPSEnable(this@WithdrawalActivity)) {
                    hideLoading()
                    toast("GPS服务未开启，请开启GPS服务后重试。")
                } else {
                    // The trailing lambda hides loading and writes the default hint; the
                    // station-specific hint comes from requestOilStationInfo.
                    LocationHelper.getLocation(
                        this@WithdrawalActivity,
                        "",
                        callback = OilStationLocateCallback(this@WithdrawalActivity)
                    ) {
                        hideLoading()
                        // SpanUtils applies setForegroundColor to the segment appended just before
                        // it, so only the middle phrase is coloured.
                        SpanUtils.with(mBinding.oilHintTv).append("现在").append("去加油，").setForegroundColor(
                            Color.parseColor("#FF8629")
                        ).append("立享优惠!").create()
                    }
                }
            },
            false,
            noHasPermissionCallback =
            {
                hideLoading()
                SpanUtils.with(mBinding.oilHintTv).append("现在").append("去加油，").setForegroundColor(
                    Color.parseColor("#FF8629")
                ).append("立享优惠!").create()
            }
        )
    }

    /**
     * 4.提现
     */
    fun pay(pwd: String) {
        // orEmpty keeps the log readable when no list page has set orderId yet.
        BqLog.e("结算请求入参 orderId : ${orderId.orEmpty()}")
        // The success value is compared with -2, which opens the "new bill generated" dialog
        // instead of reporting success; any other value counts as a completed submission.
        load({ withdrawSubmitCoroutine(pwd) }, { orderId ->
            BqLog.e("结算请求successCallback orderId : ${orderId}")
            hideLoading()
            // 有新账单生成
            if (orderId == -2) {
                // A single-button dialog, since leftBtnShow is false; confirming is the only way
                // to trigger the refresh.
                val entity = BaseDoubleConfigEntity(
                    title = "有新账单生成，请刷新页面",
                    content = "",
                    rightText = "确定",
                    leftBtnShow = false,
                )
                val confirmPop = BaseDoubleClickPop(this, entity)
                // Confirming posts page 1, which clears the merged list in searchData and reloads
                // it from the server.
                confirmPop.setConfirmClick {
                    // 刷新列表
                    pageRequestModelLv.postValue(PageListRequestModel(pageNum = 1, total = 0, pageSize = 20))
                }
                confirmPop.defaultShow(this, true, false, false, false, false, false, false, false, false, false, false)
            } else {
                // After success the list is reloaded from page 1 so submitted bills drop out of
                // the selection and total.
                toast("提交成功!")
                // 成功后请求刷新列表
                pageSize = 20
                pageRequestModelLv.postValue(PageListRequestModel(pageNum = 1, total = 0, pageSize = (pageSize ?: 20)))
            }
        }, {
            // Failure only logs and hides loading; the list and selection stay as they were.
            BqLog.e("结算请求failCallback orderId : $it")
            hideLoading()
        })
    }

    /**
     * The returned coupon list goes straight to successCallback; the withdraw button passes a
     * WithdrawalListHandler here.
     */
    private fun requestAppCouponReceiveRecordQueryAppUserPaging(successCallback: (list: List<CouponReceiveModel>) -> Unit, failCallback: (bqError: BQException) -> Unit) {
        load({ fetchCouponRecordsCoroutine() }, successCallback, failCallback, true, false)
    }

    /**
     * The failure callback defaults to a no-op, so callers that only need the card can omit it.
     */
    private fun requestBankCardList(successCallback: (bankCardModel: BankCardModel?) -> Unit, failCallback: (bqError: BQException) -> Unit = {}) {
        load({ fetchBankCardCoroutine() }, successCallback, failCallback, false)
    }

    private fun requestFreezeAmount(successCallback: (freezeQuotaVO: FreezeQuotaVO?) -> Unit, failCallback: (bqError: BQException) -> Unit = {}) {
        load({ fetchFrozenAmountCoroutine() }, successCallback, failCallback, false)
    }

    /**
     * Fills oilHintTv with either a station-count offer or the default hint; failure also falls
     * back to the default hint.
     */
    @SuppressLint("SetTextI18n")
    internal fun requestOilStationInfo(latitude: String, longitude: String){
        val fuelNearbyRequestModel = FuelNearbyRequestModel(longitude, latitude,"")
        // The detailed hint needs a non-null result with stationCount above zero, e.g.
        // stationCount 3 and minPrice 6.5 produce a line with "3" and "6.5" highlighted and the
        // unit appended.
        load({ fetchNearbyOilStationCoroutine(fuelNearbyRequestModel) }, successCallback = {
            if (it != null && it.stationCount != null && it.stationCount!! > 0) {
                SpanUtils.with(mBinding.oilHintTv).append("您的附近10km内有").append((it.stationCount ?: 0).toString()).setForegroundColor(
                    Color.parseColor("#FF8629")
                ).append("座宝奇集采站，专享优惠最低").append((it.minPrice ?: 0).toString()).setForegroundColor(
                    Color.parseColor("#FF8629")
                ).append(it.oilNumberUnit.toString()).append(",点击查看详情").create()
            } else {
                // Zero, null or missing station data shows the same default hint used when
                // location is unavailable.
                SpanUtils.with(mBinding.oilHintTv).append("现在").append("去加油，").setForegroundColor(
                    Color.parseColor("#FF8629")
                ).append("立享优惠!").create()
            }
        }, failCallback = {
            SpanUtils.with(mBinding.oilHintTv).append("现在").append("去加油，").setForegroundColor(
                Color.parseColor("#FF8629")
            ).append("立享优惠!").create()
        })
    }

    private fun requestPasswordConfig(successCallback: (passwordConfigModel: PasswordConfigModel?) -> Unit, failCallback: (bqError: BQException) -> Unit = {}) {
        load({ fetchPasswordConfigCoroutine() }, successCallback, failCallback, false)
    }

    /**
     * The Boolean is true when withdrawal is locked; withdrawalHandler branches on it.
     */
    private fun requestWithdrawalLimit(successCallback: (isWithdrawalLimit: Boolean) -> Unit) {
        load({ fetchWithdrawalLimitCoroutine() }, successCallback = successCallback, isShowLoading = true, isErrorToast = true)
    }

    /**
     * After a new payment password is saved, the withdrawal popup opens straight away so the user
     * can enter it and finish the submission.
     */
    private fun savePayPwdInfo(pwd: String) {
        loadEmpty({ changePasswordCoroutine(pwd) }, {
            toast("设置成功!")
            // 成功之后弹出结算弹窗
            showWithdrawalPop()
        })
    }

    /**
     * 3.搜索数据
     */
    private fun searchData(pageModel: PageListRequestModel) {
        // pageNum decides both merging and the loading indicator below, so it is logged with the
        // other paging values.
        BqLog.e("结算列表请求入参结果 result : ${pageModel.pageNum} , ${pageModel.total} , ${pageModel.pageSize}")
        // The JSON dump is wrapped in try/catch so a serialisation error only affects the log,
        // never the list update.
        load({ RequestWithdrawListCoroutine(pageModel)() }, { result ->
            try {
                BqLog.e("结算列表请求返回的结果 result : ${GsonUtils.toJson(result)}")
            } catch (it: Exception) {
                BqLog.e("结算列表请求返回的结果出错 $it")
            }
            // Both refresh and load-more are finished because either gesture may have started this
            // request.
            mBinding.smrLayout.finishLoadMore()
            mBinding.smrLayout.finishRefresh()
            BqLog.e("结算列表请求获取的id id : ${result.id}")
            // orderId, pageSize, isNextPage and loadedPageNum are only updated on success, so a
            // failed page keeps the previous paging state and load-more retries the same page.
            orderId = result.id
            // The server's pageSize is reused by later load-more requests.
            pageSize = result.pageSize
            // nextPage: 是否有下一页 0：不是 1：是
            isNextPage = result.nextPage != 0
            // loadedPageNum records the requested page, not a count of rows.
            loadedPageNum = pageModel.pageNum
            // Page 1 passes null as the previous model so the list starts over; later pages are
            // merged into the current value. A null result list posts null, which the observer
            // draws as an empty list.
            withdrawBillingListHandleResultModelLv.postValue(
                result.list?.let { list ->
                    WithdrawBilling.handleWithdrawListStatus(if (pageModel.pageNum == 1) null else withdrawBillingListHandleResultModelLv.value, list)
                }
            )
        }, {
            // On failure only the refresh and load-more indicators are stopped; the current list
            // stays.
            mBinding.smrLayout.finishLoadMore()
            mBinding.smrLayout.finishRefresh()
        }, pageModel.pageNum == 1)
    }

    /**
     * 设置支付密码
     */
    fun showPayPwdSetPop() {
        // Size, focus and listeners are set only when the popup is first built; later calls just
        // re-dim and show it.
        if (payPwdSetPop == null) {
            payPwdSetPop = PayPwdSetPopupWindow(this)
            payPwdSetPop?.let { popupWindow ->
                popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.setBackgroundDrawable(null)
                // 设置PopupWindow外部区域是否可触摸
                popupWindow.isOutsideTouchable = true // 设置非PopupWindow区域可触摸
                // Focusable lets the popup's input view take keyboard input.
                popupWindow.isFocusable = true
                // 关闭时恢复背景透明度
                popupWindow.setOnDismissListener {
                    // Dismissing restores full window opacity, undoing the 0.5 dim set before
                    // showing.
                    val lp = window.attributes
                    lp.alpha = 1.0f
                    window.attributes = lp
                }
                // On a complete code the keyboard is hidden, the popup dismissed and the password
                // saved; savePayPwdInfo then opens the withdrawal popup.
                popupWindow.setOnCodeFinish(object : PayPwdSetPopupWindow.PayPwdSetListener {
                    override fun onCodeFinish(pwd: String) {
                        setHideKeyboard(this@WithdrawalActivity, EditText(this@WithdrawalActivity))
                        popupWindow.dismiss()
                        // 请求设置支付密码接口
                        savePayPwdInfo(pwd)
                    }
                })
            }
        }
        // The window behind the popup is dimmed to half opacity; the dismiss listener sets it back
        // to 1.0.
        val lp = this.window.attributes
        // 设置窗口透明度为50%
        lp.alpha = 0.5f
        this.window.attributes = lp
        // The code input is cleared on every show so digits from an earlier attempt do not remain.
        payPwdSetPop?.verificationCodeView?.setEmpty()
        // Anchored to smrLayout only to get a window token; Gravity.CENTER places it in the middle
        // of the screen.
        payPwdSetPop?.showAtLocation(mBinding.smrLayout, Gravity.CENTER, 0, 0)
    }

    /**
     * 结算弹窗
     */
    fun showWithdrawalPop() {
        // Built once, like payPwdSetPop; the listener below handles code entry, forgotten
        // password, bank card opening and the fuel shortcut.
        if (withdrawalPop == null) {
            withdrawalPop = WithdrawalPopupWindow(this)
            withdrawalPop?.let { popupWindow ->
                popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.setBackgroundDrawable(null)
                // 设置PopupWindow外部区域是否可触摸
                popupWindow.isOutsideTouchable = true // 设置非PopupWindow区域可触摸
                popupWindow.isFocusable = true
                // 关闭时恢复背景透明度
                popupWindow.setOnDismissListener {
                    val lp = window.attributes
                    lp.alpha = 1.0f
                    window.attributes = lp
                }
                // onCodeFinish is the only path from this popup to pay; the other three callbacks
                // leave the screen or open other content.
                popupWindow.setOnCodeFinish(object : WithdrawalPopupWindow.WithdrawalListener {

                    override fun onCodeFinish(pwd: String) {
                        setHideKeyboard(this@WithdrawalActivity, EditText(this@WithdrawalActivity))
                        popupWindow.dismiss()

                        // 结算请求
                        pay(pwd)
                    }

                    // Opens the payment-password recovery route with its title text.
                    override fun jumpForgotPwd() {
                        openPaymentForgetPsdActivity("找回密码")
                    }

                    override fun jumpBankOpenCard() {
                        PageTracker.logEvent("mine_withdrawal_bank_open_card_button_click")
                        // BankOpenAccountUrlHelper builds the card-opening URL, which is shown in
                        // a Flutter web page with a fixed title.
                        val allUrl = BankOpenAccountUrlHelper.build("3")
                        BqLog.e("WithdrawalActivity", "光大银行开卡链接(提现弹窗): $allUrl")
                        FlutterNavigator.jumpFlutterPager("flutter_loan_web",
                            mapOf("title" to "开卡福利", "url" to allUrl)
                        )
                    }

                    override fun jumpOilUni() {
                        // The same gate as the header and hint clicks: the fuel mini app opens
                        // only when the session allows it and OilUniAppManager does not hide it.
                        if (SessionManager.isJumpToOilUniApp &&
                            !OilUniAppManager.isHideOilUniApp()) {
                            OilUniAppManager.getCurrentLocation(
                                this@WithdrawalActivity, OilUniAppManager.oilAppId,
                                { hideLoading() },
                                { hideLoading() }
                            )
                        }
                    }
                })
            }
        }
        val lp = this.window.attributes
        // 设置窗口透明度为50%
        lp.alpha = 0.5f
        this.window.attributes = lp
        // 每次弹窗的时候把数据清空
        withdrawalPop?.verificationCodeView?.setEmpty()
        // bankText is only set after a successful bank card request; when it is null the popup
        // keeps whatever text it showed before.
        bankText?.let { withdrawalPop?.setBankText(it) }
        // The amount shown is the current selection total, or 0.00 when there is no model yet.
        withdrawalPop?.setAmount(withdrawBillingListHandleResultModelLv.value?.totalSum ?: 0.00)
        withdrawalPop?.showAtLocation(mBinding.smrLayout, Gravity.CENTER, 0, 0)
    }

    private fun withdrawalClick() {
        // Collects the selected bill ids from the current model before any request is made.
        val value = withdrawBillingListHandleResultModelLv.value
        val billIdList = value?.let { WithdrawBilling.getSelectedItemIds(it) }
        Log.e("billIdList", "$billIdList")

        // 至少要有1个可以结算的结算列表
        if (billIdList?.size == 0) {
            // An empty selection stops here before any network call.
            toast("请选择结算列表!")
            return
        }
        // 在判断结算金额是否正常
        if ((withdrawBillingListHandleResultModelLv.value?.totalSum ?: 0.00) <= 0.00) {
            // A total of zero or less, or no model at all, is rejected.
            toast("结算金额必须大于0元!")
            return
        }
        // 每笔结算最多20万
        if ((withdrawBillingListHandleResultModelLv.value?.totalSum ?: 0.00) > 200000) {
            // The limit is inclusive: 200000.00 passes and 200000.01 is rejected.
            toast("每笔结算最多20万元!")
            return
        }
        // 获取银行卡信息
        showLoading()
        // The bank card and password config requests run in sequence; each failure callback hides
        // the loading shown just above.
        requestBankCardList(
            { bankCardModel ->
                bankText = (bankCardModel?.bankName) + "(" + (bankCardModel?.bankCardNumber?.substring(
                    bankCardModel.bankCardNumber?.length?.minus(4) ?: 0)) + ")"
                // Loading stays visible across both requests and is hidden only when the password
                // config answers.
                requestPasswordConfig(
                    { passwordConfigModel ->
                        hideLoading()
                        // When password-free payment is enabled, pay runs with an empty password
                        // and no popup.
                        if (passwordConfigModel?.confidentialityFreePayment == true)
                            // passwordFlag true means a password exists, so it is asked for; false
                            // opens the set-password popup; null shows nothing.
                            pay("")
                        else
                            passwordConfigModel?.passwordFlag?.let { passwordFlag ->
                                if (passwordFlag) {
                                    // 展示输入密码弹框
                                    showWithdrawalPop()
                                } else {
                                    // 展示设置密码弹框
                                    showPayPwdSetPop()
                                }
                            }
                    }, {
                        // A failed config request only hides loading, so the user must tap
                        // withdraw again.
                        hideLoading()
                    })
            }, {
                // A failed bank card request ends the chain before the password config is fetched.
                hideLoading()
            })
    }

    /**
     *  提现
     */
    fun withdrawalHandler() {
        // 进行中止提现的判断
        requestWithdrawalLimit {
            // A false limit flag continues to the local checks and the submission chain.
            if (it.not()) {
                withdrawalClick()
            } else {
                // When withdrawal is locked, a two-button dialog is shown; only the right button
                // leads to changing the password.
                val entity = BaseDoubleConfigEntity(
                    title = "提示",
                    content = "因支付密码连续多次输入错误，为保障您的账户安全，支付功能锁定24小时您可修改密码或解锁后再试",
                    leftText = "取消",
                    rightText = "修改密码",
                    titleColor = "#2C3E5D",
                    leftColor = "#e6000000",
                    rightColor = "#F15454",
                )
                val confirmPop = BaseDoubleClickPop(this, entity)
                // Confirming opens the same password-recovery route as jumpForgotPwd, with a
                // different title.
                confirmPop.setConfirmClick {
                    openPaymentForgetPsdActivity("修改密码")
                }
                confirmPop.defaultShow(this, true)
            }
        }
    }

    /**
     * Registers every click listener and both LiveData observers; the observers are tied to this
     * activity's lifecycle.
     */
    override fun operationAction() {
        super.operationAction()
        // The button, the hint text and the withdrawal popup all use the same condition before
        // opening the fuel mini app; both callbacks hide loading.
        mBinding.gotoOilBtn.setOnClickListener {
            if (SessionManager.isJumpToOilUniApp &&
                !OilUniAppManager.isHideOilUniApp()) {
                OilUniAppManager.getCurrentLocation(
                    this@WithdrawalActivity, OilUniAppManager.oilAppId,
                    { hideLoading() },
                    { hideLoading() })
            }
        }
        // The header card opens the frozen-amount details page in Flutter.
        mBinding.headerOilLayout.setOnClickListener {
            FlutterNavigator.jumpFlutterPager("flutter_frozen_amount_details_page")
        }
        // setSafeClickListener is used here while the button above uses a plain listener.
        mBinding.oilHintTv.setSafeClickListener {
            if (SessionManager.isJumpToOilUniApp &&
                !OilUniAppManager.isHideOilUniApp()) {
                OilUniAppManager.getCurrentLocation(
                    this@WithdrawalActivity, OilUniAppManager.oilAppId,
                    { hideLoading() },
                    { hideLoading() })
            }
        }
        // Pull-to-refresh always restarts at page 1 with size 20, which resets the merged list in
        // searchData.
        mBinding.smrLayout.setOnRefreshListener {
            pageRequestModelLv.postValue(PageListRequestModel(pageNum = 1, total = 0, pageSize = 20))
        }
        mBinding.smrLayout.setOnLoadMoreListener {
            // isNextPage comes from the last response, so load-more requests the page after
            // loadedPageNum using the server-supplied size.
            if (isNextPage)
                pageRequestModelLv.postValue(PageListRequestModel(
                    pageNum = loadedPageNum + 1,
                    total = 0, pageSize = pageSize ?: 20))
            else {
                // With no next page the indicators are stopped at once so the footer does not keep
                // spinning.
                mBinding.smrLayout.finishLoadMore()
                mBinding.smrLayout.finishRefresh()
            }
        }
        // 关闭头部
        mBinding.headerClose.setOnClickListener {
            // Hides only the header card; nothing here shows it again.
            gone(mBinding.headerLayout)
        }
        // 结算
        mBinding.withdrawalTv.setOnClickListener {
            // A received coupon is offered first (WithdrawalListHandler); with none, or when the
            // coupon request fails, the withdrawal check runs.
            requestAppCouponReceiveRecordQueryAppUserPaging(WithdrawalListHandler(this), {
                // The failure lambda receives the error but ignores it and goes on to
                // withdrawalHandler.
                withdrawalHandler()
            })
        }
        // 全选
        mBinding.selectImg.setOnClickListener {
            // WithdrawBilling flips select-all on the current model; with no model, null is posted
            // and the list shows as empty.
            val value = withdrawBillingListHandleResultModelLv.value
            // Posting rather than mutating keeps all redrawing in the single observer below.
            withdrawBillingListHandleResultModelLv.postValue(value?.let { WithdrawBilling.selectedAllOrNotWithdrawList(it) })
        }
        // 观察数据变化
        withdrawBillingListHandleResultModelLv.observe(this) {
            // The observer reads the LiveData value and copies its list; a null model gives an
            // empty list.
            val ticList = withdrawBillingListHandleResultModelLv.value?.list?.toMutableList() ?: mutableListOf()
            val tag = dataAdapter
            // Replacing the adapter data on every change keeps the rows in step with selection
            // toggles, select-all and merged pages.
            tag.setData(ticList)

            // An empty list swaps the RecyclerView for the empty-state view.
            if (ticList.isEmpty()) {
                gone(mBinding.dataRv)
                show(mBinding.dataEmptyTv.root)
            } else {
                show(mBinding.dataRv)
                gone(mBinding.dataEmptyTv.root)
            }

            // Finishing both indicators here also covers updates posted by item clicks or
            // select-all.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
            // The total is formatted with formatToString and prefixed with the yuan sign.
            mBinding.amountTotalMoneyTv.text = "￥" + it?.let { model -> model.totalSum.formatToString() }

            // Four icon states: selected and enabled, selected but disabled, unselected and
            // enabled, or unselected and disabled; a null model counts as the last.
            if (it != null && it.selectedAll) {
                if (it.selectedAllEnable) {
                    mBinding.selectImg.setImageResource(R.mipmap.checked)
                    mBinding.selectImg.isEnabled = true
                } else {
                    mBinding.selectImg.setImageResource(R.mipmap.check_not_enable)
                    mBinding.selectImg.isEnabled = false
                }
            } else if (it != null && it.selectedAllEnable) {
                // Everything is shown as selectable but unselected.
                mBinding.selectImg.setImageResource(R.mipmap.check_normal)
                mBinding.selectImg.isEnabled = true
            } else {
                // Reached when the model is null or select-all is disabled while not fully
                // selected.
                mBinding.selectImg.setImageResource(R.mipmap.check_no_not_enable)
                mBinding.selectImg.isEnabled = false
            }
        }

        // 观察搜索条件变化, 例如下拉刷新, 搜索条件变化(已配置)
        pageRequestModelLv.observe(this) {
            // Each request loads a list page and also refreshes the frozen amount, whose result is
            // discarded by the empty callback.
            searchData(it!!)
            requestFreezeAmount({ })
        }
    }

    /**
     * Posts the first page request, which the pageRequestModelLv observer turns into a searchData
     * call.
     */
    override fun operationData() {
        super.operationData()
        pageRequestModelLv.postValue(PageListRequestModel(pageNum = 1, total = 0, pageSize = 20))

        getBrokerMessageListBase()
    }

    /**
     * Sets up the edge-to-edge status bar, the toolbar, the header visibility and the list
     * adapter, then starts the location request for the hint.
     */
    override fun operationView() {
        super.operationView()
        // 设置状态栏
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // A transparent status bar with dark icons suits the light header drawn behind it.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "运费结算"
        // The fuel header uses the same visibility condition as its click handlers.
        if (SessionManager.isJumpToOilUniApp &&
            !OilUniAppManager.isHideOilUniApp()) {
            show(mBinding.headerOilLayout)
        } else {
            gone(mBinding.headerOilLayout)
        }
        // 列表展示
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        // Reading dataAdapter here builds it and attaches its listeners.
        mBinding.dataRv.adapter = dataAdapter
        // The default hint is written when location is refused or unavailable; otherwise the hint
        // text comes from requestOilStationInfo.
        getCurrentLocation()
    }
}
