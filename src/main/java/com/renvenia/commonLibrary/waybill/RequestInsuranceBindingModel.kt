/*
 * A kotlinx-serializable request payload whose three fields are all optional; each defaults to
 * null, so an empty instance is allowed.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class RequestInsuranceBindingModel(
	var transportOrderId: Long? = null,
	var insuranceProductId: Long? = null,
	var cargoFullPrice: Double? = null
)
