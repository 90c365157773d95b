/*
 * Keeps the app's session data and configuration in two MMKV stores, reached through static
 * companion accessors. Model objects are turned into JSON strings with their kotlinx.serialization
 * serializers through the shared JsonHolder.json and stored as strings. Strings, ints and booleans
 * go straight through the private MMKV extension functions at the end of the file, where a missing
 * key reads back as a default. Login access, the per-role user and authentication models, the user
 * type, the generated UUID and two flags live in the default store; version, device details and
 * display settings live in the store with ID "permanent". removeAllData clears only the default
 * store. Each getter reads the store at the time of the call, so no call order is required.
 */
package app.network2

import app.platform.SessionManager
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
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * 使用 kotlinx.serialization 和 MMKV 进行轻量级数据持久化的全局偏好设置类。
 *
 * 通过静态访问器 (类似 Swift 的 static var)，它在整个应用中提供对用户数据、认证状态、设备信息、配置和标志的即时且类型安全的访问。
 * 默认存储 (defaultStore) 用于会话数据 (例如令牌、用户资料)，而持久化存储 (permanentStore) 用于配置 (例如，隐私设置)。
 *
 * 使用方法：
 * - 直接通过 companion 的属性访问器获取和设置值。
 * - 复杂类型通过 JSON 进行编码/解码。
 * - 原始类型直接存入 MMKV。
 */
class AppPreferences {
    // 复杂对象 (例如：模型类) 会使用 kotlinx.serialization 进行编码 (解码)
    companion object {
        // Default MMKV store
        private val defaultStore = MMKV.defaultMMKV()

        // MMKV store with the ID "permanent"
        private val permanentStore = MMKV.mmkvWithID("permanent")

        // Storage keys
        private object SharedPreferencesKeys {
            // Each value is the literal MMKV key, so changing one leaves data already saved under
            // the old string unreachable through these accessors.
            const val ACCESS_DATA_KEY = "accessModel"
            const val AGENT_AUTHENTICATION_DATA_KEY = "agentAuthStatusModel"
            const val AGENT_USER_DATA_KEY = "agentUserModel"
            const val APP_VERSION_KEY = "version"
            const val CAPTAIN_AUTHENTICATION_DATA_KEY = "captainAuthStatusModel"
            const val CAPTAIN_USER_DATA_KEY = "captainUserModel"
            const val CUSTOM_SERVICE_SHOW_STATUS_KEY = "customServiceStatus"
            const val CUSTOM_SERVICE_TEMPLATE_MODEL_KEY = "customServiceTemplateModel"
            const val DEVICE_TOKEN_KEY = "deviceToken"
            const val DOWNLOAD_CHANNEL_KEY = "downloadChannel"
            const val DRIVER_AUTHENTICATION_DATA_KEY = "driverAuthStatusModel"
            const val DRIVER_USER_DATA_KEY = "driverUserModel"
            // This is only a prefix: the launch-flag accessors append SessionManager.getUid(), so
            // a uid of 42 gives the key hasLaunchedBefore_42 and each uid keeps its own flag.
            const val HAS_LAUNCHED_BEFORE_KEY = "hasLaunchedBefore_"
            const val IS_JUMP_TO_OIL_UNI_APP = "isJumpToOilUniApp"
            const val NANOID_KEY = "nanoid"
            const val NEVER_SHOW_FUEL_TIPS_KEY = "neverShowFuelTips"
            const val OAID_KEY = "OAId"
            const val OIL_UNI_APP_BIND_MODEL_KEY = "oilUniAppBindModel"
            const val PHONE_MODEL_KEY = "phoneModel"
            const val PRIVACY_SHOW_STATUS_KEY = "privacyShowStatus"
            const val SERVICE_TEL_KEY = "serviceTel"
            const val SHIPPING_NOTE_INFO_KEY = "shippingNoteInfo"
            const val SINGLE_LOGIN_SHOW_STATUS = "singleLoginShowStatus"
            const val SYSTEM_MODEL_KEY = "systemModel"
            const val USER_TYPE_KEY = "userType"
            const val UUID_KEY = "uuid"
            const val UDID_KEY = "udid"
        }

        // Complex Objects
        fun getAccessData(): AccessModel? {
            val str = defaultStore.takeString(SharedPreferencesKeys.ACCESS_DATA_KEY)
            // A missing key reads back as the takeString default, so this returns null when
            // nothing has been saved yet, without trying to parse.
            if (str.isEmpty()) {
                return null
            }
            // If the stored JSON cannot be decoded by the serializer, decodeFromString throws, and
            // nothing here catches it, so the exception reaches the caller.
            return JsonHolder.json.decodeFromString(AccessModel.serializer(), str)
        }

        fun saveAccessData(data: AccessModel) {
            // This encodes with the same serializer that getAccessData decodes with. set
            // overwrites any earlier value, and only removeAllData removes this key.
            val value = JsonHolder.json.encodeToString(AccessModel.serializer(), data)
            defaultStore.set(SharedPreferencesKeys.ACCESS_DATA_KEY, value)
        }

        /**
         * This uses the same null-on-missing and decode path as getAccessData. The captain, agent
         * and driver auth and user models each have their own key, so saving one role's model
         * leaves the others in place.
         */
        fun getCaptainAuthenticationData(): CaptainAuthStatusModel? {
            val str = defaultStore.takeString(SharedPreferencesKeys.CAPTAIN_AUTHENTICATION_DATA_KEY)
            if (str.isEmpty()) {
                return null
            }
            return JsonHolder.json.decodeFromString(CaptainAuthStatusModel.serializer(), str)
        }

        fun saveCaptainAuthenticationData(data: CaptainAuthStatusModel) {
            val value = JsonHolder.json.encodeToString(CaptainAuthStatusModel.serializer(), data)
            defaultStore.set(SharedPreferencesKeys.CAPTAIN_AUTHENTICATION_DATA_KEY, value)
        }

        fun getAgentAuthenticationData(): AgentAuthStatusModel? {
            val str = defaultStore.takeString(SharedPreferencesKeys.AGENT_AUTHENTICATION_DATA_KEY)
            if (str.isEmpty()) {
                return null
            }
            return JsonHolder.json.decodeFromString(AgentAuthStatusModel.serializer(), str)
        }

        fun saveAgentAuthenticationData(data: AgentAuthStatusModel) {
            val value = JsonHolder.json.encodeToString(AgentAuthStatusModel.serializer(), data)
            defaultStore.set(SharedPreferencesKeys.AGENT_AUTHENTICATION_DATA_KEY, value)
        }

        fun getDriverAuthenticationData(): DriverAuthStatusModel? {
            val str = defaultStore.takeString(SharedPreferencesKeys.DRIVER_AUTHENTICATION_DATA_KEY)
            if (str.isEmpty()) {
                return null
            }
            return JsonHolder.json.decodeFromString(DriverAuthStatusModel.serializer(), str)
        }

        fun saveDriverAuthenticationData(data: DriverAuthStatusModel) {
            val value = JsonHolder.json.encodeToString(DriverAuthStatusModel.serializer(), data)
            defaultStore.set(SharedPreferencesKeys.DRIVER_AUTHENTICATION_DATA_KEY, value)
        }

        fun getAgentUserData(): AgentUserModel? {
            val str = defaultStore.takeString(SharedPreferencesKeys.AGENT_USER_DATA_KEY)
            if (str.isEmpty()) {
                return null
            }
            return JsonHolder.json.decodeFromString(AgentUserModel.serializer(), str)
        }

        fun saveAgentUserData(data: AgentUserModel) {
            val value = JsonHolder.json.encodeToString(AgentUserModel.serializer(), data)
            defaultStore.set(SharedPreferencesKeys.AGENT_USER_DATA_KEY, value)
        }

        fun getCaptainUserData(): CaptainUserModel? {
            val str = defaultStore.takeString(SharedPreferencesKeys.CAPTAIN_USER_DATA_KEY)
            if (str.isEmpty()) {
                return null
            }
            return JsonHolder.json.decodeFromString(CaptainUserModel.serializer(), str)
        }

        fun saveCaptainUserData(data: CaptainUserModel) {
            val value = JsonHolder.json.encodeToString(CaptainUserModel.serializer(), data)
            defaultStore.set(SharedPreferencesKeys.CAPTAIN_USER_DATA_KEY, value)
        }

        fun getDriverUserData(): DriverUserModel? {
            val str = defaultStore.takeString(SharedPreferencesKeys.DRIVER_USER_DATA_KEY)
            if (str.isEmpty()) {
                return null
            }
            return JsonHolder.json.decodeFromString(DriverUserModel.serializer(), str)
        }

        fun saveDriverUserData(data: DriverUserModel) {
            val value = JsonHolder.json.encodeToString(DriverUserModel.serializer(), data)
            defaultStore.set(SharedPreferencesKeys.DRIVER_USER_DATA_KEY, value)
        }

        val userIdentifier: UserIdentifier
            get() {
                val value = defaultStore.takeInt(SharedPreferencesKeys.USER_TYPE_KEY)
                // takeInt returns 0 for a missing key, so the type reads as DRIVER before any
                // saveUserIdentifier call, and a stored 0 also maps to DRIVER.
                if (value == 0) {
                    return UserIdentifier.DRIVER
                }
                // Returns the first enum entry whose value equals the stored int. first throws
                // NoSuchElementException if no entry carries that int.
                return UserIdentifier.entries.first { it.value == value }
            }

        /**
         * This stores the entry's int value rather than its name, so userIdentifier depends on
         * each entry keeping the value it was saved with.
         */
        fun saveUserIdentifier(type: UserIdentifier) {
            defaultStore.set(SharedPreferencesKeys.USER_TYPE_KEY, type.value)
        }

        fun getOilUniAppBindModel(): OilUniAppBindModel? {
            val str = defaultStore.takeString(SharedPreferencesKeys.OIL_UNI_APP_BIND_MODEL_KEY)
            if (str.isEmpty()) {
                return null
            }
            return JsonHolder.json.decodeFromString(OilUniAppBindModel.serializer(), str)
        }

        fun saveOilUniAppBindModel(data: OilUniAppBindModel) {
            val value = JsonHolder.json.encodeToString(OilUniAppBindModel.serializer(), data)
            defaultStore.set(SharedPreferencesKeys.OIL_UNI_APP_BIND_MODEL_KEY, value)
        }

        /**
         * This is the only single-key removal in the class. Afterwards getOilUniAppBindModel
         * returns null, because the key reads back as the default.
         */
        fun removeOilUniAppBindModel() {
            defaultStore.removeValueForKey(SharedPreferencesKeys.OIL_UNI_APP_BIND_MODEL_KEY)
        }

        /**
         * The template lives in defaultStore while customServiceShowStatus lives in
         * permanentStore, so removeAllData drops the template but keeps the flag.
         */
        fun getCustomServiceTemplateModel(): CustomServiceTemplateModel? {
            val str = defaultStore.takeString(SharedPreferencesKeys.CUSTOM_SERVICE_TEMPLATE_MODEL_KEY)
            if (str.isEmpty()) {
                return null
            }
            return JsonHolder.json.decodeFromString(CustomServiceTemplateModel.serializer(), str)
        }

        fun saveCustomServiceTemplateModel(data: CustomServiceTemplateModel) {
            val value = JsonHolder.json.encodeToString(CustomServiceTemplateModel.serializer(), data)
            defaultStore.set(SharedPreferencesKeys.CUSTOM_SERVICE_TEMPLATE_MODEL_KEY, value)
        }

        // Primitive Types (Int, Boolean, String)
        val appVersion: String
            get() = permanentStore.takeString(SharedPreferencesKeys.APP_VERSION_KEY)

        /**
         * This writes to permanentStore, so the version survives removeAllData; appVersion returns
         * the takeString default until the first save.
         */
        fun saveAppVersion(version: String) {
            permanentStore.set(SharedPreferencesKeys.APP_VERSION_KEY, version)
        }

        val deviceToken: String
            get() = permanentStore.takeString(SharedPreferencesKeys.DEVICE_TOKEN_KEY)

        fun saveDeviceToken(deviceToken: String) {
            permanentStore.set(SharedPreferencesKeys.DEVICE_TOKEN_KEY, deviceToken)
        }

        val shippingNoteInfo: String
            get() = permanentStore.takeString(SharedPreferencesKeys.SHIPPING_NOTE_INFO_KEY)

        /**
         * The string is stored unchanged with no serializer involved, and shippingNoteInfo returns
         * that same raw string.
         */
        fun saveShippingNoteInfo(shippingNoteInfoJson: String) {
            permanentStore.set(SharedPreferencesKeys.SHIPPING_NOTE_INFO_KEY, shippingNoteInfoJson)
        }

        val serviceTel: String
            get() = permanentStore.takeString(SharedPreferencesKeys.SERVICE_TEL_KEY)

        fun saveServiceTel(serviceTel: String) {
            permanentStore.set(SharedPreferencesKeys.SERVICE_TEL_KEY, serviceTel)
        }

        val downloadChannel: String
            get() = permanentStore.takeString(SharedPreferencesKeys.DOWNLOAD_CHANNEL_KEY, "")

        fun saveDownloadChannel(downloadChannel: String) {
            permanentStore.set(SharedPreferencesKeys.DOWNLOAD_CHANNEL_KEY, downloadChannel)
        }

        fun getIsJumpToOilUniApp(): Boolean {
            // Defaults to true, so this reads true until false is saved. Apart from
            // customServiceShowStatus, every other boolean in this class defaults to false.
            return permanentStore.takeBoolean(SharedPreferencesKeys.IS_JUMP_TO_OIL_UNI_APP, true)
        }

        fun saveIsJumpToOilUniApp(isJumpToOilUniApp: Boolean) {
            permanentStore.set(SharedPreferencesKeys.IS_JUMP_TO_OIL_UNI_APP, isJumpToOilUniApp)
        }

        // Generates and stores a random UUID on first access
        fun getUUID(): String {
            // The id is created lazily. On the first call the key is empty, so a random version-4
            // UUID string is generated and stored, and later calls return it. Because it lives in
            // defaultStore, removeAllData erases it and the next call creates a new one.
            var uuidFrom: String = defaultStore.takeString(SharedPreferencesKeys.UUID_KEY)
            if (uuidFrom == "") {
                uuidFrom = UUID.randomUUID().toString()
                defaultStore.set(SharedPreferencesKeys.UUID_KEY, uuidFrom)
            }
            return uuidFrom
        }

        /**
         * nanoId returns this read default until saveNanoId runs.
         */
        private const val DEFAULT_NANO_ID = ""
        val nanoId: String
            get() = permanentStore.takeString(SharedPreferencesKeys.NANOID_KEY, DEFAULT_NANO_ID)

        fun saveNanoId(nanoId: String) {
            permanentStore.set(SharedPreferencesKeys.NANOID_KEY, nanoId)
        }

        private const val DEFAULT_UDID = ""
        val udid: String
            get() = permanentStore.takeString(SharedPreferencesKeys.UDID_KEY, DEFAULT_UDID)

        fun saveUdid(udid: String) {
            permanentStore.set(SharedPreferencesKeys.UDID_KEY, udid)
        }

        val phoneModel: String
            get() = permanentStore.takeString(SharedPreferencesKeys.PHONE_MODEL_KEY, "")

        fun savePhoneModel(phoneModel: String) {
            permanentStore.set(SharedPreferencesKeys.PHONE_MODEL_KEY, phoneModel)
        }

        val systemModel: String
            get() = permanentStore.takeString(SharedPreferencesKeys.SYSTEM_MODEL_KEY, "")

        fun saveSystemModel(systemModel: String) {
            permanentStore.set(SharedPreferencesKeys.SYSTEM_MODEL_KEY, systemModel)
        }

        fun getOAId(): String {
            return permanentStore.takeString(SharedPreferencesKeys.OAID_KEY, "")
        }

        fun saveOAId(oaId: String) {
            permanentStore.set(SharedPreferencesKeys.OAID_KEY, oaId)
        }

        fun saveCustomServiceShowStatus(showStatus: Boolean) {
            permanentStore.set(SharedPreferencesKeys.CUSTOM_SERVICE_SHOW_STATUS_KEY, showStatus)
        }

        /**
         * Reads true until saveCustomServiceShowStatus(false) is stored.
         */
        val customServiceShowStatus: Boolean
            get() = permanentStore.takeBoolean(SharedPreferencesKeys.CUSTOM_SERVICE_SHOW_STATUS_KEY, true)

        fun savePrivacyShowStatus(showStatus: Boolean) {
            permanentStore.set(SharedPreferencesKeys.PRIVACY_SHOW_STATUS_KEY, showStatus)
        }

        /**
         * Reads false until savePrivacyShowStatus(true) is stored. It lives in permanentStore, so
         * removeAllData does not reset it.
         */
        val privacyShowStatus: Boolean
            get() = permanentStore.takeBoolean(SharedPreferencesKeys.PRIVACY_SHOW_STATUS_KEY, false)

        fun saveSingleLoginShowStatus(showStatus: Boolean) {
            permanentStore.set(SharedPreferencesKeys.SINGLE_LOGIN_SHOW_STATUS, showStatus)
        }

        val singleLoginShowStatus: Boolean
            get() = permanentStore.takeBoolean(SharedPreferencesKeys.SINGLE_LOGIN_SHOW_STATUS, false)

        // 设置是否第一次加载
        fun saveHasLaunchedBefore(value: Boolean) {
            // The key depends on the uid at call time, so saving and reading must happen under the
            // same uid. Any other uid sees its own unset flag, which reads false.
            val username = SessionManager.getUid()
            defaultStore.set(SharedPreferencesKeys.HAS_LAUNCHED_BEFORE_KEY + username, value)
        }

        // 获取是否第一次加载
        val hasLaunchedBefore: Boolean
            get() {
                val username = SessionManager.getUid()
                return defaultStore.takeBoolean(SharedPreferencesKeys.HAS_LAUNCHED_BEFORE_KEY + username)
            }

        /**
         * This flag lives in defaultStore, so removeAllData resets it to false.
         */
        fun getNeverShowFuelTips(): Boolean {
            return defaultStore.takeBoolean(SharedPreferencesKeys.NEVER_SHOW_FUEL_TIPS_KEY)
        }

        fun saveNeverShowFuelTips(value: Boolean) {
            defaultStore.set(SharedPreferencesKeys.NEVER_SHOW_FUEL_TIPS_KEY, value)
        }

        /** 删除所有数据 **/
        fun removeAllData() {
            // Clears the session models, user type, UUID, per-uid launch flags and fuel-tips flag.
            // Everything in permanentStore stays.
            defaultStore.clearAll()
        }
    }
}

// The store calls used above, on MMKV: a missing key reads as the given default.
private fun MMKV.takeString(key: String, default: String = ""): String = decodeString(key, default) ?: default
/**
 * The fixed default of 0 is what userIdentifier maps to DRIVER.
 */
private fun MMKV.takeInt(key: String): Int = decodeInt(key, 0)
private fun MMKV.takeBoolean(key: String, default: Boolean = false): Boolean = decodeBool(key, default)
/**
 * Kotlin chooses among these overloads by the value's static type (String, Int or Boolean), and
 * each one forwards to MMKV's encode for that type.
 */
private fun MMKV.set(key: String, value: String) { encode(key, value) }
private fun MMKV.set(key: String, value: Int) { encode(key, value) }
private fun MMKV.set(key: String, value: Boolean) { encode(key, value) }
