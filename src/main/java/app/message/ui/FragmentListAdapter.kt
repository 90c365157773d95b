/*
 * Serves a fixed list of fragments to ViewPager2 through FragmentStateAdapter. The page count is
 * the list size, and each position returns the fragment at that index.
 */
package app.message.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fragment: FragmentActivity, fragmentList: List<Fragment>) :
  FragmentStateAdapter(fragment) {

  val fragmentList: List<Fragment> = fragmentList

  override fun createFragment(position: Int): Fragment {
    return fragmentList[position]
  }

  override fun getItemCount(): Int {
    return fragmentList.size
  }

}
