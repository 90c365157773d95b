package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

/**
 * The user the face lookup matched; no caller reads a field yet, so the answer's fields are
 * ignored when decoded.
 */
@Serializable
class QueryUserByFaceImageBaiduDataModel
