/*
 * Loads the account details a recharge should be paid to (receiving name, bank and card number)
 * and shows them in three text views. onCreate sets up the status bar, then the toolbar, then
 * starts the load. The load runs in a main-thread coroutine, moves the repository request to the
 * IO dispatcher, and comes back to the main thread before writing views. A BQException goes to
 * handleException and the fields are left unfilled.
 */
package com.brimerio.ghy.bq.rechargerecord.activity

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.rechargeRecord.RechargeRecordRepository
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityRechargeBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/withdrawal/recharge")
class RechargeActivity : BaseActivity<ActivityRechargeBinding>() {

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

    private fun initData() {
        // 搜索用户银行卡
        getData()
    }

    private fun initView() {
    }

    private fun getData() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // withContext suspends the main-thread coroutine until the IO request returns, so
                // the binding is only written from the main thread.
                val detail = withContext(Dispatchers.IO) {
                    RechargeRecordRepository.requestSearchBankCardDetail()
                }
                hideLoading()
                // If detail is null, all three views get null text, which a TextView shows as
                // empty.
                mBinding.accountNameTv.text = detail?.receivingName
                mBinding.bankNameTv.text = detail?.receivingBank
                mBinding.bankAccountTv.text = detail?.bankCardNumber
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "充值"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
    }

    private fun setStatusBarColor() {
        // Content is drawn behind the transparent status bar, and the next line switches the bar
        // to dark icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
