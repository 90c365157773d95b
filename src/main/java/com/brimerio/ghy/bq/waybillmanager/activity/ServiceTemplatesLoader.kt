/*
 * Fetches customer service templates by calling CustomerService.requestGetServiceTemplates with
 * the fixed argument "3".
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.kefu.CustomerService

/**
 * 加载客服模版的类。
 */
internal class ServiceTemplatesLoader {

    suspend operator fun invoke() =
        CustomerService.requestGetServiceTemplates("3")

}
