package com.syvonix.lib.applet.service.j2v8

import android.content.Context
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.CpuUtils
import com.syvonix.lib.applet.utils.StorageUtil

/** Whether an applet's JS service can run on J2V8 on this device. */
object J2V8Support {

    private const val TAG = "J2V8Support"

    private var supported: Boolean? = null

    /**
     * True when a J2V8 runtime can be created here, its library (when installed) loaded first;
     * the answer is kept for the process. The applet's engine options run on either engine.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun isSupported(context: Context, engineOptions: Any?): Boolean =
        supported ?: canCreateRuntime(context).also { supported = it }

    private fun canCreateRuntime(context: Context): Boolean = try {
        runCatching { System.load(StorageUtil.getJ2V8LibPath(context.applicationContext, CpuUtils.getCPUArch())) }
        V8.createV8Runtime().release(false)
        true
    } catch (e: Throwable) {
        FLog.e(TAG, "J2V8 unavailable", e)
        false
    }
}
