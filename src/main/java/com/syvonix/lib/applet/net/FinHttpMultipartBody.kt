package com.syvonix.lib.applet.net

import java.io.File

/** One file sent as a form-data field of a multipart request. */
class FinHttpMultipartBody(
    val name: String,
    val fileName: String,
    val file: File
)
