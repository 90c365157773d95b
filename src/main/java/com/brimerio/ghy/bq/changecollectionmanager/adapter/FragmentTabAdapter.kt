/*
 * Supplies ViewPager2 pages from a list of title and fragment pairs. The position indexes the
 * list, only the fragment half is returned here, and the title string is left for callers; the
 * page count follows the list's size.
 */
package com.brimerio.ghy.bq.changecollectionmanager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 *<p>类简述：Adapter</p>
 *
 */
class FragmentTabAdapter(fragmentManager: FragmentManager,
                         lifecycle: Lifecycle,
                         val fragments: MutableList<Pair<String, Fragment>>) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position].second
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
