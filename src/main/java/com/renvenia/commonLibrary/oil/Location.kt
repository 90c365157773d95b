package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding fails when name, lat or lng is absent.
 */
@Serializable
data class Location(
  val name: String,
  val lat: String,
  val lng: String
)  {
  companion object
}

/** The name the station models use for a place. */
typealias Location2 = Location
