/*
 * Serves a fixed list of fragments to a ViewPager2 through FragmentStateAdapter, with one page per
 * list entry in list order.
 */
package com.brimerio.ghy.bq.oilcardmanagement.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fragment: FragmentActivity, fragmentList: List<Fragment>) :
    FragmentStateAdapter(fragment) {

    val fragmentList: List<Fragment>

    init {
        this.fragmentList = fragmentList
    }

    /**
     * Returns the list's own instance for the page, so position must lie in 0 until
     * getItemCount().
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.count()
    }
}
