package com.syvonix.lib.applet.modules.base

/** The base of the screens an applet opens for itself (feedback, barcode capture, notices). */
open class BaseAppletActivity : BaseActivity()
