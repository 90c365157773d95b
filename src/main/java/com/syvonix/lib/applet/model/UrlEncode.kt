package com.syvonix.lib.applet.model

import java.net.URLEncoder

/** The url with each character a URL may not hold (spaces, non-ASCII) percent-encoded. */
fun encodeUrl(url: String): String = buildString {
    url.forEach {
        if (it.code in 0x21..0x7e) append(it) else append(URLEncoder.encode(it.toString(), "UTF-8").replace("+", "%20"))
    }
}
