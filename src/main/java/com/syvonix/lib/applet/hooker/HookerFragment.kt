/*
 * Passes configuration changes to registered listeners through a headless fragment added to the
 * activity under a fixed tag. getOrCreate() returns the existing fragment or adds a new one.
 * Listeners join through addCallback(), which ignores duplicates, and all of them are dropped when
 * the fragment is destroyed.
 */
package com.syvonix.lib.applet.hooker

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.modules.ext.copyForEach
import java.util.LinkedList

class HookerFragment : Fragment() {

    interface ConfigChangeListener {
        fun onConfigurationChanged(config: Configuration)
    }

    private val callbacks = LinkedList<ConfigChangeListener>()

    companion object {

        private const val TAG = "com.syvonix.lib.applet.TAG_HOOKER"

        fun getOrCreate(activity: FragmentActivity): HookerFragment {
            val fm = activity.supportFragmentManager
            val fragment = fm.findFragmentByTag(TAG) as? HookerFragment
            // Committing now makes the fragment findable by tag at once, so a repeat call reuses
            // it instead of adding a second one.
            return fragment ?: HookerFragment().also {
                fm.beginTransaction()
                    .add(it, TAG)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    fun removeCallback(callback: ConfigChangeListener) {
        callbacks.remove(callback)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        callbacks.copyForEach { it.onConfigurationChanged(newConfig) }
    }

    override fun onDestroy() {
        super.onDestroy()
        callbacks.clear()
    }

    fun addCallback(callback: ConfigChangeListener) {
        if (callbacks.contains(callback)) return
        callbacks.add(callback)
    }

}
