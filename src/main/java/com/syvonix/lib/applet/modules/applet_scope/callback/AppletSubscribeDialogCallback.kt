package com.syvonix.lib.applet.modules.applet_scope.callback

import com.syvonix.lib.applet.rest.model.TemplateInfo

/** Hears the subscription dialog's end: every template with the answer it got. */
interface AppletSubscribeDialogCallback {
    fun onComplete(finalAuthTemplateList: List<TemplateInfo>)
}
