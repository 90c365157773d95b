package com.brimerio.ghy.bq.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * desc: 输入框不允许输入中文字符
 */
class NoChineseInputFilter : InputFilter {
    /**
     * Matches CJK Unified Ideographs and Extension A; other CJK blocks and punctuation pass.
     */
    private fun isChinese(str: String): Boolean {
        val regex = "[\\u4E00-\\u9FA5\\u3400-\\u4DBF]"

        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(str)

        // 如果匹配到中文字符，则返回true，否则返回false
        return matcher.find()
    }


    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // One matching character rejects the whole inserted chunk.
        for (i in start until end) {
            if (isChinese(source[i].toString())) {
                return ""
            }
        }
        // Null keeps the source unchanged.
        return null
    }

}
