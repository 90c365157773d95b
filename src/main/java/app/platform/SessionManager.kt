/*
 * Singleton facade over the current session and device settings, where most properties pass every
 * read and write straight to AppPreferences and keep no copy here. The stored userIdentifier
 * decides which role model (driver, captain or agent) answers each role-dependent getter, such as
 * uid, phone, name, file path and authentication status. Only environment, project and the pending
 * face-verify access model live purely in memory. Model-typed setters ignore null, so stored
 * models are removed only through clearAllData or clearOilUniAppBindModel. During a face-verify
 * login, setPendingLoginFaceVerify stores an access model that getLoginAccessOrPendingFaceSnapshot
 * prefers over stored accessData until it is cleared.
 */
package app.platform

import com.renvenia.common.AuthenticationStatus
import com.renvenia.common.Environment
import com.renvenia.common.IdentityType
import com.renvenia.common.Project
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.kefu.CustomServiceTemplateModel
import com.renvenia.commonLibrary.login.AccessModel
import com.renvenia.commonLibrary.oil.OilUniAppBindModel
import com.renvenia.commonLibrary.user.AgentAuthStatusModel
import com.renvenia.commonLibrary.user.AgentUserModel
import com.renvenia.commonLibrary.user.CaptainAuthStatusModel
import com.renvenia.commonLibrary.user.CaptainUserModel
import com.renvenia.commonLibrary.user.DriverAuthStatusModel
import com.renvenia.commonLibrary.user.DriverUserModel
import app.network2.AppPreferences

object SessionManager {
    /**
     * Held only in memory, not through AppPreferences, so it holds DEV again whenever this object
     * is initialized, and clearAllData leaves it untouched.
     */
    var environment: Environment = Environment.DEV
    var project: Project = Project.RENVENIA
    /**
     * Private and memory-only, so only this object's accessors and clearAllData can change it.
     */
    private var pendingLoginFaceVerify: AccessModel? = null

    /**
     * Each role-dependent getter below reads this afresh on every call, so changing it at once
     * switches which user model those getters consult.
     */
    var userIdentifier: UserIdentifier
        get() = AppPreferences.userIdentifier
        set(value) = AppPreferences.saveUserIdentifier(value)

    var accessData: AccessModel?
        get() = AppPreferences.getAccessData()
        set(value) {
            // Assigning null does nothing and leaves the previously stored value in place; every
            // nullable model setter in this object follows the same rule.
            value?.let { AppPreferences.saveAccessData(it) }
        }

    fun getUid(): String? =
        when (userIdentifier) {
            UserIdentifier.DRIVER -> driverUserData?.id
            UserIdentifier.CAPTAIN -> captainUserData?.id
            // The agent branch reads uid rather than id; any role whose model is missing yields
            // null.
            UserIdentifier.AGENT -> agentUserData?.uid
        }

    var driverUserData: DriverUserModel?
        get() = AppPreferences.getDriverUserData()
        set(value) {
            value?.let { AppPreferences.saveDriverUserData(it) }
        }

    var captainUserData: CaptainUserModel?
        get() = AppPreferences.getCaptainUserData()

        set(value) {
            value?.let { AppPreferences.saveCaptainUserData(it) }
        }

    var agentUserData: AgentUserModel?
        get() = AppPreferences.getAgentUserData()
        set(value) {
            value?.let { AppPreferences.saveAgentUserData(it) }
        }

    var driverAuthenticationData: DriverAuthStatusModel?
        get() = AppPreferences.getDriverAuthenticationData()
        set(value) {
            value?.let { AppPreferences.saveDriverAuthenticationData(it) }
        }

    /**
     * Each role keeps its status under a differently named field; a missing model or field gives
     * NOAUTHENTICATED, e.g. a captain with no stored CaptainAuthStatusModel.
     */
    fun getUserAuthenticationStatus(): AuthenticationStatus =
        when (userIdentifier) {
            UserIdentifier.DRIVER ->
                driverAuthenticationData?.ocrStatus ?: AuthenticationStatus.NOAUTHENTICATED

            UserIdentifier.CAPTAIN ->
                captainAuthenticationData?.status ?: AuthenticationStatus.NOAUTHENTICATED

            UserIdentifier.AGENT ->
                agentAuthenticationData?.authenticationStatus
                    ?: AuthenticationStatus.NOAUTHENTICATED
        }

    var captainAuthenticationData: CaptainAuthStatusModel?
        get() = AppPreferences.getCaptainAuthenticationData()
        set(value) {
            value?.let { AppPreferences.saveCaptainAuthenticationData(it) }
        }

    var agentAuthenticationData: AgentAuthStatusModel?
        get() = AppPreferences.getAgentAuthenticationData()
        set(value) {
            value?.let { AppPreferences.saveAgentAuthenticationData(it) }
        }

    var phoneModel: String
        get() = AppPreferences.phoneModel
        set(value) = AppPreferences.savePhoneModel(value)

    var udid: String
        get() = AppPreferences.udid
        set(value) = AppPreferences.saveUdid(value)

    var nanoId: String
        get() = AppPreferences.nanoId
        set(value) = AppPreferences.saveNanoId(value)

    var systemModel: String
        get() = AppPreferences.systemModel
        set(value) = AppPreferences.saveSystemModel(value)

    var appVersion: String
        get() = AppPreferences.appVersion
        set(value) = AppPreferences.saveAppVersion(value)

    /**
     * JvmName fixes the JVM accessor names as getOAId/setOAId instead of the getOaId/setOaId that
     * Kotlin would derive.
     */
    @get:JvmName("getOAId")
    @set:JvmName("setOAId")
    var oaId: String
        get() = AppPreferences.getOAId()
        set(value) = AppPreferences.saveOAId(value)

    var downloadChannel: String
        get() = AppPreferences.downloadChannel
        set(value) = AppPreferences.saveDownloadChannel(value)

    var hasLaunchedBefore: Boolean
        get() = AppPreferences.hasLaunchedBefore
        set(value) = AppPreferences.saveHasLaunchedBefore(value)

    /**
     * Read-only property; writes go through saveShippingNoteInfo, which takes one string.
     */
    val shippingNoteInfo: String
        get() = AppPreferences.shippingNoteInfo

    fun saveShippingNoteInfo(shippingNoteInfoList: String) {
        AppPreferences.saveShippingNoteInfo(shippingNoteInfoList)
    }

    var neverShowFuelTips: Boolean
        get() = AppPreferences.getNeverShowFuelTips()
        set(value) = AppPreferences.saveNeverShowFuelTips(value)

    var customServiceTemplateModel: CustomServiceTemplateModel?
        get() = AppPreferences.getCustomServiceTemplateModel()
        set(value) {
            value?.let { AppPreferences.saveCustomServiceTemplateModel(it) }
        }

    fun getUserPhone(): String? =
        when (userIdentifier) {
            UserIdentifier.DRIVER -> driverUserData?.phone
            UserIdentifier.CAPTAIN -> captainUserData?.carCaptainPhone
            UserIdentifier.AGENT -> agentUserData?.phone
        }

    var serviceTel: String
        get() = AppPreferences.serviceTel
        set(value) = AppPreferences.saveServiceTel(value)

    var customServiceShowStatus: Boolean
        get() = AppPreferences.customServiceShowStatus
        set(value) = AppPreferences.saveCustomServiceShowStatus(value)

    var privacyShowStatus: Boolean
        get() = AppPreferences.privacyShowStatus
        set(value) = AppPreferences.savePrivacyShowStatus(value)

    var singleLoginShowStatus: Boolean
        get() = AppPreferences.singleLoginShowStatus
        set(value) = AppPreferences.saveSingleLoginShowStatus(value)

    /**
     * Read-only property; it is updated only through saveDeviceToken below.
     */
    val deviceToken: String
        get() = AppPreferences.deviceToken

    fun saveDeviceToken(deviceToken: String) {
        AppPreferences.saveDeviceToken(deviceToken)
    }

    fun getFilePath(): String? =
        when (userIdentifier) {
            UserIdentifier.DRIVER -> driverUserData?.filePath
            UserIdentifier.CAPTAIN -> captainUserData?.filePath
            // The agent path comes from the nested signImg model, so a null signImg also yields
            // null.
            UserIdentifier.AGENT -> agentUserData?.signImg?.filePath
        }

    fun getUserIdCard(): String? =
        when (userIdentifier) {
            UserIdentifier.DRIVER -> driverUserData?.idCardNumber
            // For captains this returns carCaptainCarNumber, not an identity-card field.
            UserIdentifier.CAPTAIN -> captainUserData?.carCaptainCarNumber
            UserIdentifier.AGENT -> agentUserData?.idCardNumber
        }

    /**
     * Drivers always get PERSONAL; captains and agents use their stored type and fall back to
     * PERSONAL when the model or field is null.
     */
    fun getUserType(): IdentityType =
        when (userIdentifier) {
            UserIdentifier.DRIVER -> IdentityType.PERSONAL
            UserIdentifier.CAPTAIN -> captainUserData?.type ?: IdentityType.PERSONAL
            UserIdentifier.AGENT -> agentUserData?.userType ?: IdentityType.PERSONAL
        }

    /**
     * Drivers and captains always get an empty string, never null; only the agent branch can
     * return null.
     */
    fun getTaxpayerIdentificationNumber(): String? =
        when (userIdentifier) {
            UserIdentifier.DRIVER -> ""
            UserIdentifier.CAPTAIN -> ""
            UserIdentifier.AGENT -> agentUserData?.taxpayerIdentificationNumber
        }

    /**
     * Name of the current user, falling back to the phone number when the name is empty.
     */
    fun getUserName(): String? =
        when (userIdentifier) {
            // A null name falls back too, because the safe call skips takeIf and the elvis picks
            // the phone, e.g. driverName "" or null with phone set returns the phone.
            UserIdentifier.DRIVER -> driverUserData?.driverName?.takeIf { it.isNotEmpty() } ?: driverUserData?.phone
            UserIdentifier.CAPTAIN -> captainUserData?.carCaptainName?.takeIf { it.isNotEmpty() } ?: captainUserData?.carCaptainPhone
            UserIdentifier.AGENT -> agentUserData?.fullName?.takeIf { it.isNotEmpty() } ?: agentUserData?.phone
        }

    // Property forms of the getters above, the way most Kotlin callers read them.
    val uid: String? @JvmName("uidValue") get() = getUid()
    /**
     * JvmName renames each property getter because the default JVM name, e.g. getUid, would clash
     * with the same-signature function above.
     */
    val userPhone: String? @JvmName("userPhoneValue") get() = getUserPhone()
    val filePath: String? @JvmName("filePathValue") get() = getFilePath()
    val userIdCard: String? @JvmName("userIdCardValue") get() = getUserIdCard()
    val userType: IdentityType @JvmName("userTypeValue") get() = getUserType()
    val taxpayerIdentificationNumber: String? @JvmName("taxpayerIdentificationNumberValue") get() = getTaxpayerIdentificationNumber()
    val userName: String? @JvmName("userNameValue") get() = getUserName()
    val userAuthenticationStatus: AuthenticationStatus @JvmName("userAuthenticationStatusValue") get() = getUserAuthenticationStatus()

    var oilUniAppBindModel: OilUniAppBindModel?
        get() = AppPreferences.getOilUniAppBindModel()
        set(value) {
            value?.let { AppPreferences.saveOilUniAppBindModel(it) }
        }

    /**
     * This is the only way to drop the bind model, since assigning null to oilUniAppBindModel is
     * ignored.
     */
    fun clearOilUniAppBindModel() {
        AppPreferences.removeOilUniAppBindModel()
    }

    /**
     * The pending face-verify model is private to this object, so AppPreferences.removeAllData
     * cannot reach it and it is reset here by hand first.
     */
    fun clearAllData() {
        pendingLoginFaceVerify = null
        AppPreferences.removeAllData()
    }

    var isJumpToOilUniApp: Boolean
        get() = AppPreferences.getIsJumpToOilUniApp()
        set(value) = AppPreferences.saveIsJumpToOilUniApp(value)

    /**
     * Each bind-status getter reads the current role's model and treats a missing model or field
     * as false.
     */
    fun getWechatBindStatus(): Boolean {
        return when (userIdentifier) {
            UserIdentifier.DRIVER -> driverUserData?.wechatBindStatus ?: false
            UserIdentifier.CAPTAIN -> captainUserData?.wechatBindStatus ?: false
            UserIdentifier.AGENT -> agentUserData?.wechatBindStatus ?: false
        }
    }

    fun getAppleBindStatus(): Boolean {
        return when (userIdentifier) {
            UserIdentifier.DRIVER -> driverUserData?.appleBindStatus ?: false
            UserIdentifier.CAPTAIN -> captainUserData?.appleBindStatus ?: false
            UserIdentifier.AGENT -> agentUserData?.appleBindStatus ?: false
        }
    }

    /**
     * A missing model or nickname gives an empty string rather than null.
     */
    fun getWechatNickname(): String {
        return when (userIdentifier) {
            UserIdentifier.DRIVER -> driverUserData?.wechatNickname ?: ""
            UserIdentifier.CAPTAIN -> captainUserData?.wechatNickname ?: ""
            UserIdentifier.AGENT -> agentUserData?.wechatNickname ?: ""
        }
    }

    fun getPendingLoginFaceVerify(): AccessModel? = pendingLoginFaceVerify

    /**
     * Passing null clears the pending model, so getLoginAccessOrPendingFaceSnapshot falls back to
     * the stored accessData.
     */
    fun setPendingLoginFaceVerify(model: AccessModel?) {
        pendingLoginFaceVerify = model
    }

    /**
     * Access data still awaiting face verification, otherwise the stored access data.
     */
    fun getLoginAccessOrPendingFaceSnapshot(): AccessModel? = pendingLoginFaceVerify ?: accessData
}
