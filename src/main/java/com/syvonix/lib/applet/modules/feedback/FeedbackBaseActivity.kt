/*
 * Keeps one shared list of live feedback screens so they can be closed together. Each instance
 * adds itself in onCreate and removes itself in onDestroy. finishAll calls finish on every listed
 * screen that is not already finishing.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import com.syvonix.lib.applet.modules.base.BaseAppletActivity

open class FeedbackBaseActivity: BaseAppletActivity() {

    companion object {
        private val activities = mutableListOf<FeedbackBaseActivity>()

        /**
         * Returns the live list itself, not a copy.
         */
        fun getActivities(): MutableList<FeedbackBaseActivity> {
            return activities
        }

        fun finishAll() {
            activities.forEach {
                if(it.isFinishing.not()){
                    it.finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activities.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        activities.remove(this)
    }
}
