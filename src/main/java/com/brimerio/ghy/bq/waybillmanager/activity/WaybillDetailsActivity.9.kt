package com.brimerio.ghy.bq.waybillmanager.activity

import android.graphics.Color
import android.os.SystemClock
import app.platform.SessionManager
import co.lujun.androidtagview.TagView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.router.path.openWaybillCancellationActivity
import com.brimerio.ghy.bq.router.path.openWaybillChangeActivity
import com.brimerio.ghy.bq.utils.gone
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.show
import kotlin.jvm.JvmField
import kotlinx.serialization.encodeToString

@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {
    @JvmField
    @Autowired(name="pageType")
    var pageType: String? = null

    @JvmField
    @Autowired(name = "isOtherApp")
    var isOtherApp = false

    @JvmField
    @Autowired(name = "source")
    var source: Int? = -1
    private var isCancel = false

    private var isShowTransportCustody = false

    private var switchValue = false

    private var waybillDetailModel: WaybillDetail? = null
    
    // 防重复点击处理
    private var lastClickTime: Long = 0
    private fun setTag() {
        // Tags appear only for a driver session that was not opened from another app. Every other
        // case hides the view.
        if (!isOtherApp && SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            // 以下状态或从选择运单页面进入时不显示标签
            if (waybillDetailModel?.status == 7 ||
                waybillDetailModel?.status == 8 ||
                waybillDetailModel?.status == 21 ||
                waybillDetailModel?.status == 12 ||
                pageType == "selectWaybill"
            ) {
                mBinding.tagView.gone()
            } else {
                // data and colors are parallel lists. The colour array at index i styles the label
                // at index i, so every add to one is paired with an add to the other.
                val data: MutableList<String> = ArrayList()
                val colors: MutableList<IntArray> = ArrayList()

                if (waybillDetailModel?.insured == true) {
                    data.add("事故急报")
                    colors.add(
                        if (isCancel) {
                            // When isCancel is set, every tag uses the same grey palette, and the
                            // click handler below ignores all taps.
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#EB2829"),
                                Color.parseColor("#EB2829"),
                                Color.WHITE
                            )
                        }
                    )
                }
                // Because status is read through a safe call, a null model fails both comparisons
                // and still adds this tag.
                if (waybillDetailModel?.status != 2 && waybillDetailModel?.status != 3) {
                    data.add("补传单据")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#E6A23C"),
                                Color.parseColor("#E6A23C"),
                                Color.WHITE
                            )
                        }
                    )
                }
                // "运单修改" is added only when status is neither 1 nor 2 and driverTransportIs is not
                // 1.
                if (waybillDetailModel?.status == 2 || waybillDetailModel?.status == 1 || waybillDetailModel?.driverTransportIs == 1) {
                } else {
                    data.add("运单修改")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#00B578"),
                                Color.parseColor("#00B578"),
                                Color.WHITE
                            )
                        }
                    )
                }
                if(waybillDetailModel?.cancelStatus == 1){
                    data.add("撤销确认")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#F56C6C"),
                                Color.parseColor("#F56C6C"),
                                Color.WHITE
                            )
                        }
                    )
                }
                // 以下情况不显示运单撤销
                if (waybillDetailModel?.status == 7 || waybillDetailModel?.status == 1
                    || waybillDetailModel?.cancelStatus == 2
                    || waybillDetailModel?.cancelStatus == 1
                    || waybillDetailModel?.source == 4
                    || waybillDetailModel?.showAuthorityFlag == 1
                    || waybillDetailModel?.multimodalTransport == true
                ) {

                } else {
                    // This branch requires source != 4 and the one below requires source == 4, so
                    // at most one "运单撤销" tag is ever added.
                    data.add("运单撤销")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#F56C6C"),
                                Color.parseColor("#F56C6C"),
                                Color.WHITE
                            )
                        }
                    )
                }

                // source = 4 且 bidding 的 showCancelButton 为 true 时显示运单撤销
                if (waybillDetailModel?.source == 4
                    && waybillDetailModel?.bidding?.showCancelButton == true
                    && waybillDetailModel?.showAuthorityFlag != 1
                    && waybillDetailModel?.multimodalTransport != true
                ) {
                    data.add("运单撤销")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#F56C6C"),
                                Color.parseColor("#F56C6C"),
                                Color.WHITE
                            )
                        }
                    )
                }

                mBinding.tagView.setTags(data, colors)
                mBinding.tagView.setTags(data, colors)
                mBinding.tagView.show()

                mBinding.tagView.setOnTagClickListener(object : TagView.OnTagClickListener {
                    override fun onTagClick(position: Int, text: String?) {
                        // Taps within 500 ms of the last accepted tap are dropped. elapsedRealtime
                        // is monotonic, so changing the wall clock cannot open or close this
                        // window.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                            return
                        }
                        if (isCancel == true) {

                        } else {
                            // The timestamp is set only for accepted taps, so taps ignored while
                            // cancelled never extend the debounce window.
                            lastClickTime = SystemClock.elapsedRealtime()
                            // Actions are dispatched on the tag text, so these strings must match
                            // the labels added above exactly.
                            if (text == "运单撤销") {
                                var isBidding: String? = null
                                waybillDetailModel?.let {
                                    if (it?.source == 4 && it?.bidding?.showCancelButton == true) {
                                        // "bidding" is passed only when the bidding cancel button
                                        // applies and showAuthorityFlag is not 1. Otherwise
                                        // isBidding stays null.
                                        isBidding = if (it?.showAuthorityFlag == 1) null else "bidding"
                                    }
                                }
                                openWaybillCancellationActivity(waybillDetailModel?.transportOrderId, isBidding)
                            } else if (text == "撤销确认") {
                                getWaybillCancellationDetails()
                            } else if (text == "运单修改") {
                                // str is the detail serialized with JsonHolder.json, or null when
                                // no detail is loaded.
                                val str =
                                    waybillDetailModel?.let {
                                        JsonHolder.json.encodeToString(
                                            waybillDetailModel
                                        )
                                    }
                                openWaybillChangeActivity(str)
                            } else if (text == "补传单据") {
                                getJumpUploadType()
                            } else if (text == "事故急报") {
                                showAccidentReportingPop()
                            }
                        }
                    }

                    override fun onSelectedTagDrag(position: Int, text: String?) {
                    }

                    override fun onTagCrossClick(position: Int) {
                    }

                    override fun onTagLongClick(position: Int, text: String?) {
                    }
                })
            }
        } else {
            mBinding.tagView.gone()
        }
    }

    /**
     * This only mirrors isShowTransportCustody and switchValue onto the view, so call it again
     * after either flag changes.
     */
    private fun setTransportCustody() {
        if (isShowTransportCustody) {
            mBinding.transportationTrusteeshipView.show()
        } else {
            mBinding.transportationTrusteeshipView.gone()
        }
        if (switchValue) {
            mBinding.transportationTrusteeshipSwitch.setImageResource(R.mipmap.switch_on)
        } else {
            mBinding.transportationTrusteeshipSwitch.setImageResource(R.mipmap.switch_off)
        }
    }

}
