package com.syvonix.lib.applet.lifecycle

import androidx.fragment.app.Fragment

/** The lifecycle of the activity it is added to, as a fragment without a view follows it. */
typealias LifecycleRegistry = androidx.lifecycle.Lifecycle

class LifecycleFragment : Fragment() {
    val lifecycleRegistry: LifecycleRegistry get() = lifecycle
}
