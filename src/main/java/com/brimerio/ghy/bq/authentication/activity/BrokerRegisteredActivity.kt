/*
 * Collects an agent's identity details for certification: ID card front and back images, name and
 * ID number, plus company name, credit code, business license and its validity for business users.
 * It then either saves them as a draft or submits them for review. operationIntent decodes
 * detailsJson twice, into a working agentCertificateModel and a separate baseline
 * oldAgentCertificateModel. operationData pushes the working model into agentCertificateLv, whose
 * observer calls refreshUi to redraw every section. The baseline's recognition statuses decide
 * which fields stay editable and whether submission must first go through a face-verified
 * signature. The activity adds itself to UserAuthenticationNavigator.activitys in operationView
 * and removes itself in onDestroy.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MediatorLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.agreement.InvoiceAgreementRequestModel
import com.renvenia.commonLibrary.common.ImageModel
import com.renvenia.commonLibrary.identification.AgentCertificateModel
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
import com.brimerio.ghy.bq.databinding.ActivityBrokerRegisteredBinding
import com.brimerio.ghy.bq.utils.ImageLoadManager
import com.brimerio.ghy.bq.utils.gotoHome
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.showYMD
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.selectPicturePop
import com.brimerio.ghy.bq.utils.validateIdCar
import app.network2.JsonHolder
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import app.identification.UserAuthenticationNavigator
import app.numeric.InputValidator
import app.platform.SessionManager
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlin.jvm.JvmField
import com.github.gzuliyujiang.wheelpicker.DatePicker
import java.util.Calendar

/**
 * ARouter opens this screen by this path and fills detailsJson from the extra of the same name.
 */
@Route(path = "/identification/BrokerRegistered")
class BrokerRegisteredActivity : BaseActivityWithBinding<ActivityBrokerRegisteredBinding>() {
    @JvmField
    @Autowired(name = "detailsJson")
    var detailsJson: String? = ""
    /**
     * Working copy that the screen edits and submits; operationIntent replaces it when detailsJson
     * is not empty.
     */
    var agentCertificateModel = AgentCertificateModel()
    /**
     * Decoded separately from the same JSON, so it is a distinct object that edits to the working
     * copy do not change; a status of 1 on its images or signature marks what was already
     * accepted.
     */
    var oldAgentCertificateModel = AgentCertificateModel()
    /**
     * Holder whose value changes trigger refreshUi through the observer registered in
     * operationAction.
     */
    val agentCertificateLv = MediatorLiveData<AgentCertificateModel>()

    /**
     * 身份证号校验
     */
    fun identityVerificationCheck(
        errorCallback: (OtherUserInfoResultModel) -> Unit = NoOpUserResultCallback
    ) {
        // Checks both fields on the LiveData value, not on agentCertificateModel, and skips the
        // lookup when the baseline front image already has status 1. For example, with name and
        // number filled but front status 1, nothing is requested.
        if (
            !agentCertificateLv.value?.name.isNullOrEmpty() &&
            !agentCertificateLv.value?.idCardNumber.isNullOrEmpty() &&
            oldAgentCertificateModel.idCardFrontImg?.status != 1
        ) {
            //校验身份证合理性
            if (agentCertificateLv.value?.idCardNumber?.validateIdCar() == false) return
            // A local format failure from validateIdCar returns before this call. The result goes
            // to UserTypeResultHandler together with errorCallback, which defaults to
            // NoOpUserResultCallback.
            requestUserInfoByIdCard(
                idCardNumber = agentCertificateLv.value?.idCardNumber!!,
                errorCallback = errorCallback
            )
        }
    }

    /**
     * Shared by the toolbar back icon and the system back handler, so both behave the same way.
     */
    private fun onBackClick() {
        if (
            UserAuthenticationNavigator.isShowJump &&
            UserAuthenticationNavigator.mType == UserAuthenticationType.SkipAuthenticationInfo
        ) {
            // Only in the skip-enabled SkipAuthenticationInfo flow does back leave for home
            // instead of returning to the previous screen.
            gotoHome(this@BrokerRegisteredActivity)
        } else {
            finish()
        }
    }

    /**
     * 提交
     */
    private fun onSubmit() {
        // Each check shows a toast and stops at the first failure, in the order shown. The
        // business checks here read the text views directly, while the later checks read the
        // model.
        if (SessionManager.getUserType() == IdentityType.BUSINESS) {
            //企业名称
            if (TextUtils.isEmpty(mBinding.companyNameLl.desContent.text.toString()))
                return "请输入企业名称".toast()
            //信用代码
            if (TextUtils.isEmpty(mBinding.companyNumLl.desContent.text.toString()))
                return "请输入信用代码".toast()
        }

        // Only filePath is tested, so an image object with an empty path counts as not uploaded.
        if (agentCertificateModel.idCardFrontImg?.filePath.isNullOrEmpty()) {
            return "请上传身份证正面图片".toast()
        }
        if (agentCertificateModel.idCardBackImg?.filePath.isNullOrEmpty()) {
            return "请上传身份证背面图片".toast()
        }
        if (agentCertificateModel.name.isNullOrEmpty()) {
            return "请输入姓名".toast()
        }
        // Rejects leading or trailing spaces but allows inner ones. For example, a name of length
        // 4 ending in a space trims to 3, and 3 < 4 rejects it.
        if (agentCertificateModel.name!!.trim().length < agentCertificateModel.name!!.length) {
            return "请输入姓名，且前后不要有空格".toast()
        }
        if (agentCertificateModel.idCardNumber.isNullOrEmpty()) {
            return "请输入身份证号".toast()
        }
        // Stricter than the emptiness test above; the same validator is used by the draft save,
        // but only when a number is present there.
        if (!InputValidator.isValidIdNumber(agentCertificateModel.idCardNumber!!)) {
            return "请输入正确的身份证号".toast()
        }
        // License image and validity are required only for business users, and are checked after
        // the ID fields.
        if (SessionManager.getUserType() == IdentityType.BUSINESS) {
            if (TextUtils.isEmpty(agentCertificateModel.businessLicenseImg?.filePath)) {
                return "请上传营业执照".toast()
            }
            if (TextUtils.isEmpty(agentCertificateModel.businessLicenseValidTime)) {
                return "请选择营业执照有效期".toast()
            }
        }

        // Skips face signing only when the name is unchanged from the baseline and the baseline
        // signature has status 1. A changed name, or status 0, goes to the face flow in the else
        // branch.
        if (oldAgentCertificateModel.name == agentCertificateModel.name &&
            oldAgentCertificateModel.signImg?.status == 1
        ) {
            // A non-empty getPicErrorStr means some image could not be recognised. The dialog lets
            // the user close, or confirm a manual-review submission; the return stops the normal
            // submit either way.
            if (!TextUtils.isEmpty(agentCertificateModel.getPicErrorStr())) {
                val spanStr =
                    SpanUtils().append(
                        "${agentCertificateModel.getPicErrorStr()}图片不清晰无法识别，请确认是否需要转人工审核"
                    )
                        .append("\n\n")
                        .append("联系电话:")
                        .append(SessionManager.serviceTel)
                        .setForegroundColor(Color.parseColor("#ff6f0c"))
                        .setClickSpan(resources.getColor(R.color.color_ff576b95), false, {
                            // The phone number span is clickable and dials the service line.
                            callPhone(this@BrokerRegisteredActivity, SessionManager.serviceTel)
                        })
                // Same dialog and confirm action as in submitBroker, which the face path reaches
                // instead.
                BaseDoubleClickPop(
                    context = this@BrokerRegisteredActivity,
                    config = BaseDoubleConfigEntity(
                        title = "证件不合格",
                        contentSpanBuilder = spanStr,
                        leftText = "关闭",
                        rightText = "转人工"
                    )
                ).apply { setConfirmClick {
                    submitCarCaptainLicense(
                        agentCertificateModel = agentCertificateModel,
                        isArtificial = true
                    )
                } }.defaultShow(this@BrokerRegisteredActivity, true, false)
                return
            }
            // No recognition errors, so submit normally with isArtificial left false.
            submitCarCaptainLicense(agentCertificateModel)
        } else {
            // The signature from face verification becomes signImg.filePath, and submitBroker then
            // repeats the image-error check before submitting.
            FaceAuthenticationState.gotoAuthentication(
                context = this,
                type = FaceAuthenticationType.SingleSignature,
                callback = object : FaceCallbackListener {
                    // Runs on the face flow's success; the agreement data sent in extra was built
                    // from the model before the flow started.
                    override fun success(faceCallback: FaceCallback) {
                        if (agentCertificateModel.signImg == null) {
                            // Creates the image object first, because assigning through ?. on a
                            // null signImg would silently drop the path.
                            agentCertificateModel.signImg = ImageModel()
                        }
                        agentCertificateModel.signImg?.filePath =
                            faceCallback.signaturePath
                        submitBroker(agentCertificateModel)
                    }

                    // An empty error string ends the flow silently, with no toast.
                    override fun failAndCancel(error: String) {
                        if (error.isNotEmpty()) {
                            error.toast()
                        }
                    }
                },
                extra = Gson().toJson(AuthenticationFaceExtraEntity().apply {
                    // The extra is Gson JSON whose invoiceAgreementRequestModel field is itself a
                    // kotlinx-serialization JSON string. Calendar.MONTH is zero-based, hence +1.
                    // dateRange spans five years, e.g. month index 2, day 9 of year Y gives
                    // "Y年3月9日至(Y+5)年3月9日". Null model fields become empty strings.
                    invoiceAgreementRequestModel = JsonHolder.json.encodeToString(
                        InvoiceAgreementRequestModel(
                            createYear = TimeUtils.getValueByCalendarField(Calendar.YEAR).toString(),
                            createMonth = (TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1).toString(),
                            createDay = TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH).toString(),
                            name = agentCertificateModel.name ?: "",
                            codeNumber = agentCertificateModel.idCardNumber ?: "",
                            principal = agentCertificateModel.name ?: "",
                            address = agentCertificateModel.idCardAddress
                                ?: "",
                            phone = SessionManager.getUserPhone() ?: "",
                            dateRange = "${
                                TimeUtils.getValueByCalendarField(Calendar.YEAR)
                            }年${
                                TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1
                            }月${
                                TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH)
                            }日至${
                                TimeUtils.getValueByCalendarField(Calendar.YEAR) + 5
                            }年${
                                TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1
                            }月${
                                TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH)
                            }日"
                        )
                    )
                    // The choice depends only on isShowJump, not on
                    // UserAuthenticationNavigator.mType.
                    agreementType =
                        if (UserAuthenticationNavigator.isShowJump) "3" else "16"//跳过传3,注册流程传16
                    // Always true on this path.
                    isRegister = true
                })
            )
        }
    }

    /**
     * Redraws every section from the given model on each LiveData emission. The name and ID number
     * fields are reset with setText from the model each time.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshUi(agentCertificateModel: AgentCertificateModel) {
        //纠错图片
        mBinding.picErrorHintCl.isVisibility(
            isVisibility = PicErrorChecker(agentCertificateModel, this@BrokerRegisteredActivity)
        )
            //展示企业相关信息
        mBinding.companyInfo.isVisibility(isVisibility = UserIsBusinessChecker)
        // The row binding and model go to CompanyNameInitializer, and its result sets the row's
        // visibility.
        mBinding.companyNameLl.apply {
            root.isVisibility(
                isVisibility = CompanyNameInitializer(this, agentCertificateModel)
            )
        }


        // Same pattern as the company name row, using CreditCodeInitializer.
        mBinding.companyNumLl.apply {
            root.isVisibility(
                isVisibility = CreditCodeInitializer(this, agentCertificateModel)
            )
        }

        //身份证正面
        mBinding.idCarFront.apply {
            // Resets to the placeholder first, so an empty path shows the default image rather
            // than a previous photo.
            photoIv.setImageResource(R.mipmap.authentication_idcar_front)
            val path = agentCertificateModel.idCardFrontImg?.filePath
            if (!path.isNullOrEmpty()) {
                ImageLoadManager.loadImage(this@BrokerRegisteredActivity, path, photoIv)
            }

            // The overlay's visibility comes from FrontIdCardPhotoState, which gets the path,
            // model, card binding and activity.
            refreshView.isVisibility(
                isVisibility = FrontIdCardPhotoState(
                    path,
                    agentCertificateModel,
                    this,
                    this@BrokerRegisteredActivity
                )
            )
        }
        // 身份证背面
        mBinding.idCarBack.apply {
            // Same reset-then-load pattern as the front card, with the back placeholder and
            // BackIdCardPhotoState.
            photoIv.setImageResource(R.mipmap.authentication_idcar_back)
            val path = agentCertificateModel.idCardBackImg?.filePath
            if (!path.isNullOrEmpty()) {
                ImageLoadManager.loadImage(this@BrokerRegisteredActivity, path, photoIv)
            }
            refreshView.isVisibility(
                isVisibility = BackIdCardPhotoState(
                    path,
                    agentCertificateModel,
                    this,
                    this@BrokerRegisteredActivity
                )
            )
        }
        // 姓名
        mBinding.idCarNameLl.apply {
            //背面或者正面未识别成功才可以编辑
            desContent.isFocusable =
                !(
                        oldAgentCertificateModel.idCardFrontImg?.status == 1 &&
                                oldAgentCertificateModel.idCardBackImg?.status == 1
                        )
            // The field is editable unless both baseline card images have status 1. For example,
            // front 1 and back 0 stays editable with black text, while both 1 locks the field in
            // grey.
            if (desContent.isFocusable) {
                desContent.setTextColor(Color.parseColor("#000000"))
            } else {
                desContent.setTextColor(Color.parseColor("#c0c4cc"))
            }
            desTitleTv.text = "姓名:"

            // Shows the model's name on each refresh.
            desContent.setText(agentCertificateModel.name)
        }
        // 身份证号
        mBinding.idCarNumLl.apply {
            //背面或者正面未识别成功才可以编辑
            desContent.isFocusable =
                !(
                        oldAgentCertificateModel.idCardFrontImg?.status == 1 &&
                                oldAgentCertificateModel.idCardBackImg?.status == 1
                        )
            // Same lock rule and colours as the name row.
            if (desContent.isFocusable) {
                desContent.setTextColor(Color.parseColor("#000000"))
            } else {
                desContent.setTextColor(Color.parseColor("#c0c4cc"))
            }
            desTitleTv.text = "身份证号:"

            // Shows the model's ID number on each refresh.
            desContent.setText(agentCertificateModel.idCardNumber)
        }
        // 营业执照说明
        mBinding.certificatesDes.isVisibility(
            isVisibility = IsBusinessUser
        )

        // 营业执照
        mBinding.certificatesFront.apply {
            // The license card reuses the ID-front placeholder, then loads the license image if a
            // path exists.
            photoIv.setImageResource(R.mipmap.authentication_idcar_front)
            val path = agentCertificateModel.businessLicenseImg?.filePath
            if (!path.isNullOrEmpty()) {
                ImageLoadManager.loadImage(this@BrokerRegisteredActivity, path, photoIv)
            }
            // UploadEnabledChecker's result sets the overlay's visibility.
            refreshView.isVisibility(
                isVisibility = UploadEnabledChecker(
                    path,
                    agentCertificateModel,
                    this,
                    agentCertificateModel
                )
            )
        }

        // 有效期
        mBinding.certificatesLl.apply {
            // ValidityEnabledChecker's result sets the validity row's visibility.
            root.isVisibility(
                isVisibility = ValidityEnabledChecker(
                    this,
                    agentCertificateModel,
                    agentCertificateModel
                )
            )
        }
    }

    /**
     * Draft save: SaveAgentCertificateAction runs through loadEmpty, and SaveSuccessToast handles
     * success.
     */
    private fun requestSaveAgentIdentificationInfo(agentCertificateModel: AgentCertificateModel) {
        loadEmpty({ SaveAgentCertificateAction(agentCertificateModel)() }, SaveSuccessToast)
    }

    private fun requestSubmitAgentCertificate(
        agentCertificateModel: AgentCertificateModel,
        isArtificial: Boolean = false
    ) {
        // isArtificial is passed to SubmitSuccessHandler, so the success handling can tell a
        // manual-review submission apart.
        loadEmpty({ SubmitAgentCertificateAction(agentCertificateModel)() }, SubmitSuccessHandler(isArtificial, this@BrokerRegisteredActivity))
    }

    private fun requestUserInfoByIdCard(
        idCardNumber: String,
        errorCallback: (OtherUserInfoResultModel) -> Unit
    ) {
        // The looked-up result, the ID number and the caller's errorCallback all go to
        // UserTypeResultHandler.
        load({ userInfoByIdCardRequest(idCardNumber) }, UserTypeResultHandler(idCardNumber, this@BrokerRegisteredActivity, errorCallback))
    }

    /**
     * 暂存
     */
    private fun saveAgentIdentificationInfo() {
        // A draft needs at least one filled field. Business users are checked over the license,
        // card, name, number and company fields, personal users over the card images, name and
        // number. Other user types skip this emptiness check.
        if (SessionManager.getUserType() == IdentityType.BUSINESS) {
            if (
                agentCertificateModel.businessLicenseImg?.filePath.isNullOrEmpty() &&
                agentCertificateModel.idCardFrontImg?.filePath.isNullOrEmpty() &&
                agentCertificateModel.idCardBackImg?.filePath.isNullOrEmpty() &&
                agentCertificateModel.name.isNullOrEmpty() &&
                agentCertificateModel.idCardNumber.isNullOrEmpty() &&
                agentCertificateModel.enterpriseName.isNullOrEmpty() &&
                agentCertificateModel.taxpayerIdentificationNumber.isNullOrEmpty() &&
                agentCertificateModel.businessLicenseValidTime.isNullOrEmpty() &&
                agentCertificateModel.businessLicenseValidTime.isNullOrEmpty()
            ) {
                "请先输入信息".toast()
                return
            }
        }
        if (SessionManager.getUserType() == IdentityType.PERSONAL) {
            if (
                agentCertificateModel.idCardBackImg?.filePath.isNullOrEmpty() &&
                agentCertificateModel.idCardFrontImg?.filePath.isNullOrEmpty() &&
                agentCertificateModel.name.isNullOrEmpty() &&
                agentCertificateModel.idCardNumber.isNullOrEmpty()
            ) {
                "请先输入信息".toast()
                return
            }
        }

        // Null names are treated as "", so they pass; only a name with surrounding spaces is
        // rejected.
        if ((agentCertificateModel.name ?: "").trim().length < (agentCertificateModel.name ?: "").length) {
            "请先输入信息，且前后不要有空格".toast()
            return
        }

        if ((agentCertificateModel.name ?: "").trim().length < (agentCertificateModel.name ?: "").length) {
            "请先输入信息，且前后不要有空格".toast()
            return
        }

        // Unlike submit, an empty ID number is allowed in a draft; only a non-empty, invalid one
        // blocks saving.
        if (!agentCertificateModel.idCardNumber.isNullOrEmpty() &&
            !InputValidator.isValidIdNumber(agentCertificateModel.idCardNumber!!)
        ) {
            "请输入正确的身份证号".toast()
            return
        }

        // Sends the working model as it stands, whether complete or partial.
        requestSaveAgentIdentificationInfo(agentCertificateModel)
    }

    /**
     * 选择图片上传
     */
    private fun selectUpLoadImagePic(
        type: UpLoadType,
        successCallback: (String, Pair<String, String>) -> Unit = NoOpOcrResultCallback,
        failCallback: () -> Unit = NoOpAction
    ) {
        // Both picture sources in the popup lead to the same upload-and-recognise step with the
        // same callbacks.
        selectPicturePop({
            uploadImagePic(type = type, filePath = it, successCallback = successCallback, failCallback = failCallback)
        }, {
            uploadImagePic(type = type, filePath = it, successCallback = successCallback, failCallback = failCallback)
        }).defaultShow(this, true)
    }

    /**
     * 上传审核
     */
    private fun submitBroker(agentCertificateModel: AgentCertificateModel) {
        // Reached after face signing. It shows the same manual-review dialog as onSubmit when any
        // image failed recognition, otherwise it submits directly.
        if (agentCertificateModel.getPicErrorStr().length > 0) {
            val spanStr =
                SpanUtils().append("${agentCertificateModel.getPicErrorStr()}图片不清晰无法识别，请确认是否需要转人工审核")
                    .append("\n\n")
                    .append("联系电话:")
                    .append(SessionManager.serviceTel)
                    .setForegroundColor(Color.parseColor("#ff6f0c"))
                    .setClickSpan(resources.getColor(R.color.color_ff576b95), false, {
                        // Dials the service line from the dialog's phone number span.
                        callPhone(this, SessionManager.serviceTel)
                    })
            BaseDoubleClickPop(
                context = this@BrokerRegisteredActivity,
                config = BaseDoubleConfigEntity(
                    title = "证件不合格",
                    contentSpanBuilder = spanStr,
                    leftText = "关闭",
                    rightText = "转人工"
                )
            ).apply { setConfirmClick {
                submitCarCaptainLicense(
                    agentCertificateModel = agentCertificateModel,
                    isArtificial = true
                )
            } }.defaultShow(this@BrokerRegisteredActivity, true, false)
            return
        }
        submitCarCaptainLicense(agentCertificateModel)
    }

    /**
     * Every submit path ends here; only the isArtificial flag differs.
     */
    private fun submitCarCaptainLicense(
        agentCertificateModel: AgentCertificateModel,
        isArtificial: Boolean = false
    ) {
        requestSubmitAgentCertificate(agentCertificateModel, isArtificial)
    }

    /**
     * 上传图片进行审核
     */
    private fun uploadImagePic(
        type: UpLoadType,
        filePath: String,
        successCallback: (String, Pair<String, String>) -> Unit = NoOpPickCallback,
        failCallback: () -> Unit = NoOpCallback
    ) {
        // UploadAndRecognizeImage runs the upload for the given type. PickResultForwarder passes
        // its result and the local filePath to successCallback, and FailureForwarder calls
        // failCallback.
        load(
            { UploadAndRecognizeImage(filePath, this@BrokerRegisteredActivity, type)() },
            PickResultForwarder(successCallback, filePath),
            FailureForwarder(failCallback)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the add in operationView, so the shared list does not keep a finished
        // activity.
        UserAuthenticationNavigator.activitys.remove(this@BrokerRegisteredActivity)
    }

    /**
     * Wires the three image cards, the observer, the date picker, the buttons and back handling.
     */
    override fun operationAction() {
        //点击身份证正面识别
        mBinding.idCarFront.root.setOnClickListener {
            // Debug log of which card was tapped.
            Log.e("TAG======>", "operationAction: 身份证正面")
            // Front card: IdCardOcrResultHandler receives the recognition result, and
            // MarkIdCardFailedAction runs on failure.
            selectUpLoadImagePic(
                type = UpLoadType.IdCardFount,
                successCallback = IdCardOcrResultHandler(this@BrokerRegisteredActivity),
                failCallback = MarkIdCardFailedAction(this@BrokerRegisteredActivity)
            )
        }
        mBinding.idCarBack.root.setOnClickListener {
            Log.e("TAG======>", "operationAction: 身份证背面")
            // Back card: IdCardBackPickCallback and IdCardBackFailCallback handle the two
            // outcomes.
            selectUpLoadImagePic(
                type = UpLoadType.IdCardBack,
                successCallback = IdCardBackPickCallback(this@BrokerRegisteredActivity),
                failCallback = IdCardBackFailCallback(this@BrokerRegisteredActivity)
            )
        }
        mBinding.certificatesFront.root.setOnClickListener {
            Log.e("TAG======>", "operationAction: 营业执照")
            // The license card uploads with type DriverQualification, and its callbacks receive
            // the binding through this.
            selectUpLoadImagePic(
                type = UpLoadType.DriverQualification,
                successCallback = BusinessLicensePickCallback(this),
                failCallback = BusinessLicenseValidCallback(this)
            )
        }

        // LiveData also delivers the current value to a new observer once active, so the first
        // render happens however operationData is ordered. A null value would throw at !!.
        agentCertificateLv.observe(this) { refreshUi(it!!) }

        mBinding.certificatesLl.apply {
            // Both the row and its content view open the same picker, so a tap anywhere on the row
            // works.
            listOf(root, desContent).forEach {
                it.setOnClickListener {
                    // DescriptionTextSetter receives the picked date.
                    DatePicker(this@BrokerRegisteredActivity).showYMD(
                        callbackListener = DescriptionTextSetter(this@BrokerRegisteredActivity)
                    )
                }
            }
        }

        mBinding.nextTv.setOnClickListener {
            // Runs the full validation and submit flow.
            onSubmit()
        }

        mBinding.tempTv.setOnClickListener {
            // Saves a draft with the looser checks.
            saveAgentIdentificationInfo()
        }

        onBackPressed(true) {
            // Overrides system back with the same rule as the toolbar icon.
            onBackClick()
        }
    }

    override fun operationData() {
        // Publishes the working model, which triggers refreshUi through the observer.
        agentCertificateLv.value = agentCertificateModel
    }

    override fun operationIntent() {
        // An empty detailsJson leaves both models as fresh defaults; malformed JSON makes kotlinx
        // decoding throw.
        if (!detailsJson.isNullOrEmpty()) {
            agentCertificateModel = JsonHolder.json.decodeFromString<AgentCertificateModel>(detailsJson!!)
            // A second decode, rather than a copy, gives the baseline its own object graph.
            oldAgentCertificateModel = JsonHolder.json.decodeFromString<AgentCertificateModel>(detailsJson!!)
        }
    }

    override fun operationView() {
        // Registered in the shared navigator list until onDestroy removes it.
        UserAuthenticationNavigator.activitys.add(this@BrokerRegisteredActivity)

        // 全屏设置
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Content draws edge to edge under a transparent status bar, and dark status icons keep
        // them readable on a light background.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        mBinding.apply {
            toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
            toolbar.uiToolbarBackIv.setOnClickListener {
                onBackClick()
            }
            toolbar.uiToolbarTitleTv.text = "信息认证"
            toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        }

        // The visibility lambda also attaches the click listener, only when the jump option is
        // shown; tapping it goes home directly.
        mBinding.jumpTv.isVisibility(isVisibility = {
            val isShowJump = UserAuthenticationNavigator.isShowJump
            if (isShowJump) {
                mBinding.jumpTv.setOnClickListener {
                    gotoHome(this@BrokerRegisteredActivity)
                }
            }
            isShowJump
        })
    }

}
