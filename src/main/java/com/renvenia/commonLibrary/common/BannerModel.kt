/*
 * Describes a banner's title, cover image URL and link, and decoding fails if any of the three is
 * missing.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class BannerModel(
	val title: String,
	val coverImageUrl: String,
	val url: String,
)
