/*
 * Function object that builds a new PopupOrientationProvider for the wrapped activity on every
 * call, so callers never share an instance through it.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.utils.orientation.PopupOrientationProvider

internal class ActivityHelperFactory(
        private val activity: FragmentActivity
) : () -> PopupOrientationProvider {

    override fun invoke() = PopupOrientationProvider(activity)
}
