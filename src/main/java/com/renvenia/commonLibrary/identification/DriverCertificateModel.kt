/*
 * Holds a driver's certificate data for kotlinx.serialization: ID card, driving license and
 * qualification images and details, plus integer status flags. copySelf duplicates the whole
 * object through a JSON round trip. pageStatuses pairs the status of four card images with display
 * names, and picErrorStr turns that list into an error message. Every derived property is
 * recomputed on each read, so it reflects the current values of the mutable fields.
 */
package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import com.renvenia.common.AuthenticationStatus
import com.renvenia.networkManager.AuthenticationStatusSerializer
import kotlinx.serialization.Serializable

/**
 * 司机证件
 */
@Serializable
data class DriverCertificateModel(
    @Serializable(with = AuthenticationStatusSerializer::class)
    @Deprecated("该字段即将废弃，请使用ocrStatus")
    val status: AuthenticationStatus? = null,

    @Serializable(with = AuthenticationStatusSerializer::class)
    val ocrStatus: AuthenticationStatus? = null,

    var certificateFlag: String? = null,
    var backDriverIdCardImg: CardModel? = null,
    var firstDriverLicenseImg: CardModel? = null,
    var driverQualificationImg: CardModel? = null,
    var secondDriverLicenseImg: CardModel? = null,
    var frontDriverIdCardImg: CardModel? = null,
    var driverQualification: DriverQualificationModel? = null,
    var driverSignImg: CardModel? = null,
    var driverIdCard: DriverIdCardModel? = null,
    var driverLicense: DriverLicenseModel? = null,
    var phoneStatus: Int? = null,// 手机号状态
    var isPartyMember: Int? = null,// 党员
    var verifiedStatus: Int? = null,// 认证状态
    var idCardNumberExpiredStatus: Int? = null,// 身份证过期状态
    var idCardNumberExpiredStatusVal: String? = null,
    var licenseExpiredStatus: Int? = null,// 驾驶证过期状态
    var licenseExpiredStatusVal: String? = null,
) {
    /**
     * 通过 JSON 序列化再反序列化得到一份深拷贝
     */
    fun copySelf(): DriverCertificateModel {
        // Encoding and then decoding with the same serializer builds new nested objects, so
        // changing a var on the copy leaves this instance unchanged.
        return JsonHolder.json.decodeFromString(
            serializer(),
            JsonHolder.json.encodeToString(serializer(), this)
        )
    }

    // 主体不一致文案
    var mainPartText: String? = null

    // 驾驶证主体不一致的错误文案
    var mainPartDriverLicenseText: String? = null

    // 各证件照片的状态及名称
    val pageStatuses: List<Pair<Int?, String>>
        get() = mutableListOf<Pair<Int?, String>>().apply {
            // Entries keep a fixed order, which sets the order of names in picErrorStr; a null
            // image still adds an entry with a null status.
            add(
                Pair(frontDriverIdCardImg?.status, "身份证正面")
            )
            add(
                Pair(backDriverIdCardImg?.status, "身份证反面")
            )
            add(
                Pair(firstDriverLicenseImg?.status, "驾驶证正页")
            )
            add(
                Pair(secondDriverLicenseImg?.status, "驾驶证副页")
            )
        }

    val mainError: String
        get() = "$mainPartText${if (mainPartText.isNullOrEmpty() && mainPartDriverLicenseText.isNullOrEmpty()) "、" else ""}$mainPartDriverLicenseText" + "主体不一致"

    val picErrorStr: String
        get() {
            // A null status matches neither value, so missing images never count as failed.
            val failedItems = pageStatuses.filter { status ->
                status.first == 2 || status.first == 3
            }

            return if (failedItems.isNotEmpty()) {
                // The postfix is appended once after the joined names: front ID at status 2 and
                // license second page at status 3 give "身份证正面、驾驶证副页证件".
                failedItems.joinToString(separator = "、", postfix = "证件") { it.second }
            } else {
                ""
            }
        }

}
