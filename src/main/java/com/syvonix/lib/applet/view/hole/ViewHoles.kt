/*
 * Supplies helpers for hole rendering. Each one reads view state or the fixed list of three type
 * names and returns a result, keeping no state between calls.
 */
package com.syvonix.lib.applet.view.hole

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.R
import org.json.JSONObject
import java.util.ArrayDeque

/**
 * 同层渲染（hole）相关的支持工具
 */
internal object ViewHoles {

    // 支持高性能渲染的类型
    private val holeRenderTypes = listOf<String>(
        "livePlayerHole", "livePusherHole", "videoHole"
    )

    /**
     * 基于屏幕的坐标
     */
    fun View.getRectOnScreen(): Rect {
        val location = IntArray(2)
        getLocationOnScreen(location)

        val x = location[0]
        val y = location[1]
        // getLocationOnScreen gives absolute screen coordinates; right and bottom are left plus
        // width and top plus height.
        return Rect(x, y, x + width, y + height)
    }

    /**
     * 获取view是否支持高性能渲染的类型
     */
    fun View.isSupportHoleRender(): Boolean {
        // A missing or non-String tag gives false, as does a String that is not in the list.
        return (getTag(R.id.fin_can_hole_render_type) as? String)?.let {
            holeRenderTypes.contains(it)
        } ?: false
    }

    /**
     * 获取所有指定类型的子View
     */
    fun <T> ViewGroup.getAllChildViews(
        viewType: Class<T>
    ): List<View> {
        val resultList = mutableListOf<View>()
        // The search is breadth-first: the root itself is never tested, only its descendants, and
        // a matching ViewGroup is both returned and searched further.
        val queue = ArrayDeque<ViewGroup>()
        queue.add(this)
        while (queue.isNotEmpty()) {
            val parent = queue.removeFirst()
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (viewType.isInstance(child)) {
                    resultList.add(child)
                }
                if (child is ViewGroup) {
                    queue.add(child)
                }
            }
        }
        return resultList
    }

    /**
     * 构造支持的类型为json
     */
    fun buildHoleTypesJson(): String {
        val json = org.json.JSONObject()
        holeRenderTypes.forEach {
            json.put(it, true)
        }
        return json.toString()
    }

    /**
     * A non-null override always wins, even false over a true flag; otherwise a null flag counts
     * as false.
     */
    fun resolveFlag(flag: Boolean?, flagOverride: Boolean?): Boolean {
        return if (flagOverride != null) {
            flagOverride
        } else {
            flag == true
        }
    }
}
