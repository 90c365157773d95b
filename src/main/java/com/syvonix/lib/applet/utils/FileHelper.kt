package com.syvonix.lib.applet.utils

import java.io.File

/** Resolves file paths against a directory. */
class FileHelper {

    /**
     * The file [path] names: itself when absolute, else under [parent]; a path naming a directory
     * gets [name] inside it. A blank path names nothing.
     */
    fun resolve(path: String, parent: String?, name: String): File? {
        if (path.isBlank()) return null
        val file = File(path).let { if (it.isAbsolute) it else File(parent, path) }
        return if (file.isDirectory) File(file, name) else file
    }
}
