/*
 * Cover view whose public constructor attaches itself to the given parent through attachToParent,
 * while the private one only stores host, callback and size listener. Child covers inherit its
 * inScrollCoverView flag, and size changes go to the optional SizeChangeListener.
 */
package com.syvonix.lib.applet.cover

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

@SuppressLint("ViewConstructor")
class HostCoverView private constructor(
        context: Context,
        internal val host: Host?,
        override val callback: ICover.Callback?,
        private val sizeListener: SizeChangeListener?
) : BaseCoverView<CoverImageAdapter>(context) {

    constructor(
            context: Context,
            host: Host?,
            parent: FrameLayout,
            coverParams: CoverParams,
            pageCore: PageCore?,
            callback: ICover.Callback?,
            sizeListener: SizeChangeListener?
    ) : this(context, host, callback, sizeListener) {
        attachToParent(parent, coverParams, pageCore)
    }

    interface SizeChangeListener {
        fun onSizeChanged(hostCoverView: HostCoverView, w: Int, h: Int)
    }

    /**
     * Initialised in the primary constructor, so it already exists when the secondary
     * constructor's body calls attachToParent.
     */
    override val coverAdapter: CoverImageAdapter = CoverImageAdapter(context, this)

    /**
     * Only copies the flag; the child is not added here, and Cover.attachToContainer skips its own
     * addView for ICover parents.
     */
    override fun onChildCoverAttached(cover: ICover<out Cover>) {
        if (cover is View) {
            cover.coverParams.inScrollCoverView = this.coverParams.inScrollCoverView
        }
    }

    fun notifySizeChanged(w: Int, h: Int) {
        sizeListener?.onSizeChanged(this, w, h)
    }
}
