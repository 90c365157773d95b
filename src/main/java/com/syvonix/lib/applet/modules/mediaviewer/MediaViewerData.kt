package com.syvonix.lib.applet.modules.mediaviewer

import android.os.Parcel
import android.os.Parcelable

/**
 * One image (type 1) or video (type 2) the media viewer shows: its file path or URL, the poster a
 * video shows before it plays, and whether a long press offers the media's menu.
 */
class MediaViewerData @JvmOverloads constructor(
    val type: Int,
    val url: String,
    val poster: String? = null,
    val showMenu: Boolean = false
) : Parcelable {

    constructor(type: Int, url: String, showMenu: Boolean) : this(type, url, null, showMenu)

    private var autoPlay = false

    /** A video's first frame stands for its poster. */
    var thumbnailFromVideo = false

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun isAutoPlay() = autoPlay

    fun isImage() = type == 1

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(url)
        dest.writeString(poster)
        dest.writeInt(if (showMenu) 1 else 0)
        dest.writeInt(if (autoPlay) 1 else 0)
        dest.writeInt(if (thumbnailFromVideo) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MediaViewerData> {
        override fun createFromParcel(source: Parcel) = MediaViewerData(
            source.readInt(), source.readString().orEmpty(), source.readString(), source.readInt() == 1
        ).apply {
            autoPlay = source.readInt() == 1
            thumbnailFromVideo = source.readInt() == 1
        }

        override fun newArray(size: Int) = arrayOfNulls<MediaViewerData>(size)
    }
}
