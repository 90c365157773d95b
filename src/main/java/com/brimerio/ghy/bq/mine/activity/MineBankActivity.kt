/*
 * Shows the user's bound bank card and lets them add, view, unbind or replace it, with titles and
 * button actions switched by fromType ("mineBank" or "recharge"). onCreate sets up the status bar,
 * the unbind popup, click handlers and the check that shows or hides rightTv. onResume fetches the
 * card each time. Requests run on Dispatchers.IO inside uiScope, and the result is stored in
 * bankCardModel, which the card click and the unbind read.
 */
package com.brimerio.ghy.bq.mine.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.bankCard.BankCardModel
import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.commonLibrary.kefu.CustomerService
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityMineBankBinding
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.mine.pop.DeleteBankPop
import com.brimerio.ghy.bq.router.path.openAddBankActivity
import com.brimerio.ghy.bq.router.path.openBankActivity
import com.brimerio.ghy.bq.router.path.openDriverAddBankActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadData
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.numeric.CommonUtils
import app.platform.SessionManager
import flutter.FlutterNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/user/mineBank")
class MineBankActivity : BaseActivity<ActivityMineBankBinding>() {

    @Autowired(name = "fromType")
    @JvmField
    var fromType: String = "mineBank" //mineBank我的银行卡、recharge充值银行卡
    /**
     * Card from the latest initData fetch; null before the first load. The card click and
     * deleteBank read it.
     */
    internal var bankCardModel: BankCardModel? = null // 银行卡实体

    private var deleteBankPop: DeleteBankPop? = null

    /**
     * Main-thread scope owned by this activity; cancelled in onDestroy so pending requests stop
     * with it.
     */
    private val uiScope = MainScope()

    private fun deleteBank() {
        uiScope.launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) { // 在子线程中执行解绑银行卡操作
                    bankCardModel?.id?.let { id ->
                        BankCardRepository.requestUnBundlingBankCard(id)
                    }
                }
                hideLoading()
                toast("解绑成功!")
                // Re-fetches the card so the screen reflects the unbind, e.g. showing the add
                // button when no card remains.
                initData()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        // 根据客服入口开关显示或隐藏客服入口
        if(SessionManager.customServiceShowStatus){
            mBinding.trackView.show()
        }else{
            mBinding.trackView.gone()
        }
        //跳转到在线客服
        mBinding.trackView.setOnClickListener {
            load({ CustomerService.requestGetServiceTemplates("14") }, {
                QIYUUtils.show(this@MineBankActivity, it)
            })
        }
        // Any other fromType keeps the layout's default title and button text.
        if (fromType == "mineBank") {
            mBinding.toolbar.uiToolbarTitleTv.text = "我的银行卡"
            mBinding.deleteBankTv.text = "解除绑定"
        } else if (fromType == "recharge") {
            mBinding.toolbar.uiToolbarTitleTv.text = "充值银行卡"
            mBinding.deleteBankTv.text = "更换绑卡"
        }
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.addBankTv.setOnClickListener {
            val userIdentifier = SessionManager.userIdentifier

            // Local value shadowing the field: "mineBank" stays "mineBank", "recharge" becomes
            // "add", anything else becomes "". The role only picks which screen opens below, e.g.
            // a driver coming from recharge gets the driver add screen with "add".
            val fromType = when {
                userIdentifier == UserIdentifier.DRIVER && this.fromType == "mineBank" -> "mineBank"
                userIdentifier == UserIdentifier.DRIVER && this.fromType == "recharge" -> "add"
                userIdentifier != UserIdentifier.DRIVER && this.fromType == "mineBank" -> "mineBank"
                userIdentifier != UserIdentifier.DRIVER && this.fromType == "recharge" -> "add"
                else -> ""
            }
            if (userIdentifier == UserIdentifier.DRIVER) {
                openDriverAddBankActivity(fromType)
            } else {
                openAddBankActivity(fromType)
            }
        }
        mBinding.rightTv.setOnClickListener {
            FlutterNavigator.jumpFlutterPager("flutter_upload_bank_auth_data")
        }

        mBinding.bankView.setOnClickListener {
            openBankActivity(
                bankCardModel?.bankCardNumber,
                bankCardModel?.bankAccountName,
                bankCardModel?.bankName
            )
        }
        mBinding.deleteBankTv.setOnClickListener {
            // This fromType is the field, not the local above. On recharge the button replaces the
            // card through the add screen in "edit" mode; otherwise it asks for confirmation
            // before unbinding.
            if (fromType == "recharge") {
                openAddBankActivity("edit")
            } else {

                showDeleteBankPop()
            }
        }
    }

    private fun initData() {
        // Passed to requestBankCardList as true only when fromType is "recharge".
        val rechargeRecord = fromType == "recharge"
        uiScope.launch {
            try {
                showLoading()
                bankCardModel = withContext(Dispatchers.IO) { // 在子线程中获取银行卡信息
                    BankCardRepository.requestBankCardList(rechargeRecord)
                }
                hideLoading()
                // A null model, a null number and an empty number all count as no card: the card
                // view hides and the add button shows.
                if (bankCardModel?.bankCardNumber.isNullOrEmpty()) {
                    mBinding.bankView.gone()
                    mBinding.addBankTv.show()
                } else {
                    // The number is shown masked by CommonUtils.maskBankCardNumber rather than
                    // raw.
                    val bankCardNumber = bankCardModel?.bankCardNumber?.let { CommonUtils.maskBankCardNumber(it) }
                    // 设置银行卡各字段
                    mBinding.bankNumberTv.text = bankCardNumber
                    mBinding.bankNameTv.text = bankCardModel?.bankName
                    mBinding.bankPersonTv.text = "持卡人：${bankCardModel?.bankAccountName}"
                    mBinding.bankView.show()
                    mBinding.addBankTv.gone()
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initView() {
        deleteBankPop = DeleteBankPop(this)
        deleteBankPop?.setOnItemClick(object : DeleteBankPop.DeleteBankClickListener {
            // Unbinding runs only when the popup reports true; a false result does nothing here.
            override fun onItemClick(isSupport: Boolean) {
                if (isSupport) {
                    deleteBank()
                }
            }
        })

    }

    /**
     * 根据司机校验结果显示上传银行卡认证资料入口
     */
    private fun requestBlackDriverCheck() {
        // Sets rightTv's visibility from the check result.
        loadData({
            BankCardRepository.requestBlackDriverCheck()
        }, { isShow ->
            mBinding.rightTv.isVisibility { isShow }
        }, {
            mBinding.rightTv.hint
        })
    }

    private fun setStatusBarColor() {
        // Lets content draw behind the status bar, which is why the toolbar gets a top margin
        // below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 设置状态栏文字颜色为深色
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true

        // Pushes the toolbar down by the param_36dp dimension so it clears the status bar; the
        // cast requires the toolbar to sit in a ConstraintLayout.
        val params = mBinding.toolbar.root.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = resources.getDimension(R.dimen.param_36dp).toInt()
        mBinding.toolbar.root.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        getBrokerMessageListBase()
        requestBlackDriverCheck()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the add, edit or details screens shows the
        // current card.
        initData()
    }

    fun showDeleteBankPop() {
        deleteBankPop?.defaultShow(this, true, false)
    }

    override fun onDestroy() {
        // Cancels every coroutine launched in uiScope, so pending loads do not update this
        // activity's views after it is destroyed.
        uiScope.cancel()
        super.onDestroy()
    }
}
