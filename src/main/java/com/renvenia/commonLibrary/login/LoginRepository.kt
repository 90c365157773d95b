package com.renvenia.commonLibrary.login

import com.renvenia.common.UserIdentifier
import app.platform.SessionManager

class LoginRepository {

    companion object {
        fun saveLoginAccess(accessModel: AccessModel?) {
            if (accessModel == null) return
            // A null needFaceVerify counts as false; otherwise the access is held pending face
            // verification instead of being stored.
            if (accessModel.needFaceVerify == true) {
                SessionManager.pendingLoginFaceVerify = accessModel
            } else {
                // Drops any earlier pending access so it cannot be completed later.
                SessionManager.pendingLoginFaceVerify = null
                SessionManager.setAccessData(accessModel)
            }
        }

        // Maps the current user identifier to its numeric code.
        fun getUserIdentifierCode(): String {
            return when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> "2"
                UserIdentifier.CAPTAIN -> "4"
                UserIdentifier.AGENT -> "3"
            }
        }
    }
}
