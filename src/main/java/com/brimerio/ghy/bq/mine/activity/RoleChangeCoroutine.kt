/*
 * Suspending helper that forwards the given role model to DriverAccountService to request a role
 * change; callers need a coroutine.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.UserIdentifierRoleModel

internal suspend fun roleChangeCoroutine(userIdentifierRoleModel: UserIdentifierRoleModel) {
    DriverAccountService.requestChangeRole(userIdentifierRoleModel)
}
