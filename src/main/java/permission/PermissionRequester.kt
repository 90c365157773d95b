package permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Runtime permissions through XXPermissions (permissions./bl. PermissionRequester,
 * PermissionLauncher and PermissionHelper point here): with(ctx).permission(..).request { granted, all -> }.
 */
object PermissionRequester {

    class Request(private val permissions: XXPermissions) {
        private val asked = ArrayList<String>()

        fun permission(vararg names: String) = apply { asked += names; permissions.permission(*names) }

        fun permission(names: List<String>) = apply { asked += names; permissions.permission(names) }

        /** A partial grant comes as both onDenied and onGranted(.., false): only onDenied answers, once, with what was granted. */
        fun request(callback: (List<String?>, Boolean) -> Unit) {
            permissions.request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, all: Boolean) { if (all) callback(permissions, true) }
                override fun onDenied(permissions: List<String?>, never: Boolean) = callback(asked - permissions.toSet(), false)
            })
        }

        fun request(callback: OnPermissionCallback) = permissions.request(callback)
    }

    @JvmStatic
    fun with(context: Context) = Request(XXPermissions.with(context))

    @JvmStatic
    fun isGranted(context: Context, vararg permissions: String) = XXPermissions.isGranted(context, *permissions)

    /** Opens the app's page in the system settings, where the user grants what was refused. */
    @JvmStatic
    fun startPermissionActivity(context: Context, vararg permissions: String) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun startPermissionActivity(context: Context, permissions: List<String>) =
        startPermissionActivity(context, *permissions.toTypedArray())
}
