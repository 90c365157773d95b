/*
 * Screen for cancelling a transport order: the user types a reason, can attach uploaded images,
 * and confirms in a popup before the request is sent. Picked pictures are compressed and uploaded
 * one by one, and each returned path is added to goodsAdapter, whose count callback updates the
 * counter text. waybillCancel collects the trimmed reason, the order id, a bidding flag from
 * typePage and the non-empty image paths. On success it triggers a reload of the waybill detail
 * and closes the screen.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.blankj.utilcode.util.SpanUtils
import com.evtabex.regionhub.method.UserMethodChannel as ReloadMethod
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.adapter.UploadImageAdapter
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.carmanager.utils.GridSpacingDecoration
import com.brimerio.ghy.bq.databinding.ActivityWaybillCancellationBinding
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.selectPicturePop
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.WaybillcancelPop
import java.io.File

/**
 * 运单撤销
 */
@Route(path = "/waybill/waybillCancellation")
class WaybillCancellationActivity : BaseActivityWithBinding<ActivityWaybillCancellationBinding>() {

    /**
     * 运单Id
     */
    @Autowired(name = "transportOrderId")
    @JvmField
    var transportOrderId: String? = null

    /**
     * Only the exact value "bidding" matters: waybillCancel turns it into the bidding-price flag,
     * and null or any other value gives false.
     */
    @Autowired(name = "typePage")
    @JvmField
    var typePage: String? = null

    /**
     * Built on the first confirm tap; only a true isOk sends the cancellation, and a false one
     * just leaves the screen as it is.
     */
    private val waybillCancelPop by lazy { WaybillcancelPop(this).apply {
        setOnItemClick(object : WaybillcancelPop.ItemClickListener {
            override fun onItemClick(isOk: Boolean) {
                if (isOk) {
                    //执行确定能撤单
                    waybillCancel()
                }
            }
        })
    } }


    // region 回单
    // 上传图片
    private val goodsAdapter by lazy {
        // Tapping an item opens the picture picker, and count changes are forwarded to
        // setImgCount.
        UploadImageAdapter(this, 5).apply {
            itemClickListener { _, _ ->
                selectPic()
            }
            imageCountRefreshCallback { count ->
                setImgCount(count)
            }
        }
    }

    /**
     * Both picker callbacks are handled the same way, so each chosen path goes through the same
     * upload.
     */
    private fun selectPic() {
        selectPicturePop({
            uploadImage(it)
        }, {
            uploadImage(it)
        }).defaultShow(this, true)
    }

    /**
     * For example, a count of 3 shows as "3/5", with the 3 in the given colour and "/5" as fixed
     * text.
     */
    private fun setImgCount(imageCount: Int) {
        SpanUtils.with(mBinding.receiptUploadCount)
            .append(imageCount.toString()).setForegroundColor(Color.parseColor("#ff606266"))
            .append("/5")
            .create()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun uploadImage(filePath: String) {
        BqLog.e("uploadImage", "filePath" + filePath)
        // The first block compresses and uploads off the success path; a null result or an empty
        // filePath adds nothing, and a failure only logs and shows a toast.
        load({
            val uploadParam = File(filePath).expandCompressionFiles(this@WaybillCancellationActivity)
            CommonIntent.uploadImage(uploadParam)
        }, {
            it?.let {
                if (!it.filePath.isNullOrEmpty()) {
                    goodsAdapter.addImage(it.filePath ?: "")
                }
            }
        }, {
            BqLog.e("uploadImage: 上传图片失败出现异常" + "异常信息=>$it")
            "上传图片失败，请重新操作！".toast()
        })
    }

    // endregion




    private fun waybillCancel() {
        // The reason is read again when the popup confirms, so edits made after the first check
        // are what gets sent.
        val cancelReason = mBinding.waybillCancellationReasonEd.text.toString().trim()
        val validateOrderBiddingPrice = typePage == "bidding"
        // Null and empty entries are dropped, so ["", "a.jpg"] becomes ["a.jpg"], which removes
        // the empty string seeded in operationView.
        val fileIdsFilter = goodsAdapter.getImageData().filterNotNull().filter { !TextUtils.isEmpty(it) }
        load({
            // With a null transportOrderId, the request block returns early and no request is
            // made.
            WaybillRequests.requestCancelTransportOrder(cancelReason, transportOrderId ?: return@load, validateOrderBiddingPrice, fileIdsFilter)
        }, {
            "操作成功!".toast()
            // This runs only after a successful request, and the detail reload is triggered before
            // the screen finishes.
            ReloadMethod.reloadWithWaybillDetail()
            finish()
        })
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "运单撤销"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.waybillCancellationOkTv.setOnClickListener {
            val content = mBinding.waybillCancellationReasonEd.text.toString().trim()
            // An empty or whitespace-only reason shows a toast and never opens the popup.
            if (content.isEmpty()) {
                "请输入撤单原因" .toast()
            } else {
                waybillCancelPop.defaultShow(this, true, false)
            }
        }
    }

    override fun operationView() {
        super.operationView()
        mBinding.cancelVoucher.show()
        // Draws behind the status bar, which is made transparent and given dark icons for a light
        // background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        //设置状态栏颜色透明
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        //设置状态栏文字颜色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
        // Images are laid out in four columns, with spacing taken from param_7dp.
        mBinding.imgDataRv.layoutManager = GridLayoutManager(this, 4)
        mBinding.imgDataRv.addItemDecoration(
            GridSpacingDecoration(
                4,
                resources.getDimension(R.dimen.param_7dp).toInt(),
                false
            )
        )
        mBinding.imgDataRv.adapter = goodsAdapter
        // The adapter starts with one empty-string entry, which the filter in waybillCancel drops
        // before sending.
        val newArr = mutableListOf<String>()
        newArr.add("")
        goodsAdapter.setData(newArr)
    }
}
