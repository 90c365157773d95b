package adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ReceiptFragmentAdapter(fragment: FragmentActivity, private val fragmentList: List<Fragment>) : FragmentStateAdapter(fragment) {

    fun getFragmentList(): List<Fragment> = fragmentList

    /**
     * Builds a new fragment of the listed one's class and arguments on every call, as the pager asks
     * when it brings a page back; the listed instances serve only as templates.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position].let {
        it.javaClass.getDeclaredConstructor().newInstance().apply { arguments = it.arguments?.let { args -> Bundle(args) } }
    }

    override fun getItemCount(): Int = fragmentList.size

}
