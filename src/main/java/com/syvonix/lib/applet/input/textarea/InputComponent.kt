package com.syvonix.lib.applet.input.textarea

import android.text.InputType
import com.syvonix.lib.applet.model.ShowInputParams
import com.syvonix.lib.applet.model.ShowParams
import com.syvonix.lib.applet.model.UpdateInputParams
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.page.PageCore

/**
 * A page's one-line input: text, number or digit keys, or the id-card keyboard (digits and X) in
 * place of the system's, optionally hidden as a password.
 */
class InputComponent(
    pageCore: PageCore,
    textEditorsLayout: TextEditorsLayout,
    type: TextEditorEditText.EditorType,
    id: Long,
    embedded: Boolean
) : BaseTextInput(pageCore, textEditorsLayout, type, id, embedded) {

    private var keyType = "text"
    private var password = false

    init {
        initView()
        editText().setOnEditorActionListener { _, _, _ ->
            notifyInputDone()
            false
        }
    }

    override fun applyShowParams(showParams: ShowParams) {
        super.applyShowParams(showParams)
        if (showParams is ShowInputParams) applyInputType(showParams.type, showParams.password)
    }

    override fun computeHeight(): Int = editText().height

    override fun parseUpdateParams(updateParamsStr: String?): UpdateParams? {
        if (updateParamsStr.isNullOrEmpty()) return null
        val params = try {
            gson().fromJson(updateParamsStr, UpdateInputParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return null
        if (params.type != null || params.password != null) {
            applyInputType(params.type ?: keyType, params.password ?: password)
        }
        return params
    }

    private fun applyInputType(type: String?, password: Boolean) {
        keyType = type ?: "text"
        this.password = password
        editText().textEditorInputType = keyType
        editText().isCustomKeyboard = keyType == "idcard"
        editText().inputType = when (keyType) {
            "number" -> InputType.TYPE_CLASS_NUMBER
            "digit" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> InputType.TYPE_CLASS_TEXT
        } or if (password) {
            if (keyType == "number" || keyType == "digit") InputType.TYPE_NUMBER_VARIATION_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else 0
    }
}
