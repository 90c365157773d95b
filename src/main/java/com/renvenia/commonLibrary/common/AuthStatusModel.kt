/*
 * Carries four integer status codes, each nullable, so a status missing from the input decodes to
 * null instead of failing.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class AuthStatusModel(
	val phoneRealIs: Int? = null,
	val idCardStatus: Int? = null,
	val licenseStatus: Int? = null,
	val signStatus: Int? = null,
)
