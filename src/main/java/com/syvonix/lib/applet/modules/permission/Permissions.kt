package com.syvonix.lib.applet.modules.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Whether the app holds the runtime permission now. */
fun isPermissionGranted(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/** Whether the app holds every one of the runtime permissions now. */
fun isPermissionGranted(context: Context, vararg permissions: String): Boolean =
    permissions.all { isPermissionGranted(context, it) }

/** Asks for the runtime permissions the activity does not hold yet; see [PermissionRequest]. */
fun askForPermissions(activity: FragmentActivity, vararg permissions: String) = PermissionRequest(activity, permissions)

@JvmName("askForPermissionsOf")
fun FragmentActivity.askForPermissions(vararg permissions: String) = PermissionRequest(this, permissions)

/**
 * One request: [go] answers onGranted at once when every permission is held, else asks the user
 * through the activity and answers onGranted or onDenied with the permissions refused.
 */
class PermissionRequest(private val activity: FragmentActivity, private val permissions: Array<out String>) {
    private var granted: () -> Unit = {}
    private var denied: (Array<String>) -> Unit = {}
    private var disallowByApplet: () -> Unit = {}

    fun onGranted(action: () -> Unit) = apply { granted = action }

    fun onDenied(action: (Array<String>) -> Unit) = apply { denied = action }

    fun onDisallowByApplet(action: () -> Unit) = apply { disallowByApplet = action }

    fun go() {
        if (permissions.all { isPermissionGranted(activity, it) }) {
            granted()
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "fin.permissions.${System.identityHashCode(this)}", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val refused = permissions.filter { result[it] != true && !isPermissionGranted(activity, it) }
            if (refused.isEmpty()) granted() else denied(refused.toTypedArray())
        }
        launcher.launch(arrayOf(*permissions))
    }
}

/**
 * Asks for [permissions] as [PermissionRequest] does; an activity that can't take a request (not a
 * FragmentActivity) answers onGranted when it holds them all, else onDenied with those it lacks.
 */
fun Activity.checkPermissions(
    vararg permissions: String,
    onGranted: () -> Unit,
    onDenied: (Array<String>) -> Unit,
    onDisabledRequest: () -> Unit
) {
    if (this is FragmentActivity) {
        PermissionRequest(this, permissions).onGranted(onGranted).onDenied(onDenied)
            .onDisallowByApplet(onDisabledRequest).go()
        return
    }
    val refused = permissions.filterNot { isPermissionGranted(this, it) }
    if (refused.isEmpty()) onGranted() else onDenied(refused.toTypedArray())
}

/**
 * The same request for a web page's permission prompt: requireDialogContinue runs once every
 * permission is held, onDenied when one is refused, denyDialogContinue when the applet may not ask.
 */
fun Activity.checkPermissions(
    vararg permissions: String,
    requireDialogContinue: () -> Unit,
    onDenied: () -> Unit,
    denyDialogContinue: () -> Unit
) = checkPermissions(
    *permissions,
    onGranted = requireDialogContinue,
    onDenied = { _: Array<String> -> onDenied() },
    onDisabledRequest = denyDialogContinue
)
