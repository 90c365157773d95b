/*
 * Renders the personal account screen, with its sections, menu rows and data chosen by
 * SessionManager.userIdentifier (driver, captain or agent). refreshData runs on each resume and on
 * a matching EventBus message. It sets which sections are visible, starts HomeRequester requests
 * whose callbacks post into four MutableLiveData fields, and rebuilds the menu. The observers
 * wired in operationAction turn those posted values into view text. Menu rows and both
 * transfer-out buttons lead to other screens, and most menu rows first pass through
 * checkIdentificationThen. balanceInfo keeps the last balance response, which the withdraw checks
 * read.
 */
package com.renvenia.bq.home.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.oil.FuelAvailableQuotaModel
import com.renvenia.commonLibrary.oil.OilBalanceModel
import com.renvenia.commonLibrary.user.AgentBalanceModel
import com.renvenia.commonLibrary.user.BalanceModel
import com.renvenia.commonLibrary.user.WithdrawLimited
import com.blankj.utilcode.util.AppUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseFragmentWithBinding
import com.brimerio.ghy.bq.databinding.FragmentMineBinding
import com.brimerio.ghy.bq.home.adapter.MineInfoAdapter
import com.brimerio.ghy.bq.home.entity.MineInfoDataEntity
import com.brimerio.ghy.bq.home.net.HomeRequester
import com.brimerio.ghy.bq.home.utils.DriverAuthStepPop
import com.brimerio.ghy.bq.router.path.openCaptainWithdrawalActivity
import com.brimerio.ghy.bq.router.path.openOilCardManagementActivity
import com.brimerio.ghy.bq.router.path.openSettingActivity
import com.brimerio.ghy.bq.router.path.openUserCreditHomeActivity
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.router.path.openWithdrawalActivity
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.MessageEvent
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.platform.SessionManager
import java.math.BigDecimal
import java.math.RoundingMode

class MineFragment : BaseFragmentWithBinding<FragmentMineBinding>() {

    /**
     * Built on the first getInfoAdapter call and reused afterwards, so setData in refreshData
     * updates the same adapter that operationView attached to infoRv.
     */
    private val adapterLazy = lazy {
        MineInfoAdapter()
    }
    /**
     * Deferred because requireActivity throws while the fragment is detached; the cast runs on the
     * first getNetApi call and fails if the host is not a BaseActivity.
     */
    private val netApiLazy = lazy {
        HomeRequester(requireActivity() as BaseActivity<*>)
    }
    /**
     * Filled through postValue from the requestBalance callback, so a callback may run on any
     * thread; the observer in operationAction then writes the views on the main thread.
     */
    private val userInfoLiveData = MutableLiveData<BalanceModel>()
    /**
     * first holds the per-energy balances and second holds the quota; either may be null, and the
     * observer handles both cases.
     */
    private val oilBalanceLiveData = MutableLiveData<Pair<List<OilBalanceModel>?, FuelAvailableQuotaModel?>>()
    private val rechargeLiveData = MutableLiveData<AgentBalanceModel>()
    private val withdrawLimitLiveData = MutableLiveData<WithdrawLimited>()

    /**
     * Latest balance from requestBalance, read by onWithdrawClick; while it is null, the amount
     * counts as 0.0 and withdrawal stops with a toast.
     */
    private var balanceInfo: BalanceModel? = null
    /**
     * Set at the start of refreshData and cleared at its end, so a call made while that body runs
     * returns at once.
     */
    private var loading = false

    @Suppress("UNUSED_PARAMETER")
    private fun onAgentBalanceClick(view: View?) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBalanceLayoutClick(view: View?) {
    }

    /**
     * Passes the service template fetch to load together with a ShowKefuChatCallback bound to this
     * fragment; trackView is visible only when customServiceShowStatus was true at wiring time.
     */
    private fun onTrackViewClick(view: View?) {
        load({ fetchServiceTemplatesCoroutine() }, ShowKefuChatCallback(this))
    }

    private fun onSettingClick(view: View?) {
        openSettingActivity()
    }

    private fun onLookScoreClick(view: View?) {
        openUserCreditHomeActivity()
    }

    /**
     * The agent and non-agent transfer-out buttons share one withdraw flow; onWithdrawClick does
     * the role check itself.
     */
    private fun onAgentTransferOutClick(view: View?) {
        onWithdrawClick()
    }

    private fun onTransferOutClick(view: View?) {
        onWithdrawClick()
    }

    private fun onParityOilClick(view: View?) {
        openOilCardManagementActivity()
    }

    private fun onOilInfoClick(view: View?) {
        // Loading is shown before the location request starts; the two actions passed with it are
        // both bound to this fragment and receive the success and failure outcomes.
        showLoading()
        OilUniAppManager.getCurrentLocation(
            this@MineFragment, OilUniAppManager.oilAppId, HideLoadingAction(this@MineFragment),
            HideLoadingOnFailureAction(this@MineFragment)
        )
    }

    private fun onOilRuleClick(view: View?) {
        // Opens the same rule page from both the rule text and the problem icon, with the URL
        // built from the argument "0".
        openWebViewActivity(
            "示例优惠油规则说明",
            AgreementUrls.fuelDiscountRulesUrl("0")
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Changes the host activity's whole window, not just this fragment: content draws behind
        // the system bars, and light status bar appearance gives dark icons.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        WindowCompat.getInsetsController(
            requireActivity().window,
            requireActivity().window.decorView
        ).isAppearanceLightStatusBars = true
    }

    /**
     * Pairs with the register call in operationView; the subscription lasts until the fragment
     * itself is destroyed, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads on each resume, so a return from any screen opened here shows fresh balances and
     * menu state.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * An identifier other than DRIVER, CAPTAIN or AGENT returns an empty list, which clears the
     * menu. Driver and captain rows pass false to checkIdentificationThen, and agent rows pass
     * true. The certification or auth info row in each role is not gated; it gets an authorised
     * flag and its action directly.
     */
    private fun buildMenuItems(): MutableList<MineInfoDataEntity> {
        val list: MutableList<MineInfoDataEntity> = mutableListOf()
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.order_details), R.mipmap.icon_order_details
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenAccountBillDetailsOnClickAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.inout_details), R.mipmap.icon_inout_details
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenRevenueDetailsFromWithdrawalAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.mine_bank_card), R.mipmap.icon_bank_card
                    ) {
                        checkIdentificationThen(requireActivity() as BaseActivity<*>, false, OpenMineBankLambda)
                    }
                )
                // The flag !isUserNotAuthorized(false, false) is taken when the list is built, so
                // it reflects the status at the last refreshData.
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.certification_info),
                        R.mipmap.icon_info,
                        !CommonIntent.isUserNotAuthorized(false, false), OpenAuthenticationLambda
                    )
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.car_manager), R.mipmap.icon_car_manager
                    ) {
                        checkIdentificationThen(requireActivity() as BaseActivity<*>, false, OpenCarManagerLambda)
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.leader_manager), R.mipmap.icon_leader_manager
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenCarCaptainManageAction
                        )
                    }
                )
                // This row's label is a literal string rather than a string resource, so it does
                // not follow the app's localisation.
                list.add(
                    MineInfoDataEntity(
                        "邮寄回单管理",
                        R.mipmap.icon_mail
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenMailingReceiptManageAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.operation_manual), R.mipmap.icon_operation_manual
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenDriverManualAction
                        )
                    }
                )
            }

            // Captain rows use their own action objects, and their order differs from the driver
            // list: auth info comes second.
            UserIdentifier.CAPTAIN -> {
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.order_details), R.mipmap.icon_order_details
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenAccountBillDetailsAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.auth_info),
                        R.mipmap.icon_info,
                        !CommonIntent.isUserNotAuthorized(false, false), OpenAuthenticationInfoAction
                    )
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.inout_details), R.mipmap.icon_inout_details
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenRevenueDetailsAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.bank_card), R.mipmap.icon_bank_card
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenMineBankAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.driver_manager), R.mipmap.mine_driver_manager
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenDriverManagerAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.operation_manual), R.mipmap.icon_operation_manual
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenManualPdfAction
                        )
                    }
                )
            }

            // Agent rows open their targets only after DriverAuthStepPop, called with
            // isIdentification true, reports success.
            UserIdentifier.AGENT -> {
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.order_details), R.mipmap.icon_order_details
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, false, OpenAgentAccountBillAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.agent_auth),
                        R.mipmap.icon_agent_info,
                        !CommonIntent.isUserNotAuthorized(false, false), OpenAuthInfoOnClickAction
                    )
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.inout_details), R.mipmap.icon_inout_details
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, true, OpenRevenueDetailsOnClickAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.bank_card), R.mipmap.icon_bank_card
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, true, OpenMineBankOnClickAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.recharge_record), R.mipmap.icon_recharge_info
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, true, OpenRechargeRecordAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.mine_custom), R.mipmap.mine_custom
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, true, OpenCustomManageAction
                        )
                    }
                )
                list.add(
                    MineInfoDataEntity(
                        resources.getText(R.string.operation_manual), R.mipmap.icon_operation_manual
                    ) {
                        checkIdentificationThen(
                            requireActivity() as BaseActivity<*>, true, OpenDriverManualOnClickAction
                        )
                    }
                )
            }

            else -> {}
        }
        return list
    }

    /**
     * Wires click listeners and the four LiveData observers; the observers are bound to the
     * fragment's lifecycle and run on the main thread.
     */
    override fun operationAction() {
        mBinding.agentBalanceLayout.setOnClickListener(this::onAgentBalanceClick)
        mBinding.balanceLayout.setOnClickListener(this::onBalanceLayoutClick)
        // trackView visibility is decided once here; refreshData does not re-check
        // customServiceShowStatus.
        if (SessionManager.customServiceShowStatus) {
            mBinding.trackView.show()
        } else {
            mBinding.trackView.gone()
        }
        mBinding.trackView.setOnClickListener(this::onTrackViewClick)
        mBinding.settingLayout.setOnClickListener(this::onSettingClick)
        mBinding.lookScoreLayout.setOnClickListener(this::onLookScoreClick)
        mBinding.agentTransferOutTv.setOnClickListener(this::onAgentTransferOutClick)
        mBinding.transferOutTv.setOnClickListener(this::onTransferOutClick)
        mBinding.oilInfoView.parityOilLayout.setOnClickListener(this::onParityOilClick)
        mBinding.oilInfoIv.setOnClickListener(this::onOilInfoClick)
        // The role is read again on each emission, so the agent or regular balance views are
        // filled to match the current session. A null model or an empty amount shows "0"; for
        // example, canWithdrawAmount "" shows "0", and "12.50" is shown as it is.
        userInfoLiveData.observe(this) {
            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                mBinding.agentBalanceNumberTv.text =
                    if (it?.canWithdrawAmount.isNullOrEmpty()) "0" else it?.canWithdrawAmount
                mBinding.agentCanTransferOutNumberTv.text =
                    if (it?.withdrawingAmount.isNullOrEmpty()) "0" else it?.withdrawingAmount
                mBinding.agentCompleteTransferOutNumberTv.text =
                    if (it?.withdrawnAmount.isNullOrEmpty()) "0" else it?.withdrawnAmount
            } else {
                mBinding.balanceNumberTv.text =
                    if (it?.canWithdrawAmount.isNullOrEmpty()) "0" else it?.canWithdrawAmount
                mBinding.canTransferOutNumberTv.text =
                    if (it?.withdrawingAmount.isNullOrEmpty()) "0" else it?.withdrawingAmount
                mBinding.completeTransferOutNumberTv.text =
                    if (it?.withdrawnAmount.isNullOrEmpty()) "0" else it?.withdrawnAmount
            }
        }

        oilBalanceLiveData.observe(this) {
            // Keeps only energyType 1, 2 or 3, then fills slots by position in the filtered list,
            // not by type. For example, types [3, 1] put type 3 into the diesel views and type 1
            // into the natural gas views. A fourth entry is ignored, and missing entries leave
            // earlier text in place.
            it.first?.filter {
                it.energyType in mutableListOf(1, 2, 3)
            }?.forEachIndexed { index, dto ->
                when (index) {
                    0 -> {
                        mBinding.oilInfoView.dieselOilTitleTv.text = dto.energyTypeValue
                        mBinding.oilInfoView.dieselOilNumberTv.text = dto.balance
                    }

                    1 -> {
                        mBinding.oilInfoView.naturalGasTitleTv.text = dto.energyTypeValue
                        mBinding.oilInfoView.naturalGasNumberTv.text = dto.balance
                    }

                    2 -> {
                        mBinding.oilInfoView.newEnergyTitleTv.text = dto.energyTypeValue
                        mBinding.oilInfoView.newEnergyNumberTv.text = dto.balance
                    }
                }
            }
            // A null quota falls back to "0.0" and shows "0.00"; "12.345" rounds HALF_UP to
            // "12.35". A non-numeric string makes the BigDecimal constructor throw
            // NumberFormatException.
            mBinding.oilInfoView.renveniaNumberTv.text =
                BigDecimal(it.second?.availableQuota ?: "0.0").setScale(2, RoundingMode.HALF_UP)
                    .toString()
        }
        rechargeLiveData.observe(this) {
            if (it != null) {
                mBinding.agentRechargeBalanceNumberTv.text =
                    if (it.rechargeBalance.isNullOrEmpty()) "0" else it.rechargeBalance?.let { balance ->
                        balance.toDouble().formatToString()
                    }
            }
        }
        withdrawLimitLiveData.observe(this) {
            // The lambda given to isVisibility fills the limit texts as a side effect and then
            // returns true.
            mBinding.monthLimitLayout.isVisibility(isVisibility = {
                if (it != null && !it.label.isNullOrEmpty()) {
                    it.label?.run {
                        // Splits at the last "月度限额:". The text before it becomes the title, and
                        // the text after its 5 characters becomes the number, with full-width
                        // commas removed. For example, "A月度限额:1，000" gives title "A" and number
                        // "1000". Without the marker, both texts are left as they were.
                        val index = this.lastIndexOf("月度限额:")
                        if (index > -1) {
                            mBinding.monthLimitTitleTv.text = this.substring(0 until index)
                            var upText = this.substring(index + 5 until this.length)
                            mBinding.monthLimitTitleTv.text = this.substring(0 until index)
                            if (upText.contains("，")) {
                                upText = upText.replace("，", "")
                            }
                            mBinding.monthLimitNumberTv.text = upText
                        }
                    }
                } else {
                    // A null model or empty label falls back to the default title with an amount
                    // of "0".
                    mBinding.monthLimitTitleTv.text = "剩余可提现额度："
                    mBinding.monthLimitNumberTv.text = "0"
                }
                true
            })
            // Runs after the label handling with the same, possibly null, value.
            UpdateQuotaViews(it, this).invoke()
        }
        // Both the rule text and the question icon open the same rule page.
        mBinding.oilInfoView.renveniaRuleTv.setOnClickListener(this::onOilRuleClick)
        mBinding.oilInfoView.renveniaOilProblemIv.setOnClickListener(this::onOilRuleClick)
    }

    // 提现
    private fun onWithdrawClick() {
        // Drivers are checked against the cached balance right away; every other role, agents
        // included, fetches the captain invoice settlement config first.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            // 司机提现
            val amount = balanceInfo?.canWithdrawAmount?.run {
                if (isNotEmpty()) toDouble() else 0.0
            } ?: 0.0
            if (amount == 0.0) {
                toast("余额不足！")
                return
            }
            openWithdrawalActivity()
        } else {
            // A settlement type of 1 opens the captain withdrawal screen with no balance check;
            // any other value applies the same zero-balance check as drivers.
            getNetApi().requestCarCaptainInvoiceSettlementConfig { captainInvoicingSettlementType ->
                if (captainInvoicingSettlementType == 1) {
                    openCaptainWithdrawalActivity()
                } else {
                    val amount = balanceInfo?.canWithdrawAmount?.run {
                        if (isNotEmpty()) toDouble() else 0.0
                    } ?: 0.0
                    if (amount == 0.0) {
                        toast("余额不足！")
                        // The labelled return leaves only the callback lambda, so nothing else
                        // runs after the toast.
                        return@requestCarCaptainInvoiceSettlementConfig
                    }
                    openWithdrawalActivity()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun operationView() {
        super.operationView()
        // EventBus throws if the same subscriber registers twice, so this must run once per
        // instance, before the unregister in onDestroy.
        EventBus.getDefault().register(this)
        mBinding.infoRv.adapter = getInfoAdapter()
        mBinding.infoRv.layoutManager = LinearLayoutManager(requireContext())
        // The version label is the resource text followed directly by the app version name.
        mBinding.versionTv.text = resources.getText(R.string.version).toString() + AppUtils.getAppVersionName()
    }

    /**
     * DriverAuthStepPop, given isIdentification, decides whether the user may go on. nextHandle
     * runs only when its callback reports true; on false, nothing happens.
     */
    fun checkIdentificationThen(
        activity: BaseActivity<*>,
        isIdentification: Boolean,
        nextHandle: () -> Unit
    ) {
        DriverAuthStepPop(
            activity = activity,
            isIdentification
        ).handleCurrentStepPop {
            if (it) nextHandle.invoke()
        }
    }

    /**
     * Callers use these getters rather than the lazy fields, so the first call creates the
     * instance.
     */
    fun getInfoAdapter(): MineInfoAdapter {
        return adapterLazy.value
    }

    fun getNetApi(): HomeRequester {
        return netApiLazy.value
    }

    /**
     * Delivered on the main thread because refreshData touches views; only message code 950001
     * starts a reload, and every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun action(messageEvent: MessageEvent) {
        if (messageEvent.message == 950001) {
            refreshData()
        }
    }

    /**
     * Each role branch sets visibility and starts the requests for that role. The shared part then
     * fills the user name, rebuilds the menu and requests status, balance and credit level.
     */
    fun refreshData() {
        if (loading) return
        loading = true
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                mBinding.mineBackTv.gone()
                mBinding.creditLayout.show()
                mBinding.lookScoreLayout.show()
                mBinding.balanceLayout.show()
                mBinding.agentBalanceLayout.gone()
                mBinding.monthLimitLayout.show()
                // Three states are possible. Without the jump flag, the inline oil section is
                // shown. With the flag and the uni app not hidden, only the entry icon is shown.
                // With the flag and the uni app hidden, neither is shown.
                if (SessionManager.isJumpToOilUniApp) {
                    if (!OilUniAppManager.isHideOilUniApp()) {
                        mBinding.oilInfoView.root.gone()
                        mBinding.oilInfoIv.show()
                    } else {
                        mBinding.oilInfoView.root.gone()
                        mBinding.oilInfoIv.gone()
                    }
                } else {
                    mBinding.oilInfoView.root.show()
                    mBinding.oilInfoIv.gone()
                }
                // Driver-only requests: fuel balances with quota, and the withdraw limit, each
                // posted to its own LiveData.
                getNetApi().requestDriverFuelBalanceAndAvailableQuota {
                    oilBalanceLiveData.postValue(it)
                }
                getNetApi().requestWithdrawLimited {
                    withdrawLimitLiveData.postValue(it)
                }
            }
            // The captain branch does not change monthLimitLayout or oilInfoIv, so they keep
            // whatever state they already had.
            UserIdentifier.CAPTAIN -> {
                mBinding.mineBackTv.show()
                mBinding.creditLayout.gone()
                mBinding.lookScoreLayout.gone()
                mBinding.balanceLayout.show()
                mBinding.agentBalanceLayout.gone()
                mBinding.oilInfoView.root.gone()
                getNetApi().requestWithdrawLimited {
                    withdrawLimitLiveData.postValue(it)
                }
            }
            UserIdentifier.AGENT -> {
                mBinding.mineBackTv.show()
                mBinding.creditLayout.gone()
                mBinding.lookScoreLayout.gone()
                mBinding.balanceLayout.gone()
                mBinding.agentBalanceLayout.show()
                // Agents hide the monthly limit and fetch recharge balance instead of the withdraw
                // limit.
                mBinding.monthLimitLayout.gone()
                mBinding.oilInfoView.root.gone()
                getNetApi().requestAgentBalanceAndWithdraw {
                    rechargeLiveData.postValue(it)
                }
            }

            else -> {}
        }
        // Only an empty user name falls back to the phone number; a null name goes to the else
        // branch.
        if (SessionManager.getUserName()?.isEmpty() == true) {
            mBinding.userNameTv.text = SessionManager.getUserPhone()
        } else {
            mBinding.userNameTv.text = SessionManager.getUserName()
        }
        // The menu is rebuilt on each refresh so the auth-status flags in buildMenuItems are
        // current.
        getInfoAdapter().setData(buildMenuItems())
        getNetApi().requestUserStatus()
        // The response is cached for onWithdrawClick before it is posted for display.
        getNetApi().requestBalance {
            balanceInfo = it
            userInfoLiveData.postValue(it)
        }
        // Credit text is set straight in the callback, not through LiveData, as "信用" followed by
        // the label.
        getNetApi().requestCreditLevel {
            mBinding.creditTv.text = "信用${it?.label}"
        }
        // Cleared once all requests are started; this method does not wait for their callbacks.
        loading = false
    }

}
