/*
 * Reports a trial applet load failure to the manager and then opens the error info screen for the
 * appId.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.main.startFinAppletTypeInfoActivityForError
import com.syvonix.lib.applet.model.Error

/**
 * @see Error
 */
internal class TrialFailHandler(
    private val manager: FinAppManager,
    private val appId: String,
    private val context: Context
) : Function4<Int, String, String, Boolean, Unit> {

    override fun invoke(
        code: Int, title: String, message: String,
        showMessage: Boolean
    ) {
        // When showMessage is false the message becomes an empty string, so neither the load-fail
        // report nor the screen gets message text.
        val error =
            if (showMessage) Error(code, title, message) else Error(
                code,
                title,
                ""
            )
        // The load failure is reported before the error screen opens.
        manager.onAppletLoadFail(appId, code, error.message)
        context.startFinAppletTypeInfoActivityForError(appId, error)
    }

}
