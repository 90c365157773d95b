/*
 * Points a SpanUtils builder at a given TextView by writing its private mTextView field through
 * reflection.
 */
package com.evtabex.regionhub.dialog

import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import kotlin.Throws

/**
 * 设置TextView 内容扩展的方法
 */
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun SpanUtils.setTextView(textView: TextView) {
    val field = this.javaClass.getDeclaredField("mTextView")
    field.isAccessible = true
    field[this] = textView
}
