/*
 * Picks a user-facing message from a response. In DEV it returns msg, then errorMsg, then a
 * status/error/path dump; elsewhere codes 401 and 413 get fixed texts and the result goes through
 * rewriteMessageIfMatched.
 */
package com.renvenia.networkManager

import app.platform.SessionManager
import com.renvenia.common.Environment

private fun <T> BQResponse<T>.rewriteMessageIfMatched(
    message: String
): String = when {
    // matches tests the whole string, so the message must end with 0 for this rewrite to apply.
    message.matches(".*结付[金额|费用|不能].*[于|为].*0".toRegex()) -> "承运数量过少，请核实并调整承运数量后再尝试！"
    else -> message
}

fun <T> BQResponse<T>.msgMapping(): String {
    return when {
        // Identity comparison; this branch skips both the fixed code texts and the rewrite.
        SessionManager.environment === Environment.DEV -> {
            // takeIf treats an empty string like null, so the chain falls through to the next
            // source.
            msg?.takeIf { it.isNotEmpty() }
                ?: errorMsg?.takeIf { it.isNotEmpty() }
                ?: "{status: $status, error: $error, path: $path}"
        }

        else -> when (code) {
            401 -> "登录信息无效，请重新登录"
            413 -> "图片过大！"
            else -> msg?.takeIf { it.isNotEmpty() }
                ?: errorMsg?.takeIf { it.isNotEmpty() }
                ?: "{status: $status, error: $error, path: $path}"
        }.let {
            rewriteMessageIfMatched(it)
        }
    }
}

object ResponseMessageMapper {
    fun <T> msgMapping(response: BQResponse<T>): String = response.msgMapping()
}

