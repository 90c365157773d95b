package permissions

/** Told, once the user comes back from the app's settings page, whether the permissions are now granted. */
interface PermissionSimpleCallback {
    fun onGranted()
    fun onDenied()
}
