/*
 * Lets hosts take over applet permission requests and choose whether the results are stored
 * automatically.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean

open class ICustomScopeRequestHandler {

    /**
     * 当小程序发起权限请求时，如需自行处理授权话，需要返回true，返回 false 按默认处理
     *
     * @param scopeResult 自定义授权完成后，通过 scopeResult 返回
     */
    open fun onScopeRequest(context: Context,
                            appInfo: FinAppInfo,
                            scopeInfo: ScopeInfo,
                            scopeResult: (status: AppletScopeBean.Status) -> Unit): Boolean {
        // False, the default, turns down custom handling, and scopeResult is never called here.
        return false
    }

    /**
     * 授权后是否将授权结果自动写入存储节点中
     *
     * @return false 自行处理授权结果写入
     */
    open fun autoWriteScopeAfterRequest(context: Context,
                                        appInfo: FinAppInfo,
                                        scopeInfo: ScopeInfo): Boolean {
        // True by default; an override that returns false takes on writing the result itself.
        return true
    }

}
