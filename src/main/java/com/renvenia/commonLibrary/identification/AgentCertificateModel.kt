/*
 * Holds an agent's identity and business certificate data as a serializable model whose fields are
 * all nullable. copySelf makes an independent copy by a JSON round trip. getImageStatuses pairs
 * the status of each of three images with a fixed label, and getPicErrorStr builds its message
 * from the pairs whose status is 2 or 3.
 */
package com.renvenia.commonLibrary.identification

import com.renvenia.common.AuthenticationStatus
import com.renvenia.commonLibrary.common.ImageModel
import com.renvenia.networkManager.AuthenticationStatusSerializer
import app.network2.JsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
data class AgentCertificateModel(
    //营业执照的有效期至
    var businessLicenseValidTime: String? = null,
    var signImg: ImageModel? = null,
    var validEndTime: String? = null,
    var uid: String? = null,
    var enterpriseName: String? = null,
    var type: Int? = null,
    var validStartTime: String? = null,
    var idCardFrontImg: ImageModel? = null,
    var idCardBackImg: ImageModel? = null,
    var idCardAddress: String? = null,
    var businessLicenseImg: ImageModel? = null,
    var idCardNumber: String? = null,
    var taxpayerIdentificationNumber: String? = null,
    var name: String? = null,
    var corporateName: String? = null,
    @Serializable(AuthenticationStatusSerializer::class)
    var status: AuthenticationStatus? = null,
) {

    fun copySelf(): AgentCertificateModel {
        // Encoding and decoding through JsonHolder.json yields new nested ImageModel objects, so
        // editing the copy leaves the original untouched; every field, including status with its
        // custom serializer, must survive serialization.
        return JsonHolder.json.decodeFromString<AgentCertificateModel>(
            JsonHolder.json.encodeToString(
                this
            )
        )
    }

    /**
     * 获取所有图片状态 按顺序 身份证正面，身份证反面，营业执照
     */
    fun getImageStatuses(): MutableList<Pair<Int?, String>> {
        // The order is fixed as front, back, then license, and a missing image gives a null
        // status, which getPicErrorStr never matches.
        return mutableListOf<Pair<Int?, String>>().apply {
            add(Pair(idCardFrontImg?.status, "身份证正面"))
            add(Pair(idCardBackImg?.status, "身份证反面"))
            add(Pair(businessLicenseImg?.status, "营业执照"))
        }
    }
    /**
     *  状态为 2 或 3 的图片名称
     */
    fun getPicErrorStr(): String {
        return this.getImageStatuses().filter {
            it.first == 2 || it.first == 3
        }.let {
            // Example: if the front and license images both have status 3, their two labels are
            // joined with the separator, then the postfix and the closing text are appended; with
            // no match the result is an empty string.
            if (it.isNotEmpty()) {
                "${it.joinToString(
                    separator = "、",
                    postfix = "证件"
                ) { pair -> pair.second }}图片不清晰"
            } else {
                ""
            }
        }
    }

    companion object {
        /**
         * Returns a model whose fields all start as null.
         */
        fun defaultConstructor(): AgentCertificateModel {
            return AgentCertificateModel()
        }
    }
}
