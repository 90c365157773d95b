/*
 * A cover view that is also a container: it shows text through a TextCoverAdapter that uses this
 * view as both the cover and the content view, and it nests child covers inside itself. The public
 * constructor attaches the view to the given parent at once, and each child cover attached later
 * inherits its inScrollCoverView flag.
 */
package com.syvonix.lib.applet.cover

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

/**
 *  1. 此类的主要功能是实现一个可以在视图树中扮演容器角色的 CoverView 组件
 *  2. 此类是一个容器, 同时也是一个组件
 */
@SuppressLint("ViewConstructor")
internal class CoverView private constructor(context: Context, override val callback: ICover.Callback?) :
    BaseCoverView<TextCoverAdapter>(context) {

    override val coverAdapter = TextCoverAdapter(context, this, this)

    override fun onChildCoverAttached(cover: ICover<out Cover>) {
        if (cover is View) {
            cover.coverParams.inScrollCoverView = coverParams.inScrollCoverView
            addView(cover, -2, -2)
        }
    }

    constructor(
        context: Context,
        parent: FrameLayout,
        coverParams: CoverParams,
        pageCore: PageCore?,
        callback: ICover.Callback?
    ) : this(context, callback) {
        attachToParent(parent, coverParams, pageCore)
    }
}
