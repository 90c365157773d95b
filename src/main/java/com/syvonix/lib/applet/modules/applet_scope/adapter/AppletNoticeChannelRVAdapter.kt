package com.syvonix.lib.applet.modules.applet_scope.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo

/** The subscription dialog's channels of the template opened, each with a switch. */
internal class AppletNoticeChannelRVAdapter(
    items: List<TemplateChannelAuthInfo>,
    private val onChecked: (TemplateChannelAuthInfo, Boolean) -> Unit
) : RecyclerView.Adapter<ChannelSwitchHolder>() {

    private val items = items.toMutableList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<TemplateChannelAuthInfo>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChannelSwitchHolder(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ChannelSwitchHolder, position: Int) {
        val item = items[position]
        holder.bind(item) { onChecked(item, it) }
    }
}
