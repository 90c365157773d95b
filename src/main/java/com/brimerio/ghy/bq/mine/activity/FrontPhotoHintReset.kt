/*
 * Puts the front-photo upload slot into its prompt state. It hides the error text, resets the
 * label color and rebuilds the prompt with a differently colored asterisk.
 */
package com.brimerio.ghy.bq.mine.activity

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone

internal class FrontPhotoHintReset(private val binding: LayoutUploadImageBinding) : () -> Boolean {
    override fun invoke(): Boolean {
        binding.errorTv.gone()
        binding.photoName.setTextColor(Color.parseColor("#e6000000"))
        SpanUtils.with(binding.photoName).append("请上传身份证正面").append(" *")
            .setForegroundColor(Color.parseColor("#EB2829")).create()
        // Always false, matching the prompt state it just set.
        return false
    }
}
