package com.syvonix.lib.applet.page

/**
 * Only onScrollAnimated must be implemented; onScroll defaults to doing nothing.
 */
interface PageScrollListener {

    /**
     * 滚动事件
     * @param x 滚动事件X轴坐标
     * @param y 滚动事件Y轴坐标
     */
    fun onScroll(x: Int, y: Int) {}

    /**
     * 动画滚动事件
     * @param x 滚动事件X轴坐标
     * @param y 滚动事件Y轴坐标
     * @param animated 是否动画滚动
     */
    fun onScrollAnimated(x: Int, y: Int, animated: Boolean)

}
