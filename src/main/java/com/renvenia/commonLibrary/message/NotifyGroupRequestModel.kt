/*
 * Serializable request with a required status and a reassignable list of business type codes.
 */
package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

@Serializable
data class NotifyGroupRequestModel(
  val status: Int,
  var businessTypes: List<Int>
)
