package com.syvonix.lib.applet.media.video

import android.annotation.SuppressLint
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host

/** The base of the floating (picture-in-picture) views of a live player or pusher. */
@SuppressLint("ViewConstructor")
open class LiveView(host: Host) : FrameLayout(host.activity)
