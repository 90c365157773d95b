package com.brimerio.ghy.bq.qrcode.activity

/**
 * File-private, so no other file can reference it.
 */
private val NoOpAction: () -> Unit = {}
