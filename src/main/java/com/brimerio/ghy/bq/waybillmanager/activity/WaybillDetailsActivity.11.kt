package com.brimerio.ghy.bq.waybillmanager.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show
import kotlin.jvm.JvmField
import app.platform.SessionManager

@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {

    /**
     * The agent branch reads agentWaybillDetailModel. The other branch reads waybillDetailModel.
     */
    private var agentWaybillDetailModel: AgentWaybillDetailModel? = null //运单详细信息
    private var waybillDetailModel: WaybillDetail? = null //运单详细信息

    /**
     * Keeps -1 unless a value is injected under the "source" route key. This is separate from the
     * model's own source field tested below.
     */
    @Autowired(name = "source")
    @JvmField var source: Int? = -1

    /**
     * 运单详情
     */
    @SuppressLint("SetTextI18n")
    private fun setWaybillOrderInfo() {
        // Agents see the carrier block and the goods owner. The external number, suggested
        // vehicle, order status and driver or captain contact rows are hidden for them.
        if (UserIdentifier.AGENT == SessionManager.getUserIdentifier()) {
            mBinding.waybillInfoLayout.waybillOrderSubjectTextTv.text =
                agentWaybillDetailModel?.invoiceEnterpriseName //订单主体
            mBinding.waybillInfoLayout.waybillOrderTextTv.setCopyText(agentWaybillDetailModel?.transportNumber) //运单编号
            // When the dispatch number is null, the text is left as it was rather than cleared.
            // The same holds in the non-agent branch.
            if (agentWaybillDetailModel?.dispatchCarNumber != null) {
                mBinding.waybillInfoLayout.waybillDispatchVehiclesTextTv.text =
                    agentWaybillDetailModel?.dispatchCarNumber //派车单号
            }
            mBinding.waybillInfoLayout.waybillOutNumberLayout.gone() //外部单号
            mBinding.waybillInfoLayout.waybillSuggestedVehiclesLayout.gone() //建议车型/载重

            mBinding.waybillInfoLayout.waybillGoodsOwnerLayout.show()
            mBinding.waybillInfoLayout.waybillGoodsOwnerTextTv.text =
                agentWaybillDetailModel?.shipperEnterpriseName //货主
            mBinding.waybillInfoLayout.waybillOrderStatusLayout.gone() //运单状态
            // Even in the agent branch, the plate is read from waybillDetailModel, not the agent
            // model. Type 2 orders show a dash. A null or empty plate shows 未指派.
            mBinding.waybillInfoLayout.waybillCarNumberTextTv.text =
                if (waybillDetailModel?.transportOrderType == 2) {
                    "——"
                } else {
                    if (TextUtils.isEmpty(waybillDetailModel?.vehiclePlate)) "未指派" else waybillDetailModel?.vehiclePlate //车牌
                }
            mBinding.waybillInfoLayout.waybillNameLayout.gone() //司机/车队长姓名
            mBinding.waybillInfoLayout.waybillPhoneLayout.gone() //司机/车队长手机号
            mBinding.waybillInfoLayout.waybillAmountNumberTextTv.text =
                agentWaybillDetailModel?.payableCost?.formatToString() ?: null //含税完成价金额
            mBinding.waybillInfoLayout.waybillAmountNumberLayout.show() //运费金额
            mBinding.waybillInfoLayout.waybillPayInfoLayout.gone() //运单付款信息
            mBinding.waybillInfoLayout.waybillAgentPayInfoLayout.show() //承运商信息
            // A null commission shows a formatted zero rather than an empty field. The service
            // fee, advance, deposit, receipt and settlement amounts below use the same fallback.
            mBinding.waybillInfoLayout.waybillAgentCommissionAmountTv.text = agentWaybillDetailModel?.finalCommission?.formatToString() ?: 0.00.formatToString() //委托合同-车队管理费
            // The platform service fee row shows only for personal users. Every other user type
            // has it hidden.
            if (SessionManager.getUserType() === IdentityType.PERSONAL) {
                mBinding.waybillInfoLayout.waybillAgentProceduresLayout.show() //委托合同-平台服务费
                mBinding.waybillInfoLayout.waybillAgentProceduresAmountTv.text =
                    agentWaybillDetailModel?.serviceFee?.formatToString() ?: 0.00.formatToString() //委托合同-平台服务费
            } else {
                mBinding.waybillInfoLayout.waybillAgentProceduresLayout.gone() //委托合同-平台服务费
            }

            if (agentWaybillDetailModel?.transportAdvanceCost != null) {
                mBinding.waybillInfoLayout.waybillAgentDriverAdvanceLayout.show() //执行合同-预付款金额
                //有油卡类型时展示运费金额和油卡金额
                if (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0) {
                    mBinding.waybillInfoLayout.waybillAgentDriverAdvanceInfoTv.show()
                    mBinding.waybillInfoLayout.waybillAgentDriverAdvanceInfoTv.text = "(运费金额" + (agentWaybillDetailModel?.transportAdvanceCostCash ?: "0.0") + "元 + 油卡金额" + (agentWaybillDetailModel?.transportAdvanceCostFuel ?: "0.0") + "元" + ")"
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverAdvanceInfoTv.gone()
                }
                mBinding.waybillInfoLayout.waybillAgentDriverAdvanceAmountTv.text = agentWaybillDetailModel?.transportAdvanceCost?.formatToString() ?: 0.00.formatToString() //执行合同-预付款金额
                if (agentWaybillDetailModel != null) {
                    // For advanceAgentPayAbleIs 1, the re-pay button is hidden when
                    // interfaceAgentMode is 1 or a fuel card type is set. Otherwise it is shown,
                    // and only this branch attaches its click handler. The deposit, receipt and
                    // settlement rows below follow the same rule with their own flags.
                    when (agentWaybillDetailModel!!.advanceAgentPayAbleIs) {
                        1 -> if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                            mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.gone()
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.show()
                            mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.setOnClickListener { onDriverAdvancePayInClick(this, it) } //执行合同-预付款金额 重新付款按钮 点击
                        }

                        // For state 2, the button shows only when settlementShipperException is
                        // true and neither interface mode 1 nor a fuel card type applies. No click
                        // handler is attached in this branch.
                        2 -> if (agentWaybillDetailModel?.settlementShipperException == true) {
                            if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                                mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.gone()
                            } else {
                                mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.show()
                            }
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.gone()
                        }

                        else -> mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.gone() //执行合同-预付款金额 重新付款按钮
                    }
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.gone() //执行合同-预付款金额 重新付款按钮
                }
            } else {
                mBinding.waybillInfoLayout.waybillAgentDriverAdvanceLayout.gone() //执行合同-预付款金额
            }
            if (agentWaybillDetailModel?.transportOtherCost != null) {
                mBinding.waybillInfoLayout.waybillAgentDriverDepositLayout.show() //执行合同-押金
                mBinding.waybillInfoLayout.waybillAgentDriverDepositAmountTv.text = agentWaybillDetailModel?.transportOtherCost?.formatToString() ?: 0.00.formatToString() //执行合同-押金
                if (agentWaybillDetailModel != null) {
                    when (agentWaybillDetailModel!!.otherAgentPayAbleIs) {
                        1 -> if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                            mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.gone()
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.show()
                            mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.setOnClickListener { onDriverDepositPayInClick(this, it) } //执行合同-押金 重新付款按钮 点击
                        }

                        2 -> if (agentWaybillDetailModel?.settlementShipperException == true) {
                            if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                                mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.gone()
                            } else {
                                mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.show() //执行合同-押金 重新付款按钮
                            }
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.gone() //执行合同-押金 重新付款按钮
                        }

                        else -> mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.gone() //执行合同-押金 重新付款按钮
                    }
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.gone() //执行合同-押金 重新付款按钮
                }
            } else {
                mBinding.waybillInfoLayout.waybillAgentDriverDepositLayout.gone() //执行合同-押金
            }
            if (agentWaybillDetailModel?.transportReceiptCost != null) {
                mBinding.waybillInfoLayout.waybillAgentDriverReceiptLayout.show() //执行合同-回单
                mBinding.waybillInfoLayout.waybillAgentDriverReceiptAmountTv.text = agentWaybillDetailModel?.transportReceiptCost?.formatToString() ?: 0.00.formatToString() //执行合同-回单
                if (agentWaybillDetailModel != null) {
                    when (agentWaybillDetailModel!!.receiptAgentPayAbleIs) {
                        1 -> if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                            mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.gone()
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.show()
                            mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.setOnClickListener { onDriverReceiptPayInClick(this, it) } //执行合同-回单 重新付款按钮 点击
                        }

                        2 -> if (agentWaybillDetailModel?.settlementShipperException == true) {
                            if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                                mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.gone()
                            } else {
                                mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.show()
                            }
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.gone()
                        }

                        else -> mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.gone() //执行合同-回单 重新付款按钮
                    }
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.gone() //执行合同-回单 重新付款按钮
                }
            } else {
                mBinding.waybillInfoLayout.waybillAgentDriverReceiptLayout.gone() //执行合同-回单
            }

            if (agentWaybillDetailModel?.transportSettleCost != null) {
                mBinding.waybillInfoLayout.waybillAgentDriverSettlementLayout.show() //执行合同-结算
                //有油卡类型时展示运费金额和油卡金额
                if (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0) {
                    mBinding.waybillInfoLayout.waybillAgentDriverSettlementInfoTv.show()
                    mBinding.waybillInfoLayout.waybillAgentDriverSettlementInfoTv.text = "(运费金额" + (agentWaybillDetailModel?.transportSettleCostCash ?: "0.0") + "元 + 油卡金额" + (agentWaybillDetailModel?.transportSettleCostFuel ?: "0.0") + "元" + ")"
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverSettlementInfoTv.gone()
                }

                mBinding.waybillInfoLayout.waybillAgentDriverSettlementAmountTv.text = agentWaybillDetailModel?.transportSettleCost?.formatToString() ?: 0.00.formatToString() //执行合同-结算
                if (agentWaybillDetailModel != null) {
                    when (agentWaybillDetailModel!!.settleAgentPayAbleIs) {
                        1 -> if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                            mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.gone()
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.show()
                            mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.setOnClickListener { onDriverSettlementPayInClick(this, it) } //执行合同-结算 重新付款按钮 点击
                        }

                        2 -> if (agentWaybillDetailModel?.settlementShipperException == true) {
                            if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                                mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.gone()
                            } else {
                                mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.show()
                            }
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.gone()
                        }

                        else -> mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.gone() //执行合同-结算 重新付款按钮
                    }
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.gone() //执行合同-结算 重新付款按钮
                }
            } else {
                mBinding.waybillInfoLayout.waybillAgentDriverSettlementLayout.gone() //执行合同-结算
            }
            // The actual advance payout line uses the same exclusions as the re-pay buttons:
            // settle cost present, interfaceAgentMode not 1, and fuelType null or not above zero.
            // A null advanceTransportSettleCost shows as a formatted zero.
            if (agentWaybillDetailModel?.transportSettleCost != null && agentWaybillDetailModel?.interfaceAgentMode != 1 && (agentWaybillDetailModel?.fuelType == null || agentWaybillDetailModel?.fuelType!! <= 0)) {
                //实际结付垫付金额
                mBinding.waybillInfoLayout.waybillAgentRealityPayAmountTv.show()
                mBinding.waybillInfoLayout.waybillAgentRealityPayAmountTv.text = "实际结付垫付金额" + (agentWaybillDetailModel?.advanceTransportSettleCost?.formatToString() ?: 0.00.formatToString()) + "元"
            } else {
                mBinding.waybillInfoLayout.waybillAgentRealityPayAmountTv.gone()
            }
        } else {
            //手续费（车队长端）
            mBinding.waybillInfoLayout.waybillServiceChargeTv.isVisibility {
                // The block returns true only for a captain with a non-empty captainDeductionCost,
                // and the text is set only in that case. Drivers and other identities get false.
                if (SessionManager.getUserIdentifier() === UserIdentifier.CAPTAIN && !TextUtils.isEmpty(
                        waybillDetailModel?.captainDeductionCost
                    )
                ) {
                    mBinding.waybillInfoLayout.waybillServiceChargeTv.text =
                        "手续费    -" + (waybillDetailModel?.captainDeductionCost
                            ?: null) + "元" //手续费
                    return@isVisibility true
                }
                false
            }
            mBinding.waybillInfoLayout.waybillOrderSubjectTextTv.text =
                waybillDetailModel?.invoiceEnterpriseName //订单主体
            mBinding.waybillInfoLayout.waybillOrderTextTv.setCopyText(waybillDetailModel?.transportNumber) //运单编号
            if (waybillDetailModel?.dispatchCarNumber != null) {
                mBinding.waybillInfoLayout.waybillDispatchVehiclesTextTv.text =
                    waybillDetailModel?.dispatchCarNumber //派车单号
            }
            //司机端展示外部单号
            if (SessionManager.getUserIdentifier() === UserIdentifier.DRIVER && waybillDetailModel?.externalTransportNumber != null && waybillDetailModel?.externalTransportNumber?.isNotEmpty() == true) {
                mBinding.waybillInfoLayout.waybillOutNumberLayout.show() //外部单号
                mBinding.waybillInfoLayout.waybillOutNumberTextTv.text =
                    waybillDetailModel?.externalTransportNumber //外部单号
            } else {
                mBinding.waybillInfoLayout.waybillOutNumberLayout.gone() //外部单号
            }

            // The row shows for a captain when vehicleLength is set or vehicleType is non-empty. A
            // length of 9.6 with type T reads "9.6m/T". With no length it reads "m/T".
            if (SessionManager.getUserIdentifier() === UserIdentifier.CAPTAIN && (waybillDetailModel?.vehicleLength != null || (waybillDetailModel != null && waybillDetailModel?.vehicleType != null && waybillDetailModel?.vehicleType!!.isNotEmpty()))) {
                mBinding.waybillInfoLayout.waybillSuggestedVehiclesLayout.show() //建议车型/载重
                mBinding.waybillInfoLayout.waybillSuggestedVehiclesTextTv.text =
                    (waybillDetailModel?.vehicleLength ?: "") + "m" + "/" + waybillDetailModel?.vehicleType
            } else {
                mBinding.waybillInfoLayout.waybillSuggestedVehiclesLayout.gone() //建议车型/载重
            }
            mBinding.waybillInfoLayout.waybillGoodsOwnerLayout.gone() //货主
            mBinding.waybillInfoLayout.waybillOrderStatusLayout.show() //运单状态
            mBinding.waybillInfoLayout.waybillOrderStatusTextTv.text =
                waybillDetailModel?.statusName //运单状态
            mBinding.waybillInfoLayout.waybillCarNumberTextTv.text =
                if (waybillDetailModel?.transportOrderType == 2) {
                    "——"
                } else {
                    if (TextUtils.isEmpty(waybillDetailModel?.vehiclePlate)) "未指派" else waybillDetailModel?.vehiclePlate //车牌
                }
            //司机端、车队长端有承接人信息时显示
            if (SessionManager.getUserIdentifier() === UserIdentifier.DRIVER && waybillDetailModel?.undertakePhone != null && waybillDetailModel?.undertakePhone?.isNotEmpty() == true && waybillDetailModel?.type != null && waybillDetailModel?.type!! == 2
                || (SessionManager.getUserIdentifier() === UserIdentifier.CAPTAIN) && (waybillDetailModel?.undertakerName != null) && waybillDetailModel?.undertakerName?.isNotEmpty() == true
            ) {
                mBinding.waybillInfoLayout.waybillNameLayout.show() //司机/车队长姓名
                mBinding.waybillInfoLayout.waybillPhoneLayout.show() //司机/车队长手机号
                if (SessionManager.getUserIdentifier() === UserIdentifier.DRIVER) {
                    //waybillNameTitleTv 名字
                    mBinding.waybillInfoLayout.waybillNameTitleTv.text = "车队长姓名"
                    mBinding.waybillInfoLayout.waybillNameTextTv.text =
                        waybillDetailModel?.undertakerName ?: ""
                    //waybillPhoneTitleTv 手机号
                    mBinding.waybillInfoLayout.waybillPhoneTitleTv.text = "车队长手机号"
                    mBinding.waybillInfoLayout.waybillPhoneTextTv.text =
                        waybillDetailModel?.undertakePhone ?: ""
                } else {
                    mBinding.waybillInfoLayout.waybillNameTitleTv.text = "司机姓名"
                    mBinding.waybillInfoLayout.waybillNameTextTv.text =
                        waybillDetailModel?.driverName ?: "" //司机姓名
                    mBinding.waybillInfoLayout.waybillPhoneTitleTv.text = "司机手机号"
                    mBinding.waybillInfoLayout.waybillPhoneTextTv.text =
                        waybillDetailModel?.driverPhone ?: "" //司机手机号
                }
            } else {
                mBinding.waybillInfoLayout.waybillNameLayout.gone() //司机/车队长姓名
                mBinding.waybillInfoLayout.waybillPhoneLayout.gone() //司机/车队长手机号
            }
            //是否多式联运 为true 时展示集装箱号
            if (waybillDetailModel?.multimodalTransport == true) {
                mBinding.waybillInfoLayout.waybillRailwayContainerNumberLayout.show() //集装箱号
                mBinding.waybillInfoLayout.waybillRailwayContainerNumberTextTv.text =
                    waybillDetailModel?.railwayContainerNumber ?: ""
            } else {
                mBinding.waybillInfoLayout.waybillRailwayContainerNumberLayout.gone() //集装箱号
            }
            // 运单含税完成价金额是否显示 1-显示
            if (waybillDetailModel?.transportCostShow != 1 && SessionManager.getUserIdentifier() === UserIdentifier.DRIVER) {
                mBinding.waybillInfoLayout.waybillAmountNumberLayout.gone() //含税完成价金额
                mBinding.waybillInfoLayout.waybillPayInfoLayout.gone() //运单付款信息
                mBinding.waybillInfoLayout.waybillAgentPayInfoLayout.gone() //承运商信息
                // For a driver whose transportCostShow is not 1, returning here skips every later
                // step: the fee, settlement, insurance, deduction, surcharge and ton-loss rows are
                // never set, so those views keep whatever text and visibility they already had.
                return
            }
            // Drivers get driverUnitMulPrice formatted. Every other identity that reaches this
            // point gets captainUnitMulPrice exactly as stored.
            mBinding.waybillInfoLayout.waybillAmountNumberTextTv.text =
                if (SessionManager.getUserIdentifier() === UserIdentifier.DRIVER) waybillDetailModel?.driverUnitMulPrice?.formatToString() else waybillDetailModel?.captainUnitMulPrice //含税完成价金额
            mBinding.waybillInfoLayout.waybillAmountNumberLayout.show() //含税完成价金额
            mBinding.waybillInfoLayout.waybillPayInfoLayout.show() //运单付款信息
            mBinding.waybillInfoLayout.waybillAgentPayInfoLayout.gone() //承运商信息


            // && binds tighter than ||, so the row is hidden when fuelRateType is 1 or the model's
            // source is 4. This is the model's source field, not the routed source property. The
            // receipt and deposit rows below use the same test.
            if (waybillDetailModel?.fuelRateType != null && waybillDetailModel?.fuelRateType == 1 || (waybillDetailModel != null && waybillDetailModel?.source != null && waybillDetailModel?.source == 4)) {
                mBinding.waybillInfoLayout.waybillPayAdvanceTv.gone() //预付款
                mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.gone() //是否已支付预付款
            } else {
                mBinding.waybillInfoLayout.waybillPayAdvanceTv.show() //预付款
                mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.show() //是否已支付预付款
                mBinding.waybillInfoLayout.waybillPayAdvanceTv.text =
                    "预付    " + waybillDetailModel?.transportAdvanceCost + "  元" //预付款金额
                mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.text =
                    waybillDetailModel?.advanceShipperPayName //预付款付款状态名称
                // The paid colour is used only when the status name is exactly 已支付. Any other
                // name, or null, gets the second colour. The settlement, receipt and deposit
                // statuses follow the same rule.
                if (waybillDetailModel?.advanceShipperPayName == "已支付") {
                    //预付款付款状态
                    mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.setTextColor(
                        Color.parseColor(
                            "#00B578"
                        )
                    )

                } else {
                    mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.setTextColor(
                        Color.parseColor(
                            "#F56C6C"
                        )
                    )
                }
            }
            if (waybillDetailModel?.fuelRateType != null) {
                if (waybillDetailModel?.fuelRateType == 1) {
                    mBinding.waybillInfoLayout.advanceAmountOilLayout.gone()
                } else {
                    if (waybillDetailModel?.source == 4) {
                        mBinding.waybillInfoLayout.advanceAmountOilLayout.gone()
                    } else {
                        mBinding.waybillInfoLayout.advanceAmountOilLayout.show()
                        // With cash c, fuel f and subsidy s above zero, this reads "(运费金额c元 +
                        // 油卡金额f元)（补贴￥s）". A missing cash or fuel value shows the literal 0.0, not
                        // a formatted zero.
                        mBinding.waybillInfoLayout.waybillPayAdvanceAmountTv.text = "(运费金额" + (waybillDetailModel?.transportAdvanceCostCash
                            ?: "0.0") + "元 + 油卡金额" + (waybillDetailModel?.transportAdvanceCostFuel
                            ?: "0.0") + "元" + ")" + (if (!TextUtils.isEmpty(
                                waybillDetailModel?.fuelDriverAdvanceSubsidy
                            ) && waybillDetailModel?.fuelDriverAdvanceSubsidy?.toDouble()
                                .isGreaterZero()
                        ) "（补贴￥" + waybillDetailModel?.fuelDriverAdvanceSubsidy + "）" else "")
                    }
                }
            } else {
                mBinding.waybillInfoLayout.advanceAmountOilLayout.gone()
            }
            //结付金额
            val settleShipperPayName: String
            val driverSettleCashPrice: String
            val driverSettleOilPrice: String
            val splitFlag = waybillDetailModel?.splitFlag
            // When splitFlag is 1, the settle amount and both breakdown parts are all "--", and
            // the tips view is shown further down.
            if (splitFlag == 1) {
                settleShipperPayName = "--" //结单
                driverSettleCashPrice = "--" //司机结算现金价
                driverSettleOilPrice = "--" //司机结算油卡价
            } else {
                // For type 3, a null settle price shows as an empty amount, "结付      元". For other
                // types, a null price is formatted as zero.
                if (waybillDetailModel?.type == 3) {
                    settleShipperPayName =
                        waybillDetailModel?.driverUnitMulSettlePrice?.formatToString() ?: ""
                } else {
                    settleShipperPayName =
                        (waybillDetailModel?.driverUnitMulSettlePrice
                            ?: 0.00).formatToString() //结单
                }
                driverSettleCashPrice =
                    (waybillDetailModel?.transportSettleCostCash ?: 0.00).formatToString()
                //结算现金价
                driverSettleOilPrice =
                    (waybillDetailModel?.transportSettleCostFuel ?: 0.00).formatToString()
                //结算油卡价
            }
            mBinding.waybillInfoLayout.waybillPaySettlementTv.text =
                "结付    $settleShipperPayName  元" //结单

            mBinding.waybillInfoLayout.waybillPaySettlementStatusTv.text =
                waybillDetailModel?.settleShipperPayName //结单付款状态名称
            if (waybillDetailModel?.settleShipperPayName == "已支付") {
                //结单付款状态
                mBinding.waybillInfoLayout.waybillPaySettlementStatusTv.setTextColor(
                    Color.parseColor(
                        "#00B578"
                    )
                )
            } else {
                mBinding.waybillInfoLayout.waybillPaySettlementStatusTv.setTextColor(
                    Color.parseColor(
                        "#F56C6C"
                    )
                )

            }
            // Unlike the advance breakdown, this settlement breakdown shows for any non-null
            // fuelRateType, 1 included. When splitFlag is 1, it reads "(运费金额--元 + 油卡金额--元)".
            if (waybillDetailModel?.fuelRateType != null) {
                mBinding.waybillInfoLayout.settlementAmountOilLayout.show()
                mBinding.waybillInfoLayout.waybillPaySettlementAmountTv.text = "(运费金额" + driverSettleCashPrice + "元 + 油卡金额" + driverSettleOilPrice + "元" + ")" + (if (!TextUtils.isEmpty(
                        waybillDetailModel?.fuelDriverSettleSubsidy
                    ) && waybillDetailModel?.fuelDriverSettleSubsidy?.toDouble().isGreaterZero()
                ) "（补贴￥" + waybillDetailModel?.fuelDriverSettleSubsidy + "）" else "")
            } else {
                mBinding.waybillInfoLayout.settlementAmountOilLayout.gone()
            }
            // The settlement tips show exactly when the settle amounts were replaced by "--".
            if (waybillDetailModel?.splitFlag == 1) {
                mBinding.waybillInfoLayout.waybillPaySettlementTipsTv.show()
            } else {
                mBinding.waybillInfoLayout.waybillPaySettlementTipsTv.gone()
            }
            if (waybillDetailModel?.fuelRateType != null && waybillDetailModel?.fuelRateType == 1 || (waybillDetailModel != null && waybillDetailModel?.source != null && waybillDetailModel?.source == 4))
            {
                mBinding.waybillInfoLayout.waybillPayReceiptTv.gone()
                mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.gone()
            } else {
                //回单
                mBinding.waybillInfoLayout.waybillPayReceiptTv.show() //回单付款金额
                mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.show() //回单付款状态名称
                mBinding.waybillInfoLayout.waybillPayReceiptTv.text =
                    "回单    ${waybillDetailModel?.transportReceiptCost}  元" //回单付款金额
                mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.text =
                    waybillDetailModel?.receiptShipperPayName //回单付款状态名称
                if (waybillDetailModel?.receiptShipperPayName == "已支付") {
                    //回单付款状态
                    mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.setTextColor(
                        Color.parseColor(
                            "#00B578"
                        )
                    )

                } else {
                    mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.setTextColor(
                        Color.parseColor(
                            "#F56C6C"
                        )
                    )

                }
            }
            //押金
            if (waybillDetailModel?.fuelRateType != null && waybillDetailModel?.fuelRateType == 1 || (waybillDetailModel != null && waybillDetailModel?.source != null && waybillDetailModel?.source == 4)) {
                mBinding.waybillInfoLayout.waybillPayDepositTv.gone() //押金付款金额
                mBinding.waybillInfoLayout.waybillPayDepositStatusTv.gone() //押金付款状态名称
            } else {
                mBinding.waybillInfoLayout.waybillPayDepositTv.show() //押金付款金额
                mBinding.waybillInfoLayout.waybillPayDepositStatusTv.show() //押金付款状态名称
                mBinding.waybillInfoLayout.waybillPayDepositTv.text = "押金    " + waybillDetailModel?.transportOtherCost + "  元" //押金付款金额
                mBinding.waybillInfoLayout.waybillPayDepositStatusTv.text =
                    waybillDetailModel?.otherShipperPayName //押金付款状态名称
                if (waybillDetailModel?.otherShipperPayName == "已支付") {
                    //押金付款状态
                    mBinding.waybillInfoLayout.waybillPayDepositStatusTv.setTextColor(
                        Color.parseColor(
                            "#00B578"
                        )
                    )
                } else {
                    mBinding.waybillInfoLayout.waybillPayDepositStatusTv.setTextColor(
                        Color.parseColor(
                            "#F56C6C"
                        )
                    )

                }
            }

            // Cover type 2 shows the owner deduction amount with its info icon, and type 4 shows
            // the goods guarantee instead. Both also require insured to be true and a non-null
            // cost.
            if (waybillDetailModel != null && waybillDetailModel?.serviceInsuranceCoverType == 2 &&
                waybillDetailModel?.serviceInsuranceCost != null && waybillDetailModel?.insured == true
            ) {
                mBinding.waybillInfoLayout.waybillOwnerDeductionIv.show()
                mBinding.waybillInfoLayout.waybillOwnerDeductionTv.show()
                mBinding.waybillInfoLayout.waybillOwnerDeductionAmountTv.show()
                mBinding.waybillInfoLayout.waybillOwnerDeductionIv.setOnClickListener { onOwnerDeductionClick(this, it) }
                mBinding.waybillInfoLayout.waybillOwnerDeductionAmountTv.text =
                    "    " + (waybillDetailModel?.serviceInsuranceCost ?: "0.0") + "  元"
            } else {
                mBinding.waybillInfoLayout.waybillOwnerDeductionIv.gone()
                mBinding.waybillInfoLayout.waybillOwnerDeductionTv.gone()
                mBinding.waybillInfoLayout.waybillOwnerDeductionAmountTv.gone()
            }
            if (waybillDetailModel != null && waybillDetailModel?.serviceInsuranceCoverType == 4 &&
                waybillDetailModel?.serviceInsuranceCost != null && waybillDetailModel?.insured == true
            ) {
                mBinding.waybillInfoLayout.waybillGoodsGuaranteeTv.show() //货物保障
                mBinding.waybillInfoLayout.waybillGoodsGuaranteeTv.text =
                    "货物保障    " + (waybillDetailModel?.serviceInsuranceCost ?: "0.0") + "  元"
            } else {
                mBinding.waybillInfoLayout.waybillGoodsGuaranteeTv.gone() //货物保障
            }

            // A null deductionsCost makes the comparison null != 0.0, which is true, so a driver
            // still sees this row, with 0.0 as the amount. Only an amount of exactly zero hides
            // it.
            if (SessionManager.getUserIdentifier() === UserIdentifier.DRIVER && waybillDetailModel?.deductionsCost?.toDouble() != 0.0) {
                mBinding.waybillInfoLayout.waybillFixedDeductionTv.show() //固定扣款
                mBinding.waybillInfoLayout.waybillFixedDeductionTv.text =
                    "固定扣款    " + (waybillDetailModel?.deductionsCost
                        ?: 0.0) + "  元" //固定扣款金额
            } else {
                mBinding.waybillInfoLayout.waybillFixedDeductionTv.gone() //固定扣款
            }
            run costInfoBlock@{
                if (waybillDetailModel?.costInfo != null && waybillDetailModel?.costInfo != null && !waybillDetailModel?.costInfo!!.isEmpty()) {
                    // 只看第一条 type == 1 的费用信息
                    for (costInfoModel in waybillDetailModel?.costInfo!!) {
                        if (costInfoModel.type == null || costInfoModel.type!! != 1) {
                            continue
                        }
                        if (costInfoModel.costDetailList != null && costInfoModel.costDetailList?.size != null && costInfoModel.costDetailList?.size!! > 0) {
                            var feeDetail = "（"
                            // Each detail adds its name, its amount (0.0 when null) and 元, then +
                            // between items or ) after the last. For details A with amount x and B
                            // with a null amount, the text is "（Ax元+B0.0元)": the opening bracket
                            // is full-width and the closing one is ASCII.
                            for (i in 0 until costInfoModel.costDetailList?.size!!) {
                                feeDetail += costInfoModel.costDetailList?.get(i)?.costName + (costInfoModel.costDetailList?.get(
                                    i
                                )?.costAmount ?: 0.0) + "元"
                                feeDetail += if (i == costInfoModel.costDetailList?.size!! - 1) {
                                    ")"
                                } else {
                                    "+"
                                }
                            }

                            mBinding.waybillInfoLayout.waybillFixedDeductionInfoTv.text = feeDetail
                            mBinding.waybillInfoLayout.waybillFixedDeductionLayout.show()
                            // This leaves only the costInfoBlock run block, not
                            // setWaybillOrderInfo, so the surcharge and ton-loss rows below are
                            // still set after the detail row is filled.
                            return@costInfoBlock
                        }
                        break
                    }
                    mBinding.waybillInfoLayout.waybillFixedDeductionLayout.gone()

                } else {
                    mBinding.waybillInfoLayout.waybillFixedDeductionLayout.gone()
                }
            }
            // Surcharge and ton-loss rows are driver-only, and each needs a non-null, non-zero
            // amount.
            if (SessionManager.getUserIdentifier() === UserIdentifier.DRIVER && waybillDetailModel?.additionalCost != null && waybillDetailModel?.additionalCost?.toDouble() != 0.0) {
                mBinding.waybillInfoLayout.waybillSurchargeTv.show() //附加费用
                mBinding.waybillInfoLayout.waybillSurchargeTv.text =
                    "附加费用    " + (waybillDetailModel?.additionalCost ?: 0.0) + "  元" //附加费用金额
            } else {
                mBinding.waybillInfoLayout.waybillSurchargeTv.gone() //附加费用
            }
            if (SessionManager.getUserIdentifier() === UserIdentifier.DRIVER && waybillDetailModel?.deductionTonLoss != null && waybillDetailModel?.deductionTonLoss != 0.0) {
                mBinding.waybillInfoLayout.waybillLossOfTonsTv.show()
                // The ton-loss amount is formatted. The surcharge and fixed deduction amounts are
                // printed as stored.
                mBinding.waybillInfoLayout.waybillLossOfTonsTv.text = "亏吨扣款    " + (waybillDetailModel?.deductionTonLoss ?: 0.00).formatToString() + "  元"
            } else {
                mBinding.waybillInfoLayout.waybillLossOfTonsTv.gone()
            }

        }


    }

}
