/*
 * Runs nextHandler when the permissions are granted and does nothing at all when they are denied.
 */
package com.brimerio.ghy.bq.utils

import permissions.PermissionSimpleCallback

class NextHandlerPermissionCallback(private val nextHandler:() -> Unit): PermissionSimpleCallback{

    override fun onGranted() {
        nextHandler.invoke()
    }

    override fun onDenied() {
    }

}
