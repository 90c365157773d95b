package com.syvonix.lib.applet.model

import android.net.Uri

/** A chosen or captured file: the Uri it is read through and its path or display name. */
data class FileInfo(val uri: Uri?, val path: String?)
