/*
 * Shows a paged, searchable list of waybills and opens the mailing information screen for the one
 * tapped. Pull-to-refresh, the search button and a successful return from that screen all go back
 * to page 1. Load-more moves to the next page only when the last response reported one. Every load
 * goes through getData. getData either replaces or appends to dataList, the list the adapter
 * renders, and then notifies the adapter.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.commonLibrary.mailingReceipt.WaybillExpressPagingRequestModel
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivitySelectWaybillBinding
import com.brimerio.ghy.bq.router.path.openMailingInformationActivityForResult
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import adapter.SelectWaybillAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/mailingReceipt/selectWaybill")
class SelectWaybillActivity: BaseActivity<ActivitySelectWaybillBinding>() {

    /**
     * Holds the most recent page response. Load-more reads its hasNextPage flag, so while this is
     * null no further page is requested.
     */
    private var waybillListModel: ListModel<WaybillListModel>? = null

    /**
     * This same instance is handed to the adapter in initData, so it is cleared and refilled in
     * place and never reassigned.
     */
    private var dataList: MutableList<WaybillListModel> = ArrayList()
    private var adapter: SelectWaybillAdapter? = null
    /**
     * This is the 1-based page index sent with each request. For example, after the first load and
     * two load-mores it is 3.
     */
    private var pageNum: Int = 1
    /**
     * The search text is captured only when the search button is tapped, so typing alone does not
     * change the query.
     */
    private var keyword: String = ""
    /**
     * This request code is matched in onActivityResult to trigger a reload.
     */
    private val MAILING_INFORMATION_CODE = 1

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

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "选择运单"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)

        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }
        mBinding.smrLayout.setOnLoadMoreListener {
            // When no response has arrived yet, or hasNextPage is false, this only stops the
            // load-more animation and sends no request.
            if(waybillListModel != null && waybillListModel?.hasNextPage == true){
                pageNum++
                getData()
            }else{
                mBinding.smrLayout.finishLoadMore()
            }
        }

        mBinding.searchTv.setOnClickListener {
            keyword = mBinding.searchEt.text.toString().trim()
            pageNum = 1
            getData()
        }
        mBinding.clearEditIv.setOnClickListener {
            mBinding.searchEt.setText("")
        }

        mBinding.searchEt.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the field holds non-blank text.
                if (s.toString().trim().isEmpty()) {
                    mBinding.clearEditIv.gone()
                } else {
                    mBinding.clearEditIv.show()
                }
            }
        })
    }

    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = SelectWaybillAdapter(this, dataList)
        adapter?.setOnItemClickListener(object :SelectWaybillAdapter.OnItemClickListener{
            override fun onItemClickListener(position: Int) {
                // position indexes dataList directly, which works because the adapter displays
                // that same list.
                openMailingInformationActivityForResult(this@SelectWaybillActivity,MAILING_INFORMATION_CODE,dataList[position].transportOrderId,"selectWaybill")
            }
        })
        mBinding.dataRv.adapter = adapter
        // The first load runs after the adapter is attached, so its results render straight away.
        getData()
    }

    private fun setStatusBarColor() {
        // Draws content behind a transparent status bar and switches the status bar icons to the
        // dark style.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
    }


    @SuppressLint("NotifyDataSetChanged")
    fun getData() {
        // Pages are requested 20 items at a time.
        val requestModel = WaybillExpressPagingRequestModel(keyword,pageNum,20)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                waybillListModel =
                    withContext(Dispatchers.IO) {
                        MailingReceiptRepository.requestWaybillExpressPaging(requestModel)
                    }
                hideLoading()
                // Page 1 replaces the list and later pages append to it. For example, page 2 adds
                // up to 20 items after the first 20.
                if (pageNum == 1) {
                    dataList.clear()
                }
                waybillListModel?.list?.let {
                    dataList.addAll(it)
                }

                adapter?.notifyDataSetChanged()

                if (dataList.isEmpty() == true) {
                    mBinding.dataRv.gone()
                    mBinding.dataEmptyTv.root.show()
                } else {
                    mBinding.dataRv.show()
                    mBinding.dataEmptyTv.root.gone()
                }

            } catch (e: BQException) {
                // Undoes the increment from load-more so the next attempt requests the same page.
                // For example, a failed load of page 3 leaves pageNum at 2.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // These run after both success and a handled failure, so the refresh and load-more
            // indicators always stop.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseActivity"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK && requestCode == MAILING_INFORMATION_CODE){
            // autoRefresh fires the refresh listener, which resets to page 1 and reloads the list.
            mBinding.smrLayout.autoRefresh()
        }
    }
}
