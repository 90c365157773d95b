package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.renvenia.commonLibrary.kefu.CustomerService

/** The customer-service template of the waybill detail screen (none of its own: the default chat). */
object CustomerServiceRepository {
    suspend fun getServiceTemplates(): CustomServiceTemplateVo? = CustomerService.requestGetServiceTemplates("")
}
