/*
 * Builds a page container from the page layout resource. It looks up the page, web and cover
 * layouts, creates a PageCore for the given path and open type, and adds it to the web layout at
 * full width and height. The page layout then becomes the content view, and gestures are turned
 * off.
 */
package com.syvonix.lib.applet.page

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.WebApisManager
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.service.AppServiceView

@SuppressLint("ViewConstructor")
internal class PageView(
    activity: FragmentActivity,
    host: Host,
    pagePath: String,
    webApisManager: WebApisManager,
    appService: AppServiceView,
    openType: String
) : PageContainer(activity, host, pagePath, webApisManager, appService) {

    init {
        inflate(context, R.layout.fin_applet_component_page, this)
        pageLayout = findViewById(R.id.pageLayout)
        webLayout = findViewById(R.id.webLayout)
        // With clipping off, children of the web layout can draw outside its bounds and padding.
        webLayout.clipChildren = false
        webLayout.clipToPadding = false
        coverLayout = findViewById(R.id.coverLayout)
        pageCore = PageCore(
            activity,
            host,
            appService,
            webApisManager,
            this,
            pagePath,
            openType,
            this,
            null
        )
        webLayout.addView(
            pageCore,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        contentView = pageLayout
        enableGesture = false
    }

    override fun onPageShow() {
        super.onPageShow()
        // The base show handling runs first, and attachVConsole is then called with the hide
        // argument.
        attachVConsole("hide")
    }

}
