/*
 * Turns an API error into a localized code, title and message using the context, and passes them
 * to TrialFailHandler with the message always shown.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.rest.model.ApiError

/**
 * @see ApiError
 */
internal class TrialApiErrorHandler(
    private val onFailure: TrialFailHandler,
    private val context: Context
) : Function1<ApiError, Unit> {

    override fun invoke(it: ApiError) {
        onFailure.invoke(
            it.getErrorLocalCode(context),
            it.getErrorTitle(context),
            it.getErrorMsg(context),
            true
        )

    }

}
