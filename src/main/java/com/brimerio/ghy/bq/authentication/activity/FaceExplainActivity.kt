/*
 * Shows the face-collection explanation screen and holds the network steps around a face check.
 * Tapping the start button asks for camera permission, and the result goes to
 * RecognitionEnableAction or NoPermissionAction. The request helpers fetch a verify token, save
 * the face result and upload failed or successful face images. Each one runs through load or
 * loadEmpty with caller-supplied callbacks. They all read the shared FaceAuthenticationState.extra
 * and SessionManager. Whether SessionManager.accessData is null decides whether the ID card is
 * RSA-encrypted, whether name and user type are sent, and which scene code is used. operationView
 * registers this activity and initialises FaceLiveHelper, and onDestroy releases it.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.Manifest
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.identification.FaceRecognitionBaiduTokenResponse
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.RequestFaceRecognitionBaiduToken
import com.renvenia.commonLibrary.identification.RequestSaveFailFaceImageModel
import com.renvenia.commonLibrary.identification.VerifyTokenModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityFaceExplainBinding
import com.brimerio.ghy.bq.utils.RSAUtils
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.requestPermission
import app.identification.FaceAuthenticationState
import app.identification.FaceLiveHelper
import app.platform.SessionManager

@Route(path = "/identification/faceExplain")
class FaceExplainActivity : BaseActivityWithBinding<ActivityFaceExplainBinding>() {

    /**
     * Base64 public key string handed to RSAUtils.encrypt wherever an ID card number is encrypted
     * before sending.
     */
    private val publickey :String = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqzTv7TQe6KDr07KwSV74G25F/i9Sc8pMJTCHf+WbnEejhiDEL9WBWPl28Lj1tyINSnvyPs/rhz+RnqPkvv0KVpcbBNpszWVEY1+3t6j31q1Gyb6b9lf7Pv9XFm9CBfpJtw3vYlc/5Sp00gk7nAoo9HT3VqUICwHEdtlsmiY0CIbt+A0on/BfFZpaDl3V4r+prmbpDDuEMAk9vqOs0q8kWvoKvKMyed5tku3hv58F4m1puiJvzRF1ob+TrRxYalQG+2VTrArUORP49CRALRdq3N0vkL66dBpW45e+4iPUlLZ+VPbd6LK5QPLWTE/CdGL/LsCprftf7IAVHgK8FhYytwIDAQAB"



    /**
     * Shows a non-dismissable dialog saying face verification failed; its only action is a close
     * button wired to FailAndFinishAction.
     */
    fun faceFailAfterHandler() {
        val baseDoubleConfigEntity = BaseDoubleConfigEntity(
            title = "提示",
            content = "人脸验证失败.",
            rightText = "关闭",
            contentColor = "#333333")
        val customePopup = BaseDoubleClickPop(this, baseDoubleConfigEntity)
        customePopup.setConfirmClick(FailAndFinishAction)
        // Back press and outside touches are disabled, so the user can only leave through the
        // confirm action.
        customePopup.defaultShow(this, true, false, dismissOnBackPressed = false, dismissOnTouchOutside = false)

    }

    /**
     * The same complete lambda is wrapped into both the success and the fail handler, so the
     * caller's continuation is handed on whichever way recordFaceFailure ends; no loading
     * indicator is shown.
     */
    fun addFaceFailLimit(complete: () -> Unit) {
        load(requestMethod = { recordFaceFailure() }, successCallback = SaveImageCompleteHandler(complete), failCallback = SaveFaceErrorHandler(complete), isShowLoading = false)
    }

    fun addFace(token: String) {
        // Stays null unless extra carries a non-empty ID card, so the token request then goes out
        // with no ID card field.
        var encryptIdCard: String? = null
        if (FaceAuthenticationState.extra?.userIdCard?.isNotEmpty() == true) {
            val idCard = FaceAuthenticationState.extra?.userIdCard ?: SessionManager.getUserIdCard() ?: ""
            encryptIdCard = RSAUtils.encrypt(idCard, publickey)
        }
        requestFaceRecognitionBaiduToken(
            RequestFaceRecognitionBaiduToken(
                token,
                FaceAuthenticationState.extra?.userName,
                encryptIdCard
            ), {
                if (it?.success == false && SessionManager.accessData != null && SessionManager.userIdentifier != UserIdentifier.AGENT) {
                    faceFailAfterHandler()
                } else {
                    faceFailAfterHandler()
                }
            }, {
                //失败的处理方式
                faceFailAfterHandler()
            }
        )


    }

    /**
     * Loads the authentication display data and passes the result to OpenRegisteredCallback, with
     * load's default loading behaviour.
     */
    private fun requestCertificateData() {
        load(requestMethod = { loadAuthenticationShow() }, successCallback = OpenRegisteredCallback)
    }

    /**
     * Thin wrapper around requestBaiduToken that adapts the caller's success lambda through
     * SuccessCallbackWrapper and hides the loading indicator.
     */
    private fun requestFaceRecognitionBaiduToken(
        body:RequestFaceRecognitionBaiduToken,
        success: (FaceRecognitionBaiduTokenResponse?) -> Unit,
        failure: (BQException) -> Unit
    ) {
        load(
            requestMethod = { requestBaiduToken(body) },
            successCallback = SuccessCallbackWrapper(success),
            failCallback = failure,
            isShowLoading = false
        )
    }

    /**
     * On success, delivers a Pair whose first value is always true, together with the verify-token
     * model.
     */
    fun requestFaceRecognitionEnable(
        success: (Pair<Boolean, VerifyTokenModel>) -> Unit,
        failure: (BQException) -> Unit
    ) {
        // Unlike the other helpers, this call does not pass isShowLoading, so load's default
        // applies.
        load(requestMethod = {
            var idCard: String? = if (SessionManager.accessData != null) {
                FaceAuthenticationState.extra?.userIdCard ?: SessionManager.getUserIdCard()
            } else {
                val idCard = FaceAuthenticationState.extra?.userIdCard ?: SessionManager.getUserIdCard() ?: ""
                RSAUtils.encrypt(idCard, publickey)
            }
            val accountRecovery = FaceAuthenticationState.extra?.isAccountRecovery ?:false
            val isRegister = FaceAuthenticationState.extra?.isRegister ?:false
            val userName = FaceAuthenticationState.extra?.userName ?: SessionManager.getUserName()
            val requestVerifyToken = IdentificationRequests.requestVerifyToken(
                isFacePlatform = accountRecovery,
                isH5Register = isRegister,
                name = userName,
                idCard=idCard
            )
            if (requestVerifyToken == null || requestVerifyToken.verifyTokenLimit == true || requestVerifyToken.verifyToken.isNullOrEmpty()) {
                // Raised from inside the request block when the response is null, flagged as
                // limited, or carries no token. The message means the number of face attempts is
                // limited and asks the user to try again later.
                throw BQException(message ="人脸次数受限,请稍后再试...")
            } else {
                Pair(first = true, requestVerifyToken)
            }
        }, successCallback = success, failCallback = failure)
    }

    /**
     * Passes every argument straight to saveWaybillFace; here the scene type is an Int chosen by
     * the caller, not derived from state.
     */
    fun requestNewSaveFaceToServer(
        verifyToken: String,
        bizData:String,
        transportNumber:String,
        transportOrderId:String,
        recognitionSceneType:Int,
        success: () -> Unit,
        failure: (BQException) -> Unit
    ) {
        loadEmpty(
            requestMethod = { saveWaybillFace(
                verifyToken = verifyToken,
                recognitionSceneType = recognitionSceneType,
                bizData = bizData,
                transportNumber = transportNumber,
                transportOrderId = transportOrderId
            ) },
            successCallback = success,
            failCallback = failure,
            isShowLoading = false
        )
    }
    fun requestSaveFaceToServer(verifyToken:String,success: () -> Unit, failure: (BQException) -> Unit) {
        // Without a session the scene code is always "4". With a session it comes from extra.type,
        // for example type 9 gives "1", type 7 gives "11", and an unlisted type or null extra
        // gives "".
        val sceneType =
            if (SessionManager.accessData == null) "4"
            else when(FaceAuthenticationState.extra?.type){
                5, 9, 10, 11, 19 -> "1"
                1, 2, 3, 8 -> "2"
                12, 13 -> "4"
                14 -> "3"
                4, 7 -> "11"
                6 -> "10"
                else-> ""
            }
        loadEmpty(
            requestMethod = { saveFace(
                verifyToken = verifyToken,
                recognitionSceneType = sceneType
            ) },
            successCallback = success,
            failCallback = failure,
            isShowLoading = false
        )

    }

    /**
     * Builds the failed-image upload. The scene code uses the same mapping as
     * requestSaveFaceToServer, and the type is the numeric extra.type as text.
     */
    fun requestSaveFailFaceImage(verifyToken: String,success: () -> Unit, failure: (BQException) -> Unit) {
        loadEmpty(
            requestMethod = {
                var type:String = ""
                val accessData = SessionManager.accessData
                var showType :String = if(accessData != null){
                    when(FaceAuthenticationState.extra?.type){
                        5, 9, 10, 11, 19 -> "1"
                        1, 2, 3, 8 -> "2"
                        12, 13 -> "4"
                        14 -> "3"
                        4, 7 -> "11"
                        6 -> "10"
                        else-> ""
                    }
                }else "4"
                if(FaceAuthenticationState.extra?.type == 1001){
                    type = ""
                    showType = "12"
                }else{
                    type = "${FaceAuthenticationState.extra?.type ?: ""}"
                }
                val captainId = when(FaceAuthenticationState.extra?.type ){
                    5, 9, 10, 11 -> FaceAuthenticationState.extra?.captainId
                    else-> null
                }
                var encryptIdCard: String? = null
                if (SessionManager.accessData == null &&FaceAuthenticationState.extra?.userIdCard?.isNotEmpty() == true) {
                    val idCard =  FaceAuthenticationState.extra?.userIdCard?: SessionManager.getUserIdCard() ?: ""
                    encryptIdCard = RSAUtils.encrypt(idCard, publickey)
                }
                val userName = if(SessionManager.accessData == null)(FaceAuthenticationState.extra?.userName?: SessionManager.getUserName())else null
                val userType = if(SessionManager.accessData == null){
                    // The user type code comes from the session identifier: DRIVER gives "2",
                    // AGENT gives "3" and CAPTAIN gives "4".
                    when(SessionManager.userIdentifier){
                        UserIdentifier.DRIVER -> "2"
                        UserIdentifier.CAPTAIN -> "4"
                        UserIdentifier.AGENT -> "3"
                    }
                }else null
                IdentificationRequests.requestSaveFailFaceImage(
                    RequestSaveFailFaceImageModel(
                        verifyToken = verifyToken,
                        recognitionSceneType =showType,
                        type =type,
                        captainId = captainId,
                        name = userName,
                        idCardNumber = encryptIdCard,
                        userType = userType
                    )
                )
            },
            successCallback = success,
            failCallback = failure,
            isShowLoading = false
        )

    }
    /**
     * Builds exactly the same RequestSaveFailFaceImageModel as requestSaveFailFaceImage, but sends
     * it through requestSaveSuccessFaceImage; a change to one field rule must be made in both
     * methods.
     */
    fun requestSaveSuccessFaceImage(verifyToken: String,success: () -> Unit, failure: (BQException) -> Unit) {
        loadEmpty(
            requestMethod = {
                var type:String = ""
                val accessData = SessionManager.accessData
                var showType :String = if(accessData != null){
                    when(FaceAuthenticationState.extra?.type){
                        5, 9, 10, 11, 19 -> "1"
                        1, 2, 3, 8 -> "2"
                        12, 13 -> "4"
                        14 -> "3"
                        4, 7 -> "11"
                        6 -> "10"
                        else-> ""
                    }
                }else "4"
                if(FaceAuthenticationState.extra?.type == 1001){
                    type = ""
                    showType = "12"
                }else{
                    type = "${FaceAuthenticationState.extra?.type ?: ""}"
                }
                val captainId = when(FaceAuthenticationState.extra?.type ){
                    5, 9, 10, 11 -> FaceAuthenticationState.extra?.captainId
                    else-> null
                }
                var encryptIdCard: String? = null
                if (SessionManager.accessData == null &&FaceAuthenticationState.extra?.userIdCard?.isNotEmpty() == true) {
                    val idCard =  FaceAuthenticationState.extra?.userIdCard?: SessionManager.getUserIdCard() ?: ""
                    encryptIdCard = RSAUtils.encrypt(idCard, publickey)
                }
                val userName = if(SessionManager.accessData == null)(FaceAuthenticationState.extra?.userName?: SessionManager.getUserName())else null
                val userType = if(SessionManager.accessData == null){
                    when(SessionManager.userIdentifier){
                        UserIdentifier.DRIVER -> "2"
                        UserIdentifier.CAPTAIN -> "4"
                        UserIdentifier.AGENT -> "3"
                    }
                }else null
                IdentificationRequests.requestSaveSuccessFaceImage(
                    RequestSaveFailFaceImageModel(
                        verifyToken = verifyToken,
                        recognitionSceneType =showType,
                        type =type,
                        captainId = captainId,
                        name = userName,
                        idCardNumber = encryptIdCard,
                        userType = userType
                    )
                )
            },
            successCallback = success,
            failCallback = failure,
            isShowLoading = false
        )

    }

    /**
     * Dialog telling the user the ID number or name is wrong and should be corrected. Both buttons
     * are shown, and only the right-hand confirm button is wired, to VerifyFailAction.
     */
    fun showJumpPop(){
        val baseDoubleConfigEntity = BaseDoubleConfigEntity(
            title = "提示",
            content = "身份证号或姓名填写错误，请修改后重试。",
            leftText = "我知道了",
            rightText = "确定",
            rightColor = "#ff091e42",
            leftColor = "#ff091e42",
            leftBtnShow = true)
        val customePopup = BaseDoubleClickPop(this,baseDoubleConfigEntity)
        customePopup.setConfirmClick(VerifyFailAction)
        customePopup.defaultShow(this, true, false, dismissOnBackPressed = false, dismissOnTouchOutside = false)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with initBdFaceLive in operationView so the face-live resources live only as long
        // as this screen.
        FaceLiveHelper.bdFaceLiveRelease()

    }

    override fun operationAction() {

        // Camera permission is requested on every tap. RecognitionEnableAction runs once
        // permission is held, and NoPermissionAction runs if it is refused.
        mBinding.startCollectionTv.setOnClickListener {
            requestPermission(
                content = "我们需要使用摄像头采集您的人脸信息用于认证。如果拒绝，我们将无法提供服务",
                permissions = arrayOf(Manifest.permission.CAMERA),
                havaPermissionCallback = RecognitionEnableAction(this@FaceExplainActivity),
                titleStr = "需要使用摄像头权限",
                secondContent = "我们需要使用摄像头采集您的人脸信息用于认证。如果拒绝，我们将无法提供服务",
                noHasPermissionCallback = NoPermissionAction(this@FaceExplainActivity)
            )
        }
        // For SingleFace, FaceAndSignature and StartAndArriveFace, a system back press reports
        // failAndCancel to the shared callback and closes every registered activity; any other
        // type just finishes this screen.
        onBackPressed(true) {
            if(FaceAuthenticationType.SingleFace == FaceAuthenticationState.authentication
                || FaceAuthenticationType.FaceAndSignature == FaceAuthenticationState.authentication
                || FaceAuthenticationType.StartAndArriveFace == FaceAuthenticationState.authentication){
                FaceAuthenticationState.callback?.failAndCancel()
                FaceAuthenticationState.finishAllActivity()
            }else finish()
        }
    }

    override fun operationData() {
        super.operationData()
    }

    override fun operationView() {
        // Registering here is what lets finishAllActivity close this screen together with the rest
        // of the flow.
        FaceAuthenticationState.activitys.add(this)
        FaceLiveHelper.initBdFaceLive(this)
        // Draws behind the system bars with a status bar coloured from color_00ffffff, so the
        // dark-icon setting below keeps icons visible on a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        //使状态栏文字和图标为暗色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            // The toolbar back button checks only SingleFace and FaceAndSignature. A
            // StartAndArriveFace flow therefore just finishes here, unlike the system back press.
            if(FaceAuthenticationType.SingleFace == FaceAuthenticationState.authentication
                || FaceAuthenticationType.FaceAndSignature == FaceAuthenticationState.authentication){
                FaceAuthenticationState.callback?.failAndCancel()
                FaceAuthenticationState.finishAllActivity()
            }else finish()
        }
        // The title reads "Face collection".
        mBinding.toolbar.uiToolbarTitleTv.text = "人脸采集"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }
}
