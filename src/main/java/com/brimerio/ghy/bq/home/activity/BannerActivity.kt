/*
 * Sets up the order-document screen: onCreate runs setStatusBarColor, initView, initClick and
 * initData in that order. The result is an edge-to-edge status bar, a toolbar with a back button
 * and a fixed black title, and the transport order's id, type and amount read from the launching
 * intent. setData sorts the documents in waybillDocumentModelList by their type code into the
 * deliver and receipt lists and the two VIN slots.
 */
package com.brimerio.ghy.bq.home.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.renvenia.commonLibrary.waybill.WaybillDocumentModel
import com.renvenia.commonLibrary.waybill.WaybillReceiptAddressModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityLookDocumentsBinding

class BannerActivity : BaseActivity<ActivityLookDocumentsBinding>() {

    private var waybillDocumentModelList: List<WaybillDocumentModel>? = null
    private var waybillReceiptAddressModel: WaybillReceiptAddressModel? = null
    private var vinOne: WaybillDocumentModel? = null
    private var vinTwo: WaybillDocumentModel? = null
    private var undertakeAmount: Double? = null
    private var transportOrderId: String? = null
    private var transportOrderType: Int? = null
    private var showVin: Boolean = false
    private var deliverPath: MutableList<WaybillDocumentModel> = mutableListOf()
    private var receiptPath: MutableList<WaybillDocumentModel> = mutableListOf()
    private var dataList: MutableList<String> = mutableListOf()


    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "查看单据"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }

    private fun initData() {
        transportOrderId = intent.getStringExtra("transportOrderId")
        // When the launching intent lacks these extras, the type falls back to 1 and the amount to
        // 1.0; transportOrderId is null when absent.
        transportOrderType = intent.getIntExtra("transportOrderType", 1)
        undertakeAmount = intent.getDoubleExtra("undertakeAmount",1.0)
    }

    private fun setData() {
        showVin = true
        // A null list adds nothing. Types 2 and 1 append to their lists, types 3 and 4 fill single
        // slots where a later match replaces an earlier one, and any other type is dropped. The
        // lists are not cleared first, so a second call appends the same entries again.
        waybillDocumentModelList?.forEach {
            when (it.type) {
                2 -> deliverPath.add(it)
                1 -> receiptPath.add(it)
                3 -> vinOne = it
                4 -> vinTwo = it
            }
        }
    }

    private fun setStatusBarColor() {
        // With decor fitting turned off, content draws under the status bar, so the bar colour set
        // next is what shows over it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        //设置状态栏字体颜色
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
