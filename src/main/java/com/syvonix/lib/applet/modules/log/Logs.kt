package com.syvonix.lib.applet.modules.log

/** The applet's move from one run state to the next. */
fun logAppletStatus(appId: String?, lastState: Any?, newState: Any?) {
    FLog.d("AppletStatus", "applet $appId: ${lastState?.javaClass?.simpleName} -> ${newState?.javaClass?.simpleName}")
}

fun logDownloadRequest(appId: String?, url: String?) {
    FLog.d("AppletDownload", "applet $appId request $url")
}

fun logDownloadResponse(success: Boolean, appId: String?, url: String?, fileName: String?, message: String?) {
    if (success) {
        FLog.d("AppletDownload", "applet $appId got $url as $fileName")
    } else {
        FLog.e("AppletDownload", "applet $appId failed $url: $message")
    }
}
