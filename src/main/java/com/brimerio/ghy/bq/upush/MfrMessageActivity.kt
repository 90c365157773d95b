/*
 * Handles a click on a push notification: both onCreate and onNewIntent pass the launching intent
 * to mNotificationClick, which parses it and calls onMessage. onMessage stores the message extras
 * in UPushManager.pushSaveDate, starts SplashActivity and then sends a mark-read request for the
 * message. The extras are the state handed on to the rest of the app.
 */
package com.brimerio.ghy.bq.upush

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.renvenia.commonLibrary.message.MarkReadRequestModel
import com.renvenia.commonLibrary.message.MessageRequests
import com.brimerio.ghy.bq.SplashActivity
import com.brimerio.ghy.bq.utils.loadEmpty
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage

import io.dcloud.common.util.RuningAcitvityUtil

/**
 * 用于处理点击推送之后打开你想要的界面
 */
class MfrMessageActivity : AppCompatActivity() {
    private val TAG = "MfrMessageActivity"

    /**
     * Umeng click handler; onMessage receives the message parsed from the intent given to
     * onCreate, and may receive null.
     */
    private val mNotificationClick = object : UmengNotifyClick() {
        override fun onMessage(message: UMessage?) {
            val msg = message?.raw.toString()
            val extra = message?.extra.toString()
            Log.d(TAG, "body: $msg extra: $extra")

            Log.e(TAG, "onMessage: ${RuningAcitvityUtil.getAppName(baseContext)}")
            val splashIntent = Intent(this@MfrMessageActivity, SplashActivity::class.java)
            // Set before startActivity, so the extras are already in place when the splash screen
            // is launched.
            UPushManager.pushSaveDate = message?.extra  //存储推送内容
            startActivity(splashIntent)

            requestMarkRead(message?.extra)
        }
    }

    /**
     * Sends a mark-read request only when extra is non-null and has a "messageId" key; otherwise
     * nothing is sent.
     */
    private fun requestMarkRead(extra: MutableMap<String, String>?) {
        extra?.get("messageId")?.let {
            loadEmpty({
                MessageRequests.requestPushSnapshotMarkRead(
                    MarkReadRequestModel(
                        id = it
                    )
                )
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mNotificationClick.onCreate(this, intent)
    }

    /**
     * Re-parses the new intent, so a later notification click that reaches this existing activity
     * is also handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mNotificationClick.onCreate(this, intent)
    }
}
