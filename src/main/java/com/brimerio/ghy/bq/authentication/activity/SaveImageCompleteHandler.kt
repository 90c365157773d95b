package com.brimerio.ghy.bq.authentication.activity

/** Runs onComplete once the request has produced its result */
internal class SaveImageCompleteHandler(
    private val onComplete: () -> Unit,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) { onComplete() }
}
