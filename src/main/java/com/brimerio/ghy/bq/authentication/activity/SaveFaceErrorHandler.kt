package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.networkManager.BQException

/** Runs onComplete when the request fails */
internal class SaveFaceErrorHandler(
    private val onComplete: () -> Unit,
) : (BQException) -> Unit {
    override fun invoke(exception: BQException) { onComplete() }
}
