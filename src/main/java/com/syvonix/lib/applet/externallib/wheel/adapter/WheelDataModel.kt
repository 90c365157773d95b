package com.syvonix.lib.applet.externallib.wheel.adapter

/**
 * 转轮数据模型类
 * <p>数据模型对象，原始数据列表{@link #dataList}用于存放用户传入的数据源。转轮内置了一个范围数据列表{@link #rangeDataList}，通过指定<code>range</code><br>
 * 用来指定显示范围的数据，否则将返回原始的数据列表。当<code>useRawData</code>为true时，无论设置过range与否，永远返回原始的数据列表。<br>
 * <p>提供相关的设置数据，范围和使用原始数据的方法<br>
 * <p>可获取当前模型的数据，数据个数等信息<br>
 */
abstract class WheelDataModel<T> @JvmOverloads constructor(dataList: List<T>? = null) {

    private val dataList = mutableListOf<T>()
    private val rangeDataList by lazy { mutableListOf<T>() }
    private var rangeActive = false
    private var useRawData = false

    init {
        // A null list leaves the model empty.
        dataList?.let {
            setData(it)
        }
    }

    fun setUseRawData(useRawData: Boolean) {
        this.useRawData = useRawData
    }

    fun isUseRawData(): Boolean {
        return useRawData
    }

    /**
     * 获取转轮可见数据的个数<br>
     * 当<code>useRawData</code>为true时，返回原始数据列表{@link #dataList}的个数。否则当设置过有效的范围{@link #setRange(int, int)}时<br>
     * 返回范围内的数据个数，为设置范围或者不合法的范围值，返回原始数据列表{@link #dataList}的个数<br>
     * @return 数据个数
     */
    fun getSize(): Int {
        // useRawData overrides any active range. For example, with 10 items and setRange(2, 4),
        // this is 3, or 10 once useRawData is true.
        return (if (useRawData || !rangeActive) dataList else rangeDataList).size
    }

    /**
     * 获取原始数据的个数
     * @return 原始数据个数
     */
    fun getRawSize(): Int {
        return dataList.size
    }

    /**
     * 获取指定索引的数据<br>
     * 当<code>useRawData</code>为false且设置过有效的范围{@link #setRange(int, int)}时，返回范围内的数据，否则返回原始数据列表{@link #dataList}对应<br>
     * 索引的数据，索引越界<code>index < 0 || index >= len</code>返回null
     * @param index 索引
     * @return 索引对应的数据，如果数据为null或者索引越界，返回null
     */
    fun getItem(index: Int): T? {
        if (!useRawData && rangeActive) {
            if (isValidIndex(index, rangeDataList)) return rangeDataList[index]
        } else {
            if (isValidIndex(index, dataList)) return dataList[index]
        }
        return null
    }

    /**
     * 设置数据，设置转轮的原始数据列表{@link #dataList}，清空原有数据，添加新的数据到列表
     * @param dataList 数据集合
     */
    fun setData(dataList: List<T>) {
        // The elements are copied, so later changes to the caller's list are not seen. rangeActive
        // and rangeDataList are left untouched, so an active range keeps its old copied items
        // until setRange is called again.
        this.dataList.clear()
        this.dataList.addAll(dataList)
    }

    /**
     * 为转轮设置显示的数据范围，范围将被缓存到{@link #rangeDataList}中
     * <p>合法范围的参数有：<br>
     * >= 0
     * <数据个数大小
     * 最大值 >= 最小值
     * @param min 范围的最小值
     * @param max 范围的最大值
     */
    fun setRange(min: Int, max: Int) {
        // Any invalid bound turns the range off, and the model falls back to the full list rather
        // than keeping a previous range.
        if (min < 0 || max < 0 || min > max || !isValidIndex(min, dataList) || !isValidIndex(
                max,
                dataList
            )
        ) {
            rangeActive = false
            rangeDataList.clear()
            return
        }
        rangeActive = true
        rangeDataList.clear()
        // Both bounds are inclusive. For example, setRange(2, 4) copies items 2, 3 and 4.
        for (i in min..max) {
            rangeDataList.add(dataList[i])
        }
    }

    /**
     * 获取当前转轮选中的数据列表
     * @return 数据列表 {@link #useRawData} 为true或未设置有效范围时返回{@link #dataList}，反之则返回{@link #rangeDataList}
     */
    fun getDataList(): MutableList<T> {
        // This returns the backing list itself, so changes made through it edit the model
        // directly.
        return if (!useRawData && rangeActive) rangeDataList else dataList
    }

    /**
     * 数据索引从0开始，判断给定的index是否是集合中的有效索引
     * <p>有效条件：list不能为空，并且 index大于等于0，并且小于集合的大小
     * @param index 索引
     * @param dataList 数据集合
     * @return 集合中的指定索引是否有效，有效返回true
     */
    fun isValidIndex(index: Int, dataList: List<T>): Boolean {
        // An empty list has no valid index.
        return !dataList.isNullOrEmpty() && index in 0 until dataList.size
    }
}
