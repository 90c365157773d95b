package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

/** Looks up the phone bound to a driver by the driver's id and number. */
@Serializable
data class DriverSearchPhoneModel(val drvID: String, val driverNo: String)
