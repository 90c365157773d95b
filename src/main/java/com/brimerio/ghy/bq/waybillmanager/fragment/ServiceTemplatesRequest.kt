/*
 * Fetches customer-service templates with a fixed "2" argument.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.renvenia.commonLibrary.kefu.CustomerService

internal suspend fun serviceTemplatesRequest(): CustomServiceTemplateVo? {
    // The result may be null.
    return CustomerService.requestGetServiceTemplates("2")
}
