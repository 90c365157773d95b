package com.syvonix.lib.applet.modules.applet_scope.callback

import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo

/** Hears a notice channel's switch turned: the channel, with its new isChecked. */
interface AppletNoticeAuthTypeCheckCallback {
    fun onCheckChanged(bean: TemplateChannelAuthInfo)
}
