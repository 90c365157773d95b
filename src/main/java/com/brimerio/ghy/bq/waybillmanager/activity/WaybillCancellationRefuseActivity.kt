/*
 * Lets the user enter a reason for refusing a waybill cancellation and submit it for one transport
 * order. Tapping confirm checks that the reason is not blank, then opens a RefuseCancelPop. Only a
 * confirmed choice in that popup sends the reject request through WaybillRequests via loadEmpty.
 * On success the screen returns RESULT_OK with an isRefresh flag, then closes. The order id comes
 * from the launching intent, and if it is missing the request is skipped.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillCancellationBinding
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.RefuseCancelPop
import kotlin.jvm.JvmField

/**
 * Registered under this ARouter path so other modules can open the screen by route.
 */
@Route(path = "/waybill/waybillCancellationRefuse")
class WaybillCancellationRefuseActivity : BaseActivity<ActivityWaybillCancellationBinding>() {
    /**
     * Order id for the reject request. initData reassigns it from the intent extra, and a null
     * value makes the request return without doing anything.
     */
    @JvmField
    @Autowired(name = "transportOrderId")
    var transportOrderId: String? = null

    /**
     * Built once in initView and reused on every confirm tap.
     */
    private var refuseCancelPop: RefuseCancelPop? = null

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "撤销拒绝"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.waybillCancellationOkTv.setOnClickListener {
            // The blank check looks at the trimmed text, but the request sends the untrimmed text.
            if (mBinding.waybillCancellationReasonEd.text.toString().trim().isEmpty()) {
                toast("请输入拒绝原因")
            } else {
                this.showRefuseCancelPop()
            }
        }
    }

    private fun initData() {
        // This runs last in onCreate, but still before any click can be handled, so the id is set
        // before a request can start.
        transportOrderId = intent.getStringExtra("transportOrderId")
    }

    private fun initView() {
        // The voucher section of this binding is not used on this screen, so it is hidden.
        mBinding.cancelVoucher.gone()
        refuseCancelPop = RefuseCancelPop(this).apply {
            setOnItemClick(object : RefuseCancelPop.OnItemClickListener {
                override fun onItemClick(confirmed: Boolean) {
                    // Only a true confirmation sends the request; false leaves the screen
                    // unchanged.
                    if (confirmed) this@WaybillCancellationRefuseActivity.waybillRefuseCancel()
                }
            })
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

    fun showRefuseCancelPop() {
        refuseCancelPop?.defaultShow(
            context = this,
            hasShadowBg = true,
            isDestroyOnDismiss = false,
            isViewMode = false
        )
    }

    private fun waybillRefuseCancel() {
        requestCancelTransportOrderConfirmReject(
            transportOrderId = transportOrderId,
            rejectReason = mBinding.waybillCancellationReasonEd.text.toString(),
            successCallback = {
                toast("操作成功")
                val intent = Intent()
                intent.putExtra("isRefresh", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        )
    }

    private fun requestCancelTransportOrderConfirmReject(
        transportOrderId: String?,
        rejectReason: String,
        successCallback: () -> Unit
    ) {
        // A null id ends the call here silently, with no toast and no request.
        transportOrderId ?: return
        loadEmpty(
            requestMethod = {
                WaybillRequests.requestCancelTransportOrderConfirmReject(
                    transportOrderId = transportOrderId,
                    rejectReason = rejectReason
                )
            },
            successCallback = successCallback
        )
    }

    private fun setStatusBarColor() {
        // Lets the layout draw under the status bar; the colour and light appearance set below
        // then give the bar dark icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor =
            ContextCompat.getColor(this, com.brimerio.ghy.bq.R.color.color_00ffffff)

        val insetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
    }
}
