/*
 * Turns WheelDataModel items into wheel labels and maps values back to positions. Each label comes
 * from formatItem, which tries the Formatter first, then the label function, then toString.
 * resolveIndex finds a value's position through a SelectionMatcher if one is set, otherwise
 * through a match function, otherwise by a linear search over the visible list. The current index
 * is stored exactly as given and read back through getCurrentItem.
 */
package com.syvonix.lib.applet.externallib.wheel.adapter

import com.syvonix.lib.applet.externallib.wheel.formatter.Formatter

/**
 * 转轮数据适配器类，封装控件对象的执行方法。构造函数接收一个集合类对象作为数据源
 * <p>提供设置显示格式{@link Formatter}，文本转换函数设置，索引匹配器{@link SelectionMatcher}设置，索引匹配函数设置方法<br>
 * <p>提供当前数据的索引设置，获取当前索引对应的数据<br>
 * <p>提供解析匹配索引方法，通过传入一个数据对象，获取它在转轮数据{@link WheelDataModel#getDataList()}中对应的索引<br>
 */
open class WheelAdapter<T> @JvmOverloads constructor(dataList: List<T>? = null) : WheelDataModel<T>(dataList) {

    interface Observer {
    }

    private var formatter: Formatter? = null
    private var labelFunction: ((Any?) -> String)? = null
    /**
     * Not range-checked; an out-of-range value makes getCurrentItem return null.
     */
    private var currentIndex = 0
    private var selectionMatcher: SelectionMatcher? = null
    private var matchFunction: ((WheelAdapter<*>, Any?) -> Int)? = null

    /**
     * In raw-data mode the index wraps, so with size 5 an index of 7 gives item 2 and -1 gives
     * item 4. Otherwise an out-of-range index gives "", and an empty list always gives "".
     */
    open fun getItemText(index: Int): String {
        val size = getSize()
        if (size == 0) return ""
        return if (isUseRawData()) {
            var dataIndex = index % size
            if (dataIndex < 0) {
                dataIndex += size
            }
            formatItem(getItem(dataIndex))
        } else {
            if (index in 0 until size) formatItem(
                getItem(
                    index
                )
            ) else ""
        }
    }

    fun setCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
    }

    fun <V> getCurrentItem(): V? {
        return getItemAt(currentIndex)
    }

    fun setFormatter(formatter: Formatter?) {
        this.formatter = formatter
    }

    fun setLabelFunction(labelFunction: ((Any?) -> String)?) {
        this.labelFunction = labelFunction
    }

    fun setSelectionMatcher(selectionMatcher: SelectionMatcher?) {
        this.selectionMatcher = selectionMatcher
    }

    /**
     * 根据指定的索引，从当前的数据列表中获取数据
     * @param index 索引
     * @param <V> 类型
     * @return 索引对应的数据，如果索引越界，返回null
     */
    fun <V> getItemAt(index: Int): V? {
        // Because of erasure the cast is unchecked, so a wrong V only fails where the caller uses
        // the value.
        return getItem(index) as V?
    }

    fun setMatchFunction(matchFunction: ((WheelAdapter<*>, Any?) -> Int)?) {
        this.matchFunction = matchFunction
    }

    // 观察者不会被保存，调用不产生效果
    fun setObserver(observer: Observer?) {
    }

    /**
     * Returns the first matching position, or -1 when nothing matches, including for an empty
     * list. Text mode compares against getItemText, so labels pass through formatItem.
     */
    private fun indexOfItem(o: Any?, isText: Boolean): Int {
        val size = getDataList().size
        for (i in 0 until size) {
            if (if (isText) getItemText(i) == o else getDataList()[i] == o) {
                return i
            }
        }
        return -1
    }

    /**
     * Each step runs only if the one before yielded null. With neither a formatter nor a label
     * function, 42 becomes "42" and null becomes "".
     */
    open fun formatItem(o: Any?): String {
        return formatter?.format(o)
            // 如果定义了数据的文本转换函数，那么就调用转换函数得到结果
            ?: labelFunction?.invoke(o)
            // 如果数据不为空，但是没有格式化方法，就调用toString()方法得到结果
            ?: o?.toString()
            ?: ""
    }

    /**
     * 将给定的数据从当前的数据列表中，找到它的匹配索引。只返回它第一次出现的索引值
     * @param o 数据
     * @param isText 通过文本值{@link #getItemText(int)}比较时设为true，否则通过数据对象比较
     * @return 索引，如果未找到，返回-1
     */
    @JvmOverloads
    fun resolveIndex(o: Any?, isText: Boolean = false): Int {
        val matcher = selectionMatcher
        var index: Int
        // A matcher wins over a match function, and neither of them receives isText.
        if (matcher != null) {
            index = matcher.match(this, o)
        } else {
            val func = matchFunction
            index = if (func != null) {
                val idx = func.invoke(this, o)
                return idx
            } else {
                indexOfItem(o, isText)
            }
        }
        return index
    }

}
