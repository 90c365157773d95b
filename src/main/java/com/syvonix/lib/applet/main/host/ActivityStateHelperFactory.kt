/*
 * Function object that constructs a new ActivityStateHelper for the wrapped activity each time it
 * is invoked.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.utils.ActivityStateHelper

internal class ActivityStateHelperFactory(
        private val activity: FragmentActivity
) : () -> ActivityStateHelper {

    override fun invoke() = ActivityStateHelper(activity)
}
