package com.syvonix.lib.applet.sdk.api

import org.json.JSONObject

/** What the host app answers an applet through. */
interface IAppletHandler {

    /** The answer of the host app to one of an applet's requests. */
    interface IAppletCallback {
        fun onSuccess(result: JSONObject?)
        fun onFailure()

        /** The user cancelled; by default nothing is answered. */
        fun onCancel() {
        }
    }
}
