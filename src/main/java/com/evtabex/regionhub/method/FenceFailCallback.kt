/*
 * Handles a failed fence check by writing the exception message and code "-1" into the shared map
 * and passing that map to callback.
 */
package com.evtabex.regionhub.method

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.jvm.internal.Ref

/**
 * 起讫点围栏校验失败回调
 */
class FenceFailCallback(
    private val map: Ref.ObjectRef<HashMap<String, String>>,
    private val callback: (HashMap<String, String>) -> Unit,
) : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        BqLog.e("checkLocationFence fail")
        map.element["msg"] = exception.message.orEmpty()
        map.element["code"] = "-1"
        callback.invoke(map.element)
    }
}
