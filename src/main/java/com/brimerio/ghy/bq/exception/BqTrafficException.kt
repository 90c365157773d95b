/*
 * Exception carrying an optional code alongside its optional message.
 */
package com.brimerio.ghy.bq.exception

class BqTrafficException(val code: String?, override val message: String?) : Exception(message)
