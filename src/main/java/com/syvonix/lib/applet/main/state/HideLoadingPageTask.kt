package com.syvonix.lib.applet.main.state

import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.log.FLog

/**
 * Posted by a state once it has hidden the loading page: takes the page out of its parent on a
 * later main-loop pass, unless it was shown again in between.
 */
internal class HideLoadingPageTask(
    private val loadingPage: IFinAppletLoadingPage,
    private val state: AbstractFinAppletState
) : Runnable {

    override fun run() {
        if (loadingPage.visibility == View.VISIBLE) return
        (loadingPage.parent as? ViewGroup)?.removeView(loadingPage)
        FLog.d("HideLoadingPageTask", "${state.name} loading page removed")
    }
}
