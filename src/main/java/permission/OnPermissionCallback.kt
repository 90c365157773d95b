package permission

/**
 * A permission answer in one call (utils/Expand_activity.kt): the granted and the denied names.
 * XXPermissions answers through onGranted/onDenied; both end here.
 */
interface OnPermissionCallback : com.hjq.permissions.OnPermissionCallback {
    fun onResult(grantedList: MutableList<String>, deniedList: MutableList<String>)

    override fun onGranted(permissions: List<String?>, all: Boolean) {
        if (all) onResult(permissions.filterNotNull().toMutableList(), mutableListOf())
    }

    override fun onDenied(permissions: List<String?>, never: Boolean) =
        onResult(mutableListOf(), permissions.filterNotNull().toMutableList())
}
