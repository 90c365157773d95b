/*
 * Suspends to request customer-service templates with the fixed argument "5"; the result may be
 * null.
 */
package com.renvenia.bq.home.fragment

import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.renvenia.commonLibrary.kefu.CustomerService

suspend fun fetchServiceTemplatesCoroutine(): CustomServiceTemplateVo? {
    return CustomerService.requestGetServiceTemplates("5")
}
