package com.syvonix.lib.applet.page.components.coverview.model

/**
 * A cover (cover-view, cover-image, scroll cover) as the page inserts or updates it. viewId is the
 * cover's tag; parentId names the cover it sits in; fixed keeps it out of the page's scroll.
 */
data class CoverParams(
    var viewId: String? = null,
    var parentId: String? = null,
    var fixed: Boolean? = null,
    var zIndex: Float? = null,
    var position: Position? = null,
    var style: Style? = null,
    var label: Label? = null,
    var url: String? = null,
    var inScrollCoverView: Boolean? = null,
    var inKeyboardAccessory: Boolean? = null
) {
    /** Takes in every field an update sends; the fields it leaves out keep their values. */
    fun update(params: CoverParams) {
        params.viewId?.let { viewId = it }
        params.parentId?.let { parentId = it }
        params.fixed?.let { fixed = it }
        params.zIndex?.let { zIndex = it }
        params.position?.let { position = it }
        params.style?.let { style = it }
        params.label?.let { label = it }
        params.url?.let { url = it }
        params.inScrollCoverView?.let { inScrollCoverView = it }
        params.inKeyboardAccessory?.let { inKeyboardAccessory = it }
    }
}
