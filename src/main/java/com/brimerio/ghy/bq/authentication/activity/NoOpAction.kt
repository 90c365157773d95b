package com.brimerio.ghy.bq.authentication.activity

/**
 * Action that does nothing, for parameters requiring a no-argument callback.
 */
private val NoOpAction: () -> Unit = {}
