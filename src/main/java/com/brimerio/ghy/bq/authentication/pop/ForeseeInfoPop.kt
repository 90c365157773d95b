/*
 * A centered popup that shows an ID card number, says the current phone number has a pre-built
 * order that must be deleted or handled by customer service, and shows that order. It also shows a
 * support number that dials when tapped. The OK button and the close icon both dismiss the popup
 * and then run the callback passed to setConfirmClick, if one was set.
 */
package com.brimerio.ghy.bq.authentication.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.callPhone
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ForeseeInfoPop(context: Context, val idCardNumber: String, val foreseeOrder: String) : CenterPopupView(context) {

    /**
     * Each lookup runs on first access, which happens in onCreate after the layout is inflated, so
     * these views must not be read before onCreate.
     */
    private val okTv: TextView by lazy { findViewById<TextView>(R.id.okTv) }
    private val titleTv: TextView by lazy { findViewById<TextView>(R.id.titleTv) }
    private val contentTv: TextView by lazy { findViewById<TextView>(R.id.contentTv) }
    private val hintTv: TextView by lazy { findViewById<TextView>(R.id.hintTv) }
    private val closeIv: ImageView by lazy { findViewById<ImageView>(R.id.cole_iv) }
    private val phoneTv: TextView by lazy { findViewById<TextView>(R.id.phoneTv) }

    /**
     * Stays null unless setConfirmClick is called; in that case OK and close only dismiss.
     */
    private var confirmClick: (() -> Unit)? = null

    fun setConfirmClick(confirmClick: () -> Unit) {
        this.confirmClick = confirmClick
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_foresee_info
    }

    override fun onCreate() {
        super.onCreate()
        SpanUtils
            .with(titleTv)
            .append("身份证号")
            .append("【$idCardNumber】")
            .setForegroundColor(Color.parseColor("#091E42"))
            .create()
        SpanUtils
            .with(contentTv)
            .append("当前手机号存在")
            .append("【预建单】").setForegroundColor(Color.parseColor("#2143A9"))
            .append("需先进行删除或联系客服处理").create()
        SpanUtils
            .with(hintTv)
            .append("预建单：")
            .append("$foreseeOrder")
            .setForegroundColor(Color.parseColor("#2143A9"))
            .create()

        // A zero (transparent) highlight keeps the clickable span below from flashing a colored
        // background when pressed.
        phoneTv.highlightColor = 0
        SpanUtils
            .with(phoneTv)
            .append("无法自主解决?拨打")
            .append(context.getString(R.string.select_role_phone_number))
            .setForegroundColor(Color.parseColor("#ff6f0c"))
            .setClickSpan(resources.getColor(R.color.color_ffff8629), false) { callPhone(context as Activity, context.getString(R.string.select_role_phone_number)) }
            .create()
        okTv.setOnClickListener {
            dismiss()
            confirmClick?.invoke()
        }

        closeIv.setOnClickListener {
            dismiss()
            confirmClick?.invoke()
        }
    }

}
