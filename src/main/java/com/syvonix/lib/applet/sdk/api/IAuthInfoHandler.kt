/*
 * Lets hosts change the text of an applet's permission prompt and handle clicks on its document
 * links. customizeAuthInfo answers through IAuthInfoCallback with an AuthInfo whose fields all
 * default to null. getInstance creates an implementation from a class name.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

interface IAuthInfoHandler {

    interface IAuthInfoCallback {
        fun authInfoCallback(authInfo: AuthInfo)
    }

    /**
     * 自定义弹窗展示的文字内容
     *
     * @param scope  对应权限对应的scope
     * @param callback  修改完成后通过 authInfoCallback 返回
     */
    fun customizeAuthInfo(context: Context,
                          scope: String,
                          appInfo: FinAppInfo,
                          callback: IAuthInfoCallback)

    /**
     * 点击文档(隐私政策、用户协议)链接事件
     **/
    fun onDocLinkClicked(context: Context, appInfo: FinAppInfo, docName: String?, docUrl: String?): Boolean

    /**
     * JvmOverloads generates Java constructors for each leading subset of the four optional
     * fields, so Java code can pass only a title, for example.
     */
    class AuthInfo @JvmOverloads constructor(
            var title: String? = null,
            var copyWriting: String? = null,
            var docName: String? = null,
            var docUrl: String? = null
    )

    companion object {

        fun getInstance(className: String?): IAuthInfoHandler? {
            var instance: IAuthInfoHandler? = null
            // Unlike the other getInstance helpers, this one also rejects blank names before
            // reflection; any failure prints the stack trace and gives null.
            if (!className.isNullOrBlank()) {
                try {
                    instance = Class.forName(className).newInstance() as IAuthInfoHandler
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return instance
        }
    }
}
