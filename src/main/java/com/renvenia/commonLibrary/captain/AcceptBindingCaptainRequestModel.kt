package com.renvenia.commonLibrary.captain

import kotlinx.serialization.Serializable

/**
 * 接受绑定车队长
 * @property carCaptainId 被邀请绑定的车队长Id
 */
@Serializable
data class AcceptBindingCaptainRequestModel(
    val carCaptainId :String//被邀请绑定的车队长Id
)
