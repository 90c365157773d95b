/*
 * Maps each NFC API error to a numeric code and a string resource, and builds the JSON response
 * for it. OK overrides toResponse to produce a success body through apiOk. Every other constant
 * uses the default, which builds a failure body through apiFail with the localized message. Both
 * kinds carry errCode.
 */
package com.syvonix.lib.applet.api.nfc

import android.content.Context
import androidx.annotation.StringRes
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import org.json.JSONObject

enum class NfcErrorCode(val code: Int, @StringRes val messageRes: Int) {
    /**
     * messageRes 0 is not a real resource, so OK must override toResponse and never resolve a
     * string.
     */
    OK(0, 0) {
        override fun toResponse(context: Context, event: String): JSONObject {
            return apiOk(event).put("errCode", code)
        }
    },
    NOT_SUPPORTED(13000, R.string.fin_error_nfc_not_supported),
    IS_OFF(13001, R.string.fin_error_nfc_is_off),
    UNKNOWN_ERROR(13010, R.string.fin_error_nfc_unknown),
    USER_NOT_AUTHORIZED(13019, R.string.fin_error_user_not_authorized),
    INVALID_PARAMETER(13011, R.string.fin_error_invalid_parameter),
    PARSE_NDEF_MSG_FAILED(13012, R.string.fin_error_parse_ndef_msg_failed),
    DISCOVERY_ALREADY_STARTED(13021, R.string.fin_error_nfc_discovery_already_started),
    DISCOVERY_NOT_STARTED(13018, R.string.fin_error_nfc_discovery_not_started),
    TECH_ALREADY_CONNECTED(13022, R.string.fin_error_tech_already_connected),
    TECH_NOT_CONNECTED(13023, R.string.fin_error_tech_not_connected),
    TAG_NOT_DISCOVERED(13013, R.string.fin_error_nfc_tag_not_discovered),
    INVALID_TECH(13014, R.string.fin_error_invalid_tech),
    UNAVAILABLE_TECH(13015, R.string.fin_error_unavailable_tech),
    FUNCTION_NOT_SUPPORT(13024, R.string.fin_error_function_not_support),

    /**
     * Codes do not follow declaration order, so callers should compare code values rather than
     * ordinals.
     */
    SYSTEM_INTERNAL_ERROR(13017, R.string.fin_error_system_internal_error),
    CONNECT_FAIL(13016, R.string.fin_error_connect_fail),
    ;

    /**
     * Resolves the message text and prefixes it with a colon. For example, IS_OFF gives
     * apiFail(event, ":" plus its text) with errCode 13001.
     */
    open fun toResponse(context: Context, event: String): JSONObject {
        return apiFail(event, ":${context.getString(messageRes)}")
            .put("errCode", code)
    }

}
