/*
 * Maps TLS alert level codes to enum constants through a 256-slot table, built once, that holds
 * null for unmatched codes.
 */
package io.ktor.network.tls

enum class TLSAlertLevel(val code: Int) {
    WARNING(1),
    FATAL(2);

    companion object {
        private val levelsByCode: Array<TLSAlertLevel?> = run {
            Array(256) { code ->
                values().find { it.code == code }
            }
        }

        /**
         * Codes outside 0..255 or unmatched, such as 3, give null and throw.
         */
        fun byCode(code: Int): TLSAlertLevel = when (code) {
            in 0 until 256 -> levelsByCode[code]
            else -> null
        } ?: throw IllegalArgumentException("Invalid TLS record type code: $code")
    }
}
