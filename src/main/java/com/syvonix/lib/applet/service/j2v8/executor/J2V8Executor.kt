package com.syvonix.lib.applet.service.j2v8.executor

import com.eclipsesource.v8.V8

/** The thread an applet service's J2V8 runtime lives on: it is created there, and tasks run there. */
interface J2V8Executor {

    fun start()

    fun post(task: Runnable)

    fun shutdown()

    /** Called on the executor's thread once the runtime exists. */
    fun onV8Created(v8: V8)
}
