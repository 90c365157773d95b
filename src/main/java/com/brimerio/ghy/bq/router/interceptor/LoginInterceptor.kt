/*
 * Decides whether each ARouter navigation may go ahead based on SessionManager.accessData. When it
 * is non-null, every route continues. When it is null, whitelisted paths continue, and web-view
 * routes continue unless their isLogin extra is true. Every other route opens the account login
 * page and interrupts the requested route.
 */
package com.brimerio.ghy.bq.router.interceptor

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.platform.SessionManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.brimerio.ghy.bq.router.path.WEBVIEW_PATH
import com.brimerio.ghy.bq.router.path.openAccountLoginActivity

class LoginInterceptor : IInterceptor {

    private var context: Context? = null

    //无需登录的白名单
    private val excludeLogin: MutableList<String?> = mutableListOf(
        "/login/accountLogin",
        "/login/accountRegister",
        "/login/phoneCodeLogin",
        "/login/realNameAccount",
        "/login/selectLoginType",
        "/login/selectRole",
        "/login/forgetPassword",
        "/identification/faceExplain",
        "/identification/realNameAuthenticationAccountRetrieve"
    )

    override fun init(context: Context?) {
        this.context = context
    }

    /**
     * Every branch makes exactly one callback call. A null postcard gives a null path, which
     * matches neither the whitelist nor WEBVIEW_PATH, so it ends in the login redirect.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (SessionManager.accessData == null) {
            Log.e("TAG==========>#", "process: ${postcard?.path}")
            // This is an exact, case-sensitive match against excludeLogin; e.g.
            // "/login/accountLogin" passes, so reaching the login pages without a session does not
            // redirect again.
            if (excludeLogin.firstOrNull {
                    TextUtils.equals(
                        it,
                        postcard?.path
                    )
                } != null) {
                //当前是登录页面
                callback?.onContinue(postcard)
            } else if (TextUtils.equals(
                    WEBVIEW_PATH, postcard?.path
                )
            ) {
                //如果在下方实现了自定义参数的传递，类似 WebViewActivity，这里就需要对参数加以判断处理
                val isLogin = postcard?.getExtras()?.getBoolean(
                    "isLogin", false
                )
                // Compared to true because a missing postcard or missing extra gives null, which
                // is treated like false and lets the web view open.
                if (isLogin == true) {
                    //返回登录页面，引导用户登录
                    openAccountLoginActivity()
                    callback?.onInterrupt(null)
                } else {
                    //直接放过
                    callback?.onContinue(postcard)
                }
            } else {
                //返回登录页面，引导用户登录
                openAccountLoginActivity()
                callback?.onInterrupt(null)
            }
        } else {
            //放过
            callback?.onContinue(postcard)
        }
    }

}
