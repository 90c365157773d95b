/*
 * Function object that returns the fully qualified runtime class name of the wrapped activity.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity

internal class ActivityClassNameProvider(
        private val activity: FragmentActivity
) : () -> String {

    override fun invoke() = activity.javaClass.name
}
