package com.syvonix.lib.applet.utils

/** A width and height in logical units (dp): the size a canvas is drawn in. */
open class SizeF(width: Float, height: Float) {

    var width: Float = width
        protected set
    var height: Float = height
        protected set

    fun width(): Float = width

    fun height(): Float = height

    override fun toString(): String = "SizeF(width=$width, height=$height)"
}

/** The logical size of a canvas. */
typealias LogicSize = SizeF

/** A [SizeF] that its owner changes when the canvas is resized. */
class MutableSizeF(width: Float, height: Float) : SizeF(width, height) {

    fun set(width: Float, height: Float) {
        this.width = width
        this.height = height
    }

    fun setSize(width: Float, height: Float) = set(width, height)
}
