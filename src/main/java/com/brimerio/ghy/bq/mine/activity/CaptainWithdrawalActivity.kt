/*
 * Hosts five withdrawal-status tabs above a ViewPager2 of fragments that cannot be swiped. items
 * drives both widgets: tabs are built from its titles and the adapter from its fragments, in the
 * same order, so a tab's index is also its page index. Selecting a tab moves the pager and
 * restyles the tab's custom text. When the view model's withdrawalTypeLv emits a type, the
 * matching tab is selected and its fragment is refreshed.
 */
package com.brimerio.ghy.bq.mine.activity

import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import viewmodel.WithdrawalViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.FragmentListAdapter
import com.brimerio.ghy.bq.databinding.ActivityCaptainWithdrawalBinding
import com.brimerio.ghy.bq.mine.fragment.OtherSettlementFragment
import com.brimerio.ghy.bq.mine.fragment.PendingSettlementFragment

@Route(path = "/withdrawal/captainWithdrawal")//队长发起提现
class CaptainWithdrawalActivity : BaseActivityWithBinding<ActivityCaptainWithdrawalBinding>() {

    /**
     * List order fixes both the tab index and the page index. All five fragments are created once,
     * when the activity instance is constructed, so adding an entry adds both a tab and a page.
     */
    private val items:MutableList<Triple<WithdrawalType, String, Fragment>> = mutableListOf(
        Triple(WithdrawalType.PendingSettlement,"待结算",PendingSettlementFragment()),
        Triple(WithdrawalType.PendingInvoicing,"待开票",OtherSettlementFragment.newInstance(WithdrawalType.PendingInvoicing)),//待开票
        Triple(WithdrawalType.UnderReview,"审核中",OtherSettlementFragment.newInstance(WithdrawalType.UnderReview)),//审核中
        Triple(WithdrawalType.PendingPayment,"待支付",OtherSettlementFragment.newInstance(WithdrawalType.PendingPayment)),//待支付
        Triple(WithdrawalType.PaidAlready,"已支付",OtherSettlementFragment.newInstance(WithdrawalType.PaidAlready))//已支付
    )

    /**
     * Built on first access, from the same fragment instances held in items, so refresh calls
     * reach the fragments the pager shows.
     */
    private val adapter by lazy {
        FragmentListAdapter(this@CaptainWithdrawalActivity,items.map { it.third })
    }

    /**
     * Scoped to this activity, so it outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(WithdrawalViewModel::class.java)
    }


    override fun operationAction() {
        super.operationAction()
        viewModel.withdrawalTypeLv.observe(this) {
            // An emitted type not found in items leaves currentItem null, and nothing happens. For
            // example, PendingPayment maps to index 3, which selects tab 3.
            val currentItem = items.find { item -> it == item.first }
            val indexOfFirst = items.indexOfFirst { it == currentItem }
            currentItem?.let { item->
                mBinding.tabsView.getTabAt(indexOfFirst)?.select()
                // refresh runs even when the tab was already selected. The two fragment types
                // share no common refresh type here, so each is checked separately.
                item.third.let {
                    if (it is OtherSettlementFragment) {
                        it.refresh()
                    } else if (it is PendingSettlementFragment) {
                       it.refresh()
                    }
                }
            }

        }

        mBinding.tabsView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.e("TAG========>", "onTabSelected: ${tab?.text}")
                // Inside the let, tab names the tab's TextView and shadows the Tab parameter.
                tab?.customView?.findViewById<TextView>(R.id.tabName)?.let { tab ->
                    tab.setTextColor(android.graphics.Color.parseColor("#ff8629"))
                    tab.typeface = Typeface.DEFAULT_BOLD
                }
                // A null tab falls back to page 0, because only tab selection ever changes the
                // page.
                mBinding.viewPager2.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tabName)?.let { tab ->
                    tab.setTextColor(android.graphics.Color.parseColor("#909399"))
                    tab.typeface = Typeface.DEFAULT
                }
            }

            // Reselecting does nothing, so selecting the current tab from the observer only
            // triggers the fragment refresh.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun operationView() {
        super.operationView()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        mBinding.titleView.setOnLeftIconListener {
            finish()
        }
        // Tab order follows items, so index lines up with page position. The first tab is coloured
        // as selected up front, using the same colours the listener applies.
        items.forEachIndexed { index, s ->
            run {
                mBinding.tabsView.addTab(mBinding.tabsView.newTab().apply {
                    // The view is inflated with the TabLayout for layout params but not attached,
                    // because the tab takes it as its customView.
                    customView = LayoutInflater.from(this@CaptainWithdrawalActivity)
                        .inflate(
                            R.layout.tab_bidding_item,
                            mBinding.tabsView,
                            false
                        ).apply {
                            this.findViewById<TextView>(R.id.tabName).also { tabName ->
                                tabName.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    resources.getDimension(
                                        R.dimen.textSize_16sp
                                    )
                                )
                                tabName.text = s.second
                                tabName.setTextColor(
                                    if (index == 0) android.graphics.Color.parseColor(
                                        "#ff8629"
                                    ) else android.graphics.Color.parseColor(
                                        "#909399"
                                    )
                                )
                            }

                        }
                })
            }
        }

        mBinding.viewPager2.adapter = adapter
        // Swiping is disabled, so pages change only through tab selection.
        mBinding.viewPager2.isUserInputEnabled = false
        // The default limit keeps ViewPager2 from pre-creating neighbouring pages beyond its own
        // caching.
        mBinding.viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
    }
}
