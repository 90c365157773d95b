/*
 * A PermissionHandler that reports every check as granted. Both have-checks return true and
 * getAuthValue returns Authorized. requestPermission asks for nothing and passes an empty list
 * straight to the listener's onGranted.
 */
package media.permission

import android.app.Application
import android.content.Context
import com.fluttercandies.photo_manager.core.entity.PermissionResult
import media.permission.base.PermissionHandler
import media.permission.base.PermissionsUtils

/// Grant all permissions
class AllowAllPermissionHandler : PermissionHandler() {
    override fun havePermissions(context: Context, type: Int): Boolean = true

    override fun haveMediaLocation(context: Context): Boolean = true

    override fun requestPermission(
        utils: PermissionsUtils,
        context: Context,
        type: Int,
        isOrigin: Boolean,
    ) {
        val list = ArrayList<String>()
        // With no listener registered, ?. skips the callback, so the request reports nothing.
        utils.getPermissionsListener()?.onGranted(list)
    }

    override fun getAuthValue(
        context: Application,
        type: Int,
        isOrigin: Boolean,
    ): PermissionResult {
        return PermissionResult.Authorized
    }
}
