/*
 * Closes the BaseActivity that started an ARouter navigation once the route arrives or is
 * interrupted; found and lost events do nothing.
 */
package com.brimerio.ghy.bq.router

import android.util.Log

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.brimerio.ghy.bq.base.BaseActivity

class DefaultFinishNavigationCallbackImpl : NavigationCallback {
    override fun onFound(postcard: Postcard?) { }
    override fun onLost(postcard: Postcard?) { }
    override fun onArrival(postcard: Postcard?) {
        // A null or non-BaseActivity context makes the cast throw; that is only logged.
        try {
            (postcard?.context as BaseActivity<*>).finish()
        } catch (e: Exception) {
            Log.e("TAG========>", "onArrival: 出错了 $e")
        }
    }

    override fun onInterrupt(postcard: Postcard?) {
        (postcard?.context as BaseActivity<*>).finish()
    }
}
