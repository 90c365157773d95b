/*
 * Opens the customer service chat for the icon entry by passing the fetched template, which may be
 * null, to QIYUUtils.show.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.brimerio.ghy.bq.kefu.QIYUUtils

class ServiceChatLauncher(
    private val activity: AccountBillDetailsActivity
) : (CustomServiceTemplateVo?) -> Unit {

    override fun invoke(template: CustomServiceTemplateVo?) {
        QIYUUtils.show(activity, template)
    }
}
