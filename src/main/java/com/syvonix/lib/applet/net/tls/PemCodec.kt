package com.syvonix.lib.applet.net.tls

import java.io.InputStream
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64

/** Reads the certificates that domains are pinned to, given as PEM text. */
object PemCodec {

    private val armour = Regex("-----(BEGIN|END) [A-Z0-9 ]+-----|\\s")

    /** The DER bytes of a PEM certificate: its BEGIN and END lines and all whitespace dropped. */
    @JvmStatic
    fun decode(pem: String): ByteArray = Base64.getDecoder().decode(pem.replace(armour, ""))

    /** The X.509 certificate that input holds, or null when there is none or it is no certificate. */
    @JvmStatic
    fun readCertificate(input: InputStream?): X509Certificate? = input?.use {
        try {
            CertificateFactory.getInstance("X.509").generateCertificate(it) as? X509Certificate
        } catch (e: CertificateException) {
            null
        }
    }

    /** Whether a server presented the very certificate: their encoded forms are equal. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isSameCertificate(cert: X509Certificate, peer: javax.security.cert.X509Certificate): Boolean =
        cert.encoded.contentEquals(peer.encoded)
}
