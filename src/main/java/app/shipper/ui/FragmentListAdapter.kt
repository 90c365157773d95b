/*
 * Hands a fixed, caller-supplied list of fragments to a ViewPager2. Each page position is used
 * directly as a list index, so the page count is the list size.
 */
package app.shipper.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    fragment: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the list held by the adapter, not a copy.
     */
    fun getFragmentList(): List<Fragment> {
        return fragments
    }
}
