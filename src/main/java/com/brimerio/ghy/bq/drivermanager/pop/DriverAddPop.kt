/*
 * Collects a driver name and ID card number in a bottom popup and passes them to a listener only
 * after they pass validation. The close icon and the cancel button dismiss without calling the
 * listener. The OK button checks the name, then the card number, then the card format, and stops
 * at the first failure with a toast while the popup stays open. On success the trimmed values go
 * to the listener set through setOnItemClick, and the popup closes.
 */
package com.brimerio.ghy.bq.drivermanager.pop

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.isValidIdCard
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BottomPopupView

/**
 *
 * 增加司机
 *
 */
class DriverAddPop(context: Context) : BottomPopupView(context) {

    private var closeImageView: ImageView? = null
    private var cancelTextView: TextView? = null
    private var okTextView: TextView? = null
    private var lookTextView: TextView? = null
    private var onItemClickListener: DriverAddPop.DriverAddListener? = null
    private var driverNameEditText: EditText? = null
    private var driverCardIdEditText: EditText? = null


    interface DriverAddListener {
        fun onItemClick(driverName: String, driverCardId: String)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_driver_add
    }

    override fun onCreate() {
        super.onCreate()
        lookTextView = findViewById(R.id.look_tv)
        closeImageView = findViewById(R.id.cole_iv)
        cancelTextView = findViewById(R.id.cancel_tv)
        driverNameEditText = findViewById(R.id.driver_name_et)
        driverCardIdEditText = findViewById(R.id.driver_card_id_et)
        okTextView = findViewById(R.id.ok_tv)
        closeImageView?.setOnClickListener {
            dismiss()
        }
        cancelTextView?.setOnClickListener {
            dismiss()
        }
        okTextView?.setOnClickListener {
            // Both inputs are trimmed, so an entry made only of spaces counts as empty.
            val driverName = driverNameEditText?.text.toString().trim()
            val driverCardId = driverCardIdEditText?.text.toString().trim()
            if (driverName.isEmpty()) {
                toast("请输入司机姓名")
                return@setOnClickListener
            }
            if (driverCardId.isEmpty()) {
                toast("请输入司机身份证")
                return@setOnClickListener
            }
            // This runs only on a non-empty card value, and the format rules come from
            // isValidIdCard.
            if (!isValidIdCard(driverCardId)) {
                toast("请输入正确身份证")
                return@setOnClickListener
            }

            // The listener receives the same trimmed strings that passed the checks. With no
            // listener set, a valid entry just dismisses the popup.
            onItemClickListener?.onItemClick(driverName, driverCardId)
            dismiss()
        }
    }

    fun setOnItemClick(onItemClick: DriverAddPop.DriverAddListener) {
        this@DriverAddPop.onItemClickListener = onItemClick
    }

}
