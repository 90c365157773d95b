/*
 * Shows the user's customers in four tabs, each a CustomDataFragment inside a ViewPager2, with tab
 * titles taken from titleList by position. The search button pushes the trimmed keyword to every
 * fragment at once. The add button opens CustomAddActivity with request code 1001. When a result
 * with code 1001 comes back, only the fragment on the visible tab is refreshed.
 */
package com.brimerio.ghy.bq.custom.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.custom.fragment.CustomDataFragment
import com.brimerio.ghy.bq.databinding.ActivityCustomManageBinding
import com.brimerio.ghy.bq.router.path.openCustomAddActivityForResult
import app.shipper.ui.FragmentListAdapter

@Route(path = "/myCustomer/customManage")
class CustomManageActivity : BaseActivity<ActivityCustomManageBinding>() {

    private var fragmentList = mutableListOf<CustomDataFragment>()
    /**
     * The tab mediator reads this by pager position, so it must hold at least as many entries as
     * fragmentList.
     */
    private var titleList = mutableListOf("全部", "审核中", "已通过", "已拒接")

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "我的客户"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.addCustomOkTv.setOnClickListener {
            openCustomAddActivityForResult(this, 1001)
        }
        mBinding.searchTv.setOnClickListener {
            val keyword = mBinding.searchEt.text.toString().trim()
            fragmentList.forEach {
                it.setKeyWord(keyword)
            }
        }
    }

    private fun initData() {
        getBrokerMessageListBase()
    }

    private fun initView() {

        // Constructor values run 0, 2, 1, 3 across positions 0 to 3, so a tab's position is not
        // the value given to its fragment. Position 1 (审核中) gets 2, and position 2 (已通过) gets 1.
        fragmentList.add(CustomDataFragment(0))
        fragmentList.add(CustomDataFragment(2))
        fragmentList.add(CustomDataFragment(1))
        fragmentList.add(CustomDataFragment(3))
        val adapter = FragmentListAdapter(this, fragmentList)
        mBinding.viewPager2.adapter = adapter
        //bind tablayout
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager2
        ) { tab: TabLayout.Tab, position ->
            tab.text = titleList[position]
        }.attach()

    }

    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This checks resultCode, not requestCode. CustomAddActivity sets 1001 only after a
        // submission succeeds, so backing out of that screen causes no refresh.
        if (resultCode == 1001) {
            fragmentList[mBinding.viewPager2.currentItem].refreshData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

}
