/*
 * Logging contract: three leveled calls taking model, tag and message, plus setup through
 * initConfig.
 */
package com.brimerio.ghy.bq.utils.log

interface LogImpl {

    fun d(model: String, tag: String, debugStr: String)
    fun e(model: String, tag: String, errorStr: String)
    fun i(model: String, tag: String, infoStr: String)
    fun initConfig()
}
