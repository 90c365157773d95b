package com.syvonix.lib.applet.netdisk

/** An uploaded file as the runtime hands it on: the id the net disk keeps it under. */
data class UploadResponse(val id: String?)

/** The net disk's answer to an upload: the path of the stored file, whose last part is its id. */
data class NetDiskUploadResponse(val path: String?)

/** The older upload API's answer: the stored file's id. */
data class NetDiskOldUploadResponse(val resourceID: String?)
