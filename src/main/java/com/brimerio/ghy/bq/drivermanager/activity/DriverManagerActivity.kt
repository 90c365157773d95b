/*
 * Hosts two driver-list pages in a ViewPager2 with swiping turned off, and keeps a two-button
 * radio group in step with the pager. onCreate sets up the status bar first, then builds the
 * pages, then wires the toolbar and the radio-group listener. Checking a radio button restyles
 * both buttons and moves the pager. A page change made any other way checks the matching button,
 * which then restyles both buttons through that same listener.
 */
package com.brimerio.ghy.bq.drivermanager.activity

import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import app.waybill.adapter.FragmentListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityDriverManagerBinding
import com.brimerio.ghy.bq.drivermanager.fragment.DriverManagerFragment

/**
 * 司机管理页面
 * */

@Route(path = "/driverManager/driverManager")
class DriverManagerActivity : BaseActivity<ActivityDriverManagerBinding>() {
    private var adapter: FragmentListAdapter? = null
    /**
     * Index 0 holds the fragment built with 1 and index 1 the one built with 2. The radio listener
     * and the page callback both depend on this order.
     */
    private var fragmentList: MutableList<DriverManagerFragment> = ArrayList()

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        // The starting styles mark the formal button as active and the temporary one as inactive,
        // the same look the checked-change listener applies when formal_rb is checked.
        with(mBinding) {
            toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
            toolbar.uiToolbarTitleTv.text = "司机管理"
            toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
            formalRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
            formalRb.setBackgroundResource(R.drawable.driver_manager_tab_bg)
            temporaryRb.setTextColor(resources.getColor(R.color.color_ff909399))
            temporaryRb.setBackgroundResource(R.drawable.bill_tab2_bg)
            radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
                when (checkedId) {
                    R.id.formal_rb -> {
                        formalRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                        formalRb.setBackgroundResource(R.drawable.driver_manager_tab_bg)
                        temporaryRb.setTextColor(resources.getColor(R.color.color_ff909399))
                        temporaryRb.setBackgroundResource(R.drawable.bill_tab2_bg)
                        // The guard skips moving the pager when it already shows this page, so a
                        // check triggered from onPageSelected does not call setCurrentItem again.
                        if (mBinding.viewPager2.currentItem != 0) {
                            mBinding.viewPager2.setCurrentItem(0)
                        }
                    }

                    R.id.temporary_rb -> {
                        formalRb.setTextColor(resources.getColor(R.color.color_ff909399))
                        formalRb.setBackgroundResource(R.drawable.bill_tab2_bg)
                        temporaryRb.setBackgroundResource(R.drawable.driver_manager_tab_bg)
                        temporaryRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                        if (mBinding.viewPager2.currentItem != 1) {
                            mBinding.viewPager2.setCurrentItem(1)
                        }
                    }
                }
            }
        }

    }


    private fun initView() {
        adapter = FragmentListAdapter(this@DriverManagerActivity, fragmentList)
        // Both fragments are added before the list is handed to the pager adapter, so the pager
        // starts with two pages.
        fragmentList.add(DriverManagerFragment(1))
        fragmentList.add(DriverManagerFragment(2))
        mBinding.viewPager2.adapter = app.message.ui.FragmentListAdapter(this, fragmentList)
        // With swiping disabled, pages change only through setCurrentItem, which here is driven by
        // the radio group.
        mBinding.viewPager2.isUserInputEnabled = false
        mBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("position", "$position")
                when (position) {
                    0 -> {
                        // The button is checked only when it is not already checked, so the radio
                        // listener does not re-run for a selection it caused itself.
                        if (!mBinding.formalRb.isChecked) {
                            mBinding.radioGroup.check(R.id.formal_rb)
                        }
                    }

                    1 -> {
                        if (!mBinding.temporaryRb.isChecked) {
                            mBinding.radioGroup.check(R.id.temporary_rb)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    private fun setStatusBarColor() {
        // Lets content draw behind the system bars, sets the status bar color from a resource, and
        // requests dark status-bar icons suited to a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        // initView runs first so the pager and its adapter exist before the radio listener can
        // call setCurrentItem.
        initClick()
        initData()
    }


    override fun onResume() {
        super.onResume()
    }

    private fun initData() {

    }


}
