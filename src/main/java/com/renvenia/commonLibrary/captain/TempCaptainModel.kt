/*
 * Serializable record holding three strings: captainId, captain and phone.
 */
package com.renvenia.commonLibrary.captain

import kotlinx.serialization.Serializable

@Serializable
data class TempCaptainModel(

    val captainId: String,
    val captain: String,
    val phone: String
)
