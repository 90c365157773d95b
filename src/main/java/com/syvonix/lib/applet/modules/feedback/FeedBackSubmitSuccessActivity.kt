/*
 * Shows the confirmation page after feedback is sent. Its wording depends on the "QUESTION_TYPE"
 * string extra. onCreate inflates the layout, then initView pads views from the insets, sets the
 * shared feedback title and fills the title and detail texts. Only a complaint gets its own
 * wording; every other type, or no extra at all, gets the generic submitted message.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.view.NavigationBar

class FeedBackSubmitSuccessActivity : FeedbackBaseActivity() {

    private fun initView() {
        // The side insets pad the root and the top inset pads the bar, keeping each view's other
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<NavigationBar>(R.id.navigationBar), object :
            OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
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
                return insets
            }
        })
        findViewById<NavigationBar>(R.id.navigationBar).setTitle(getString(R.string.fin_applet_more_menu_feedback_and_complaint))
        // A missing extra becomes "" and falls to the else branch. The match is exact, so
        // "complaint" picks the complaint text, while "dysfunction" or "proSuggestion" show the
        // generic text.
        when (intent.getStringExtra("QUESTION_TYPE") ?: "") {
            "complaint" -> {
                findViewById<TextView>(R.id.tv_submit_success_title).text =
                    getString(R.string.fin_applet_fdbk_report_complaint_successful)
                findViewById<TextView>(R.id.tv_submit_success_desc).text =
                    getString(R.string.fin_applet_fdbk_report_complaint_successful_detail)
            }
            else -> {
                findViewById<TextView>(R.id.tv_submit_success_title).text =
                    getString(R.string.fin_applet_fdbk_report_has_been_submitted)
                findViewById<TextView>(R.id.tv_submit_success_desc).text =
                    getString(R.string.fin_applet_fdbk_report_has_been_submitted_detail)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede initView, because it looks up the text views and the bar in this layout.
        setContentView(R.layout.fin_applet_activity_feedback_submit_success)
        initView()
    }
}
