package com.syvonix.lib.applet.hooker

import com.syvonix.lib.applet.lifecycle.LifecycleObserver
import com.syvonix.lib.applet.modules.base.BaseActivity

/** Drops the hooker of [activity] once the activity is destroyed. */
internal class HookRemover(private val activity: BaseActivity) : LifecycleObserver {

    override fun onDestroy() {
        HookManager.remove(activity)
        activity.lifecycleRegistry.removeObserver(this)
    }
}
