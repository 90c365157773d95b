/*
 * Carries an integer message code plus an optional integer payload, which defaults to zero.
 */
package com.brimerio.ghy.bq.utils

/*
* 应用内通知事件
*
* */
class MessageEvent(var message: Int) {
    var intdata: Int = 0

    /**
     * Sets the payload after the primary constructor has stored the code.
     */
    constructor(message: Int, intdata: Int)  : this(message) {
        this.intdata = intdata
    }
}
