package com.syvonix.lib.applet.model

/** What the page sends when it shows an input or a textarea. */
open class ShowParams {
    var inputId: Long? = null
    var defaultValue: String = ""
    var placeholder: String? = null
    var placeholderStyle: PlaceholderStyle? = null
    var maxLength: Int? = null
    var focus: Boolean = false
    var confirmType: String? = null
    var confirmHold: Boolean = false
    var holdKeyboard: Boolean = false
    var adjustPosition: Boolean = true
    var cursor: Int = -1
    var selectionStart: Int = -1
    var selectionEnd: Int = -1
    var disabled: Boolean = false
    var style: Style = Style()

    /** Place and text style of the editor, in dp. */
    data class Style(
        var left: Float? = null,
        var top: Float? = null,
        var width: Float? = null,
        var height: Float? = null,
        var minHeight: Float? = null,
        var maxHeight: Float? = null,
        var fontSize: Float? = null,
        var fontWeight: String? = null,
        var color: String? = null,
        var backgroundColor: String? = null,
        var textAlign: String? = null,
        var lineHeight: Float? = null,
        var marginBottom: Float? = null
    )

}
