/*
 * Wraps an optional platform PictureListener and forwards each new picture to it. When the
 * listener is null, each callback does nothing.
 */
package com.syvonix.lib.applet.webview

import android.graphics.Picture
import android.webkit.WebView

/**
 * Description:图片监听适配器
 */
internal class PictureListenerAdapter(private val listener: WebView.PictureListener?)
    : WebView.PictureListener {

    override fun onNewPicture(view: WebView?, picture: Picture?) {
        listener?.onNewPicture(null, picture)
    }
}
