/*
 * Serializable holder of optional image file metadata; every field is a nullable string defaulting
 * to null.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class ImageFileInfoModel(val lastModifiedTime: String? = null, val contentLength: String? = null, val filePath: String? = null, val fileFlag: String? = null)
