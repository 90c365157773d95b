/*
 * Holds one HTTP call together with the key that FinRequestManager groups it under and an optional
 * callback for its outcome.
 */
package com.syvonix.lib.applet.request.dedup

import okhttp3.Request as HttpRequest
import com.syvonix.lib.applet.interfaces.FinCallback

class FinRequest<T>(val key: String, val request: HttpRequest, val callback: FinCallback<T>?) {
    override fun toString(): String {
        return "FinRequest(key='$key', request=$request, callback=$callback)"
    }
}
