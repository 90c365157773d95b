/*
 * Shows the documents attached to one transport order, loading the paper-receipt address and the
 * document list on the IO dispatcher when the screen is created. getDetails runs the two requests
 * in sequence inside lifecycleScope. setData then sorts the documents by type into per-section
 * lists and two VIN slots, and setUI binds every section from that state. The order matters
 * because each section method reads what setData filled. Tapping an image refills the shared
 * dataList with that section's paths and opens the viewer through showAllImage.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.commonLibrary.waybill.WaybillDocumentModel
import com.renvenia.commonLibrary.waybill.WaybillReceiptAddressModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.bumptech.glide.Glide
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityLookDocumentsBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.king.image.imageviewer.ImageViewer
import app.waybill.adapter.UploadImageAdapter
import imageloader.PreviewImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

/**
 * 查看单据
 */
@Route(path = "/waybill/lookDocuments")
class LookDocumentsActivity : BaseActivity<ActivityLookDocumentsBinding>() {
    /**
     * Key for both requests; when it is null both withContext blocks yield null, so the address
     * card is hidden and every section shows its empty state.
     */
    @Autowired(name = "transportOrderId")
    @JvmField
    var transportOrderId: String? = null

    /**
     * Only the value 2 lets setVin show the VIN card; it stays 1 when the intent carries no such
     * extra.
     */
    @Autowired(name = "transportOrderType")
    @JvmField
    var transportOrderType: Int? = 1

    /**
     * Filled from the intent by the injector, keeping 1.00 when the extra is missing.
     */
    @Autowired(name = "undertakeAmount")
    @JvmField
    var undertakeAmount: Double? = 1.00

    /**
     * Null until getDetails finishes, and still null when transportOrderId is null; setAddress
     * then hides the address card.
     */
    private var waybillReceiptAddressModel: WaybillReceiptAddressModel? = null
    private var waybillDocumentModelList: List<WaybillDocumentModel>? = null

    /**
     * setData sets this to true on every load, so once setUI runs only transportOrderType decides
     * whether the VIN card appears.
     */
    private var showVin: Boolean = false
    /**
     * Holds the last type-3 document in the list; a later type-3 entry replaces an earlier one,
     * and vinTwo does the same for type 4.
     */
    private var vinOne: WaybillDocumentModel? = null
    private var vinTwo: WaybillDocumentModel? = null

    /**
     * Per-section lists that setData appends to and nothing here clears; each one is handed
     * directly to its section's adapter.
     */
    private val deliverPath = mutableListOf<WaybillDocumentModel>()
    private val receiptPath = mutableListOf<WaybillDocumentModel>()
    private val personVehiclePath = mutableListOf<WaybillDocumentModel>()
    private val vehicleGoodsPath = mutableListOf<WaybillDocumentModel>()

    /**
     * Shared buffer for the image viewer; each tap handler clears it and refills it with a single
     * section's paths before calling showAllImage, so the position refers to that section.
     */
    private val dataList = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar styling comes first, then the toolbar, then the network load; initView is
        // empty.
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    /**
     * 请求数据
     */
    private fun getDetails() {
        // The coroutine belongs to the activity lifecycle, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                showLoading()

                // The two requests run one after the other, not in parallel; if the first throws
                // BQException, the second is skipped and control jumps to handleException.
                waybillReceiptAddressModel = withContext(Dispatchers.IO) {
                    transportOrderId?.let {
                        MailingReceiptRepository.requestDriverWaybillReceiptAddress(it)
                    }
                }
                waybillDocumentModelList = withContext(Dispatchers.IO) {
                    transportOrderId?.let {
                        WaybillRequests.requestDriverWaybillDocumentList(it)
                    }
                }

                hideLoading()

                // setData has to run before setUI, because every section reads the lists and VIN
                // slots that setData fills.
                setData()
                setUI()
            } catch (throwable: BQException) {
                // Only BQException is caught here, and in that case setData and setUI are not
                // called.
                handleException(throwable)
            }
        }
    }

    private fun initView() {}

    override fun onResume() {
        super.onResume()
    }


    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        mBinding.toolbar.uiToolbarTitleTv.text = "查看单据"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }

    private fun initData() {
        getDetails()
    }

    /**
     * 收件人地址
     */
    private fun setAddress() {
        // The card is shown only when paperReceiptIs is exactly "1"; null, an empty string or any
        // other value hides it.
        if (waybillReceiptAddressModel?.paperReceiptIs.isNullOrEmpty()
            || waybillReceiptAddressModel?.paperReceiptIs != "1"
        ) {
            gone(mBinding.addressView.root)
            return
        }

        show(mBinding.addressView.root)
        // The model cannot be null here because paperReceiptIs matched, so every field below comes
        // from the loaded address.
        mBinding.addressView.receiptAddressCorporateNameTv.text =
            waybillReceiptAddressModel?.companyName
        mBinding.addressView.mailingAddressTv.text = waybillReceiptAddressModel?.fullAddress
        mBinding.addressView.contactsTv.text = waybillReceiptAddressModel?.contactName
        mBinding.addressView.telephonesTv.text = waybillReceiptAddressModel?.phone
    }

    private fun setData() {
        showVin = true
        // Sort the documents by their type
        waybillDocumentModelList?.forEach {
            // Types 1, 2, 11 and 12 fill the receipt, delivery, person-vehicle and vehicle-goods
            // lists, and 3 and 4 fill the VIN slots; any other type is dropped. For example, types
            // [2, 1, 2, 3] give deliverPath two items, receiptPath one, and set vinOne.
            when (it.type) {
                1 -> {
                    receiptPath.add(it)
                }
                2 -> {
                    deliverPath.add(it)
                }
                11 -> {
                    personVehiclePath.add(it)
                }
                12 -> {
                    vehicleGoodsPath.add(it)
                }
                3 -> {
                    vinOne = it
                }
                4 -> {
                    vinTwo = it
                }
            }
        }
    }

    /**
     * 发货单据
     */
    private fun setDeliveryDocuments() {
        // The section card is always shown; only the list and the empty label switch, and the
        // title background is shown only when there are items.
        show(mBinding.deliveryDocumentsView.root)
        if (deliverPath.size == 0) {
            gone(mBinding.deliveryDocumentsView.imgDataRv)
            show(mBinding.deliveryDocumentsView.dataEmptyTv.root)
        } else {
            show(mBinding.deliveryDocumentsView.titleBgView)
            show(mBinding.deliveryDocumentsView.imgDataRv)
            gone(mBinding.deliveryDocumentsView.dataEmptyTv.root)
            // The adapter is given the live deliverPath list, which is the same list the tap
            // handler reads below.
            val imgAdapter = UploadImageAdapter(
                this,
                deliverPath
            )
            imgAdapter.setOnItemClickListener(object : UploadImageAdapter.ImageActionListener {
                override fun showImg(position: Int) {
                    // Builds dataList from this section only, skipping documents with no filePath,
                    // then opens the viewer at the tapped adapter position.
                    dataList.clear()
                    deliverPath.forEach {
                        it.filePath?.let { it1 ->
                            dataList.add(it1)
                        }
                    }
                    showAllImage(position)
                }

                // The add and remove callbacks do nothing, so the adapter's edit actions have no
                // effect on this view-only screen.
                override fun addImg(position: Int) {
                }

                override fun remove(position: Int) {
                }

            })
            mBinding.deliveryDocumentsView.imgDataRv.adapter = imgAdapter
            // Uses a vertical linear layout.
            mBinding.deliveryDocumentsView.imgDataRv.layoutManager =
                LinearLayoutManager(this@LookDocumentsActivity)
        }
    }

    /**
     * 回单附件
     */
    private fun setLookDocuments() {
        // Same show and hide logic as setDeliveryDocuments, applied to the type-1 receipt
        // attachments.
        show(mBinding.receiptAttachmentView.root)
        if (receiptPath.size == 0) {
            gone(mBinding.receiptAttachmentView.imgDataRv)
            show(mBinding.receiptAttachmentView.dataEmptyTv.root)
        } else {
            show(mBinding.receiptAttachmentView.titleBgView)
            show(mBinding.receiptAttachmentView.imgDataRv)
            gone(mBinding.receiptAttachmentView.dataEmptyTv.root)
            val imgAdapter = UploadImageAdapter(
                this,
                receiptPath
            )
            imgAdapter.setOnItemClickListener(object : UploadImageAdapter.ImageActionListener {
                override fun showImg(position: Int) {
                    dataList.clear()
                    receiptPath.forEach {
                        it.filePath?.let { it1 ->
                            dataList.add(it1)
                        }
                    }
                    showAllImage(position)
                }

                override fun addImg(position: Int) {
                }

                override fun remove(position: Int) {
                }

            })
            mBinding.receiptAttachmentView.imgDataRv.adapter = imgAdapter
            mBinding.receiptAttachmentView.imgDataRv.layoutManager =
                LinearLayoutManager(this@LookDocumentsActivity)
        }
    }

    /**
     * 人车合影
     */
    private fun setPersonVehiclePhoto() {
        // Same logic again for the type-11 person-with-vehicle photos.
        show(mBinding.personVehiclePhotoView.root)
        if (personVehiclePath.size == 0) {
            gone(mBinding.personVehiclePhotoView.imgDataRv)
            show(mBinding.personVehiclePhotoView.dataEmptyTv.root)
        } else {
            show(mBinding.personVehiclePhotoView.titleBgView)
            show(mBinding.personVehiclePhotoView.imgDataRv)
            gone(mBinding.personVehiclePhotoView.dataEmptyTv.root)
            val imgAdapter = UploadImageAdapter(
                this,
                personVehiclePath
            )
            imgAdapter.setOnItemClickListener(object : UploadImageAdapter.ImageActionListener {
                override fun showImg(position: Int) {
                    dataList.clear()
                    personVehiclePath.forEach {
                        it.filePath?.let { it1 ->
                            dataList.add(it1)
                        }
                    }
                    showAllImage(position)
                }

                override fun addImg(position: Int) {
                }

                override fun remove(position: Int) {
                }

            })
            mBinding.personVehiclePhotoView.imgDataRv.adapter = imgAdapter
            mBinding.personVehiclePhotoView.imgDataRv.layoutManager =
                LinearLayoutManager(this@LookDocumentsActivity)
        }
    }

    private fun setStatusBarColor() {
        // Lets the content draw under the status bar, takes the bar colour from a resource, and
        // requests a light status-bar appearance, which gives dark icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
    }

    private fun setUI() {
        // Runs only after setData, and builds the address card, then the four image sections, then
        // the VIN card.
        setAddress()
        setDeliveryDocuments()
        setLookDocuments()
        setPersonVehiclePhoto()
        setVehicleGoodsPhoto()
        setVin()
    }

    /**
     * 车辆货物照片
     */
    private fun setVehicleGoodsPhoto() {
        // Same logic again for the type-12 vehicle-and-goods photos.
        show(mBinding.vehicleGoodsPhotoView.root)
        if (vehicleGoodsPath.size == 0) {
            gone(mBinding.vehicleGoodsPhotoView.imgDataRv)
            show(mBinding.vehicleGoodsPhotoView.dataEmptyTv.root)
        } else {
            show(mBinding.vehicleGoodsPhotoView.titleBgView)
            show(mBinding.vehicleGoodsPhotoView.imgDataRv)
            gone(mBinding.vehicleGoodsPhotoView.dataEmptyTv.root)
            val imgAdapter = UploadImageAdapter(
                this,
                vehicleGoodsPath
            )
            imgAdapter.setOnItemClickListener(object : UploadImageAdapter.ImageActionListener {
                override fun showImg(position: Int) {
                    dataList.clear()
                    vehicleGoodsPath.forEach {
                        it.filePath?.let { it1 ->
                            dataList.add(it1)
                        }
                    }
                    showAllImage(position)
                }

                override fun addImg(position: Int) {
                }

                override fun remove(position: Int) {
                }

            })
            mBinding.vehicleGoodsPhotoView.imgDataRv.adapter = imgAdapter
            mBinding.vehicleGoodsPhotoView.imgDataRv.layoutManager =
                LinearLayoutManager(this@LookDocumentsActivity)
        }
    }

    /**
     * 车架号
     */
    private fun setVin() {
        // The card is hidden unless transportOrderType is 2 and setData has run; for example, type
        // 1 hides it even when type-3 or type-4 documents exist.
        if (transportOrderType != 2 || !showVin) {
            gone(mBinding.vinView.root)
        } else {
            show(mBinding.vinView.root)
            // A filled slot loads its image with Glide and shows its VIN text; an empty slot hides
            // its title, text field and image.
            vinOne?.let { waybillVin1Model ->
                Glide.with(this)
                    .load(waybillVin1Model.filePath)
                    .into(mBinding.vinView.vinOneIv)
                mBinding.vinView.vinOneEt.setText(waybillVin1Model.vin)

            } ?: kotlin.run {
                gone(mBinding.vinView.vinOneEt)
                gone(mBinding.vinView.vinOneTitleTv)
                gone(mBinding.vinView.vinOneIv)
            }
            vinTwo?.let { waybillVin2Model ->
                Glide.with(this)
                    .load(waybillVin2Model.filePath)
                    .into(mBinding.vinView.vinTwoIv)
                mBinding.vinView.vinTwoEt.setText(waybillVin2Model.vin)
            } ?: kotlin.run {
                gone(mBinding.vinView.vinTwoEt)
                gone(mBinding.vinView.vinTwoTitleTv)
                gone(mBinding.vinView.vinTwoIv)
            }

            if (vinOne == null && vinTwo == null) {
                // When both slots are empty, the card shows the empty-data label instead.
                show(mBinding.vinView.emptyDataTv)
            }

            // 点击查看大图
            mBinding.vinView.vinOneEt.isEnabled = false
            // Both VIN fields are disabled, so the numbers shown can be read but not edited.
            mBinding.vinView.vinTwoEt.isEnabled = false

            // Each VIN tap puts only that one image in dataList, so the viewer opens at position
            // 0; a slot with no filePath leaves the list empty.
            mBinding.vinView.vinOneIv.setOnClickListener {
                dataList.clear()
                vinOne?.filePath?.let { it1 ->
                    dataList.add(it1)
                }
                showAllImage(0)
            }

            mBinding.vinView.vinTwoIv.setOnClickListener {
                dataList.clear()
                vinTwo?.filePath?.let { it1 ->
                    dataList.add(it1)
                }
                showAllImage(0)
            }
        }
    }

    /**
     * Opens the full-screen viewer over the current dataList, so callers must fill dataList first.
     * position picks the starting image, the indicator is switched on, and PreviewImageLoader
     * loads each path.
     */
    fun showAllImage(position: Int) {
        ImageViewer.load(dataList)
            .selection(position)
            .indicator(true)
            .imageLoader(PreviewImageLoader())
            .orientation(1)
            .start(this@LookDocumentsActivity)
    }
}
