/*
 * Checks a string holder shared with other code; a non-empty value is shown in the activity's hint
 * view with an unclear-image suffix, while an empty value leaves that view untouched.
 */
package com.brimerio.ghy.bq.mine.activity

import kotlin.jvm.internal.Ref

/**检查识别是否有失败的图片，有的话返回true*/
class PicErrorHintChecker(
    private val picErrorStr: Ref.ObjectRef<String>,
    private val activity: DriverAddBankActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val hasPicError = picErrorStr.element.isNotEmpty()
        if (hasPicError) {
            activity.mBinding.picErrorHintTv.text = picErrorStr.element + "图片不清晰"
        }
        return hasPicError
    }
}
