/*
 * Shows the result of a face authentication and lets the user continue the check or appeal after a
 * failure. The route supplies authenticationStatus, and operationData pushes it into authStatus.
 * The observer registered in operationAction then redraws the screen. On success it reports to the
 * shared FaceAuthenticationState callback and closes the flow, at once in the login scene and
 * after a delayed runnable otherwise. On failure it asks the server whether an appeal is allowed
 * and only then reveals the appeal button. The other request methods wrap server calls for verify
 * tokens, saving faces, success images, appeals and failure counts, and they encrypt the ID card
 * with the embedded RSA key where the code requires it.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.identification.FaceRecognitionBaiduTokenResponse
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.RequestFaceRecognitionBaiduToken
import com.renvenia.commonLibrary.identification.RequestSaveFailFaceImageModel
import com.renvenia.commonLibrary.identification.VerifyTokenModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.pop.AuthAppealPop
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityFaceAuthenticationStatusBinding
import com.brimerio.ghy.bq.utils.RSAUtils
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.requestPermission
import com.brimerio.ghy.bq.utils.show
import app.identification.FaceAuthenticationState
import app.identification.FaceLiveHelper
import app.platform.SessionManager
import kotlin.jvm.JvmField

@Route(path = "/identification/faceAuthenticationStatus")
class FaceAuthenticationStatusActivity : BaseActivityWithBinding<ActivityFaceAuthenticationStatusBinding>() {

    /**
     * RSA public key passed to RSAUtils.encrypt for the ID card number in addFace, in
     * requestSaveSuccessFaceImage, and in requestFaceRecognitionEnable when no accessData is
     * present.
     */
    private val publickey =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqzTv7TQe6KDr07KwSV74G25F/i9Sc8pMJTCHf+WbnEejhiDEL9WBWPl28Lj1tyINSnvyPs/rhz+RnqPkvv0KVpcbBNpszWVEY1+3t6j31q1Gyb6b9lf7Pv9XFm9CBfpJtw3vYlc/5Sp00gk7nAoo9HT3VqUICwHEdtlsmiY0CIbt+A0on/BfFZpaDl3V4r+prmbpDDuEMAk9vqOs0q8kWvoKvKMyed5tku3hv58F4m1puiJvzRF1ob+TrRxYalQG+2VTrArUORP49CRALRdq3N0vkL66dBpW45e+4iPUlLZ+VPbd6LK5QPLWTE/CdGL/LsCprftf7IAVHgK8FhYytwIDAQAB"

    /**
     * 1.人脸认证成功
     * 2.人脸认证失败
     */
    @Autowired(name = "authenticationStatus")
    @JvmField
    var authenticationStatus: Int? = 2

    /**
     * 人脸验证token
     */
    @Autowired(name = "verifyToken")
    @JvmField
    var verifyToken: String? = ""

    /**
     * 认证状态;
     * 1:认证成功
     * 其他:认证失败
     */
    val authStatus = MutableLiveData(authenticationStatus)

    /**
     * Main-looper handler that holds the pending auto-return; the runnable is removed on a failure
     * status, before a manual back on success, and in onDestroy, so it cannot fire after the
     * screen has changed or gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 可以申诉
    private var canAppeal: Boolean = false

    // 标记是否正在跳转到相机申诉页面，页面恢复时重置
    var isLaunchingAppealCamera: Boolean = false

    /**
     * Reports success with an empty FaceCallback and closes every activity registered in the flow;
     * the 3-second auto-return and the toolbar back on success both run this same runnable.
     */
    private val runnable = Runnable {
        FaceAuthenticationState.apply {
            callback?.success(
                FaceCallback()
            )
            finishAllActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        enforcePortraitOrientation()
        // Cleared on every resume, so after coming back from the appeal camera the flag reads
        // false again.
        isLaunchingAppealCamera = false
    }

    // 不能横屏，必须固定竖屏显示
    private fun enforcePortraitOrientation() {
        // Writes the orientation only when it differs, so an activity that is already portrait is
        // left as is on each resume.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun operationAction() {
        // Any value other than 1 is a failure, including null; for example, the default status 2
        // draws the failure layout and starts the appeal check.
        authStatus.observe(this) {
            // 1:认证成功 其他:认证失败
            if (it != 1) {
                mBinding.faceDes.setImageResource(R.mipmap.face_auth_fail_icon)
                mBinding.topBtn.text = "去申诉"
                mBinding.topBtn.gone()
                mBinding.bottomBtn.show()
                mBinding.bottomBtn.text = "继续认证"
                mBinding.ps.text = "认证失败"
                mBinding.psDesTv.text = "认证失败，请继续认证"
                // Drops a pending auto-return, so a success followed within 3 seconds by a failed
                // retry does not close the flow as a success.
                handler.removeCallbacks(runnable)
                // 检查认证失败次数，判断是否可以申诉
                checkFaceFailLimit()
            } else {
                // Cleared so that on a success the top button can only return and never open the
                // appeal pop.
                canAppeal = false
                mBinding.faceDes.setImageResource(R.mipmap.face_auth_success_icon)
                mBinding.topBtn.text = "立即返回"
                mBinding.topBtn.show()
                mBinding.bottomBtn.gone()
                mBinding.ps.text = "认证成功"
                mBinding.psDesTv.text =
                    if (isLoginFaceScene()) "" else "3秒后自动返回运单详情"
                // 登录时不需要返回到运单直接回调后结束
                if (isLoginFaceScene()) {
                    // In the login scene the callback fires at once and no delayed runnable is
                    // posted, which is why the description above is blank there.
                    FaceAuthenticationState.apply {
                        callback?.success(
                            FaceCallback()
                        )
                        finishAllActivity()
                    }
                } else {
                    // The 3000 ms delay matches the "3秒后自动返回" text set just above.
                    handler.postDelayed(runnable, 3000)
                }
            }
        }
        mBinding.topBtn.setOnClickListener {
            // Reads the current LiveData value at tap time, so a status changed by a later retry
            // decides what the button does.
            val status = authStatus.value
            if (status == 1) {
                FaceAuthenticationState.apply {
                    callback?.success(
                        FaceCallback()
                    )
                    finishAllActivity()
                }
            } else {
                // canAppeal becomes true only when checkFaceFailLimit's request returns true, so
                // taps are ignored while that check is pending or after it fails.
                if (!canAppeal) return@setOnClickListener
                val dialog = AuthAppealPop(this).apply {
                    // 拍照申诉: the photo taken comes back to this pop for upload
                    setTakePhotoRequest(OpenAppealCameraAction(this@FaceAuthenticationStatusActivity, this))
                    // "类人脸提交"
                    setSubmitClick(SubmitAppealAction(this@FaceAuthenticationStatusActivity))
                }
                dialog.defaultShow(this, true, false)
            }
        }
        mBinding.bottomBtn.setOnClickListener {
            // Fetching a new token and restarting the live check happens only when camera
            // permission is present; a denial calls an empty callback and leaves the screen
            // unchanged.
            requestPermission(
                "我们需要使用摄像头采集您的人脸信息用于认证。如果拒绝，我们将无法提供服务",
                permissions = arrayOf(
                    Manifest.permission.CAMERA,
                ),
                havaPermissionCallback = {
                    // A fresh verify token starts the live check again; its result sets authStatus.
                    requestFaceRecognitionEnable(
                        { data ->
                            FaceLiveResultHandler(this)(data)
                        },
                        {
                            // A token failure, including the BQException thrown when attempts are
                            // limited, is only printed and does not change authStatus or the
                            // layout.
                            it.printStackTrace()
                        },
                    )
                },
                titleStr = "需要使用摄像头权限",
                secondContent =
                "我们需要使用摄像头采集您的人脸信息用于认证。如果拒绝，我们将无法提供服务",
                noHasPermissionCallback = {},
            )
        }

        onBackPressed(true) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration and initialisation done in operationView, and removes the
        // auto-return so it cannot run on a destroyed activity.
        FaceAuthenticationState.activitys.remove(this)
        FaceLiveHelper.bdFaceLiveRelease()
        handler.removeCallbacks(runnable)
    }

    override fun operationData() {
        super.operationData()
        // The authStatus initializer ran at construction and captured the field's initial value.
        // Setting it again here makes the observer see the value authenticationStatus holds at this
        // point.
        authStatus.value = authenticationStatus
    }

    override fun operationView() {
        // Registration lets finishAllActivity close this screen together with the rest of the
        // flow.
        FaceAuthenticationState.activitys.add(this)
        // 初始化人脸相关
        FaceLiveHelper.initBdFaceLive(this)

        // 启用使用WindowInsets
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 状态栏背景透明
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 对于亮色不透明背景，状态栏应该设置为深色（值为 true） 单独变成浅色设置为false
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            // Decides by authStatus, so a success from continuing the authentication counts. On
            // failure the callback is cancelled and the whole flow closes; on success the pending
            // auto-return runs now, once.
            if (authStatus.value != 1) {
                FaceAuthenticationState.apply {
                    callback?.failAndCancel()
                    finishAllActivity()
                }
            } else {
                handler.removeCallbacks(runnable)
                runnable.run()
            }
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "人脸识别"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(this.resources.getColor(R.color.black))
    }

    // 身份信息填写错误时提示，确定后重新请求证书数据并打开认证页修改
    private fun showJumpPop() {
        // isDismiss is false, and the dialog is also shown below with back and outside-tap
        // dismissal disabled, so the user has to answer with one of its buttons.
        val dialog =
            BaseDoubleClickPop(
                this,
                BaseDoubleConfigEntity(
                    title = "提示",
                    content = "身份证号或姓名填写错误，请修改后重试。",
                    leftText = "我知道了",
                    rightText = "确定",
                    rightColor = "#ff091e42",
                    leftColor = "#ff091e42",
                    isDismiss = false),
            ).apply {
                // Confirming re-fetches certificate data and opens the registration screen to
                // correct the identity.
                setConfirmClick { requestCertificateData() }
            }
        dialog.defaultShow(this, true, false, dismissOnBackPressed = false, dismissOnTouchOutside = false)
    }

    /**
     * The ID card is sent RSA-encrypted only when extra carries a non-empty one; otherwise null is
     * sent in its place.
     */
    private fun addFace(verifyToken: String) {
        requestFaceRecognitionBaiduToken(
            RequestFaceRecognitionBaiduToken(
                verifyToken,
                FaceAuthenticationState.extra?.userName,
                if (FaceAuthenticationState.extra?.userIdCard.isNullOrEmpty().not()) RSAUtils.encrypt(
                    FaceAuthenticationState.extra?.userIdCard ?: SessionManager.getUserIdCard() ?: "",
                    publickey
                ) else null,
            ),
            { data ->
                if (data?.success == false) {
                    // Only an explicit success == false from a logged-in, non-agent user leads to
                    // the identity-correction dialog; a null response, a true result, an agent, or
                    // a request error all show the generic failure dialog.
                    if (SessionManager.accessData != null && SessionManager.userIdentifier != UserIdentifier.AGENT
                    ) {
                        showJumpPop()
                    } else {
                        faceFailAfterHandler()
                    }
                } else {
                    faceFailAfterHandler()
                }
            },
            {
                faceFailAfterHandler()
            },
        )
    }

    private fun faceFailAfterHandler() {
        val dialog = BaseDoubleClickPop(
            this@FaceAuthenticationStatusActivity,
            BaseDoubleConfigEntity(
                title = "提示",
                content = "人脸验证失败.",
                rightText = "关闭",
                contentColor = "#333333",
                isDismiss = false)).apply {
            // The confirm click has no action of its own beyond what the dialog does on its
            // button.
            setConfirmClick {}
        }
        dialog.defaultShow(
            this@FaceAuthenticationStatusActivity,
            true,
            false,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false,
        )
    }

    private fun requestCertificateData() {
        // The loaded certificate data is passed to OpenRegisteredCallback.
        load(requestMethod = { loadAuthenticationShow() }, successCallback = OpenRegisteredCallback)
    }

    private fun requestFaceRecognitionBaiduToken(
        model: RequestFaceRecognitionBaiduToken,
        successCallback: (FaceRecognitionBaiduTokenResponse?) -> Unit,
        failCallback: ((BQException) -> Unit)?,
    ) {
        // Runs without the loading indicator, and a failure goes to failCallback unchanged, which
        // may be null.
        load(
            requestMethod = suspend {
                IdentificationRequests.requestFaceRecognitionBaiduToken(model)
            },
            successCallback = { successCallback(it) },
            failCallback = failCallback,
            isShowLoading = false,
        )
    }

    // 人脸权限打开和是否可用的接口
    fun requestFaceRecognitionEnable(
        successCallback: (Pair<Boolean, VerifyTokenModel>) -> Unit,
        failCallback: ((BQException) -> Unit)?,
    ) {
        load(
            requestMethod = suspend {
                // A logged-in user (accessData present) sends the ID card as plain text, taken
                // from extra or else the session; without a login it is RSA-encrypted, with an
                // empty string as the last fallback.
                val userIdCard = if (SessionManager.accessData != null) FaceAuthenticationState.extra?.userIdCard ?: SessionManager.getUserIdCard() else
                    RSAUtils.encrypt(
                        FaceAuthenticationState.extra?.userIdCard ?: SessionManager.getUserIdCard() ?: "",
                        publickey
                    )
                val data = IdentificationRequests.requestVerifyToken(
                    isFacePlatform = FaceAuthenticationState.extra?.isAccountRecovery ?: false,
                    isH5Register = FaceAuthenticationState.extra?.isRegister ?: false,
                    name = FaceAuthenticationState.extra?.userName ?: SessionManager.getUserName(),
                    idCard = userIdCard,
                )
                // 登陆访问人脸次数是否开启
                val verifyTokenLimit = data?.verifyTokenLimit
                // Only an explicit true counts as limited; a null flag or a null response both
                // count as not limited.
                val isVerifyTokenLimit = verifyTokenLimit == true
                // 判断次数
                val checkVerifyTokenLimit = !isVerifyTokenLimit
                // 判断是否有人脸verifyToken
                val isToken = !data?.verifyToken.isNullOrEmpty()
                // 同时满足条件
                if (checkVerifyTokenLimit && isToken) {
                    // data cannot be null here, because isToken is true only when data.verifyToken
                    // is non-empty.
                    Pair(true, data!!)
                } else throw BQException(
                    message = "人脸次数受限,请稍后再试...",
                )
            },
            successCallback = successCallback,
            failCallback = failCallback,
        )
    }

    /**
     * 保存人脸信息到服务器
     */
    fun requestNewSaveFaceToServer(
        verifyToken: String,
        bizData: String,
        transportNumber: String,
        transportOrderId: String,
        recognitionSceneType: Int,
        successCallback: () -> Unit,
        failCallback: (BQException) -> Unit,
    ) {
        loadEmpty(
            requestMethod = suspend {
                // Arguments are passed in saveWaybillFace's own order, with recognitionSceneType
                // second, which differs from this method's parameter order.
                saveWaybillFace(
                    verifyToken,
                    recognitionSceneType,
                    bizData,
                    transportNumber,
                    transportOrderId
                )
            },
            successCallback = successCallback,
            failCallback = failCallback,
            isShowLoading = false,
        )
    }

    /**
     * 保存成功图片
     */
    fun requestSaveSuccessFaceImage(
        verifyToken: String,
        successCallback: () -> Unit,
        failCallback: ((BQException) -> Unit)?,
    ) {
        loadEmpty(
            requestMethod = suspend {
                // The ID card is encrypted only when extra holds a non-empty one; otherwise null
                // is sent.
                val userIdCard = FaceAuthenticationState.extra?.userIdCard.let {
                    if (!it.isNullOrEmpty())
                        RSAUtils.encrypt(FaceAuthenticationState.extra?.userIdCard ?: "", publickey) else null
                }
                // The request reuses the same model class as the failed-image request, with the
                // last field set to the success marker.
                IdentificationRequests.requestSaveSuccessFaceImage(
                    RequestSaveFailFaceImageModel(
                        verifyToken,
                        "12",
                        "",
                        null,
                        FaceAuthenticationState.extra?.userName,
                        userIdCard,
                        "2",  // 1：失败，2：成功
                    ))
            },
            successCallback = successCallback,
            failCallback = failCallback,
            isShowLoading = false,
        )
    }

    fun requestAppeal(
        verifyToken: String,
        bizData: String,
        recognitionSceneType: Int,
        transportNumber: String,
        transportOrderId: String,
        name: String? = null,
        idCardNumber: String? = null,
        successCallback: (() -> Unit)? = null,
        failCallback: ((BQException) -> Unit)? = null,
    ) {
        loadEmpty(
            requestMethod = suspend {
                // A null name or ID card is sent as an empty string, and the success callback is
                // optional.
                submitFaceRecognitionFailAppeal(
                    transportNumber,
                    transportOrderId,
                    verifyToken,
                    recognitionSceneType,
                    bizData,
                    idCardNumber ?: "",
                    name ?: "",
                )
            },
            successCallback = {
                successCallback?.invoke()
            },
            failCallback = failCallback,
        )
    }

    /**
     * 检查人脸认证失败限制
     * 判断是否可以申诉
     */
    private fun checkFaceFailLimit() {
        // The flag is reset and the button hidden before the request, so the appeal button stays
        // hidden until the server answers true.
        canAppeal = false
        mBinding.topBtn.gone()
        load(
            requestMethod = suspend {
                // Outside the login scene the check uses the recognition scene type; the login
                // scene checks by user name and encrypted ID card instead.
                if (!isLoginFaceScene()) {
                    IdentificationRequests.requestFaceRecognitionFailLimitCheck(
                        FaceAuthenticationState.extra?.recognitionSceneType,
                    )
                } else {
                    // 登录验证失败检查
                    IdentificationRequests.requestFaceRecognitionNuLoginFailLimitCheck(
                        FaceAuthenticationState.extra?.userName,
                        FaceAuthenticationState.extra?.loginEncryptedIdCard,
                        12,
                    )
                }
            },
            successCallback = {
                canAppeal = it
                if (it) {
                    mBinding.topBtn.show()
                    mBinding.psDesTv.text = "请选择继续认证或去拍照申诉"
                }
            },
            failCallback = {
                canAppeal = false
                mBinding.topBtn.gone()
            },
            isShowLoading = false,
        )
    }

    /**
     * 记录人脸识别失败次数
     */
    fun addFaceFailLimit(onComplete: () -> Unit) {
        // onComplete runs on both success and failure, so the caller always continues whether or
        // not the failure count was recorded.
        load(
            requestMethod = suspend {
                if (isLoginFaceScene()) {
                    // This uses the same scene split as checkFaceFailLimit, so the count that is
                    // added is the same count that is later checked.
                    IdentificationRequests.requestFaceRecognitionNuLoginFailLimitAdd(
                        FaceAuthenticationState.extra?.userName,
                        FaceAuthenticationState.extra?.loginEncryptedIdCard,
                        12,
                    )
                } else {
                    // 请求人脸识别次数受限保存
                    IdentificationRequests.requestFaceRecognitionFailLimitAdd(
                        FaceAuthenticationState.extra?.recognitionSceneType,
                    )
                }
            },
            successCallback = { onComplete() },
            failCallback = { onComplete() },
            isShowLoading = false,
        )
    }

    // 是否是登录场景
    internal fun isLoginFaceScene() =
        FaceAuthenticationState.extra?.type == 1001
}
