/*
 * Shows a centered card for a regular order, built from OrderQrcodeModel on the same
 * pop_qrcode_order layout, with cargo, route, contacts and a QR code. Long-pressing the QR area
 * saves the whole card to the gallery. onCreate binds every view after inflation, fills them once,
 * and attaches the close, update and long-press handlers. The update button appears only when
 * isShowUpdate is true; tapping it calls updateInfo on the listener from setOnItemClick, then
 * dismisses.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.annotation.SuppressLint
import android.content.Context
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvenia.commonLibrary.order.OrderQrcodeModel
import com.bumptech.glide.Glide
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.base64ToBitmap
import com.brimerio.ghy.bq.utils.createBitmapFromView
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class QrcodeOrderPop(context: Context, val orderQrcodeModel:OrderQrcodeModel,
val isShowUpdate:Boolean) : CenterPopupView(context) {

    private var actionListener: OrderActionListener? = null
    private var updateTv: TextView? = null
    private var closeIv: ImageView? = null
    private var goodsOwnerNameTv: TextView? = null
    private var fromTv: TextView? = null
    private var toTv: TextView? = null
    private var fromAddressTv: TextView? = null
    private var toAddressTv: TextView? = null
    private var fromNameTv: TextView? = null
    private var toNameTv: TextView? = null
    private var qrcodeIv: ImageView? = null
    private var qrcodeView: ConstraintLayout? = null
    private var qrcodeAllView: ConstraintLayout? = null

    override fun getImplLayoutId(): Int = R.layout.pop_qrcode_order


    private fun saveQrcodeImage(view: View): Boolean {
        // Captures qrcodeAllView, the full card and not just the pressed QR area, as a bitmap.
        // insertImage gives null when the store rejects it, which selects the failure toast. Both
        // paths return true, so the long press is consumed.
        val bitmap = createBitmapFromView(qrcodeAllView!!)
        val savedUri = MediaStore.Images.Media.insertImage(
            context.contentResolver,
            bitmap,
            "二维码",
            ""
        )
        if (savedUri == null) {
            toast("保存失败")
            return true
        }
        toast("保存成功，请从相册选择再分享")
        return true
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onUpdateClick(view: View){
        actionListener?.updateInfo()
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        updateTv = findViewById(R.id.update_tv)
        closeIv = findViewById(R.id.close_iv)
        goodsOwnerNameTv = findViewById(R.id.goods_owner_name_tv)
        fromTv = findViewById(R.id.from_tv)
        toTv = findViewById(R.id.to_tv)
        fromAddressTv = findViewById(R.id.from_address_tv)
        toAddressTv = findViewById(R.id.to_address_tv)
        fromNameTv = findViewById(R.id.from_name_tv)
        toNameTv = findViewById(R.id.to_name_tv)
        qrcodeIv = findViewById(R.id.qrcode_iv)
        qrcodeView = findViewById(R.id.qrcode_view)
        qrcodeAllView = findViewById(R.id.qrcode_all_view)
        qrcodeView?.setOnLongClickListener { saveQrcodeImage(it) }
        closeIv?.setOnClickListener { onCloseClick(it) }
        if (isShowUpdate){
            updateTv?.show()
        }else{
            updateTv?.gone()
        }
        updateTv?.setOnClickListener { onUpdateClick(it) }
        goodsOwnerNameTv?.text = orderQrcodeModel.cargoName
        // The parts are concatenated without separators; for example, province A, city B and
        // district C appear as "ABC".
        fromTv?.text = orderQrcodeModel.loadingProvince +
                orderQrcodeModel.loadingCity + orderQrcodeModel.loadingDistrict
        // The branch checks only dischargeProvince. When it is null or empty, a placeholder is
        // shown and the discharge address and contact are set blank, and city and district are not
        // displayed.
        if (orderQrcodeModel.dischargeProvince.isNullOrEmpty()){
            toTv?.text = "待司机操作填写"
            toAddressTv?.text = ""
            toNameTv?.text = ""
        }else{
            toTv?.text = orderQrcodeModel.dischargeProvince +
                    orderQrcodeModel.dischargeCity + orderQrcodeModel.dischargeDistrict
            toAddressTv?.text = orderQrcodeModel.dischargeAddress
            toNameTv?.text = orderQrcodeModel.dischargeContact
        }
        fromAddressTv?.text = orderQrcodeModel.loadingAddress

        fromNameTv?.text = orderQrcodeModel.loadingContact
        // A null qrCode becomes an empty string before base64ToBitmap, and Glide places the
        // resulting bitmap into the QR image view.
        Glide.with(context).load(base64ToBitmap(orderQrcodeModel.qrCode ?:"")).into(qrcodeIv!!)

    }


    fun setOnItemClick(onItemClick: OrderActionListener) {
        this.actionListener = onItemClick
    }

    interface OrderActionListener {
        fun onItemClick(isOk: Boolean)
        fun updateInfo()
    }

}
