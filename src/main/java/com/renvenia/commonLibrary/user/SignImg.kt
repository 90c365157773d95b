/*
 * Serializable file path with its creation date split into nullable year, month and day integers.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class SignImg(
    var filePath: String? = null,
    /**
     * 创建时的年
     */
    var createYear: Int? = null,
    /**
     * 创建时的月
     */
    var createMonth: Int? = null,
    /**
     * 创建时的日
     */
    var createDay: Int? = null
)
