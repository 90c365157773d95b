/*
 * Carries an order's loading and discharge locations and contacts, two QR code strings, an integer
 * type, a transport cost string, and shipper, cargo and agent identifiers as one serializable
 * value with no logic of its own.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input with any of these keys absent and the
 * model can be built with no arguments.
 */
@Serializable
data class OrderQrcodeModel(
        val loadingProvince: String? = null,
        val loadingCity: String? = null,
        val loadingAddress: String? = null,
        val loadingDistrict: String? = null,
        val loadingContact: String? = null,
        val dischargeProvince: String? = null,
        val dischargeCity: String? = null,
        val dischargeDistrict: String? = null,
        val dischargeAddress: String? = null,
        val dischargeContact: String? = null,
        val wxQrCode: String? = null,
        val qrCode: String? = null,
        val type: Int? = null,
        val transportCostShow: String? = null,
        val shipperName: String? = null,
        val agentUndertakeQrcodeId: String? = null,
        val cargoName: String? = null,
        val shipperId: String? = null,) {
}
