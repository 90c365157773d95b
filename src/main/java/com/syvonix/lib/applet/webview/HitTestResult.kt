/*
 * Holds a hit-test result as a type code plus optional extra text.
 */
package com.syvonix.lib.applet.webview

data class HitTestResult(val type: Int, val extra: String?)
