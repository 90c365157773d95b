/*
 * Styles a TextView as a status badge. The status code picks a text color and a matching stroke
 * color, and the view's background becomes a rounded outline.
 */
package ui.style

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

fun TextView.transportStatusValStyle(
    status: String?
) {
    // A null status leaves the view unchanged.
    status?.let {
        val bgColor="#FF6600"
        // Any code not listed gets bgColor as its text color, and codes 6 to 9 share one color.
        val textColor= when (status) {
            "1" -> "#00B578"
            "2" -> "#FF8B02"
            "3" -> "#409EFF"
            "4" -> "#7432FF"
            "5" -> "#00B578"
            "6", "7", "8", "9" -> "#F56C6C"
            "21" -> "#909399"
            else -> bgColor
        }
        val shape= GradientDrawable().apply {
            val strokeColor=when (status) {
                "1" -> "#EBFFEF"
                "2" -> "#FFF7DC"
                "3" -> "#E0F0FF"
                "4" -> "#F0EAFF"
                "5" -> "#EBFFEF"
                "6", "7", "8", "9" -> "#FEF0F0"
                "21" -> "#E9ECF1"
                else -> "#FFF4E6"
            }
            // GradientDrawable.setStroke takes its width in pixels, so the outline is 2 px at any
            // screen density; no fill color is set.
            setStroke(2, Color.parseColor(strokeColor))
            cornerRadius=10f
        }
        background=shape
        setTextColor(Color.parseColor(textColor))
    }
}
