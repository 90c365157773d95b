/*
 * Builds the web addresses of the agreement, contract, rule and guide pages that the app opens,
 * and looks up signed contract records. Nearly every builder reads the current role and user
 * details from SessionManager, picks a page path for that role, and passes a parameter map to
 * buildUrl. buildUrl turns that map into the query string. agreementToCode and agreementTypeCodes
 * supply and gate the codes that requestSearchContract sends to the server. The few constant URLs
 * near the end are computed once, when the object is first initialized. The getter-backed
 * properties and the functions recompute their result from the session on every call.
 */
package com.renvenia.commonLibrary.agreement

import com.renvenia.common.Environment
import com.renvenia.common.IdentityType
import com.renvenia.common.Project
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.captain.CaptainAgreementModel
import com.renvenia.commonLibrary.captain.CaptainService
import com.renvenia.networkManager.ApiEndpoints
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.platform.SessionManager
import kotlin.coroutines.cancellation.CancellationException

/**
 * A singleton with no mutable state of its own beyond agreementTypeCodes. Results that depend on
 * the user come from SessionManager at the moment of the call, except for the plain vals, which
 * take their values from the session when the object is first touched.
 */
object AgreementUrls {
    // 协议类型编码集合
    val agreementTypeCodes = mutableListOf(
        "DRIVER_REGISTER_CONTRACT",
        "DRIVER_TRANSPORT_CONTRACT",
        "DRIVER_PRIVACY_POLICY_CONTRACT",
        "DRIVER_PROTECT_INFO_CONTRACT",
        "DRIVER_POWER_OF_ATTORNEY_CONTRACT",
        "DRIVER_AGENT_OPEN_TAX_INVOICE_CONTRACT",
        "DRIVER_SAFETY_COMMITMENT_CONTRACT",
        "DRIVER_REJECT_DRINK_COMMITMENT_CONTRACT",
        "CAR_CAPTAIN_REGISTER_CONTRACT",
        "CAR_CAPTAIN_TRANSPORT_CONTRACT",
        "CAR_CAPTAIN_PRIVACY_POLICY_CONTRACT",
        "CAR_CAPTAIN_PROTECT_INFO_CONTRACT",
        "CAR_CAPTAIN_POWER_OF_ATTORNEY_CONTRACT",
        "CAR_CAPTAIN_AGENT_OPEN_TAX_INVOICE_CONTRACT",
        "AGENT_REGISTER_CONTRACT",
        "AGENT_TRANSPORT_CONTRACT",
        "AGENT_PRIVACY_POLICY_CONTRACT",
        "AGENT_PROTECT_INFO_CONTRACT",
        "AGENT_POWER_OF_ATTORNEY_CONTRACT",
        "AGENT_OPEN_TAX_INVOICE_CONTRACT"
    )
    /**
     * Every relative page path below is appended to this prefix. analysisUrl compares incoming
     * links against this prefix plus the invoice path exactly, so the prefix and that comparison
     * must stay in step.
     */
    private const val baseUrl = "https://docs.example/a/m/"
    /**
     * Chosen once, at object initialization, from the environment set at that moment. A later
     * change of SessionManager.environment does not alter it. Each of the four environments
     * appends the same h5 suffix to its own ApiEndpoints base.
     */
    private val h5BaseUrl = when (SessionManager.environment) {
        Environment.DEV -> ApiEndpoints.app_base_dev + "/function-h5/h5/"
        Environment.TEST -> ApiEndpoints.app_base_test + "/function-h5/h5/"
        Environment.UAT -> ApiEndpoints.app_base_uat + "/function-h5/h5/"
        Environment.PRODUCT -> ApiEndpoints.app_base_pro + "/function-h5/h5/"
    }

    /**
     * analysisUrl is the only code that reads this prefix; links with it pass through unchanged.
     */
    private const val bqScheme = "bq://"

    /**
     * These paths are relative and only become complete addresses when joined to baseUrl. The
     * HuaDian and ShangHai variants are separate pages chosen by the callers.
     */
    private const val taxRegistrationPath = "common/taxRegistration.html"
    private const val taxRegistrationShangHaiPath = "common/taxRegistrationShangHai.html"
    private const val registrationBookPath = "common/registrationBook.html"
    private const val userServiceAgreementPath = "common/userServiceAgreement.html"
    private const val privacyPath = "common/privacy.html"
    private const val collectionAgreementPath = "common/collectionAgreement.html"
    private const val collectionAgreementHuaDianPath = "common/collectionAgreementHuaDian.html"
    private const val collectionAgreementShangHaiPath = "common/collectionAgreementShangHai.html"

    private const val invoiceAgreementPath = "common/invoiceAgreement.html"
    private const val userProtectRulesPath = "user_protect_rules.html"
    private const val ruleDescriptionPath = "common/ruleDescription.html"
    /**
     * A complete address, not joined to baseUrl; driverManualUrl exposes it unchanged.
     */
    private const val driverManualPdfUrl = "https://docs.example/download/manual/driver_manual.pdf"
    // 顺丰快递回单邮寄服务条款
    private const val sfServiceTermsPdfUrl =
        "https://files.example/2024/06/顺丰快递回单邮寄服务条款.pdf"

    /**
     * Driver pages live under their own folder. The captain and broker pages below follow the same
     * pattern with the car-captain and broker folders.
     */
    private const val driverRegistrationBookPath = "driver/driverRegistrationBook.html"
    private const val driverRegistrationBookHuaDianPath = "driver/driverRegistrationBookHuaDian.html"
    private const val driverRegistrationBookShangHaiPath = "driver/driverRegistrationBookShangHai.html"
    private const val driverMilitarySiteBookPath = "driver/driverMilitarySiteBook.html"
    private const val updateTutorialPath = "common/updateTutorial.html"
    private const val refuseDrunkDrivingBookPath = "driver/refuseDrunkDrivingBook.html"
    private const val driverSafetyBookPath = "driver/driverSafetyBook.html"
    private const val driverTransportationServicePath = "driver/transportationService.html"
    private const val driverTransportationServiceHuaDianPath ="driver/transportationServiceHuaDian.html"
    private const val driverTransportationServiceShanghaiPath ="driver/transportationServiceShangHai.html"

    private const val fuelDiscountRulesShugouPath = "/fuel/fuelDiscountRulesShugou.html"
    private const val fuelDiscountRulesPath = "/fuel/fuelDiscountRules.html"

    private const val driverCaptainRegistrationBookPath =
        "car-captain/driverCaptainRegistrationBook.html"
    private const val driverCaptainRegistrationBookHuaDianPath = "car-captain/driverCaptainRegistrationBookHuaDian.html"
    private const val captainTransportationServicePath = "car-captain/transportationService.html"
    private const val captainTransportationServiceHuaDianPath = "car-captain/transportationServiceHuaDian.html"


    private const val driverAgentRegistrationBookPath = "broker/driverAgentRegistrationBook.html"
    private const val driverAgentRegistrationBookHuaDianPath = "broker/driverAgentRegistrationBookHuaDian.html"
    private const val serviceAgreementPath = "broker/serviceAgreement.html"
    private const val serviceAgreementHuaDianPath = "broker/serviceAgreementHuaDian.html"


    /**
     * Appends each key=value pair after a '?' and separates the pairs with '&'. Keys and values
     * are inserted as given, with no percent-encoding. For example, ("p", {a=1, b=2}) gives
     * "p?a=1&b=2". A null or empty map returns the path unchanged. The pairs follow the map's
     * iteration order, which is insertion order for the mutableMapOf and mapOf maps used in this
     * object.
     */
    fun buildUrl(path: String, params: Map<String, String>? = null): String {
        val urlStr = StringBuilder(path)
        if (!params.isNullOrEmpty()){
            // The '?' is added only when the path has none yet. When a '?' is already there, the
            // first pair is appended directly after the existing text.
            if (!urlStr.contains("?")) {
                urlStr.append("?")
            }
            params.forEach { (key, value) ->
                urlStr.append(key).append("=").append(value).append("&")
            }
            // Drops the '&' left after the last pair. This is safe because the branch runs only
            // when at least one pair was appended.
            urlStr.setLength(urlStr.length - 1)
        }
        return urlStr.toString()
    }

    /**
     * Maps an agreement type, together with the current role, to one of the codes in
     * agreementTypeCodes. It returns an empty string when that role has no such contract. For
     * example, AGENT with OPEN_TAX_INVOICE_CONTRACT gives "AGENT_OPEN_TAX_INVOICE_CONTRACT", while
     * DRIVER with AUXILIARY_TRANSPORT_CONTRACT gives "".
     */
    fun agreementToCode(agreementType: AgreementType):String {
        when(agreementType){
            AgreementType.REGISTER_CONTRACT -> {
                return when( SessionManager.userIdentifier ) {
                    UserIdentifier.DRIVER -> "DRIVER_REGISTER_CONTRACT"
                    UserIdentifier.CAPTAIN -> "CAR_CAPTAIN_REGISTER_CONTRACT"
                    UserIdentifier.AGENT -> "AGENT_REGISTER_CONTRACT"
                }
            }
            AgreementType.TRANSPORT_CONTRACT -> {
                return when( SessionManager.userIdentifier ) {
                    UserIdentifier.DRIVER -> "DRIVER_TRANSPORT_CONTRACT"
                    UserIdentifier.CAPTAIN -> "CAR_CAPTAIN_TRANSPORT_CONTRACT"
                    // For agents, the transport code is returned under
                    // AUXILIARY_TRANSPORT_CONTRACT instead of here.
                    UserIdentifier.AGENT -> ""
                }
            }
            AgreementType.PRIVACY_POLICY_CONTRACT -> {
                return when( SessionManager.userIdentifier ) {
                    UserIdentifier.DRIVER -> "DRIVER_PRIVACY_POLICY_CONTRACT"
                    UserIdentifier.CAPTAIN -> "CAR_CAPTAIN_PRIVACY_POLICY_CONTRACT"
                    UserIdentifier.AGENT -> "AGENT_PRIVACY_POLICY_CONTRACT"
                }
            }
            AgreementType.PROTECT_INFO_CONTRACT -> {
                return when( SessionManager.userIdentifier ) {
                    UserIdentifier.DRIVER -> "DRIVER_PROTECT_INFO_CONTRACT"
                    UserIdentifier.CAPTAIN -> "CAR_CAPTAIN_PROTECT_INFO_CONTRACT"
                    UserIdentifier.AGENT -> "AGENT_PROTECT_INFO_CONTRACT"
                }
            }
            AgreementType.AUXILIARY_TRANSPORT_CONTRACT -> {
                return when( SessionManager.userIdentifier ) {
                    UserIdentifier.DRIVER -> ""
                    UserIdentifier.CAPTAIN -> ""
                    UserIdentifier.AGENT -> "AGENT_TRANSPORT_CONTRACT"
                }
            }
            AgreementType.POWER_OF_ATTORNEY_CONTRACT -> {
                return when( SessionManager.userIdentifier ) {
                    UserIdentifier.DRIVER -> "DRIVER_POWER_OF_ATTORNEY_CONTRACT"
                    UserIdentifier.CAPTAIN -> "CAR_CAPTAIN_POWER_OF_ATTORNEY_CONTRACT"
                    UserIdentifier.AGENT -> "AGENT_POWER_OF_ATTORNEY_CONTRACT"
                }
            }
            AgreementType.OPEN_TAX_INVOICE_CONTRACT -> {
                return when( SessionManager.userIdentifier ) {
                    UserIdentifier.DRIVER -> "DRIVER_AGENT_OPEN_TAX_INVOICE_CONTRACT"
                    UserIdentifier.CAPTAIN -> "CAR_CAPTAIN_AGENT_OPEN_TAX_INVOICE_CONTRACT"
                    UserIdentifier.AGENT -> "AGENT_OPEN_TAX_INVOICE_CONTRACT"
                }
            }
            // Only drivers have the safety and drink-refusal commitments; the other two roles get
            // an empty code.
            AgreementType.SAFETY_COMMITMENT_CONTRACT -> {
                return when( SessionManager.userIdentifier ) {
                    UserIdentifier.DRIVER -> "DRIVER_SAFETY_COMMITMENT_CONTRACT"
                    UserIdentifier.CAPTAIN -> ""
                    UserIdentifier.AGENT -> ""
                }
            }
            AgreementType.REJECT_DRINK_COMMITMENT_CONTRACT -> {
                return when( SessionManager.userIdentifier ) {
                    UserIdentifier.DRIVER -> "DRIVER_REJECT_DRINK_COMMITMENT_CONTRACT"
                    UserIdentifier.CAPTAIN -> ""
                    UserIdentifier.AGENT -> ""
                }
            }
            AgreementType.DRIVER_ENTER_PROTECT_BOOK -> {
                // No role has a contract code for it, so its page opens from the given url only.
                return ""
            }
        }
        return ""
    }

    /**
     * Preprocesses a link before it is shown. Links that use bqScheme and links that are not https
     * come back unchanged. Among https links, only an exact match of the bare invoice agreement
     * address, with no query, is rewritten through fillContractUrl. The annotation exposes this
     * suspend function to native callers through the KMP-NativeCoroutines library.
     */
    @NativeCoroutines
    suspend fun analysisUrl(url: String): String {
        var h5Url = url
        // bq:// 链接原样返回, https 链接中只有发票协议需要填入基础信息
        if (!h5Url.startsWith(bqScheme) && h5Url.startsWith("https://")) {
            // The match is on the whole string, so an invoice link that already carries a query is
            // returned as it came in.
            when (h5Url) {
                "$baseUrl$invoiceAgreementPath" -> {
                    h5Url = fillContractUrl(h5Url)
                }
            }
        }
        return h5Url
    }

    /**
     * Rebuilds a collection agreement link for the current role. A driver's link keeps its own
     * path and query, and a captain's link is built fresh from baseUrl. An agent gets an empty
     * string.
     */
    suspend fun fetchCollectionAgreementUrl(url: String):String {
        var newUrl = url
        // Holds the link's existing query pairs in a mutable map. Those pairs are reused, and
        // added to, when the link is rebuilt below.
        var params = parseQueryParams(url)
        var id = params["captainId"]
        when(SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                // When captainId is present, it is replaced by that captain's agreement details. A
                // null detail result fills each of those fields with an empty string.
                if (!id.isNullOrEmpty()){
                    params.remove("captainId")
                    val captainAgreementModel = CaptainService.requestAgreementDetail(id)
                    params["targetName"] = captainAgreementModel?.carCaptainName ?: ""
                    params["targetNumber"] = captainAgreementModel?.idCardNumber ?: ""
                    params["accountName"] = captainAgreementModel?.carCaptainName ?: ""
                    params["bankName"] = captainAgreementModel?.bankName ?: ""
                    params["bankCardNumber"] = captainAgreementModel?.bankCardNumber ?: ""
                    params["phone"] = captainAgreementModel?.phone ?: ""
                    params["dateRange"] = captainAgreementModel?.fullDate ?: ""
                    params["signaturePath"] = captainAgreementModel?.signFilePath ?: ""
                }

                // The query is removed because its pairs are already in params; rebuilding on the
                // bare path avoids repeating them. For example, "p?captainId=7&x=1" becomes
                // "p?x=1&targetName=…&dateRange=…&signaturePath=…&name=…&idCardNumber=…".
                newUrl = stripQuery(url)
                params["name"] = SessionManager.userName ?: ""
                params["idCardNumber"] = SessionManager.userIdCard ?: ""
                return buildUrl(newUrl,params)
            }
            UserIdentifier.CAPTAIN -> {
                // The url argument is not used for captains. The details are fetched with the
                // captain's own id, or with "" when captainUserData is null.
                val captainUserData = CaptainService.requestAgreementDetail(SessionManager.captainUserData?.id ?:"")
                return buildUrl(
                    "$baseUrl$collectionAgreementPath",
                    mapOf(
                        "name" to (SessionManager.userName ?: ""),
                        "idCardNumber" to (SessionManager.userIdCard ?: ""),

                        "targetName" to (captainUserData?.carCaptainName ?: ""),
                        "targetNumber" to (captainUserData?.idCardNumber ?: ""),
                        "accountName" to (captainUserData?.carCaptainName ?: ""),
                        "bankName" to (captainUserData?.bankName ?: ""),
                        "bankCardNumber" to (captainUserData?.bankCardNumber ?: ""),
                        "phone" to (captainUserData?.phone ?: ""),
                        "dateRange" to (captainUserData?.fullDate ?: ""),
                        "signaturePath" to (captainUserData?.signFilePath ?: "")
                    )
                )
            }
            UserIdentifier.AGENT -> {
                return ""
            }
        }
    }

    /**
     * With a null model the map stays empty, so the result is the bare HuaDian collection address.
     * Unlike fetchCollectionAgreementUrl, none of these three builders sends dateRange.
     */
    fun collectionAgreementHuaDianUrl(agreementModel: CaptainAgreementModel? = null): String {
        var params = mutableMapOf<String, String>()
        if (agreementModel != null){
            params = mutableMapOf(
                "name" to (SessionManager.userName ?: ""),
                "idCardNumber" to (SessionManager.userIdCard ?: ""),

                "targetName" to (agreementModel.carCaptainName ?: ""),
                "targetNumber" to (agreementModel.idCardNumber ?: ""),
                "accountName" to (agreementModel.carCaptainName ?: ""),
                "bankName" to (agreementModel.bankName ?: ""),
                "bankCardNumber" to (agreementModel.bankCardNumber ?: ""),
                "phone" to (agreementModel.phone ?: ""),
                "signaturePath" to (agreementModel.signFilePath ?: "")
            )
        }
        return buildUrl("$baseUrl$collectionAgreementHuaDianPath",params)
    }
    /**
     * This builder fills the same fields as the HuaDian one; it only points at the ShangHai page.
     */
    fun collectionAgreementShanghaiUrl(agreementModel: CaptainAgreementModel? = null): String {
        var params = mutableMapOf<String, String>()
        if (agreementModel != null){
            params = mutableMapOf(
                "name" to (SessionManager.userName ?: ""),
                "idCardNumber" to (SessionManager.userIdCard ?: ""),

                "targetName" to (agreementModel.carCaptainName ?: ""),
                "targetNumber" to (agreementModel.idCardNumber ?: ""),
                "accountName" to (agreementModel.carCaptainName ?: ""),
                "bankName" to (agreementModel.bankName ?: ""),
                "bankCardNumber" to (agreementModel.bankCardNumber ?: ""),
                "phone" to (agreementModel.phone ?: ""),
                "signaturePath" to (agreementModel.signFilePath ?: "")
            )
        }
        return buildUrl("$baseUrl$collectionAgreementShangHaiPath",params)
    }
    /**
     * This builder fills the same fields as the HuaDian one; it points at the plain collection
     * page that the captain branch of fetchCollectionAgreementUrl also uses.
     */
    fun collectionAgreementUrl(agreementModel: CaptainAgreementModel? = null): String {
        var params = mutableMapOf<String, String>()
        if (agreementModel != null){
            params = mutableMapOf(
                "name" to (SessionManager.userName ?: ""),
                "idCardNumber" to (SessionManager.userIdCard ?: ""),

                "targetName" to (agreementModel.carCaptainName ?: ""),
                "targetNumber" to (agreementModel.idCardNumber ?: ""),
                "accountName" to (agreementModel.carCaptainName ?: ""),
                "bankName" to (agreementModel.bankName ?: ""),
                "bankCardNumber" to (agreementModel.bankCardNumber ?: ""),
                "phone" to (agreementModel.phone ?: ""),
                "signaturePath" to (agreementModel.signFilePath ?: "")
            )
        }
        return buildUrl("$baseUrl$collectionAgreementPath",params)
    }

    /**
     * Appends contract fields to the given path for the current role. For the id, the role's
     * creation year is joined to a fixed prefix and SessionManager.uid. dateRange runs from the
     * creation date to the same month and day five years later.
     */
    fun fillContractUrl(path: String): String {
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                val year = SessionManager.driverUserData?.createYear
                // A null year counts as 0 here, but the text of the year itself is still inserted
                // as is. For example, 2021-3-8 gives a range that ends in 2026, with month 3 and
                // day 8.
                val afterFiveYears = (year ?: 0) + 5
                val month = SessionManager.driverUserData?.createMonth
                val day = SessionManager.driverUserData?.createDay
                // The year is concatenated as text; for example, year 2021 with uid 88 gives the
                // prefix followed by "202188".
                val id = "BQWL" + year + SessionManager.uid
                val dateRange = "${year}年${month}月${day}日至${afterFiveYears}年${month}月${day}日"
                return buildUrl(
                    path,
                    mapOf(
                        "id" to id,
                        "name" to (SessionManager.userName ?: ""),
                        "codeNumber" to (SessionManager.userIdCard ?: ""),
                        "principal" to (SessionManager.userName ?: ""),
                        "address" to "",
                        "signaturePath" to (SessionManager.filePath ?: ""),
                        "phone" to (SessionManager.userPhone ?: ""),
                        "dateRange" to dateRange
                    )
                )
            }
            // This branch is the same as the driver branch, except that the dates come from
            // captainUserData.
            UserIdentifier.CAPTAIN -> {
                val year = SessionManager.captainUserData?.createYear
                val afterFiveYears = (year ?: 0) + 5
                val month = SessionManager.captainUserData?.createMonth
                val day = SessionManager.captainUserData?.createDay
                val id = "BQWL" + year + SessionManager.uid
                val dateRange = "${year}年${month}月${day}日至${afterFiveYears}年${month}月${day}日"
                return buildUrl(
                    path,
                    mapOf(
                        "id" to id,
                        "name" to (SessionManager.userName ?: ""),
                        "codeNumber" to (SessionManager.userIdCard ?: ""),
                        "principal" to (SessionManager.userName ?: ""),
                        "address" to "",
                        "signaturePath" to (SessionManager.filePath ?: ""),
                        "phone" to (SessionManager.userPhone ?: ""),
                        "dateRange" to dateRange
                    )
                )
            }
            UserIdentifier.AGENT -> {
                // For agents, the dates come from the signature image record, not from the user
                // data.
                val year = SessionManager.agentUserData?.signImg?.createYear
                val afterFiveYears = (year ?: 0) + 5
                val month = SessionManager.agentUserData?.signImg?.createMonth
                val day = SessionManager.agentUserData?.signImg?.createDay
                val id = "BQWL" + year + SessionManager.uid
                val dateRange = "${year}年${month}月${day}日至${afterFiveYears}年${month}月${day}日"
                return buildUrl(
                    path,
                    mapOf(
                        "id" to id,
                        "name" to (SessionManager.userName ?: ""),
                        "codeNumber" to if (SessionManager.userType == IdentityType.PERSONAL) (SessionManager.userIdCard
                            ?: "") else (SessionManager.agentUserData?.taxpayerIdentificationNumber
                            ?: ""),
                        "principal" to if (SessionManager.userType == IdentityType.PERSONAL) (SessionManager.userName
                            ?: "") else (SessionManager.agentUserData?.corporateName ?: ""),
                        "address" to "",
                        "phone" to (SessionManager.userPhone ?: ""),
                        "signaturePath" to (SessionManager.filePath ?: ""),
                        "dateRange" to dateRange
                    )
                )
            }
        }
    }


    @Deprecated("增加桦甸后,不适用了.标记过期,再过两个版本就删除了...")
    fun driverCaptainRegistrationBook(): String {
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER, UserIdentifier.AGENT -> {
                return ""
            }

            UserIdentifier.CAPTAIN -> {
                return buildUrl(
                    "$baseUrl$driverCaptainRegistrationBookPath", mapOf(
                        "carCaptainName" to (SessionManager.captainUserData?.carCaptainName ?: ""),
                        "carCaptainCarNumber" to (SessionManager.captainUserData?.carCaptainCarNumber
                            ?: ""),
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }
        }
    }

    /**
     * Chooses the registration page by role. All three roles send the signature path, and captains
     * also send their name and car number.
     */
    fun driverRegistrationBook(): String {
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                return buildUrl(
                    "$baseUrl$driverRegistrationBookPath",
                    mapOf(
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.CAPTAIN -> {
                return buildUrl(
                    "$baseUrl$driverCaptainRegistrationBookPath", mapOf(
                        "carCaptainName" to (SessionManager.captainUserData?.carCaptainName ?: ""),
                        "carCaptainCarNumber" to (SessionManager.captainUserData?.carCaptainCarNumber
                            ?: ""),
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.AGENT -> {
                return buildUrl(
                    "$baseUrl$driverAgentRegistrationBookPath",
                    mapOf(
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }
        }
    }
    /**
     * This builder follows the same role split as driverRegistrationBook. Only the driver branch
     * points at a ShangHai page; the captain and agent branches use the HuaDian paths.
     */
    fun driverRegistrationBookSHANGHAI(): String {
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                return buildUrl(
                    "$baseUrl$driverRegistrationBookShangHaiPath",
                    mapOf(
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.CAPTAIN -> {
                return buildUrl(
                    "$baseUrl$driverCaptainRegistrationBookHuaDianPath", mapOf(
                        "carCaptainName" to (SessionManager.captainUserData?.carCaptainName ?: ""),
                        "carCaptainCarNumber" to (SessionManager.captainUserData?.carCaptainCarNumber
                            ?: ""),
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.AGENT -> {
                return buildUrl(
                    "$baseUrl$driverAgentRegistrationBookHuaDianPath",
                    mapOf(
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }
        }
    }
    /**
     * This is the HuaDian counterpart of driverRegistrationBook, with the same parameters for each
     * role.
     */
    fun driverRegistrationBookHuaDian(): String {
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                return buildUrl(
                    "$baseUrl$driverRegistrationBookHuaDianPath",
                    mapOf(
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.CAPTAIN -> {
                return buildUrl(
                    "$baseUrl$driverCaptainRegistrationBookHuaDianPath", mapOf(
                        "carCaptainName" to (SessionManager.captainUserData?.carCaptainName ?: ""),
                        "carCaptainCarNumber" to (SessionManager.captainUserData?.carCaptainCarNumber
                            ?: ""),
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.AGENT -> {
                return buildUrl(
                    "$baseUrl$driverAgentRegistrationBookHuaDianPath",
                    mapOf(
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }
        }
    }

    /**
     * Reads the pairs between the first '?' and any second '?'. A pair is kept only when it splits
     * on '=' into exactly two parts. For example, "u?a=1&b&c=2=3" gives {a=1}. A repeated key
     * keeps its last value. Values are not decoded.
     */
    fun parseQueryParams(urlString: String): MutableMap<String, String> {
        val params = mutableMapOf<String,String>()
        val urlComponents = urlString.split("?")
        if (urlComponents.size > 1) {
            val queryItems = urlComponents[1].split("&")
            queryItems.forEach { queryItem ->
                val keyValue = queryItem.split("=")
                if (keyValue.size == 2) {
                    params[keyValue[0]] = keyValue[1]
                }
            }
        }
        return params
    }

    /**
     * There is no role check here: the driver's creation date and the signature path are read even
     * for other roles. signData is the creation date written out with the year, month and day
     * markers.
     */
    fun driverEnterProtectBook(): String {
        val year = SessionManager.driverUserData?.createYear
        val month = SessionManager.driverUserData?.createMonth
        val day = SessionManager.driverUserData?.createDay
        val signData = "${year}年${month}月${day}日"
        return buildUrl(
            "$baseUrl$driverMilitarySiteBookPath",
            mapOf(
                "signaturePath" to (SessionManager.filePath ?: ""),
                "signData" to signData
            )
        )
    }

    /**
     * Only agents get this URL. The id is the signature year, then the month left-padded to two
     * characters, then agentUserData.uid. For example, 2023, 7 and 123456 give "202307123456".
     */
    fun serviceAgreement(): String {
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER, UserIdentifier.CAPTAIN -> {
                return ""
            }

            UserIdentifier.AGENT -> {
                val year = SessionManager.agentUserData?.signImg?.createYear
                val month = SessionManager.agentUserData?.signImg?.createMonth
                val day = SessionManager.agentUserData?.signImg?.createDay
                val signData = "${year}年${month}月${day}日"
                val sixNumber = SessionManager.agentUserData?.uid
                // The padding keeps the month at two characters, so ids from single-digit months
                // line up with the others. For example, "7" becomes "07" while "11" stays as it
                // is.
                val uid = "${month}".padStart(2, '0')
                val id = "${year}${uid}$sixNumber"
                return buildUrl(
                    "$baseUrl$serviceAgreementPath",
                    mapOf(
                        "id" to id,
                        "name" to (SessionManager.agentUserData?.fullName ?: ""),
                        "number" to (SessionManager.agentUserData?.idCardNumber
                            ?: ""),
                        "signData" to signData,
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }
        }
    }

    /**
     * This builder produces the same id and fields as serviceAgreement, pointing at the HuaDian
     * broker page.
     */
    fun serviceHuaDianAgreement(): String {
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER, UserIdentifier.CAPTAIN -> {
                return ""
            }

            UserIdentifier.AGENT -> {
                val year = SessionManager.agentUserData?.signImg?.createYear
                val month = SessionManager.agentUserData?.signImg?.createMonth
                val day = SessionManager.agentUserData?.signImg?.createDay
                val signData = "${year}年${month}月${day}日"
                val sixNumber = SessionManager.agentUserData?.uid
                val uid = "${month}".padStart(2, '0')
                val id = "${year}${uid}$sixNumber"
                return buildUrl(
                    "$baseUrl$serviceAgreementHuaDianPath",
                    mapOf(
                        "id" to id,
                        "name" to (SessionManager.agentUserData?.fullName ?: ""),
                        "number" to (SessionManager.agentUserData?.idCardNumber
                            ?: ""),
                        "signData" to signData,
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }
        }
    }


    //运输协议
    fun transportationService() : String{
        // Drivers and captains each build an id from their own creation year, their two-character
        // month and their user-data id, then add their names and the signature. For example, 2022,
        // 5 and id 42 give "20220542". Agents get an empty string.
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                val year = SessionManager.driverUserData?.createYear
                val month = SessionManager.driverUserData?.createMonth
                val day = SessionManager.driverUserData?.createDay
                val signData = "${year}年${month}月${day}日"
                val sixNumber = SessionManager.driverUserData?.id
                val uid = "${month}".padStart(2, '0')
                val id = "${year}${uid}$sixNumber"

                return buildUrl(
                    "$baseUrl$driverTransportationServicePath",
                    mapOf(
                        "id" to id,
                        "driverName" to (SessionManager.driverUserData?.driverName
                            ?: ""),
                        "idCard" to (SessionManager.driverUserData?.idCardNumber
                            ?: ""),
                        "signData" to signData,
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.CAPTAIN -> {
                val year = SessionManager.captainUserData?.createYear
                val month = SessionManager.captainUserData?.createMonth
                val day = SessionManager.captainUserData?.createDay
                val signData = "${year}年${month}月${day}日"
                val sixNumber = SessionManager.captainUserData?.id
                val uid = "${month}".padStart(2, '0')
                val id = "${year}${uid}$sixNumber"
                return buildUrl(
                    "$baseUrl$captainTransportationServicePath", mapOf(
                        "id" to id,
                        "carCaptainName" to (SessionManager.captainUserData?.carCaptainName
                            ?: ""),
                        "carCaptainCarNumber" to (SessionManager.captainUserData?.carCaptainCarNumber
                            ?: ""),
                        "signData" to signData,
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.AGENT -> {
                return ""
            }
        }
    }
    //运输协议
    fun transportationHuaDianService() : String{
        // This is the HuaDian counterpart of transportationService, with the same id rule and
        // fields for each role.
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                val year = SessionManager.driverUserData?.createYear
                val month = SessionManager.driverUserData?.createMonth
                val day = SessionManager.driverUserData?.createDay
                val signData = "${year}年${month}月${day}日"
                val sixNumber = SessionManager.driverUserData?.id
                val uid = "${month}".padStart(2, '0')
                val id = "${year}${uid}$sixNumber"

                return buildUrl(
                    "$baseUrl$driverTransportationServiceHuaDianPath",
                    mapOf(
                        "id" to id,
                        "driverName" to (SessionManager.driverUserData?.driverName
                            ?: ""),
                        "idCard" to (SessionManager.driverUserData?.idCardNumber
                            ?: ""),
                        "signData" to signData,
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.CAPTAIN -> {
                val year = SessionManager.captainUserData?.createYear
                val month = SessionManager.captainUserData?.createMonth
                val day = SessionManager.captainUserData?.createDay
                val signData = "${year}年${month}月${day}日"
                val sixNumber = SessionManager.captainUserData?.id
                val uid = "${month}".padStart(2, '0')
                val id = "${year}${uid}$sixNumber"
                return buildUrl(
                    "$baseUrl$captainTransportationServiceHuaDianPath", mapOf(
                        "id" to id,
                        "carCaptainName" to (SessionManager.captainUserData?.carCaptainName
                            ?: ""),
                        "carCaptainCarNumber" to (SessionManager.captainUserData?.carCaptainCarNumber
                            ?: ""),
                        "signData" to signData,
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.AGENT -> {
                return ""
            }
        }
    }

    //运输协议
    fun transportationSHANGHAIService() : String{
        // Drivers get the ShangHai transport page. The captain branch builds the same parameters
        // on captainTransportationServiceHuaDianPath.
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                val year = SessionManager.driverUserData?.createYear
                val month = SessionManager.driverUserData?.createMonth
                val day = SessionManager.driverUserData?.createDay
                val signData = "${year}年${month}月${day}日"
                val sixNumber = SessionManager.driverUserData?.id
                val uid = "${month}".padStart(2, '0')
                val id = "${year}${uid}$sixNumber"

                return buildUrl(
                    "$baseUrl$driverTransportationServiceShanghaiPath",
                    mapOf(
                        "id" to id,
                        "driverName" to (SessionManager.driverUserData?.driverName
                            ?: ""),
                        "idCard" to (SessionManager.driverUserData?.idCardNumber
                            ?: ""),
                        "signData" to signData,
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.CAPTAIN -> {
                val year = SessionManager.captainUserData?.createYear
                val month = SessionManager.captainUserData?.createMonth
                val day = SessionManager.captainUserData?.createDay
                val signData = "${year}年${month}月${day}日"
                val sixNumber = SessionManager.captainUserData?.id
                val uid = "${month}".padStart(2, '0')
                val id = "${year}${uid}$sixNumber"
                return buildUrl(
                    "$baseUrl$captainTransportationServiceHuaDianPath", mapOf(
                        "id" to id,
                        "carCaptainName" to (SessionManager.captainUserData?.carCaptainName
                            ?: ""),
                        "carCaptainCarNumber" to (SessionManager.captainUserData?.carCaptainCarNumber
                            ?: ""),
                        "signData" to signData,
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }

            UserIdentifier.AGENT -> {
                return ""
            }
        }
    }

    /**
     * Removes everything from the first '?' onward, so "u?a=1" becomes "u". A string without '?'
     * is returned unchanged.
     */
    fun stripQuery(urlString: String): String {
        val regex = "\\?.*".toRegex()
        return urlString.replace(regex, "")
    }

    /**
     * These values are built once, when the object initializes. With no params, buildUrl returns
     * the joined path unchanged.
     */
    val driverUpdateTutorial = buildUrl("$baseUrl$updateTutorialPath")
    @Deprecated("增加桦甸后,不适用了.标记过期,再过两个版本就删除了...")
    val registrationBookUrl = buildUrl(
        "$baseUrl$registrationBookPath",mapOf(
                "signaturePath" to (SessionManager.filePath ?: "")
            )
    )
    //用户协议
    val userServiceAgreementUrl = buildUrl("$baseUrl$userServiceAgreementPath")
    val privacyUrl = buildUrl("$baseUrl$privacyPath")
    val userProtectRulesUrl = buildUrl("$baseUrl$userProtectRulesPath")
    /**
     * A bare address with no query. driverEnterProtectBook builds the same page with the signature
     * and the date added.
     */
    val driverEnterProtectBookUrl = buildUrl("$baseUrl$driverMilitarySiteBookPath")
    val ruleDescriptionUrl = buildUrl("$baseUrl$ruleDescriptionPath")
    val driverManualUrl = driverManualPdfUrl
    val sfServiceTermsUrl = sfServiceTermsPdfUrl

    /**
     * Evaluated on each read, so the name, role, signature path and other session values are
     * whatever SessionManager holds at that moment. taxRegistrationShangHaiUrl is built the same
     * way, while registrationBookUrl is fixed when the object is first initialized.
     */
    val taxRegistrationUrl: String get() = buildUrl(
        "$baseUrl$taxRegistrationPath",
        mapOf(
            "name" to (SessionManager.userName ?: ""),
            "role" to SessionManager.userIdentifier.value.toString(),  // 根据 SessionManager.userIdentifier 动态传值
            "brokerStatus" to SessionManager.userType.value.toString(),
            "taxpayerIdentificationNumber" to (SessionManager.taxpayerIdentificationNumber
                ?: ""),
            "idCardNumber" to (SessionManager.userIdCard ?: ""),
            "signaturePath" to (SessionManager.filePath ?: ""),
            "phone" to (SessionManager.userPhone ?: "")
        )
    )
    val taxRegistrationShangHaiUrl: String get() = buildUrl(
        "$baseUrl$taxRegistrationShangHaiPath",
        mapOf(
            "name" to (SessionManager.userName ?: ""),
            "role" to SessionManager.userIdentifier.value.toString(),
            "brokerStatus" to SessionManager.userType.value.toString(),
            "taxpayerIdentificationNumber" to (SessionManager.taxpayerIdentificationNumber
                ?: ""),
            "idCardNumber" to (SessionManager.userIdCard ?: ""),
            "signaturePath" to (SessionManager.filePath ?: ""),
            "phone" to (SessionManager.userPhone ?: "")
        )
    )

    //  加油优惠规则
    fun fuelDiscountRulesUrl(buttonType: String): String {
        // Only drivers get a URL. buttonType is added only when it is non-empty, and the SHUGOU
        // project gets its own rules page. For example, "" under any other project gives the bare
        // default rules address.
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER  -> {
                val previewList = mutableMapOf<String, String>()
                if (buttonType.length > 0) {
                    previewList["buttonType"] = buttonType
                }
                when (SessionManager.project) {
                    Project.SHUGOU -> {
                        return buildUrl("${baseUrl}${fuelDiscountRulesShugouPath}", previewList)
                    }

                    else -> {
                        return buildUrl("${baseUrl}${fuelDiscountRulesPath}", previewList)
                    }
                }

            }

            UserIdentifier.CAPTAIN, UserIdentifier.AGENT -> {
                return ""
            }
        }
    }

    /**
     * Sends every non-null, non-empty top-level field of the model as a query pair, then adds an
     * id. A null model gives the bare invoice address with no id.
     */
    fun invoiceAgreementUrl(requestModel: InvoiceAgreementRequestModel? = null): String {
        var paramsMap = mutableMapOf<String, String>()
        if (requestModel != null) {
            // The model is serialized and parsed again so that its fields can be walked as JSON
            // entries, using the names the serializer gives them.
            val responseString = JsonHolder.json.encodeToString(InvoiceAgreementRequestModel.serializer(), requestModel)
            val jsonElement = JsonHolder.json.parseToJsonElement(responseString)
            jsonElement.jsonObject.forEach { (key, value) ->
                if (value is JsonNull) return@forEach
                // String values are sent without their JSON quotes. Numbers and booleans, and any
                // nested objects or arrays, are sent as their JSON text, so createYear 2023
                // becomes "2023".
                val contentStr = if (value is JsonPrimitive && value.isString) value.content else { value.toString() }
                if (contentStr != "" && key != "") { paramsMap[key] = contentStr }
            }
            // The id is built from the createYear entry collected above, so it depends on the
            // model having serialized that field.
            paramsMap["id"] = "BQWL" + paramsMap["createYear"] + SessionManager.uid
        }
        return buildUrl("$baseUrl${invoiceAgreementPath}", paramsMap)
    }


    /**
     * The address is formed by joining the environment-specific h5 base with the page name; no
     * query is added.
     */
    fun oilDepartureDocument(): String {
        return h5BaseUrl+"departureDocument"
    }

    /**
     * stationType is always added, even when it is empty.
     */
    fun oilGuide(stationType:String): String {
        return buildUrl(h5BaseUrl+"guide" , mutableMapOf("stationType" to stationType))
    }

    /**
     * Only drivers get a URL; it carries their creation date as signData and their signature path.
     */
    fun refuseDrunkDrivingBook(): String {
        when(SessionManager.userIdentifier){
            UserIdentifier.DRIVER->{
                val year = SessionManager.driverUserData?.createYear
                val month = SessionManager.driverUserData?.createMonth
                val day = SessionManager.driverUserData?.createDay
                val signData = "${year}年${month}月${day}日"
                return buildUrl(
                    "$baseUrl$refuseDrunkDrivingBookPath",
                    mapOf(
                        "signData" to signData,
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }
            UserIdentifier.CAPTAIN,UserIdentifier.AGENT->{
                return ""
            }
        }
    }

    /**
     * Only drivers get a URL; it carries just the signature path.
     */
    fun driverSafetyBook(): String {
        when(SessionManager.userIdentifier){
            UserIdentifier.DRIVER->{
                return buildUrl(
                    "$baseUrl$driverSafetyBookPath",
                    mapOf(
                        "signaturePath" to (SessionManager.filePath ?: "")
                    )
                )
            }
            UserIdentifier.CAPTAIN,UserIdentifier.AGENT->{
                return ""
            }
        }
    }

    // 搜索查询合同或协议
    @NativeCoroutines
    suspend fun requestSearchContract(code: String? = null): List<ContractResultModel> {
        // An empty or null code skips the request and yields an empty list.
        if (!code.isNullOrEmpty()) {
            // Only codes in agreementTypeCodes are searched. A new code that agreementToCode can
            // return must also be added to that list, or this function returns an empty list for
            // it.
            if (agreementTypeCodes.contains(code)) {
                // Each role has its own search endpoint. The code is appended as the only query
                // pair, without encoding.
                val urlStr = when (SessionManager.userIdentifier) {
                    UserIdentifier.DRIVER -> {
                        AgreementApi.SearchDriverContract.value + "?code=" + code
                    }

                    UserIdentifier.CAPTAIN -> {
                        AgreementApi.SearchCarCaptainContract.value + "?code=" + code
                    }

                    UserIdentifier.AGENT -> {
                        AgreementApi.SearchAgentContract.value + "?code=" + code
                    }
                }
                val data = try {
                    // The client is closed by use once the GET completes, before the body is read
                    // from the response.
                    val response = BQNetworkManager.createClient().use { client -> client.get(urlStr) }
                    val resp = response.body<BQResponse<List<ContractResultModel>>>()
                    // Only a server code of 200 yields data. Any other code is turned into a
                    // BQException that carries the mapped message and the request URL.
                    if (resp.code == 200) {
                        resp.data
                    } else {
                        val errorMsg = resp.msgMapping()
                        val detailMsg = resp.msgMapping()
                        var responseJson = ""
                        // Any failure while serializing is swallowed, so responseJson stays empty
                        // and the exception below is still thrown.
                        try {
                            responseJson = JsonHolder.json.encodeToString<String?>(null)
                        } catch (e: Exception) {
                        }
                        throw BQException(resp.code, errorMsg, RequestInfo(urlStr, responseJson, detailMsg))
                    }
                } catch (e: BQException) {
                    throw e
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    val message = e.message
                    val detailMsg = e.message ?: ""
                    var responseJson = ""
                    try {
                        responseJson = JsonHolder.json.encodeToString<String?>(null)
                    } catch (ignored: Exception) {
                    }
                    throw BQException(999, message, RequestInfo(urlStr, responseJson, detailMsg))
                }
                // A 200 response with null data is also an error. In the DEV environment it
                // carries code 999 and a message; in other environments a default BQException is
                // thrown.
                return data ?: throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
        }
        // Reached when the code is null, empty or not in the list; no request is made.
        return emptyList()
    }
}
