/*
 * Shows an applet's feedback menu and sends each of its three rows to the next screen with a
 * question type. onCreate inflates the layout, then initView pads views from the window insets,
 * sets the title and reads the app id from the intent once. Each row gets its own listener holding
 * that id. The malfunction and complaint rows open the type list with "dysfunction" or
 * "complaint". The suggestion row goes straight to the submit screen with "proSuggestion".
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.startFeedBackSubmitActivity
import com.syvonix.lib.applet.main.startFeedBackTypeListActivity
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.page.view.NavigationBar

class FeedBackAppletActivity : FeedbackBaseActivity() {

    // The clicked view stays unclickable for the delay so repeated taps are ignored.
    private class FunctionErrorClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: FeedBackAppletActivity,
        private val appId: String
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.isClickable = false
            // Navigation starts first; re-enabling is only scheduled afterwards on the view's
            // message queue.
            activity.startFeedBackTypeListActivity(appId, "dysfunction")
            view.postDelayed(
                { view.isClickable = true }, delay
            )
        }
    }

    /**
     * Uses the same tap guard, but skips the type list and opens the submit screen directly.
     */
    private class SuggestionClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: FeedBackAppletActivity,
        private val appId: String
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.isClickable = false
            activity.startFeedBackSubmitActivity(appId, "proSuggestion")
            view.postDelayed(
                { view.isClickable = true }, delay
            )
        }
    }

    /**
     * Uses the same tap guard, opening the type list with the "complaint" question type.
     */
    private class ComplaintClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: FeedBackAppletActivity,
        private val appId: String
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.isClickable = false
            activity.startFeedBackTypeListActivity(appId, "complaint")
            view.postDelayed(
                { view.isClickable = true }, delay
            )
        }
    }

    private fun initView() {
        // The side insets go to the root, the top inset to the bar and the bottom inset to the
        // scroll view, so content clears the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<NavigationBar>(R.id.navigationBar), object :
            OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // Each padding the insets don't set is read back from the view, so the layout's
                // own padding survives repeated inset passes.
                findViewById<LinearLayout>(R.id.root).setPadding(
                    insets.systemWindowInsetLeft,
                    findViewById<LinearLayout>(R.id.root).paddingTop,
                    insets.systemWindowInsetRight,
                    findViewById<LinearLayout>(R.id.root).paddingBottom
                )
                view.setPadding(
                    view.paddingLeft,
                    insets.systemWindowInsetTop,
                    view.paddingRight,
                    view.paddingBottom
                )
                findViewById<ScrollView>(R.id.scrollView).setPadding(
                    findViewById<ScrollView>(R.id.scrollView).paddingLeft,
                    findViewById<ScrollView>(R.id.scrollView).paddingTop,
                    findViewById<ScrollView>(R.id.scrollView).paddingRight,
                    insets.systemWindowInsetBottom
                )
                return insets
            }
        })
        findViewById<NavigationBar>(R.id.navigationBar).setTitle(getString(R.string.fin_applet_more_menu_feedback_and_complaint))
        // Read once here, and this non-null value is shared by all three row listeners.
        val appId = intent.getAppId().nullToEmpty()
        // The 500 passed here is milliseconds for postDelayed, so a second tap within half a
        // second of the first is ignored.
        findViewById<LinearLayout>(R.id.ll_function_error).let { ll ->
            ll.setOnClickListener(FunctionErrorClickListener(ll, 500, this, appId))
        }
        findViewById<LinearLayout>(R.id.ll_suggestion).let { ll ->
            ll.setOnClickListener(SuggestionClickListener(ll, 500, this, appId))
        }
        findViewById<LinearLayout>(R.id.ll_report).let { ll ->
            ll.setOnClickListener(ComplaintClickListener(ll, 500, this, appId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, since every findViewById there looks in this layout.
        setContentView(R.layout.fin_applet_activity_feedback_applet)
        initView()
    }
}
