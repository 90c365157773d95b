/*
 * Default success handling finishes every activity the user-authentication navigator tracks.
 */
package app.identification

import android.content.Context

abstract class AuthenticationCallback {
    open fun success(context: Context){
        UserAuthenticationNavigator.closeAllActivity()
    }
}
