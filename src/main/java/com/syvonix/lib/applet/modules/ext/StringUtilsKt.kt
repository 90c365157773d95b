/*
 * String helpers for page paths, URLs, query strings, applet-name localization and null-tolerant
 * defaults. The path functions take nullable input and return "" instead of null, so callers can
 * chain them without null checks. The localization helpers replace the generic applet words with
 * the configured applet text. That text is read from FinAppEnv inside the applet process and from
 * FinAppClient elsewhere.
 */
package com.syvonix.lib.applet.modules.ext

import android.text.TextUtils
import android.util.Patterns
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.JsonSyntaxException
import java.net.URL

/**
 * return the text after the last ".", "" when there is none
 */
fun String.fileExtension(): String {
    return substringAfterLast(".", "")
}

/**
 * A trailing slash or a blank last segment gives null, and a string without "/" is returned whole.
 */
fun String.fileName(): String? {
    return substringAfterLast("/").takeUnless { it.isBlank() }
}

/**
 * The check ignores case and looks for a percent-encoded http or https scheme.
 */
fun isEncodedHttpUrl(url: String?): Boolean {
    return url?.run {
        startsWith("https%3A%2F%2F", true) || startsWith("http%3A%2F%2F", true)
    } == true
}

fun isWebSocketUrl(url: String?): Boolean {
    return url?.run {
        // Unlike the encoded-URL check, this one is case-sensitive.
        startsWith("ws:") || startsWith("wss:")
    } == true
}

/**
 * Checks whether the given string matches Patterns.WEB_URL and can be parsed as a URL
 */
fun isValidUrl(url: String?): Boolean {
    if (url == null) return false

    // Both checks must pass: the regex match first, then the URL constructor. Any exception thrown
    // while parsing counts as invalid.
    val isURL = Patterns.WEB_URL.matcher(url).matches()
    if (!isURL) return false

    return try {
        URL(url)
        true
    } catch (e: Exception) {
        false
    }
}

fun getPagePath(pagePath: String?): String {
    return pagePath?.run {
        if (isBlank()) return@run ""
        // For example, "pages/index.html?x=1" gives "pages/index". "?x=1" leaves a blank part,
        // which becomes "".
        substringBefore("?").removeSuffix(".html").takeUnless { it.isBlank() }
    } ?: ""
}

fun stripPageSuffix(pagePath: String?): String {
    return pagePath?.run {
        if (isBlank()) return@run ""
        // Each suffix test runs on the original input, not on s, so a query after the suffix means
        // no match and the input is kept.
        var s: String = if (pagePath.endsWith(".html"))
            substringBefore("?").removeSuffix(".html") else this
        if (pagePath.endsWith(".webview.js")) {
            s = substringBefore("?").removeSuffix(".webview.js")
        }
        if (pagePath.endsWith(".appservice.js")) {
            s = substringBefore("?").removeSuffix(".appservice.js")
        }
        s.takeUnless { it.isBlank() }
    } ?: ""
}

fun toHtmlPath(pagePath: String?): String {
    return pagePath?.run {
        // For example, "pages/a?x=1" gives "pages/a.html", while a path already ending in .html is
        // kept as it is.
        val path = substringBefore("?").takeUnless { it.isBlank() } ?: return@run ""
        if (path.endsWith(".html")) path else "$path.html"
    } ?: ""
}

@Suppress("UNCHECKED_CAST")
fun String.parseQuery(): Map<String, String> {
    // Pairs without exactly one "=" are dropped, so "a=1&b&c=2=3" gives {a=1}. Later duplicate
    // keys overwrite earlier ones, and values are not URL-decoded.
    return split("&").mapNotNull {
        it.split("=").run {
            if (size == 2) this[0] to this[1] else null
        }
    }.toMap()
}

fun removeHtmlSuffix(path: String?): String {
    if (path.isNullOrBlank()) {
        return ""
    }
    // Every ".html" in the string is removed, not just a trailing one.
    return path.replace(".html", "")
}

/** The same, called on the path. */
@JvmName("removeHtmlSuffixOf")
fun String?.removeHtmlSuffix(): String = removeHtmlSuffix(this)

/** The same, called on the path. */
@JvmName("stripQueryOf")
fun String?.stripQuery(): String = stripQuery(this)

fun stripQuery(path: String?): String {
    if (path.isNullOrBlank()) {
        return ""
    }
    return path.substringBefore("?")
}

fun getQueryString(path: String?): String {
    if (path.isNullOrBlank()) {
        return ""
    }
    // "a?" gives "" and "a?x=1" gives "x=1". Only the first "?" splits the string.
    val index = path.indexOf("?")
    return if(index == -1 || index == path.length - 1) {
        ""
    } else {
        path.substring(index + 1, path.length)
    }
}

fun String.replaceApplet(appletLocalizedName: String?): String {
    return if (appletLocalizedName == null) {
        this
    } else {
        // A null name leaves the text unchanged, while an empty name deletes both words.
        replace("小程序", appletLocalizedName)
                .replace("mini-app", appletLocalizedName)
    }
}

fun CharSequence?.hasTextFinfile(): Boolean {
    return this?.startsWith("finfile://") ?: false
}

@JvmOverloads
fun localizeAppletName(appletName: String?, keyword: String? = null): String {
    return if (appletName == null) {
        ""
    } else {
        val appName = if (FinAppEnv.isAppletProcess) {
            FinAppEnv.finAppConfig.appletText
        } else {
            FinAppClient.finAppConfig?.appletText
        }
        if ((appletName.contains("小程序") || appletName.contains("mini-app")) && !appName.isNullOrBlank()) {
            // Occurrences of keyword are masked first, so the applet words inside the keyword
            // survive the replacement and are restored afterwards.
            val maskedName =
                    if (!keyword.isNullOrEmpty()) appletName.replace(keyword, "!@#") else appletName
            val replacedName = maskedName.replace("小程序", appName)
                    .replace("mini-app", appName)
            if (!keyword.isNullOrEmpty()) {
                replacedName.replace("!@#", keyword)
            } else {
                replacedName
            }
        } else {
            appletName.nullToEmpty()
        }
    }
}

fun ifNullOrEmpty(value: String?, defaultValueProvider: (String?) -> String): String {
    // The provider receives the original value, which is either null or "".
    return if (value.isNullOrEmpty()) defaultValueProvider.invoke(value) else value
}

/**
 * An empty sequence returns false. isDigit also accepts non-ASCII Unicode digits.
 */
fun CharSequence.isDigitsOnly(): Boolean {
    var i = 0
    while (i < this.length) {
        if (!this[i].isDigit()) {
            return false
        }
        i++
    }
    return this.isNotEmpty()
}

@Suppress("UNCHECKED_CAST")
fun <T> parseJson(json: String?, classOfT: Class<T>): T? {
    return json?.run {
        if (isBlank()) return@run null
        // Only text wrapped in braces is parsed, so JSON arrays return null. Malformed JSON is
        // logged and also returns null.
        if (startsWith("{").isNotTrue) return@run null
        if (endsWith("}").isNotTrue) return@run null
        return try {
            gSon.fromJson(this, classOfT)
        } catch (ex: JsonSyntaxException) {
            FLog.e("JSON", "json2Object error: $ex")
            null
        }
    } as? T
}

/**
 * 截断字符串
 */
fun truncate(content: String?, maxLength: Int): String? {
    // Null or empty content, or a maxLength of 0 or less, returns content unchanged. For example,
    // ("hello", 3) gives "hel".
    if (content.isNullOrEmpty() || maxLength <= 0) {
        return content
    }
    return content.substring(0, content.length.coerceAtMost(maxLength))
}

fun String.deleteAllWhiteSpaces(): String {
    // Every whitespace character, including tabs and newlines, is removed. A new Regex is built on
    // each call.
    return Regex("\\s").replace(this, "")
}

/**
 * Only null or zero-length text is empty, so a string of spaces has text.
 */
fun CharSequence?.hasText(): Boolean {
    return !TextUtils.isEmpty(this)
}

@JvmName("hasTextOf")
fun hasText(text: CharSequence?): Boolean = text.hasText()

fun String?.nullToEmpty(): String {
    return this ?: ""
}

fun String?.nonNull(): String = nullToEmpty()

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun String.replaceAppletText(appletText: String?): String = replaceApplet(appletText)

fun String?.appletTextReplace(keyword: String? = null): String = localizeAppletName(this, keyword)

/**
 * Both null and "" fall back to defaultValue.
 */
fun String?.orDefault(defaultValue: String = "") = if (isNullOrEmpty()) defaultValue else this

fun String?.orDefault(): String = orDefault("")

@JvmName("orDefaultOf")
fun orDefault(text: String?): String = text.orDefault("")

/**
 * Being inline, the default lambda runs only when the value is null or empty.
 */
inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String = if (isNullOrEmpty()) defaultValue() else this
