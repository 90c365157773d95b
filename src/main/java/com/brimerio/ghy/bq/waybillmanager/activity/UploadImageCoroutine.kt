/*
 * Hands the image bytes to CommonIntent.uploadImage and returns its result.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.common.CommonIntent

suspend fun uploadImageCoroutine(imageByteArray:ByteArray)= CommonIntent.uploadImage(imageByteArray)
