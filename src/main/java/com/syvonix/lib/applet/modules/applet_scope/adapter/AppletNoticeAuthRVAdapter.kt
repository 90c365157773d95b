package com.syvonix.lib.applet.modules.applet_scope.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletNoticeAuthTypeCheckCallback
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo

/** The notice management screen's channels of one template, each with a switch. */
internal class AppletNoticeAuthRVAdapter(
    @Suppress("UNUSED_PARAMETER") appId: String,
    private val items: List<TemplateChannelAuthInfo>,
    private val callback: AppletNoticeAuthTypeCheckCallback
) : RecyclerView.Adapter<ChannelSwitchHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChannelSwitchHolder(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ChannelSwitchHolder, position: Int) {
        val item = items[position]
        holder.bind(item) { callback.onCheckChanged(item) }
    }
}
