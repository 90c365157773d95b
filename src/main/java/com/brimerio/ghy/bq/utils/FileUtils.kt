/*
 * Copies a content URI's data into a fixed private file, then deletes the source file and returns
 * the copy's path, or null if the write fails.
 */
package com.brimerio.ghy.bq.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import java.io.File

/***
 *  将Uri的内容写入本地文件并返回其路径
 */
fun contentUriToFilePath(context: Context, contentUri: Uri): String? {
    // Every call reuses this same path, so the previous copy is deleted and overwritten.
    val path = File(context.filesDir, "file/temp.pdf")
    if (path.exists()) {
        path.delete()
    }
    Log.e("TAG======>", "Finalize: ${path.path}")
    val ishasFile = FileIOUtils.writeFileFromIS(path, context.contentResolver.openInputStream(contentUri))
    if (ishasFile) {
        //删除Uri对应的源文件
        val file: File? = UriUtils.uri2File(contentUri)
        FileUtils.delete(file)
        return path.path
    }
    return null
}
