package com.syvonix.lib.applet.embedded.canvas

import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.input.textarea.TextEditorEditText
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

/**
 * IEmbeddedWidget的输入区域实现
 */
class TextareaWidget(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget
) : AbstractEmbeddedWidget(pageCore, params, widget) {

    /**
     * Builds the editor with createTextArea from the non-blank data param; null leaves no
     * editor.
     */
    override fun createEditor(params: String): TextEditorEditText? {
        return textEditorManager.createTextArea(params)
    }

}
