/*
 * Passes a service template, possibly null, and the fragment's host activity to QIYUUtils.show.
 */
package com.renvenia.bq.home.fragment

import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.kefu.QIYUUtils

class ShowKefuChatCallback(private val fragment: MineFragment) :
    (CustomServiceTemplateVo?) -> Unit {
    override fun invoke(template: CustomServiceTemplateVo?) {
        // Throws if the fragment is detached or its host activity is not a BaseActivity.
        val pContext = fragment.requireActivity() as BaseActivity<*>
        QIYUUtils.show(pContext, template)
    }
}
