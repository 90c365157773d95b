/*
 * Runs the driver certification screen: the user uploads ID card, driving licence and
 * qualification photos, types a name, ID number and permitted vehicle class, and picks licence
 * validity dates, all held in one DriverCertificateModel. Focus loss and date picks write into
 * that model, call changeTextDriverIdCard to recompute the mismatch texts, and post it to
 * driverCertificateLv, whose observer redraws the whole form through refreshUi. A second copy
 * decoded from the same intent JSON, oldDriverCertificateModel, keeps the original record and
 * decides which fields stay locked. Submission runs onSubmit's checks and sends the model, then,
 * depending on the server's phone and signature flags, may collect a signature, passes through
 * checkCarCaptainLicense and submitIdCardDriverLicenseEnd, and ends in face verification in
 * gotoFace. While alive the screen is listed in UserAuthenticationNavigator.activitys so the
 * navigator can close it together with the other screens.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.AuthenticationStatus
import com.renvenia.commonLibrary.agreement.InvoiceAgreementRequestModel
import com.renvenia.commonLibrary.identification.CardModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.renvenia.commonLibrary.identification.DrivingLicenseResultDetailModel
import com.renvenia.commonLibrary.identification.LicenseSaveResponseModel
import com.renvenia.commonLibrary.user.OtherUserInfoResultModel
import com.evtabex.regionhub.method.UserMethodChannel
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.pop.PrivacyPolicyAgreementPop
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.authentication.utils.UpLoadType
import com.brimerio.ghy.bq.authentication.utils.UserAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityDriverRegisteredAuthenticationBinding
import com.brimerio.ghy.bq.utils.ImageLoadManager
import com.brimerio.ghy.bq.utils.NoChineseInputFilter
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoHome
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.selectPicturePop
import com.brimerio.ghy.bq.utils.showYMD
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.validateIdCar
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.log.BqLog
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import app.identification.UserAuthenticationNavigator
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.numeric.InputValidator
import com.github.gzuliyujiang.wheelpicker.DatePicker
import app.platform.SessionManager
import java.util.Calendar
import kotlin.jvm.JvmField

@Route(path = "/identification/driverRegistered")
class DriverRegisteredActivity : BaseActivityWithBinding<ActivityDriverRegisteredAuthenticationBinding>() {

    /**
     * JSON of an existing certificate record; operationIntent decodes it into both models, and a
     * null or empty value leaves the blank default models in place.
     */
    @Autowired(name = "detailsJson")
    @JvmField
    var detailsJson: String? = ""

    @Autowired(name = "isBackFinish")
    @JvmField
    var isBackFinish: Boolean? = false//是否需要返回按键事件 1是返回退出 0是返回主页

    /**
     * When true, refreshUi keeps the name and ID number fields editable even if the original
     * record's ocrStatus value is 1; the ID number is still locked when the original
     * verifiedStatus is 1.
     */
    @Autowired(name = "isUpdateInfo")
    @JvmField
    var isUpdateInfo: Boolean? = true

    /**
     * Only read when isBackFinish is true: back then shows loading for 2000 ms and closes every
     * screen registered with UserAuthenticationNavigator instead of finishing just this one.
     */
    @Autowired(name = "isWaybillPage")
    @JvmField
    var isWaybillPage: Boolean? = false

    /**
     * Working copy edited by the form. operationIntent replaces it with a new object, so other
     * code should read it through this property rather than keep an earlier reference.
     */
    var driverCertificateModel: DriverCertificateModel = DriverCertificateModel()
    /**
     * Original record as received. Decoding the JSON a second time yields a separate object, so
     * edits to the working model do not reach it; changeTextDriverIdCard writes only image
     * statuses into it.
     */
    var oldDriverCertificateModel: DriverCertificateModel = DriverCertificateModel()
    /**
     * Single source for the UI: every change posts driverCertificateModel here and the observer
     * registered in operationAction hands it to refreshUi. It also uses mainFlagLv as a source.
     */
    val driverCertificateLv: MediatorLiveData<DriverCertificateModel> = MediatorLiveData()

    /**
     * Used only as a trigger source for driverCertificateLv; any emission re-sends the current
     * model and redraws the screen.
     */
    private val mainFlagLv: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Set once in operationIntent from the record's expiry statuses; refreshUi uses each flag to
     * decide whether the re-upload marker shows over its photo slot.
     */
    var frontIdCardImgEnable = false
    var backIdCardImgEnable = false
    var frontDriverIdCardEnable = false
    var backDriverIdCardEnable = false
    /**
     * Derived only from isExpired(), unlike the four flags above, which also turn on for an expiry
     * status of 2.
     */
    var driverQualificationImgEnable = false//驾驶资格证

    /**
     * True when the original record's ocrStatus equals AUTHENTICATED; onSubmit uses it to send
     * records with expiry status 2 down the renewal path instead of the full submission.
     */
    private var identiftyStatus = false

    /**
     * 驾驶证正页OCR识别结果
     */
    var firstDrivingLicenseResultBO: DrivingLicenseResultDetailModel? = null

    /**
     * 驾驶证副页OCR识别结果
     */
    var secondDrivingLicenseResultBO: DrivingLicenseResultDetailModel? = null

    /**
     * 身份证信息是否与原证件不一致
     */
    var idCarFrontIsChanged = false

    /**
     * Built on first use. Choosing any item, whatever isAgree holds, ticks the agreement box and
     * reruns onSubmit, so the second pass no longer opens this popup.
     */
    private val agreementPop: PrivacyPolicyAgreementPop by lazy {
        PrivacyPolicyAgreementPop(this).apply {
            setOnItemClick(object : PrivacyPolicyAgreementPop.OnItemClickListener {
                override fun onItemClick(isAgree: Boolean) {
                    mBinding.agreementCb.isChecked = true
                    onSubmit()
                }
            })
        }
    }

    private var faceCallback: FaceCallback? = null

    /**
     * Sets up the window, toolbar and the three typed fields. The screen is added to
     * UserAuthenticationNavigator.activitys here and removed in onDestroy, so the two calls must
     * stay paired.
     */
    override fun operationView() {
        UserAuthenticationNavigator.activitys.add(this)
        // Lets content draw behind the system bars, paints the status bar with a colour resource
        // and asks for dark status icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            onBackClick()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "信息认证"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        //身份证号
        mBinding.idCarNumLl.desContent.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                if (!b && !isDestroyed) {
                    // On focus loss the trimmed text is copied into the model before mismatches
                    // are recomputed; if driverIdCard is null the value is dropped. The
                    // isDestroyed check skips the update when focus is lost while the activity is
                    // being torn down.
                    driverCertificateModel.driverIdCard?.idCardNumber =
                        mBinding.idCarNumLl.desContent.text.toString().trim()
                    changeTextDriverIdCard()
                    // postValue delivers on the main thread; several posts made before delivery
                    // collapse into the last one, which is harmless here because each post carries
                    // the same model object.
                    driverCertificateLv.postValue(driverCertificateModel)
                }
            }
        // Both filters run on every edit, typed or pasted: NoChineseInputFilter first, then the
        // text is cut at 18 characters.
        mBinding.idCarNumLl.desContent.filters =
            arrayOf(NoChineseInputFilter(), InputFilter.LengthFilter(18))

        //姓名
        mBinding.idCarNameLl.desContent.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                if (!b && !isDestroyed) {
                    // Same commit-on-blur path as the ID number, writing the name into
                    // driverIdCard.
                    driverCertificateModel.driverIdCard?.driverName =
                        mBinding.idCarNameLl.desContent.text.toString().trim()
                    changeTextDriverIdCard()
                    driverCertificateLv.postValue(driverCertificateModel)
                }
            }

        //驾驶证
        mBinding.driverLicenseLl.desContent.setOnFocusChangeListener { _, b ->
            if (!b && !isDestroyed) {
                // Writes the permitted vehicle class into driverLicense; a null driverLicense
                // drops the value.
                driverCertificateModel.driverLicense?.approvedModel =
                    mBinding.driverLicenseLl.desContent.text.toString().trim()

                changeTextDriverIdCard()
                driverCertificateLv.postValue(driverCertificateModel)
            }
        }

        // The block's last expression is the Boolean isVisibility receives; the skip button gets a
        // listener only when isShowJump is set, and a tap then goes home and finishes this screen.
        mBinding.jumpTv.isVisibility {
            val isShowJump = UserAuthenticationNavigator.isShowJump
            if (isShowJump) {
                mBinding.jumpTv.setOnClickListener {
                    gotoHome(this@DriverRegisteredActivity)
                    finish()
                }
            }
            isShowJump
        }
    }

    /**
     * Shared by the toolbar arrow and system back. A skip-allowed flow of type
     * SkipAuthenticationInfo goes home without finishing; otherwise isBackFinish true finishes, or
     * from the waybill page waits 2000 ms and closes all registered screens; any other value, null
     * included, goes home and finishes.
     */
    fun onBackClick() {
        if (UserAuthenticationNavigator.isShowJump && UserAuthenticationNavigator.mType == UserAuthenticationType.SkipAuthenticationInfo) {
            gotoHome(this@DriverRegisteredActivity)
        } else {
            if (isBackFinish == true) {
                if (isWaybillPage == true) {
                    showLoading()
                    // Posted to the main looper so hideLoading and closeAllActivity run on the UI
                    // thread after the 2 s wait.
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideLoading()
                        UserAuthenticationNavigator.closeAllActivity()
                    }, 2000)
                } else {
                    finish()
                }
            } else {
                gotoHome(this@DriverRegisteredActivity)
                finish()
            }
        }
    }

    /**
     * Wires the five photo slots, the two date pickers, the LiveData observer and the submit
     * button. Each slot passes selectUpLoadImagePic a slot-specific success handler and a failure
     * lambda that clears that slot's path and reposts, so the slot falls back to its placeholder
     * and onSubmit will ask for that photo again.
     */
    override fun operationAction() {
        //身份证正面
        mBinding.idCarFront.root.setOnClickListener {
            Log.e("TAG======>", "operationAction: 身份证正面")
            selectUpLoadImagePic(UpLoadType.IdCardFount, successCallback = DriverIdCardOcrResultHandler(this), failCallback = {
                driverCertificateModel.frontDriverIdCardImg?.filePath = ""
                driverCertificateLv.postValue(driverCertificateModel)
            })
        }

        //身份证背面
        mBinding.idCarBack.root.setOnClickListener {
            Log.e("TAG======>", "operationAction: 身份证背面")
            selectUpLoadImagePic(UpLoadType.IdCardBack, successCallback = BackDriverIdCardResultHandler(this), failCallback = {
                driverCertificateModel.backDriverIdCardImg?.filePath = ""
                driverCertificateLv.postValue(driverCertificateModel)
            })
        }

        //驾驶证正面
        mBinding.driverLicenseFront.root.setOnClickListener {
            Log.e("TAG======>", "operationAction: 驾驶证正面")
            selectUpLoadImagePic(UpLoadType.DriverFount, successCallback = DriverLicenseResultHandler(this), failCallback = {
                driverCertificateModel.firstDriverLicenseImg?.filePath = ""
                driverCertificateLv.postValue(driverCertificateModel)
            })
        }

        //驾驶证翻面
        mBinding.driverLicenseBack.root.setOnClickListener {
            Log.e("TAG======>", "operationAction: 驾驶证背面")
            selectUpLoadImagePic(UpLoadType.DriverBack, successCallback = SecondLicenseUploadCallback(this), failCallback = {
                driverCertificateModel.secondDriverLicenseImg?.filePath = ""
                driverCertificateLv.postValue(driverCertificateModel)
            })
        }

        //从业资格证
        mBinding.driverIdCard.root.setOnClickListener {
            Log.e("TAG======>", "operationAction: 从业资格证")
            selectUpLoadImagePic(UpLoadType.DriverQualification, successCallback = QualificationUploadCallback(this), failCallback = {
                driverCertificateModel.driverQualificationImg?.filePath = ""
                driverCertificateLv.postValue(driverCertificateModel)
            })
        }

        // One listener serves both the row and its text, so a tap anywhere opens the picker; the
        // picked date goes into validStartTime, mismatch texts are recomputed and the model
        // reposted. With a null driverLicense the date is lost.
        val validStartTimeClick = View.OnClickListener {
            DatePicker(this).showYMD { date ->
                driverCertificateModel.apply {
                    driverLicense?.validStartTime = date
                    changeTextDriverIdCard()
                    driverCertificateLv.postValue(this)
                }
            }
        }
        mBinding.validStartTimeLl.root.setOnClickListener(validStartTimeClick)
        mBinding.validStartTimeLl.desContent.setOnClickListener(validStartTimeClick)

        // Same flow as the start date picker, writing validEndTime.
        val validEndTimeClick = View.OnClickListener {
            DatePicker(this).showYMD { date ->
                driverCertificateModel.apply {
                    driverLicense?.validEndTime = date
                    changeTextDriverIdCard()
                    driverCertificateLv.postValue(this)
                }
            }
        }
        mBinding.validEndTimeLl.root.setOnClickListener(validEndTimeClick)
        mBinding.validEndTimeLl.desContent.setOnClickListener(validEndTimeClick)

        // Redraws the whole form on each emission of the model.
        driverCertificateLv.observe(this) {
            refreshUi(it!!)
        }
        // Re-assigning the current value makes LiveData dispatch it again to the observer above,
        // so any mainFlagLv change forces refreshUi without changing the model.
        driverCertificateLv.addSource(mainFlagLv) {
            //当主体状态发生改变的时候,重新渲染界面
            driverCertificateLv.value = driverCertificateLv.value
        }

        //提交审核
        mBinding.submitTv.setOnClickListener {
            // Without the agreement ticked the popup opens instead; its item click ticks the box
            // and calls onSubmit.
            if (!mBinding.agreementCb.isChecked) showAgreementPop()
            else onSubmit()
        }

        // System back takes the same path as the toolbar arrow.
        onBackPressed(true) {
            onBackClick()
        }
    }

    /**
     * Publishes whatever model the property holds at this moment: the decoded record if
     * operationIntent has already run, otherwise the empty default.
     */
    override fun operationData() {
        driverCertificateLv.value = driverCertificateModel
    }

    /**
     * Decodes detailsJson and derives the photo enable flags. Example: licenseExpiredStatus 2 with
     * idCardNumberExpiredStatus 1 turns on only the two driving licence flags; a status of 3 on
     * either makes isExpired true and turns on all five. A malformed string throws from
     * decodeFromString and is not caught here.
     */
    override fun operationIntent() {
        if (!TextUtils.isEmpty(detailsJson)) {
            detailsJson?.let {
                driverCertificateModel =
                    JsonHolder.json.decodeFromString<DriverCertificateModel>(it)
                oldDriverCertificateModel =
                    JsonHolder.json.decodeFromString<DriverCertificateModel>(it)
                // isExpired reads driverCertificateModel, so the assignment above must come before
                // these flags are computed.
                frontDriverIdCardEnable =
                    driverCertificateModel.licenseExpiredStatus == 2 || isExpired()
                backDriverIdCardEnable =
                    driverCertificateModel.licenseExpiredStatus == 2 || isExpired()
                frontIdCardImgEnable =
                    driverCertificateModel.idCardNumberExpiredStatus == 2 || isExpired()
                backIdCardImgEnable =
                    driverCertificateModel.idCardNumberExpiredStatus == 2 || isExpired()
                driverQualificationImgEnable = isExpired()
                identiftyStatus = driverCertificateModel.ocrStatus == AuthenticationStatus.AUTHENTICATED//证件是否认证过
            }
        }
    }

    /**
     * 身份证号和驾驶证信息是否一致
     */
    fun changeTextDriverIdCard() {
        // Recomputes the two texts that block submission: mainPartDriverLicenseText when the two
        // OCR pages carry different card numbers, and mainPartText when the typed ID number
        // differs from licenseNumber, marking the affected photo statuses 2. Example: OCR cardIds
        // "A" and "B" set the second page's status to 2 and fill the page text; once both read "A"
        // the status becomes 1 and the text is emptied.
        if (firstDrivingLicenseResultBO == null || secondDrivingLicenseResultBO == null || TextUtils.isEmpty(
                firstDrivingLicenseResultBO?.cardId
            ) || TextUtils.isEmpty(secondDrivingLicenseResultBO?.cardId)
        ) {
            //有一个没有证号，不比较驾驶证正副页
            driverCertificateModel.mainPartDriverLicenseText = ""
        } else {
            val licenseStr1 = firstDrivingLicenseResultBO?.cardId
            val licenseStr2 = secondDrivingLicenseResultBO?.cardId
            if (!TextUtils.equals(licenseStr1, licenseStr2)) {
                driverCertificateModel.secondDriverLicenseImg?.status = 2
                driverCertificateModel.mainPartDriverLicenseText = "驾驶证正页和驾驶证副页"
            } else {
                driverCertificateModel.secondDriverLicenseImg?.status = 1
                driverCertificateModel.mainPartDriverLicenseText = ""
            }
        }

        // TextUtils.equals is case-sensitive, and onSubmit uppercases x in the ID number only
        // later, so a lowercase x typed here still counts as different from an uppercase X in
        // licenseNumber.
        if (driverCertificateModel.driverIdCard != null
            && !TextUtils.isEmpty(driverCertificateModel.driverIdCard?.idCardNumber)
            && driverCertificateModel.driverLicense != null
            && !TextUtils.isEmpty(driverCertificateModel.driverLicense?.licenseNumber)
        ) {
            if (!TextUtils.equals(
                    driverCertificateModel.driverIdCard?.idCardNumber,
                    driverCertificateModel.driverLicense?.licenseNumber
                )
            ) {
                // Flags the front licence photo in both the working and the original copy.
                driverCertificateModel.firstDriverLicenseImg?.status = 2//设置驾驶证正面照都是因为身份证和驾驶证主体不一样
                oldDriverCertificateModel.firstDriverLicenseImg?.status = 2//设置驾驶证正面照都是因为身份证和驾驶证主体不一样
                driverCertificateModel.mainPartText = "身份证和驾驶证"
                // The second page is flagged as well only when the licence carries an archives
                // number.
                val archivesNumber = driverCertificateModel.driverLicense?.licenseArchivesNumber
                if (!archivesNumber.isNullOrEmpty()) {
                    driverCertificateModel.secondDriverLicenseImg?.status = 2
                    oldDriverCertificateModel.secondDriverLicenseImg?.status = 2
                }
            } else {
                // Numbers match: the identity text is cleared and only the two OCR page numbers
                // are still compared.
                var tipsText = ""
                //此时身份证号和主体一致（判断驾驶证号是否一致）
                driverCertificateModel.mainPartText = tipsText
                //两页识别结果都有证号时，比较是否一致
                if ((firstDrivingLicenseResultBO != null && !TextUtils.isEmpty(
                        firstDrivingLicenseResultBO?.cardId
                    )) && (secondDrivingLicenseResultBO != null && !TextUtils.isEmpty(
                        secondDrivingLicenseResultBO?.cardId
                    ))) {
                    if (firstDrivingLicenseResultBO?.cardId != secondDrivingLicenseResultBO?.cardId) {
                        driverCertificateModel.secondDriverLicenseImg?.status = 2
                        driverCertificateModel.mainPartDriverLicenseText = "驾驶证正页和驾驶证副页"
                    }
                } else {
                    if (!TextUtils.isEmpty(firstDrivingLicenseResultBO?.cardId) && !TextUtils.isEmpty(
                            secondDrivingLicenseResultBO?.cardId
                        )
                    ) {
                        if (!TextUtils.isEmpty(driverCertificateModel.driverLicense?.licenseArchivesNumber)) {
                            if (driverCertificateModel.firstDriverLicenseImg?.status == 1 && driverCertificateModel.secondDriverLicenseImg?.status == 1) {
                                driverCertificateModel.mainPartText = ""
                                oldDriverCertificateModel.firstDriverLicenseImg?.status = 1
                                oldDriverCertificateModel.secondDriverLicenseImg?.status = 1
                            }
                        }
                    }
                    // Reached when either OCR page lacks a number, so there is nothing to compare
                    // and the page text is cleared.
                    driverCertificateModel.mainPartDriverLicenseText = ""
                }

            }
        }

        // Final clean-up: with either typed number missing the identity text is cleared, and the
        // block after it does the same for the page text when either OCR number is missing.
        if (driverCertificateModel.driverLicense?.licenseNumber.isNullOrEmpty()) {
            driverCertificateModel.mainPartText = ""
        } else if (driverCertificateModel.driverIdCard?.idCardNumber.isNullOrEmpty()) {
            driverCertificateModel.mainPartText = ""
        }

        if (TextUtils.isEmpty(firstDrivingLicenseResultBO?.cardId) || TextUtils.isEmpty(
                secondDrivingLicenseResultBO?.cardId
            )
        ) {
            //有一个没有证号，不比较驾驶证正副页
            driverCertificateModel.mainPartDriverLicenseText = ""
        }
    }

    /**
     * 点击提交认证
     */
    fun onSubmit() {
        // Reads the three fields straight from the views, so text still being edited counts even
        // if its focus listener has not fired yet.
        driverCertificateModel.driverIdCard?.idCardNumber =
            mBinding.idCarNumLl.desContent.text.toString().trim()//身份证号
        driverCertificateModel.driverIdCard?.driverName =
            mBinding.idCarNameLl.desContent.text.toString().trim()//姓名
        driverCertificateModel.driverLicense?.approvedModel =
            mBinding.driverLicenseLl.desContent.text.toString().trim()//驾驶证正页（准驾车型）

        // Checks run in order and stop at the first failure with a toast: photo errors, subject
        // mismatch, ID card photos, name, ID number format, change against a verified ID, licence
        // photos, vehicle class, then both dates.
        if (driverCertificateModel.picErrorStr.isNotEmpty()) {
            toast("图片有误或不清晰，请重新上传")
            return
        }

        // The toast text comes from the model's mainError property, shown as it is.
        if (!driverCertificateModel.mainPartText.isNullOrEmpty() || !driverCertificateModel.mainPartDriverLicenseText.isNullOrEmpty()) {//主体不一致时提示并不提交
            toast(driverCertificateModel.mainError)
            return
        }

        if (driverCertificateModel.frontDriverIdCardImg?.filePath.isNullOrEmpty()) {
            toast("请上传身份证正面图片")
            return
        }

        if (driverCertificateModel.backDriverIdCardImg?.filePath.isNullOrEmpty()) {
            toast("请上传身份证背面图片")
            return
        }

        if (driverCertificateModel.driverIdCard?.driverName.isNullOrEmpty()) {
            toast("请输入姓名")
            return
        }

        if (driverCertificateModel.driverIdCard?.driverName!!.trim()
                .length < driverCertificateModel.driverIdCard?.driverName!!.length
        ) {
            toast("请输入姓名，且前后不要有空格")
            return
        }

        if (driverCertificateModel.driverIdCard?.idCardNumber.isNullOrEmpty()) {
            toast("请输入身份证号")
            return
        } else {
            // InputValidator decides validity; the !! relies on the empty check just above.
            val isValidIdNumber =
                InputValidator.isValidIdNumber(driverCertificateModel.driverIdCard?.idCardNumber!!)
            if (!isValidIdNumber) {
                toast("请输入正确的身份证号")
                return
            }
        }

        // Once the original record has verifiedStatus 1, a set idCarFrontIsChanged blocks
        // submission; the same flag drives the ID number hint in refreshUi.
        if (oldDriverCertificateModel.verifiedStatus == 1 && idCarFrontIsChanged) {
            toast("您上传的证件与原证件号不符，请重新上传")
            return
        }

        if (driverCertificateModel.firstDriverLicenseImg?.filePath.isNullOrEmpty()) {
            toast("请上传驾驶证正页图片")
            return
        }

        if (driverCertificateModel.secondDriverLicenseImg?.filePath.isNullOrEmpty()) {
            toast("请上传驾驶证副页图片")
            return
        }

        if (driverCertificateModel.driverLicense?.approvedModel.isNullOrEmpty()) {
            toast("请输入准驾车型")
            return
        }

        if (driverCertificateModel.driverLicense?.validStartTime.isNullOrEmpty()) {
            toast("请输入驾驶证生效期")
            return
        }

        if (driverCertificateModel.driverLicense?.validEndTime.isNullOrEmpty()) {
            toast("请输入驾驶证有效期")
            return
        }
        if (driverCertificateModel.mainPartText?.isNotEmpty() == true) {
            return
        }
        if (driverCertificateModel.mainPartDriverLicenseText?.isNotEmpty() == true) {
            return
        }
        //身份证号中的x改为大写后再比较
        driverCertificateModel.driverIdCard?.idCardNumber =
            (driverCertificateModel.driverIdCard?.idCardNumber)?.replace(
                "x",
                "X"
            )
        // When the original record has no ID number and its name is empty or equals the typed one,
        // submission stops here without any message if the original signature image exists and its
        // status is not 2.
        if (oldDriverCertificateModel.driverIdCard?.idCardNumber.isNullOrEmpty()) {
            if (oldDriverCertificateModel.driverIdCard?.driverName
                    .isNullOrEmpty() || oldDriverCertificateModel.driverIdCard?.driverName == driverCertificateModel.driverIdCard?.driverName
            ) {
                if (oldDriverCertificateModel.driverIdCard?.idCardNumber
                        .isNullOrEmpty() || oldDriverCertificateModel.driverIdCard?.idCardNumber == driverCertificateModel.driverIdCard?.idCardNumber
                ) {
                    if (oldDriverCertificateModel.driverSignImg != null && oldDriverCertificateModel.driverSignImg?.status != 2) {
                        return
                    }
                }
            }
        }

        // Records whose ID or licence expiry status is 2 and whose original OCR status was
        // AUTHENTICATED take the renewal path: requestAboutToExpire sends the model and the screen
        // finishes on success, skipping the signature and face steps.
        if (driverCertificateModel.idCardNumberExpiredStatus == 2 || driverCertificateModel.licenseExpiredStatus == 2) {
            if (identiftyStatus) {
                BqLog.e("当前获取的状态..." + identiftyStatus)
                if (driverCertificateModel.picErrorStr.isEmpty()
                    && driverCertificateModel.mainPartText.isNullOrEmpty()
                    && driverCertificateModel.mainPartDriverLicenseText.isNullOrEmpty()
                ) {
                    requestAboutToExpire(driverCertificateModel) {
                        finish()
                    }
                    return
                }
                val picInfo = driverCertificateModel.picErrorStr
                val picErrorPart = if (picInfo.length > 0) {
                    "${picInfo}不合格"
                } else {
                    ""
                }
                val mainPart = driverCertificateModel.mainPartText ?: ""
                val driverPart = driverCertificateModel.mainPartDriverLicenseText ?: ""
                val noticePart = if (mainPart.isEmpty() && driverPart.isEmpty()) "" else "主体不一样"
                val span = SpanUtils().append(picErrorPart + mainPart + driverPart + noticePart)
                    .append("\n\n").append("联系电话:")
                    .append(SessionManager.serviceTel)
                    .setForegroundColor(Color.parseColor("#ff6f0c"))
                    .setClickSpan(resources.getColor(R.color.color_ff576b95), false) {
                        callPhone(this@DriverRegisteredActivity, SessionManager.serviceTel)
                    }
                val utils = BaseDoubleClickPop(
                    this, BaseDoubleConfigEntity(
                        title = "证件不合格",
                        contentSpanBuilder = span,
                        rightText = "返回",
                        leftBtnShow = false
                    )
                )
                utils.setConfirmClick {}
                utils.defaultShow(this, true, false, false, false, false, false, false, false, false)
                return
            }
        }

        // Full submission. phoneRealIs 1 sets phoneStatus to 1 and goes straight to onSubmitEnd;
        // any other value or a null response shows a dialog in which continuing also calls
        // onSubmitEnd and the other button only closes it.
        requestSubmitDriverCertificate(driverCertificateModel) { licenseSaveResponseModel ->
            if (licenseSaveResponseModel?.phoneRealIs == 1 && licenseSaveResponseModel != null) {
                driverCertificateModel.phoneStatus = 1
                onSubmitEnd(licenseSaveResponseModel)
            } else {
                // The typeName() of the session's userIdentifier is inserted into the message
                // text.
                val span =
                    SpanUtils().append("当前手机号不是${SessionManager.userIdentifier.typeName()}实名认证的手机号，是否继续认证").append("\n")
                        .append("1：*不是司机实名手机号时，后续认证需要司机通过人脸识别\n2：司机需使用本人实名手机号完成认证，非实名手机号时，后续认证需要司机通过人脸识别")
                        .setForegroundColor(Color.parseColor("#F56C6C"))
                val utils = BaseDoubleClickPop(
                    this, BaseDoubleConfigEntity(
                        title = "",
                        contentSpanBuilder = span,
                        leftText = "更换手机号",
                        rightText = "继续认证",
                        contentColor = "#e6000000"
                    )
                )
                // Continuing leaves phoneStatus unchanged and proceeds as in the matching-phone
                // case.
                utils.setConfirmClick {
                    onSubmitEnd(licenseSaveResponseModel)
                }
                utils.setCancelClick {
                    utils.dismiss()
                }
                utils.defaultShow(this, true, false, false, false, false, false, false, false, false)
            }

            // Runs right after the branch above, without waiting for any dialog choice; a failure
            // is only logged and does not affect the certification flow.
            try {
                UserMethodChannel.refreshOilCardAccountStatus()
            } catch (e: Exception) {
                BqLog.e("DriverRegisteredActivity: refreshOilCardAccountStatus failed - ${e.message}")
            }
        }
    }

    /**
     * Branches on signStatus: 1 first collects a signature through FaceAuthenticationState in
     * SingleSignature mode with agreement data attached, 2 skips the signature and goes to
     * checkCarCaptainLicense, and any other value or a null response does nothing.
     */
    fun onSubmitEnd(licenseSaveResponseModel: LicenseSaveResponseModel?) {
        if (licenseSaveResponseModel?.signStatus == 1) {
            // The payload is Gson JSON of AuthenticationFaceExtraEntity, whose
            // invoiceAgreementRequestModel field is itself a kotlinx JSON string.
            val toJson = Gson().toJson(
                AuthenticationFaceExtraEntity().apply {
                    val subFormatData =
                        TimeUtils.getValueByCalendarField(Calendar.YEAR).toString()
                    // Calendar.MONTH counts January as 0, hence the + 1.
                    val forMonth =
                        (TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1).toString()
                    val forDay =
                        TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH).toString()
                    val fourthParty =
                        driverCertificateModel.driverIdCard?.driverName ?: ""
                    val fourCardNumber =
                        driverCertificateModel.driverIdCard?.idCardNumber ?: ""
                    val driverName =
                        driverCertificateModel.driverIdCard?.driverName ?: ""
                    val cardAddress =
                        driverCertificateModel.driverIdCard?.idCardAddress ?: ""
                    val PhoneNumber = SessionManager.getUserPhone() ?: ""
                    // The agreement period runs from today to the same day five years later: for
                    // year Y, month M and day D it reads Y年M月D日至(Y+5)年M月D日, with M already shifted
                    // up from Calendar's zero-based month.
                    val endFormatData =
                        TimeUtils.getValueByCalendarField(Calendar.YEAR).toString() + "年" + (TimeUtils.getValueByCalendarField(
                            Calendar.MONTH
                        ) + 1).toString() + "月" + TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH)
                            .toString() + "日至" + (TimeUtils.getValueByCalendarField(Calendar.YEAR) + 5).toString() + "年" + (TimeUtils.getValueByCalendarField(
                            Calendar.MONTH
                        ) + 1).toString() + "月" + TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH)
                            .toString() + "日"

                    this.invoiceAgreementRequestModel = JsonHolder.json.encodeToString(
                        InvoiceAgreementRequestModel(
                            subFormatData,
                            forMonth,
                            forDay,
                            fourthParty,
                            fourCardNumber,
                            driverName,
                            cardAddress, PhoneNumber, endFormatData
                        )
                    )
                    // agreementType is "1" when skipping is allowed and "11" otherwise; the name
                    // and ID number are attached only when phoneStatus is 2.
                    this.agreementType =
                        if (UserAuthenticationNavigator.isShowJump) "1" else "11"
                    if (driverCertificateModel.phoneStatus == 2) {
                        this.userName = driverCertificateModel.driverIdCard?.driverName ?: ""
                        this.userIdCard = driverCertificateModel.driverIdCard?.idCardNumber ?: ""
                    }
                    this.isRegister = true
                    // Type 1 goes with the signature mode, while gotoFace sends type 8 with
                    // SingleFace.
                    this.type = 1
                }
            )

            FaceAuthenticationState.gotoAuthentication(
                this,
                FaceAuthenticationType.SingleSignature,
                object : FaceCallbackListener {
                    override fun success(faceCallback: FaceCallback) {
                        // Creates the signature slot when the record had none, so the returned
                        // signaturePath always has somewhere to go before checkCarCaptainLicense
                        // reads it.
                        if (driverCertificateModel.driverSignImg == null) {
                            driverCertificateModel.driverSignImg = CardModel()
                        }
                        driverCertificateModel.driverSignImg?.filePath =
                            faceCallback.signaturePath
                        checkCarCaptainLicense(driverCertificateModel, licenseSaveResponseModel)
                    }

                    // Only non-empty errors are shown; a plain cancel stays silent and leaves the
                    // user on this screen.
                    override fun failAndCancel(error: String) {
                        if (!TextUtils.isEmpty(error)) {
                            toast(error)
                        }
                    }
                }, toJson
            )
        } else if (licenseSaveResponseModel?.signStatus == 2) {
            checkCarCaptainLicense(driverCertificateModel, licenseSaveResponseModel)
        }
    }


    /**
     * Last gate before the final submit. With no photo errors and no mismatch texts it saves the
     * signature when signStatus is 1 and then calls submitIdCardDriverLicenseEnd(false); otherwise
     * it lists the problems in a dialog whose confirm button sends the record for manual review by
     * passing true.
     */
    private fun checkCarCaptainLicense(
        carCaptainSelectModel: DriverCertificateModel,
        licenseSaveResponseModel: LicenseSaveResponseModel?,
    ) {
        if ((carCaptainSelectModel.picErrorStr.isEmpty()
                    && carCaptainSelectModel.mainPartText.isNullOrEmpty()
                    && carCaptainSelectModel.mainPartDriverLicenseText.isNullOrEmpty())
        ) {
            //照片正常，主体没有不一致
            if (licenseSaveResponseModel?.signStatus == 1) {
                //签名完成，先保存签名
                saveSign(carCaptainSelectModel.driverSignImg?.filePath!!) {
                    // The mismatch texts are cleared after the signature is saved and before the
                    // final submit.
                    driverCertificateModel.mainPartText = ""
                    driverCertificateModel.mainPartDriverLicenseText = ""
                    submitIdCardDriverLicenseEnd(false)
                }
                // Returning here keeps the submit below from running before the signature upload
                // finishes.
                return
            }
            submitIdCardDriverLicenseEnd(false)
        } else {
            // Message example: empty picErrorStr, mainPartText "身份证和驾驶证" and empty page text give
            // "身份证和驾驶证主体不一样请确认是否需要转人工审核", followed by the service phone number.
            val picInfo = carCaptainSelectModel.picErrorStr
            val picErrorPart = if (picInfo.length > 0) {
                "${picInfo}不合格"
            } else {
                ""
            }
            val mainPart = carCaptainSelectModel.mainPartText ?: ""
            val driverPart = carCaptainSelectModel.mainPartDriverLicenseText ?: ""
            val noticePart = if (mainPart.isEmpty() && driverPart.isEmpty()) "" else "主体不一样"
            // SpanUtils styles the last appended piece, so only the phone number is coloured and
            // tappable; a tap dials SessionManager.serviceTel through callPhone.
            val array = SpanUtils().append(picErrorPart + mainPart + driverPart + noticePart + "请确认是否需要转人工审核")
                .append("\n\n").append("联系电话:")
                .append(SessionManager.serviceTel)
                .setForegroundColor(Color.parseColor("#ff6f0c"))
                .setClickSpan(resources.getColor(R.color.color_ff576b95), false) {
                    callPhone(this@DriverRegisteredActivity, SessionManager.serviceTel)
                }
            val utils = BaseDoubleClickPop(
                this@DriverRegisteredActivity, BaseDoubleConfigEntity(
                    title = "证件不合格",
                    contentSpanBuilder = array,
                    leftText = "关闭",
                    rightText = "转人工"
                )
            )
            utils.setConfirmClick {
                // Manual review still saves the signature first when signStatus is 1.
                if (licenseSaveResponseModel?.signStatus == 1) {
                    saveSign(carCaptainSelectModel.driverSignImg?.filePath.orEmpty()) {
                        driverCertificateModel.mainPartText = ""
                        driverCertificateModel.mainPartDriverLicenseText = ""
                        submitIdCardDriverLicenseEnd(true)
                    }
                } else {
                    submitIdCardDriverLicenseEnd(true)
                }
            }
            utils.defaultShow(this@DriverRegisteredActivity, true, false, false, false, false, false, false, false, false)
        }
    }

    /**
     * Redraws every control from the given model on each emission of driverCertificateLv. Text
     * fields are rewritten with setText every time, so typed text survives a redraw only after its
     * focus listener has copied it into the model.
     */
    private fun refreshUi(driverCertificateModel: DriverCertificateModel) {
        // The block's last expression decides the hint's visibility; the text is updated only when
        // it will be shown.
        mBinding.picErrorHintCl.isVisibility {
            val showPicError = driverCertificateModel.picErrorStr.isNotEmpty()
            if (showPicError) {
                mBinding.picErrorHintTv.text = StringBuilder().append("您上传的")
                    .append(driverCertificateModel.picErrorStr).append("不符合认证标准，请重新提交")
            }
            showPicError
        }

        mBinding.idCarNumberErrorHintCl.isVisibility {
            val changed = idCarFrontIsChanged
            if (changed) {
                mBinding.idCarNumberErrorHintTv.text = "您上传的证件与原证件号不符，请重新上传"
            }
            changed
        }

        // When mainPartText holds the ID-versus-licence text, the message is 您 + that text, plus 和
        // and the page text if present, plus 不符合同一主体信息; with both set it reads
        // 您身份证和驾驶证和驾驶证正页和驾驶证副页不符合同一主体信息. Otherwise only the page text is shown.
        mBinding.mainErrorHintCl.isVisibility {
            val showMainError = !driverCertificateModel.mainPartText.isNullOrEmpty() || !driverCertificateModel.mainPartDriverLicenseText.isNullOrEmpty()
            if (showMainError) {
                if (driverCertificateModel.mainPartText?.contains("身份证和驾驶证") == true) {
                    mBinding.mainErrorHintTv.text = StringBuilder().apply {
                        append("您")
                        append(driverCertificateModel.mainPartText)
                        if (!driverCertificateModel.mainPartDriverLicenseText.isNullOrEmpty()) {
                            append("和")
                            append(driverCertificateModel.mainPartDriverLicenseText)
                        }
                        append("不符合同一主体信息")
                    }
                } else {
                    mBinding.mainErrorHintTv.text = driverCertificateModel.mainPartDriverLicenseText
                }
            }
            showMainError
        }

        // The placeholder is set before loading, so a slot whose path was cleared falls back to
        // it; ImageLoadManager replaces it when a path exists.
        mBinding.idCarFront.photoIv.setImageResource(R.mipmap.authentication_idcar_front)
        val frontFilePath = driverCertificateModel.frontDriverIdCardImg?.filePath
        if (!frontFilePath.isNullOrEmpty()) {
            ImageLoadManager.loadImage(this, frontFilePath, mBinding.idCarFront.photoIv)
        }
        // The re-upload marker shows only on a filled slot that is expired, enabled in
        // operationIntent, or flagged with status 2, for example by changeTextDriverIdCard.
        mBinding.idCarFront.refreshView.isVisibility {
            !frontFilePath.isNullOrEmpty() && (isExpired() || frontIdCardImgEnable || driverCertificateModel.frontDriverIdCardImg?.status == 2)
        }

        mBinding.idCarBack.photoIv.setImageResource(R.mipmap.authentication_idcar_back)
        val backFilePath = driverCertificateModel.backDriverIdCardImg?.filePath
        if (!backFilePath.isNullOrEmpty()) {
            ImageLoadManager.loadImage(this, backFilePath, mBinding.idCarBack.photoIv)
        }
        mBinding.idCarBack.refreshView.isVisibility {
            !backFilePath.isNullOrEmpty() && (isExpired() || backIdCardImgEnable || driverCertificateModel.backDriverIdCardImg?.status == 2)
        }

        // The name stays editable unless the original record's ocrStatus value is 1 and
        // isUpdateInfo is not true; a locked field is drawn in grey.
        mBinding.idCarNameLl.desContent.isFocusable =
            (oldDriverCertificateModel.ocrStatus?.value != 1 || isUpdateInfo == true)
        if (mBinding.idCarNameLl.desContent.isFocusable) {
            mBinding.idCarNameLl.desContent.setTextColor(Color.parseColor("#000000"))
        } else {
            mBinding.idCarNameLl.desContent.setTextColor(Color.parseColor("#c0c4cc"))
        }
        mBinding.idCarNameLl.desTitleTv.text = "姓名:"
        mBinding.idCarNameLl.desContent.setText(driverCertificateModel.driverIdCard?.driverName)


        // An original verifiedStatus of 1 locks the ID number regardless of isUpdateInfo.
        if (oldDriverCertificateModel.verifiedStatus != 1) {
            mBinding.idCarNumLl.desContent.isFocusable =
                (oldDriverCertificateModel.ocrStatus?.value != 1 || isUpdateInfo == true)
            if (mBinding.idCarNumLl.desContent.isFocusable) {
                mBinding.idCarNumLl.desContent.setTextColor(Color.parseColor("#000000"))
            } else {
                mBinding.idCarNumLl.desContent.setTextColor(Color.parseColor("#c0c4cc"))
            }
        } else {
            mBinding.idCarNumLl.desContent.isFocusable = false
            mBinding.idCarNumLl.desContent.setTextColor(Color.parseColor("#c0c4cc"))
        }
        mBinding.idCarNumLl.desTitleTv.text = "身份证号:"
        mBinding.idCarNumLl.desContent.setText(driverCertificateModel.driverIdCard?.idCardNumber)

        //-----------驾驶证

        mBinding.driverLicenseFront.photoIv.setImageResource(R.mipmap.authentication_driver_front)
        val firstLicenseFilePath = driverCertificateModel.firstDriverLicenseImg?.filePath
        if (!firstLicenseFilePath.isNullOrEmpty()) {
            ImageLoadManager.loadImage(
                this,
                firstLicenseFilePath,
                mBinding.driverLicenseFront.photoIv
            )
        }
        mBinding.driverLicenseFront.refreshView.isVisibility {
            !firstLicenseFilePath.isNullOrEmpty() && (isExpired() || frontDriverIdCardEnable || driverCertificateModel.firstDriverLicenseImg?.status == 2)
        }

        mBinding.driverLicenseBack.photoIv.setImageResource(R.mipmap.authentication_driver_back)
        val secondLicenseFilePath = driverCertificateModel.secondDriverLicenseImg?.filePath
        if (!secondLicenseFilePath.isNullOrEmpty()) {
            ImageLoadManager.loadImage(
                this,
                secondLicenseFilePath,
                mBinding.driverLicenseBack.photoIv
            )
        }
        mBinding.driverLicenseBack.refreshView.isVisibility {
            !secondLicenseFilePath.isNullOrEmpty() && (isExpired() || backDriverIdCardEnable || driverCertificateModel.secondDriverLicenseImg?.status == 2)
        }

        mBinding.driverIdCard.photoIv.setImageResource(R.mipmap.authentication_driver_qualification_front)
        val qualificationFilePath = driverCertificateModel.driverQualificationImg?.filePath
        if (!qualificationFilePath.isNullOrEmpty()) {
            ImageLoadManager.loadImage(
                this,
                qualificationFilePath,
                mBinding.driverIdCard.photoIv
            )
        }
        // The qualification marker does not call isExpired while drawing; it relies on the flag
        // set in operationIntent.
        mBinding.driverIdCard.refreshView.isVisibility {
            !qualificationFilePath.isNullOrEmpty() && (driverQualificationImgEnable || driverCertificateModel.driverQualificationImg?.status == 2)
        }

        // The vehicle class stays editable for a record whose original OCR status is not 1, or
        // when the licence status is 2 or the record is expired; unlike the fields above its text
        // colour is not changed.
        mBinding.driverLicenseLl.desContent.isFocusable =
            (oldDriverCertificateModel.ocrStatus?.value != 1 || (driverCertificateModel.licenseExpiredStatus == 2) || isExpired())
        mBinding.driverLicenseLl.desTitleTv.text = "准驾车型:"
        mBinding.driverLicenseLl.desContent.setText(driverCertificateModel.driverLicense?.approvedModel)

        // A null keyListener blocks typing, so dates come only from the picker; the start row is
        // enabled from the original record's ocrStatus, while the end row uses the working
        // model's.
        mBinding.validStartTimeLl.desContent.keyListener = null
        mBinding.validStartTimeLl.root.isEnabled =
            !(oldDriverCertificateModel.ocrStatus?.value == 1)
        mBinding.validStartTimeLl.desTitleTv.text = "驾驶证生效期:"
        mBinding.validStartTimeLl.desContent.setText(
            driverCertificateModel.driverLicense?.validStartTime)
        mBinding.validEndTimeLl.desContent.keyListener = null
        mBinding.validEndTimeLl.root.isEnabled =
            !(driverCertificateModel.ocrStatus?.value == 1)
        mBinding.validEndTimeLl.desTitleTv.text = "驾驶证有效期:"
        mBinding.validEndTimeLl.desContent.setText(driverCertificateModel.driverLicense?.validEndTime)
    }

    /**
     * Looks up other user info for an ID number through load and hands the result to
     * successCallback.
     */
    private fun requestUserInfoByIdCard(
        idCardNumber: String,
        successCallback: (c: OtherUserInfoResultModel) -> Unit,
    ) {
        load({ userInfoByIdCardRequest(idCardNumber) }, successCallback)
    }

    /**
     * Uploads one picture and runs recognition for the given type; a non-null result pair goes
     * with the local path to successCallback, a null result calls neither callback, and load's
     * failure path calls failCallback.
     */
    private fun uploadImagePic(
        type: UpLoadType,
        filePath: String,
        successCallback: (String, Pair<String, String>) -> Unit = { _, _ -> },
        failCallback: () -> Unit = {},
    ) {
        load({
            uploadAndRecognize(filePath, type)
        }, { resultPair ->
            resultPair?.let { successCallback(filePath, it) }
        }, { failCallback.invoke() })
    }

    /**
     * Both callbacks of the picture source popup hand the chosen path to the same upload, so
     * either source leads to the same handling.
     */
    private fun selectUpLoadImagePic(
        type: UpLoadType,
        successCallback: (String, Pair<String, String>) -> Unit = { _, _ -> },
        failCallback: () -> Unit = {},
    ) {
        selectPicturePop({
            uploadImagePic(type, it, successCallback, failCallback)
        }, {
            uploadImagePic(type, it, successCallback, failCallback)
        }).defaultShow(this, true)  //弹起相机和相册选取图片的弹框
    }

    /**
     * 显示协议pop
     */
    private fun showAgreementPop() {
        agreementPop.defaultShow(this, true, false)
    }

    private fun requestDriverPhoneAuth(name: String, idCardNumber: String, phone: String, successCallback: (Boolean) -> Unit) {
        load({ requestDriverPhoneAuthSuspend(name, idCardNumber, phone) }, successCallback)
    }

    /**
     * Sends the whole model through requestNewSubmitCertificateSuspend; the response drives the
     * phone and signature branches in onSubmit.
     */
    private fun requestSubmitDriverCertificate(
        driverModel: DriverCertificateModel,
        isArtificial: Boolean = false,
        successCallback: (LicenseSaveResponseModel?) -> Unit,
    ) {
        load({ requestNewSubmitCertificateSuspend(driverModel) }, { successCallback.invoke(it) })
    }

    /**
     * Uploads the signature at path; callers go on only inside the success callback.
     */
    fun saveSign(path: String, successCallback: (LicenseSaveResponseModel?) -> Unit) {
        load({ RequestDriverSign(path) }, { successCallback.invoke(it) })
    }

    /**
     * Used for the renewal path in onSubmit; the success callback receives no response data.
     */
    private fun requestAboutToExpire(
        driverModel: DriverCertificateModel,
        successCallback: () -> Unit,
    ) {
        loadEmpty({
            requestAboutToExpireSuspend(driverModel)
        }, { successCallback.invoke() })
    }

    /**
     * 身份证信息校验
     */
    fun identityVerificationCheck(
        idCardNumber: String,
        errorCallback: (c: OtherUserInfoResultModel) -> Unit = {},
    ) {
        // Runs only when the current model has both a name and an ID number and the original front
        // ID photo status is not 1; an ID that fails validateIdCar stops it before any request.
        if (!driverCertificateLv.value?.driverIdCard?.driverName.isNullOrEmpty() && !driverCertificateLv.value?.driverIdCard?.idCardNumber.isNullOrEmpty() && oldDriverCertificateModel.frontDriverIdCardImg?.status != 1) {
            if (!idCardNumber.validateIdCar()) return
            userInfoByIdCard(idCardNumber, errorCallback)
        }
    }

    private fun userInfoByIdCard(
        idCardNumber: String,
        errorCallback: (c: OtherUserInfoResultModel) -> Unit,
    ) {
        // For an ID that another account holds (any type but 1) the callback is notified first, and
        // then the model is re-posted so the screen reflects any change made in it.
        requestUserInfoByIdCard(idCardNumber) {
            if (it.type == 1) return@requestUserInfoByIdCard
            errorCallback(it)
            driverCertificateLv.postValue(driverCertificateModel)
        }
    }

    /**
     * Either expiry status equal to 3 counts as expired; it reads the working model, so its result
     * follows any reassignment of driverCertificateModel.
     */
    private fun isExpired(): Boolean {
        return driverCertificateModel.idCardNumberExpiredStatus == 3 || driverCertificateModel.licenseExpiredStatus == 3
    }

    /**
     * Sends the model through IdentificationRequests.requestSubmitDriverCertificate and, on
     * success, moves on to face verification with the same manual-review flag.
     */
    fun submitIdCardDriverLicenseEnd(isArtificial: Boolean = false) {
        loadEmpty({ IdentificationRequests.requestSubmitDriverCertificate(driverCertificateModel) }, { gotoFace(isArtificial) })
    }

    /**
     * Removes the entry that operationView added to the navigator's list.
     */
    override fun onDestroy() {
        super.onDestroy()
        UserAuthenticationNavigator.activitys.remove(this@DriverRegisteredActivity)
    }

    /**
     * Builds the same agreement payload as onSubmitEnd but with type 8, and starts SingleFace
     * verification; a failure or cancel is ignored.
     */
    fun gotoFace(isArtificialTab: Boolean = false) {
        val toJson = Gson().toJson(AuthenticationFaceExtraEntity().apply {
            val subFormatData = TimeUtils.getValueByCalendarField(Calendar.YEAR).toString()
            val forMonth = (TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1).toString()
            val forDay = TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH).toString()
            val fourthParty = driverCertificateModel.driverIdCard?.driverName ?: ""
            val fourCardNumber = driverCertificateModel.driverIdCard?.idCardNumber ?: ""
            val driverName = driverCertificateModel.driverIdCard?.driverName ?: ""
            val cardAddress = driverCertificateModel.driverIdCard?.idCardAddress ?: ""
            val PhoneNumber = SessionManager.getUserPhone() ?: ""
            val endFormatData =
                TimeUtils.getValueByCalendarField(Calendar.YEAR).toString() + "年" + (TimeUtils.getValueByCalendarField(
                    Calendar.MONTH
                ) + 1).toString() + "月" + TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH)
                    .toString() + "日至" + (TimeUtils.getValueByCalendarField(Calendar.YEAR) + 5).toString() + "年" + (TimeUtils.getValueByCalendarField(
                    Calendar.MONTH
                ) + 1).toString() + "月" + TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH)
                    .toString() + "日"

            this.invoiceAgreementRequestModel = JsonHolder.json.encodeToString(
                InvoiceAgreementRequestModel(
                    subFormatData,
                    forMonth,
                    forDay,
                    fourthParty,
                    fourCardNumber,
                    driverName,
                    cardAddress, PhoneNumber, endFormatData
                )
            )
            this.agreementType = if (UserAuthenticationNavigator.isShowJump) "1" else "11"
            if (driverCertificateModel.phoneStatus == 2) {
                this.userName = driverCertificateModel.driverIdCard?.driverName ?: ""
                this.userIdCard = driverCertificateModel.driverIdCard?.idCardNumber ?: ""
            }
            this.isRegister = true
            this.type = 8
        })

        FaceAuthenticationState.gotoAuthentication(
            this,
            FaceAuthenticationType.SingleFace,
            object : FaceCallbackListener {
                override fun success(faceCallback: FaceCallback) {
                    submitIdCardDriverLicenseEnd(isArtificialTab)
                }
                override fun failAndCancel(error: String) {}
            }, toJson
        )
    }

}
