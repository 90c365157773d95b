/*
 * Extension that writes a TextView into SpanUtils' private mTextView field by reflection; it
 * throws NoSuchFieldException if that field does not exist.
 */
package com.brimerio.ghy.bq.base

import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils

@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun SpanUtils.setTextView(textView: TextView) {
    //通过反射获取属性对象
    val field = javaClass.getDeclaredField("mTextView")
    //设置属性为可见 防止java.lang.IllegalAccessException
    field.isAccessible = true
    //赋值
    field.set(this, textView)
}
