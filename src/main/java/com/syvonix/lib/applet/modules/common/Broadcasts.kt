package com.syvonix.lib.applet.modules.common

import android.content.Context

/** The permission the runtime's broadcasts require of sender and receiver: the app's own. */
fun broadcastPermission(context: Context): String = "${context.packageName}.permission.FIN_APPLET_BROADCAST"
