package com.syvonix.lib.applet.sdk.api

/** The network APIs whose connections an [IAppletNetWorkConfigHandler] may configure. */
enum class NetWorkAPI {
    Request,
    UploadFile,
    DownloadFile,
    ImageLoad
}
