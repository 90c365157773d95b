package com.syvonix.lib.applet.lifecycle

import androidx.fragment.app.FragmentActivity

private const val LIFECYCLE_FRAGMENT_TAG = "fin.lifecycle_fragment_tag"

val FragmentActivity.lifecycleRegistry: LifecycleRegistry
    get() {
        // Reuse the tagged fragment so each activity keeps one registry. Commit now so it is
        // attached before returning, even after state saving.
        val fm = supportFragmentManager
        var fragment = fm.findFragmentByTag(LIFECYCLE_FRAGMENT_TAG) as? LifecycleFragment
        if (fragment == null) {
            fragment = LifecycleFragment()
            fm.beginTransaction()
                .add(fragment, LIFECYCLE_FRAGMENT_TAG)
                .commitNowAllowingStateLoss()
        }
        return fragment.lifecycleRegistry
    }

/** The same registry, as the callers that ask for it as a call read it. */
@JvmName("lifecycleRegistryOf")
fun FragmentActivity.getLifecycleRegistry(): LifecycleRegistry = lifecycleRegistry
