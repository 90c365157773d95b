/*
 * Holds a driving license recognition result as one serializable value whose fields may each be
 * absent.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input missing any key; serialized keys are
 * the property names as written.
 */
@Serializable
data class DrivingLicenseResultDetailModel(
    val logId: Long?=null,
    val direction: Int?=null,
    val wordsResultNum: Int?=null,
    val words: String?=null,
    val warnInfos: String?=null,
    val riskType: String?=null,
    val editTool: String?=null,
    val name: String?=null,
    val until: String?=null,
    val birthDate: String?=null,
    val cardId: String?=null,
    val housingAddress: String?=null,
    val firstLicenseDate: String?=null,
    val nation: String?=null,
    val drivingType: String?=null,
    val gender: String?=null,
    val expiryDate: String?=null,
    val issueUnit: String?=null,
    val record: String?=null,
    val fileNumber: String?=null
)
