/*
 * Shows the feedback question types for one category and opens the submit screen for the type the
 * user taps. onCreate inflates the layout, then initView reads the QUESTION_TYPE extra and sets
 * the navigation bar title from it. It then fills the RecyclerView through a MultiTypeAdapter,
 * whose FeedbackTypeAdapter binder passes each tap to startFeedBackSubmitActivity along with the
 * app id and the category. Window insets are split across three views so the content clears the
 * system bars.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.externallib.multitype.MultiTypeAdapter
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.startFeedBackSubmitActivity
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.page.view.NavigationBar

class FeedBackTypeListActivity: FeedbackBaseActivity() {
    /**
     * These views are looked up lazily because findViewById can only find them after
     * setContentView in onCreate, and initView is their first use.
     */
    private val root by lazy { findViewById<View>(R.id.root) }
    private val rv_question_types by lazy { findViewById<RecyclerView>(R.id.rv_question_types) }
    private val navigationBar by lazy { findViewById<NavigationBar>(R.id.navigationBar) }

    companion object {
        /**
         * Row order when the category is "dysfunction". Being in the companion, the list is shared
         * by every instance of the activity.
         */
        private val dysfunctionTypes = listOf(
            FeedbackQuestionType.CANT_OPEN_APP,
            FeedbackQuestionType.APP_FALL_BACK,
            FeedbackQuestionType.APP_STUCK,
            FeedbackQuestionType.WB_SCREE,
            FeedbackQuestionType.CRASH,
            FeedbackQuestionType.SURFACE_MIS,
            FeedbackQuestionType.SURFACE_LOAD_SLOW,
            FeedbackQuestionType.OTHER
        )

        private val complaintTypes = listOf(
            FeedbackQuestionType.PORNOGRAPHIC,
            FeedbackQuestionType.ERR_GUIDE,
            FeedbackQuestionType.HARASS,
            FeedbackQuestionType.FAKE,
            FeedbackQuestionType.SMEAR_CAMPAIGN,
            FeedbackQuestionType.INCONSISTEN_SVR,
            FeedbackQuestionType.ILLEGAL_CRIME,
            FeedbackQuestionType.TORT,
            FeedbackQuestionType.DISINFORMATION,
            FeedbackQuestionType.COLL_PRI_INFO,
            FeedbackQuestionType.REPORT_OTHER
        )
    }

    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_type_list)
        initView()
    }

    private fun initView() {
        // Side insets pad the root, the top inset pads the navigation bar and the bottom inset
        // pads the list, so each edge is applied once.
        ViewCompat.setOnApplyWindowInsetsListener(navigationBar) { _, windowInsets ->
            root.setPadding(
                    windowInsets.systemWindowInsetLeft,
                    root.paddingTop,
                    windowInsets.systemWindowInsetRight,
                    root.paddingBottom
            )
            navigationBar.setPadding(
                    navigationBar.paddingLeft,
                    windowInsets.systemWindowInsetTop,
                    navigationBar.paddingRight,
                    navigationBar.paddingBottom
            )
            rv_question_types.setPadding(
                    rv_question_types.paddingLeft,
                    rv_question_types.paddingTop,
                    rv_question_types.paddingRight,
                    windowInsets.systemWindowInsetBottom
            )

            // The insets are returned unchanged, so they are not marked consumed.
            windowInsets
        }
        // A missing extra becomes "" and takes the else branch below.
        val type = intent.getStringExtra("QUESTION_TYPE") ?: ""
        val appId = intent.getAppId().nullToEmpty()
        when (type) {
            "proSuggestion" -> { //产品建议
                navigationBar.setTitle(getString(R.string.fin_applet_fdbk_product_suggestions))
            }
            "dysfunction" -> { //功能异常
                navigationBar.setTitle(getString(R.string.fin_applet_fdbk_abnormal_function))
            }
            else -> { // 投诉举报
                navigationBar.setTitle(getString(R.string.fin_applet_fdbk_complaint_and_report))
            }
        }

        // Inside this block, adapter means RecyclerView.adapter, so the activity's own
        // MultiTypeAdapter has to be reached through this@FeedBackTypeListActivity.
        with(rv_question_types) {
            layoutManager = LinearLayoutManager(this@FeedBackTypeListActivity)
            // The binder is registered before the items are set, so every FeedbackQuestionType
            // entry is bound by FeedbackTypeAdapter. The submit screen gets appId, the raw
            // category string and the tapped type's name.
            this@FeedBackTypeListActivity.adapter.register(FeedbackQuestionType::class.java, FeedbackTypeAdapter(this@FeedBackTypeListActivity) {
                this@FeedBackTypeListActivity.startFeedBackSubmitActivity(appId, type, it.name)
            })
            // For example, "dysfunction" shows the eight dysfunctionTypes, while "proSuggestion"
            // or "" shows the eleven complaintTypes.
            this@FeedBackTypeListActivity.adapter.items = if (type == "dysfunction") dysfunctionTypes else complaintTypes
            adapter = this@FeedBackTypeListActivity.adapter
        } }
    }
