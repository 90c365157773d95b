/*
 * Exposes the remote password configuration lookup as a callable object, suspending until the
 * repository returns the password status.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.password.PasswordRepository
import com.renvenia.commonLibrary.password.PasswordStatus

/**
 * 远程获取参数
 */
class RequestPasswordConfig {
    suspend operator fun invoke(): PasswordStatus {
        return PasswordRepository.requestPasswordConfig()
    }
}
