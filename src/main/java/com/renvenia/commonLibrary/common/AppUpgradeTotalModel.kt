/*
 * Holds optional iOS and Android upgrade models, and a key missing from the input decodes to null.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class AppUpgradeTotalModel(
	val ios: AppUpgradeModel? = null,
	val android: AppUpgradeModel? = null,
)
