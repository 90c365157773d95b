/*
 * Serves a fixed list of bill fragments as ViewPager pages, labelling each page by its index with
 * one of two titles.
 */
package com.brimerio.ghy.bq.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brimerio.ghy.bq.mine.fragment.BillDataFragment

class BillPagerAdapter(fm: FragmentManager,private val fragments: List<BillDataFragment>) : FragmentPagerAdapter(fm) {
    
    /**
     * Titles pair with fragments by index, so a third fragment would make getPageTitle throw
     * IndexOutOfBoundsException.
     */
    private val pageTitles = listOf("已生成账单","待生成账单")
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pageTitles[position]
    }
}
