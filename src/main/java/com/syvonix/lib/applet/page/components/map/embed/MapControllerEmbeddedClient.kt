package com.syvonix.lib.applet.page.components.map.embed

import com.syvonix.lib.applet.embedded.AbsEmbeddedWidgetClient
import com.syvonix.lib.applet.page.PageCore
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

/** The controls over a same-layer map (tag MAP-CONTROLLER), keyed by their component's id. */
class MapControllerEmbeddedClient(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget
) : AbsEmbeddedWidgetClient(pageCore, params, widget) {

    override fun getViewId(): String? = params["id"]
}
