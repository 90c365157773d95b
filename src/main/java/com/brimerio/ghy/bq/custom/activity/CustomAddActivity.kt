/*
 * Lets the user search shipper records by keyword, pick one row and submit a request to add that
 * shipper. Search results are refilled into dataList and redrawn through CustomerSelectAdapter,
 * whose item clicks set selectIndex. The confirm button submits only once selectIndex is no longer
 * -1. Network calls run on the IO dispatcher inside coroutines launched on Main, with loading
 * shown around them and BQException passed to handleException. A successful submission sets result
 * code 1001 and closes the screen.
 */
package com.brimerio.ghy.bq.custom.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.myCustomer.MyCustomerService
import com.renvenia.commonLibrary.myCustomer.ShipperModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityCustomAddBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.shipper.ui.CustomerSelectAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/myCustomer/customAdd")
class CustomAddActivity : BaseActivity<ActivityCustomAddBinding>() {

    private var adapter: CustomerSelectAdapter? = null
    /**
     * Cleared and refilled in place by searchData rather than reassigned, so the list object
     * handed to the adapter in initData stays the one being edited.
     */
    var dataList = mutableListOf<ShipperModel>()
    /**
     * Position in dataList of the chosen shipper, or -1 when none is chosen.
     */
    var selectIndex = -1

    /**
     * 添加客户
     */
    private fun addCustom() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val sent = withContext(Dispatchers.IO) {
                    // A selected row with no shipperId makes the block return false, so no request
                    // is sent and the screen stays open with no message.
                    val shipperId = dataList[selectIndex].shipperId ?: return@withContext false
                    MyCustomerService.requestAddShipper(shipperId)
                    true
                }
                hideLoading()
                if (!sent) return@launch
                toast("提交申请成功!")
                // CustomManageActivity tests for 1001 in onActivityResult to refresh its visible
                // tab.
                setResult(1001)
                finish()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "添加货主"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.searchTv.setOnClickListener {
            searchData()
        }
        mBinding.addCustomOkTv.setOnClickListener {
            // -1 means no row has been tapped since the screen opened or since the last search.
            if (selectIndex == -1) {
                toast("请先选择客户")
            } else {
                addCustom()
            }
        }
    }

    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = CustomerSelectAdapter(this, dataList)
        adapter?.setOnItemClickListener(object : CustomerSelectAdapter.ItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun clickSelectItemListener(position: Int) {
                // Stores the tapped position and redraws every row so the new choice is shown.
                selectIndex = position
                adapter?.notifyDataSetChanged()
            }
        })
        mBinding.dataRv.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun searchData() {
        val keyword = mBinding.searchEt.text.toString().trim()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val list = withContext(Dispatchers.IO) {
                    MyCustomerService.requestSearchShipperList(keyword)
                }
                hideLoading()
                dataList.clear()
                // Selection is cleared in both the activity and the adapter before the new rows
                // arrive. Otherwise an index such as 3 from an older search would point at a
                // different shipper, or past the end of a shorter list.
                selectIndex = -1
                adapter?.selectedPosition = -1
                dataList.addAll(list)
                adapter?.notifyDataSetChanged()
                if (dataList.isEmpty()) {
                    mBinding.dataRv.gone()
                    mBinding.dataEmptyTv.root.show()
                } else {
                    mBinding.dataRv.show()
                    mBinding.dataEmptyTv.root.gone()
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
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

    private fun initView() {

    }
}
