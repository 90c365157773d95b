package com.renvenia.commonLibrary.agreement

/**
 * Kinds of agreement a page can show. value travels as the "code" extra of the agreement screen,
 * and fromStr turns it back; AgreementUrls.agreementToCode maps a kind to the role's contract code.
 */
enum class AgreementType(val value: String) {
    REGISTER_CONTRACT("REGISTER_CONTRACT"),
    TRANSPORT_CONTRACT("TRANSPORT_CONTRACT"),
    PRIVACY_POLICY_CONTRACT("PRIVACY_POLICY_CONTRACT"),
    PROTECT_INFO_CONTRACT("PROTECT_INFO_CONTRACT"),
    AUXILIARY_TRANSPORT_CONTRACT("AUXILIARY_TRANSPORT_CONTRACT"),
    POWER_OF_ATTORNEY_CONTRACT("POWER_OF_ATTORNEY_CONTRACT"),
    OPEN_TAX_INVOICE_CONTRACT("OPEN_TAX_INVOICE_CONTRACT"),
    SAFETY_COMMITMENT_CONTRACT("SAFETY_COMMITMENT_CONTRACT"),
    REJECT_DRINK_COMMITMENT_CONTRACT("REJECT_DRINK_COMMITMENT_CONTRACT"),
    DRIVER_ENTER_PROTECT_BOOK("DRIVER_ENTER_PROTECT_BOOK");

    companion object {
        fun fromStr(value: String): AgreementType? = entries.firstOrNull { it.value == value }
    }
}
