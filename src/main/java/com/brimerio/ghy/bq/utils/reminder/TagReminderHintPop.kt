/*
 * A centered popup that shows the given hint text and closes from either its close icon or its OK
 * button; the OK button runs confirmClick first.
 */
package com.brimerio.ghy.bq.utils.reminder

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class TagReminderHintPop(val pagerContext: Context, val hint: String?) :
    CenterPopupView(pagerContext) {

    private var confirmClick: (() -> Unit)? = null

    /**
     * Views are looked up lazily, so they are first read in onCreate, after the layout from
     * getImplLayoutId exists.
     */
    private val closeIv: ImageView by lazy { findViewById(R.id.closeIv) }
    private val okTv: TextView by lazy { findViewById(R.id.okTv) }
    private val hintTv: TextView by lazy { findViewById(R.id.hintTv) }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_tag_reminder_hint
    }

    override fun onCreate() {
        super.onCreate()

        hintTv.text = hint
        closeIv.setOnClickListener {
            dismiss()
        }
        okTv.setOnClickListener {
            confirmClick?.invoke()
            dismiss()
        }
    }
}
