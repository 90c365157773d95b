/*
 * Shows the notification channels of one message template, lets the user switch each on or off,
 * and hands the edited template back to the caller only if some channel changed. The template
 * arrives as JSON in an intent extra and is decoded lazily. initView snapshots each channel's
 * starting status and builds one checkbox row per channel. The adapter callback writes each toggle
 * straight back into the template's channels. finish compares the channels with the snapshot and
 * picks the activity result.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.applet_scope.adapter.AppletNoticeAuthRVAdapter
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletNoticeAuthTypeCheckCallback
import com.syvonix.lib.applet.modules.base.BaseAppletActivity
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo
import com.syvonix.lib.applet.rest.model.TemplateInfo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.page.view.NavigationBar

class AppletNoticeManageActivity : BaseAppletActivity() {
    private val root by lazy { findViewById<View>(R.id.root) }
    private val rv by lazy { findViewById<RecyclerView>(R.id.rv) }
    private val tvHint by lazy { findViewById<TextView>(R.id.tvHint) }
    private val navigationBar by lazy { findViewById<NavigationBar>(R.id.navigationBar) }

    private val appId by lazy {
        intent.getAppId().nullToEmpty()
    }
    /**
     * Decoded with Gson on first use; finish writes the result under the same extra key, so the
     * caller reads back the same shape it sent.
     */
    private val template: TemplateInfo by lazy {
        val templateJson: String? = intent.getStringExtra("EXTRA_TEMPLATE_JSON")
        getGSon().fromJson(templateJson, TemplateInfo::class.java)
    }
    private lateinit var noticeAdapter: AppletNoticeAuthRVAdapter
    private lateinit var noticeAuthTypies: List<TemplateChannelAuthInfo>
    /**
     * Starting status per channelCode, filled in initView; if two channels share a code, the later
     * one's status wins.
     */
    private val initialChannelStatus = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_applet_notice_manage)
        initView()
    }

    private fun initView() {
        ViewCompat.setOnApplyWindowInsetsListener(navigationBar) { v, insets ->
            root.updatePadding(left = insets.systemWindowInsetLeft, right = insets.systemWindowInsetRight)
            //处理状态栏高度
            v.updatePadding(top = insets.systemWindowInsetTop )
            //处理底部虚拟导航栏高度
            rv.updatePadding( bottom = insets.systemWindowInsetBottom)
            insets
        }
        navigationBar.setTitle(getString(R.string.fat_message_notification_manager))
        tvHint.text = getString(R.string.fat_message_x_authorization, template.title.orEmpty())

        // Status 1 gives a checked row and any other value an unchecked one; for statuses [1, 2],
        // the first row is checked and the second is not, and the snapshot records 1 and 2.
        noticeAuthTypies = template.channels.map {
            initialChannelStatus[it.channelCode] = it.channelStatus
            TemplateChannelAuthInfo(
                templateId = template.messageTemplateId,
                channelName = it.channelName,
                channelCode = it.channelCode,
                isChecked = it.channelStatus == 1,
                updateTime = it.updateTime
            )
        }
        noticeAdapter = AppletNoticeAuthRVAdapter(appId, noticeAuthTypies, object : AppletNoticeAuthTypeCheckCallback{
            override fun onCheckChanged(bean: TemplateChannelAuthInfo) {
                // Checked maps to 1 and unchecked to 2, applied to every channel with the same
                // code; a channel that started at 0 and is turned off becomes 2, which finish
                // counts as a change.
                val status = if (bean.isChecked) 1 else 2
                template.channels.forEach {
                    if (it.channelCode == bean.channelCode) {
                        it.channelStatus = status
                    }
                }
            }
        })
        rv.adapter = noticeAdapter
    }

    /**
     * A change is any channel whose code is missing from the snapshot or whose status differs from
     * it; turning a channel off then back on restores 1 and yields RESULT_CANCELED.
     */
    override fun finish() {
        if (template.channels.any { channel ->
                val originStatus = initialChannelStatus[channel.channelCode]
                originStatus == null || originStatus != channel.channelStatus
            }) {
            // 有渠道通知的授权发生了变化
            template.updateAuthResult()

            val templateJson = getGSon().toJson(template)
            val data = Intent().apply {
                putExtra("EXTRA_TEMPLATE_JSON", templateJson)
            }
            setResult(Activity.RESULT_OK, data)
        } else {
            // 没有渠道通知的授权发生了变化
            setResult(Activity.RESULT_CANCELED)
        }
        // setResult runs before super.finish so the caller receives the chosen result.
        super.finish()
    }
}
