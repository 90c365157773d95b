package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.main.startFinAppletTypeInfoActivityForError
import com.syvonix.lib.applet.model.Error
import kotlin.jvm.internal.Ref

/**
 * @see Error
 */
internal class TrialFailHandler(
    private val manager: FinAppManager,
    private val appId: Ref.ObjectRef<String>,
    private val context: Context
) : Function4<Int, String, String, Boolean, Unit> {

    override fun invoke(
        code: Int, title: String, message: String,
        showMessage: Boolean
    ) {
        // With showMessage false, code and title are kept but the message is blanked, so the
        // load-fail report also carries an empty message.
        val error =
            if (showMessage) Error(code, title, message) else Error(
                code,
                title,
                ""
            )
        // The load failure is reported before the error screen opens. appId is read from the Ref
        // at call time.
        manager.onAppletLoadFail(appId.element, code, error.message)
        context.startFinAppletTypeInfoActivityForError(appId.element, error)
    }

}
