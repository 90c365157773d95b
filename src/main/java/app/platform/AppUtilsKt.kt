/*
 * Package-level helpers: a shared system file system, millisecond-timestamp formatting in the
 * default locale and time zone, and a platform value built anew on each read.
 */
package app.platform

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okio.FileSystem

val fileSystem = FileSystem.SYSTEM

fun formatTimestamp(timestamp: Long): String {
    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    return sdf.format(Date(timestamp))
}

val platform: PlatformInfo
    get() = DefaultPlatformInfo()
