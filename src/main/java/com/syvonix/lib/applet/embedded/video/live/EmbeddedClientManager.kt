/*
 * Keeps one LivePlayerEmbeddedClient per native view id read from the params' "data" JSON, so
 * later requests for that id reuse the first client.
 */
package com.syvonix.lib.applet.embedded.video.live

import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.page.PageCore
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

class EmbeddedClientManager {
    private val clientsMap by lazy {
        HashMap<String, LivePlayerEmbeddedClient>()
    }

    fun getOrCreateClient(pageCore: PageCore, params: Map<String, String>, embeddedWidget: IEmbeddedWidget): LivePlayerEmbeddedClient? {
        val nativeViewParams = try {
            // JSON that parses to null or throws returns null and creates no client.
            gSon.fromJson(params["data"], ShowNativeViewParams::class.java) ?: return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // When the id already has a client, the pageCore, params and widget passed now are
        // ignored.
        return clientsMap.getOrPut(nativeViewParams.nativeViewId) {
            LivePlayerEmbeddedClient(pageCore, params, embeddedWidget)
        }
    }

}
