/*
 * Finds the first stored certificate whose domain pattern fully matches a host name, then decodes
 * that certificate's text into a byte stream with PemCodec; if crts is never assigned, no
 * certificate is found.
 */
package com.syvonix.lib.applet.domain

import com.syvonix.lib.applet.net.tls.PemCodec
import com.syvonix.lib.applet.db.entity.DomainCrt
import java.io.ByteArrayInputStream
import java.io.InputStream

class CertificateMatcher {

    var crts: List<DomainCrt>? = null

    fun findCrtByDomain(domain: String?): DomainCrt? {
        if (domain.isNullOrBlank()) return null
        crts?.forEach { crt ->
            val pattern = crt.domain
                .removePrefix("http://")
                .removePrefix("https://")
                .substringBefore("/")
                .substringBefore(":")
                .substringBefore("：")
                .replace(".", "\\.")
                .replace("*", ".*")
            if (pattern.toRegex().matches(domain)) {
                return crt
            }
        }
        return null
    }

    fun getCertificateStream(domainCrt: DomainCrt): InputStream? {
        // Spaces and newlines are stripped first; blank text or a decode failure gives null.
        val cert = (domainCrt.crt ?: "").replace(" ".toRegex(), "").replace("\n".toRegex(), "")
        return if (cert.isNotBlank()) {
            try {
                ByteArrayInputStream(PemCodec.decode(cert))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

}
