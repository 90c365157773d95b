/*
 * Lets the user view and submit the documents of one transport order: receipt images,
 * goods-received images, shipping images and up to two VINs, with the order fields injected as
 * route extras. onCreate styles the window and calls getDetails. getDetails loads the receipt
 * address and then the existing document list on the IO dispatcher. setData then splits the
 * documents into lists and adapters, and setUI shows the sections that fillReceiptsType selects.
 * Adapter callbacks and VIN image taps set selectImgType before they start a pick, a removal or a
 * preview, and each upload or OCR result is routed by the value selectImgType holds when it
 * finishes. The bottom button validates the input, asks for confirmation in a popup, and
 * submitInfo sends every list in one request.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import app.waybill.adapter.ImageAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ImageFileInfoModel
import com.renvenia.commonLibrary.waybill.OrderVinModel
import com.renvenia.commonLibrary.waybill.SupplementaryDocumentsRequestModel
import com.renvenia.commonLibrary.waybill.UploadImageInfo
import com.renvenia.commonLibrary.waybill.WaybillDocumentModel
import com.renvenia.commonLibrary.waybill.WaybillReceiptAddressModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityReceiptlUploadBinding
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.utils.selectPicturePop
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.dialog.PrePayExamplePop
import com.brimerio.ghy.bq.waybillmanager.pop.ReceiptUploadPop
import com.brimerio.ghy.bq.waybillmanager.pop.ReceiptUploadTwoPop
import com.king.image.imageviewer.ImageViewer
import imageloader.PreviewImageLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

@Route(path = "/waybill/receiptUpload")
class ReceiptUploadActivity : BaseActivity<ActivityReceiptlUploadBinding>() {

    /**
     * Order id for the submit request; when it is null, submitInfo returns before showing loading
     * and sends nothing.
     */
    @Autowired(name = "transportOrderId")
    @JvmField
    var transportOrderId: String? = null

    /**
     * Only the value 2 shows the VIN section in setVin and turns on the rule that VIN1 and VIN2
     * must differ; any other value, null included, hides the VIN section.
     */
    @Autowired(name = "transportOrderType")
    @JvmField
    var transportOrderType: Int? = 1


    // 运单的状态，用来确认图片是否可以删除
    @Autowired(name = "transportStatus")
    @JvmField
    var transportStatus: Int = -1

    @Autowired(name = "undertakeAmount")
    @JvmField
    var undertakeAmount: Double? = 1.0

    /**
     * Passed to the receipt and goods-received adapters, and only when it is non-null.
     */
    @Autowired(name = "isPreWaybill")
    @JvmField
    var isPreWaybill: Boolean? = false

    // 填回单类型，3 是补传单据；4 是上传回单；
    @Autowired(name = "fillReceiptsType")
    @JvmField
    var fillReceiptsType: String? = null

    // 选择图片的类型。
    private var selectImgType = 0

    /**
     * All three adapters stay null until setData creates them, so the ?. calls on them do nothing
     * before the document list has loaded.
     */
    private var receiptUploadAdapter: ImageAdapter? = null
    /**
     * Wraps the same receiptPath list as receiptUploadAdapter, so images added or removed in the
     * goods-received section change the list that is submitted as receipt images.
     */
    private var getGoodsAdapter: ImageAdapter? = null
    private var shippingDocumentAdapter: ImageAdapter? = null

    /**
     * When this is null, or its paperReceiptIs is not "1", setAddress hides the mailing card and
     * complementDocuments shows the plain confirmation text.
     */
    private var waybillReceiptAddressModel: WaybillReceiptAddressModel? = null
    /**
     * Only entries of type 1 to 4 are used by setData; entries of any other type are ignored.
     */
    private var waybillDocumentModelList: List<WaybillDocumentModel>? = null

    /**
     * Taken from the type 3 (VIN1) and type 4 (VIN2) documents. A non-null entry makes a
     * 17-character VIN mandatory on submit and adds one OrderVinModel to the request; a null entry
     * hides that VIN row.
     */
    private var vinOne: WaybillDocumentModel? = null
    private var vinTwo: WaybillDocumentModel? = null

    /**
     * Set to true only in setData, so setVin can show the VIN section only after the document list
     * has loaded.
     */
    private var showVin: Boolean = false

    //发货单据
    private var deliverPath = ArrayList<WaybillDocumentModel>()
    /**
     * Number of delivery documents loaded from the server, read right after setData partitions
     * them and passed to the shipping adapter; it stays -1 until then.
     */
    private var deliverOldSize = -1

    //回单
    private var receiptOldSize = -1
    /**
     * Backs both receiptUploadAdapter and getGoodsAdapter, and holds the server-loaded receipts as
     * well as new uploads.
     */
    private var receiptPath = ArrayList<WaybillDocumentModel>()

    /**
     * Scratch list for the image previewer; each caller clears and refills it just before calling
     * showAllImg.
     */
    private var dataList: ArrayList<String> = arrayListOf()

    //车架号
    private var vinOneText: String = ""
    /**
     * Server path of the VIN1 image. An empty value means there is no image, so tapping the image
     * opens the picker instead of the preview.
     */
    private var vinOnePath: String = ""
    private var vinTwoText: String = ""
    /**
     * Set from the document in setVin, cleared by the remove icon and replaced by uploadImageOCR
     * after a new VIN2 image is uploaded.
     */
    private var vinTwoPath: String = ""

    private fun initView() {
    }

    private fun initData() {
        // "4" gives the receipt-upload title; any other value, null included, gives the
        // supplementary-documents title.
        val title = if (fillReceiptsType == "4") "回单上传" else "补传单据"
        mBinding.toolbar.uiToolbarTitleTv.text = title
        // 在Activity中启动协程处理网络请求
        getDetails()
    }

    /**
     * Validation for type "3" (supplementary documents); if every check passes, it opens the
     * confirmation popup, and only the popup's confirm leads to submitInfo.
     */
    private fun complementDocuments() {
        // The field's placeholder text counts as empty here. So when a VIN1 document exists and
        // the field still shows the placeholder, the 17-character check below fails.
        vinOneText = mBinding.vinView.vinOneEt.text.toString().trim()
            .takeIf { it.isNotEmpty() && it != "可自动识别车架号" } ?: ""
        vinTwoText = mBinding.vinView.vinTwoEt.text.toString().trim()
            .takeIf { it.isNotEmpty() && it != "可自动识别车架号" } ?: ""
        // 判断单回上传是否填写，如果没有填写提示一下
        if (receiptPath.count() == 0 && deliverPath.count() == 0) {
            // At least one image in either the receipt list or the delivery list is enough; both
            // lists empty blocks the submit.
            toast("请上传发货单据或收货单据")
            return
        }
        // The length is counted after trim, so 16 characters, or an empty field while vinOne
        // exists, stops the submit with this toast; 17 characters passes.
        if (vinOne != null && vinOneText.length != 17) {
            toast("请填写正确的17位VIN1")
            return
        }
        if (vinTwo != null && vinTwoText.length != 17) {
            toast("请填写正确的17位VIN2")
            return
        }
        // The check runs only when VIN1 has text, so two empty fields pass it; it also applies
        // only to order type 2.
        if (transportOrderType == 2) {
            if (vinOneText.isNotEmpty() && vinOneText == vinTwoText) {
                toast("车架号VIN1与VIN2不能一致!")
                return
            }
        }
        var hint1 = ""
        var hint2 = ""
        // paperReceiptIs "1" is the same condition setAddress uses to show the mailing card. The
        // popup then asks the user to mail the receipt to that address, and in every other case it
        // asks for a plain confirmation.
        if (!waybillReceiptAddressModel?.paperReceiptIs.isNullOrEmpty() && waybillReceiptAddressModel?.paperReceiptIs == "1") {
            hint1 = "请按照邮寄地址将回单进行邮寄"
            hint2 = "我知道了"
        } else {
            hint1 = "是否确认提交"
            hint2 = "确定"
        }
        showReceiptUploadTwoPop(hint1, hint2)
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }

    //上传回单
    private fun receiptUploading() {
        // Unlike complementDocuments, this does not filter out the placeholder text; the trimmed
        // field value is used as it is.
        vinOneText = mBinding.vinView.vinOneEt.text.toString().trim()
            .takeIf { it.isNotEmpty() } ?: ""
        vinTwoText = mBinding.vinView.vinTwoEt.text.toString().trim()
            .takeIf { it.isNotEmpty() } ?: ""

        // Only the receipt list is required here, because type "4" shows no shipping section.
        if (receiptPath.count() == 0) {
            toast("请上传回单")
            return
        }
        if (vinOne != null && vinOneText.length != 17) {
            toast("请填写正确的17位VIN1")
            return
        }
        if (vinTwo != null && vinTwoText.length != 17) {
            toast("请填写正确的17位VIN2")
            return
        }
        if (transportOrderType == 2) {
            if (vinOneText.isNotEmpty() && vinOneText == vinTwoText) {
                toast("车架号VIN1与VIN2不能一致!")
                return
            }
        }
        // Submission happens only if the popup's confirm is pressed; cancel leaves the screen as
        // it is.
        showReceiptUploadPop()
    }

    private fun setGetGoodsView() {
        // The goods-received section appears only for type "3"; its images go into receiptPath
        // through getGoodsAdapter.
        if (fillReceiptsType == "3") {
            mBinding.getGoodsView.root.show()
            mBinding.getGoodsView.receiptUploadImgTitleTv.text = "收货单据"
            // Each appended segment carries its own color, and the underline marks the required
            // content, so the hint text is built from spans rather than from one string.
            SpanUtils.with(mBinding.getGoodsView.receiptUploadImgSubTitleTv)
                .append("如果货主要求上传")
                .setForegroundColor(Color.parseColor("#191919"))
                .append(" 卸车照片 ")
                .setForegroundColor(Color.parseColor("#ED7235"))
                .append("/")
                .setForegroundColor(Color.parseColor("#191919"))
                .append(" 签收单据 ")
                .setForegroundColor(Color.parseColor("#ED7235"))
                .append("等材料，请注意：\n")
                .setForegroundColor(Color.parseColor("#191919"))
                .append("⦁ ")
                .setFontSize(20, true)
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("卸车照片需包含")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("卸货场景")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .setUnderline()
                .append("及")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("货物状态")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .setUnderline()
                .append("\n⦁ ")
                .setFontSize(20, true)
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("签收单据（如")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("收货单、入库单")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .setUnderline()
                .append("等）需包含")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("签收人签字")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .setUnderline()
                .append("/")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("盖章")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .setUnderline()
                .append("及")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("日期")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .setUnderline()
                .append("，文字清晰可辨认")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .create()
            mBinding.getGoodsView.receiptUploadImgSubTitleTv.setTextColor(Color.parseColor("#EB2829"))
            with(mBinding.getGoodsView) {
                receiptUploadImgHintTv.isVisibility {
                    true
                }
                // Tapping the hint opens a popup with the example receipt image.
                receiptUploadImgHintTv.setOnClickListener {
                    PrePayExamplePop(R.mipmap.waybill_receipt_hint, this@ReceiptUploadActivity).defaultShow(
                        this@ReceiptUploadActivity, true, false, false, false, false, false, false, false, false
                    )
                }
                // The adapter is set here, after setData created it; setUI runs only after
                // setData, so it is non-null at this point.
                imgDataRv.adapter = getGoodsAdapter
                getGoodsAdapter?.notifyDataSetChanged()
                imgDataRv.layoutManager = LinearLayoutManager(this@ReceiptUploadActivity)
            }
        } else {
            mBinding.getGoodsView.root.gone()
        }
    }

    private fun setReceiptUploadView() {
        // The receipt section appears only for type "4" and uses receiptUploadAdapter over the
        // same receiptPath.
        if (fillReceiptsType == "4") {
            mBinding.receiptUploadView.root.show()
            mBinding.receiptUploadView.receiptUploadImgTitleTv.text = "回单上传"
            mBinding.receiptUploadView.receiptUploadImgSubTitleTv.text = "回单需收货方签字、盖章，或签身份证号，请整张拍摄回单，确保文字清晰可见"
            with(mBinding.receiptUploadView) {
                imgDataRv.adapter = receiptUploadAdapter
                receiptUploadAdapter?.notifyDataSetChanged()
                imgDataRv.layoutManager = LinearLayoutManager(this@ReceiptUploadActivity)
            }
        } else {
            mBinding.receiptUploadView.root.gone()
        }
    }

    private fun setShippingDocumentView() {
        // The shipping section shows for types "3" and "1"; for "1", setBottom hides the submit
        // bar, so it can only be viewed and edited there.
        if (fillReceiptsType == "3" || fillReceiptsType == "1") {
            mBinding.shippingDocumentView.root.show()
            mBinding.shippingDocumentView.receiptUploadImgTitleTv.text = "发货单据"
            SpanUtils.with(mBinding.shippingDocumentView.receiptUploadImgSubTitleTv)
                .append("如果货主要求上传")
                .setForegroundColor(Color.parseColor("#191919"))
                .append(" 装车照片 ")
                .setForegroundColor(Color.parseColor("#ED7235"))
                .append("/")
                .setForegroundColor(Color.parseColor("#191919"))
                .append(" 发货单据 ")
                .setForegroundColor(Color.parseColor("#ED7235"))
                .append("等材料，请注意：\n")
                .setForegroundColor(Color.parseColor("#191919"))
                .append("⦁ ")
                .setFontSize(20, true)
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("装车照片需包含")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("货物整体、车厢及车牌")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .setUnderline()
                .append("\n⦁ ")
                .setFontSize(20, true)
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("发货单据（如")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .append("发货单、出库单")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .setUnderline()
                .append("等）需文字清晰可辨认")
                .setForegroundColor(Color.parseColor("#BABBC0"))
                .create()
            mBinding.shippingDocumentView.receiptUploadImgSubTitleTv.setTextColor(Color.parseColor("#EB2829"))
            with(mBinding.shippingDocumentView) {
                receiptUploadImgHintTv.isVisibility {
                    true
                }
                receiptUploadImgHintTv.setOnClickListener {
                    // Tapping the hint opens a popup with the example shipping document image.
                    PrePayExamplePop(R.mipmap.shipping_document_hint, this@ReceiptUploadActivity).defaultShow(
                        this@ReceiptUploadActivity, true, false, false, false, false, false, false, false, false
                    )
                }
                imgDataRv.adapter = shippingDocumentAdapter
                shippingDocumentAdapter?.notifyDataSetChanged()
                imgDataRv.layoutManager = LinearLayoutManager(this@ReceiptUploadActivity)
            }
        } else {
            mBinding.shippingDocumentView.root.gone()
        }

    }

    /**
     * Must run after setData: the section setters bind the adapters created there, and setVin
     * reads vinOne, vinTwo and showVin.
     */
    private fun setUI() {
        setAddress()
        setGetGoodsView()
        setShippingDocumentView()
        setReceiptUploadView()
        setVin()
        setBottom()
    }

    /**
     * "3" binds the button to complementDocuments and "4" to receiptUploading; any other value
     * hides the bar, so there is no submit action.
     */
    private fun setBottom() {
        when (fillReceiptsType) {
            "3" -> {
                mBinding.bottomView.show()
                mBinding.okTv.text = "确定"
                mBinding.okTv.setOnClickListener { complementDocuments() }
            }

            "4" -> {
                mBinding.bottomView.show()
                mBinding.okTv.text = "确认"
                mBinding.okTv.setOnClickListener { receiptUploading() }
            }

            else -> {
                mBinding.bottomView.gone()
            }
        }
    }

    private fun setAddress() {
        // The mailing card needs both a submit type ("3" or "4") and paperReceiptIs "1"; otherwise
        // it is hidden.
        if (fillReceiptsType == "3" || fillReceiptsType == "4") {
            if (!waybillReceiptAddressModel?.paperReceiptIs.isNullOrEmpty() && waybillReceiptAddressModel?.paperReceiptIs == "1") {
                mBinding.addressView.root.show()
                mBinding.addressView.receiptAddressCorporateNameTv.text = waybillReceiptAddressModel?.companyName
                mBinding.addressView.mailingAddressTv.text = waybillReceiptAddressModel?.fullAddress
                mBinding.addressView.contactsTv.text = waybillReceiptAddressModel?.companyName
                mBinding.addressView.telephonesTv.text = waybillReceiptAddressModel?.phone
            } else {
                mBinding.addressView.root.gone()
            }
        } else {
            mBinding.addressView.root.gone()
        }
    }

    private fun getDetails() {
        // The two requests run one after the other, so the document list is requested only after
        // the address arrives. A BQException from either skips setData and setUI, which leaves the
        // lists empty and the adapters null.
        lifecycleScope.launch {
            try {
                showLoading()
                // 在子线程中执行网络请求数据
                val waybillReceiptAddressModelNetData = withContext(Dispatchers.IO) {
                    receiptAddressCoroutine()
                }
                waybillReceiptAddressModel = waybillReceiptAddressModelNetData
                val waybillDocumentModelListNetData = withContext(Dispatchers.IO) {
                    receiptDocumentListCoroutine()
                }
                waybillDocumentModelList = waybillDocumentModelListNetData
                hideLoading()
                setData()
                setUI()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    // 提交补传或上传回单
    private fun submitInfo() {
        val imgDriverList = ArrayList<UploadImageInfo>()
        val imgReceiptList = ArrayList<UploadImageInfo>()
        val orderVinList = ArrayList<OrderVinModel>()

        // Server-loaded documents are in these lists too (setData put them there), so the request
        // carries the full current set, not just new uploads.
        deliverPath.forEach() {
            imgDriverList.add(UploadImageInfo(it.filePath, uploadTime = it.uploadTime, uploadAddress = it.uploadAddress))
        }
        receiptPath.forEach() {
            imgReceiptList.add(UploadImageInfo(it.filePath, uploadTime = it.uploadTime, uploadAddress = it.uploadAddress))
        }
        // The id falls back to an empty string and the type is sent as text; the path is empty if
        // the user removed the VIN image.
        vinOne?.let {
            orderVinList.add(
                OrderVinModel(
                    it.id ?: "", vinOneText, vinOnePath, "${it.type}"
                )
            )
        }
        vinTwo?.let {
            orderVinList.add(
                OrderVinModel(
                    it.id ?: "", vinTwoText, vinTwoPath, "${it.type}"
                )
            )
        }

        lifecycleScope.launch {
            try {
                // With no order id, the coroutine ends here, before loading is shown.
                val supplementaryDocumentsRequestModel = transportOrderId?.let {
                    SupplementaryDocumentsRequestModel(
                        imgDriverList,
                        imgReceiptList,
                        it,
                        orderVinList
                    )
                } ?: return@launch
                showLoading()
                withContext(Dispatchers.IO) {
                    supplementaryDocumentsCoroutine(supplementaryDocumentsRequestModel)
                }
                hideLoading()
                toast("操作成功!")
                // The activity closes only after the request succeeds; a BQException leaves it
                // open and goes to handleException.
                finish()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun setData() {
        showVin = true
        // Each entry goes into exactly one place by type. If several type 3 or type 4 entries
        // arrive, the last one wins.
        waybillDocumentModelList?.forEach {
            when (it.type) {
                1 -> receiptPath.add(it)
                2 -> deliverPath.add(it)
                3 -> vinOne = it
                4 -> vinTwo = it
            }
        }
        // The counts are taken before any user change, so they reflect only what the server
        // returned.
        deliverOldSize = deliverPath.size
        receiptOldSize = receiptPath.size

        receiptUploadAdapter = ImageAdapter(this@ReceiptUploadActivity, receiptPath, transportStatus, receiptOldSize)
        isPreWaybill?.let { receiptUploadAdapter?.setIsPreWaybill(it) }
        receiptUploadAdapter?.onItemClickListener = object : ImageAdapter.OnItemClickListener {
            // Each callback sets selectImgType first, because selectPic, removeImg and the later
            // uploadImage result dispatch on that shared field.
            override fun addImg(position: Int) {
                selectImgType = 1
                selectPic()
            }

            override fun remove(position: Int) {
                selectImgType = 1
                removeImg(position)
            }

            override fun showImg(position: Int) {
                selectImgType = 1
                // Only entries with a non-null filePath are added, so the preview position assumes
                // no receipt has a null path.
                dataList.clear()
                receiptPath.forEach {
                    it.filePath?.let { it1 -> dataList.add(it1) }
                }
                showAllImg(position)
            }
        }
        // Same list and same old size as the receipt adapter; the two sections are never visible
        // together, since one needs type "3" and the other type "4".
        getGoodsAdapter = ImageAdapter(this@ReceiptUploadActivity, receiptPath, transportStatus, receiptOldSize)
        isPreWaybill?.let { getGoodsAdapter?.setIsPreWaybill(it) }
        getGoodsAdapter?.onItemClickListener = object : ImageAdapter.OnItemClickListener {
            override fun addImg(position: Int) {
                selectImgType = 2
                selectPic()
            }

            override fun remove(position: Int) {
                selectImgType = 2
                removeImg(position)
            }

            override fun showImg(position: Int) {
                selectImgType = 2
                dataList.clear()
                receiptPath.forEach {
                    it.filePath?.let { it1 -> dataList.add(it1) }
                }
                showAllImg(position)
            }

        }


        shippingDocumentAdapter = ImageAdapter(this@ReceiptUploadActivity, deliverPath, transportStatus, deliverOldSize)
        shippingDocumentAdapter?.onItemClickListener = object : ImageAdapter.OnItemClickListener {
            override fun addImg(position: Int) {
                selectImgType = 3
                selectPic()
            }

            override fun remove(position: Int) {
                selectImgType = 3
                removeImg(position)
            }

            override fun showImg(position: Int) {
                selectImgType = 3
                dataList.clear()
                deliverPath.forEach {
                    it.filePath?.let { it1 -> dataList.add(it1) }
                }
                showAllImg(position)
            }

        }


    }

    /**
     * Loading is shown first and hidden here when GPS is off or permission is denied. On the
     * location path, this method does not hide it.
     */
    private fun selectPic() {
        showLoading()
        requestLocationPermission(
            content = "未开启定位权限，无法上传回单，请保持<<定位权限>>为始终允许",
            havaPermissionCallback = {
                if (!LocationHelper.checkGPSEnable(this)) {
                    hideLoading()
                    toast("GPS服务未开启，请开启GPS服务后重试。")
                } else {
                    // Location is fetched only when permission is granted and GPS is enabled.
                    LocationHelper.getLocation(this, "ReceiptUploadActivity", TrackCallbackHandler(this), NoLocationPopShower(this))
                }
            },
            noHasPermissionCallback = {
                hideLoading()
                toast("未开启定位权限，无法上传回单，请在APP中点击设置-》系统权限管理-》位置权限，设置为始终允许")
            }
        )
    }

    /**
     * The VIN picker skips the permission and location steps and calls uploadImage without an
     * address, so VIN uploads carry a null address.
     */
    private fun selectPicVin() {
        selectPicturePop(
            takePhotoClickHandler = {
                uploadImage(it.toString())
            },
            albumClickHandler = {
                uploadImage(it.toString())
            },
            onError = ImageFetchErrorToastDefault(),
        ).defaultShow(this, true)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun removeImg(position: Int) {
        // Types 1 and 2 both remove from receiptPath and differ only in which adapter is
        // refreshed; types 4 and 5 do nothing here. removeAt throws IndexOutOfBoundsException if
        // position is outside the list.
        when (selectImgType) {
            1 -> {//删除回单图片
                receiptPath.removeAt(position)
                receiptUploadAdapter?.notifyDataSetChanged()
            }

            2 -> {//删除卸货图片
                receiptPath.removeAt(position)
                getGoodsAdapter?.notifyDataSetChanged()
            }

            3 -> {//删除发货图片
                deliverPath.removeAt(position)
                shippingDocumentAdapter?.notifyDataSetChanged()
            }
        }
    }


    private fun setVin() {
        // 只有运单类型为2时才设置VIN码
        if (transportOrderType != 2 || !showVin) {
            mBinding.vinView.root.gone()
        } else {
            mBinding.vinView.root.show()
            vinOne?.let {
                // Missing path or VIN from the server becomes an empty string, which later decides
                // whether the image opens the picker or the preview.
                vinOnePath = it.filePath ?: ""
                vinOneText = it.vin ?: ""
                if (vinOnePath.isNotEmpty()) {
                    Glide.with(this).load(it.filePath).into(mBinding.vinView.vinOneIv)
                }

                mBinding.vinView.vinOneEt.setText(it.vin)
                // The remove icon is hidden when transportStatus is 1 or there is no image.
                if (transportStatus == 1 || vinOnePath.isEmpty()) {
                    mBinding.vinView.vinOneRemoveIv.gone()
                } else {
                    mBinding.vinView.vinOneRemoveIv.show()
                }
            } ?: let {
                mBinding.vinView.vinOneEt.gone()
                mBinding.vinView.vinOneTitleTv.gone()
                mBinding.vinView.vinOneIv.gone()
                mBinding.vinView.vinOneRemoveIv.gone()
            }
            vinTwo?.let {
                vinTwoPath = it.filePath ?: ""
                vinTwoText = it.vin ?: ""
                if (vinTwoPath.isNotEmpty()) {
                    Glide.with(this).load(it.filePath).into(mBinding.vinView.vinTwoIv)
                }

                mBinding.vinView.vinTwoEt.setText(it.vin)
                if (transportStatus == 1 || vinTwoPath.isEmpty()) {
                    mBinding.vinView.vinTwoRemoveIv.gone()
                } else {
                    mBinding.vinView.vinTwoRemoveIv.show()
                }
            } ?: let {
                mBinding.vinView.vinTwoEt.gone()
                mBinding.vinView.vinTwoTitleTv.gone()
                mBinding.vinView.vinTwoIv.gone()
                mBinding.vinView.vinTwoRemoveIv.gone()
            }

            // The remove icon clears the stored path and text but not the edit field. At submit,
            // the text is read back from the field, so only the path is cleared from the request.
            mBinding.vinView.vinOneRemoveIv.setOnClickListener {
                mBinding.vinView.vinOneIv.setImageResource(R.mipmap.icon_add_img)
                mBinding.vinView.vinOneRemoveIv.gone()
                vinOnePath = ""
                vinOneText = ""
            }

            mBinding.vinView.vinTwoRemoveIv.setOnClickListener {
                mBinding.vinView.vinTwoIv.setImageResource(R.mipmap.icon_add_img)
                mBinding.vinView.vinTwoRemoveIv.gone()
                vinTwoPath = ""
                vinTwoText = ""

            }

            mBinding.vinView.vinOneIv.setOnClickListener {
                // With no image, the tap sets type 4 and opens the picker; with an image, it
                // previews that single image.
                if (vinOnePath.isEmpty()) {//添加图片
                    selectImgType = 4
                    selectPicVin()
                } else {
                    dataList.clear()
                    dataList.add(vinOnePath)
                    showAllImg(0)
                }
            }
            mBinding.vinView.vinTwoIv.setOnClickListener {
                if (vinTwoPath.isEmpty()) {//添加图片
                    selectImgType = 5
                    selectPicVin()
                } else {
                    dataList.clear()
                    dataList.add(vinTwoPath)
                    showAllImg(0)
                }
            }
        }
    }


    private fun showAllImg(position: Int) {
        // position must be a valid index into dataList, which the callers fill just before this
        // call.
        ImageViewer.load(dataList)
            .selection(position)
            .indicator(true)
            .imageLoader(PreviewImageLoader())
            .orientation(1)
            .start(this)
    }

    /**
     * Uploads are compressed first. The result is kept only when the server returns a non-empty
     * filePath. BQException goes to handleException. Any other exception hides loading, is logged
     * and shows a message.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun uploadImage(filePath: String, address: String? = null) {
        // The result is applied by the value selectImgType holds when the upload finishes, so
        // another selection made during the upload changes where the image lands.
        lifecycleScope.launch {
            try {
                var imageNetInfo: ImageFileInfoModel? = null
                showLoading()
                val imgFile = filePath.let { File(it) }
                // The compressed copy is what gets uploaded; filePath is the local path as given
                // by the picker callback.
                val newImgFile = imgFile.expandCompressionFiles(this@ReceiptUploadActivity)
                withContext(Dispatchers.IO) {
                    imageNetInfo = imageUploadCoroutine(newImgFile)
                }
                hideLoading()
                //上传图片
                imageNetInfo?.let { imgInfo ->
                    if (!imgInfo.filePath.isNullOrEmpty()) {
                        when (selectImgType) {
                            1 -> {//上传回单图片
                                // uploadTime comes from the server's lastModifiedTime, and
                                // uploadAddress comes from the address parameter, which is null
                                // when the caller omits it.
                                receiptPath.add(WaybillDocumentModel(filePath = imgInfo.filePath, uploadAddress = address, uploadTime = imgInfo.lastModifiedTime))
                                receiptUploadAdapter?.notifyDataSetChanged()
                            }

                            2 -> {//上传卸货图片
                                receiptPath.add(WaybillDocumentModel(filePath = imgInfo.filePath, uploadAddress = address, uploadTime = imgInfo.lastModifiedTime))
                                getGoodsAdapter?.notifyDataSetChanged()

                            }

                            3 -> {//上传发货图片
                                deliverPath.add(WaybillDocumentModel(filePath = imgInfo.filePath, uploadAddress = address, uploadTime = imgInfo.lastModifiedTime))
                                shippingDocumentAdapter?.notifyDataSetChanged()
                            }

                            4 -> {//上传vin1
                                // The server path, not the local file, is used both to show the
                                // VIN image and as the OCR input.
                                uploadImageOCR(imgInfo.filePath ?: "")
                            }

                            5 -> {//上传vin2
                                uploadImageOCR(imgInfo.filePath ?: "")
                            }

                        }
                    }
                }
            } catch (e: BQException) {
                handleException(e)
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled coroutine is not reported as a
                // failed upload.
                if (e is CancellationException) throw e
                hideLoading()
                Log.e("uploadImage", e.toString())
                toast("图片上传失败")
            }
        }
    }

    private fun uploadImageOCR(ocrImgPath: String) {
        // The image, path and remove icon are updated before OCR runs, so they stay set even if
        // recognition fails.
        if (selectImgType == 4) {
            vinOnePath = ocrImgPath
            Glide.with(this).load(ocrImgPath).into(mBinding.vinView.vinOneIv)
            mBinding.vinView.vinOneRemoveIv.show()
        } else if (selectImgType == 5) {
            vinTwoPath = ocrImgPath
            Glide.with(this).load(ocrImgPath).into(mBinding.vinView.vinTwoIv)
            mBinding.vinView.vinTwoRemoveIv.show()
        }
        lifecycleScope.launch {
            try {
                showLoading()
                var vin: String? = null
                withContext(Dispatchers.IO) {
                    // OCR runs on the IO dispatcher with the server path.
                    vin = ocrImgPath.let { ocrVinCoroutine(it) }
                }
                hideLoading()
                // An empty or null result counts as a failed recognition, and the VIN field keeps
                // its current text.
                if (!vin.isNullOrEmpty()) {
                    // selectImgType is read again after OCR returns, so a change made in the
                    // meantime picks which field receives the VIN.
                    if (selectImgType == 4) {//输入vin1
                        vinOneText = vin ?: ""
                        mBinding.vinView.vinOneEt.setText(vinOneText)
                    } else if (selectImgType == 5) {//输入vin2
                        vinTwoText = vin ?: ""
                        mBinding.vinView.vinTwoEt.setText(vinTwoText)
                    }
                } else {
                    toast("识别失败！")
                }
            } catch (e: BQException) {
                // A BQException from OCR hides loading and shows the same failure toast instead of
                // going to handleException.
                hideLoading()
                toast("识别失败！")
            }
        }
    }

    private fun setStatusBarColor() { // 设置内容区域从屏幕顶部开始
        // With decor fitting turned off, the content is drawn under the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)

        // 设置状态栏图标为深色模式
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate styles the window, sets up the toolbar, then starts loading; the sections stay
        // in their layout state until getDetails succeeds.
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Used for type "4"; only confirm calls submitInfo.
     */
    fun showReceiptUploadPop() {
        val pop = ReceiptUploadPop(this)
        pop.setOnItemClick(object : ReceiptUploadPop.OnItemClickListener {
            override fun onItemClick(isConfirm: Boolean) {
                if (isConfirm) {
                    submitInfo()
                }
            }
        })
        pop.defaultShow(this, true, false)
    }

    /**
     * Used for type "3"; the title and button text come from complementDocuments, and only confirm
     * calls submitInfo.
     */
    fun showReceiptUploadTwoPop(title: String, okText: String) {
        val pop = ReceiptUploadTwoPop(this, title, okText)
        pop.setOnItemClick(object : ReceiptUploadTwoPop.OnItemClickListener {
            override fun onItemClick(isConfirm: Boolean) {
                if (isConfirm) {
                    submitInfo()
                }
            }
        })
        pop.defaultShow(this, true, false)
    }

    /**
     * Offers a retry when no address could be obtained: confirm runs selectPic again, which
     * repeats the permission, GPS and location steps, and cancel only dismisses the popup.
     */
    fun showSelectPicNoLocationPop() {
        val pop = BaseDoubleClickPop(
            this,
            BaseDoubleConfigEntity(
                "",
                "未获取到地址信息，无法上传回单，请刷新定位！",
                leftText = "取消",
                rightText = "刷新获取",
                leftBtnShow = true,
                rightBtnShow = true
            )
        )
        pop.setConfirmClick {
            selectPic()
        }
        pop.setCancelClick { pop.dismiss() }
        pop.defaultShow(this, true, false, false, false, false, false, false, false, false)
    }
}
