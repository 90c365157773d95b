package com.brimerio.ghy.bq.mailingreceipt.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.commonLibrary.mailingReceipt.MyAddressModel
import com.renvenia.commonLibrary.mailingReceipt.SendExpressRequestModel
import com.renvenia.commonLibrary.mailingReceipt.TransportOrderExpressAddress
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityMailingInformationBinding
import com.brimerio.ghy.bq.mailingreceipt.pop.MailingReceiptSubmitPop
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.router.path.openAddressListActivityForResult
import com.brimerio.ghy.bq.router.path.openMailingReceiptManageActivity
import com.brimerio.ghy.bq.router.path.openPdfViewActivity
import com.brimerio.ghy.bq.router.path.openQrcodeOrdersActivity
import com.brimerio.ghy.bq.router.path.openRecipientAddressActivityForResult
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.OrderAgainPop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.platform.SessionManager

import kotlin.jvm.JvmField

@Route(path = "/mailingReceipt/mailingInformation")
class MailingInformationActivity : BaseActivity<ActivityMailingInformationBinding>() {
    /**
     * Flipped only by the sfAgreementIv click handler, and the submit handler refuses to go on
     * while it is false.
     */
    private var isAgreement = false//是否同意
    private var myAddressModel: MyAddressModel? = null
    private var transportOrderExpressAddressModel: TransportOrderExpressAddress? = null
    /**
     * The +/- buttons keep the package count within 1..999, but typed input is parsed directly, so
     * empty text yields 0, which submit rejects.
     */
    private var number = 1
    /**
     * Last quoted freight, or 0.0 when the quote returns null; it is sent as its Double string,
     * for example "12.0".
     */
    private var price = 0.0
    /**
     * All address fields start empty, and getPrice and the submit checks treat "" as not yet
     * chosen.
     */
    private var fromName = ""
    private var fromPhone = ""
    private var fromProvince = ""
    private var fromCity = ""
    private var fromDistrict = ""
    private var fromAddress = ""
    private var toName = ""
    private var toPhone = ""
    private var toProvince = ""
    private var toCity = ""
    private var toDistrict = ""
    private var toAddress = ""
    /**
     * onActivityResult never compares request codes; it tells sender from recipient by the
     * "isFrom" extra in the returned data.
     */
    private val ADDRESS_LIST_REQUEST_CODE= 1
    private val RECIPIENT_ADDRESS_REQUEST_CODE= 2
    //    运单id
    @JvmField
    @Autowired(name = "transportOrderId")
    var transportOrderId: String? = null
    //    二维码id
    @JvmField
    @Autowired(name = "shipperQrCodeId")
    var shipperQrCodeId: String? = null

    //    上个页面类型 arriveSucceed=到货成功  selectWaybill=选择运单
    @JvmField
    @Autowired(name = "formType")
    var formType: String = "selectWaybill"
    // 交换地址
    private fun changeAddress() {
        // 交换 fromName 和 toName
        val tempName = fromName
        // 交换 fromAddress 和 toAddress
        val tempAddress = fromAddress
        // 交换 fromPhone 和 toPhone
        val tempPhone = fromPhone
        // 交换 fromProvince 和 toProvince
        val tempProvince = fromProvince
        // 交换 fromCity 和 toCity
        val tempCity = fromCity
        // 交换 fromDistrict 和 toDistrict
        val tempDistrict = fromDistrict
        // The six sender values are held in the temps above before being overwritten, so no
        // recipient value is lost during the swap.
        fromName = toName
        fromAddress = toAddress
        fromPhone = toPhone
        fromProvince = toProvince
        fromCity = toCity
        fromDistrict = toDistrict
        toName = tempName
        toAddress = tempAddress
        toPhone = tempPhone
        toProvince = tempProvince
        toCity = tempCity
        toDistrict = tempDistrict
        // Both cards are redrawn from the swapped fields, and the address line joins province,
        // city, district and detail with single spaces.
        mBinding.fromNameTv.text = fromName
        mBinding.fromPhoneTv.text = fromPhone
        mBinding.fromTv.text = fromProvince + " " + fromCity + " " + fromDistrict + " " + fromAddress
        mBinding.toNameTv.text = toName
        mBinding.toPhoneTv.text = toPhone
        mBinding.toTv.text = toProvince + " " + toCity + " " + toDistrict + " " + toAddress
        // The quote is requested again with the cities in their swapped order.
        getPrice()
    }

    /** 使二维码失效后打开二维码订单页 */
    private fun checkQrcode() {
        // The loading indicator wraps the IO call; on BQException the QR orders page is not
        // opened.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO){
                    // With a null shipperQrCodeId no request is made, yet the orders page below
                    // still opens with null.
                    shipperQrCodeId?.let { OrderRequests.requestQrcodeLoseEfficacy(it) }
                }
                hideLoading()
                openQrcodeOrdersActivity(shipperQrCodeId)
            }catch (e: BQException){
                handleException(e)
            }
        }
    }

    /**
     * Loading is shown before the permission prompt, and each exit below hides it: GPS off, the
     * location callback, the location failure lambda, and permission denied.
     */
    private fun getCurrentLocation(){
        showLoading()
        requestLocationPermission("需要获取您的位置，进行位置校验", {
            if (!LocationHelper.checkGPSEnable(this)){
                hideLoading()
                toast("GPS服务未开启，请开启GPS服务后重试。")
                return@requestLocationPermission
            }
            LocationHelper.getLocation(this,"",object : LocationHelper.LocationCallback2{
                override fun onCallback(trackRequestModel: TrackRequestModel) {
                    hideLoading()
                    Log.e("TrackRequestModel",trackRequestModel.city)
                    // The elvis binds tighter than the comparison, so a null address gives 0 > 0
                    // and skips the fetch, leaving the sender as initData set it.
                    if (trackRequestModel.address?.length?:0>0){
                        getMineAddress(trackRequestModel.gpsX.toString(),trackRequestModel.gpsY.toString())
                    }
                }
            }) {
                hideLoading()
            }
        }) {
            hideLoading()
            toast("您未开启地理位置权限，请在APP中点击设置-》系统权限管理-》位置权限，设置为始终允许")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getData() {
        // A null transportOrderId makes the let yield null, so the recipient fields stay unchanged
        // and getPrice still runs.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                transportOrderExpressAddressModel = withContext(Dispatchers.IO){
                    transportOrderId?.let { MailingReceiptRepository.requestExpressAddress(it) }
                }
                hideLoading()
                // Null model fields become "", for example a null city leaves toCity empty, which
                // then stops getPrice at its guard.
                transportOrderExpressAddressModel?.let { addressModel ->
                    toName = addressModel.companyName?:""
                    toPhone = addressModel.phone?:""
                    toProvince = addressModel.province?:""
                    toCity = addressModel.city?:""
                    toDistrict = addressModel.district?:""
                    toAddress = addressModel.address?:""

                    mBinding.toNameTv.text = toName
                    mBinding.toPhoneTv.text = toPhone
                    mBinding.toTv.text = toProvince + " " + toCity + " " + toDistrict + " " + toAddress
                }
                // Whichever of getData and getMineAddress finishes second is the one whose
                // getPrice call gets past the empty-city guard.
                getPrice()
            }catch (e: BQException){
                handleException(e)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun getMineAddress(latitude:String,longitude:String) {
        // Called from the location callback with the device's coordinates; it runs concurrently
        // with getData.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                myAddressModel = withContext(Dispatchers.IO){
                    MailingReceiptRepository.requestMyAddress(latitude,longitude)
                }
                hideLoading()
                // On a non-null result, name and phone come from the session rather than the
                // address result, and they overwrite any sender values set earlier.
                myAddressModel?.let { addressModel ->
                    fromName = SessionManager.getUserName()?:""
                    fromPhone = SessionManager.getUserPhone()?:""

                    mBinding.fromNameTv.text = fromName
                    mBinding.fromPhoneTv.text = fromPhone
                    fromProvince = addressModel.province?:""
                    fromCity = addressModel.city?:""
                    fromDistrict = addressModel.district?:""
                    fromAddress = addressModel.address?:""
                    mBinding.fromTv.text = fromProvince + " " + fromCity + " " + fromDistrict + " " + fromAddress
                }
                getPrice()

            }catch (e: BQException){
                handleException(e)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getPrice(){
        // The guard stops the quote until both cities are set. For example, getData filling toCity
        // while fromCity is still "" returns here, and the later sender load triggers the real
        // quote.
        if (fromCity.isEmpty() || toCity.isEmpty()){
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // A null quote becomes 0.0 and is displayed as "￥0.0".
                price = withContext(Dispatchers.IO){
                    MailingReceiptRepository.requestExpressPrice(fromCity,toCity)
                }?:0.00
                hideLoading()

                mBinding.estimateAmountTv.text = "￥$price"

            }catch (e: BQException){
                handleException(e)
            }
        }
    }

    /** 跳转地址编辑 */
    private fun gotoAddressEdit(type: Boolean) {
        // true edits the sender and false the recipient; the chosen side's current values are
        // passed so the edit page can prefill. Both sides use RECIPIENT_ADDRESS_REQUEST_CODE.
        openRecipientAddressActivityForResult(this,RECIPIENT_ADDRESS_REQUEST_CODE,
            type,if (type)fromName else toName,if (type)fromPhone else toPhone,
            if (type)fromProvince else toProvince, if (type)fromCity else toCity,
            if (type)fromDistrict else toDistrict, if (type)fromAddress  else toAddress)
    }

    /** 跳转地址列表 */
    private fun gotoAddressList(type: Boolean) {
        // Opens the saved-address list for the sender (true) or the recipient (false); the pick
        // comes back through onActivityResult.
        openAddressListActivityForResult(this,ADDRESS_LIST_REQUEST_CODE,type)
    }

    //  初始化点击事件
    private fun initClick() {
        //返回
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        //标题
        mBinding.toolbar.uiToolbarTitleTv.text = "邮寄信息"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)

        // The "from"/"to" address labels open the list page, while the name, phone and address
        // texts below open the editor for their side.
        mBinding.fromAddressTv.setOnClickListener {
                //地址列表页
                gotoAddressList(true)

        }

        mBinding.toAddressTv.setOnClickListener {
                //地址列表页
                gotoAddressList(false)
        }

        mBinding.fromNameTv.setOnClickListener {
            //跳转地址编辑页面
            gotoAddressEdit(true)
        }

        mBinding.fromPhoneTv.setOnClickListener {
            //跳转地址编辑页面
            gotoAddressEdit(true)
        }

        mBinding.fromTv.setOnClickListener {
            //跳转地址编辑页面
            gotoAddressEdit(true)
        }

        mBinding.toNameTv.setOnClickListener {
            //跳转地址编辑页面
            gotoAddressEdit(false)
        }
        // Swaps the two parties and requotes.
        mBinding.changeAddressIv.setOnClickListener {
            //交换寄件人与收件人地址
            changeAddress()
        }

        mBinding.toPhoneTv.setOnClickListener {
            //跳转地址编辑页面
            gotoAddressEdit(false)
        }

        mBinding.toTv.setOnClickListener {
            //跳转地址编辑页面
            gotoAddressEdit(false)
        }
        //提交
        mBinding.okTv.setOnClickListener { view ->
            if (isAgreement){
                // Coarse checks run in this order: recipient province, then sender province, then
                // a zero count. The first one that fails shows its toast.
                when{
                    toProvince.isEmpty() -> {
                        toast("请选择收件人地址")
                    }
                    fromProvince.isEmpty() ->{
                        toast("请选择寄件人地址")
                    }
                    // number is 0 only when the count text is empty or typed as 0.
                    number == 0 ->{
                        toast("请输入发货件数")
                    }
                    else ->{
                        // This model is built for validation only. submitData builds its own from
                        // the fields at confirm time, and a null transportOrderId is sent as 0.
                        val sendExpressRequestModel = SendExpressRequestModel(
                            checkCode =  null,
                            channelCode =  "",
                            estimateFreight =  price.toString(),
                            packageCount =  number.toString(),
                            recipientAddress =  toAddress,
                            recipientCity =  toCity,
                            recipientDistrict =  toDistrict,
                            recipientName =  toName,
                            recipientPhone =  toPhone,
                            recipientProvince =  toProvince,
                            senderAddress =  fromAddress,
                            senderCity =  fromCity,
                            senderDistrict =  fromDistrict,
                            senderName =  fromName,
                            senderPhone =  fromPhone,
                            senderProvince =  fromProvince,
                            transportOrderId =  transportOrderId?.toLong()?:0
                        )
                        if (sendExpressRequestModel.senderName.isNullOrEmpty()){
                            toast("请输入寄件人姓名");return@setOnClickListener
                        }
                        if (sendExpressRequestModel.senderPhone.isNullOrEmpty()){
                            toast("请输入寄件人电话");return@setOnClickListener
                        }
                        // Province, city and district must all be non-empty; the detail address is
                        // checked on its own below.
                        if (sendExpressRequestModel.senderProvince.isNullOrEmpty()||sendExpressRequestModel.senderCity.isNullOrEmpty()||sendExpressRequestModel.senderDistrict.isNullOrEmpty()){
                            toast("请选择寄件人地址");return@setOnClickListener
                        }
                        if (sendExpressRequestModel.senderAddress.isNullOrEmpty()){
                            toast("请输入寄件人详细地址信息");return@setOnClickListener
                        }
                        if (sendExpressRequestModel.recipientName.isNullOrEmpty()){
                            toast("请输入收件人姓名");return@setOnClickListener
                        }
                        if (sendExpressRequestModel.recipientPhone.isNullOrEmpty()){
                            toast("请输入收件人电话");return@setOnClickListener
                        }
                        if (sendExpressRequestModel.recipientProvince.isNullOrEmpty()||sendExpressRequestModel.recipientCity.isNullOrEmpty()||sendExpressRequestModel.recipientDistrict.isNullOrEmpty()){
                            toast("请选择收件人地址");return@setOnClickListener
                        }
                        if (sendExpressRequestModel.recipientAddress.isNullOrEmpty()){
                            toast("请输入收件人详细地址信息");return@setOnClickListener
                        }

                        // packageCount is number.toString(), so "0" is the case this catches.
                        if (sendExpressRequestModel.packageCount.isNullOrEmpty() || sendExpressRequestModel.packageCount == "0"){
                            toast("请输入件数");return@setOnClickListener
                        }

                        // Nothing is sent yet; submitData runs only if the user confirms in the
                        // pop.
                        showMailingReceiptSubmitPop()
                    }
                }
            }else{//协议
                // Shown whenever submit is tapped without the agreement ticked.
                toast("请阅读并同意《顺丰快递回单邮寄电子服务条款》")
            }
        }

        //协议
        mBinding.sfAgreementIv.setOnClickListener {
            // Each tap flips the flag, the icon and okTv's enabled state together, so the three
            // stay in step.
            if (isAgreement) {
                isAgreement = false
                mBinding.sfAgreementIv.setImageResource(R.mipmap.agreement_normal)
                mBinding.okTv.isEnabled = false
            } else {
                isAgreement = true
                mBinding.okTv.isEnabled = true
                mBinding.sfAgreementIv.setImageResource(R.mipmap.agreement_select)
            }
        }

        val agreementTv = mBinding.sfAgreementTv
        // A transparent highlight keeps the clickable span from flashing a background when tapped.
        agreementTv .highlightColor = Color.TRANSPARENT
        // Builds the "read and agree" sentence, where only the terms title is clickable and opens
        // the terms PDF.
        SpanUtils.with(agreementTv)
            .append("阅读并同意")
            .append("《顺丰快递回单邮寄电子服务条款》").setClickSpan(resources.getColor(
                R.color.color_ff2C68FF), false
            ) {
                openPdfViewActivity("顺丰快递回单邮寄电子服务条款", AgreementUrls.sfServiceTermsUrl)
            } .create()

        //件数+
        mBinding.numberAddTv.setOnClickListener {
            // The 999 cap applies only to this button; typed input is not capped.
            if (number == 999) return@setOnClickListener
            number += 1
            // setText fires the TextWatcher below, which parses the text and writes the same value
            // back into number.
            mBinding.numberTv.setText(number.toString())
        }
        //件数-
        mBinding.numberMinusTv.setOnClickListener {
            if (number <= 1) {
                return@setOnClickListener
            }
            number -= 1
            mBinding.numberTv.setText(number.toString())
        }
        //件数输入
        mBinding.numberTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val inputStr = s?.toString()
                // Null or empty text gives 0. Otherwise toInt parses the digits, so "007" becomes
                // 7, while the field text itself keeps its zeros.
                number = if (inputStr?.isEmpty() != false) {
                    0
                } else {
                    // 移除前导零
                    inputStr.toInt()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }


    private fun initData() {
        // Sender name and phone are preset from the session, so the card has them even if the
        // location path never succeeds.
        fromName = SessionManager.getUserName() ?:""
        fromPhone = SessionManager.getUserPhone() ?:""
        mBinding.fromNameTv.text = fromName
        mBinding.fromPhoneTv.text = fromPhone
        // Both requests run concurrently. Each calls getPrice afterwards.
        getData()
        getCurrentLocation()
    }


    private fun setStatusBarColor(){
        // The window draws behind the status bar, which is made transparent with dark icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 设置状态栏文字为黑色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Reads the fields at confirm time, so any changes made while the pop was open are included.
     */
    private fun submitData(){
        val  sendExpressRequestModel = SendExpressRequestModel(
            checkCode =  null,
            channelCode =  "",
            estimateFreight =  price.toString(),
            packageCount =  number.toString(),
            recipientAddress =  toAddress,
            recipientCity =  toCity,
            recipientDistrict =  toDistrict,
            recipientName =  toName,
            recipientPhone =  toPhone,
            recipientProvince =  toProvince,
            senderAddress =  fromAddress,
            senderCity =  fromCity,
            senderDistrict =  fromDistrict,
            senderName =  fromName,
            senderPhone =  fromPhone,
            senderProvince =  fromProvince,
            transportOrderId =  transportOrderId?.toLong()?:0
        )
        // If the request throws BQException, there is no success toast and no navigation.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO){
                    MailingReceiptRepository.requestSendExpress(sendExpressRequestModel)
                }
                hideLoading()
                toast("操作成功!")
                //arriveSucceed
                if (formType == "arriveSucceed") {
                    if (shipperQrCodeId.isNullOrEmpty()){
                        openMailingReceiptManageActivity()
                        finish()
                    } else{
                        showOrderAgainPop()
                    }
                }

                // selectWaybill hands RESULT_OK back to the caller with the launching intent. Any
                // other formType shows the toast and stays open.
                if (formType == "selectWaybill"){
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }



            }catch (e: BQException){
                handleException(e)
            }
        }
    }


    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseActivity"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker leaves the fields untouched.
        if (resultCode == RESULT_OK){
            Log.e("TAG", "registerForActivityResult: 处理返回结果1")
            // An "isFrom" extra of true fills the sender; a missing or false extra fills the
            // recipient. Missing string extras become "".
            if (data?.getBooleanExtra("isFrom", false) == true){
                fromName = data?.getStringExtra("name")?:""
                fromPhone = data?.getStringExtra("phone")?:""
                fromProvince = data?.getStringExtra("province")?:""
                fromCity = data?.getStringExtra("city")?:""
                fromDistrict = data?.getStringExtra("district")?:""
                fromAddress = data?.getStringExtra("address")?:""
                mBinding.fromNameTv.text = fromName
                mBinding.fromPhoneTv.text = fromPhone
                mBinding.fromTv.text = fromProvince + " " + fromCity + " " + fromDistrict + " " + fromAddress
            }else {
                toName = data?.getStringExtra("name")?:""
                toPhone = data?.getStringExtra("phone")?:""
                toProvince = data?.getStringExtra("province")?:""
                toCity = data?.getStringExtra("city")?:""
                toDistrict = data?.getStringExtra("district")?:""
                toAddress = data?.getStringExtra("address")?:""
                mBinding.toNameTv.text = toName
                mBinding.toPhoneTv.text = toPhone
                mBinding.toTv.text = toProvince + " " + toCity + " " + toDistrict + " " + toAddress
            }
            // Requotes, which still waits until both cities are non-empty.
            getPrice()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Click handlers are set before initData starts the loads, so results can reach views that
        // are already wired.
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Confirming submits the data, and cancelling does nothing.
     */
    fun showMailingReceiptSubmitPop() {
        val pop = MailingReceiptSubmitPop(this)
        pop.setOnItemClick(object : MailingReceiptSubmitPop.ItemClickListener {
            override fun onItemClick(isConfirm: Boolean) {
                if (isConfirm) {
                    submitData()
                }
            }
        })
        pop.defaultShow(this, true, false, false, moveUpToKeyboard = false)
    }


    /**
     * Confirming invalidates the QR code and opens its orders page through checkQrcode. Declining
     * opens the manage page and closes this screen.
     */
    fun showOrderAgainPop(){
        val pop = OrderAgainPop(this)
        pop.setOnItemClick(object : OrderAgainPop.ItemClickListener{
            override fun onItemClick(isConfirm: Boolean) {
                if (isConfirm){
                    checkQrcode()
                } else {
                    openMailingReceiptManageActivity()
                    finish()
                }
            }
        })
        pop.defaultShow(this, true, false, false, hasStatusBar = false, moveUpToKeyboard = false)
    }

}
