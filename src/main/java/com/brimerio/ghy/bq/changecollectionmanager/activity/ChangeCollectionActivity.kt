/*
 * Shows two ChangeCollectionFragment pages, created with arguments 1 and 2, in a ViewPager2 backed
 * by FragmentTabAdapter. TabLayoutMediator ties the pager to a TabLayout, and each tab takes its
 * label from the fragments list. The selected tab gets a bold, larger white custom TextView, and
 * the others get a regular, smaller one. operationView attaches the adapter and mediator and
 * styles the starting tabs, while operationAction registers the listener that restyles tabs
 * whenever the selection changes.
 */
package com.brimerio.ghy.bq.changecollectionmanager.activity

import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.changecollectionmanager.adapter.FragmentTabAdapter
import com.brimerio.ghy.bq.changecollectionmanager.fragment.ChangeCollectionFragment
import com.brimerio.ghy.bq.databinding.ActivityChangeCollectionBinding

@Route(path = "/changeCollection/changeCollection")

/**
 * @describe 收款账户变更
 */
class ChangeCollectionActivity  : BaseActivityWithBinding<ActivityChangeCollectionBinding>() {

    /**
     * Order matters here: tab n shows fragments[n].first and pager page n shows
     * fragments[n].second, so labels and pages must stay aligned.
     */
    private val fragments: MutableList<Pair<String, Fragment>> = mutableListOf(
        "可变更" to ChangeCollectionFragment.newInstance(1),
        "不可变更" to ChangeCollectionFragment.newInstance(2)
    )

    /**
     * This is lazy so that supportFragmentManager and lifecycle are read only on first use, which
     * happens when operationView assigns the pager adapter.
     */
    private val contentRvAdapter by lazy {
        FragmentTabAdapter(supportFragmentManager, lifecycle, fragments)
    }

    /**
     * Each call builds a fresh TextView rather than editing the tab's existing one. getDimension
     * already returns pixels, which is why COMPLEX_UNIT_PX is used. With a null tab, the new view
     * is simply discarded.
     */
    private fun setTabTextSize(select: Boolean, tabFirst: TabLayout.Tab?) {
        val textView = TextView(this)
        textView.setTypeface(if (select) Typeface.DEFAULT_BOLD else Typeface.DEFAULT);
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textView.resources.getDimension(if (select) R.dimen.textSize_18sp else R.dimen.textSize_15sp)
        );
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white));
        textView.gravity = Gravity.CENTER;
        textView.text = tabFirst?.text
        tabFirst?.customView = textView
    }

    override fun operationAction() {
        super.operationAction()

        // Only selection changes restyle tabs, and reselecting the current tab does nothing. The
        // first tab's initial bold style comes from the loop in operationView, not from this
        // listener.
        mBinding.tabCollection.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabTextSize(true, tab)
            }

             override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabTextSize(false, tab)
            }

             override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    override fun operationView() {
        super.operationView()

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "费用运单选择"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

        mBinding.contentVp.adapter = contentRvAdapter
        mBinding.contentVp.currentItem =  0

        // attach() creates one tab per adapter page and runs this lambda for each, so the tabs
        // exist before the styling loop below runs.
        TabLayoutMediator(
            mBinding.tabCollection,
            mBinding.contentVp
        ) { tab, position ->
            Log.e("TAG======>", "operationView: $position" )
            tab.text = fragments[position].first
        }.run { attach() }

        // This matches currentItem 0 set above. With two tabs, tab 0 gets the bold 18sp view and
        // tab 1 the regular 15sp view.
        repeat(mBinding.tabCollection.tabCount) {
            setTabTextSize(it == 0, mBinding.tabCollection.getTabAt(it))
        }
    }
}
