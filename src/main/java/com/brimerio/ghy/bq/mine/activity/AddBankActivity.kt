/*
 * Screen where a personal or business user binds a bank card by typing the card number or filling
 * it from a scanned photo, then choosing or auto-detecting the issuing bank. The bank list is
 * loaded at start by getBankList into bankList; each card number change goes through
 * checkBankNumber, which clears the selection and asks the repository to recognise the bank,
 * matching the result against bankList by bankKey. The bankName, bankId and bankKey fields are
 * shared state: the lookup or a pick in BankListPop writes them, and saveBank reads them. saveBank
 * checks the input and submits it; fromType chooses the title, the maintenanceType and whether the
 * existing card is fetched.
 */
package com.brimerio.ghy.bq.mine.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.asLiveData
import app.numeric.CommonUtils
import app.platform.SessionManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.bankCard.BankCardModel
import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.commonLibrary.bankCard.BankModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityAddBankBinding
import com.brimerio.ghy.bq.mine.pop.BankListPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.selectPicturePop
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.textWatcherFlow
import com.brimerio.ghy.bq.utils.toast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/user/addBank")
class AddBankActivity : BaseActivity<ActivityAddBankBinding>() {
    /**
     * Null until the first getBankList call returns; each search replaces it with the filtered
     * result, and the same rows are pushed into the pop, so pop positions index this list.
     */
    private var bankList: List<BankModel>? = null
    /**
     * A new pop is built on every open; getBankList pushes data into it only once it exists.
     */
    private var bankListPop: BankListPop? = null
    /**
     * Parent job for all card-number lookups, so onDestroy cancels any still running; as a
     * SupervisorJob, one failed child does not cancel the others.
     */
    private val bankCheckJob = SupervisorJob()

    /**
     * Filled by ARouter; "add", "edit" and "mineBank" are acted on, and any other value leaves the
     * title unset and sends maintenanceType 3.
     */
    @Autowired(name = "fromType")
    @JvmField
    var fromType = "mineBank"

    /**
     * Loaded only when fromType is "edit"; otherwise an empty bankCardId is sent on save.
     */
    var bankCardModel: BankCardModel? = null//修改银行卡时请求详情获取的model

    /**
     * Cleared on every number of 14 or more characters and set again by a matched lookup or a pop
     * pick; saveBank rejects an empty bankName, while a null bankId or bankKey is sent as an empty
     * string.
     */
    var bankName: String? = null//银行名称
    var bankId: String? = null//银行Id
    var bankKey: String? = null//银行名称编码

    /**
     * The title in initClick depends on fromType, and initData last starts the first bank list
     * load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    /**
     * Cancelling before super stops pending lookups from writing to views during teardown.
     */
    override fun onDestroy() {
        bankCheckJob.cancel()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Business accounts use the enterprise layout, and their picker is never disabled here.
        if (SessionManager.userType == IdentityType.BUSINESS) {
            mBinding.enterpriseInfoLayout.show()
            mBinding.personInfoLayout.gone()
        } else {
            mBinding.personInfoLayout.show()
            mBinding.enterpriseInfoLayout.gone()
            // Personal users cannot open the bank picker until a card number of 14 or more
            // characters comes back without a bankKey or with one that matches no loaded bank.
            mBinding.bankNameLayout.setEnabled(false)
            mBinding.enterpriseBankNameLayout.setEnabled(false)
        }
        // The masked name and ID number come from the session; a null value leaves the text empty.
        mBinding.nameTextTv.text = SessionManager.userName?.let { CommonUtils.maskName(it) }
        mBinding.identificationNumberTextTv.text =
            SessionManager.userIdCard?.let { CommonUtils.maskIdentifyCardNumber(it) }
    }

    /** 点击事件处理 */
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        // 根据不同的 fromType 设置不同的标题
        when (fromType) {
            "mineBank" -> {
                // 设置标题为 "我的银行卡"
                mBinding.toolbar.uiToolbarTitleTv.text = "我的银行卡"
            }
            "add" -> {
                // 设置标题为 "添加充值银行卡"
                mBinding.toolbar.uiToolbarTitleTv.text = "添加充值银行卡"
            }
            "edit" -> {
                // 设置标题为 "更换充值银行卡"
                mBinding.toolbar.uiToolbarTitleTv.text = "更换充值银行卡"
            }
        }
        // Applied whatever fromType is, so an untitled toolbar still gets the colour.
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        mBinding.saveTv.setOnClickListener {
            saveBank()
        }

        mBinding.bankNumberCameraIv.setOnClickListener {
            selectPic()
        }

        // A disabled layout does not deliver touch clicks, so the picker opens only when it is
        // enabled.
        mBinding.bankNameLayout.setOnClickListener {
            showBankListPop()
        }

        // Each emitted text goes to checkBankNumber, and LiveData delivers it only while the
        // activity is started; text set by selectPic flows through here too.
        mBinding.bankNumberTextEt.textWatcherFlow(500).asLiveData().observe(this) {
            checkBankNumber(it)
        }
    }

    /**
     * The 14-character threshold matches saveBank's lower bound; for example, 13 digits only show
     * the hint, while 16 digits clear the selection and start a lookup. A shorter number leaves an
     * earlier selection in place.
     */
    private fun checkBankNumber(bankNumber: String) {
        if (bankNumber.length < 14) {
            mBinding.bankNameIv.gone()
            mBinding.bankNameTextTv.text = "输入卡号可以自动识别"
            mBinding.bankNameTv.setTextColor(Color.parseColor("#C0C4CC"))
        } else {
            mBinding.bankNameTextTv.text = "请选择开户行"
            mBinding.bankNameIv.show()
            mBinding.bankNameTv.setTextColor(Color.parseColor("#e6000000"))
            // A new number drops the bank of the previous one; a pick made while the lookup runs
            // stays unless the lookup recognises the bank.
            bankName = null
            bankId = null
            bankKey = null

            // Each call builds a new scope on bankCheckJob, so several lookups can run at once.
            val scope = CoroutineScope(Dispatchers.Main + bankCheckJob)
            scope.launch {
                try {
                    //重点 网络请求可以这么写
                    val result = withContext(Dispatchers.IO) {
                        BankCardRepository.requestBankCardInfo(bankNumber)
                    }
                    //在此更新ui
                    if (result.bankKey != null) {
                        // If the recognized bankKey matches no entry, or bankList has not loaded
                        // yet, nothing is selected and the picker is enabled for a manual pick.
                        val bank = bankList?.find { result.bankKey == it.bankKey }
                        // The label shows the repository's bankName, but the stored fields come
                        // from the matched list entry, so saveBank sends the list's id and key;
                        // the picker is disabled for either user type.
                        if (bank != null) {
                            mBinding.bankNameTextTv.text = result.bankName
                            mBinding.bankNameTv.setTextColor(Color.parseColor("#C0C4CC"))
                            mBinding.bankNameTextTv.setTextColor(Color.parseColor("#C0C4CC"))
                            bankName = bank.bankName
                            bankId = bank.id
                            bankKey = bank.bankKey
                            mBinding.bankNameLayout.setEnabled(false)
                        } else {
                            mBinding.bankNameLayout.setEnabled(true)
                        }
                    } else {
                        // The card was not recognized, so the bank is picked by hand, and the
                        // picker is enabled for personal users.
                        mBinding.bankNameLayout.setEnabled(true)
                    }
                } catch (e: BQException) {
                    // On a BQException the selection stays cleared and the picker keeps its
                    // enabled state.
                    handleException(e)//错误处理
                }
            }
        }
    }

    private fun initData() {
        // An empty search text asks for the full bank list.
        getBankList("")
    }

    /**
     * Every call replaces bankList, including searches from the pop; in edit mode each call also
     * fetches bankCardModel again.
     */
    private fun getBankList(searchText: String) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            try {
                showLoading()
                //重点 网络请求可以这么写
                bankList = withContext(Dispatchers.IO) {
                    BankCardRepository.requestBankList(bankName = searchText)
                }
                if (fromType == "edit") {
                    //重点 网络请求可以这么写
                    bankCardModel = withContext(Dispatchers.IO) {
                        BankCardRepository.requestBankCardList(true)
                    }
                }
                //在此更新ui
                hideLoading()
                // A copy is handed to the pop so the pop's list is a separate object from
                // bankList.
                bankList?.let {
                    bankListPop?.setListData(it.toMutableList())
                }
            } catch (e: BQException) {
                handleException(e)//错误处理
            }
        }
    }

    /**
     * Validation and the request differ by account type; in both branches the first failing rule
     * shows a toast and returns before any network call.
     */
    private fun saveBank() {
        val bankNumber = mBinding.bankNumberTextEt.text.toString().trim().toString()

        if (SessionManager.userType == IdentityType.BUSINESS) {
            /***** 对公*****/
            when {
                bankNumber.isEmpty() -> {
                    toast("请输入对公账户")
                    return
                }

                // Valid length is 14 to 30 inclusive: 13 and 31 are rejected, 30 is accepted.
                bankNumber.length < 14 || bankNumber.length > 30 -> {
                    toast("请输入正确的对公账户")
                    return
                }

                bankName.isNullOrEmpty() -> {
                    toast("请选择开户行")
                    return
                }
            }
            // The business request leaves out maintenanceType and bankCardId, so the repository's
            // default values for those parameters are used.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                try {
                    showLoading()
                    //重点 网络请求可以这么写
                    withContext(Dispatchers.IO) {
                        BankCardRepository.requestBoundBankCard(
                            bankId = bankId ?: "",
                            bankName = bankName ?: "",
                            bankKey = bankKey ?: "",
                            bankCardNumber = bankNumber,
                            bankAccountName = SessionManager.userName ?: "",
                            identifyCardNumber = SessionManager.userIdCard ?: "",
                        )
                    }
                    hideLoading()
                    toast("提交成功!")
                    finish()
                } catch (e: BQException) {
                    handleException(e)//错误处理
                }
            }

        } else {
            /***** 对私*****/
            when {
                bankNumber.isEmpty() -> {
                    toast("请输入银行卡号")
                    return
                }

                bankNumber.length < 14 || bankNumber.length > 30 -> {
                    toast("请输入正确银行卡号")
                    return
                }

                bankName.isNullOrEmpty() -> {
                    toast("请选择所属银行")
                    return
                }
            }
            // Stays 3 for "mineBank" or any value not listed below.
            var type = 3
            when (fromType) {
                "add" -> {
                    type = 1
                }

                "edit" -> {
                    type = 2
                }
            }
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                try {
                    showLoading()
                    //重点 网络请求可以这么写
                    withContext(Dispatchers.IO) {
                        BankCardRepository.requestBoundBankCard(
                            bankId = bankId ?: "",
                            bankName = bankName ?: "",
                            bankKey = bankKey ?: "",
                            bankCardNumber = bankNumber,
                            bankAccountName = SessionManager.userName ?: "",
                            identifyCardNumber = SessionManager.userIdCard ?: "",
                            maintenanceType = type,//1：添加充值银行卡；2：更换充值银行卡；3：我的银行卡
                            bankCardId = bankCardModel?.bankCardId ?: ""
                        )
                    }
                    hideLoading()
                    if (fromType == "edit") {
                        toast("修改成功!")
                    } else {
                        toast("提交成功!")
                    }
                    // Closes only after a successful request; on a BQException the screen stays
                    // open.
                    finish()
                } catch (e: BQException) {
                    handleException(e)//错误处理
                }
            }
        }
    }

    /**
     * The two callbacks passed to selectPicturePop run the same flow on the returned file path:
     * compression runs in the coroutine's main context, and only the upload runs on IO.
     */
    private fun selectPic() {
        selectPicturePop({
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                try {
                    showLoading()
                    val compressImg = File(it).expandCompressionFiles(this@AddBankActivity)
                    val upLoadFile = withContext(Dispatchers.IO) {
                        BankCardRepository.uploadBankCardImage(compressImg)
                    }
                    hideLoading()
                    //在此更新ui
                    upLoadFile.let {
                        if (it.bankCardNumber.isNullOrEmpty()) {
                            toast("银行卡识别失败")
                        } else {
                            // Spaces are removed, so "6222 0000 1111 2222" becomes 16 digits;
                            // setting the text then starts a bank lookup through the text watcher.
                            mBinding.bankNumberTextEt.setText(it.bankCardNumber?.replace(" ", ""))
                        }
                    }
                } catch (e: BQException) {
                    handleException(e)//错误处理
                }
            }
        }, {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                try {
                    showLoading()
                    val compressImg = File(it).expandCompressionFiles(this@AddBankActivity)
                    val upLoadFile = withContext(Dispatchers.IO) {
                        BankCardRepository.uploadBankCardImage(compressImg)
                    }
                    hideLoading()
                    //在此更新ui
                    upLoadFile.let {
                        if (it.bankCardNumber.isNullOrEmpty()) {
                            toast("银行卡识别失败")
                        } else {
                            mBinding.bankNumberTextEt.setText(it.bankCardNumber?.replace(" ", ""))
                        }
                    }
                } catch (e: BQException) {
                    handleException(e)//错误处理
                }
            }
        }).defaultShow(context = this, true)
    }

    /**
     * Content is laid out behind the status bar, which gets dark icons for a light background.
     */
    private fun setStatusBarColor() {
        // 设置状态栏为亮色模式（深色文字和图标）
        WindowCompat.setDecorFitsSystemWindows(window, false) // 确保布局延伸到状态栏区域
        // 设置状态栏颜色为透明背景
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff) // 确保背景颜色
        // 设置状态栏文字为暗色（适用于浅色背景）
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true // 状态栏文字为暗色
    }

    /**
     * Each open replaces bankListPop with a new instance, wiring item picks to the selection
     * fields and search refreshes to getBankList.
     */
    private fun showBankListPop() {
        bankListPop = BankListPop(this@AddBankActivity).apply {
            setOnItemClick(object : BankListPop.BankItemListener {
                override fun onItemClick(position: Int) {
                    // If bankList is null, the label is blank and all three fields become null; a
                    // pick does not change the picker's enabled state.
                    mBinding.bankNameTextTv.text = bankList?.get(position)?.bankName ?: ""
                    bankName = bankList?.get(position)?.bankName
                    bankId = bankList?.get(position)?.id
                    bankKey = bankList?.get(position)?.bankKey
                    mBinding.bankNameTextTv.setTextColor(Color.parseColor("#e6000000"))
                }

                // Each search term fetches a filtered list, which replaces bankList and the pop's
                // rows together.
                override fun onItemRefresh(bankName: String) {
                    getBankList(bankName)
                }
            })
        }
        bankListPop?.defaultShow(
            this, true, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, 0
        )
        // 显示弹窗后清空输入框并显示全部数据
        Handler(Looper.getMainLooper()).postDelayed({
            bankListPop?.searchEd?.setText("")  // 清空输入框内容
            getBankList("")  // 显示全部数据
        }, 200)
    }
}
