/*
 * Fetches the customer service template for the text entry by calling
 * CustomerService.requestGetServiceTemplates with the fixed argument "12".
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.renvenia.commonLibrary.kefu.CustomerService

class SecondServiceTemplatesLoader : suspend () -> CustomServiceTemplateVo? {
    override suspend fun invoke(): CustomServiceTemplateVo? {
        return CustomerService.requestGetServiceTemplates("12")
    }
}
