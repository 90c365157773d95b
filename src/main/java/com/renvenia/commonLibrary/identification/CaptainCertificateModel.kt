/*
 * Holds a captain's identity, bank and certificate data as a serializable, all-nullable record,
 * with helpers that read from it. The ID card statuses from getIdCardStatuses feed getPicErrorStr,
 * which builds one error message; copySelf makes a copy via JSON, and the certificate getters pick
 * a file path by type code.
 */
package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import com.renvenia.common.AuthenticationStatus
import com.renvenia.networkManager.AuthenticationStatusSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
data class CaptainCertificateModel(
    var id: String? = null,
    var idCardNumber: String? = null,
    var idCardAddress: String? = null,
    var carCaptainName: String? = null,
    var validStartTime: String? = null,
    var validEndTime: String? = null,
    var filePath: String? = null,
    @Serializable(with = AuthenticationStatusSerializer::class)
    var status: AuthenticationStatus? = null,
    var signStatus: Int? = null,
    var positiveCarCaptainIdCardImg: CarCaptainIdCardModel? = null,
    var reverseCarCaptainIdCardImg: CarCaptainIdCardModel? = null,
    var bankName: String? = null,           // 司机自己的银行账户名称
    var bankNumber: String? = null,         // 司机自己的银行账号
    var corporateName: String? = null,      // 公车车队名称
    var corporateIdCardNumber: String? = null,// 公车车队法人身份证号
    var businessLicenseNumber: String? = null, // 公车营业执照编号
    var certificateList: List<CarCaptainCertificateModel>? = null,
    var phoneStatus: Int? = null,
) {

    // 身份证
    fun getIdCardStatuses(): List<Pair<Int?, String>> {
        val pair3 = positiveCarCaptainIdCardImg?.status to "身份证正面"
        val pair4 = reverseCarCaptainIdCardImg?.status to "身份证反面"
        return mutableListOf(pair3, pair4)
    }

    fun copySelf(): CaptainCertificateModel {
        // Encoding and then decoding through the same JsonHolder.json builds new nested objects,
        // so editing the copy's lists or card models leaves this instance unchanged.
        val json = JsonHolder.json.encodeToString(this)
        return JsonHolder.json.decodeFromString(json)
    }

    fun getCertificateList1(): String {
        // Returns the first match's path, or an empty string when the list is null, nothing
        // matches, or filePath is null.
        return certificateList?.find { it.fileType == "1" }?.filePath ?: ""
    }

    fun getCertificateList2(): String {
        return certificateList?.find { it.fileType == "2" }?.filePath ?: ""
    }

    fun getCertificateList3(): String {
        // This one matches type code "10", not "3".
        return certificateList?.find { it.fileType == "10" }?.filePath ?: ""
    }

    /**
     * 完整错误信息
     */
    fun getPicErrorStr(): String {
        val picErrorList = getIdCardStatuses()
            .filter { (it.first == 2 || it.first == 3 ) }
        return if (picErrorList.isNotEmpty()) {
            // The postfix is added once after the joined labels: both sides give "身份证正面、身份证反面证件",
            // only the front gives "身份证正面证件".
            picErrorList.joinToString("、", postfix = "证件") { it.second }
        } else {
            ""
        }
    }
}
