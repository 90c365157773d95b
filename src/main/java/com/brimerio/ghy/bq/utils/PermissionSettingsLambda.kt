/*
 * Confirm-button action that reopens the permission request for the given permissions. nextHandler
 * runs only if they are granted, and a denial is ignored.
 */
package com.brimerio.ghy.bq.utils

import androidx.appcompat.app.AppCompatActivity
import permission.PermissionRequester

internal class PermissionSettingsLambda(
    private val activity: AppCompatActivity,
    private val permissions:MutableList<String>,
    private val nextHandler : () -> Unit):()->Unit{
    override fun invoke() {
        PermissionRequester.startPermissionActivity(
            activity,
            permissions, NextHandlerPermissionCallback(nextHandler)
        )
    }
}
