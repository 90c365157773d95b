// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common, served, but its InputImage needs the
// device's ML Kit context, which nothing here starts): an image for the barcode scanner stand-in,
// made from a bitmap. Compiled over the served class of the same name in target/classes.
package com.google.mlkit.vision.common

import android.graphics.Bitmap
import android.graphics.Matrix

class InputImage private constructor(internal val bitmap: Bitmap) {
    companion object {
        /** [bitmap] turned upright by [rotationDegrees] (0, 90, 180 or 270) clockwise. */
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage {
            require(rotationDegrees in setOf(0, 90, 180, 270)) { "Invalid rotation: $rotationDegrees" }
            if (rotationDegrees == 0) return InputImage(bitmap)
            val turn = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
            return InputImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, turn, true))
        }
    }
}
