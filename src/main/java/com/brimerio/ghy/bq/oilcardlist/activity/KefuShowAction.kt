/*
 * Acts as a callback that takes a possibly null customer-service template and opens the QIYUUtils
 * view for the held activity.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.brimerio.ghy.bq.kefu.QIYUUtils

class KefuShowAction(
        private val activity: OilCardListManagementActivity
) : (CustomServiceTemplateVo?) -> Unit {
    override fun invoke(template: CustomServiceTemplateVo?) {
        QIYUUtils.show(activity, template)
    }
}
