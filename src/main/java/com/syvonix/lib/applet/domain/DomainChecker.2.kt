// Moved out of DomainChecker.kt: the page layer's link handling, which opens the media viewer
// (written nowhere). Stays out of the build (not-built.txt).
package com.syvonix.lib.applet.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.main.startMediaViewerActivity
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import java.net.URLDecoder

class DomainChecker {
    fun handleUrl(context: Context, url: String): Boolean {
        val scheme = context.getString(R.string.fin_applet_router_url_scheme)
        if (url.startsWith("tel:")) {
            try {
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e("DomainChecker", "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        } else if (url.startsWith("sms:")) {
            try {
                val uri = url.replacePrefix("sms://", "sms:")
                context.startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse(uri)).putExtra(
                        "sms_body",
                        uri.getBody()
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e("DomainChecker", "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        } else if (url.startsWith("mailto:")) {
            try {
                val uri = url.replacePrefix("mailto://", "mailto:")
                context.startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse(uri)).putExtra(
                        Intent.EXTRA_TEXT, uri.getBody()
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e("DomainChecker", "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        } else if (scheme.hasText() && url.startsWith(scheme) || url.startsWith("alipay") || url.startsWith("weixin")) {
            try {
                context.startActivity(Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e("DomainChecker", "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        } else if ((host.finAppInfo.schemes ?: host.finAppConfig.schemes)
                ?.firstOrNull { it.hasText() && url.startsWith(it) } != null
        ) {
            // The applet's own schemes take precedence; the app config's schemes are used only when the applet has none
            try {
                context.startActivity(
                    Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse(url))
                )
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e("DomainChecker", "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        } else if (url.startsWith("http") || url == "about:blank") {
            if (url.contains("wx_fmt=jpeg")) {
                val activity = context as? Activity
                if (activity != null) {
                    val appletStoreDirProvider =
                        AppletStoreDirProvider.createByAppConfig(context, host.appConfig)
                    startMediaViewerActivity(
                        activity,
                        host.appId,
                        arrayListOf(MediaViewerData(1, url, true)),
                        0,
                        appletStoreDirProvider.getDirForWrite().absolutePath
                    )
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Replaces [old] with [new] and, when the query part does not start with "?",
     * turns the first "&" into "?".
     */
    private fun String.replacePrefix(old: String, new: String): String {
        val replaced = replace(old, new)
        val indexQuestionMark = replaced.indexOf("?")
        return if (indexQuestionMark == -1 || indexQuestionMark > replaced.indexOf("&")) {
            replaced.replaceFirst("&", "?")
        } else {
            replaced
        }
    }

    /** Returns the URL-decoded value of the "body" query parameter, or null if there is none. */
    private fun String.getBody(): String? {
        val query = substringAfter("?", "")
        if (query.isEmpty()) return null
        val queryParams = query.split("&")
        queryParams.forEach { param ->
            val index = param.indexOf("=")
            if (index > 0 && index < param.length - 1) {
                val key = param.substring(0, index)
                if ("body".equals(key, true)) {
                    return URLDecoder.decode(param.substring(index + 1).takeUnless { it.isBlank() } ?: "", "UTF-8")
                }
            }
        }
        return null
    }

}
