/*
 * Suspending wrapper that fetches the customer service phone model from CustomerService and
 * returns it as is.
 */
package com.brimerio.ghy.bq

import com.renvenia.commonLibrary.kefu.CustomServicePhoneModel
import com.renvenia.commonLibrary.kefu.CustomerService

internal object FetchServicePhoneCoroutine {
    suspend operator fun invoke(): CustomServicePhoneModel {
        return CustomerService.requestGetServicePhone()
    }
}
