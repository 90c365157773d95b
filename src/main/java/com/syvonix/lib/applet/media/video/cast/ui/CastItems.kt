package com.syvonix.lib.applet.media.video.cast.ui

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.externallib.multitype.ItemViewBinder
import com.syvonix.lib.applet.media.video.cast.bean.CastMediaDevice

/** A heading of the cast device list; [loading] while the search still runs. */
class CastTitleItem(val title: String, var loading: Boolean)

/** A device row of the cast device list; [selected] marks the device cast to. */
class CastDeviceItem(val name: String, val device: CastMediaDevice, var selected: Boolean = false)

/** The video a cast sends: its source, name and the local position (ms) to go on from. */
class VideoData(val src: String?, val name: String?, val position: Int = 0)

class TextViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

private fun row(parent: ViewGroup) = TextView(parent.context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    gravity = Gravity.CENTER_VERTICAL
    setPadding(32, 24, 32, 24)
}

class CastTitleItemViewBinder : ItemViewBinder<CastTitleItem, TextViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TextViewHolder(row(parent).apply { setTextColor(Color.GRAY) })

    override fun onBindViewHolder(holder: TextViewHolder, item: CastTitleItem) {
        holder.text.text = if (item.loading) "${item.title} \u2026" else item.title
    }
}

/** Device rows; a tap casts to the row's device through [onClick]. */
class CastDeviceItemViewBinder(private val onClick: (CastDeviceItem) -> Unit) : ItemViewBinder<CastDeviceItem, TextViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TextViewHolder(row(parent).apply { setTextColor(Color.BLACK) })

    override fun onBindViewHolder(holder: TextViewHolder, item: CastDeviceItem) {
        holder.text.text = if (item.selected) "\u2713 ${item.name}" else item.name
        holder.text.setOnClickListener { onClick(item) }
    }
}
