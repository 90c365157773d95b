package com.brimerio.ghy.bq.utils.log

/** Writes a failed request's exception to the app's log, with where it was caught. */
object NetworkExceptionLogger {
    @JvmStatic
    fun logException(e: Throwable, where: String) {
        BqLog.e(where, e.javaClass.simpleName, e.message, e.stackTraceToString())
    }
}
