/*
 * Reports whether the file type is exactly "png". The comparison is case-sensitive.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

internal class IsPngFileType(private val fileType: String) : (() -> Boolean) {
    override fun invoke(): Boolean {
        return fileType == "png"
    }
}
