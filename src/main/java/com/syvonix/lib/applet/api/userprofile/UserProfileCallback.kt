package com.syvonix.lib.applet.api.userprofile

import com.syvonix.lib.applet.api.callbackDelegate
import com.syvonix.lib.applet.interfaces.ICallback

/**
 * Hands the user profile that the host app's handler answers with to the applet, on the main
 * thread: its result, its failure or its cancel.
 */
internal class UserProfileCallback(callback: ICallback) : ICallback by callback.callbackDelegate()
