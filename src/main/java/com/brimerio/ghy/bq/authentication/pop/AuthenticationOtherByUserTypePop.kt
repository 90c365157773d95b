/*
 * Shows a centered popup stating that the given phone number is bound to other ID cards. onCreate
 * builds three spanned texts: the phone in red as the title, one masked line per list entry, and a
 * service hotline that dials SessionManager.serviceTel when tapped. The OK button dismisses the
 * popup and then runs any callback passed to setConfirmClick.
 */
package com.brimerio.ghy.bq.authentication.pop

import android.app.Activity
import android.graphics.Color
import android.content.Context
import android.widget.TextView
import com.renvenia.commonLibrary.user.OtherUserInfoDetailModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.isVisibility
import app.platform.SessionManager
import com.lxj.xpopup.core.CenterPopupView

class AuthenticationOtherByUserTypePop(
    context: Context,
    val phone: String,
    val list: List<OtherUserInfoDetailModel>,
) : CenterPopupView(context) {
    private val okTv by lazy {
        findViewById<TextView>(R.id.okTv)
    }

    private val titleTv by lazy {
        findViewById<TextView>(R.id.titleTv)
    }

    private val contentTv by lazy {
        findViewById<TextView>(R.id.contentTv)
    }

    private val hintTv by lazy {
        findViewById<TextView>(R.id.hintTv)
    }

    override fun getImplLayoutId(): Int = R.layout.pop_authentication_other_by_user_type

    override fun onCreate() {
        super.onCreate()
        SpanUtils.with(titleTv)
            .append("当前手机号")
            .append("【$phone】").setForegroundColor(Color.parseColor("#dd524d"))
            .create()

        // The lambda yields list.isNotEmpty(), and spans are built only when it is true, so an
        // empty list leaves contentTv's text unchanged.
        contentTv.isVisibility {
            list.isNotEmpty().also {
                if (it) {
                    with(SpanUtils.with(contentTv)) {
                        list.forEach {
                            // Mask the first character of the name and the middle of the ID card number
                            val name = it.name?.replace("^.".toRegex(), "*")
                            // With eight or more characters, 110101199001011234 becomes
                            // 11010*******234; shorter numbers do not match the pattern and stay
                            // unmasked.
                            val idCardNumber = it.idCardNumber?.replace(
                                "(.{5}).*(.{3})".toRegex(),
                                "$1*******$2"
                            )
                            // Entries are appended one after another with no separator into a
                            // single builder, which create() renders once.
                            append("在")
                                .append("【${it.uidTypeVal}】").setForegroundColor(Color.parseColor("#1D39C4"))
                                .append("绑定了其他身份证: ")
                                .append("$idCardNumber $name")

                        }
                        create()
                    }
                }
            }
        }

        // A zero highlight color stops the clickable span from flashing a background when tapped.
        hintTv.highlightColor = 0
        SpanUtils.with(hintTv)
            .append("无法自主解决?拨打")
            .append(SessionManager.serviceTel)
            .setForegroundColor(Color.parseColor("#ff6f0c"))
            .setClickSpan(resources.getColor(R.color.color_ffff8629), false) {
                // The cast requires the popup to have been built with an Activity context.
                callPhone(context as Activity, SessionManager.serviceTel)
            }
            .create()


        okTv.setOnClickListener {
            dismiss()
            confirmClick?.invoke()
        }
    }

    /**
     * Read only when OK is tapped, so it may be set after the popup is shown; if it is null,
     * tapping OK only dismisses the popup.
     */
    private var confirmClick: (() -> Unit)? = null

    fun setConfirmClick(confirmClick: () -> Unit) {
        this.confirmClick = confirmClick
    }
}
