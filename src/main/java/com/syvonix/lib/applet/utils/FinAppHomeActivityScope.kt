package com.syvonix.lib.applet.utils

/** One instance of T per applet screen, dropped when the screen is destroyed. */
typealias FinAppHomeActivityScope<T> = ActivityScope<T>
