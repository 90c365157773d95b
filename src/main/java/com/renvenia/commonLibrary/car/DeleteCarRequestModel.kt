package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

/** The vehicle to delete. */
@Serializable
data class DeleteCarRequestModel(val vehicleId: String)
