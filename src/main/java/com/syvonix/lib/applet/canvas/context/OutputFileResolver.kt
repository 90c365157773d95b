/*
 * Resolves the stored path against the output file's parent directory and name through FileHelper,
 * and may return null.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.utils.FileHelper
import java.io.File

internal class OutputFileResolver(private val path: String) : (File) -> File? {
    override fun invoke(output: File): File? {
        return FileHelper().resolve(path, output.parent, output.name)
    }
}
