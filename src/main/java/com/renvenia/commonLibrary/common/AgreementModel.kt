/*
 * Serializable record of contract-signing status, enterprise type and enterprise ID; every field
 * is nullable and defaults to null.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class AgreementModel(val signNewContractStatus:Int? = null,val enterpriseType:Int? = null,val enterpriseId:Long? = null)
