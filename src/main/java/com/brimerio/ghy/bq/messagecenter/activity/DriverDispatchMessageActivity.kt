/*
 * Shows dispatch messages as three tabs, each a MessageDispatchFragment built with a different
 * number. A ViewPager2 pages the tabs, and TabLayoutMediator labels them from titleList. onCreate
 * sets up the status bar, then the toolbar, then the pages. When a result with the expected codes
 * comes back, every tab refreshes.
 */
package com.brimerio.ghy.bq.messagecenter.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityDriverDispatchMessageBinding
import com.brimerio.ghy.bq.messagecenter.fragment.MessageDispatchFragment
import app.message.ui.FragmentListAdapter
import kotlin.ReplaceWith

/**
 * 派单消息
 */
@Route(path = "/message/driverDispatchMessage")
class DriverDispatchMessageActivity : BaseActivity<ActivityDriverDispatchMessageBinding>() {
    private var transportOrderId: String? = null
    /**
     * Kept as a field so onActivityResult reaches the same fragment instances the adapter shows;
     * list order is tab order.
     */
    private var fragmentList: MutableList<MessageDispatchFragment> =
        mutableListOf()


    /**
     * Read by tab position, so it needs one entry for each fragment in fragmentList.
     */
    private var titleList = mutableListOf("待确认", "确认接单", "拒接")


    private fun initView() {
    }

    private fun initClick() {
        mBinding.toolbar.apply {
            uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
            uiToolbarBackIv.setOnClickListener() {

                finish()
            }
            uiToolbarTitleTv.text = "派单消息"
            uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        }

    }

    private fun initData() {
        // Each number goes straight to its fragment, one per tab, in the same order as titleList.
        fragmentList.add(MessageDispatchFragment(1))
        fragmentList.add(MessageDispatchFragment(2))
        fragmentList.add(MessageDispatchFragment(3))
        val adapter = FragmentListAdapter(this, fragmentList)
        // 关联viewpage2和fragment
        mBinding.viewPager2.adapter = adapter
        // tab和viewpage进行关联
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2){ tab, position ->
            tab.text=titleList[position]
        }.attach()
        // With three pages, a limit of 2 keeps every other page alive from any position, so all
        // three tabs stay loaded.
        mBinding.viewPager2.offscreenPageLimit = 2  //预加载范围
    }


    private fun setStatusBarColor() {
        // 设置全方面布局，让控件可以显示到状态栏下，这样状态栏才能成为透明背景
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 根据当前窗口的背景色设置状态栏字体样式
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "super.onActivityResult(requestCode, resultCode, data)",
            "com.brimerio.ghy.bq.base.BaseActivityWithBinding"
        )
    )
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes only when both codes match, and reloads every fragment, including tabs not on
        // screen.
        if (resultCode == 1002 && requestCode == 1001) {
            fragmentList.forEach {
                it.refreshData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        // Runs once per creation; a second call would append three more fragments to fragmentList.
        initData()

    }

    override fun onResume() {
        super.onResume()
    }

}
