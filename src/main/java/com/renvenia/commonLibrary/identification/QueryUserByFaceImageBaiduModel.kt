package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

/**
 * Body of the face lookup (IdentificationRequests.queryUserByFaceImageBaidu); no caller sets a
 * field yet, so it is sent as an empty object.
 */
@Serializable
class QueryUserByFaceImageBaiduModel
