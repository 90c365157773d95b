/*
 * Shows the user's bank card details: holder name, ID number, card number and bank name. onCreate
 * sets up an edge-to-edge status bar, labels the name row by user type, wires the toolbar, and
 * then fills the fields. Drivers get their data from a repository request launched in uiScope,
 * while every other user gets it from the route extras and SessionManager. uiScope is cancelled in
 * onDestroy so a request still in flight cannot touch the views of a destroyed activity.
 */
package com.brimerio.ghy.bq.mine.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityBankBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.platform.SessionManager

/**
 * 银行卡号
 */
@Route(path = "/user/bank")
class BankActivity : BaseActivity<ActivityBankBinding>() {

    /**
     * Filled from the route's intent extras by BankActivity$$ARouter$$Autowired. These are read only
     * on the non-driver path of initData.
     */
    @Autowired(name = "bankCardNumber")
    @JvmField
    var bankCardNumber: String? = null

    @Autowired(name = "bankAccountName")
    @JvmField
    var bankAccountName: String? = null

    @Autowired(name = "bankName")
    @JvmField
    var bankName: String? = null

    /**
     * Coroutines launched here resume on the main thread, so they may touch views directly; its
     * lifetime ends in onDestroy.
     */
    private val uiScope = MainScope()

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "银行卡"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        // 查看协议
        mBinding.lookAgreementTextTv.setOnClickListener {
        }
    }

    private fun initData() {
        // Only drivers trigger a network request; all other users are filled synchronously from
        // values already available.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            uiScope.launch {
                try {
                    showLoading()
                    // The request runs on the IO dispatcher and the coroutine resumes on main for
                    // the view updates that follow.
                    val bankCardInfoBean = withContext(Dispatchers.IO) {
                        BankCardRepository.requestDriverBankCardInfo()
                    }
                    // Loading is hidden only after a successful response; on a BQException,
                    // control goes to handleException instead.
                    hideLoading()
                    mBinding.nameTextTv.text = bankCardInfoBean.bankAccountName
                    // The identification row is filled from the bean's myBankCardNumber value.
                    mBinding.identificationNumberTextTv.text = bankCardInfoBean.myBankCardNumber
                    mBinding.bankNumberTextTv.text = bankCardInfoBean.bankCardNumber
                    mBinding.bankNameTextTv.text = bankCardInfoBean.bankName
                } catch (error: BQException) {
                    handleException(error)
                }
            }
        } else {
            mBinding.nameTextTv.text = bankAccountName
            // The ID rows are shown only for PERSONAL user types; for any other type they are gone
            // and take no layout space.
            if (SessionManager.getUserType() == IdentityType.PERSONAL) {
                mBinding.identificationNumberTv.show()
                mBinding.identificationNumberTextTv.show()
            } else {
                mBinding.identificationNumberTv.gone()
                mBinding.identificationNumberTextTv.gone()
            }
            // The ID text is set even when its row is hidden.
            mBinding.identificationNumberTextTv.text = SessionManager.userIdCard
            mBinding.bankNumberTextTv.text = bankCardNumber
            mBinding.bankNameTextTv.text = bankName
        }

    }

    private fun initView() {
        // BUSINESS users see an organisation-name label; every other type sees the cardholder-name
        // label.
        mBinding.nameTv.text =
            if (SessionManager.getUserType() == IdentityType.BUSINESS) "组织名称" else "持卡人姓名"
    }

    private fun setStatusBarColor() {
        // Content is drawn behind the status bar, which gets a colour resource, and dark status
        // bar icons are requested for a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        // initData runs last, so the toolbar and labels are in place before any driver request
        // starts.
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // The coroutines are cancelled before the base class tears down.
        uiScope.cancel()
        super.onDestroy()
    }
}
