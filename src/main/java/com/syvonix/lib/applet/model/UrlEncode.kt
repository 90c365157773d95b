package com.syvonix.lib.applet.model

import java.net.URLEncoder

/** The url with each character a URL may not hold (spaces, non-ASCII) percent-encoded. */
fun encodeUrl(url: String): String = buildString {
    url.forEachIndexed { i, c ->
        if (c.isLowSurrogate() && i > 0 && url[i - 1].isHighSurrogate()) return@forEachIndexed
        val s = if (c.isHighSurrogate() && i + 1 < url.length && url[i + 1].isLowSurrogate()) url.substring(i, i + 2) else c.toString()
        if (c.code in 0x21..0x7e) append(c) else append(URLEncoder.encode(s, "UTF-8").replace("+", "%20"))
    }
}
