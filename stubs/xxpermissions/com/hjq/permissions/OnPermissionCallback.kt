// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, served only by JitPack):
// the answer to a permission request.
package com.hjq.permissions

interface OnPermissionCallback {
    fun onGranted(permissions: List<String?>, all: Boolean)

    /** never: the user asked not to be asked again. */
    fun onDenied(permissions: List<String?>, never: Boolean) {}
}
