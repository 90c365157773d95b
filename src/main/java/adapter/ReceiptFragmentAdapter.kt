package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ReceiptFragmentAdapter(fragment: FragmentActivity, private val fragmentList: List<Fragment>) : FragmentStateAdapter(fragment) {

    fun getFragmentList(): List<Fragment> = fragmentList

    /**
     * Returns the same instance held in the list on every call instead of building a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]

    override fun getItemCount(): Int = fragmentList.size

}
