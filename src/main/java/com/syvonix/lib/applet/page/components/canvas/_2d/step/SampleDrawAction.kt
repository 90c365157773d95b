/*
 * Draw action carrying one mutable parameter. Each final OnDrawAction callback forwards to an open
 * overload that also receives param, reading its value at call time, so subclasses override those
 * overloads instead.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.graphics.Canvas

import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint

internal open class SampleDrawAction<T>(var param: T) : OnDrawAction {

    final override fun onCreate(paint: MyPaint) {
        onCreate(paint, param)
    }

    final override fun onPrepare(paint: MyPaint) {
        onPrepare(paint, param)
    }

    final override fun onDraw(canvas: Canvas, paint: MyPaint) {
        onDraw(canvas, paint, param)
    }

    final override fun onRecycle() {
        onRecycle(param)
    }

    /**
     * All overloads default to doing nothing.
     */
    open fun onCreate(paint: MyPaint, param: T) {
    }

    open fun onPrepare(paint: MyPaint, param: T) {
    }

    open fun onDraw(canvas: Canvas, paint: MyPaint, param: T) {
    }

    open fun onRecycle(param: T) {
    }

}
