/*
 * Shows the signed-in user's identity-verification and face-verification status for the session's
 * role (driver, captain or agent) and sends taps on to detail, registration or face-authentication
 * screens. Each onResume calls requestDetails, which fetches the role's certificate through
 * IdentificationRequests, serializes it to a JSON string and posts it with a face flag into
 * detailsLv. The observer registered in operationAction then redraws the labels through refreshUi.
 * The click handlers read the same detailsLv value and decode the JSON again, so they act on the
 * last fetch, or on an empty default model before any fetch has landed. The activity adds itself
 * to UserAuthenticationNavigator.activitys in operationView and removes itself in onDestroy.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.renvenia.commonLibrary.identification.CaptainCertificateModel
import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.kefu.CustomerService
import com.renvenia.commonLibrary.user.DriverAccountService
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.AuthenticationShowEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityMyAuthenticationInfoBinding
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.router.path.openBrokerDetailsActivity
import com.brimerio.ghy.bq.router.path.openBrokerRegisteredActivity
import com.brimerio.ghy.bq.router.path.openCarCaptainDetailsActivity
import com.brimerio.ghy.bq.router.path.openCarCaptainRegisteredActivity
import com.brimerio.ghy.bq.router.path.openDriverDetailsActivity
import com.brimerio.ghy.bq.router.path.openDriverRegisteredActivity
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.log.BqLog
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import app.identification.UserAuthenticationNavigator
import app.platform.SessionManager
import kotlin.jvm.JvmField
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Opened through ARouter at this path; the companion injector class copies isWaybillPage from the
 * launching intent.
 */
@Route(path = "/user/myAuthenticationInfo")
class MyAuthenticationInfoActivity : BaseActivityWithBinding<ActivityMyAuthenticationInfoBinding>() {

    /**
     * A null value is read as false wherever it is used, and it only affects the driver
     * registration launch.
     */
    @JvmField
    @Autowired(name = "isWaybillPage")
    var isWaybillPage: Boolean? = false

    /**
     * Holds the last fetch result, with the certificate kept as a JSON string; it is empty until
     * the first load finishes, so readers fall back to default certificate models.
     */
    private val detailsLv = MutableLiveData<AuthenticationShowEntity>()

    override fun onDestroy() {
        super.onDestroy()
        // Matches the add in operationView, so the navigator's list does not keep a destroyed
        // activity.
        UserAuthenticationNavigator.activitys.remove(this)
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on every resume means statuses change after the user comes back from a
        // registration, detail or face screen.
        requestDetails()
    }

    /**
     * The first block builds an AuthenticationShowEntity for the current role, and the second
     * block receives that value and stores it.
     */
    fun requestDetails() {
        load({
            try {
                // A failure here is only logged, so the role-specific lookups below still run.
                DriverAccountService.requestUserStatus()
            } catch (e: Exception) {
                BqLog.e("认证页面获取状态失败")
            }

            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {

                    // Unlike the certificate request below, this call is not wrapped in try, so an
                    // exception leaves the block without a result.
                    val faceStatus = IdentificationRequests.requestFaceStatus()
                    var certificateModel = try {
                        IdentificationRequests.requestDriverCertificateData()
                    } catch (e: Exception) {
                        null
                    }
                    // A missing certificate becomes an empty string, which every reader treats as
                    // "use a default model".
                    val json = certificateModel?.let { JsonHolder.json.encodeToString(it) } ?: ""

                    return@load AuthenticationShowEntity(
                        faceStatus, json
                    )
                }

                UserIdentifier.CAPTAIN -> {
                    val faceStatus = IdentificationRequests.requestFaceStatus()
                    var captainCertificateModel = try {
                        IdentificationRequests.requestCaptainCertificateData()
                    } catch (e: Exception) {
                        null
                    }

                    val json = captainCertificateModel?.let { JsonHolder.json.encodeToString(it) } ?: ""

                    return@load AuthenticationShowEntity(
                        faceStatus, json
                    )
                }

                UserIdentifier.AGENT -> {
                    // The agent face flag comes from cached session data, not from a request; a
                    // null anywhere in the chain or any value other than 1 gives false.
                    val faceStatus = SessionManager.agentAuthenticationData?.faceStatus?.value == 1
                    var agentCertificateModel = try {
                        IdentificationRequests.requestAgentCertificateData()
                    } catch (e: Exception) {
                        null
                    }
                    val json = agentCertificateModel?.let { JsonHolder.json.encodeToString(it) } ?: ""
                    return@load AuthenticationShowEntity(
                        faceStatus,
                        json,
                    )
                }
            }
        }, {
            // Setting the value triggers the observer that calls refreshUi.
            detailsLv.value = it
        })
    }

    override fun operationView() {
        UserAuthenticationNavigator.activitys.add(this)
        val window = window
        // Content is laid out behind the system bars, and the status bar takes the colour resource
        // set on the next line.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).let {
            // true表示Light Mode，状态栏字体呈黑色，反之呈白色
            it.isAppearanceLightStatusBars = true
        }
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        // The customer-service button is visible only when the session flag allows it; the click
        // handler is attached either way.
        if (SessionManager.customServiceShowStatus) {
            mBinding.trackView.show()
        } else {
            mBinding.trackView.gone()
        }
        //设置客服按钮
        mBinding.trackView.setOnClickListener {
            load({
                // The returned templates are passed unchanged to QIYUUtils.show.
                CustomerService.requestGetServiceTemplates("1")
            }, {
                QIYUUtils.show(this, it)
            })
        }

        // The when has no else branch, so a new UserIdentifier value needs a title here and in
        // every other when over the role.
        mBinding.toolbar.uiToolbarTitleTv.text = when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> "司机管理"
            UserIdentifier.CAPTAIN -> "车队长管理"
            UserIdentifier.AGENT -> "经纪人管理"
        }
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        // Falls back to the phone number when the name is null or empty.
        mBinding.userNameTv.text = if (SessionManager.getUserName().isNullOrEmpty()) SessionManager.getUserPhone() else SessionManager.getUserName()
        mBinding.userIdTv.text = SessionManager.getUserIdCard()
    }

    override fun operationAction() {
        super.operationAction()
        // An authenticated user goes to the read-only detail screen and anyone else goes to
        // registration, each screen getting the stored JSON.
        mBinding.identityLl.setOnClickListener {
            val authenticated = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    // An empty JSON string gives a default DriverCertificateModel, whose null
                    // fields make the check below false.
                    val certificate = if (TextUtils.isEmpty(detailsLv.value?.resultJson)) {
                        DriverCertificateModel()
                    } else JsonHolder.json.decodeFromString<DriverCertificateModel>(detailsLv.value?.resultJson!!)

                    // A driver needs every condition: session OCR status 1, certificate OCR status
                    // 1 and a qualification image with a non-empty path and status 1. For example,
                    // OCR passed in both places but image status 0 still leads to registration.
                    // Captain and agent use only session data.
                    SessionManager.driverAuthenticationData?.ocrStatus?.value == 1 && certificate.ocrStatus?.value == 1
                        && certificate.driverQualificationImg != null
                        && !certificate.driverQualificationImg?.filePath.isNullOrEmpty() && certificate.driverQualificationImg?.status == 1
                }
                UserIdentifier.CAPTAIN -> SessionManager.captainAuthenticationData?.status?.value == 1
                UserIdentifier.AGENT -> SessionManager.agentAuthenticationData?.authenticationStatus?.value == 1
            }
            if (authenticated) {
                when (SessionManager.userIdentifier) {
                    UserIdentifier.DRIVER -> {
                        openDriverDetailsActivity(detailsLv.value?.resultJson)
                    }

                    UserIdentifier.CAPTAIN -> {
                        openCarCaptainDetailsActivity(detailsLv.value?.resultJson)
                    }

                    UserIdentifier.AGENT -> {
                        openBrokerDetailsActivity(detailsLv.value?.resultJson)
                    }
                }
                // Returning here stops the registration launch below from also running.
                return@setOnClickListener
            }
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    // Only the driver path clears this navigator flag before registration.
                    UserAuthenticationNavigator.isShowJump = false
                    // isWaybillPage fills both trailing flags, with null becoming false.
                    openDriverRegisteredActivity(detailsLv.value?.resultJson, false, isWaybillPage ?: false, isWaybillPage ?: false)
                }

                UserIdentifier.CAPTAIN -> {
                    Log.e("TAG=======>", "operationAction: $ detailsLv.value")
                    openCarCaptainRegisteredActivity(detailsLv.value?.resultJson)
                }

                UserIdentifier.AGENT -> {
                    openBrokerRegisteredActivity(detailsLv.value?.resultJson)
                }
            }
        }
        // Starts face verification only when face status is not yet true and the role's fetched
        // certificate shows status 1.
        mBinding.faceLl.setOnClickListener {
            val faceStatus = detailsLv.value?.faceStatus
            // Only a confirmed true stops the tap; a null value, before data arrives, goes on to
            // the certificate check.
            if (faceStatus == true) return@setOnClickListener
            // This gate reads only the fetched certificate JSON, while the identity row above
            // checks session data for captain and agent.
            val authenticationResult = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    val certificate = if (TextUtils.isEmpty(detailsLv.value?.resultJson)) {
                        DriverCertificateModel()
                    } else JsonHolder.json.decodeFromString<DriverCertificateModel>(detailsLv.value?.resultJson!!)
                    certificate.ocrStatus?.value == 1
                }

                UserIdentifier.CAPTAIN -> {
                    val certificate = if (TextUtils.isEmpty(detailsLv.value?.resultJson)) {
                        CaptainCertificateModel()
                    } else JsonHolder.json.decodeFromString<CaptainCertificateModel>(detailsLv.value?.resultJson!!)
                    certificate.status?.value == 1
                }

                UserIdentifier.AGENT -> {
                    val certificate = if (TextUtils.isEmpty(detailsLv.value?.resultJson)) {
                        AgentCertificateModel()
                    } else JsonHolder.json.decodeFromString<AgentCertificateModel>(detailsLv.value?.resultJson!!)
                    certificate.status?.value == 1
                }
            }
            if (!authenticationResult) {
                toast("请先进行身份认证！")
                return@setOnClickListener
            }
            val authenticationState = FaceAuthenticationType.SingleFace

            val listener = object : FaceCallbackListener {
                override fun success(faceCallback: FaceCallback) {
                    // A successful verification fetches again, so both status labels redraw.
                    requestDetails()
                }

                override fun failAndCancel(error: String) {
                    // An empty error string, as on a cancel with no message, shows nothing.
                    if (!TextUtils.isEmpty(error)) toast(error)
                }
            }
            val g = Gson()
            // These extras are serialized with Gson and passed as the last argument of
            // gotoAuthentication.
            val faceExtraEntity = AuthenticationFaceExtraEntity().apply {
                agreementType = "3"
                isRegister = true
                type = 3
            }
            FaceAuthenticationState.gotoAuthentication(
                this, authenticationState, listener
                , g.toJson(faceExtraEntity)
            )
        }

        // The observer is bound to this activity's lifecycle and runs after each requestDetails
        // result.
        detailsLv.observe(this) {
            refreshUi(it)
        }
    }

    /**
     * The identity label reads authenticated when either the fetched certificate or the cached
     * session data has status value 1. This is looser than the driver click check, so the label
     * can read authenticated while a tap still opens registration. The JSON is decoded here with
     * Gson rather than JsonHolder.json.
     */
    private fun refreshUi(authenticationShowEntity: AuthenticationShowEntity?) {
        mBinding.identityStatusTv.text = if (when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                val certificate = if (TextUtils.isEmpty(authenticationShowEntity?.resultJson)) {
                    DriverCertificateModel()
                } else Gson().fromJson(authenticationShowEntity?.resultJson!!, DriverCertificateModel::class.java)
                certificate.ocrStatus?.value == 1 ||
                        SessionManager.driverAuthenticationData?.ocrStatus?.value == 1
            }

            UserIdentifier.CAPTAIN -> {
                val certificate = if (TextUtils.isEmpty(authenticationShowEntity?.resultJson)) {
                    CaptainCertificateModel()
                } else Gson().fromJson(authenticationShowEntity?.resultJson!!, CaptainCertificateModel::class.java)
                certificate.status?.value == 1 ||
                        SessionManager.captainAuthenticationData?.status?.value == 1
            }

            UserIdentifier.AGENT -> {
                val certificate = if (TextUtils.isEmpty(authenticationShowEntity?.resultJson)) {
                    AgentCertificateModel()
                } else Gson().fromJson(authenticationShowEntity?.resultJson!!, AgentCertificateModel::class.java)
                certificate.status?.value == 1 ||
                        SessionManager.agentAuthenticationData?.authenticationStatus?.value == 1
            }
        }) {
            "已认证"
        } else {
            "未认证"
        }
        // The lambda returns showFace, so for a BUSINESS user type it returns false and leaves the
        // face texts unchanged.
        mBinding.faceLl.isVisibility {
            val showFace = SessionManager.getUserType() != IdentityType.BUSINESS
            if (showFace) {
                val faceStatus = when (SessionManager.userIdentifier) {
                    // All three roles read the same face flag, and a missing entity counts as not
                    // verified.
                    UserIdentifier.DRIVER, UserIdentifier.CAPTAIN, UserIdentifier.AGENT -> {
                        authenticationShowEntity?.faceStatus ?: false
                    }
                }
                mBinding.faceStatusTv.text = if (faceStatus) {
                    "已认证"
                } else {
                    "未认证"
                }
                // Disabling the row once verified backs up the early return in the face click
                // handler.
                mBinding.faceLl.isEnabled = !faceStatus
            }
            showFace
        }
    }
}
