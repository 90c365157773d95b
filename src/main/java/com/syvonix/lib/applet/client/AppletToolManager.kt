package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.modules.common.getEventRecorder
import org.json.JSONObject

/** Takes the events the runtime's own scripts report about an applet (page shows and the like) to the event recorder. */
class AppletToolManager {

    /** Records [eventId] with its [param] (which gets "event_name") as the applet's data, stamped now. */
    fun reportInternalEvent(appId: String?, eventId: String, param: JSONObject, info: FinAppInfo) {
        param.put("event_name", eventId)
        getEventRecorder().recordCustomEvent(
            appId.orEmpty(), info.appVersion, info.sequence, info.isGrayVersion, info.frameworkVersion, info.groupId,
            info.finStoreConfig?.apiServer.orEmpty(), System.currentTimeMillis(), param.toString(), info.from ?: 0
        )
    }
}
