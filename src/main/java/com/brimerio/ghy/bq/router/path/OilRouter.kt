/*
 * Declares the route paths for the oil card and oil station screens, pairs each path with a
 * builder that returns an ARouter Postcard, and adds open* helpers that attach optional extras and
 * then navigate. Control goes from an open* helper to its builder, which calls build(path) on the
 * shared router instance, then through an apply block that adds extras, and ends with
 * navigation(). Extras are keyed by literal strings, and the destination screens must read them
 * under the same names.
 */
package com.brimerio.ghy.bq.router.path

import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import router.ARouterHolder as ArouterProvider

/**
 * Every path here shares the first segment "oil", which ARouter takes as the default group name,
 * so each path must match its destination's registered route exactly.
 */
const val OIL_CAR_MANAGEMENT_PATH = "/oil/oilCardManagement"

//油卡明细
const val OIL_CARD_CONSUMPTION_DETAILS_PATH = "/oil/oilCardConsumptionDetails"

const val OIL_CARD_LOSS_PATH = "/oil/oilCardLoss"

/** 油卡收支 */
const val OIL_CARD_INCOME_AND_EXPENSES_PATH = "/oil/oilCardIncomeAndExpenses"

//油卡转账明细
const val OIL_CARD_TRANSFER_ACCOUNTS_DETAILS_PATH = "/oil/OilCardTransferAccountsDetails"

//油站明细 老版
const val OIL_STATION_DETAILS_PATH = "/oil/oilStationDetails"

//油站明细
const val NEW_OIL_STATION_DETAILS_PATH = "/oil/newOilStationDetails"

const val OIL_CAR_LIST_MANAGEMENT_PATH = "/oil/oilCardListManagement"

const val OIL_CARD_INCOME_DETAILS_PATH = "/oil/oilCardIncomeDetails"

/**
 * Each builder call makes a new Postcard, so extras set for one navigation never carry over to the
 * next.
 */
fun oilCardManagementActivity(): Postcard = ArouterProvider.getInstance().build(OIL_CAR_MANAGEMENT_PATH)

//油卡明细
fun oilCardConsumptionDetailsActivity(): Postcard = ArouterProvider.getInstance().build(OIL_CARD_CONSUMPTION_DETAILS_PATH)

fun oilCardLossActivity(): Postcard = ArouterProvider.getInstance().build(OIL_CARD_LOSS_PATH)

//油卡转账明细
fun oilCardTransferAccountsDetailsActivity(): Postcard = ArouterProvider.getInstance().build(OIL_CARD_TRANSFER_ACCOUNTS_DETAILS_PATH)

//油卡收支
fun oilCardIncomeAndExpensesActivity(): Postcard = ArouterProvider.getInstance().build(OIL_CARD_INCOME_AND_EXPENSES_PATH)

//油站明细 老版
fun oilStationDetailsActivity(): Postcard = ArouterProvider.getInstance().build(OIL_STATION_DETAILS_PATH)

//油站明细
fun newOilStationDetailsActivity(): Postcard = ArouterProvider.getInstance().build(NEW_OIL_STATION_DETAILS_PATH)

fun oilCardListManagementActivity(): Postcard = ArouterProvider.getInstance().build(OIL_CAR_LIST_MANAGEMENT_PATH)

fun oilCardIncomeDetailsActivity(): Postcard = ArouterProvider.getInstance().build(OIL_CARD_INCOME_DETAILS_PATH)


/**
 * @param supplierType 供应商
 * @param energyType   能源类型
 */
fun openOilStationDetailsActivity(
    stationId: String? = null,
    supplierType: Int? = null, energyType: Int? = null, oilNumberId: Int? = null
) {
    // apply returns the same Postcard, so navigation() runs only after every extra has been
    // attached.
    oilStationDetailsActivity()
        .apply {
            // A null or empty stationId is dropped, so the destination sees no stationId key
            // rather than an empty string.
            stationId?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("stationId", it) }
            // Int extras are skipped only when null, so a value of 0 is still sent, e.g.
            // supplierType = 0 puts 0 under "supplierType".
            supplierType?.let { withInt("supplierType", it) }
            energyType?.let { withInt("energyType", it) }
            oilNumberId?.let { withInt("oilNumberId", it) }
        }.navigation()
}

/**
 * @param supplierType 供应商
 * @param energyType   能源类型
 */
fun openNewOilStationDetailsActivity(
    stationId: String? = null,
    supplierType: Int? = null, energyType: Int? = null, oilNumberId: Int? = null
) {
    // Uses the same keys and filtering as openOilStationDetailsActivity and differs only in the
    // route it opens.
    newOilStationDetailsActivity()
        .apply {
            stationId?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("stationId", it) }
            supplierType?.let { withInt("supplierType", it) }
            energyType?.let { withInt("energyType", it) }
            oilNumberId?.let { withInt("oilNumberId", it) }
        }.navigation()
}

//油卡转账明细
fun openOilCardTransferAccountsDetailsActivity(identifyNumber: String? = null, incomeExpenditureType: String? = null) {
    // When both arguments are null or empty, the screen opens with no extras at all.
    oilCardTransferAccountsDetailsActivity().apply {
        identifyNumber?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("identifyNumber", it) }
        incomeExpenditureType?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("incomeExpenditureType", it) }
    }.navigation()
}

/**
 * @param energyType   能源类型
 */

fun openOilCardIncomeAndExpensesActivity(cardNumber: String? = null, cardType: String? = null, energyType: String? = null) {
    // Each of the three strings is checked on its own, so any subset of them may reach the
    // destination.
    oilCardIncomeAndExpensesActivity().apply {
        cardNumber?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("cardNumber", it) }
        cardType?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("cardType", it) }
        energyType?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("energyType", it) }
    }.navigation()
}

//油卡明细
fun openOilCardConsumptionDetailsActivity(cardTradeStationId: String? = null) {
    oilCardConsumptionDetailsActivity()
        .apply {
            cardTradeStationId?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("cardTradeStationId", it) }
        }.navigation()
}

fun openOilCardManagementActivity() {
    // Opens the screen with no extras.
    oilCardManagementActivity().navigation()
}

/**
 * energyType is omitted when null, but both flags are always written, so the destination always
 * receives explicit booleans, which are false when the caller passes nothing.
 */
fun openOilCardListManagementActivity(energyType: Int? = null, isUserCard: Boolean = false, isPromotion: Boolean = false) {
    oilCardListManagementActivity()
        .apply {
            energyType?.let { withInt("energyType", it) }
            withBoolean("isUserCard", isUserCard)
            withBoolean("isPromotion", isPromotion)
        }.navigation()
}

fun openOilCardLossActivity(cardId: String? = null) {
    oilCardLossActivity()
        .apply {
            // A null or empty cardId is not sent, which leaves the key absent on the destination.
            cardId?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("cardId", it) }
        }.navigation()
}

fun openOilCardIncomeDetailsActivity(
    transportNumber: String? = null,
    identifyNumber: String? = null,
    cardNumber: String? = null,
    waybillSettlementType: String? = null
) {
    // Each of the four strings is sent only when it is non-empty, e.g. a call that sets only
    // cardNumber passes just that one key.
    oilCardIncomeDetailsActivity()
        .apply {
            transportNumber?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("transportNumber", it) }
            identifyNumber?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("identifyNumber", it) }
            cardNumber?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("cardNumber", it) }
            waybillSettlementType?.takeIf { !TextUtils.isEmpty(it) }?.let { withString("waybillSettlementType", it) }

        }.navigation()
}
