/*
 * Serializable notification counts grouped by business type, with an optional total; every field
 * defaults to null when absent.
 */
package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

@Serializable
data class NotifyGroupModel(
  val details: List<NotifyGroupDetailModel>? = null,
  val total: Int? = null,
){
  @Serializable
  data class NotifyGroupDetailModel(
    val businessType: Int? = null,
    var businessTypeVal: String? = null,
    val count: Int? = null,
  )
}
