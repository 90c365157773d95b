/*
 * Fetches the role list by delegating to DriverAccountService.requestRoleList, adding no caching
 * or transformation.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.UserIdentifierRoleModel

object RoleListLoader {
    /**
     * Callable only from a coroutine; service errors propagate uncaught.
     */
    suspend fun load(): List<UserIdentifierRoleModel> = DriverAccountService.requestRoleList()
}
