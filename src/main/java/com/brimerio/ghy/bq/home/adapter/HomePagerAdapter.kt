/*
 * Feeds two pages to a ViewPager2 owned by an activity: position 0 is a HomeFragment and position
 * 1 a MineFragment. Any other position yields an empty Fragment, and the count of 2 keeps those
 * positions from being asked for.
 */
package com.brimerio.ghy.bq.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvenia.bq.home.fragment.HomeFragment
import com.renvenia.bq.home.fragment.MineFragment

class HomePagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> MineFragment()
            else -> Fragment()
        }
    }
}
