/*
 * Decides whether a URL an applet wants to reach is allowed, and hands URLs the web view should
 * not load itself to system activities. Each check* call passes the domain list for its kind to
 * checkDomain. checkDomain records the URL in checkedUrls under that kind, so getCheckedUrl
 * returns the last URL checked for it, allowed or not. checkDomain then applies its rules in a
 * fixed order, ending with prefix or wildcard matching in isDomainMatched. handleUrl works on its
 * own: it matches the URL's scheme and fires intents, and returns false only for web URLs the
 * caller should load.
 */
package com.syvonix.lib.applet.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.domain.DomainCheckResult.ILLEGAL_IN_BLACKLIST
import com.syvonix.lib.applet.domain.DomainCheckResult.ILLEGAL_NOT_IN_DOMAIN_LIST
import com.syvonix.lib.applet.domain.DomainCheckResult.ILLEGAL_PORT_EXCEEDS_LIMIT
import com.syvonix.lib.applet.domain.DomainCheckResult.LEGAL
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.startMediaViewerActivity
import com.syvonix.lib.applet.model.encodeUrl
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import java.net.URL
import java.net.URLDecoder
import java.util.Locale

/**
 * When isTemp is true, every URL with a usable port passes. A null appRuntimeDomain leaves every
 * domain list empty.
 */
class DomainChecker(
    private val host: Host,
    private val appRuntimeDomain: AppRuntimeDomain?,
    private val isTemp: Boolean,
) {
    /**
     * Keyed by check type, this holds the URL of the latest check of that type; it is written
     * before any rule runs.
     */
    private val checkedUrls = mutableMapOf<String, String?>()

    private fun isPortInvalid(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            val urlVal = url
                .replaceFirst("^wss://".toRegex(), "https://")
                .replaceFirst("^ws://".toRegex(), "http://")
            val u = URL(encodeUrl(urlVal))
            val port = u.port.takeUnless { it == -1 } ?: u.defaultPort
            port < 1 || port > 65535
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    fun checkDownload(url: String?) =
        checkDomain("download", appRuntimeDomain?.service?.download, url)

    fun checkUpload(url: String?) =
        checkDomain("upload", appRuntimeDomain?.service?.upload, url)

    fun checkRequest(url: String?) =
        checkDomain("request", appRuntimeDomain?.service?.request, url)

    /**
     * Only http and https URLs are checked against the business domains; any other scheme is
     * allowed outright.
     */
    fun checkBusiness(url: String?) =
        if (URLUtil.isNetworkUrl(url)) {
            checkDomain("business", appRuntimeDomain?.business?.domains, url)
        } else {
            DomainCheckResult.LEGAL
        }

    fun checkSocket(url: String?) =
        checkDomain("socket", appRuntimeDomain?.service?.socket, url)

    fun getCheckedUrl(type: String) = checkedUrls[type]

    /** The host names of every domain the applet is set to reach (service, business and white lists). */
    val domains: List<String>
        get() = listOfNotNull(
            appRuntimeDomain?.service?.request, appRuntimeDomain?.service?.download,
            appRuntimeDomain?.service?.upload, appRuntimeDomain?.service?.socket,
            appRuntimeDomain?.business?.domains, appRuntimeDomain?.whitelist?.domains
        ).flatten().map { Uri.parse(it).host ?: it }

    /**
     * The rules run in order and the first hit decides: bad port, temp mode, local applet without
     * config, blank or literal "null" URL, blacklist, local interface applet without whitelist, a
     * ".*" whitelist entry, and finally the type's domains together with the whitelist. So the
     * blacklist wins over the whitelist, and the port check wins over everything.
     */
    private fun checkDomain(type: String, targetDomains: List<String>?, currentUrl: String?): DomainCheckResult {
        FLog.d("DomainChecker", "checkDomain : $type $targetDomains $currentUrl")
        checkedUrls[type] = currentUrl
        if (isPortInvalid(currentUrl)) return ILLEGAL_PORT_EXCEEDS_LIMIT
        if (isTemp) return LEGAL
        if (host.finAppInfo.isLocalApplet && appRuntimeDomain == null) {
            return LEGAL
        }

        if (currentUrl.isNullOrBlank() || currentUrl == "null") {
            return ILLEGAL_NOT_IN_DOMAIN_LIST
        }
        val blacklist = appRuntimeDomain?.blacklist?.domains
        if (isDomainMatched(currentUrl, blacklist)) {
            FLog.d("DomainChecker", "url in blacklist")
            return ILLEGAL_IN_BLACKLIST
        }
        if (host.finAppInfo.isLocalInterfaceApplet && appRuntimeDomain?.whitelist == null) {
            return LEGAL
        }
        val whitelist = appRuntimeDomain?.whitelist?.domains
        // A literal ".*" whitelist entry opens every URL, but only after the blacklist has been
        // applied.
        if (whitelist != null && whitelist.contains(".*")) {
            FLog.d("DomainChecker", "url is legal")
            return LEGAL
        }
        val list = mutableListOf<String>()
        targetDomains?.let { list.addAll(it) }
        whitelist?.let { list.addAll(it) }
        return if (isDomainMatched(currentUrl, list)) {
            FLog.d("DomainChecker", "url is legal")
            LEGAL
        } else {
            FLog.d("DomainChecker", "url not in domain list")
            ILLEGAL_NOT_IN_DOMAIN_LIST
        }
    }

    /**
     * Null or empty lists match nothing. A plain entry matches as a prefix of the lower-cased URL,
     * but the entry itself is not lower-cased.
     */
    private fun isDomainMatched(currentUrl: String, domains: List<String>?): Boolean {
        domains ?: return false
        if (domains.isEmpty()) return false
        domains.forEach { domain ->
            if (currentUrl.lowercase(Locale.getDefault()).startsWith(domain)) return true
            // Wildcard entries such as "https://*.host" match any number of subdomain labels
            domain.split("*.").let { split ->
                if (split.size == 2) {
                    val domainPattern =
                        "^" + domain.replace(".", "\\.").replace("*\\.", "([a-zA-Z0-9\\-_]+\\.)+") + "(?![0-9a-zA-Z\\-\\.])"
                    if (domainPattern.toRegex().find(currentUrl) != null) return true
                }
            }
        }
        return false
    }

    companion object

    /**
     * Returns true when the URL is taken over here, whether or not an activity could be started,
     * since failures are only logged. Returns false for web URLs or about:blank that the caller
     * should load. A URL that matches no branch also returns true, with nothing launched.
     */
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
                // Only this branch adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
                // context is not an Activity.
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
            // A URL containing wx_fmt=jpeg opens in the media viewer, using the applet's writable
            // store directory, but only when context is an Activity; otherwise it returns false
            // like other web URLs.
            if (url.contains("wx_fmt=jpeg")) {
                val activity = context as? Activity
                if (activity != null) {
                    val appletStoreDirProvider =
                        AppletStoreDirProvider.createByAppConfig(context, host.appConfig)
                    activity.startMediaViewerActivity(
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
        // replace swaps every occurrence of old, not just the prefix. If there is no "?", or the
        // "?" comes after the first "&", that "&" becomes "?". If there is no "&" at all,
        // replaceFirst leaves the string unchanged.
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
            // Pairs with an empty key or an empty value are skipped. The key compares
            // case-insensitively, so "BODY=x" also matches, and a whitespace-only value decodes to
            // an empty string.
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
