/*
 * Shows the saved mailing addresses as a paged, pull-to-refresh list and lets the user pick, edit,
 * add or delete one. onResume and the refresh listener reset pageNum to 1 and call getData.
 * getData loads 20 rows per page off the main thread into dataList, the same list instance handed
 * to the adapter, then switches between the list and the empty view. Load-more advances the page
 * only while the last response reports another page, and a failed load rolls the page back.
 * Tapping a row returns its address fields with RESULT_OK and closes the screen; a confirmed
 * delete triggers a refresh from page 1.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.mailingReceipt.ExpressAddressModel
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityAddressListBinding
import com.brimerio.ghy.bq.mailingreceipt.pop.DeleteAddressPop
import com.brimerio.ghy.bq.router.path.openAddressEditActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import adapter.AddressListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/mailingReceipt/addressList")
class AddressListActivity : BaseActivity<ActivityAddressListBinding>() {

    /**
     * Only copied back into the pick result under the same key; nothing else on this screen reads
     * it.
     */
    @Autowired(name = "isFrom")
    @JvmField
    var isFrom: Boolean = false

    /**
     * Holds only the most recent page's response, so load-more decides from that page's
     * hasNextPage; a failed request leaves the previous value in place.
     */
    private var dataModel: ListModel<ExpressAddressModel>? = null
    /**
     * The adapter receives this same list, so getData mutates it in place and then calls
     * notifyDataSetChanged rather than assigning a new list.
     */
    var dataList = mutableListOf<ExpressAddressModel>()
    private var adapter: AddressListAdapter? = null
    /**
     * One-based page index sent with each request.
     */
    private var pageNum = 1



    /**
     * 获取数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        val request = PageListRequestModel(pageNum, 20, 0)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) {
                    MailingReceiptRepository.requestExpressAddressList(request)
                }
                hideLoading()
                // Page 1 replaces the rows and later pages append. For example, a 20-row page 1
                // followed by a 5-row page 2 leaves 25 rows.
                if (pageNum == 1)
                    dataList.clear()
                dataModel?.list?.let {
                    dataList.addAll(it)
                }
                // The empty view is chosen from the accumulated list, not from the size of the
                // latest page.
                if (dataList.size == 0) {
                    mBinding.dataRv.gone()
                    mBinding.dataEmptyTv.root.show()
                } else {
                    mBinding.dataRv.show()
                    mBinding.dataEmptyTv.root.gone()
                }
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // Reached after success or a BQException, so the refresh header and load-more footer
            // stop spinning either way.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }


    //删除操作
    private fun gotoDeleteData(position: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    dataList[position].id?.let {
                        MailingReceiptRepository.requestDeleteExpressAddress(
                            it
                        )
                    }
                }
                hideLoading()
                toast("操作成功!")
                // Fires the refresh listener, which resets pageNum to 1 and reloads, so the
                // deleted row disappears.
                mBinding.smrLayout.autoRefresh()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    //编辑
    private fun gotoEditData(position: Int) {
        // Passes the row's current fields so the edit screen opens prefilled.
        openAddressEditActivity(
            dataList[position].id,
            dataList[position].name,
            dataList[position].phone,
            dataList[position].province,
            dataList[position].city,
            dataList[position].district,
            dataList[position].address,
            "地址编辑"
        )
    }

    private fun initClick(){
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "地址簿"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.smrLayout.setOnRefreshListener {
            pageNum =1
            getData()
        }
        mBinding.smrLayout.setOnLoadMoreListener {
            // With no response yet, or none left to load, the footer is closed and pageNum stays
            // unchanged.
            if (dataModel != null && dataModel?.hasNextPage == true) {
                pageNum++
                getData()
            } else {
                mBinding.smrLayout.finishLoadMore()
            }
        }
        mBinding.addTv.setOnClickListener {
            openAddressEditActivity(title = "新增收件地址")
        }
    }

    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = AddressListAdapter(this, dataList)
        // Each callback position indexes dataList directly.
        adapter!!.setOnItemClickListener(object : AddressListAdapter.ItemActionListener {
            override fun onItemClickListener(position: Int) {
                // The caller reads the chosen address from these extra keys.
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("isFrom", isFrom)
                    putExtra("name", dataList[position].name)
                    putExtra("phone", dataList[position].phone)
                    putExtra("province", dataList[position].province)
                    putExtra("city", dataList[position].city)
                    putExtra("district", dataList[position].district)
                    putExtra("address", dataList[position].address)
                })
                finish()
            }

            override fun onItemEditListener(position: Int) {
                gotoEditData(position)
            }

            override fun onItemDeleteListener(position: Int) {
                showDeleteAddressPop(position)
            }
        })
        mBinding.dataRv.adapter = adapter
    }

    private fun setStatusBarColor() {
        //设置android状态栏为透明并且显示图标为黑色字体
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.color_00ffffff) // 透明颜色#00ffffff
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Dark status-bar icons, so they stay readable over a light background.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display after onCreate and again on every return, such as coming back from
        // the edit screen, so changes show up. Any loaded later pages are dropped in favour of
        // page 1.
        pageNum = 1
        getData()
    }

    /**
     * 删除地址提示弹窗
     */
    fun showDeleteAddressPop(position: Int) {
         DeleteAddressPop(this).apply {
            setOnItemClick(object : DeleteAddressPop.ItemClickListener {
                override fun onItemClick(state: Boolean) {
                    // Only a true state from the pop starts the delete; any other choice just
                    // leaves the list as it is.
                    if (state) {
                        gotoDeleteData(position)
                    }
                }
            })
        }.defaultShow(this, true, false, false)
    }
}
