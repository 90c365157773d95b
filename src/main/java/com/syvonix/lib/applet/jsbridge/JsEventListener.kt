package com.syvonix.lib.applet.jsbridge

import com.syvonix.lib.applet.interfaces.ICallback

/** What the JS service tells the applet's page host: its start, its readiness, and page API calls. */
interface JsEventListener {

    fun onServiceStart()

    fun notifyReady()

    /** A page API call (navigation, toast, navigation bar...) that the page host answers. */
    fun dispatch(event: String, params: String, callback: ICallback)
}
