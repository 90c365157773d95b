package com.syvonix.lib.applet.modules.imageloader

import java.io.File

/** The answer of an image fetched to a file (the disk cache's, or the local one), on the main thread. */
interface FileCallback {
    fun onLoadSuccess(file: File)

    fun onLoadFailure()
}
