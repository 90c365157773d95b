package com.syvonix.lib.applet.modules.applet_scope.adapter

import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo

/** One notice channel's row: its name and a switch. */
internal class ChannelSwitchHolder(parent: ViewGroup) : RecyclerView.ViewHolder(Switch(parent.context).apply {
    val padding = parent.context.dip(16)
    setPadding(padding, padding, padding, padding)
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}) {

    fun bind(item: TemplateChannelAuthInfo, onChecked: (Boolean) -> Unit) {
        val switch = itemView as Switch
        switch.setOnCheckedChangeListener(null)
        switch.text = item.channelName
        switch.isChecked = item.isChecked
        switch.setOnCheckedChangeListener { _, checked ->
            item.isChecked = checked
            onChecked(checked)
        }
    }
}
