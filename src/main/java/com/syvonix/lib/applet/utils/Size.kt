package com.syvonix.lib.applet.utils

/** A width and height in whole units (physical pixels of a canvas, a camera frame, a screen in dp). */
open class Size(width: Int, height: Int) {

    var width: Int = width
        protected set
    var height: Int = height
        protected set

    fun width(): Int = width

    fun height(): Int = height

    override fun equals(other: Any?): Boolean =
        other is Size && other.width == width && other.height == height

    override fun hashCode(): Int = 31 * width + height

    override fun toString(): String = "Size(width=$width, height=$height)"
}

/** A [Size] that its owner changes when the view it measures is resized. */
class MutableSize(width: Int, height: Int) : Size(width, height) {

    fun set(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun setSize(width: Int, height: Int) = set(width, height)
}
