/*
 * Feeds a fixed, caller-supplied list of fragments to a FragmentStateAdapter, so the page count
 * and order follow that list exactly and each position returns the same stored fragment instance.
 */
package app.waybill.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fragment: FragmentActivity, val fragmentList: List<Fragment>) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
