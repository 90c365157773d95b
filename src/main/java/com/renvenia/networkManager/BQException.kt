package com.renvenia.networkManager

/**
 * Defaults apply only when arguments are omitted; explicit nulls stay null.
 */
open class BQException(
    val code: Int? = 9999,
    override val message: String? = "未知错误，请稍后重试",
    val realError: RequestError? = null
) : Exception(message) {
    /** A failure whose text the screens read as msg. */
    class ThrowableError(code: Int?, val msg: String) : BQException(code, msg)
}
