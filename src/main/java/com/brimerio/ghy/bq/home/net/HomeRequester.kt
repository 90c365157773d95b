/*
 * Runs the home screen's network requests through the activity's load and loadEmpty helpers and
 * passes each result to the caller's callback. Each method builds a requestMethod lambda, and many
 * of them catch BQException inside it, so a failed call yields null or an empty value instead of
 * throwing out of the lambda. SessionManager.userIdentifier decides which requests run at all:
 * agent balance only for agents, fuel data only for drivers, and no withdraw limits for agents.
 * Apart from the activity reference, no state is kept between calls.
 */
package com.brimerio.ghy.bq.home.net

import android.util.Log
import app.numeric.CommonUtils
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.advertising.AdSpaceResultModel
import com.renvenia.commonLibrary.advertising.AdvertisingService
import com.renvenia.commonLibrary.bankCard.BankCardModel
import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.commonLibrary.billing.BillingSettlementService
import com.renvenia.commonLibrary.creditApi.CreditLevelModel
import com.renvenia.commonLibrary.creditApi.CreditService
import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi
import com.renvenia.commonLibrary.oil.FuelAvailableQuotaModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilBalanceModel
import com.renvenia.commonLibrary.user.AgentBalanceModel
import com.renvenia.commonLibrary.user.BalanceModel
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.WithdrawLimited
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty

/**
 * Keeps only the activity whose load helpers run every request; results and errors come back
 * through the lambdas each method passes.
 */
class HomeRequester(private val activity: BaseActivity<*>) {

    /**
     * No isShowLoading argument is passed, so this call and requestValidStatus use load's default,
     * unlike the other calls here, which pass false.
     */
    fun requestCarCaptainInvoiceSettlementConfig(successCallback: (Int?) -> Unit) {
        activity.load(
            requestMethod = {
                IncomeExpenditureApi.requestCarCaptainInvoiceSettlementConfig()
            },
            successCallback = successCallback,
        )
    }

    fun requestCreditLevel(successCallback: (CreditLevelModel?) -> Unit) {
        activity.load(
            requestMethod = {
                CreditService.requestCreditLevel()
            },
            successCallback = successCallback,
            isShowLoading = false,
        )
    }

    /**
     * The status response is not passed on, and a BQException is swallowed, so callers that pass
     * nothing can fire this without handling errors.
     */
    fun requestUserStatus(successCallback: () -> Unit = {}) {
        activity.loadEmpty(
            requestMethod = {
                try {
                    DriverAccountService.requestUserStatus()
                } catch (e: BQException) {
                    null
                }
            },
            successCallback = successCallback,
            isShowLoading = false,
        )
    }

    /**
     * Non-agent users get null without any request being sent, so the callback must treat null as
     * "not applicable" as well as "failed".
     */
    fun requestAgentBalanceAndWithdraw(successCallback: (AgentBalanceModel?) -> Unit) {
        activity.load(
            requestMethod = {
                if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                    try {
                        DriverAccountService.requestAgentRechargeBalance()
                    } catch (e: BQException) {
                        null
                    }
                } else {
                    null
                }
            },
            successCallback = successCallback,
            isShowLoading = false,
        )
    }

    fun requestBalance(successCallback: (BalanceModel?) -> Unit) {
        activity.load(
            requestMethod = {
                try {
                    BillingSettlementService.requestBalance()
                } catch (e: BQException) {
                    null
                }
            },
            successCallback = successCallback,
            isShowLoading = false,
        )
    }

    fun requestBankCardList(successCallback: (BankCardModel?) -> Unit) {
        activity.load(
            requestMethod = {
                BankCardRepository.requestBankCardList(false, "")
            },
            successCallback = successCallback,
            isShowLoading = false,
        )
    }

    /**
     * For a driver, both fuel requests run in turn and each one turns into null on its own
     * BQException, so one can fail while the other still returns data. For any other user, no
     * request is sent and the callback gets Pair(null, null).
     */
    fun requestDriverFuelBalanceAndAvailableQuota(successCallback: (Pair<List<OilBalanceModel>?, FuelAvailableQuotaModel?>) -> Unit) {
        activity.load(
            requestMethod = {
                val fuelBalance = if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    try {
                        FuelRequests.requestFuelBalance()
                    } catch (e: BQException) {
                        null
                    }
                } else {
                    null
                }
                if (SessionManager.userIdentifier != UserIdentifier.DRIVER) {
                    Pair(fuelBalance, null)
                } else {
                    val fuelAvailableQuota = try {
                        FuelRequests.requestFuelAvailableQuota()
                    } catch (e: BQException) {
                        null
                    }
                    Pair(fuelBalance, fuelAvailableQuota)
                }
            },
            successCallback = successCallback,
            isShowLoading = false,
        )
    }

    /**
     * This is the inverse of the agent check above: agents get null without a request, and
     * everyone else gets the limit or null on BQException.
     */
    fun requestWithdrawLimited(successCallback: (WithdrawLimited?) -> Unit) {
        activity.load(
            requestMethod = {
                if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                    null
                } else {
                    try {
                        DriverAccountService.requestWithdrawLimited()
                    } catch (e: BQException) {
                        null
                    }
                }
            },
            successCallback = successCallback,
            isShowLoading = false,
        )
    }

    /**
     * Nothing is caught here, so a BQException reaches failCallback and is also shown as a toast.
     */
    fun requestValidStatus(successCallback: () -> Unit, failCallback: (exception: BQException) -> Unit) {
        activity.loadEmpty(
            requestMethod = {
                DriverAccountService.requestValidStatus()
            },
            successCallback = successCallback,
            failCallback = failCallback,
            isErrorToast = true,
        )
    }

    /**
     * Combines three requests into one result: the user status, whose outcome is discarded, the
     * summed oil-card balance as a string, and the ad spaces.
     */
    fun homeResumeData(
        successCallback: (Pair<String, List<AdSpaceResultModel>>) -> Unit,
        failCallback: (BQException) -> Unit = {},
    ) {
        activity.load(
            requestMethod = {
                try {
                    // The catch covers any Exception, not only BQException, so a status failure is
                    // only logged and never stops the balance or ad requests.
                    DriverAccountService.requestUserStatus()
                } catch (e: Exception) {
                    Log.e("TAG", "homeResumeData: 请求用户状态报错")
                }
                // Total balance of all oil cards, only for drivers
                var oilMoney = "0.0"
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    // A BQException from the card list request leaves oilMoney at "0.0", and so
                    // does a null list.
                    try {
                        FuelRequests.requestOilCardList().list?.forEach {
                            if (it.balance != null) {
                                // Balances are added as strings through CommonUtils.calculateAdd,
                                // one card at a time, and cards with a null balance are skipped.
                                oilMoney = CommonUtils.calculateAdd(oilMoney, it.balance.toString())
                            }
                        }
                    } catch (e: BQException) {
                    }
                }
                val adSpacesList = try {
                    // A failure here becomes an empty list, so the pair is still built and
                    // delivered.
                    AdvertisingService.requestAdSpace(1)
                } catch (e: BQException) {
                    listOf()
                }
                Pair(oilMoney, adSpacesList)
            },
            successCallback = successCallback,
            failCallback = failCallback,
            isShowLoading = false,
            isErrorToast = true,
        )
    }
}
