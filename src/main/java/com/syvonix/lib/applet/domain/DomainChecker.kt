package com.syvonix.lib.applet.domain

import android.webkit.URLUtil
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.encodeUrl
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.domain.DomainCheckResult.ILLEGAL_IN_BLACKLIST
import com.syvonix.lib.applet.domain.DomainCheckResult.ILLEGAL_NOT_IN_DOMAIN_LIST
import com.syvonix.lib.applet.domain.DomainCheckResult.ILLEGAL_PORT_EXCEEDS_LIMIT
import com.syvonix.lib.applet.domain.DomainCheckResult.LEGAL
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import java.net.URL
import java.util.Locale

class DomainChecker(
    private val host: Host,
    private val appRuntimeDomain: AppRuntimeDomain?,
    private val isTemp: Boolean,
) {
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

    fun checkBusiness(url: String?) =
        if (URLUtil.isNetworkUrl(url)) {
            checkDomain("business", appRuntimeDomain?.business?.domains, url)
        } else {
            DomainCheckResult.LEGAL
        }

    fun checkSocket(url: String?) =
        checkDomain("socket", appRuntimeDomain?.service?.socket, url)

    fun getCheckedUrl(type: String) = checkedUrls[type]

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
}
