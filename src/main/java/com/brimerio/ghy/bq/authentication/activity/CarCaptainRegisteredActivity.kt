/*
 * Screen where a car captain uploads both sides of an ID card and submits the name and ID number
 * held in the model for authentication. The routed details JSON is decoded into a working model
 * and a separate snapshot. The working model is pushed through a MediatorLiveData whose observer
 * redraws the card images, the error hint and the read-only name and number fields. Submitting
 * validates the inputs and compares them with the snapshot to decide whether to ask the server who
 * holds the ID. It then either sends the certificate at once or first runs face authentication
 * with a signature agreement. A successful normal submission finishes every page in
 * UserAuthenticationNavigator.activitys, so each instance adds itself in operationView and removes
 * itself in onDestroy.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MediatorLiveData

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.agreement.InvoiceAgreementRequestModel
import com.renvenia.commonLibrary.identification.CarCaptainIdCardModel
import com.renvenia.commonLibrary.identification.CaptainCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.common.AuthenticationStatus
import com.renvenia.commonLibrary.user.OtherUserInfoResultModel
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.authentication.utils.UpLoadType
import com.brimerio.ghy.bq.authentication.utils.UserAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityCarCaptainRegisteredBinding
import com.brimerio.ghy.bq.utils.ImageLoadManager
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoHome
import com.brimerio.ghy.bq.utils.isVisibility
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.selectPicturePop
import com.brimerio.ghy.bq.router.path.openAuthenticationAuditActivity
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.validateIdCar

import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import app.identification.UserAuthenticationNavigator
import app.numeric.InputValidator
import app.platform.SessionManager

import java.util.Calendar

import kotlin.jvm.JvmField

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Route(path = "/identification/carCaptainRegistered")
class CarCaptainRegisteredActivity :
    BaseActivityWithBinding<ActivityCarCaptainRegisteredBinding>() {

    @Autowired(name = "detailsJson")
    @JvmField
    var detailsJson: String? = ""

    /**
     * Working copy that the checks and submit paths edit. The same instance becomes the LiveData
     * value in operationData, so field edits reach the screen only through refreshUi or postValue.
     */
    var captainCertificateModel: CaptainCertificateModel = CaptainCertificateModel()

    /**
     * Snapshot decoded from the same JSON as a separate object, so edits to the working copy never
     * reach it. onSubmit and onSubmitEnd compare against it to skip the ID lookup or face
     * authentication.
     */
    var oldCaptainCertificateModel: CaptainCertificateModel = CaptainCertificateModel()

    /**
     * Holds the model shown on screen; its observer calls refreshUi. identityVerificationCheck
     * reads the name and ID from here rather than from the field.
     */
    val captainCertificateLv = MediatorLiveData<CaptainCertificateModel>()

    /**
     * Set only when middleIntercept runs with phoneStatus 2. It is read in failAndCancel so the
     * signature can still be submitted after face authentication fails or is cancelled.
     */
    private var faceCallback: FaceCallback? = null
    /**
     * Looks up who holds the entered ID only when the name and ID are both present, the snapshot's
     * front image status is not 1 and the ID passes validateIdCar. Every other case returns
     * without a request. errorCallback runs only when the lookup returns a type other than 1.
     */
    fun identityVerificationCheck(
        errorCallback: (OtherUserInfoResultModel) -> Unit = {}
    ) {
        if (captainCertificateLv.value?.carCaptainName.isNullOrEmpty()) {
            return
        }
        if (captainCertificateLv.value?.idCardNumber.isNullOrEmpty()) {
            return
        }

        if (oldCaptainCertificateModel.positiveCarCaptainIdCardImg?.status != 1) {
            captainCertificateLv.value?.idCardNumber?.let { idCardNumber ->
                if (idCardNumber.validateIdCar().not()) {
                    return
                }
            }
            // Non-null here because the empty check above returns otherwise.
            userInfoByIdCard(captainCertificateLv.value?.idCardNumber!!, errorCallback)
        }
    }

    /**
     * Decodes the string twice so the two models never share state. A malformed string makes
     * decodeFromString throw.
     */
    override fun operationIntent() {
        if (TextUtils.isEmpty(detailsJson).not()) {
            detailsJson?.run {
                captainCertificateModel = JsonHolder.json.decodeFromString(this)
                oldCaptainCertificateModel = JsonHolder.json.decodeFromString(this)
            }
        }
    }

    override fun operationView() {
        // Registration lets a successful normal submission finish this page together with the
        // other authentication pages; onDestroy removes it again.
        UserAuthenticationNavigator.activitys.add(this)
        // Draws edge-to-edge under a transparent status bar and asks for dark status-bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            onBackClick()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "信息认证"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }

    override fun operationData() {
        // LiveData hands its latest value to an observer when that observer becomes active, so
        // refreshUi receives this model however this call and the observe call in operationAction
        // are ordered.
        captainCertificateLv.value = captainCertificateModel
    }

    override fun operationAction() {
        // Each card side opens the picture picker. The second argument runs with the picked path
        // and the recognition result, and the third runs when upload or recognition fails.
        mBinding.idCarFront.root.setOnClickListener {
            Log.e("TAG======>", "operationAction: 身份证正面")
            selectImagePic(UpLoadType.IdCardFount, IdCardRecognizeHandler(this), ClearCaptainDataAction(this))
        }
        mBinding.idCarBack.root.setOnClickListener {
            Log.e("TAG======>", "operationAction: 身份证背面")
            selectImagePic(UpLoadType.IdCardBack, ReverseCertificateOcrHandler(this), ClearValidityPeriodAction(this))
        }

        captainCertificateLv.observe(this) {
            refreshUi(it)
        }

        mBinding.submitTv.setOnClickListener {
            onSubmit()
        }

        // System back follows the same rule as the toolbar arrow.
        onBackPressed(true) {
            onBackClick()
        }
    }

    /**
     * Resets each card to its placeholder before loading the stored path, so a cleared path shows
     * the placeholder again and not the previous photo. refreshView is visible only while a path
     * exists.
     */
    private fun refreshUi(captainCertificateModel: CaptainCertificateModel) {
        mBinding.picErrorHintCl.isVisibility {
            !captainCertificateModel.getPicErrorStr().isNullOrEmpty()
        }
        val idCarFront = mBinding.idCarFront
        idCarFront.photoIv.setImageResource(R.mipmap.authentication_idcar_front)
        // Ensures the back image object exists before the model is used further; the back-card
        // block below checks it again.
        if (captainCertificateModel.reverseCarCaptainIdCardImg == null) {
            captainCertificateModel.reverseCarCaptainIdCardImg = CarCaptainIdCardModel()
        }
        val frontFilePath = captainCertificateModel.positiveCarCaptainIdCardImg?.filePath
        if (!frontFilePath.isNullOrEmpty()) {
            ImageLoadManager.loadImage(this, frontFilePath, idCarFront.photoIv)
        }
        idCarFront.refreshView.isVisibility {
            !frontFilePath.isNullOrEmpty()
        }

        val idCarBack = mBinding.idCarBack
        idCarBack.photoIv.setImageResource(R.mipmap.authentication_idcar_back)
        if (captainCertificateModel.reverseCarCaptainIdCardImg == null) {
            captainCertificateModel.reverseCarCaptainIdCardImg = CarCaptainIdCardModel()
        }
        val backFilePath = captainCertificateModel.reverseCarCaptainIdCardImg?.filePath
        if (!backFilePath.isNullOrEmpty()) {
            ImageLoadManager.loadImage(this, backFilePath, idCarBack.photoIv)
        }
        idCarBack.refreshView.isVisibility {
            !backFilePath.isNullOrEmpty()
        }

        // Clearing keyListener makes the name and number fields display-only, so their text
        // changes only through the model.
        mBinding.idCarNameLl.desContent.keyListener = null
        mBinding.idCarNameLl.desTitleTv.text = "姓名:"
        mBinding.idCarNameLl.desContent.setText(captainCertificateModel.carCaptainName)
        mBinding.idCarNumLl.desContent.keyListener = null
        mBinding.idCarNumLl.desTitleTv.text = "身份证号:"
        mBinding.idCarNumLl.desContent.setText(captainCertificateModel.idCardNumber)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing it keeps the shared list from holding a destroyed activity that a later
        // submission would try to finish.
        UserAuthenticationNavigator.activitys.remove(this)
    }

    /**
     * When isShowJump is set and the flow type is SkipAuthenticationInfo, back goes to the home
     * page instead of only closing this screen.
     */
    private fun onBackClick() {
        if (UserAuthenticationNavigator.isShowJump && UserAuthenticationNavigator.mType == UserAuthenticationType.SkipAuthenticationInfo) {
            gotoHome(this)
        } else {
            finish()
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. Only after all of them
     * pass does the snapshot comparison choose between going on at once and asking the server who
     * holds the ID.
     */
    private fun onSubmit() {
        captainCertificateModel.apply {
            if (positiveCarCaptainIdCardImg?.filePath.isNullOrEmpty()) {
                toast("请上传身份证正面图片")
                return
            }

            if (reverseCarCaptainIdCardImg?.filePath.isNullOrEmpty()) {
                toast("请上传身份证背面图片")
                return
            }

            if (carCaptainName.isNullOrEmpty()) {
                toast("请输入姓名")
                return
            }

            // Rejects names with leading or trailing whitespace. For example " ab" trims to length
            // 2 against length 3, so it is refused.
            if (carCaptainName!!.trim().length < carCaptainName!!.length) {
                toast("请输入姓名，且前后不要有空格")
                return
            }

            if (idCardNumber.isNullOrEmpty()) {
                toast("请输入身份证号")
                return
            }

            if (InputValidator.isValidIdNumber(idCardNumber!!).not()) {
                toast("请输入正确的身份证号")
                return
            }

            // Skips the lookup when the snapshot has an ID, neither name nor ID differs from it,
            // it already has a signature file path and signStatus is not 2. A reopened record with
            // an unchanged name and ID, a filePath and signStatus 1 goes straight to onSubmitEnd.
            if (oldCaptainCertificateModel.idCardNumber.isNullOrEmpty().not()
                && (oldCaptainCertificateModel.carCaptainName.isNullOrEmpty()
                        || oldCaptainCertificateModel.carCaptainName == captainCertificateModel.carCaptainName)
                && (oldCaptainCertificateModel.idCardNumber.isNullOrEmpty()
                        || oldCaptainCertificateModel.idCardNumber == captainCertificateModel.idCardNumber)
                && oldCaptainCertificateModel.filePath != null
                && captainCertificateModel.signStatus != 2
            ) {
                onSubmitEnd()
            } else {
                // Type 1 from the lookup continues directly. Any other type shows a dialog whose
                // confirm continues anyway and whose cancel opens the phone-change flow.
                requestUserInfoByIdCard(captainCertificateModel.idCardNumber!!) { otherUserInfoResultModel ->
                    if (otherUserInfoResultModel.type == 1) {
                        onSubmitEnd()
                    } else {
                        BaseDoubleClickPop(
                            this@CarCaptainRegisteredActivity, BaseDoubleConfigEntity(
                                "",
                                contentSpanBuilder = SpanUtils()
                                    .append("当前手机号不是${SessionManager.userIdentifier.typeName()}实名认证的手机号，是否继续认证")
                                    .append("\n").append("1：*不是司机实名手机号时，后续认证需要司机通过人脸识别\n2：司机需使用本人实名手机号完成认证，非实名手机号时，后续认证需要司机通过人脸识别")
                                    .setForegroundColor(Color.parseColor("#F56C6C")),
                                leftText = "更换手机号",
                                rightText = "继续认证",
                                leftColor = "#e6000000"
                            )
                        ).apply {

                            setConfirmClick {
                                onSubmitEnd()
                            }

                            setCancelClick {
                                PhoneChangePopAction(this@CarCaptainRegisteredActivity).invoke()
                            }
                        }.defaultShow(this@CarCaptainRegisteredActivity, true, false, false, false, false, false, false, false, false)
                    }
                }
            }
        }
    }

    /**
     * Runs the ID lookup through load and hands the result to successCallback; onSubmit and
     * userInfoByIdCard both use it.
     */
    private fun requestUserInfoByIdCard(
        idCardNumber: String, successCallback: (OtherUserInfoResultModel) -> Unit
    ) {
        load({ QueryUserInfoByIdCard(idCardNumber) }, successCallback)
    }

    /**
     * Sends the certificate without face authentication only when the name equals the snapshot's
     * (two nulls count as equal), the snapshot has a signature path and its signStatus is 1.
     * Otherwise face authentication collects a new signature first.
     */
    fun onSubmitEnd() {
        if (TextUtils.equals(oldCaptainCertificateModel.carCaptainName, captainCertificateModel.carCaptainName)
            && oldCaptainCertificateModel.filePath.isNullOrEmpty().not()
            && oldCaptainCertificateModel.signStatus == 1
        ) {
            // With an image error, confirming 转人工 calls submitCarCaptainLicense, which sees the
            // same unchanged error and shows its own dialog. The submission goes out as manual
            // review only from that second confirm.
            if (!TextUtils.isEmpty(captainCertificateModel.getPicErrorStr())) {
                BaseDoubleClickPop(
                    this,BaseDoubleConfigEntity(
                        "证件不合格",
                        contentSpanBuilder = SpanUtils().append("${captainCertificateModel.getPicErrorStr()}图片不清晰无法识别，请确认是否需要转人工审核").append("\n\n").append("联系电话:").append(SessionManager.serviceTel).setForegroundColor(Color.parseColor("#ff6f0c")).setClickSpan(resources.getColor(R.color.color_ff576b95), false) {
                        callPhone(this@CarCaptainRegisteredActivity, SessionManager.serviceTel)},
                        leftText = "关闭",
                        rightText = "转人工"
                    )
                ).apply {
                    setConfirmClick {
                        captainCertificateModel.apply {
                            submitCarCaptainLicense(captainCertificateModel)
                        }
                    }
                }.defaultShow(this, true, false, false, false, false, false, false, false, false)
            } else {
                submitCarCaptainLicense(captainCertificateModel)
            }
        } else {
            // Gson serialises the outer extras, while the nested agreement is already a kotlinx
            // JSON string and travels as a string field.
            val gson = Gson()
            val authenticationFaceExtraEntity = AuthenticationFaceExtraEntity()
            authenticationFaceExtraEntity.agreementType = "2"
            authenticationFaceExtraEntity.isRegister = true
            authenticationFaceExtraEntity.type = 1
            // Calendar.MONTH counts from 0, hence the +1. The last argument spans from today to
            // the same month and day five years on, in 年/月/日 form. A null name, ID, address or
            // phone becomes an empty string.
            authenticationFaceExtraEntity.invoiceAgreementRequestModel =
                JsonHolder.json.encodeToString(InvoiceAgreementRequestModel(
                    TimeUtils.getValueByCalendarField(Calendar.YEAR).toString(),
                    (TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1).toString(),
                    TimeUtils.getValueByCalendarField(Calendar.DATE).toString(),
                    captainCertificateModel.carCaptainName ?: "",
                    captainCertificateModel.idCardNumber ?: "",
                    captainCertificateModel.carCaptainName ?: "",
                    captainCertificateModel.idCardAddress ?: "",
                    SessionManager.getUserPhone() ?: "",
                    "${TimeUtils.getValueByCalendarField(Calendar.YEAR)}年${TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1}月${TimeUtils.getValueByCalendarField(Calendar.DATE)}日至${TimeUtils.getValueByCalendarField(Calendar.YEAR) + 5}年${TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1}月${TimeUtils.getValueByCalendarField(Calendar.DATE)}日"))
            FaceAuthenticationState.gotoAuthentication(
                this,
                FaceAuthenticationType.SingleSignature,
                object : FaceCallbackListener {
                    // A failure or cancel still submits when an earlier middleIntercept stored a
                    // callback and phoneStatus is 2. In that case the stored signature becomes
                    // filePath and the request goes out as a normal submission without the
                    // image-error dialog.
                    override fun failAndCancel(error: String) {
                        if (TextUtils.isEmpty(error).not()) {
                            toast(error)
                        }
                        faceCallback?.run {
                            if (captainCertificateModel.phoneStatus == 2) {
                                captainCertificateModel.apply {
                                    filePath = faceCallback?.signaturePath
                                    requestSubmitCaptainCertificate(captainCertificateModel, false)
                                }
                            }
                        }
                    }

                    // Stores the interim callback only for phoneStatus 2, so failAndCancel has a
                    // signature to fall back on.
                    override fun middleIntercept(faceCallback: FaceCallback) {
                        super.middleIntercept(faceCallback)
                        if (captainCertificateModel.phoneStatus == 2) {
                            this@CarCaptainRegisteredActivity.faceCallback = faceCallback
                        }
                    }

                    // A passed face check puts the signature path on the model, then
                    // submitCarCaptainLicense chooses between the error dialog and a normal
                    // submission.
                    override fun success(faceCallback: FaceCallback) {
                        captainCertificateModel.apply {
                            filePath = faceCallback.signaturePath
                            submitCarCaptainLicense(captainCertificateModel)
                        }
                    }
                },
                gson.toJson(authenticationFaceExtraEntity)
            )

        }
    }

    private fun requestSubmitCaptainCertificate(
        captainCertificateModel: CaptainCertificateModel, isArtificial: Boolean = false
    ) {
        loadEmpty({
            IdentificationRequests.requestSubmitCaptainCertificate(captainCertificateModel)
        }, {
            // A manual-review submission only marks the model NOAUTHENTICATED and stays on this
            // page. A normal submission leaves the whole authentication flow.
            when (isArtificial) {
                true -> {
                    // Updates the activity's own model and posts it, so the observer from
                    // operationAction redraws the page.
                    this@CarCaptainRegisteredActivity.captainCertificateModel.status = AuthenticationStatus.NOAUTHENTICATED
                    captainCertificateLv.postValue(this@CarCaptainRegisteredActivity.captainCertificateModel)
                }

                false -> {
                    // isShowJump is either false or true, and apply returns its non-null receiver,
                    // so exactly one of the two branches runs. Both finish every registered page
                    // and open the review page.
                    UserAuthenticationNavigator.takeIf { !it.isShowJump }?.apply {  // 第一层判断
                        activitys.forEach { activity ->
                            activity.finish()  // 提前结束所有页面
                        }

                        openAuthenticationAuditActivity()
                    } ?: run {
                        UserAuthenticationNavigator.takeIf { it.isShowJump }?.apply {  // 第二层判断
                            activitys.forEach { activity ->
                                activity.finish()  // 提前结束所有页面
                            }

                            openAuthenticationAuditActivity()
                        }
                    }
                }
            }
        })
    }

    /**
     * Both picker callbacks send the chosen file path to the same upload, with the type and
     * callbacks unchanged.
     */
    private fun selectImagePic(
        type: UpLoadType,
        successCallback: (String, Pair<String, String>) -> Unit = { _, _ -> },
        failCallback: () -> Unit = {}
    ) {
        selectPicturePop({
            uploadImagePic(type, it, successCallback, failCallback)
        }, {
            uploadImagePic(type, it, successCallback, failCallback)
        }).defaultShow(this, true)
    }

    /**
     * A non-empty image error asks first. Only the confirm button (转人工) is given an action, and it
     * submits for manual review.
     */
    private fun submitCarCaptainLicense(captainCertificateModel: CaptainCertificateModel) {
        if (TextUtils.isEmpty(captainCertificateModel.getPicErrorStr()).not()) {
            BaseDoubleClickPop(this, BaseDoubleConfigEntity(
                "证件不合格",
                contentSpanBuilder = SpanUtils().append("${captainCertificateModel.getPicErrorStr()}图片不清晰无法识别，请确认是否需要转人工审核").append("\n\n").append("联系电话:").append(SessionManager.serviceTel).setForegroundColor(
                    Color.parseColor("#ff6f0c")).setClickSpan(resources.getColor(R.color.color_ff576b95), false) { callPhone(this@CarCaptainRegisteredActivity,
                                                                                                                              SessionManager.serviceTel) },
                leftText = "关闭",
                rightText = "转人工"
            )).apply {
                setConfirmClick {
                    requestSubmitCaptainCertificate(captainCertificateModel, true)
                }
            }.defaultShow(this, true, false, false, false, false, false, false, false, false)
        } else {
            requestSubmitCaptainCertificate(captainCertificateModel)
        }
    }

    private fun uploadImagePic(
        type: UpLoadType,
        filePath: String,
        successCallback: (String, Pair<String, String>) -> Unit = { _, _ -> },
        failCallback: () -> Unit = {}
    ) {
        // The picked file is compressed and uploaded; ID card images also go to recognition.
        load({
            // The result pair is asserted non-null before successCallback receives it together
            // with the original file path. load's failure branch calls failCallback.
            recognizeImage(filePath, this@CarCaptainRegisteredActivity, type)
        }, { resultPair ->
            successCallback(filePath, resultPair!!)
        }, {
            failCallback()
        })
    }

    private fun userInfoByIdCard(
        idCardNumber: String,
        errorCallback: (OtherUserInfoResultModel) -> Unit
    ) {
        // An ID that another account holds (any type but 1) overwrites the name with the returned
        // record, resets phoneStatus to -1 and runs errorCallback; type 1 leaves the card as it is.
        requestUserInfoByIdCard(idCardNumber) { retrieve ->
            if (retrieve.type == 1) return@requestUserInfoByIdCard
            retrieve.run {
                captainCertificateModel.idCardNumber = idCardNumber
                captainCertificateModel.carCaptainName = userName
                captainCertificateModel.phoneStatus = -1
                // refreshUi is called directly because changing fields on the object the LiveData
                // already holds does not notify its observer.
                refreshUi(captainCertificateModel)
            }
            errorCallback(retrieve)
        }
    }
}
