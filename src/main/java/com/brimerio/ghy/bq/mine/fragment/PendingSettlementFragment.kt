/*
 * Shows a paged, selectable list of pending settlement bills and submits the selected ones for
 * withdrawal. Refresh and load-more gestures post a PageListRequestModel into pageModelData, whose
 * observer calls loadWithdrawList. Results are merged through WithdrawBilling into
 * withdrawBillData, whose observer redraws the list, the total amount and the select-all icon.
 * Item clicks and the select-all image post transformed copies of that same model. Submitting
 * checks the selection and amount, fetches the settlement config, then either applies with an
 * empty password after a bank card check or opens the withdrawal screen; the password popups dim
 * the activity window to half alpha until dismissed.
 */
package com.brimerio.ghy.bq.mine.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import viewmodel.WithdrawalViewModel
import com.renvenia.commonLibrary.bankCard.BankCardModel
import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi
import com.renvenia.commonLibrary.password.PasswordApi
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBillingListHandleResultModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.base.BaseFragmentWithBinding
import com.brimerio.ghy.bq.databinding.FragmentPendingSettlementBinding
import com.brimerio.ghy.bq.login.pop.CaptchaCheckFailPop
import com.brimerio.ghy.bq.mine.activity.WithdrawalType
import com.brimerio.ghy.bq.mine.adapter.WithdrawalListAdapter
import com.brimerio.ghy.bq.mine.pop.PayPwdSetPopupWindow
import com.brimerio.ghy.bq.mine.pop.WithdrawalPopupWindow
import com.brimerio.ghy.bq.router.path.openPaymentForgetPsdActivity
import com.brimerio.ghy.bq.router.path.openWithdrawalActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.setHideKeyboard
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

class PendingSettlementFragment :
    BaseFragmentWithBinding<FragmentPendingSettlementBinding>() {

    /**
     * Built on the first showWithdrawPasswordPop call and reused afterwards; its code field is
     * cleared before each show.
     */
    private var withdrawPasswordPop: PayPwdSetPopupWindow? = null

    /**
     * Built on the first showPasswordInputPop call and reused, so its listeners are registered
     * once.
     */
    private var passwordInputPop: WithdrawalPopupWindow? = null
    private var captchaFailPop: CaptchaCheckFailPop? = null

    /**
     * Scoped to the host activity through ViewModelProvider(activity), so its withdrawalTypeLv is
     * the instance other screens of that activity see; it is null if first read while detached.
     */
    private val bankViewModel: WithdrawalViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(WithdrawalViewModel::class.java)
        }
    }


    private var bankText: String? = null

    /**
     * Built on first access and null if the context is missing then; operationView reads it while
     * attached so the RecyclerView gets it.
     */
    val pendingAdapter: WithdrawalListAdapter? by lazy {
        context?.let {
            val adapter = WithdrawalListAdapter(it)
            adapter.setOnItemClickListener {
                // The !! throws if the clicked item lacks either position; the pair goes to
                // changeWithdrawListStatus, and posting its result makes the withdrawBillData
                // observer redraw.
                val pair = Pair(
                    it.withdrawalPosition!!,
                    it.orderPosition!!
                )
                withdrawBillData.postValue(
                    withdrawBillData.value?.let { v ->
                        WithdrawBilling.changeWithdrawListStatus(
                            v,
                            pair
                        )
                    }
                )
            }
            // Mutates the current model in place instead of posting, so the observer does not run;
            // setData(list, false) redraws directly. orderPos indexes the outer list and
            // withdrawPos that entry's settlementBillList.
            adapter.setItemShowDetailsListener { withdrawPos, show, orderPos, actual ->
                withdrawBillData.value?.apply {
                    list[orderPos].settlementBillList?.get(withdrawPos)?.let {
                        it.showDetailFlg = show
                        it.trackDetail = actual
                    }
                    adapter.setData(this.list, false)
                }
            }
            // Same in-place pattern for an outer row's detail state; when `any` is false only that
            // row is additionally refreshed with notifyItemChanged(position).
            adapter.setNegativeDetailsClickListener { position, state, any, actual ->
                withdrawBillData.value?.apply {
                    list[position].also {
                        it.showFZDDetailFlg = state
                        it.fzdDetailArr = actual
                    }
                    adapter.setData(this.list, any)
                    if (any.not()) {
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            adapter
        }
    }


    /**
     * When null, applyWithdrawal sends an empty string as the remark.
     */
    private var remark: String? = null

    /**
     * The field is cleared first, so the null check always passes and each failure builds a new
     * popup showing the current message; its click callback ignores the flag.
     */
    private fun showCaptchaFailPop(errorMsg: String) {
        captchaFailPop = null
        if (captchaFailPop == null) {
            context?.let { context ->
                captchaFailPop = CaptchaCheckFailPop(
                    context,
                    errorMsg
                )
                captchaFailPop?.setOnItemClick(
                    object : CaptchaCheckFailPop.OnItemClickListener {
                        override fun onItemClick(flag: Boolean) {
                        }

                    })
            }
        }

        // requireContext throws when detached, so the popup is shown only while a context exists.
        if (context != null) {
            captchaFailPop?.defaultShow(requireContext(), true, false)
        }
    }

    /**
     * Taken from the last successful page; a missing server value counts as true, so load-more
     * keeps requesting.
     */
    private var hasNextPage = true

    /**
     * Page number of the last successful load; load-more asks for this plus one, e.g. after page 2
     * succeeds the next request is page 3.
     */
    private var loadedPageNum = 0

    /**
     * Resets window alpha to 1 after the dim applied when a popup opens, skipping the reset if the
     * activity is gone or destroyed.
     */
    private fun restoreWindowAlphaIfAlive() {
        val a = activity ?: return
        if (a.isDestroyed) return
        val params = requireActivity().window.attributes
        params.alpha = 1f
        requireActivity().window.attributes = params
    }

    /**
     * Fetches the settlement config without a loading indicator; submitWithdrawal treats 1 as the
     * bank-card route and any other value as a redirect. The !! throws on a null response.
     */
    fun loadSettlementConfig(
        success: (Int) -> Unit,
        error: (BQException) -> Unit = {}
    ) {
        load({
            IncomeExpenditureApi.requestCarCaptainInvoiceSettlementConfig()!!
        }, success, error, isShowLoading = false)
    }


    /**
     * An empty card number throws BQException(-1, ...) inside the request block, so an unbound
     * card is raised as an error rather than returned to success.
     */
    fun loadBankCard(
        success: (BankCardModel) -> Unit,
        error: (BQException) -> Unit = {}
    ) {
        load({
            val model = BankCardRepository.requestBankCardList()
            if (TextUtils.isEmpty(model.bankCardNumber)) {
                throw BQException(-1, "未绑定银行卡！")
            } else {
                model
            }
        }, success, error, isShowLoading = false)
    }


    /**
     * On success both spinners stop and paging state is recorded. Page 1 passes null as the
     * previous model so a refresh replaces the list; later pages are merged onto the current
     * value. A null list posts null, which the observer shows as empty.
     */
    fun loadWithdrawList(model: PageListRequestModel) {
        load({
            WithdrawBilling.requestWithdrawList(model)
        }, {
            mBinding.smrLayout.finishLoadMore()
            mBinding.smrLayout.finishRefresh()
            hasNextPage = it.hasNextPage ?: true
            loadedPageNum = model.pageNum
            withdrawBillData.postValue(
                it.list?.let { list ->
                    WithdrawBilling.handleWithdrawListStatus(
                        if (model.pageNum == 1) null else withdrawBillData.value,
                        list
                    )
                }
            )
        }, {
            mBinding.smrLayout.finishLoadMore()
            mBinding.smrLayout.finishRefresh()
        }, isShowLoading = false)
    }


    /**
     * Single holder of list, selection and total state; every post reaches the observer in
     * operationAction.
     */
    private var withdrawBillData = MutableLiveData<WithdrawBillingListHandleResultModel>()

    /**
     * Each posted request triggers loadWithdrawList through its observer; as with any LiveData,
     * several postValue calls before the main thread runs collapse to the last one.
     */
    private var pageModelData = MutableLiveData<PageListRequestModel>()

    override fun operationAction() {
        super.operationAction()
        mBinding.smrLayout.setOnRefreshListener {
            // Refresh uses pageSize, while load-more below always asks for 20 rows.
            pageModelData.postValue(PageListRequestModel(1, pageSize ?: 20, 0))
        }

        mBinding.smrLayout.setOnLoadMoreListener {
            if (hasNextPage) {
                pageModelData.postValue(
                    PageListRequestModel(
                        loadedPageNum + 1,
                        20,
                        0
                    )
                )
            } else {
                // With no next page no request is made, so the spinners are stopped here.
                mBinding.smrLayout.finishLoadMore()
                mBinding.smrLayout.finishRefresh()
            }
        }

        mBinding.headerClose.setOnClickListener {
            mBinding.headerLayout.gone()
        }
        mBinding.withdrawalTv.setOnClickListener {
            submitWithdrawal()
        }
        mBinding.selectImg.setOnClickListener {
            // Toggles select-all through WithdrawBilling and posts the result so the icon and
            // total update.
            withdrawBillData.postValue(withdrawBillData.value?.let { model ->
                WithdrawBilling.selectedAllOrNotWithdrawList(model)
            })
        }
        // Bound to this fragment's lifecycle; a null model yields an empty list, hiding the
        // RecyclerView and showing the empty view.
        withdrawBillData.observe(this) { model ->
            val modelList = withdrawBillData.value?.list?.toMutableList() ?: mutableListOf()
            pendingAdapter?.setData(modelList)
            if (modelList.isEmpty()) {
                mBinding.dataRv.gone()
                mBinding.dataEmptyTv.root.show()
            } else {
                mBinding.dataRv.show()
                mBinding.dataEmptyTv.root.gone()
            }
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
            (model?.totalSum)?.formatToString().also {
                mBinding.amountTotalMoneyTv.text = "￥$it"
            }
            // Four icon states: all selected and selectable, all selected but locked, not all
            // selected but selectable, and neither; only the selectable states leave the image
            // clickable.
            if (model?.selectedAll == true) {
                if (model.selectedAllEnable) {
                    mBinding.selectImg.setImageResource(R.mipmap.checked)
                    // 可选择
                    mBinding.selectImg.isEnabled = true
                } else {
                    mBinding.selectImg.setImageResource(R.mipmap.check_not_enable)
                    // 不可选择
                    mBinding.selectImg.isEnabled = false
                }
            } else if (model?.selectedAllEnable == true) {
                mBinding.selectImg.setImageResource(R.mipmap.check_normal)
                // 未选中 可选
                mBinding.selectImg.isEnabled = true
            } else {
                // 未选中 不可选
                mBinding.selectImg.setImageResource(R.mipmap.check_no_not_enable)
                mBinding.selectImg.isEnabled = false
            }
        }
        pageModelData.observe(this) {
            loadWithdrawList(it)
        }
    }


    /**
     * Same alpha reset as restoreWindowAlphaIfAlive but without the destroyed check; used by the
     * password input popup.
     */
    private fun restoreWindowAlpha() {
        val a = activity ?: return
        val params = a.window.attributes
        params.alpha = 1f
        a.window.attributes = params
    }

    // 密码输入
    @SuppressLint("SetTextI18n")
    fun showPasswordInputPop() {
        // Built once: full width, focusable so the code field can take input, and dismissible by
        // touching outside.
        if (passwordInputPop == null && context != null) {
            passwordInputPop = WithdrawalPopupWindow(requireContext())
            passwordInputPop?.let { popup ->
                popup.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                popup.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                popup.setBackgroundDrawable(null)
                popup.isOutsideTouchable = true
                popup.isFocusable = true
                popup.setOnDismissListener { restoreWindowAlpha() }
                popup.setOnCodeFinish(object : WithdrawalPopupWindow.WithdrawalListener {

                    // Does nothing when detached; otherwise hides the keyboard via a throwaway
                    // EditText, closes the popup and applies with the entered password.
                    override fun onCodeFinish(pwd: String) {
                        activity?.let {
                            setHideKeyboard(it, EditText(it))
                            popup.dismiss()
                            applyWithdrawal(pwd)
                        }
                    }

                    override fun jumpBankOpenCard() {
                    }

                    override fun jumpForgotPwd() {
                        openPaymentForgetPsdActivity("找回密码")
                    }

                    override fun jumpOilUni() {
                    }

                })
            }
        }

        // Dims the activity to half alpha while the popup is up; the dismiss listener restores it.
        activity?.window?.attributes?.apply {
            alpha = 0.5F
        }?.also {
            activity?.window?.attributes = it
        }
        passwordInputPop?.verificationCodeView?.setEmpty()
        bankText?.let {
            passwordInputPop?.setBankText(it)
        }
        // Shows the current total, or 0.0 when there is no data.
        passwordInputPop?.setAmount(withdrawBillData.value?.totalSum ?: 0.0)

        passwordInputPop?.showAtLocation(mBinding.smrLayout, Gravity.CENTER, 0, 0)
    }


    // 提交提现
    fun submitWithdrawal() {
        // With no data billIdList is null, so the size check passes, but totalSum falls back to
        // 0.0 and the next check stops with the amount toast.
        val billIdList = withdrawBillData.value?.let { WithdrawBilling.getSelectedItemIds(it) }
        Log.e("billIdList", billIdList.toString())
        if (billIdList?.size == 0) {
            toast("请选择结算列表!")
            return
        }
        if ((withdrawBillData.value?.totalSum ?: 0.0) <= 0.0) {
            toast("结算金额必须大于0元!")
            return
        }
        // The limit is inclusive: a total of exactly 200000.0 passes.
        if ((withdrawBillData.value?.totalSum ?: 0.0) > 200000.0) {
            toast("每笔结算最多20万元!")
            return
        }
        // The loading indicator started here is hidden by the config error callback or by
        // applyWithdrawal's callbacks.
        showLoading()
        loadSettlementConfig({
            if (it == 1) {
                loadBankCard(
                    {
                        if (!TextUtils.isEmpty(it.bankCardNumber)) {
                            // 已绑定银行卡
                            applyWithdrawal("")
                        } else {
                            toast("未绑定银行卡！请先绑定银行卡再进行操作")
                        }
                    },
                    {
                        toast("未绑定银行卡！请先绑定银行卡再进行操作")
                    })
            } else {
                // Any config value other than 1 leaves this flow: the withdrawal screen opens and
                // the host activity finishes.
                openWithdrawalActivity()
                activity?.finish()
            }
        }, {
            hideLoading()
        })
    }

    // 申请提现
    fun applyWithdrawal(pwd: String) {
        // Sends the password, remark and currently selected bill ids.
        load({
            WithdrawBilling.requestApplyWithdraw(
                pwd,
                remark ?: "",
                withdrawBillData.value?.let { WithdrawBilling.getSelectedItemIds(it) } ?: listOf()
            )
        }, {
            hideLoading()
            // -2 shows a single-button dialog saying new bills exist; confirming resets pageSize
            // and reloads page 1. Any other result counts as success.
            if (it == -2) {
                context?.let { c ->
                    BaseDoubleClickPop(
                        c,
                        BaseDoubleConfigEntity(
                            title = "有新账单生成，请刷新页面",
                            content = "",
                            rightText = "确定",
                            leftBtnShow = false
                        )
                    ).apply {
                        setConfirmClick {
                            pageSize = 20
                            pageModelData.postValue(
                                PageListRequestModel(
                                    1,
                                    pageSize ?: 20,
                                    0
                                )
                            )
                        }
                    }.defaultShow(c, true, false, false, false, false, false, false, false, false, false)
                }
            } else {
                toast("提交成功!")
                // Switches the shared withdrawal type to PendingInvoicing before reloading this
                // list.
                bankViewModel?.withdrawalTypeLv?.postValue(WithdrawalType.PendingInvoicing)
                refresh()
            }
        }, {
            hideLoading()
            // Request failures surface their message in the captcha-fail popup.
            showCaptchaFailPop(it.message.toString())
        })
    }

    // 设置密码
    fun setWithdrawPassword(password: String) {
        // Once the new password is saved the input popup opens so the user can enter it for
        // withdrawal.
        loadEmpty({
            PasswordApi.requestChangePassword(password)
        }, {
            toast("设置成功!")
            showPasswordInputPop()

        })
    }

    /**
     * Read by the initial load and refresh, with 20 as the fallback when null.
     */
    private var pageSize: Int? = 20


    override fun operationView() {
        super.operationView()
        context?.let {
            mBinding.dataRv.layoutManager = LinearLayoutManager(it)
            // First read of pendingAdapter here builds it with the attached context.
            mBinding.dataRv.adapter = pendingAdapter

        }
    }

    override fun operationData() {
        super.operationData()

        // Posting before the observer exists is fine: LiveData delivers the latest value when an
        // observer becomes active, so page 1 still loads.
        pageModelData.postValue(PageListRequestModel(1, pageSize ?: 20, 0))
    }

    fun showWithdrawPasswordPop() {
        if (withdrawPasswordPop == null && context != null) {
            withdrawPasswordPop = PayPwdSetPopupWindow(requireContext())
            withdrawPasswordPop?.let { popup ->
                popup.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                popup.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                popup.setBackgroundDrawable(null)
                popup.isOutsideTouchable = true
                popup.isFocusable = true
                popup.setOnDismissListener { restoreWindowAlphaIfAlive() }
                popup.setOnCodeFinish(object : PayPwdSetPopupWindow.PayPwdSetListener {
                    override fun onCodeFinish(pwd: String) {
                        // Returns early if the fragment is detached or its activity destroyed,
                        // since requireActivity would throw or the window is gone.
                        if (activity == null || requireActivity().isDestroyed) return
                        val a = requireActivity()
                        setHideKeyboard(a, EditText(requireActivity()))
                        popup.dismiss()
                        setWithdrawPassword(pwd)
                    }
                })
            }
        }

        activity?.window?.attributes?.apply {
            alpha = 0.5F
        }?.also {
            activity?.window?.attributes = it
        }
        withdrawPasswordPop?.verificationCodeView?.setEmpty()
        withdrawPasswordPop?.showAtLocation(mBinding.smrLayout, Gravity.CENTER, 0, 0)
    }


    /**
     * Posts page 1 with 20 rows directly and starts the layout's refresh animation.
     */
    fun refresh() {
        pageModelData.postValue(
            PageListRequestModel(1, 20, 0)
        )
        mBinding.smrLayout.autoRefresh()

    }
}
