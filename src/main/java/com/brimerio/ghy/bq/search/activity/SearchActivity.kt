/*
 * Builds a filter form whose visible rows depend on the injected status, pageKey and the session's
 * user identifier, and hands the entered filters back to the caller as intent extras. Date rows
 * open a wheel date picker that writes its result into the tapped view. Address rows open a region
 * popup whose AddressPickListener fills the from/to region fields. A date row showing the
 * placeholder text means no value, so the search handler turns it into an empty string and reset
 * writes it back. The search result carries the region fields, not the address views' text, so
 * reset must clear both.
 */
package com.brimerio.ghy.bq.search.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivitySearchBinding
import com.brimerio.ghy.bq.search.pop.SelectAddressPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import app.platform.SessionManager
import com.github.gzuliyujiang.wheelpicker.DatePicker

@Route(path = "/common/search")
class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    /**
     * Filled from the launch intent by the generated Autowired injector; initData compares it with
     * two page keys to decide whether the waybill number row is shown.
     */
    @JvmField
    @Autowired(name = "pageKey")
    var pageKey: String? = null

    /**
     * Drives most of the visibility rules in initData; of the rows that depend on status, the
     * default -1 leaves only the two address rows and the pickup start/end time rows visible.
     */
    @JvmField
    @Autowired(name = "status")
    var status: Int? = -1

    /**
     * Holds the popup most recently created; each call to showSelectAddressPop replaces it with a
     * new instance.
     */
    private var selectAddressPop: SelectAddressPop? = null
    /**
     * These six region parts are set only through AddressPickListener and cleared by reset; an
     * empty string means no region was picked and is sent to the caller as it is.
     */
    var fromProvince = ""
    var fromCity = ""
    var fromArea = ""
    var toProvince = ""
    var toCity = ""
    var toArea = ""
    /**
     * Opens a date picker bound to one text view and writes the picked date as year-month-day with
     * no zero padding, so year Y, month 3, day 7 is shown as "Y-3-7".
     */
    @SuppressLint("SetTextI18n")
    private fun getDataShow(textView: TextView) {
        val dialog = DatePicker(this)
        dialog.setOnDatePickedListener { year, month, day ->
            textView.text = "$year-$month-$day"
        }
        dialog.setBodyWidth(240)
        val wheelLayout = dialog.wheelLayout
        wheelLayout.setDateMode(0)
        wheelLayout.setDateLabel("年", "月", "日")
        dialog.setBackgroundColor(
            resources.getColor(R.color.white)
        )
        wheelLayout.setTextColor(
            resources.getColor(R.color.color_4d000000)
        )
        wheelLayout.setSelectedTextColor(
            resources.getColor(R.color.color_e6000000)
        )
        // The lower bound is an offset from the current year: 1930 minus the current year is
        // negative, so the earliest selectable year is 1930; the upper bound is five years ahead.
        wheelLayout.setRange(
            DateEntity.yearOnFuture(1930 - DatimeEntity.now().date.year),
            DateEntity.yearOnFuture(5)
        )
        wheelLayout.setDateLabel("年", "月", "日")
        // The wheels always start on today rather than on the view's current text, so reopening a
        // filled row does not preselect its earlier date.
        wheelLayout.setDefaultValue(DateEntity.today())
        dialog.show()
    }

    /**
     * Wires the toolbar and the reset and search buttons; reset and search rely on the same
     * placeholder strings and region fields, so a change to one must be made in the other too.
     */
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.apply {
            setImageResource(R.mipmap.icon_back_black)
            setOnClickListener {
                finish()
            }
        }
        mBinding.toolbar.uiToolbarTitleTv.apply {
            text = "条件查询"
            setTextColor(resources.getColor(R.color.black))
        }
        // Reset writes back exactly the placeholders that the search handler treats as empty, and
        // clears the region fields because the address views' text is never read when searching.
        mBinding.restTv.setOnClickListener {
            mBinding.goodsNameEd.setText("")
            mBinding.goodsOwnerNameEd.setText("")
            mBinding.orderNumberTvEd.setText("")
            mBinding.waybillNumberTvEd.setText("")
            mBinding.startTimeEd.setText("请选择时间")
            mBinding.endTimeEd.setText("请选择时间")
            mBinding.payStartTimeEd.setText("请选择时间")
            mBinding.payEndTimeEd.setText("请选择时间")
            mBinding.orderPublishStartTimeEd.setText("请选择时间")
            mBinding.orderPublishEndTimeEd.setText("请选择时间")
            mBinding.fromAddressEd.setText("请选择发货地")
            mBinding.toAddressEd.setText("请选择收货地")
            mBinding.carNumberEd.setText("")
            mBinding.driverPhoneEd.setText("")
            mBinding.driverNameEd.setText("")
            fromProvince = ""
            fromCity = ""
            fromArea = ""
            toProvince = ""
            toCity = ""
            toArea = ""
        }
        mBinding.searchTv.setOnClickListener {
            val goodsName = mBinding.goodsNameEd.text.toString()
            val goodsOwnerName = mBinding.goodsOwnerNameEd.text.toString()
            val orderNumber = mBinding.orderNumberTvEd.text.toString()
            val waybillNumber = mBinding.waybillNumberTvEd.text.toString()
            // A date row still showing the placeholder means no date was picked and is sent as an
            // empty string; any other text is sent unchanged, in the picker's year-month-day form.
            val startTime = if (mBinding.startTimeEd.text == "请选择时间") {
                ""
            } else {
                mBinding.startTimeEd.text.toString()
            }
            val endTime = if (mBinding.endTimeEd.text == "请选择时间") {
                ""
            } else {
                mBinding.endTimeEd.text.toString()
            }
            val payStartTime = if (mBinding.payStartTimeEd.text == "请选择时间") {
                ""
            } else {
                mBinding.payStartTimeEd.text.toString()
            }
            val payEndTime = if (mBinding.payEndTimeEd.text == "请选择时间") {
                ""
            } else {
                mBinding.payEndTimeEd.text.toString()
            }
            val orderPublishStartTime = if (mBinding.orderPublishStartTimeEd.text == "请选择时间") {
                ""
            } else {
                mBinding.orderPublishStartTimeEd.text.toString()
            }
            val orderPublishEndTime = if (mBinding.orderPublishEndTimeEd.text == "请选择时间") {
                ""
            } else {
                mBinding.orderPublishEndTimeEd.text.toString()
            }

            val carNumber = mBinding.carNumberEd.text.toString()
            val driverPhone = mBinding.driverPhoneEd.text.toString()
            val driverName = mBinding.driverNameEd.text.toString()
            // Every filter is sent whether or not its row is visible for the current status.
            val intent = Intent()
            intent.putExtra("goodsName", goodsName)
            intent.putExtra("goodsOwnerName", goodsOwnerName)
            intent.putExtra("orderNumber", orderNumber)
            intent.putExtra("waybillNumber", waybillNumber)
            // The pickup start and end times go out under the getGoods keys, not under startTime
            // and endTime.
            intent.putExtra("getGoodsStartTime", startTime)
            intent.putExtra("getGoodsEndTime", endTime)
            intent.putExtra("payStartTime", payStartTime)
            intent.putExtra("payEndTime", payEndTime)
            intent.putExtra("orderPublishStartTime", orderPublishStartTime)
            intent.putExtra("orderPublishEndTime", orderPublishEndTime)

            intent.putExtra("carNumber", carNumber)
            intent.putExtra("driverPhone", driverPhone)
            intent.putExtra("driverName", driverName)
            intent.putExtra("fromProvince", fromProvince)
            intent.putExtra("fromCity", fromCity)
            intent.putExtra("fromArea", fromArea)
            intent.putExtra("toProvince", toProvince)
            intent.putExtra("toCity", toCity)
            intent.putExtra("toArea", toArea)
            // Returns RESULT_OK with the extras and closes; leaving through the toolbar back
            // button finishes without setting a result.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Applies the visibility rules for each filter row, then attaches the picker handlers and sets
     * labels and address placeholders. For example, status 4 hides both address rows and shows
     * only the payment time rows among the date rows. Status 2 shows car number and driver phone
     * for anyone who is not a driver, and also driver name for an agent.
     */
    private fun initData() {
        if (status == 1 || status == 5) {
            mBinding.goodsNameLayout.show()
        } else {
            mBinding.goodsNameLayout.gone()
        }
        if (status == 1) {
            mBinding.goodsOwnerNameLayout.show()
        } else {
            mBinding.goodsOwnerNameLayout.gone()
        }


        if (status == 3 || status == 6) {
            mBinding.orderNumberLayout.show()
        } else {
            mBinding.orderNumberLayout.gone()
        }

        // Unlike the other rows, this one ignores status: it depends only on the user being an
        // agent and on the page key.
        if (SessionManager.userIdentifier == UserIdentifier.AGENT && (pageKey == "waybill" || pageKey == "waybillHarbourService")) {
            mBinding.waybillNumberLayout.show()
        } else {
            mBinding.waybillNumberLayout.gone()
        }


        if (status == 1 || status == 4) {
            mBinding.fromAddressLayout.gone()
            mBinding.toAddressLayout.gone()
        } else {
            mBinding.fromAddressLayout.show()
            mBinding.toAddressLayout.show()
        }

        if (status == 1 || status == 3 || status == 4 || status == 5 || status == 6) {
            mBinding.startTimeLayout.gone()
            mBinding.endTimeLayout.gone()
        } else {
            mBinding.startTimeLayout.show()
            mBinding.endTimeLayout.show()
        }
        if (status == 4) {
            mBinding.payStartTimeLayout.show()
            mBinding.payEndTimeLayout.show()
        } else {
            mBinding.payStartTimeLayout.gone()
            mBinding.payEndTimeLayout.gone()
        }

        if (status == 6) {
            mBinding.orderPublishStartTimeLayout.show()
            mBinding.orderPublishEndTimeLayout.show()
        } else {
            mBinding.orderPublishStartTimeLayout.gone()
            mBinding.orderPublishEndTimeLayout.gone()
        }




        // Drivers never see the car number or driver phone rows, whatever the status.
        if (SessionManager.userIdentifier != UserIdentifier.DRIVER) {
            if (status == 2) {
                mBinding.carNumberLayout.show()
                mBinding.driverPhoneLayout.show()
            } else {
                mBinding.carNumberLayout.gone()
                mBinding.driverPhoneLayout.gone()
            }
        } else {
            mBinding.carNumberLayout.gone()
            mBinding.driverPhoneLayout.gone()
        }

        if (SessionManager.userIdentifier == UserIdentifier.AGENT && status == 2) {
            mBinding.driverNameLayout.show()
        } else {
            mBinding.driverNameLayout.gone()
        }



        mBinding.startTimeEd.setOnClickListener {
            getDataShow(mBinding.startTimeEd)
        }
        mBinding.endTimeEd.setOnClickListener {
            getDataShow(mBinding.endTimeEd)
        }
        mBinding.payStartTimeEd.setOnClickListener {
            getDataShow(mBinding.payStartTimeEd)
        }
        mBinding.payEndTimeEd.setOnClickListener {
            getDataShow(mBinding.payEndTimeEd)
        }
        mBinding.orderPublishEndTimeEd.setOnClickListener {
            getDataShow(mBinding.orderPublishEndTimeEd)
        }
        mBinding.orderPublishStartTimeEd.setOnClickListener {
            getDataShow(mBinding.orderPublishStartTimeEd)
        }



        // The boolean tells the popup's listener whether to fill the from or the to region fields.
        mBinding.fromAddressEd.setOnClickListener {
            showSelectAddressPop(mBinding.fromAddressEd, true)
        }

        mBinding.toAddressEd.setOnClickListener {
            showSelectAddressPop(mBinding.toAddressEd, false)
        }
        // These labels and placeholders are set in code after the visibility rules; the address
        // placeholders must match the ones that reset writes back.
        mBinding.fromAddressTv.text = "发货地"
        mBinding.fromAddressEd.text = "请选择发货地"
        mBinding.toAddressTv.text = "收货地"
        mBinding.toAddressEd.text = "请选择收货地"
        mBinding.startTimeTv.text = "提货开始时间"
        mBinding.endTimeTv.text = "提货结束时间"
    }


    /**
     * Both number fields accept only ASCII digits and letters, as given by the accepted-character
     * string.
     */
    private fun initView() {
        // 限制订单号只能输入数字和字母
        mBinding.orderNumberTvEd.keyListener = DigitsKeyListener.getInstance(
            "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"
        )
        // 限制运单号只能输入数字和字母
        mBinding.waybillNumberTvEd.keyListener = DigitsKeyListener.getInstance(
            "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"
        )
    }

    /**
     * Lets content extend under the status bar and asks for dark status bar icons, with the bar
     * colour taken from R.color.color_00ffffff.
     */
    private fun setStatusBarColor() {
        // 允许 Activity 渲染到全屏（包括状态栏区域）
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置状态栏背景颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)

        // 设置状态栏文字和图标颜色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true // true 表示深色，false 表示浅色
    }

    /**
     * Setup runs after super.onCreate; initData runs last, so its labels and address placeholders
     * are the form's starting text.
     */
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
    /**
     * Creates a new popup on every tap and binds its listener to the tapped view and to the
     * from/to flag; the remaining arguments are passed to defaultShow unchanged.
     */
    fun showSelectAddressPop(textView: TextView, isFrom: Boolean) {
        selectAddressPop = SelectAddressPop(this)
        selectAddressPop?.apply {
            setOnItemClick(
                AddressPickListener(isFrom, this@SearchActivity, textView)
            )
            defaultShow(
                this@SearchActivity,
                true,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                0
            )
        }
    }
}
