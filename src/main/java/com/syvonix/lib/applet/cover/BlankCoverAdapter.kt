/*
 * A cover adapter whose attach and update hooks do nothing, so no content view is added and every
 * parameter update is ignored.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

class BlankCoverAdapter(
    context: Context, iCover: ICover<BlankCoverAdapter>, coverView: FrameLayout
) : Cover(context, iCover, coverView) {

    override fun onAttach(contentView: FrameLayout) {
        // Do nothing
    }

    override fun onUpdate(coverParams: CoverParams) {
        // Do nothing
    }
}
