/*
 * Requests service templates from KefuApi, always passing the fixed argument "9".
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.kefu.KefuApi
import com.renvenia.commonLibrary.kefu.ServiceTemplate

class ServiceTemplateLoader {
    suspend fun load(): ServiceTemplate = KefuApi.requestGetServiceTemplates("9")
}
