/*
 * Verifies TLS hostnames by pinning sessions to per-domain certificates found through the host's
 * context, and falls back to OkHttp's standard hostname check otherwise. verify gathers the peer
 * chain, the stored certificate and whether the domain is listed, then pins, defers to
 * verifyDefault or rejects; checkDomainCert settles expiry and name mismatch first. The host is
 * held weakly, and once it is gone every lookup yields null and only the standard check applies.
 */
package com.syvonix.lib.applet.net.tls

import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.main.host.Host
import okhttp3.internal.tls.OkHostnameVerifier
import java.lang.ref.WeakReference
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

class DomainHostnameVerifier(host: Host, private val callback: VerifyCallback? = null) :
    HostnameVerifier {

    interface VerifyCallback {
        fun onVerifyFailed()
        fun onCertExpired()
    }

    private val hostRef = WeakReference(host)

    /**
     * True only for a non-blank domain that exactly equals one of the listed domains.
     */
    private fun isDomainConfigured(domain: String?): Boolean {
        return if(domain.isNullOrBlank()) false
        else hostRef.get()?.finContext?.domainChecker?.domains?.any { it == domain } == true
    }

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        val peerCerts = try {
            session?.peerCertificateChain
        } catch (e: SSLPeerUnverifiedException) {
            e.printStackTrace()
            null
        }
        // No peer chain means there is nothing to pin against, so the standard check decides.
        if (peerCerts.isNullOrEmpty()) return verifyDefault(hostname, session)

        val checker = hostRef.get()?.finContext?.domainCrtChecker
        val crt = checker?.findCrtByDomain(hostname)
        val configured = isDomainConfigured(hostname)

        // With no stored certificate, a listed domain is rejected and any other domain gets the
        // standard check.
        if (checker == null || crt == null) {
            if (configured) {
                callback?.onVerifyFailed()
                return false
            }
            return verifyDefault(hostname, session)
        }

        val cert = loadCertificate(crt) ?: run {
            callback?.onVerifyFailed()
            return false
        }

        // A non-null result ends verification. An expired certificate reaches the standard check
        // only for unlisted domains, and a name mismatch rejects.
        checkDomainCert(hostname, crt, cert, configured)?.let { return it && verifyDefault(hostname, session) }

        // Passes if any certificate in the peer chain matches the stored one.
        return peerCerts.any {
            PemCodec.isSameCertificate(cert, it)
        }.also {
            if (!it) {
                callback?.onVerifyFailed()
            }
        }
    }

    private fun verifyDefault(hostname: String?, session: SSLSession?): Boolean {
        if (hostname.isNullOrEmpty() || session == null) return false
        return OkHostnameVerifier.verify(hostname, session)
    }

    private fun loadCertificate(crt: DomainCrt): java.security.cert.X509Certificate? {
        return PemCodec.readCertificate(
            hostRef.get()?.finContext?.domainCrtChecker?.getCertificateStream(
                crt
            )
        )
    }

    private fun checkDomainCert(
        hostname: String?,
        crt: DomainCrt,
        cert: java.security.cert.X509Certificate,
        isDomainConfigured: Boolean
    ): Boolean? {
        if (crt.expired) {
            callback?.onCertExpired()
            return !isDomainConfigured
        }

        if (!OkHostnameVerifier.verify(hostname.orEmpty(), cert)) {
            callback?.onVerifyFailed()
            return false
        }
        return null
    }
}
