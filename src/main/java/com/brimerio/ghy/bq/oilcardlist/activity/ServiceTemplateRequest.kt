/*
 * Suspends while fetching customer-service templates with the fixed argument "9"; the result is
 * nullable.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.renvenia.commonLibrary.kefu.CustomerService

class ServiceTemplateRequest {
    suspend operator fun invoke(): CustomServiceTemplateVo? =
            CustomerService.requestGetServiceTemplates("9")
}
