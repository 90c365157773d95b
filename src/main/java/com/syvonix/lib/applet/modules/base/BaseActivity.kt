package com.syvonix.lib.applet.modules.base

import androidx.fragment.app.FragmentActivity

/** The base of the runtime's own screens (scope settings, notices, about, media viewer, web view). */
open class BaseActivity : FragmentActivity()
