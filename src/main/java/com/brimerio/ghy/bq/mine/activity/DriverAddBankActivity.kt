/*
 * Binds a bank card for the signed-in user, either the user's own card or, when the server allows
 * it, a card held by another person. On create, the screen sets its title from `fromType`, asks
 * the server which modes are allowed, and loads the bank list. Each typed card number is looked up
 * to pick or unlock the issuing bank. The bank name, id and key are shared by both tabs and are
 * kept between them. The own-card path validates and submits in one call. The other-person path
 * needs both ID card sides uploaded and OCR'd, a server check, an optional SMS code, then face and
 * signature capture before the final submit.
 */
package com.brimerio.ghy.bq.mine.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.asLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.bankCard.BankCardModel
import com.renvenia.commonLibrary.bankCard.BankModel
import com.renvenia.commonLibrary.bankCard.OtherBindBankCardRequestModel
import com.renvenia.commonLibrary.captain.CaptainAgreementModel
import com.renvenia.commonLibrary.identification.IdCardOcrResultDetailModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.authentication.utils.UpLoadType
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityDriverAddBankBinding
import com.brimerio.ghy.bq.mine.pop.BankListPop
import com.brimerio.ghy.bq.mine.pop.DriverAddBankCodePop
import com.brimerio.ghy.bq.mine.pop.DriverAddBankTipsPop
import com.brimerio.ghy.bq.utils.ImageLoadManager
import com.brimerio.ghy.bq.utils.NoChineseInputFilter
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.selectPicturePop
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.textWatcherFlow
import com.brimerio.ghy.bq.utils.toast
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import app.numeric.CommonUtils
import app.numeric.InputValidator
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opened through the ARouter path below. `fromType` is injected by ARouter and selects the title,
 * the submit type and the success text.
 */
@Route(path = "/user/driverAddBank")
class DriverAddBankActivity : BaseActivity<ActivityDriverAddBankBinding>() {

    /**
     * The value "mineBank" is the default, used when no extra is passed. "add" and "edit" change
     * the title. "edit" also makes `getBankList` fetch the bound card and the success toast read
     * "修改成功!".
     */
    @JvmField
    @Autowired(name = "fromType")
    var fromType: String = "mineBank"

    /**
     * Holds the list from the last `getBankList` call. Each call replaces it, including search
     * calls from the popup. It stays null until the first fetch finishes, and while null
     * `checkBankNumber` cannot match a looked-up bank key.
     */
    private var bankList: List<BankModel>? = null

    /**
     * Points at the most recently created popup, so a `getBankList` result that arrives later can
     * push its data into that popup. It is null until the bank picker is first opened.
     */
    private var bankListPop: BankListPop? = null

    /**
     * `bankName`, `bankId` and `bankKey` are set together, either by a card lookup match or by a
     * pick in the popup. They are cleared to "" when no match is found. Both tabs share them, so a
     * bank chosen on one tab stays set after switching tabs.
     */
    var bankName: String? = null

    var bankId: String? = null

    var bankKey: String? = null

    /**
     * Fetched only when `fromType` is "edit". None of the methods below read it.
     */
    var bankCardModel: BankCardModel? = null

    /**
     * Says which tab is showing. `checkBankNumber` and the popup use it to decide which set of
     * bank-name views to update.
     */
    var isMineBank = true

    /**
     * Works as three states. Null means no OCR result yet. Only an explicit false counts as a
     * failure in `setErrorInfo` and `saveOtherBank`.
     */
    var isBankCardFrontSuccess: Boolean? = null

    var isBankCardBackSuccess: Boolean? = null

    /**
     * Paths of the uploaded ID card images. They must be non-empty before `saveOtherBank`
     * proceeds, and both are sent in the bind request.
     */
    var idCarFrontPath: String? = null

    var idCarBackPath: String? = null

    //正面
    var idCardOcrResultDetailModelFront: IdCardOcrResultDetailModel? = null

    //反面
    var idCardOcrResultDetailModelBack: IdCardOcrResultDetailModel? = null

    /**
     * The order matters. `initView` must run before `initClick`, because `initView` lays out the
     * default own-card tab and resets the ID card views that the click handlers later update.
     * `initData` starts the first bank list fetch last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    /**
     * Draws the layout behind the status bar. The bar is given a transparent colour, and its icons
     * are dark so they show on a light background.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Titles: "mineBank" shows "My bank cards", "add" shows "Add top-up bank card", "edit"
        // shows "Change top-up bank card". Any other value leaves the layout's title unchanged.
        when (fromType) {
            "mineBank" -> {
                mBinding.toolbar.uiToolbarTitleTv.text = "我的银行卡"
            }

            "add" -> {
                mBinding.toolbar.uiToolbarTitleTv.text = "添加充值银行卡"
            }

            "edit" -> {
                mBinding.toolbar.uiToolbarTitleTv.text = "更换充值银行卡"
            }
        }

        // The server answer decides the mode. A type of 1 shows the tab bar and both notices, so
        // other-person cards can be added. Any other value shows only the own-card notice and
        // hides the tab bar, which keeps the user on the own-card tab set up below.
        requestBankcardBindAllow { type ->
            if (type == 1) {
                SpanUtils.with(mBinding.addBankNoticeTv)
                    .append("请注意区分 ")
                    .append("本人")
                    .setForegroundColor(Color.parseColor("#C73636"))
                    .append("/")
                    .append("非本人")
                    .setForegroundColor(Color.parseColor("#C73636"))
                    .append(" 的银行卡进行添加")
                    .create()

                mBinding.mineBindTipTv.visibility=View.VISIBLE

                SpanUtils.with(mBinding.mineBindTipTv)
                    .append("该页面必须绑定")
                    .append("本人")
                    .setForegroundColor(Color.parseColor("#C73636"))
                    .append("银行卡，否则会绑定失败")
                    .create()

                mBinding.tabLayout.show()

            } else {
                SpanUtils.with(mBinding.addBankNoticeTv)
                    .append("必须绑定")
                    .append("本人")
                    .setForegroundColor(Color.parseColor("#C73636"))
                    .append("银行卡，否则会绑定失败")
                    .create()

                mBinding.mineBindTipTv.visibility=View.GONE

                mBinding.tabLayout.gone()
            }
        }
        // Business users see the enterprise layout, and their bank-name rows stay enabled, so a
        // bank can be picked by hand at once. Other users get person details, and both bank-name
        // rows start disabled until a lookup in `checkBankNumber` fails to match.
        if (SessionManager.userType == IdentityType.BUSINESS){
            mBinding.personInfoLayout.gone()
            mBinding.enterpriseInfoLayout.show()
        }else{
            mBinding.personInfoLayout.show()
            mBinding.enterpriseInfoLayout.gone()
            mBinding.bankNameLayout.isEnabled=false
            mBinding.enterpriseBankNameLayout.isEnabled = false
        }

        // The name and ID number come from the session and are shown masked. If the session value
        // is null, the text is set to null.
        mBinding.nameTextTv.text = SessionManager.userName?.let { CommonUtils.maskName(it) }

        mBinding.identificationNumberTextTv.text = SessionManager.userIdCard?.let { CommonUtils.maskIdentifyCardNumber(it) }
        // Blocks Chinese characters from being typed into both ID number fields.
        mBinding.identificationNumberTextTv.filters = arrayOf<InputFilter>(NoChineseInputFilter())
        mBinding.otherIdentificationNumberTextTv.filters = arrayOf<InputFilter>(NoChineseInputFilter())


        // Sets up the own-card tab as selected. This is the same styling the own-card tab click
        // applies, so the screen matches the state `isMineBank = true`.
        mBinding.mineBankTv.setBackgroundResource(R.drawable.bank_tab_left_select_bg)

        mBinding.otherBankTv.setBackgroundResource(R.drawable.bank_tab_right_no_select_bg)

        mBinding.mineBankTv.setTextColor(Color.parseColor("#ffFA8C16"))

        mBinding.otherBankTv.setTextColor(Color.parseColor("#FF091E42"))

        mBinding.mineBankLayout.show()

        mBinding.otherBankLayout.gone()

        isMineBank = true

        // Clears both ID card tiles to their placeholder images and resets their hint overlays.
        setOtherBank()
    }

    private fun initClick() {

        // The back arrow finishes the activity without saving anything.
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)

        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            this.finish()
        }

        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        // 本人银行卡点击事件

        mBinding.mineSaveTv.setOnClickListener {
            saveBank()
        }

        mBinding.bankNumberCameraIv.setOnClickListener {
            selectPic()
        }

        mBinding.bankNameLayout.setOnClickListener {
            showBankListPop()
        }

        // Text changes from the card number field flow into `checkBankNumber`. Because
        // `asLiveData` is observed with this activity as owner, values are only delivered while
        // the activity is started. The other-card field below uses the same wiring.
        mBinding.bankNumberTextEt.textWatcherFlow(500)
            .asLiveData().observe(this@DriverAddBankActivity) {
                checkBankNumber(it)
            }

        // 页签切换单独点击

        mBinding.mineBankTv.setOnClickListener {

            mBinding.mineBankTv.setBackgroundResource(R.drawable.bank_tab_left_select_bg)

            mBinding.otherBankTv.setBackgroundResource(R.drawable.bank_tab_right_no_select_bg)

            mBinding.mineBankTv.setTextColor(Color.parseColor("#ffFA8C16"))

            mBinding.otherBankTv.setTextColor(Color.parseColor("#FF091E42"))

            mBinding.mineBankLayout.show()

            mBinding.otherBankLayout.gone()

            isMineBank = true
        }


        // Switches to the other-person tab. It only changes the views and `isMineBank`. The shared
        // bank fields and any entered text are kept.
        mBinding.otherBankTv.setOnClickListener {
            mBinding.mineBankTv.setBackgroundResource(R.drawable.bank_tab_left_no_select_bg)

            mBinding.otherBankTv.setBackgroundResource(R.drawable.bank_tab_right_select_bg)

            mBinding.otherBankTv.setTextColor(Color.parseColor("#ffFA8C16"))

            mBinding.mineBankTv.setTextColor(Color.parseColor("#FF091E42"))

            mBinding.mineBankLayout.gone()

            mBinding.otherBankLayout.show()

            isMineBank = false
        }

        // 他人银行卡点击事件

        mBinding.idCarFront.root.setOnClickListener {

            Log.e("TAG======>", "operationAction: 身份证正面")

            // Front side: a successful upload and OCR goes to the front callback object, and a
            // failure goes to `FrontCardFailureHandler`. Both receive this activity so they can
            // update its state.
            selectImagePic(UpLoadType.IdCardFount, FrontIdCardOcrCallback(this),
                FrontCardFailureHandler(this))
        }

        mBinding.idCarBack.root.setOnClickListener {

            Log.e("TAG======>", "operationAction: 身份证背面")

            // Back side: the same flow as the front, with `ResetBankCardBackAction` passed as the
            // fail handler.
            selectImagePic(UpLoadType.IdCardBack, BackIdCardOcrCallback(this),
                ResetBankCardBackAction(this))
        }

        mBinding.otherSaveTv.setOnClickListener {
            saveOtherBank()
        }

        // The camera icon on either tab starts the same card-image recognition flow as the
        // own-card tab.
        mBinding.otherBankNumberCameraIv.setOnClickListener {
            selectPic()
        }

        mBinding.otherBankNameLayout.setOnClickListener {
            showBankListPop()
        }

        mBinding.otherBankNumberTextEt.textWatcherFlow(500)
            .asLiveData().observe(this@DriverAddBankActivity) {
                checkBankNumber(it)
            }
    }

    /**
     * An empty search text asks for the full bank list.
     */
    private fun initData() {
        getBankList("")
    }

    /**
     * Submits the own card. Both user types need 14 to 30 characters and a chosen bank. Business
     * users submit without a type. Other users submit with the `fromType` code. On success it
     * shows a toast and closes the screen.
     */
    private fun saveBank() {
        val bankCard = mBinding.bankNumberTextEt.text.toString().trim()
        if (SessionManager.userType == IdentityType.BUSINESS){
            if (bankCard.isEmpty()) {
                toast("请输入对公账户")
                return
            }

            // For example, a 19-digit card passes, a 13-digit number is rejected, and a
            // 31-character number is rejected. The length is checked after trimming.
            if (bankCard.length < 14 || bankCard.length > 30) {
                toast("请输入正确的对公账户")
                return
            }

            if (bankName.isNullOrEmpty()) {
                toast("请选择所属银行")
                return
            }
            // The loading indicator is shown on the main thread and the submit runs on IO. Only a
            // `BQException` is caught and passed to `handleException`. On that path `hideLoading`
            // is not reached in this method.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    showLoading()
                    withContext(Dispatchers.IO) {
                        BoundBankCardSubmit(this@DriverAddBankActivity, bankCard).invoke()
                    }
                    hideLoading()
                    toast("提交成功!")
                    finish()
                } catch (e: BQException) {
                    handleException(e)
                }
            }
        }else{
            if (bankCard.isEmpty()) {
                toast("请输入银行卡号")
                return
            }

            if (bankCard.length < 14 || bankCard.length > 30) {
                toast("请输入正确银行卡号")
                return
            }

            if (bankName.isNullOrEmpty()) {
                toast("请选择所属银行")
                return
            }

            //add 为 1，edit 为 2，其余为 3

            val handlerType = when (fromType) {
                "add" -> {
                    1
                }

                "edit" -> {
                    2
                }

                else -> {
                    3
                }
            }

            CoroutineScope(Dispatchers.Main).launch {
                try {
                    showLoading()
                    withContext(Dispatchers.IO) {
                        BoundBankCardWithTypeSubmit(this@DriverAddBankActivity, bankCard, handlerType).invoke()
                    }
                    hideLoading()
                    // The toast depends only on `fromType`. "edit" shows "修改成功!" and every other
                    // value shows "提交成功!".
                    if (fromType == "edit") {
                        toast("修改成功!")
                    } else {
                        toast("提交成功!")
                    }
                    finish()
                } catch (e: BQException) {
                    handleException(e)
                }
            }
        }

    }

    /**
     * Runs on each emitted card number. Below 14 characters, the bank row for the current tab
     * returns to the "type the number to detect" hint and no lookup is made. For example, "6222"
     * resets the hint. A 16-digit number shows "请选择开户行" and then starts a lookup.
     */
    private fun checkBankNumber(bankCard: String) {
        if (isMineBank) {
            // The bank fields are not cleared here, so a bank found for a longer number stays set
            // after the number is shortened.
            if (bankCard.length < 14) {
                mBinding.bankNameIv.gone()
                mBinding.bankNameTextTv.text = "输入卡号可以自动识别"
                mBinding.bankNameTv.setTextColor(Color.parseColor("#C0C4CC"))
                return
            }
            mBinding.bankNameTextTv.text = "请选择开户行"
            mBinding.bankNameIv.show()
            mBinding.bankNameTv.setTextColor(Color.parseColor("#e6000000"))
        } else {
            if (bankCard.length < 14) {
                mBinding.otherBankNameIv.gone()
                mBinding.otherBankNameTextTv.text = "输入卡号可以自动识别"
                mBinding.otherBankNameTv.setTextColor(Color.parseColor("#C0C4CC"))
                return
            }
            mBinding.otherBankNameTextTv.text = "请选择开户行"
            mBinding.otherBankNameIv.show()
            mBinding.otherBankNameTv.setTextColor(Color.parseColor("#e6000000"))
        }

        // The lookup runs on IO. Its result only changes the views of the tab that is showing when
        // it returns. Because each change launches a new coroutine, several lookups can be in
        // flight at once.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val bank = withContext(Dispatchers.IO) {
                    BankCardInfoFetcher(bankCard).fetch()
                }
                if (isMineBank){
                    // A match in `bankList` by `bankKey` fills the shared bank fields from the
                    // list entry, while the displayed name comes from the lookup result.
                    if (bank.bankKey != null && bankList != null) {
                        // If the looked-up key is not in the loaded list, the selection is cleared
                        // and the bank must be picked by hand.
                        val value = bankList!!.firstOrNull  {
                            bank.bankKey == it.bankKey
                        }?: run {
                            bankName = ""
                            bankId = ""
                            bankKey = ""
                            mBinding.bankNameLayout.isEnabled = true
                            return@launch
                        }
                        mBinding.bankNameTextTv.text = bank.bankName
                        mBinding.bankNameTv.setTextColor(Color.parseColor("#C0C4CC"))
                        mBinding.bankNameTextTv.setTextColor(Color.parseColor("#C0C4CC"))
                        bankName = value.bankName
                        bankId = value.id
                        bankKey = value.bankKey
                        // Disabling the layout locks the detected bank. It is enabled again only
                        // when a later lookup gives no key, a key not in bankList, or bankList is
                        // still null.
                        mBinding.bankNameLayout.isEnabled = false

                    } else {
                        // If the lookup gives no key, or `bankList` has not loaded yet, the
                        // selection is cleared and the user must pick a bank from the popup.
                        bankName = ""
                        bankId = ""
                        bankKey = ""
                        mBinding.bankNameLayout.isEnabled=true
                    }

                } else {

                    // This is the same matching as the own-card branch, applied to the other-card
                    // row and its layout.
                    if (bank.bankKey != null && bankList != null) {
                        val value = bankList!!.firstOrNull  {
                            bank.bankKey == it.bankKey
                        }?: run {
                            bankName = ""
                            bankId = ""
                            bankKey = ""
                            mBinding.otherBankNameLayout.isEnabled = true
                            return@launch
                        }
                        mBinding.otherBankNameTextTv.text = bank.bankName
                        mBinding.otherBankNameTv.setTextColor(Color.parseColor("#C0C4CC"))
                        mBinding.otherBankNameTextTv.setTextColor(Color.parseColor("#C0C4CC"))
                        bankName = value.bankName
                        bankId = value.id
                        bankKey = value.bankKey
                        mBinding.otherBankNameLayout.isEnabled = false
                    } else {
                        bankName = ""
                        bankId = ""
                        bankKey = ""
                        mBinding.otherBankNameLayout.isEnabled=true
                    }
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Builds one error line from the two OCR flags. For example, front false and back null gives
     * "身份证正面证件识别失败，请核对后重新上传". If both are false, the two names are joined with "、". The hint is
     * shown only when the text is non-empty, so null and true flags hide it.
     */
    @SuppressLint("SetTextI18n")
    private fun setErrorInfo() {
        var picErrorText = ""
        if (isBankCardFrontSuccess!=null&&isBankCardFrontSuccess==false){
            picErrorText = "身份证正面证件"
        }

        if (isBankCardBackSuccess!=null&&isBankCardBackSuccess==false){
            picErrorText = if (picErrorText.isNotEmpty()){
                "$picErrorText、身份证反面证件"
            }else{
                "身份证反面证件"
            }
        }

        mBinding.picErrorHintCl.isVisibility {

            mBinding.picErrorHintIcon.setImageResource(R.mipmap.pic_error)

            mBinding.picErrorHintTv.text = "${picErrorText}识别失败，请核对后重新上传"

            picErrorText.isNotEmpty()
        }

    }


    /**
     * Loads banks matching `searchText`, and in edit mode also the bound card, then hands a
     * mutable copy of the list to the popup if one has been opened. A result that arrives before
     * any popup exists is only stored in `bankList`.
     */
    private fun getBankList(
        searchText: String,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                bankList = withContext(Dispatchers.IO) {
                    BankListFetcher(searchText).fetch()
                }
                // In edit mode `hideLoading` runs only after both fetches finish, so the spinner
                // covers both calls.
                if (fromType == "edit") {
                    bankCardModel = withContext(Dispatchers.IO) {
                        BankCardListFetcher().fetch()
                    }
                }

                hideLoading()
                bankList?.let {
                    bankListPop?.setListData(it.toMutableList())
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Creates a new popup on each open. Item positions index into `bankList`, which is the same
     * list last given to the popup, so a search refresh keeps the positions aligned.
     */
    private fun showBankListPop() {
        val pop = BankListPop(this)
        bankListPop = pop
        pop.setOnItemClick(object : BankListPop.BankItemListener {
            // A pick overwrites whatever the card lookup chose. It sets the name on the current
            // tab's row and fills all three shared bank fields from the same entry.
            override fun onItemClick(position: Int) {
                if (isMineBank) {
                    mBinding.bankNameTextTv.text = bankList?.get(position)?.bankName ?: ""
                    mBinding.bankNameTextTv.setTextColor(Color.parseColor("#e6000000"))
                } else {
                    mBinding.otherBankNameTextTv.text = bankList?.get(position)?.bankName ?: ""
                    mBinding.otherBankNameTextTv.setTextColor(Color.parseColor("#e6000000"))
                }
                bankName = bankList?.get(position)?.bankName
                bankId = bankList?.get(position)?.id
                bankKey = bankList?.get(position)?.bankKey
            }

            // The popup's search text triggers a filtered reload. The result replaces `bankList`
            // and is pushed back into this popup.
            override fun onItemRefresh(bankName: String) {
                getBankList(bankName)
            }
        })
        bankListPop?.defaultShow(this@DriverAddBankActivity, true, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, 0)
        // 弹窗显示后清空搜索框并重新拉取银行列表
        Handler(Looper.getMainLooper()).postDelayed({
            // After 200 ms the search box is cleared and the full list is fetched again, so a
            // search left over from an earlier popup is not shown.
            bankListPop?.searchEd?.setText("")
            getBankList("")
        }, 200L)
    }


    /**
     * Runs the bind-permission request through the shared `load` helper and hands the integer
     * result to `successCallback`.
     */
    private fun requestBankcardBindAllow(successCallback: (Int) -> Unit) {
        load({ BankcardBindAllowRequest().invoke() },
            successCallback)
    }

    /**
     * Called from `initView` to show empty ID card tiles with reset hints before any upload.
     */
    private fun setOtherBank() {
        // 重置身份证正面信息
        mBinding.idCarFront.photoIv.setImageResource(R.mipmap.authentication_idcar_front)
        mBinding.idCarFront.refreshView.isVisibility { FrontPhotoHintReset(mBinding.idCarFront).invoke() }
        // 重置身份证反面信息
        mBinding.idCarBack.photoIv.setImageResource(R.mipmap.authentication_idcar_back)
        mBinding.idCarBack.refreshView.isVisibility { BackPhotoHintReset(mBinding.idCarBack).invoke() }
    }

    /**
     * Opens the picture picker. Both of its outcomes go through `uploadImagePic` with the same
     * upload type and callbacks. The default no-op callbacks let a caller ignore either outcome.
     */
    private fun selectImagePic(
        utype: UpLoadType,
        success: (String, Pair<String, String>) -> Unit = { _, _ -> },
        fail: () -> Unit = {}
    ) {
        selectPicturePop({
            uploadImagePic(utype, it, success, fail)
        }, {
            uploadImagePic(utype, it, success, fail)
        }).defaultShow(this@DriverAddBankActivity, true)
    }

    /**
     * Uploads and runs OCR on one image. On success the callback gets the local path and the pair
     * returned by the upload. On failure `fail` is called with no detail.
     */
    private fun uploadImagePic(
        utype: UpLoadType,
        filePath: String,
        success: (String, Pair<String, String>) -> Unit = { _, _ -> },
        fail: () -> Unit = {}
    ) {
        load({
            UploadImageAndOcr(filePath, this@DriverAddBankActivity, utype).invoke()
        }, {
            success(filePath, it)
        }, {
            fail()
        })
    }

    /**
     * Recognises a bank card from a picture. The two picker outcomes use different recognition
     * tasks, and each is launched on the main dispatcher with this activity.
     */
    private fun selectPic() {
        selectPicturePop({ imagePath ->
            CoroutineScope(Dispatchers.Main).launch { RecognizeLocalBankCardTask(this@DriverAddBankActivity, imagePath).run() }
        }, { imagePath ->
            CoroutineScope(Dispatchers.Main).launch { RecognizeGalleryBankCardTask(this@DriverAddBankActivity, imagePath).run() }
        }).defaultShow(this@DriverAddBankActivity, true)
    }

    /**
     * Sends the binding SMS to the card holder. The phone is checked again here because the method
     * runs after the bind check and the number is passed in rather than reread.
     */
    private fun sendMessage(phone: String) {
        //先对手机号进行校验
        if (phone.isEmpty()) {
            toast("请输入持卡人手机号")
            return
        }

        if (!InputValidator.isValidMobile(phone)) {
            toast("请输入正确的手机号")
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            SendBindingCodeTask(phone, this@DriverAddBankActivity).run()
        }
    }

    /**
     * Shows the front tile again. The placeholder goes first, and then the uploaded image if a
     * path exists. It then updates the tile state and refreshes the combined error hint.
     */
    internal fun setIdCardFront(isSuccess: Boolean) {
        mBinding.idCarFront.photoIv.setImageResource(R.mipmap.authentication_idcar_front)

        // An empty or null path keeps the placeholder image.
        if (idCarFrontPath != null && idCarFrontPath!!.isNotEmpty()) {
            ImageLoadManager.loadImage(this, idCarFrontPath, mBinding.idCarFront.photoIv)
        }

        mBinding.idCarFront.refreshView.isVisibility { FrontPhotoStateUpdater(isSuccess, mBinding.idCarFront).invoke() }

        // Only a successful OCR fills the holder name and ID number, using "" when the front
        // result or its fields are null. These fields stay editable, and `saveOtherBank` reads
        // what the user leaves in them.
        if (isSuccess) {
            mBinding.otherNameTextTv.setText(idCardOcrResultDetailModelFront?.name ?: "")

            mBinding.otherIdentificationNumberTextTv.setText(idCardOcrResultDetailModelFront?.idCardNumber ?: "")
        }

        setErrorInfo()
    }

    /**
     * Does the same as `setIdCardFront` for the back side, except that no form fields are filled
     * from the back result.
     */
    internal fun setIdCardBack(isSuccess: Boolean) {
        mBinding.idCarBack.photoIv.setImageResource(R.mipmap.authentication_idcar_back)

        if (idCarBackPath != null && idCarBackPath!!.isNotEmpty()) {
            ImageLoadManager.loadImage(this, idCarBackPath, mBinding.idCarBack.photoIv)
        }
        mBinding.idCarBack.refreshView.isVisibility { BackSideUploadStateUpdater(isSuccess, mBinding.idCarBack).invoke() }
        setErrorInfo()
    }

    /**
     * Starts the other-person bind. It validates in a fixed order: upload paths, holder name, ID
     * number, phone, card length 14 to 30, then bank. The first failure shows a toast and stops. A
     * valid form is sent to `OtherBankBindCheck`.
     */
    private fun saveOtherBank() {
        // A known OCR failure on either side stops the method with no toast. The error hint from
        // `setErrorInfo` already names the failed side.
        if (isBankCardFrontSuccess==false||isBankCardBackSuccess==false){
            return
        }
        val bankCard = mBinding.otherBankNumberTextEt.text.toString().trim()
        val holderName = mBinding.otherNameTextTv.text.toString().trim()
        val idCard = mBinding.otherIdentificationNumberTextTv.text.toString().trim()
        val phone = mBinding.otherIdentificationPhoneTextTv.text.toString().trim()

        if (idCarFrontPath.isNullOrEmpty()) {
            toast("请上传身份证正面")
            return
        }

        if (idCarBackPath.isNullOrEmpty()) {
            toast("请上传身份证背面")
            return
        }

        if (holderName.isEmpty()) {
            toast("请输入持卡人姓名")
            return
        }


        if (idCard.isEmpty()) {
            toast("请输入持卡人身份证号")
            return
        }
        if (!InputValidator.isValidIdNumber(idCard)) {
            toast("请输入正确的身份证号")
            return
        }

        if (phone.isEmpty()) {
            toast("请输入持卡人手机号")
            return
        }
        if (!InputValidator.isValidMobile(phone)) {
            toast("请输入正确的手机号")
            return
        }

        if (bankCard.isEmpty()) {
            toast("请输入银行卡号")
            return
        }

        if (bankCard.length < 14 || bankCard.length > 30) {
            toast("请输入正确银行卡号")
            return
        }

        if (bankName.isNullOrEmpty()) {
            toast("请选择所属银行")
            return
        }

        // Null bank name and key are sent as "". The image paths are not null here, because the
        // checks above returned on null or empty.
        val mBankName = this.bankName ?:""

        val mBankKey = this.bankKey ?:""

        val mFrontPicPath = this.idCarFrontPath

        val mBackPicPath = this.idCarBackPath

        val idNumberVoValidFromM = idCardOcrResultDetailModelFront?.housingAddress ?:""

        val idNumberVoValidFmM = idCardOcrResultDetailModelBack?.issuingDate ?:""

        val idNumberVoValidEndM = idCardOcrResultDetailModelBack?.expiryDate ?:""

        // The request model is built from these values in this order. The same order is used in
        // `saveOtherBankEnd`, which adds the signature path.
        val otherBindBankCardRequestModel = OtherBindBankCardRequestModel(holderName, idCard, phone, bankCard, mBankName, mBankKey, mFrontPicPath, mBackPicPath, idNumberVoValidFromM, idNumberVoValidFmM, idNumberVoValidEndM)

        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // A true result skips the SMS step and goes straight to the face and signature
                // notice. A false result sends the SMS code first.
                val otherBankBindCheck = withContext(Dispatchers.IO) {
                    OtherBankBindCheck(otherBindBankCardRequestModel).invoke()
                }
                hideLoading()
                //为true说明需要进行人脸、签名校验
                if (otherBankBindCheck) {
                    showDriverAddBankTipsPop()
                } else {
                    sendMessage(phone)
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Shows the SMS code popup for `phone`, with the number shown in the message. Only a confirm
     * with a non-empty code goes on to `checkCode`.
     */
    fun showDriverAddBankCodePop(phone: String) {
            val content = " 我们已向持卡人手机" + phone + "\n发送了验证短信，请填写短信验证码"
        val driverAddBankCodePop = DriverAddBankCodePop(this@DriverAddBankActivity, content)
        driverAddBankCodePop.setOnItemClick(object : DriverAddBankCodePop.DriverAddBankCodeListener{
            override fun onItemClick(type: Boolean, value: String?) {
                if (type && !value.isNullOrEmpty()){
                    checkCode(phone, value)
                }
            }
        })
        driverAddBankCodePop.defaultShow(this@DriverAddBankActivity, true, false, true, false, false, false, false,
            false, false, false, false, false, true)
    }

    /**
     * Shows the notice before face capture. Only a confirm (true) goes on to `gotoFace`, and a
     * cancel ends the flow with nothing submitted.
     */
    fun showDriverAddBankTipsPop() {
        val driverAddBankTipsPop = DriverAddBankTipsPop(this@DriverAddBankActivity, "")
        driverAddBankTipsPop.setOnItemClick(object : DriverAddBankTipsPop.DriverAddBankTipsListener{
            override fun onItemClick(type: Boolean) {
                if (type){
                    gotoFace()
                }
            }
        })
        driverAddBankTipsPop.defaultShow(this@DriverAddBankActivity, true, false, false, false, false, false, false,
            false, false, false, false, false, false)
    }

    /**
     * The code must be exactly 6 characters. For example, "12345" gets the "请输入6位验证码" toast and no
     * request. A correct code leads to the same notice popup used when the bind check returns
     * true.
     */
    private fun checkCode(phone: String, it: String) {
        if (it.length != 6) {
            toast("请输入6位验证码")
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val checkCode = withContext(Dispatchers.IO) {
                    CaptchaVerifier(phone, it).verify()
                }
                hideLoading()
                if (checkCode) {
                    showDriverAddBankTipsPop()
                } else {
                    toast("验证码错误")
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    // 跳转人脸认证与签名，成功后提交他人银行卡
    private fun gotoFace() {
        // The form is read again here. Edits made after `saveOtherBank` validated the form are
        // sent as they are, without a new check.
        val bankCard = mBinding.otherBankNumberTextEt.text.toString().trim()
        val name = mBinding.otherNameTextTv.text.toString().trim()
        val idCard = mBinding.otherIdentificationNumberTextTv.text.toString().trim()
        val phone = mBinding.otherIdentificationPhoneTextTv.text.toString().trim()
        val gson = Gson()

        // The extra data for face capture carries the holder, phone, ID, card number and the
        // shared `bankName`, serialised with Gson into the JSON passed below.
        val authenticationFaceExtraEntity = AuthenticationFaceExtraEntity()
        authenticationFaceExtraEntity.agreementType = "26"
        authenticationFaceExtraEntity.captainAgreementModel= CaptainAgreementModel(name, phone, idCard, bankCardNumber = bankCard, bankName = bankName)
        authenticationFaceExtraEntity.type = 4

        val json = gson.toJson(authenticationFaceExtraEntity)

        // Starts combined face and signature capture. A failure or cancel does nothing. A success
        // with a null signature path also does nothing, so only a returned signature leads to
        // `saveOtherBankEnd`.
        FaceAuthenticationState.gotoAuthentication(this@DriverAddBankActivity,
            FaceAuthenticationType.FaceAndSignature,
            object : FaceCallbackListener {
                override fun failAndCancel(error: String) {
                    return
                }

                override fun success(faceCallback: FaceCallback) {

                    faceCallback.signaturePath?.let {
                        saveOtherBankEnd(it)
                    }


                }
            }, json)

    }

    /**
     * Does the final other-person submit. It rebuilds the request from the current fields and adds
     * the signature file path. If `OtherBankSignCheck` returns true, it shows a toast and closes
     * the screen.
     */
    private fun saveOtherBankEnd(signatureFile: String) {
        val bankCard = mBinding.otherBankNumberTextEt.text.toString().trim()
        val holderName = mBinding.otherNameTextTv.text.toString().trim()
        val idCard = mBinding.otherIdentificationNumberTextTv.text.toString().trim()
        val phone = mBinding.otherIdentificationPhoneTextTv.text.toString().trim()

        val mBankName = this.bankName ?:""

        val mBankKey = this.bankKey ?:""

        val mFrontPicPath = this.idCarFrontPath

        val mBackPicPath = this.idCarBackPath

        val mSignaturePath  = signatureFile

        val idNumberVoValidFromM = idCardOcrResultDetailModelFront?.housingAddress ?:""

        val idNumberVoValidFmM = idCardOcrResultDetailModelBack?.issuingDate ?:""

        val idNumberVoValidEndM = idCardOcrResultDetailModelBack?.expiryDate ?:""

        val otherBindBankCardRequestModel = OtherBindBankCardRequestModel(holderName, idCard, phone, bankCard, mBankName, mBankKey, mFrontPicPath, mBackPicPath, idNumberVoValidFromM, idNumberVoValidFmM, idNumberVoValidEndM, mSignaturePath)

        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val otherBankSignCheck = withContext(Dispatchers.IO) {
                    OtherBankSignCheck(otherBindBankCardRequestModel).invoke()
                }
                hideLoading()
                // A false result gives no message, and the activity stays open with the form as it
                // was.
                if (otherBankSignCheck) {
                    toast("提交成功!")
                    finish()
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }
}
