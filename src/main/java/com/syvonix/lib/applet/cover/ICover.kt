package com.syvonix.lib.applet.cover

import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

/**
 * A cover as a view: its params, the frame its content goes into, the cover it sits in, and the
 * adapter that draws its kind (text, image, scroll).
 */
interface ICover<T : Cover> {
    val contentView: FrameLayout
    var coverParams: CoverParams
    var parentCover: ICover<out Cover>?
    val coverAdapter: T
    val callback: Callback?

    /** A child cover was attached with this cover as its parent. */
    fun onChildCoverAttached(cover: ICover<out Cover>)

    fun updateCoverParams(coverParams: CoverParams)

    interface Callback {
        fun onCoverTap(cover: ICover<out Cover>, event: MotionEvent)
    }
}
