package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.domain.DomainCheckResult
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONObject

/** The result of a successful call: errMsg "event:ok". */
fun apiOk(event: String): JSONObject = JSONObject().put("errMsg", "$event:ok")

/** The result of a failed call: errMsg "event:fail message". */
fun apiFail(event: String?, message: String): JSONObject =
    JSONObject().put("errMsg", "${event.orEmpty()}:fail $message")

/** The result of a failed call that gives no reason: errMsg "event:fail". */
fun apiFail(event: String): JSONObject = JSONObject().put("errMsg", "$event:fail")

/** Answers a failure with the message as errMsg. */
fun ICallback.fail(message: String) {
    onFail(apiMsg(message))
}

@JvmName("failCallback")
fun fail(callback: ICallback, message: String) {
    callback.fail(message)
}

/** The result of a successful call that also carries errno 0. */
fun apiOkWithErrNumber(event: String): JSONObject = apiOk(event).put("errno", 0)

/** Answers that the runtime permissions the call needs were not granted. */
fun ICallback.unauthorized(event: String, vararg permissions: String) {
    onFail(apiFail(event, "unauthorized, permission ${permissions.joinToString()} not granted"))
}

@JvmName("unauthorizedAll")
fun ICallback.unauthorized(event: String, permissions: Array<String>) = unauthorized(event, *permissions)

/** The failed call's result as the string that a sync API returns. */
fun apiFailString(event: String, message: String): String = apiFail(event, message).toString()

/** A failed call's result with no message: errMsg "event:fail". */
fun apiFailString(event: String): String = JSONObject().put("errMsg", "$event:fail").toString()

/** The successful call's result as the string that a page callback or sync API returns. */
fun apiOkString(event: String): String = apiOk(event).toString()

/** A call the user cancelled: errMsg "event:fail cancel". */
fun apiCancelString(event: String): String = apiFail(event, "cancel").toString()

/** Answers a call the user cancelled as a failure with errMsg "cancel". */
fun cancelAsFail(callback: ICallback) {
    callback.onFail(apiMsg("cancel"))
}

/** Answers that the applet may not reach the url, with the checker's reason. */
fun ICallback.illegalDomain(event: String, result: DomainCheckResult) {
    onFail(apiFail(event, result.reason))
}

/** Answers that the request was forced over cellular and no cellular network could be had. */
fun forceCellularNetworkError(callback: ICallback) {
    callback.fail("request:fail cellular network unavailable")
}

/** The failed call's result for [this] event: errMsg "event:fail message". */
@JvmName("eventFail")
fun String.apiFail(message: String): JSONObject = apiFail(this, message)

/** Answers that the user refused the scope the call needs. */
fun ICallback.authDeny(event: String) {
    onFail(apiFail(event, "auth deny"))
}

/** Answers that the host disallows asking for the runtime permissions the call needs. */
fun ICallback.disableAuthorized(event: String) {
    onFail(apiFail(event, "unauthorized, disabled by the host"))
}

/** Answers that the url is not one the applet may reach. */
fun illegalDomain(callback: ICallback, url: String) {
    callback.fail("url not in domain list: $url")
}

/** A result whose errMsg is only the message. */
fun apiMsg(message: String): JSONObject = JSONObject().put("errMsg", message)

/** Answers a call the user cancelled as a failure with errMsg "cancel". */
@JvmName("cancelAsFailCallback")
fun ICallback.cancelAsFail() = cancelAsFail(this)

/** Answers that the host gives the API no implementation. */
fun apiUnimplemented(callback: ICallback, event: String) {
    callback.onFail(apiFail(event, "unimplemented"))
}

/** Answers that the user refused what the call asked for. */
fun ICallback.userDeny(event: String) {
    onFail(apiFail(event, "user deny"))
}

/** Answers that the scope the call names is no scope the runtime knows. */
fun invalidScope(callback: ICallback, event: String) {
    callback.onFail(apiFail(event, "invalid scope"))
}

/** Answers that the host has turned the API off. */
fun ICallback.disabled(event: String) {
    onFail(apiFail(event, "disabled"))
}

/** The errMsg of a call whose runtime permissions were not granted. */
fun unauthorizedMsg(event: String, permissions: Array<String>): String =
    "$event:fail unauthorized, permission ${permissions.joinToString()} not granted"

/** The errMsg of a call whose runtime permissions the host disallows asking for. */
fun disableAuthorizedMsg(event: String): String = "$event:fail unauthorized, disabled by the host"

@JvmName("unauthorizedCallback")
fun unauthorized(callback: ICallback, event: String, permissions: Array<String>) =
    callback.unauthorized(event, permissions)

@JvmName("disableAuthorizedCallback")
fun disableAuthorized(callback: ICallback, event: String) = callback.disableAuthorized(event)

@JvmName("authDenyCallback")
fun authDeny(callback: ICallback, event: String) = callback.authDeny(event)

/**
 * A callback that hands each answer on to this one on the main thread, for callers that answer
 * from another thread or process.
 */
fun ICallback.callbackDelegate(): ICallback {
    val target = this
    return object : ICallback by target {
        override fun onSuccess(data: JSONObject?) = MainHandler.post { target.onSuccess(data) }
        override fun onFail(data: JSONObject?) = MainHandler.post { target.onFail(data) }
        override fun onFail() = MainHandler.post { target.onFail() }
        override fun onCancel(data: JSONObject?) = MainHandler.post { target.onCancel(data) }
        override fun onCancel() = MainHandler.post { target.onCancel() }
    }
}

/** The failed call's result for an error: errMsg "event:fail" and the error's message. */
fun apiFail(event: String, error: Throwable): JSONObject = apiFail(event, error.message.orEmpty())
