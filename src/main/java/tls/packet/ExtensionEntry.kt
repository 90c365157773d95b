/*
 * Pairs a TLS extension type with its length and a packet holding its bytes.
 */
package tls.packet

import io.ktor.network.tls.extensions.TLSExtensionType
import io.ktor.utils.io.core.ByteReadPacket

internal class ExtensionEntry(val type: TLSExtensionType, val length: Int, val packet: ByteReadPacket)
