/*
 * Invoked as a function, it reports whether isSuccess is false and restyles the ID-back upload
 * slot: on failure it shows the error text and a red label, otherwise it hides the error and shows
 * a prompt.
 */
package com.brimerio.ghy.bq.mine.activity

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**更新上传失败状态和字体颜色,返回是否失败*/
class BackSideUploadStateUpdater(
    private val isSuccess: Boolean,
    private val binding: LayoutUploadImageBinding
) : () -> Boolean {
    override fun invoke(): Boolean {
        val isError = !isSuccess
        if (!isSuccess) {
            binding.errorTv.show()
            binding.photoName.setTextColor(Color.parseColor("#EB2829"))
            binding.photoName.text = "身份证背面 *"
        } else {
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            // SpanUtils builds the label in two pieces so only the trailing asterisk is red while
            // the prompt text keeps the colour set just above.
            SpanUtils.with(binding.photoName).apply {
                append("请上传身份证背面")
                append(" *").setForegroundColor(Color.parseColor("#EB2829"))
            }.create()
        }
        return isError
    }
}
