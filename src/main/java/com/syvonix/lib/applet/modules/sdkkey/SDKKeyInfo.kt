/*
 * Turns an sdkKey string into parsed license fields and caches the result. getSdkKeyInfo looks in
 * a process-wide map held through a SoftReference, and on a miss it calls decodeSdkKey.
 * decodeSdkKey first tries CryptoUtils2's SM decoding. It falls back to the other decoder when
 * that output is blank or is not digits followed by &-separated parts, then splits the text on &
 * into positional fields. Each field is nullable, and null means the key was too short to reach
 * that position; equals and hashCode compare every field.
 */
package com.syvonix.lib.applet.modules.sdkkey

import android.util.Log
import com.syvonix.lib.applet.utils.CryptoUtils2
import java.lang.ref.SoftReference

internal class SDKKeyInfo(
    private val version: Int?,
    val bundleID: String?,
    val apm: Boolean?,
    val offline: Boolean?,
    private val getLicenseConfig: Int?,
    private val apiOverride: Boolean?,
    val shouldGetLicenseQPS: Boolean?
) {

    fun isLicenseConfigTwo() = getLicenseConfig != null && getLicenseConfig == 2

    /**
     * Accepts exactly the values 1 and 2; null or any other number is invalid.
     */
    fun isLicenseConfigValid() = (getLicenseConfig != null && getLicenseConfig == 1) || (getLicenseConfig != null && getLicenseConfig == 2)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SDKKeyInfo) return false

        if (version != other.version) return false
        if (bundleID != other.bundleID) return false
        if (apm != other.apm) return false
        if (offline != other.offline) return false
        if (getLicenseConfig != other.getLicenseConfig) return false
        if (apiOverride != other.apiOverride) return false
        if (shouldGetLicenseQPS != other.shouldGetLicenseQPS) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31 and uses 0 for nulls, so instances that are equal
     * under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = version?.hashCode() ?: 0
        result = 31 * result + (bundleID?.hashCode() ?: 0)
        result = 31 * result + (apm?.hashCode() ?: 0)
        result = 31 * result + (offline?.hashCode() ?: 0)
        result = 31 * result + (getLicenseConfig?.hashCode() ?: 0)
        result = 31 * result + (apiOverride?.hashCode() ?: 0)
        result = 31 * result + (shouldGetLicenseQPS?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SDKKeyInfo(" +
                "version=$version, bundleID=$bundleID, apm=$apm," +
                " offline=$offline, getLicenseConfig=$getLicenseConfig," +
                " apiOverride=$apiOverride," +
                " shouldGetLicenseQPS=$shouldGetLicenseQPS" +
                ")"
    }

    companion object {

        /**
         * Held softly so the garbage collector may drop the whole cache under memory pressure;
         * getSdkKeyInfo then builds a new empty map.
         */
        private var decodedMapSoftReference: SoftReference<HashMap<String, SDKKeyInfo?>>? = null

        /**
         * Matches a run of leading digits followed by at least one &-prefixed segment: "3&pkg&2"
         * passes, while "pkg" does not.
         */
        private val sdkKeyRegex by lazy { Regex("^\\d+(&.*){1,}\$") }

        private fun decodeSdkKey(sdkKey: String): SDKKeyInfo? {
            val manager = CryptoUtils2.manager
            val bean = manager.decodeKeyBySM(sdkKey).let {
                if (!it.isNullOrBlank() && sdkKeyRegex.matches(it)) {
                    it
                } else {
                    manager.decodeKey(sdkKey)
                }
            }
            if (!bean.isNullOrBlank()) {
                // Fields are read by position: 0 version, 1 bundleID, 2 apm, 3 offline, 4 license
                // config, 5 apiOverride, 7 shouldGetLicenseQPS. For example, "5&pkg" gives version
                // 5, bundleID pkg and null for all the rest.
                val result = bean.split("&")
                if (result.isEmpty()) {
                    Log.w("SDKKeyInfo", "decode sdkKey:$sdkKey result list is null!")
                    return null
                } else if (result.size < 2) {
                    Log.e("SDKKeyInfo", "decode sdkKey:$sdkKey sdkKey is invalid!")
                    return null
                } else {
                    return try {
                        // A version or license config that is not a number throws
                        // NumberFormatException, and the catch below turns that into a null
                        // result.
                        val version = result[0].toInt()
                        val bundleID = result[1]
                        val apm = if (result.size > 2) {
                            // apm is true only for the text "2", while offline, apiOverride and
                            // shouldGetLicenseQPS are true only for "1"; any other present text
                            // gives false, not null.
                            result[2] == "2"
                        } else {
                            null
                        }
                        val offline = if (result.size > 3) {
                            result[3] == "1"
                        } else {
                            null
                        }
                        val getLicenseConfig = if (result.size > 4) {
                            result[4].toInt()
                        } else {
                            null
                        }
                        val apiOverride = if (result.size > 5) {
                            result[5] == "1"
                        } else {
                            null
                        }
                        // 第 6 位不使用
                        val shouldGetLicenseQPS = if (result.size > 7) {
                            result[7] == "1"
                        } else {
                            null
                        }
                        SDKKeyInfo(
                            version,
                            bundleID,
                            apm,
                            offline,
                            getLicenseConfig,
                            apiOverride,
                            shouldGetLicenseQPS
                        ).also { Log.d("SDKKeyInfo", "decode sdkKey:$sdkKey info:$it") }
                    } catch (ex: NumberFormatException) {
                        Log.e("SDKKeyInfo", "decode sdkKey:$sdkKey error", ex)
                        null
                    }
                }
            } else {
                Log.w("SDKKeyInfo", "decode sdkKey:$sdkKey decoded info is null!")
                return null
            }
        }

        /**
         * 解密 sdkKey，结果缓存在软引用的 Map 中。
         */
        @Synchronized
        fun getSdkKeyInfo(sdkKey: String?): SDKKeyInfo? {
            // The method is synchronized on the companion, so concurrent callers share one map and
            // never run a lookup or decode at the same time. A null or blank key returns null
            // without touching the cache.
            if (sdkKey.isNullOrBlank()) {
                return null
            }
            // If the map was never created or its SoftReference has been cleared, a new empty map
            // is created and stored.
            val decodedMap = if (decodedMapSoftReference != null) {
                decodedMapSoftReference?.get()
            } else {
                null
            } ?: HashMap<String, SDKKeyInfo?>().also {
                decodedMapSoftReference = SoftReference(it)
            }
            // Decoding happens only when the map has no value for this key; the result is then
            // stored under the raw sdkKey string.
            return decodedMap[sdkKey] ?: decodeSdkKey(sdkKey).also {
                decodedMap[sdkKey] = it
            }
        }

    }

}
