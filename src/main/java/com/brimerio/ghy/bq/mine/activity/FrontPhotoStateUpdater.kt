/*
 * Shows the front-photo upload slot in either its error state or its prompt state, chosen by the
 * isSuccess flag fixed at construction. It reports which state it chose.
 */
package com.brimerio.ghy.bq.mine.activity

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

internal class FrontPhotoStateUpdater(
    private val isSuccess: Boolean,
    private val binding: LayoutUploadImageBinding
) : () -> Boolean {
    // Returns true when the error state is shown.
    override fun invoke(): Boolean {
        // On failure the whole label takes the asterisk's color as plain text; on success the
        // label is the same prompt that FrontPhotoHintReset builds.
        if (!isSuccess) {
            binding.errorTv.show()
            binding.photoName.setTextColor(Color.parseColor("#EB2829"))
            binding.photoName.text = "身份证正面 *"
        } else {
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            SpanUtils.with(binding.photoName).append("请上传身份证正面").append(" *")
                .setForegroundColor(Color.parseColor("#EB2829")).create()
        }
        return !isSuccess
    }
}
