/*
 * ViewPager2 adapter backed by a fixed list of prebuilt fragments: the page count is the list
 * size, and each position returns the fragment stored there.
 */
package com.brimerio.ghy.bq.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 *Description: ViewPager2Adapter
 */
class FragmentListAdapter(fragment: FragmentActivity, val fragmentList: List<Fragment>) :
    FragmentStateAdapter(fragment) {


    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

}
