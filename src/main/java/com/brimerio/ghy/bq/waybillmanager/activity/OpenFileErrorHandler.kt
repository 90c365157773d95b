/*
 * Opens a given File in an external app as a Word document through a system chooser; if any step
 * throws, a generic retry toast appears instead.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.Intent
import androidx.core.content.FileProvider
import com.brimerio.ghy.bq.utils.toast
import java.io.File

/**
 * 用外部应用打开Word文件，失败时提示
 */
class OpenFileErrorHandler(private val activity: WaybillUpdateStatusActivity) : Function1<File, Unit> {
    override fun invoke(file: File) {
        try {
            // The file becomes a content URI under this FileProvider authority; getUriForFile
            // throws when the file is outside the provider's configured paths.
            val contentUri = FileProvider.getUriForFile(
                activity,
                "com.brimerio.ghy.bq.dc.fileprovider",
                file
            )
            val intentCamera = Intent(Intent.ACTION_VIEW)

            intentCamera.setDataAndType(
                contentUri,
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
            // Lets the chosen app read the content URI without needing its own storage permission.
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intentCamera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(Intent.createChooser(intentCamera, "选择打开方式"))
        } catch (e: java.lang.Exception) {
            toast("展示页面异常,请稍后重试")
        }
    }
}
