/*
 * Builds and launches ARouter navigations to the withdrawal, recharge and bill screens. Each path
 * constant feeds a builder function that asks the ARouterHolder instance to build a Postcard, and
 * the paired open function adds any extras and calls navigation. Callers who need other extras or
 * navigation options can take the builder's Postcard and call navigation themselves. Optional
 * arguments are attached only when non-null, and strings only when also non-empty, so the target
 * screen sees a missing key rather than a blank value.
 */
package com.brimerio.ghy.bq.router.path

import com.alibaba.android.arouter.facade.Postcard
import com.brimerio.ghy.bq.mine.activity.WithdrawalType
import router.ARouterHolder as ArouterProvider

//提现 充值页面跳转路径路由地址

const val WITHDRAWAL_PATH = "/withdrawal/withdrawal"            //提现
const val WITHDRAWAL_DETAILS_PATH = "/withdrawal/withdrawalDetails"                 //提现详情
const val RECHARGE_RECORD_PATH = "/withdrawal/rechargeRecord"   //充值记录
const val REVENUE_DETAILS_PATH = "/withdrawal/revenueDetails"   //收益明细
const val CAPTAIN_WITHDRAWAL_PATH = "/withdrawal/captainWithdrawal"     //船长提现
const val CAPTAIN_WITHDRAWAL_DETAILS_PATH = "/withdrawal/captainWithdrawalDetails"     //船长提现详情
const val AGENT_ACCOUNT_BILL_DETAILS_PATH = "/withdrawal/agentAccountBillDetails"     //网络货运账单
const val OTHER_ACCOUNT_BILL_DETAILS_PATH = "/withdrawal/otherAccountBillDetails"     //其他网货账单
const val WITHDRAWAL_RECONCILIATION_EMAIL = "/withdrawal/reconciliationEmail"     //对账邮箱
const val WITHDRAWAL_BALANCE_PATH = "/withdrawal/withdrawalBalance"                   //提现余额
const val RECHARGE_PATH = "/withdrawal/recharge"                                     //充值


/**
 * Launches with no extras at all; the target has to handle every field being absent.
 */
fun openWithdrawalActivity() {
    withdrawalActivity().navigation()
}

fun withdrawalActivity(): Postcard = ArouterProvider.getInstance().build(WITHDRAWAL_PATH)


/**
 * Each extra is added separately, so openWithdrawalDetailsActivity("", "x") sends only pageType
 * and leaves enterpriseId out.
 */
fun openWithdrawalDetailsActivity(enterpriseId: String? = null,pageType: String? = null) {
    withdrawalDetailsActivity().run {
        if (!enterpriseId.isNullOrEmpty()) {
            withString("enterpriseId", enterpriseId)
        }
        if (!pageType.isNullOrEmpty()) {
            withString("pageType", pageType)
        }
        navigation()
    }
}

fun withdrawalDetailsActivity(): Postcard = ArouterProvider.getInstance().build(WITHDRAWAL_DETAILS_PATH)

fun openRechargeRecordActivity() {
    rechargeRecordActivity().navigation()
}

fun rechargeRecordActivity(): Postcard = ArouterProvider.getInstance().build(RECHARGE_RECORD_PATH)


fun openRevenueDetailsActivity() {
    revenueDetailsActivity().navigation()
}

fun revenueDetailsActivity(): Postcard = ArouterProvider.getInstance().build(REVENUE_DETAILS_PATH)

fun openCaptainWithdrawalActivity() {
    captainWithdrawalActivity().navigation()
}

fun captainWithdrawalActivity(): Postcard = ArouterProvider.getInstance().build(CAPTAIN_WITHDRAWAL_PATH)

fun openCaptainWithdrawalDetailsActivity(
    invoiceCode: String? = null,
    enterpriseId: String? = null,
    withdrawalType: WithdrawalType? = null
) {
    captainWithdrawalDetailsActivity().run {
        if (!invoiceCode.isNullOrEmpty()) {
            withString("invoiceCode", invoiceCode)
        }
        if (!enterpriseId.isNullOrEmpty()) {
            withString("enterpriseId", enterpriseId)
        }
        // The enum is sent as its Int value, so the receiver reads an int "withdrawalType"; a null
        // type omits the key.
        withdrawalType?.let { withInt("withdrawalType", it.value) }
        navigation()
    }
}

/**
 * Returns an unsent Postcard; nothing opens until navigation is called on it.
 */
fun captainWithdrawalDetailsActivity(): Postcard =
    ArouterProvider.getInstance().build(CAPTAIN_WITHDRAWAL_DETAILS_PATH)

fun openAgentAccountBillDetailsActivity() {
    agentAccountBillDetailsActivity().navigation()
}

fun agentAccountBillDetailsActivity(): Postcard =
    ArouterProvider.getInstance().build(AGENT_ACCOUNT_BILL_DETAILS_PATH)

fun openAccountBillDetailsActivity() {
    accountBillDetailsActivity().navigation()
}

/**
 * Unlike the function name, this builds the route for OTHER_ACCOUNT_BILL_DETAILS_PATH.
 */
fun accountBillDetailsActivity(): Postcard =
    ArouterProvider.getInstance().build(OTHER_ACCOUNT_BILL_DETAILS_PATH)

fun openReconciliationEmailActivity() {
    reconciliationEmailActivity().navigation()
}

fun reconciliationEmailActivity(): Postcard = ArouterProvider.getInstance().build(WITHDRAWAL_RECONCILIATION_EMAIL)

/**
 * The record goes across as a plain String extra, and a null or empty value leaves the key out.
 */
fun openWithdrawalBalanceActivity(withdrawRecordModel: String? = null) {
    withdrawalBalanceActivity().run {
        if (!withdrawRecordModel.isNullOrEmpty()) {
            withString("withdrawRecordModel", withdrawRecordModel)
        }
        navigation()
    }
}

fun withdrawalBalanceActivity(): Postcard = ArouterProvider.getInstance().build(WITHDRAWAL_BALANCE_PATH)

/**
 * Defined before its opener, which is fine because top-level Kotlin functions can be declared in
 * any order.
 */
fun rechargeActivity(): Postcard = ArouterProvider.getInstance().build(RECHARGE_PATH)

fun openRechargeActivity() {
    rechargeActivity().navigation()
}
