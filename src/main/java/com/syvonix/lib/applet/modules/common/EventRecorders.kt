package com.syvonix.lib.applet.modules.common

import com.syvonix.lib.applet.report.EventRecorder

/** The one event recorder of the applet runtime. */
val eventRecorder: EventRecorder by lazy { EventRecorder() }

@JvmName("eventRecorder")
fun getEventRecorder(): EventRecorder = eventRecorder
