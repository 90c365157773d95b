/*
 * Suspends while the common intent uploads the user's first-open OAID.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.commonLibrary.common.CommonIntent

/** 上传首次打开的 OAID。 */
private suspend fun uploadFirstOpenOaId() {
    CommonIntent.requestGetUserFirstOpenUploadOAId()
}
