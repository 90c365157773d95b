// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, served only by JitPack):
// checks each permission with ContextCompat.checkSelfPermission and answers the callback from
// what the platform says (under Robolectric a test grants through ShadowApplication).
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class XXPermissions private constructor(private val context: Context) {
    private val wanted = ArrayList<String>()

    fun permission(vararg permissions: String) = apply { wanted.addAll(permissions) }
    fun permission(permissions: List<String>) = apply { wanted.addAll(permissions) }

    fun request(callback: OnPermissionCallback?) {
        val granted = wanted.filter { granted(context, it) }
        val denied = wanted.filterNot { granted(context, it) }
        if (granted.isNotEmpty()) callback?.onGranted(granted, denied.isEmpty())
        if (denied.isNotEmpty()) callback?.onDenied(denied, false)
    }

    companion object {
        private fun granted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        @JvmStatic
        fun with(fragment: Fragment) = XXPermissions(fragment.requireContext())

        @JvmStatic
        fun isGranted(context: Context, permissions: Array<String>) = permissions.all { granted(context, it) }

        @JvmStatic
        @JvmName("isGrantedAll")
        fun isGranted(context: Context, vararg permissions: String) = permissions.all { granted(context, it) }

        @JvmStatic
        fun isGranted(context: Context, permissions: List<String>) = permissions.all { granted(context, it) }
    }
}
