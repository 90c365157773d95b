package com.syvonix.lib.applet.cover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.jvm.JvmOverloads

/**
 * Visible only while it holds covers: it becomes VISIBLE when a ICover child is added and GONE
 * once the last child is removed.
 */
class CoverContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    init {
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                showIfCover(child)
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                post { hideIfEmpty() }
            }

        })
    }

    private fun showIfCover(child: View?) {
        // Non-cover children never make it visible.
        if (child is ICover<*>) {
            visibility = View.VISIBLE
        }
    }

    private fun hideIfEmpty() {
        if (childCount < 1) {
            visibility = View.GONE
        }
    }
}
