/*
 * Shows a static hint page about combined reports under a navigation bar with its own title.
 * onCreate inflates the layout first, then initView adds the inset padding and sets the title.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.view.NavigationBar

class FeedBackCombineHintActivity : FeedbackBaseActivity() {

    private fun initView() {
        // The side insets pad the root and the top inset pads the bar. No view takes the bottom
        // inset here, unlike the menu page, which pads its scroll view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<NavigationBar>(R.id.navigationBar), object :
            OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // Top and bottom padding are read back, so only the horizontal padding tracks the
                // insets.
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
        findViewById<NavigationBar>(R.id.navigationBar).setTitle(getString(R.string.fin_applet_fdbk_report_combine_hint_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_combine_hint)
        initView()
    }
}
