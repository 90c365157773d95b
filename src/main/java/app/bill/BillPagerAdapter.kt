/*
 * Serves a fixed list of bill fragments to a pager, one page per fragment. Each page title is
 * taken by position from a two-entry list.
 */
package app.bill

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brimerio.ghy.bq.revenue.fragment.BillDataFragment

//fragmentAdapter
class BillPagerAdapter(fm: FragmentManager, val fragments: List<BillDataFragment>) :
    FragmentPagerAdapter(fm) {

    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Titles exist only for positions 0 and 1.
     */
    private val pageTitles = listOf("账单记录", "结算记录")
    override fun getPageTitle(position: Int): CharSequence = pageTitles[position]
}
