/*
 * Shows a centered dialog confirming registration, with the role line filled from the session's
 * user identifier. Driver, captain and agent each get their own string resource; any other
 * identifier leaves whatever text the layout supplies. Confirming calls the listener with true and
 * dismisses, while cancelling only dismisses.
 */
package com.brimerio.ghy.bq.login.pop

import android.content.Context
import android.widget.TextView
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * @description 注册信息确认弹窗
 */
class RegisterPop(context: Context) : CenterPopupView(context) {

    interface OnItemClickListener {
        fun onItemClick(isAgree: Boolean)
    }

    private var okTv: TextView? = null
    private var cancelTv: TextView? = null
    private var roleTv: TextView? = null

    /**
     * Set through setOnItemClick and read on click, so it can be registered after the dialog is
     * created; when null, confirming only closes the dialog.
     */
    private var itemClickListener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_register
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        roleTv = findViewById(R.id.role_tv)

        val userIdentifier = SessionManager.userIdentifier
        when (userIdentifier) {
            UserIdentifier.DRIVER -> {
                roleTv?.text = resources.getString(R.string.pop_register_info_role_driver)
            }

            UserIdentifier.CAPTAIN -> {
                roleTv?.text = resources.getString(R.string.pop_register_info_role_leader)
            }

            UserIdentifier.AGENT -> {
                roleTv?.text = resources.getString(R.string.pop_register_info_role_agent)
            }

            else -> {}
        }


        okTv?.setOnClickListener { // 确定
            itemClickListener?.onItemClick(true)
            dismiss()
        }
        cancelTv?.setOnClickListener { // 取消
            dismiss()
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.itemClickListener = onItemClick
    }

}
