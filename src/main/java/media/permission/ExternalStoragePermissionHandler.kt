/*
 * Decides media access from the external-storage read and write permissions, on API 23 and up.
 * havePermissions is the single check: requestPermission and getAuthValue both call it. The type
 * and isOrigin arguments never change the outcome.
 */
package media.permission

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.fluttercandies.photo_manager.core.entity.PermissionResult
import media.permission.base.PermissionHandler
import media.permission.base.PermissionsUtils

/// Handle request when using external storage.
@RequiresApi(Build.VERSION_CODES.M)
open class ExternalStoragePermissionHandler : PermissionHandler() {
    companion object {
        const val readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE
        const val writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    override fun havePermissions(context: Context, type: Int): Boolean {
        val isWriteGranted = when {
            // When isPermissionDeclared reports write as not declared, write counts as granted.
            // For example, read granted with write undeclared returns true.
            !isPermissionDeclared(context, writeStoragePermission) -> true
            else -> havePermission(context, writeStoragePermission)
        }
        return havePermission(context, readStoragePermission) && isWriteGranted
    }

    override fun haveMediaLocation(context: Context): Boolean = true

    override fun requestPermission(
        utils: PermissionsUtils,
        context: Context,
        type: Int,
        isOrigin: Boolean,
    ) {
        // 缓存权限列表
        val list = arrayListOf(readStoragePermission, writeStoragePermission)
        // 判断存储权限是否获取
        if (havePermissions(context, type)) {
            // 回调已授予的权限
            utils.getPermissionsListener()?.onGranted(list)
        } else {
            // 进行权限申请
            requestPermission(utils, list)
        }
    }

    override fun getAuthValue(
        context: Application,
        type: Int,
        isOrigin: Boolean,
    ): PermissionResult {
        return if (havePermissions(context, type)) PermissionResult.Authorized else PermissionResult.Denied
    }
}
