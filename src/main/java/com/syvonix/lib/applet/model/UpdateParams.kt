package com.syvonix.lib.applet.model

/** What the page sends when it updates a shown input or textarea; null fields stay as they are. */
open class UpdateParams {
    var inputId: Long? = null
    var value: String? = null
    var placeholder: String? = null
    var placeholderStyle: PlaceholderStyle? = null
    var maxLength: Int? = null
    var confirmType: String? = null
    var confirmHold: Boolean? = null
    var cursor: Int? = null
    var selectionStart: Int? = null
    var selectionEnd: Int? = null
    var disabled: Boolean? = null
    var style: ShowParams.Style? = null
}
