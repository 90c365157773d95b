package com.syvonix.lib.applet.page.components.map.embed

import com.syvonix.lib.applet.embedded.AbsEmbeddedWidgetClient
import com.syvonix.lib.applet.page.PageCore
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

/**
 * A map the page renders in its own layer (tag MAP). The runtime has no map engine of its own, so
 * the widget keeps the page's place for it; its id is the map component's id.
 */
class MapEmbeddedClient(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget
) : AbsEmbeddedWidgetClient(pageCore, params, widget) {

    override fun getViewId(): String? = params["id"]
}
