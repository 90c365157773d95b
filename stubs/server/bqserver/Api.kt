// Stand-in for the platform's API server (see BackendStandIn.kt): the rules. A path "/module/name"
// is served by the group its words name (send/check code, login/register/password, phone change,
// upload, recognition, list, detail, save, delete, status change), over a document store whose
// collection is the module (or the one seed.json's "routes" names); Shapes gives the data's kind.
package bqserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher

internal class Api(private val state: State) {
    private val random = SecureRandom()
    private val phoneRule = Regex("^1[3-9]\\d{9}$")
    private val verified = java.util.concurrent.ConcurrentHashMap.newKeySet<String>() // phones whose code was checked
    private val tokens = java.util.concurrent.ConcurrentHashMap<String, String>()      // one-time step tokens -> phone
    private val payFails = java.util.concurrent.ConcurrentHashMap<String, Int>()       // account id -> wrong payment passwords given

    private class Fail(val code: Int, msg: String) : Exception(msg)

    private fun fail(msg: String, code: Int = 400): Nothing = throw Fail(code, msg)

    /** Paths a caller reaches without a session: codes, login, registration, recovery, recognition. */
    fun isPublic(c: Call): Boolean {
        val w = c.words
        if (c.module == "login") return "third" !in w && "auth" !in w
        return "captcha" in w || "login" in w || "upgrade" in w || "ocr" in w || "upload" in w || c.module == "customer" ||
            c.path in PUBLIC || (c.module == "identification" && ("update" in w || "reset" in w || "real" in w || "three" in w))
    }

    fun handle(c: Call): Reply = try {
        shape(c, dispatch(c))
    } catch (f: Fail) {
        Reply.fail(f.code, f.message ?: "请求失败")
    }

    private fun dispatch(c: Call): JsonElement? {
        val w = c.words
        return when {
            "ocr" in w -> recognise(c)
            c.name in FACE_COMPARE -> fail("未识别，请手动填写")
            c.name in FACE_TOKEN -> buildJsonObject { // a token for one live capture, matched by the compare paths
                put("verifyToken", UUID.randomUUID().toString()); put("success", true); put("verifyTokenLimit", false)
            }
            c.files.isNotEmpty() || c.path == "common/upload" -> upload(c)
            "captcha" in w && "send" in w -> sendCode(c)
            c.path == "common/captchaGet" -> pictureCaptcha(c)
            "captcha" in w && "check" in w -> checkCode(c)
            c.path == "login/rsaEncrypt" -> rsaKey()
            c.module == "login" && "registration" in w -> register(c)
            c.path == "login/driverPassword" -> resetPassword(c)
            c.module == "login" && ("wechat" in w || "apple" in w || c.name == "loginAppPhone") ->
                if (c.method == "GET") JsonPrimitive(false) else fail("该登录方式暂不可用，请使用手机验证码登录")
            c.module == "login" && "login" in w -> login(c)
            c.path == "setting/tokenLogout" -> JsonPrimitive(c.token?.let { state.sessions.remove(it) } != null)
            c.module == "changePassword" || c.path == "withdrawal/driverWithdrawalPassword" -> password(c)
            (c.path.endsWith("SettlementBillWithdrawApply") || c.path == "waybill/agentAdvancePayment") && c.session?.account?.payPassword != c.str("password") -> {
                c.session?.account?.let { payFails.merge(it.id, 1, Int::plus) }; fail("支付密码错误")
            }
            c.path == "waybill/agentAdvancePayment" -> advance(c)
            // payment locks after 5 wrong payment passwords; setting a new payment password unlocks it
            c.path == "withdrawal/driverWithdrawalLimit" -> JsonPrimitive((payFails[c.session!!.account.id] ?: 0) >= 5)
            c.path == "login/thirdPayPasswordConfigJoint" -> c.session!!.account.let { a ->
                buildJsonObject { put("phone", a.phone); put("passwordFlag", a.payPassword != null) }
            }
            c.module == "changePhone" -> changePhone(c)
            c.module == "user" && "deactivate" in w -> deactivate(c)
            c.module == "identification" && ("three" in w || "batch" in w || "reset" in w) -> realName(c)
            "refresh" in w && "token" in w -> c.session?.let { s -> // with an oldPhone: that older account moves onto the signed-in phone
                val old = c.str("oldPhone")?.let { state.accounts[it] }?.takeIf { it !== s.account }
                old?.let { state.accounts.remove(it.phone); it.phone = s.account.phone; state.accounts[it.phone] = it }
                issue(old ?: s.account, s.role)
            } ?: fail("登录信息无效，请重新登录", 401)
            c.path in USER_INFO -> profile(c.session!!)
            c.path in CERTIFICATION -> certification(c)
            // the row gate: real name (phoneRealIs, idCardStatus) as the account's certification, licenseStatus 1 once a driver's
            // driverCertificate holds a licence number (a captain or agent holds none: theirs follows the certification); the
            // caller's riskSign record of the type stands over them
            c.path == "common/driverRiskSignStatus" -> JsonObject(buildJsonObject {
                (if (certified(c)) 1 else 0).let { put("phoneRealIs", it); put("idCardStatus", it) }
                val licensed = if (c.session!!.role == "driver") mine(c, "driverCertificate").any { (it["driverLicense"] as? JsonObject)?.text("licenseNumber") != null } else certified(c)
                put("licenseStatus", if (licensed) 1 else 0)
            } + (((generic(c) as JsonObject)["list"] as JsonArray).firstOrNull() as? JsonObject).orEmpty())
            // 我的's quota: the caller's withdrawLimit record, else none (0 in each amount)
            c.path == "user/driverLimitedAccount" -> mine(c, "withdrawLimit").lastOrNull()?.let { Docs.public(it) }
                ?: buildJsonObject { for (k in listOf("monthlyQuota", "usedQuota", "availableQuota", "unsettledQuota")) put(k, 0.0) }
            c.module == "user" && c.name.endsWith("SearchIdCardNumber") -> idHolder(c)
            // WeChat binding: a bind needs the authorisation code, an unbind the SMS code of the phone
            c.path == "user/loginAppWechatBind" -> c.str("code")?.let { wechat(c, true) } ?: fail("微信授权失败")
            c.path == "user/loginAppWechatUnBind" -> useCode(phoneOf(c, "phone"), codeOf(c)).let { wechat(c, false) }
            "role" in w && "list" in w -> roles(c.session!!)
            "role" in w && "change" in w -> changeRole(c)
            c.path == "waybill/waybillDriverCount" -> waybillCount(c)
            c.path == "waybill/waybillPaging" || c.path == "waybill/agentWaybillPaging" -> (generic(c) as JsonObject).let { p ->
                JsonObject(p + ("list" to JsonArray((p["list"] as JsonArray).map { figures(it as JsonObject) }))) }
            c.path == "waybill/agentWaybillDetail" -> figures(waybillOf(c))
            // the freight split reads the goods type, the driver's receipt, deposit and settlement before the agent's commission, and
            // the whole freight before the split (driverZeroCost: the driver's freight with that commission)
            c.path == "waybill/adjustmentDetail" -> waybillOf(c).let { w -> figures(w).let { f -> JsonObject(buildJsonObject {
                put("cargoTypeVal", w.text("cargoTypeValue")); put("transportReceiptCost", 0.0); put("transportOtherCost", 0.0)
                put("transportSettleBeforeCost", money((w.num("transportSettleCost") ?: 0.0) + (w.num("fullCommission") ?: 0.0)))
                put("driverZeroCost", money(f.num("driverFreightCost")!! + (w.num("fullCommission") ?: 0.0)))
            } + f + split(w)) } }
            // the split screen's preview: the split of the commission sent out of the settlement before it sent, at the rate sent
            c.path == "waybill/agentFeeModify" || c.path == "waybill/agentFeeSingleModify" -> feeSplit(c)
            c.path == "waybill/agentAdjustmentSave" -> saveSplit(c)
            c.path == "waybill/driverDeviceCheck" -> JsonPrimitive(deviceCheck(c))
            // before an arrival on another device: code 3 asks for a face check, 0 lets it go on
            c.path == "waybill/arriveDeviceCheck" -> buildJsonObject { put("code", if (deviceCheck(c) == 3) 3 else 0) }
            c.path == "waybill/electronicWaybillQuery" -> electronicWaybill(c)
            // the details read the loading and unloading places as lists of their parts (a waybill holds them flat), with its order's
            // contacts (as figures takes them), its status by name, and its goods as its one cargo entry beside their value (货值:
            // its cargoFullPrice, else its freight, as the oil card's income details take it), and its freight as the 运费金额 the driver's
            // (driverUnitMulPrice) and the others' (captainUnitMulPrice) details read
            c.path == "waybill/waybillDetail" -> waybillOf(c).let { w -> withOrder(w).let { o -> figures(w).let { f ->
                JsonObject(f + mapOf("loadingAddress" to places(o, "loading"), "dischargeAddress" to places(o, "discharge"),
                    "driverUnitMulPrice" to JsonPrimitive(w.num("shipperPayCost")), "captainUnitMulPrice" to JsonPrimitive(w.num("shipperPayCost")),
                    "statusName" to JsonPrimitive(w.text("statusValue")), "cargoFullPrice" to JsonPrimitive(w.num("cargoFullPrice") ?: w.num("shipperPayCost")),
                    "cargo" to JsonArray(listOf(JsonObject(f.filterKeys { it in listOf("name", "typeVal", "amount", "amountUnitVal") }))))) } } }
            c.path == "waybill/documentsSupplementSave" -> supplementDocuments(c)
            c.path == "traffic/networkFreightDetail" -> visible(c, "trafficSubject").lastOrNull { it.text("invoiceEnterpriseName") == c.str("userName") }
                ?.let { Docs.public(it) } ?: fail("未找到网络货运主体", 404)
            c.path == "car/vehicleDefaultVehicle" || c.path == "car/changeCurrentVehicle" -> defaultVehicle(c)
            // the oil app lets in a driver whose ID is on record; the app asks the others for their details
            c.path == "oil/fuelAppEnter" -> JsonPrimitive(c.session!!.role == "driver" && c.session!!.account.profile["idCardNumber"] != null)
            c.path == "myCustomer/customerJoint" && c.method == "POST" -> addCustomer(c)
            c.path == "car/vehicleBindingVehicle" -> JsonObject(generic(c) as JsonObject + ("defaultVehicleId" to JsonPrimitive(defaultOf(c))))
            c.path == "car/driverDefaultVehicle" || c.path == "car/driverDefaultVehicleIgnoreCheck" ->
                defaultOf(c)?.let { find(c, "vehicle", it) }?.let { Docs.public(it) } ?: generic(c)
            c.path == "changeCollection/driverCarCaptainInfo" -> captainPayee(c)
            c.path == "changeCollection/driverChange" -> changePayee(c)
            // 可变更 (changeType 1): the caller's waybills still paid to the driver; 不可变更 (2): those a change gave a captain
            c.path == "changeCollection/driverChangeReceiptList" -> Docs.page(visible(c, "waybill").filter { changeable(it) == (c.str("changeType") != "2") }
                .map { w -> JsonObject(Docs.public(w) + payeeCard(w)?.let { p -> // 收款账户: the tail of the card it is paid to
                    mapOf("banNumber" to JsonPrimitive(p.text("banNumber") ?: p.text("bankCardNumber")?.takeLast(4)), "bankName" to JsonPrimitive(p.text("bankName"))) }.orEmpty()) },
                c.int("pageNum", 1), c.int("pageSize", 10))
            c.path == "bankCard/vehicleBankCardDetailJoint" || c.path == "bankCard/bankCardBankCardDetailJoint" -> cardBank(c)
            // an agent's recharge or receiving card (the path's name): bound, replaced (PUT bankCard) and read back per use
            c.method == "POST" && (c.path == "bankCard/bankCardRecharge" || c.path == "bankCard/bankCardReceive") || c.method == "PUT" && c.path == "bankCard/bankCard" -> agentCard(c)
            c.path == "bankCard/bankCardRecharge" || c.path == "bankCard/bankCardReceive" ->
                mine(c, "card").lastOrNull { it.text("_use") == c.name }?.let { Docs.public(it) } ?: JsonObject(emptyMap())
            c.path == "bankCard/driverBankCardInfo" -> driverCard(c)
            c.path == "login/thirdPayPasswordConfig" -> password(c) // the first payment password, set from the pay and withdrawal pops
            c.path == "oil/fuelQueryFuelData" -> fuelFigures(c)
            c.path == "oil/fuelActiveCreateOrder" || c.path == "oil/fuelPassivePayment" -> fuelOrder(c)
            c.path == "oil/fuelActivePayment" -> payFuelOrder(c)
            c.path == "oil/fuelExpenditurePaging" || c.path == "oil/tradeHistoryConsumptionList" -> Docs.page(oilTrades(c), c.int("pageNum", 1), c.int("pageSize", 10))
            c.path == "oil/tradeHistoryDetail" -> c.str("identifyNumber")?.let { oilTrades(c).firstOrNull() } ?: fail("记录不存在", 404)
            c.path == "oil/waybillFuelDetailJoint" -> waybillFuel(c)
            c.path == "oil/waybillEnergyAmount" -> waybillEnergy(c)
            c.path == "oil/fuelNearby" -> nearby(c)
            c.path == "oil/fuelPaging" -> stations(c)
            c.path == "oil/fuelStationList" -> buildJsonObject { // with the station brands 筛选 offers (as oil/fuelStationBrand lists them)
                put("fuelDriverBalanceVO", fuelQuota(c))
                put("searchHistory", searchHistory(c)); put("stationBrand", JsonArray(visible(c, "stationBrand").map { Docs.public(it) })) }
            c.path == "oil/fuelAvailableQuota" -> fuelQuota(c)
            c.path == "oil/fuelSearchHistory" -> searchHistory(c)
            c.path == "oil/fuelDeleteHistory" -> keepSearchNames(c)
            c.path == "oil/fuelSupplierConfigList" -> stationConditions(c)
            c.path == "oil/fuelBalance" -> fuelBalance(c)
            c.path == "oil/fuelStationDetail" -> stationDetail(c)
            c.path == "oil/fuelPriceConfigJoint" -> withCardBalance(c, generic(c) as JsonObject, c.str("energyType"))
            c.path == "oil/fuelQueryJoint" || c.path == "oil/fuelRefreshQrcodeJoint" -> fuelOrderCode(c)
            c.path == "oil/fuelTradeRefundApply" -> refundFuelOrder(c)
            c.path == "oil/cardPhysicalApplication" -> reportCardLoss(c)
            c.module == "billing" && c.name.endsWith("Statistics") -> billStatistics(c)
            // 待生成账单: the caller's bills not yet settled (settlementStatus 0), under the list's filters
            c.path == "billing/driverSettlementBillUnsettleList" -> list(c, "billing", null) { it.text("settlementStatus") == "0" }
            c.path == "incomeExpenditureDetails/driverSettlementBillCountAll" -> billCount(c)
            c.path == "rechargeRecord/agentBalance" -> agentBalance(c)
            c.path == "user/accountQuery" -> buildJsonObject { put("rechargeBalance", rechargeBalance(c).toString()) }
            c.path.endsWith("SettlementBillWithdrawApply") -> withdraw(c)
            c.path == "waybill/expressRateBelongBankQuery" -> mailOffer(c)
            c.path == "order/orderBiddingDetailJoint" -> biddingOrder(c)
            c.path == "order/orderBiddingCargoJoint" -> biddingOrder(c).let { buildJsonObject { put("entrustCargoList", (it["cargo"] as JsonObject)["entrustCargoList"]!!) } }
            c.path == "driverManagement/driverVehicleCaptainDriverUnbound" -> driverByIdCard(c)
            c.path == "driverManagement/driverVehicleCaptainDriver" -> bindDriver(c)
            c.path == "driverManagement/driverVehicleCaptainDriverTemporaryPaging" -> temporaryDrivers(c)
            // the grab pop's 司机 picker: the captain's bound drivers (已绑定), not those applied for (申请中) or refused
            c.path == "order/driverVehicleCaptainDriverBindingList" ->
                generic(Call(c.method, c.module, c.name, c.ids, JsonObject(c.params + ("status" to JsonPrimitive("已绑定"))), c.files, c.session, c.token))
            // a captain's application to bind the driver answered on its notice: 通过 binds them, 平台申诉 refuses it
            c.path == "captain/driverVehicleCaptainDriverAccept" -> application(c, "_owner", c.str("carCaptainId"))?.let { answer(c, it, true) } ?: generic(c)
            c.path == "message/confirmAppeal" -> application(c, "id", c.str("driverVehicleCaptainId")).let { a -> a?.let { answer(c, it, false) }; generic(c) }
            // the same path blacklists the driver's captain (blacklistIs 1) and takes him back (2)
            c.path == "captain/driverVehicleCaptainDriverBlackCaptainJoint" -> (c.ids.firstOrNull()?.let { find(c, "captain", it) } ?: fail("记录不存在", 404)).let { b ->
                replace("captain", b, JsonObject(b + mapOf("blacklistIs" to JsonPrimitive(if (b.text("blacklistIs") == "1") 2 else 1), "updateTime" to JsonPrimitive(now()))))
                JsonPrimitive(1) }
            // a payee passes unless the platform flagged the business (seed "payeeCheck")
            c.path == "common/payeeCheckBatch" -> c.str("businessId")?.let { find(c, "payeeCheck", it) }?.let { Docs.public(it) }
                ?: buildJsonObject { put("result", true) }
            // bound: the driver holds a binding (by phone search, accepted, or temporary) that names the captain
            c.path == "captain/driverCaptainBidding" -> JsonPrimitive(visible(c, "captain").any {
                it.text("_owner") != null && it.text("carCaptainId") == (c.str("captainId") ?: fail("缺少车队长编号")) })
            // the contract taking an order needs: its enterprise's, to sign until the driver holds a signing of it (common/driverSignContract)
            c.path == "common/driverCheckNewContract" -> (c.str("orderId")?.let { find(c, "order", it) } ?: fail("记录不存在", 404)).let { o ->
                buildJsonObject {
                    put("enterpriseType", o.num("enterpriseType")?.toInt() ?: 1); put("enterpriseId", o.num("enterpriseId")?.toLong())
                    put("signNewContractStatus", if (mine(c, "contractSign").any { it.text("enterpriseId") == o.text("enterpriseId") }) 0 else 1)
                }
            }
            // the oil coupons offered at a withdrawal: the caller's coupon records not yet claimed
            c.path == "withdrawal/appCouponReceiveRecordQuerySettlementRemindCoupons" ->
                JsonArray(mine(c, "coupon").filter { it.text("hasReceived") != "true" }.map { Docs.public(it) })
            c.path == "mailingReceipt/express" && c.method == "POST" -> sendExpress(c)
            // a mailing's estimate: the seeded price of its city pair (a city sent may go on with its district)
            c.path == "mailingReceipt/expressPrice" -> visible(c, "expressPrice").lastOrNull { p -> listOf("startCity", "endCity").all { k ->
                p.text(k)?.let { c.str(k)?.startsWith(it) } == true } }?.let { JsonPrimitive(it.num("price")) } ?: fail("该线路暂无快递报价", 404)
            // a waybill's receipt address with its full address (its parts) and whether the waybill asks for a paper receipt
            c.path == "mailingReceipt/transportOrderReceiptAddress" -> (generic(c) as JsonObject).let { r -> JsonObject(r + buildJsonObject {
                put("fullAddress", listOf("province", "city", "district", "address").joinToString("") { r.text(it) ?: "" })
                put("paperReceiptIs", waybillOf(c).text("paperReceiptIs")) }) }
            c.path == "mailingReceipt/mapInfo" -> mapSearch(c)
            c.path == "mailingReceipt/mapAddress" || c.path == "mailingReceipt/mapAddressWeb" -> mapPoint(c)
            c.path == "message/notifyGroup" -> notifyGroup(c)
            // an assignment reads as the order it dispatches (its places, cargo and unit, prices) under the assignment's own fields
            c.path == "message/assignOrderDetail" -> (c.ids.firstOrNull()?.let { find(c, "assignOrder", it) } ?: fail("记录不存在", 404)).let { a ->
                JsonObject(Docs.public(a.text("orderId")?.let { find(c, "order", it) } ?: a) + Docs.public(a)) }
            c.path == "message/assignOrderAccept" -> acceptAssignment(c)
            // the agent's own screens (订单大厅, 我的订单) ask here too: the card is the caller's, an agent's code for an agent
            c.path == "order/carCaptainQrcodeShowNew" -> orderQrcode(c, if (c.session?.role == "agent") "agent" else "captain")
            // a code switched on (status 1) or paused (2) is the order's qrCodeStatus, which the halls and my orders read
            c.path == "order/orderQrcodeStatus" -> (c.str("orderId")?.let { find(c, "order", it) } ?: fail("记录不存在", 404)).let { o ->
                JsonObject(o + ("qrCodeStatus" to JsonPrimitive(c.int("status", 0)))).also { replace("order", o, it) }.let { Docs.public(it) } }
            c.path == "order/orderAgentQrcode" -> orderQrcode(c, "agent")
            // the caller's captain code of the order (made with the grab pop's 二维码, or shown on its card): its id, none before, when the pop offers 二维码
            c.path == "order/carCaptainQrCodeIdJoint" -> c.ids.firstOrNull()?.let { id -> visible(c, "captainQrcode").lastOrNull { it.text("id") == id && it.text("uid") == me(c) } }
                ?.let { JsonPrimitive(it.text("id")) } ?: JsonNull
            c.path == "order/orderCaptainQrCodeDetail" || c.path == "order/orderCaptainQrcodeDetailCheck" -> captainQrDetail(c)
            c.path == "order/orderCalculation" -> agentCalculation(c)
            c.path == "order/orderSplit" -> agentSplit(c)
            c.path == "oil/fuelAppGetUniAppVersion" -> uniAppVersion(c)
            c.path == "advertising/quotaFuelShow" -> JsonPrimitive(mine(c, "quotaFuel").none { it.text("noIndicateDate") == java.time.LocalDate.now().toString() })
            c.path == "advertising/quotaFuelNoIndicate" -> noIndicate(c)
            c.path == "order/orderAgentDetail" || c.path == "order/orderAgentDetailCheckLicenseJoint" -> agentQrOrder(c) // both by the code's id
            // a paused code (qrCodeStatus 2) takes nothing; its scan is refused too (agentQrOrder, captainQrDetail)
            (c.path == "order/orderAgentQrcodeReceiving" || c.path == "order/orderCaptainQrcodeReceiving") &&
                c.str("orderId", "id")?.let { find(c, "order", it) }?.text("qrCodeStatus") == "2" -> fail("二维码已禁用")
            // a take through an agent's code or a captain's (whose id is the order's: captainCode)
            c.path == "order/orderAgentQrcodeReceiving" || c.path == "order/orderCaptainQrcodeReceiving" -> take(c).let { w -> buildJsonObject {
                for (k in listOf("transportId", "transportOrderId", "transportNumber", "undertakeAmount")) put(k, w[k] ?: JsonNull) } }
            // a captain's QR code for an order (captainCreateQrCode 1) takes nothing yet: the driver who scans it takes the amount
            c.path == "order/orderGeneralReceiving" && c.str("captainCreateQrCode") != "1" -> Docs.public(take(c))
            // making it stores the captain's code of the order (captainQrcode), which a driver's scan takes under; it makes no waybill
            c.path == "order/orderGeneralReceiving" -> (c.str("orderId")?.let { find(c, "order", it) } ?: fail("记录不存在", 404)).let { o ->
                captainCode(c, o.text("id")!!); buildJsonObject { put("mongoDataId", o.text("mongoDataId")) } }
            // an agent's 指派: a take for the driver picked (driverId)
            c.path == "order/orderReceiving" && c.str("driverId") != null -> Docs.public(take(c))
            c.path == "order/orderBiddingGeneralReceiving" -> take(c).let { w -> buildJsonObject { put("status", 1); put("transportOrderId", w["transportOrderId"]!!) } }
            // a station's QR code: the app sends the station id right after the name, then code and channel
            c.module == "oil" && c.name.startsWith("fuelStationQr_code") ->
                find(c, "station", c.name.removePrefix("fuelStationQr_code"))?.let { Docs.public(it) } ?: fail("油站不存在", 404)
            else -> generic(c)
        }
    }

    /** The driver's waybills counted per list tab (the statuses the app's tabs ask for). */
    private fun waybillCount(c: Call): JsonElement {
        val docs = visible(c, "waybill")
        fun count(vararg status: Int) = docs.count { it.text("status")?.toIntOrNull() in status.toList() && it.text("cancelStatus") != "1" }
        return buildJsonObject {
            put("pendingCount", count(1, 12)); put("incompleteCount", count(2, 3, 4)); put("completeCount", count(5))
            put("cancelCount", docs.count { it.text("cancelStatus") == "1" }); put("invalidCount", count(9))
        }
    }

    /** A waybill as its cards and details read it, its own fields first: its goods under the agent details' names, the driver's
     *  freight (its advance, receipt, other and settlement costs), the agent's freight amount (payableCost: the shipper's pay, as
     *  the agent's list shows it), then the platform's fee and the commission left (serviceFee, finalCommission: its split). */
    private fun figures(w: JsonObject) = JsonObject(buildJsonObject {
        put("name", w.text("cargoName")); put("typeVal", w.text("cargoTypeValue")); put("amount", w.num("cargoAmount")); put("amountUnitVal", w.text("amountUnitValue"))
        put("payableCost", w.num("shipperPayCost"))
        // the shipper and the loading and discharge contacts (货主, 发货人, 收货人) of the waybill's order (by its orderNumber), else its own
        val o = withOrder(w)
        put("shipperEnterpriseName", o.text("shipperName"))
        put("shipperPhone", o.text("shipperId")?.let { id -> snapshot("shipper").lastOrNull { it.text("shipperId") == id } }?.text("shipperPhone"))
        for (side in listOf("loading", "discharge")) { put(side + "ContactsName", o.text(side + "Contact")); put(side + "ContactsPhone", o.text(side + "ContactPhone")) }
        put("driverFreightCost", money(listOf("transportAdvanceCost", "transportReceiptCost", "transportOtherCost", "transportSettleCost").sumOf { w.num(it) ?: 0.0 }))
    } + Docs.public(w) + split(w).filterKeys { it == "serviceFee" || it == "finalCommission" })

    /** The agent's split of a waybill's freight: of the commission [full] out of the settlement before it [before], the platform's fee
     *  at [rate] (serviceFee), the commission left (finalCommission), the driver's settlement after it (transportAgentSettleCost), and the
     *  advance and that settlement as cash beside the waybill's fuel parts. */
    private fun split(w: JsonObject, full: Double, before: Double, rate: Double) = buildJsonObject {
        val fee = money(full * rate); val settle = money(before - full)
        val advanceFuel = w.num("transportAdvanceCostFuel") ?: 0.0; val settleFuel = w.num("transportSettleCostFuel") ?: 0.0
        put("serviceFee", fee); put("finalCommission", money(full - fee)); put("transportAgentSettleCost", settle)
        put("transportAdvanceCostCash", money((w.num("transportAdvanceCost") ?: 0.0) - advanceFuel)); put("transportAdvanceCostFuel", advanceFuel)
        put("transportSettleCostCash", money(settle - settleFuel)); put("transportSettleCostFuel", settleFuel)
    }

    /** The split of the commission the waybill keeps (fullCommission) out of its settlement before it, at its rate (rateValue). */
    private fun split(w: JsonObject) = (w.num("fullCommission") ?: 0.0).let { full -> split(w, full, (w.num("transportSettleCost") ?: 0.0) + full, w.num("rateValue") ?: 0.0) }

    /** A commission entered per unit (a unit-price split, splitType 2, of unit-price billing) counts for each unit of [amount]. */
    private fun fullCommission(commission: Double, perUnit: Boolean, amount: Double?) = money(commission * (if (perUnit) amount ?: 0.0 else 1.0))

    /** The split screen's preview of the commission sent out of the settlement before it sent, at the rate sent; the fee and the driver's
     *  settlement come as text, as the screen reads them. A commission above that settlement is refused. */
    private fun feeSplit(c: Call): JsonElement {
        val w = waybillOf(c)
        val full = fullCommission(c.str("fullCommission")?.toDoubleOrNull() ?: fail("请输入经纪人服务费"),
            c.path == "waybill/agentFeeSingleModify" && c.str("splitType") == "2", c.str("amount")?.toDoubleOrNull())
        val before = c.str("transportSettleBeforeCost")?.toDoubleOrNull() ?: fail("缺少结付金额")
        if (full > before) fail("经纪人服务费不能大于结付金额")
        val s = split(w, full, before, c.str("rateValue")?.toDoubleOrNull() ?: 0.0)
        return JsonObject(s + listOf("serviceFee", "transportAgentSettleCost").associateWith { JsonPrimitive(s.text(it)) })
    }

    /** A split saved (the screen sends its detail with the commission entered): the waybill keeps that commission (fullCommission: per
     *  unit times the amount on a unit-price split of unit-price billing) and the driver's settlement it leaves of the settlement before it. */
    private fun saveSplit(c: Call): JsonElement {
        val w = waybillOf(c)
        val commission = c.str("commission")?.toDoubleOrNull()?.takeIf { it > 0 } ?: fail("请输入经纪人服务费")
        val full = fullCommission(commission, w.text("cargoCalculateCostWay") == "2" && c.str("splitType") == "2", w.num("cargoAmount"))
        val before = (w.num("transportSettleCost") ?: 0.0) + (w.num("fullCommission") ?: 0.0)
        if (full > before) fail("经纪人服务费不能大于结付金额")
        val saved = JsonObject(w + buildJsonObject {
            put("commission", commission); put("fullCommission", full); put("transportSettleCost", money(before - full)); put("updateTime", now())
            c.str("splitType")?.toIntOrNull()?.let { put("splitType", it) }
        })
        replace("waybill", w, saved)
        return Docs.public(saved)
    }

    private fun me(c: Call) = c.session!!.account.id

    private fun mine(c: Call, coll: String) = visible(c, coll).filter { it.text("_owner") == me(c) }

    private fun waybillOf(c: Call) = c.str("transportOrderId")?.let { find(c, "waybill", it) } ?: fail("记录不存在", 404)

    /** The sign-in that took (or first moved) a waybill against the caller's: 0 the same, 3 another one,
     *  then by the appeal made for it: 4 waiting, 2 refused, 1 allowed. */
    private fun deviceCheck(c: Call): Int {
        val waybill = waybillOf(c)
        val device = waybill.text("_device")
        if (device == null || device == c.token) return 0
        val appeal = visible(c, "deviceComplaint").lastOrNull { it.text("transportOrderId") == waybill.text("transportOrderId") } ?: return 3
        return when (appeal.text("status")) { "1" -> 1; "2" -> 2; else -> 4 }
    }

    /** The electronic waybill: a one-page PDF of the waybill's number, amount, plate and status, served under /files/. */
    private fun electronicWaybill(c: Call): JsonElement {
        val w = waybillOf(c)
        val lines = listOf("Electronic waybill ${w.text("transportNumber")}", "Amount: ${w.text("cargoAmount")}",
            "Plate: ${w.text("vehiclePlate") ?: "-"}", "Status: ${w.text("status")}").map { l -> l.filter { it.code in 32..126 && it !in "()\\" } }
        val text = "BT /F1 14 Tf 50 780 Td 20 TL " + lines.joinToString(" ") { "($it) '" } + " ET"
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        val id = "waybill-${w.text("transportOrderId")}.pdf"
        state.files[id] = StoredFile("application/pdf", pdf.toString().toByteArray(Charsets.ISO_8859_1))
        return JsonPrimitive(state.base + "files/" + id)
    }

    /** Documents saved on the receipt screen, which sends the waybill's whole sets: its delivery (type 2) and receipt (1) pictures become
     *  those sent, a VIN sent (its type, 3 or 4) its number and picture; then its route marks the receipt uploaded. */
    private fun supplementDocuments(c: Call): JsonElement? {
        val w = waybillOf(c)
        val id = w.text("transportOrderId")!!
        fun sent(key: String) = (c.params[key] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
        val sent = sent("deliverObjPath").map { it to 2 } + sent("receiptObjPath").map { it to 1 } + sent("vinInfo").map { it to (it.text("type")?.toIntOrNull() ?: 0) }
        val types = sent.map { it.second }.toSet() + setOf(1, 2)
        val docs = state.docs("waybillDocument")
        synchronized(docs) {
            docs.removeIf { it.text("transportOrderId") == id && it.text("type")?.toIntOrNull() in types }
            sent.forEach { (p, type) -> docs.add(buildJsonObject {
                put("id", p.text("id") ?: state.nextId()); put("transportOrderId", id.toLong()); put("type", type); put("filePath", p.text("filePath") ?: p.text("vinFilePath"))
                for (k in listOf("vin", "uploadTime", "uploadAddress")) p.text(k)?.let { put(k, it) }
                w["_owner"]?.let { put("_owner", it) }
            }) }
        }
        return generic(c)
    }

    /** A shipper the agent takes as a customer: a record of its own (agentShipperId) under the shipper's name, in review (examineStatus 2). */
    private fun addCustomer(c: Call): JsonElement {
        val shipper = c.ids.firstOrNull()?.let { find(c, "shipper", it) } ?: fail("货主不存在", 404)
        val id = state.nextId()
        state.docs("myCustomer").add(buildJsonObject {
            put("id", id); put("agentShipperId", id); put("shipperId", shipper.text("shipperId")); put("shipperName", shipper.text("shipperName"))
            put("shipperPhone", shipper.text("shipperPhone")); put("examineStatus", 2); put("createTime", now()); put("_owner", me(c))
        })
        return JsonPrimitive(id)
    }

    /** The caller's default vehicle (its vehicle id), as the last default change set it. */
    private fun defaultOf(c: Call) = mine(c, "vehicleDefault").lastOrNull()?.text("defaultVehicleId")

    /** Makes one of the caller's vehicles, named by its binding or vehicle id, the default (and current) one. */
    private fun defaultVehicle(c: Call): JsonElement {
        val car = listOfNotNull(c.str("defaultVehicleId", "vehicleId"), c.str("id", "driverVehicleInfoId"))
            .firstNotNullOfOrNull { id -> mine(c, "vehicle").lastOrNull { Docs.matches(it, id) } } ?: fail("记录不存在", 404)
        val vehicleId = car.text("vehicleId") ?: car.text("id")!!
        val old = mine(c, "vehicleDefault").lastOrNull()
        val doc = buildJsonObject { put("id", old?.text("id") ?: state.nextId()); put("defaultVehicleId", vehicleId); put("_owner", me(c)) }
        if (old != null) replace("vehicleDefault", old, doc) else state.docs("vehicleDefault").add(doc)
        return JsonPrimitive(vehicleId)
    }

    /** The payee of the captain the driver is bound to: the captain account's latest bank card, else the card the binding names. */
    private fun captainPayee(c: Call): JsonElement {
        val bound = mine(c, "captain").lastOrNull { it.text("status") == "1" && it.text("blacklistIs") != "1" } ?: fail("您还未绑定车队长")
        val captain = bound.text("carCaptainPhone")?.let { state.accounts[it] }
        val card = captain?.let { a -> state.docs("card").lastOrNull { it.text("_owner") == a.id } } ?: bound
        return buildJsonObject {
            put("status", 1); put("carCaptainId", bound.text("carCaptainId"))
            put("bankAccountName", card.text("bankAccountName") ?: bound.text("carCaptainName"))
            for (k in listOf("bankCardNumber", "bankName", "bankKey")) put(k, card.text(k))
        }
    }

    /** The card a waybill is paid to (bankCardNumber, bankName): the captain's its payee change stored on it, else its payee record's
     *  (transportOrderPayee), else its driver's (driverPhone) latest bank card. */
    private fun payeeCard(w: JsonObject): JsonObject? = if (!changeable(w)) w else
        snapshot("transportOrderPayee").lastOrNull { it.text("transportOrderId") == w.text("transportOrderId") && it.text("bankCardNumber") != null }
            ?: w.text("driverPhone")?.let { state.accounts[it] }?.let { a -> snapshot("card").lastOrNull { it.text("_owner") == a.id && it.text("bankCardNumber") != null } }

    /** A waybill's order: the one of its orderNumber (a take copies the order's number onto its waybill). */
    private fun orderOf(w: JsonObject): JsonObject? = w.text("orderNumber")?.let { n -> snapshot("order").lastOrNull { it.text("orderNumber") == n } }

    /** A waybill over its order: the order's fields (its contacts, its shipper) where the waybill holds none of its own. */
    private fun withOrder(w: JsonObject) = JsonObject(orderOf(w).orEmpty() + w)

    /** A waybill whose payee may change: not yet paid to a captain (incomeUserType 2). */
    private fun changeable(w: JsonObject) = w.text("incomeUserType") != "2"

    /** Moves the chosen changeable waybills (all of the caller's when allSelectData is 1) to the captain payee given, with a change record each;
     *  a waybill keeps the card's tail (banNumber), as its rows read it. */
    private fun changePayee(c: Call): JsonElement {
        val ids = (c.params["ids"] as? JsonArray)?.map { (it as JsonPrimitive).content }.orEmpty()
        val waybills = visible(c, "waybill").filter { changeable(it) && (c.str("allSelectData") == "1" || it.text("id") in ids) }
        if (waybills.isEmpty()) fail("请先选择运单")
        fun account(name: String?, bank: String?, number: String?) = "${name ?: ""} ${bank ?: ""}(${number?.takeLast(4) ?: ""})"
        val me = c.session!!.account
        for (w in waybills) {
            replace("waybill", w, JsonObject(w + mapOf("incomeUserType" to JsonPrimitive("2"), "incomeUserName" to JsonPrimitive(c.str("bankAccountName")),
                "bankName" to JsonPrimitive(c.str("bankName")), "banNumber" to JsonPrimitive(c.str("bankCardNumber")?.takeLast(4)),
                "bankCardNumber" to JsonPrimitive(c.str("bankCardNumber")), "updateTime" to JsonPrimitive(now()))))
            state.docs("driverChangeLog").add(buildJsonObject {
                put("id", state.nextId().toLong()); put("createTime", now()); put("issuingTime", w.text("orderReceivingTime"))
                put("creator", (me.profile["driverName"] as? JsonPrimitive)?.content ?: me.phone)
                for (k in listOf("transportNumber", "shipperName", "loadingCity", "dischargeCity")) put(k, w.text(k))
                put("transportStatus", w.text("status")); put("transportStatusVal", w.text("statusValue"))
                put("originalAccount", w.text("banNumber")?.let { account(w.text("incomeUserName"), w.text("bankName"), it) } ?: w.text("incomeUserName")
                    ?: (me.profile["driverName"] as? JsonPrimitive)?.content ?: me.phone)
                put("newAccount", account(c.str("bankAccountName"), c.str("bankName"), c.str("bankCardNumber"))); put("_owner", me.id)
            })
        }
        return JsonPrimitive("变更成功")
    }

    /** A card number's bank: the seeded bank one of whose card prefixes ("cardBins") the number has, else no bank. */
    private fun cardBank(c: Call): JsonElement {
        val number = c.ids.firstOrNull()?.replace(" ", "") ?: fail("请输入银行卡号")
        val bank = visible(c, "bank").firstOrNull { b -> (b["cardBins"] as? JsonArray)?.any { number.startsWith((it as JsonPrimitive).content) } == true }
        return buildJsonObject {
            put("bankCardNumber", number)
            bank?.let { put("bankId", it.text("id")); put("bankName", it.text("bankName")); put("bankKey", it.text("bankKey")) }
        }
    }

    /** An agent binds a card for the use its path names, or replaces (PUT) the card bankCardId names, keeping its use. */
    private fun agentCard(c: Call): JsonElement {
        val number = c.str("bankCardNumber")?.replace(" ", "") ?: fail("请输入银行卡号")
        if (!Regex("^\\d{14,30}$").matches(number)) fail("银行卡号格式不正确")
        if (c.str("bankName") == null) fail("请选择所属银行")
        val old = if (c.method != "PUT") null else c.str("bankCardId")?.let { id -> mine(c, "card").lastOrNull { it.text("bankCardId") == id } } ?: fail("记录不存在", 404)
        val id = old?.text("id") ?: state.nextId()
        val doc = buildJsonObject {
            put("id", id); put("bankCardId", id); put("bankCardNumber", number); put("createTime", now())
            for (k in listOf("bankId", "bankName", "bankKey", "bankAccountName", "idCardNumber")) c.str(k)?.let { put(k, it) }
            put("_use", old?.text("_use") ?: c.name); put("_owner", me(c))
        }
        if (old != null) replace("card", old, doc) else state.docs("card").add(doc)
        return JsonPrimitive(id.toLong())
    }

    /** The driver's latest card as its details read it: the number under the driver's own card's name, or another holder's once signed for. */
    private fun driverCard(c: Call): JsonElement {
        val card = bankCard(c) ?: fail("您还未绑定银行卡", 404)
        val key = if (card.text("signFile") == null) "myBankCardNumber" else "nonOwnBankCardNumber"
        return JsonObject(Docs.public(card) + mapOf(key to JsonPrimitive(card.text("bankCardNumber")), "signImgUrl" to JsonPrimitive(card.text("signFile"))))
    }

    /** A fuelling's figures from its gun amount (or quantity) and prices: with the quota first (priorityType 1) the litres the quota
     *  covers are paid at the internal price and the share of the gun amount left from the card; the card alone pays the gun amount. */
    private fun fuelFigures(c: Call): JsonObject {
        val gunPrice = c.str("gunPrice")?.toDoubleOrNull()?.takeIf { it > 0 } ?: fail("油价异常，请刷新后再试")
        val quantity = c.str("quantity")?.toDoubleOrNull()?.takeIf { it > 0 }
        val gunAmount = quantity?.let { money(it * gunPrice) } ?: c.str("gunAmount", "gunMoney")?.toDoubleOrNull()?.takeIf { it > 0 } ?: fail("请输入加油金额")
        val litres = quantity ?: (gunAmount / gunPrice)
        val internalPrice = c.str("internalPrice")?.toDoubleOrNull()?.takeIf { it > 0 } ?: gunPrice
        val quota = if (c.str("priorityType") == "1") c.str("availableQuota")?.toDoubleOrNull() ?: 0.0 else 0.0
        val internal = minOf(litres, quota / internalPrice)
        val internalPay = money(internal * internalPrice)
        val cardPay = money(gunAmount * (1 - internal / litres))
        val subsidy = maxOf(0.0, money(gunAmount * internal / litres - internalPay))
        return buildJsonObject {
            put("amount", gunAmount); put("gunAmount", gunAmount); put("quantity", money(litres))
            put("internalQuantity", money(internal)); put("cardQuantity", money(litres - internal))
            put("internalPayAmount", internalPay); put("cardPayAmount", cardPay); put("driverPayAmount", money(internalPay + cardPay))
            put("internalSubsidyAmount", subsidy); put("discountAmount", subsidy)
        }
    }

    /** A fuel order at a station, given with the payment password: its figures as the query computes them, on the caller's
     *  card of its energy, waiting for payment (status 1). At a station that takes a pay code (oil/fuelPassivePayment, tradeType 1)
     *  the pump gives the amount: the order has no figures yet and is answered as its code, a QR image (refuelImgUrl) of its identifyNumber. */
    private fun fuelOrder(c: Call): JsonElement {
        val account = c.session!!.account
        val passive = c.path == "oil/fuelPassivePayment"
        if (!passive && account.payPassword == null) fail("请先设置支付密码")
        if (!passive && account.payPassword != c.str("password")) { payFails.merge(account.id, 1, Int::plus); fail("支付密码错误") }
        val station = c.str("stationId")?.let { find(c, "station", it) } ?: fail("油站不存在", 404)
        val energy = c.str("energyType") ?: station.text("energyType")
        val id = state.nextId()
        val doc = JsonObject((if (passive) emptyMap() else fuelFigures(c)) + buildJsonObject {
            put("id", id); put("cardTradeStationId", id.toLong()); put("identifyNumber", id)
            for (k in listOf("stationId", "stationName", "address", "supplierTypeName")) put(k, station.text(k))
            put("supplierType", station.num("supplierType")?.toInt()); put("energyType", energy?.toIntOrNull())
            for (k in listOf("oilNumber", "oilType", "oilLevel")) put(k, c.str(k))
            put("gunNumber", c.str("gunNumber")?.toIntOrNull()); put("priorityType", c.str("priorityType")?.toIntOrNull())
            for (k in listOf("gunPrice", "price")) put(k, c.str(k)?.toDoubleOrNull())
            put("internalPrice", c.str("internalPrice") ?: c.str("gunPrice"))
            put("cardNumber", c.str("cardNumber") ?: oilCards(c).lastOrNull { it.text("energyType") == energy }?.text("cardNumber"))
            put("cardType", 1); put("tradeType", if (passive) 1 else 3); put("status", 1); put("statusValue", "支付中"); put("createTime", now()); put("_owner", me(c))
        })
        state.docs("fuelOrder").add(doc)
        return if (passive) buildJsonObject { put("cardTradeStationId", id.toLong()); put("refuelImgUrl", qrPng(id)) } else Docs.public(doc)
    }

    /** Paying a fuel order waiting for payment: what the driver pays comes off the order's card, and the order is paid (status 2) at this time. */
    private fun payFuelOrder(c: Call): JsonElement {
        val order = c.str("cardTradeStationId")?.let { find(c, "fuelOrder", it) } ?: fail("订单不存在", 404)
        if (order.text("status") != "1") fail("订单已支付")
        val card = order.text("cardNumber")?.let { n -> oilCards(c).lastOrNull { it.text("cardNumber") == n } } ?: fail("未找到支付油卡", 404)
        val pay = order.num("driverPayAmount") ?: 0.0
        val balance = card.num("balance") ?: 0.0
        if (pay > balance) fail("油卡余额不足")
        replace("card", card, JsonObject(card + ("balance" to JsonPrimitive(money(balance - pay)))))
        replace("fuelOrder", order, JsonObject(order + mapOf("status" to JsonPrimitive(2), "statusValue" to JsonPrimitive("已完成"), "payTime" to JsonPrimitive(now()))))
        return buildJsonObject { put("cardTradeStationId", order.num("cardTradeStationId")?.toLong()); put("showQrCodeFlag", false) }
    }

    /** The caller's oil card trades, newest first: its oilTrade records (income, transfers) and its paid fuel orders (not waiting for
     *  payment, status 1) as spending (transactionType 5), narrowed by the card, trade, direction and energy asked for and the months (dateTime, yyyy-MM) from startTime to endTime. */
    private fun oilTrades(c: Call): List<JsonObject> {
        val spent = visible(c, "fuelOrder").filter { it.text("status") != "1" }.map { o -> JsonObject(o + buildJsonObject {
            put("incomeExpenditureType", 2); put("transactionType", 5); put("transactionTypeValue", "加油消费"); put("expenseAmount", o.num("driverPayAmount"))
            put("expenseDate", o.text("payTime") ?: o.text("createTime")); put("dateTime", o.text("createTime")?.take(7)); put("identifyNumber", o.text("identifyNumber") ?: o.text("id"))
        }) }
        return (visible(c, "oilTrade") + spent).filter { t ->
            listOf("cardNumber", "identifyNumber", "incomeExpenditureType", "energyType").all { k -> c.str(k).let { it == null || it == t.text(k) } } &&
                (t.text("dateTime") ?: "").take(7).let { m -> c.str("startTime").let { it == null || m >= it } && c.str("endTime").let { it == null || m <= it } }
        }.sortedByDescending { it.text("expenseDate") }.map { Docs.public(it) }
    }

    /** A waybill as the oil card's income details read it: its route, cargo and vehicle, its order's (by its number) contacts where it has none, its
     *  loading time (the planned one until it departs) and arrival (else the planned unloading), its payee's card, the oil card income of it
     *  as its fuel part, the rest of its freight as cash. */
    private fun waybillFuel(c: Call): JsonElement {
        val number = c.ids.firstOrNull() ?: fail("缺少运单号")
        val w = visible(c, "waybill").lastOrNull { it.text("transportNumber") == number } ?: fail("记录不存在", 404)
        val income = visible(c, "oilTrade").filter { it.text("waybillNumber") == number && it.text("incomeExpenditureType") == "1" }
        val freight = w.num("driverFinalCost") ?: w.num("shipperPayCost") ?: 0.0
        val fuel = sum(income, "expenseAmount")
        val order = orderOf(w)
        fun of(key: String) = w.text(key) ?: order?.text(key)
        return JsonObject(Docs.public(w) + buildJsonObject {
            put("transportOrderStatus", w.text("statusValue")); put("cargoAmountUnit", w.text("amountUnitValue")); put("cargoUnitPrice", w.num("carriageUnitPrice"))
            put("cargoFullPrice", w.num("cargoFullPrice") ?: w.num("shipperPayCost")); put("cargoType", w.text("cargoTypeName"))
            put("loadingContactsName", of("loadingContact")); put("loadingContactsPhone", of("loadingContactPhone"))
            put("dischargeContactsName", of("dischargeContact")); put("dischargeContactsPhone", of("dischargeContactPhone"))
            put("startTime", w.text("startTime") ?: w.text("takeGoodsTime")); put("endTime", w.text("endTime") ?: w.text("unloadingGoodsTime"))
            payeeCard(w)?.let { put("bankNumber", it.text("bankCardNumber")); put("bankName", it.text("bankName")) }
            put("settleAmount", freight); put("fuelAmount", fuel); put("cashAmount", money(freight - fuel))
            income.lastOrNull()?.let { put("driverFuelType", it.num("waybillSettlementType")?.toInt()); put("driverFuelTypeName", it.text("waybillSettlementTypeName")) }
            put("energyType", income.lastOrNull()?.num("energyType")?.toInt() ?: 0)
        })
    }

    /** What a take of an order (the amount sent) brings before it is made: its freight, of which the order's fuel parts come on an
     *  energy card (the advance's after departure: source 3, the settlement's with it: 1; none without them), the rest in cash; and the
     *  route's ends for the oil mini program. */
    private fun waybillEnergy(c: Call): JsonElement {
        val order = c.str("orderId")?.let { find(c, "order", it) } ?: fail("记录不存在", 404)
        val total = freight(order, c.str("amount")?.toDoubleOrNull())
        val advanceFuel = order.num("transportAdvanceCostFuel") ?: 0.0; val settleFuel = order.num("transportSettleCostFuel") ?: 0.0
        return buildJsonObject {
            put("totalAmount", total.toString()); put("energyCardAmount", money(advanceFuel + settleFuel).toString())
            put("cashAmount", money(total - advanceFuel - settleFuel).toString())
            put("energyCardAmountSource", if (advanceFuel > 0) "3" else if (settleFuel > 0) "1" else null)
            for ((side, end) in listOf("loading" to "origin", "discharge" to "destination")) {
                put(end, order.text(side + "Address")); put(end + "Longitude", order.text(side + "Lon")); put(end + "Latitude", order.text(side + "Lat")) }
        }
    }

    /** The distance in km from the position [latitude], [longitude] (degrees) to a station's lat, lng; null for a station without them. */
    private fun km(latitude: Double, longitude: Double, s: JsonObject): Double? {
        val lat = Math.toRadians(latitude); val lng = Math.toRadians(longitude)
        val sLat = Math.toRadians(s.num("lat") ?: return null); val sLng = Math.toRadians(s.num("lng") ?: return null)
        val h = Math.pow(Math.sin((sLat - lat) / 2), 2.0) + Math.cos(lat) * Math.cos(sLat) * Math.pow(Math.sin((sLng - lng) / 2), 2.0)
        return 12742 * Math.asin(Math.sqrt(h))
    }

    /** The stations within 10 km of the position sent: how many, and the lowest price among them with its unit. */
    private fun nearby(c: Call): JsonElement {
        val lat = c.str("latitude")?.toDoubleOrNull() ?: fail("缺少纬度")
        val lng = c.str("longitude")?.toDoubleOrNull() ?: fail("缺少经度")
        val near = visible(c, "station").filter { s -> km(lat, lng, s)?.let { it <= 10 } == true }
        val cheapest = near.filter { it.num("price") != null }.minByOrNull { it.num("price")!! }
        return buildJsonObject {
            put("stationCount", near.size); put("transportNumber", c.str("transportNumber"))
            cheapest?.let { s ->
                put("minPrice", s.num("price")); put("energyType", s.text("energyType")); put("oilNumber", s.text("oilNumber"))
                put("oilNumberUnit", "元/" + s.text("oilNumber").orEmpty().let { n -> if ("LNG" in n) "kg" else if ("CNG" in n) "m³" else "L" })
            }
        }
    }

    /** A station's distance in metres from the position sent (lat, lng); none where no position is sent. */
    private fun metres(c: Call, s: JsonObject): Double? {
        val lat = c.str("lat")?.toDoubleOrNull(); val lng = c.str("lng")?.toDoubleOrNull()
        return if (lat != null && lng != null) km(lat, lng, s)?.let { Math.round(it * 1000).toDouble() } else null
    }

    /** A page of the stations matching the list's conditions (part of stationName; energyType, oilNumberId, supplierType,
     *  stationBrandIds, stationId: comma lists), each at its distance (distant, in metres) from the position sent (lat, lng),
     *  where it is sent, those farther than maxDistance (metres) left out. The caller's search is kept (see searchHistory). */
    private fun stations(c: Call): JsonObject {
        keepSearch(c)
        val max = c.str("maxDistance")?.toDoubleOrNull()
        fun among(s: JsonObject, key: String, field: String = key) = c.str(key)?.split(',')?.contains(s.text(field)) ?: true
        val found = visible(c, "station").mapNotNull { s ->
            val metres = metres(c, s)
            s.takeIf { c.str("stationName")?.let { n -> s.text("stationName").orEmpty().contains(n) } != false && among(s, "energyType") &&
                among(s, "oilNumberId") && among(s, "supplierType") && among(s, "stationBrandIds", "stationBrandId") && among(s, "stationId") &&
                (max == null || metres == null || metres <= max) }?.let { metres?.let { m -> JsonObject(it + ("distant" to JsonPrimitive(m))) } ?: it }
        }
        return Docs.page(found.map { Docs.public(it) }, c.int("pageNum", 1), c.int("pageSize", 10))
    }

    /** A station search kept as the caller's history reads it (FuelSearchHistoryModel): a name searched (stationName) goes first
     *  in inputSearch (comma separated, once each); any other request's conditions become selectSearch, as JSON text of
     *  OilStationSearchModel (a name search sends no conditions, so the ones the list was last filtered by stay). */
    private fun keepSearch(c: Call) {
        val old = mine(c, "fuelSearch").lastOrNull()
        val name = c.str("stationName")
        val kept = if (name != null) "inputSearch" to JsonPrimitive((listOf(name) + searchNames(old).minus(name)).joinToString(","))
        else "selectSearch" to JsonPrimitive(buildJsonObject {
            for (k in c.params.keys) { val v = c.str(k) ?: continue
                put(k, if (k in SEARCH_NUMBERS) JsonPrimitive(v.toLongOrNull() ?: v.toDoubleOrNull() ?: continue) else JsonPrimitive(v)) }
        }.toString())
        val doc = JsonObject((old ?: mapOf("_owner" to JsonPrimitive(me(c)), "selectSearch" to JsonPrimitive(FIRST_SEARCH))) + kept)
        if (old != null) replace("fuelSearch", old, doc) else state.docs("fuelSearch").add(doc)
    }

    private fun searchNames(doc: JsonObject?) = doc?.text("inputSearch")?.split(',')?.filter { it.isNotBlank() }.orEmpty()

    /** The caller's station search history (names searched and the list's last conditions); before a first search, no names and
     *  the conditions the list starts from (FIRST_SEARCH). */
    private fun searchHistory(c: Call) = mine(c, "fuelSearch").lastOrNull()?.let { Docs.public(it) }
        ?: buildJsonObject { put("selectSearch", FIRST_SEARCH) }

    /** Deleting a name from the history: the screen sends the names that stay (stationName, comma separated; none when the last goes). */
    private fun keepSearchNames(c: Call): JsonElement {
        val keep = c.str("stationName")?.split(',').orEmpty()
        mine(c, "fuelSearch").lastOrNull()?.let { replace("fuelSearch", it, JsonObject(it + ("inputSearch" to JsonPrimitive(searchNames(it).filter { n -> n in keep }.joinToString(","))))) }
        return JsonPrimitive("操作成功")
    }

    /** The list's condition options: the oil numbers oil/fuelOilNumber lists (as configKey, configValue, configValue2: its value, name,
     *  energy) and the stations' suppliers (supplierType, supplierTypeName). */
    private fun stationConditions(c: Call) = buildJsonObject {
        put("oilNumberIdList", JsonArray(visible(c, "oilNumber").map { n -> buildJsonObject {
            put("configKey", n.num("value")?.toInt()); put("configValue", n.text("name")); put("configValue2", n.num("energyType")?.toInt()) } }))
        put("fuelSupplerConfigVOList", JsonArray(visible(c, "station").filter { it.text("supplierType") != null }.distinctBy { it.text("supplierType") }.map { s ->
            buildJsonObject { put("configKey", s.text("supplierType")); put("configValue", s.text("supplierType"))
                put("fuelConfigValueVO", buildJsonObject { put("supplierName", s.text("supplierTypeName")) }) } }))
    }

    /** The caller's bank card: its latest card record with a bank card number. */
    private fun bankCard(c: Call) = mine(c, "card").lastOrNull { it.text("bankCardNumber") != null }

    /** The caller's oil cards: the card records with a card number (see visible), of the caller's uid where they name one. */
    private fun oilCards(c: Call) = visible(c, "card").filter { it.text("cardNumber") != null && it.text("uid").let { u -> u == null || u == me(c) } }

    private fun balanceOf(balance: Double?) = String.format(java.util.Locale.ROOT, "%.2f", balance ?: 0.0)

    /** A card's number, energy and [balance] (its own unless given) as the fuel screens list them. */
    private fun cardBalance(card: JsonObject, balance: Double? = card.num("balance")) = buildJsonObject {
        put("cardNumber", card.text("cardNumber")); put("energyType", card.num("energyType")?.toInt()); put("balance", balanceOf(balance))
        put("energyTypeValue", card.text("energyTypeValue") ?: ENERGY_NAMES[card.text("energyType")])
    }

    /** 我的's fuel block: the caller's oil card balance per energy type, with the number of its latest card of that energy. */
    private fun fuelBalance(c: Call) = JsonArray(oilCards(c).groupBy { it.text("energyType") }.map { (_, cards) -> cardBalance(cards.last(), sum(cards, "balance")) })

    /** The caller's fuel quota (the station list's fuelDriverBalanceVO, 我的's 优惠油额度): the price config's availableQuota (as
     *  oil/fuelPriceConfigJoint reads it) and, as billAmount, the quota share (internalPayAmount) of his paid fuel orders (past status 1). */
    private fun fuelQuota(c: Call) = buildJsonObject {
        put("availableQuota", balanceOf((detail(c, "priceConfig", null, false) as JsonObject).num("availableQuota")))
        put("billAmount", balanceOf(sum(mine(c, "fuelOrder").filter { (it.num("status") ?: 0.0) > 1 }, "internalPayAmount")))
    }

    /** Fuel data with the balance of the caller's card of [energy] as its fuelCardBalance, where the caller holds one. */
    private fun withCardBalance(c: Call, data: JsonObject, energy: String?) = oilCards(c).lastOrNull { it.text("energyType") == energy }
        ?.let { JsonObject(data + ("fuelCardBalance" to JsonPrimitive(balanceOf(it.num("balance"))))) } ?: data

    /** A station's details (none for an unknown station), the station at its distance from the position sent as the list has it,
     *  with the caller's oil cards and their balances (cardBalanceList), its fuel data with the balance of the card of the energy asked for. */
    private fun stationDetail(c: Call): JsonElement {
        val d = visible(c, "stationDetail").lastOrNull { it.text("stationId") == c.str("stationId") } ?: return JsonObject(emptyMap())
        val list = (d["stationList"] as? JsonArray)?.map { s -> (s as JsonObject).let { st -> metres(c, st)?.let { JsonObject(st + ("distant" to JsonPrimitive(it))) } ?: st } }
        return JsonObject(Docs.public(d) + mapOf("stationList" to JsonArray(list.orEmpty()), "cardBalanceList" to JsonArray(oilCards(c).map { cardBalance(it) }),
            "fuelDataVO" to withCardBalance(c, d["fuelDataVO"] as? JsonObject ?: JsonObject(emptyMap()), c.str("energyType"))))
    }

    /** A fuel order as its details read it. A paid one verified at the station (showVerificationCertificate 2) carries a fresh
     *  code of text each time it is asked for (details or refresh), valid for its order's expiration in seconds (60 unless it
     *  names one); the order keeps the code in force. */
    private fun fuelOrderCode(c: Call): JsonElement {
        val order = c.ids.firstOrNull()?.let { find(c, "fuelOrder", it) } ?: fail("订单不存在", 404)
        if (order.text("status") != "2" || order.text("showVerificationCertificate") != "2") return Docs.public(order)
        val code = JsonObject(order + mapOf("verificationType" to JsonPrimitive("text"),
            "verificationUrl" to JsonPrimitive((order.text("identifyNumber") ?: order.text("id")) + "-" + UUID.randomUUID().toString().take(8)),
            "expiration" to JsonPrimitive(order.num("expiration")?.toInt()?.takeIf { it > 0 } ?: 60)))
        replace("fuelOrder", order, code)
        return Docs.public(code)
    }

    /** A refund applied for on a paid fuel order, with its reason: the order waits for the refund's review (status 5). */
    private fun refundFuelOrder(c: Call): JsonElement {
        val order = c.str("id")?.let { find(c, "fuelOrder", it) } ?: fail("订单不存在", 404)
        if (order.text("status") != "2") fail("该订单不可申请退款")
        val reason = c.str("refundReason") ?: fail("请输入退单原因")
        replace("fuelOrder", order, JsonObject(order + mapOf("status" to JsonPrimitive(5), "statusValue" to JsonPrimitive("待审核"),
            "refundReason" to JsonPrimitive(reason), "updateTime" to JsonPrimitive(now()))))
        return JsonPrimitive(1)
    }

    /** A loss report (and new card) for one of the caller's oil cards: the request with the card's number and energy and the
     *  applying driver, applied for (applyStatusDriver 2, 已申请) at this time. */
    private fun reportCardLoss(c: Call): JsonElement {
        val card = c.str("cardId")?.let { id -> oilCards(c).lastOrNull { Docs.matches(it, id) } } ?: fail("油卡不存在", 404)
        val a = c.session!!.account
        val name = a.profile["driverName"] ?: JsonPrimitive(a.phone)
        val id = state.nextId()
        state.docs("cardPhysical").add(JsonObject(c.params + buildJsonObject {
            put("id", id); put("applyNumber", id.toInt()); put("cardNumber", card.text("cardNumber")); put("energyType", card.num("energyType")?.toInt())
            put("applicantIdDriver", a.id); put("applicantNameDriver", name); put("applicantPhoneDriver", a.phone)
            put("applyDateDriver", now()); put("applyStatusDriver", 2); put("modifier", name); put("modifyTime", now()); put("createTime", now()); put("_owner", a.id)
        }))
        return JsonPrimitive(id)
    }

    private fun sum(docs: List<JsonObject>, key: String) = money(docs.sumOf { it.num(key) ?: 0.0 })

    /** A bill counts as settled unless its settlementStatus is 0; a withdrawal's status 1 is paid out, 2 failed, else under way. */
    private fun settled(c: Call) = visible(c, "billing").filter { it.text("settlementStatus") != "0" }

    private fun billStatistics(c: Call): JsonElement {
        val bills = visible(c, "billing")
        val draws = visible(c, "withdrawRecord")
        val settledBills = settled(c)
        val settled = sum(settledBills, "settlementAmount")
        val withdrawn = sum(draws.filter { it.text("status") == "1" }, "amount")
        val withdrawing = sum(draws.filter { it.text("status") != "1" && it.text("status") != "2" }, "amount")
        return buildJsonObject {
            put("settledAmount", settled); put("unsettledAmount", sum(bills.filter { it.text("settlementStatus") == "0" }, "settlementAmount"))
            put("withdrawnAmount", withdrawn); put("withdrawingAmount", withdrawing)
            put("canWithdrawAmount", money(maxOf(0.0, settled - withdrawn - withdrawing)))
            // the agent's 账单明细: his settled service-fee bills (settleType 7) and advance-fund bills (1, 2, 5, 6), as its two tabs list them
            if (c.name.startsWith("agent")) settledBills.let { s ->
                put("serviceAmount", sum(s.filter { it.text("settleType") == "7" }, "settlementAmount"))
                put("advanceFundAmount", sum(s.filter { it.text("settleType") in listOf("1", "2", "5", "6") }, "settlementAmount"))
            }
        }
    }

    /** The revenue screen's totals: settled bills (left) and withdrawals (right) within the filter's dates, number, plate and status. */
    private fun billCount(c: Call): JsonElement {
        fun within(d: JsonObject, key: String) = (d.text(key) ?: "").let { t -> c.str("startTime")?.let { t >= it } != false && c.str("endTime")?.let { t.take(10) <= it } != false }
        fun like(d: JsonObject, key: String) = c.str(key)?.let { d.text(key)?.contains(it) == true } != false
        val bills = settled(c).filter { within(it, "createTime") && like(it, "transportNumber") && like(it, "vehiclePlate") }
        val draws = visible(c, "withdrawRecord").filter { within(it, "withdrawTime") && c.str("withdrawStatus")?.let { s -> it.text("status") == s } != false }
        return buildJsonObject {
            put("countLeft", bills.size); put("amountLeft", sum(bills, "settlementAmount").toString())
            put("countRight", draws.size); put("amountRight", sum(draws, "amount").toString())
        }
    }

    /** The agent's account: what was recharged less what was advanced on waybills, with the agent's bank card. */
    private fun agentBalance(c: Call): JsonElement {
        val card = mine(c, "card").lastOrNull { it.text("_use") != "bankCardReceive" }
        return buildJsonObject {
            for (k in listOf("bankName", "bankKey", "bankCardNumber", "bankAccountName", "bankReservedPhone", "cardType")) card?.text(k)?.let { put(k, it) }
            card?.text("id")?.toLongOrNull()?.let { put("bankCardId", it) }
            put("balance", rechargeBalance(c).toString())
        }
    }

    /** What the agent recharged (its recharge records) less what it advanced on waybills. */
    private fun rechargeBalance(c: Call) = money(sum(mine(c, "rechargeRecord"), "fundAmount") - sum(mine(c, "advanceRecord"), "amount"))

    /** An agent's advance on a waybill (by its number): a record of the waybill's advance for its driver. */
    private fun advance(c: Call): JsonElement {
        val w = c.str("transportNumber")?.let { n -> visible(c, "waybill").lastOrNull { it.text("transportNumber") == n } } ?: fail("记录不存在", 404)
        val amount = (w.num("transportAdvanceCost") ?: fail("该运单没有预付款")).toString()
        val doc = buildJsonObject {
            put("id", state.nextId()); put("settlementId", c.str("settlementId")); put("type", c.str("type")); put("typeName", w.text("typeVal") ?: "预付款")
            put("amount", amount); put("driverAmount", w.num("transportAdvanceCostCash")?.toString() ?: amount)
            for (k in listOf("transportNumber", "driverName", "driverPhone", "vehiclePlate")) put(k, w.text(k))
            put("createTime", now()); put("_owner", me(c))
        }
        state.docs("advanceRecord").add(doc)
        return JsonPrimitive(doc.text("id"))
    }

    /** A withdrawal of the chosen bills: they leave the caller's withdrawable list (a waybill's row with its last bill), and a withdrawal
     *  of their sum to the caller's card, under way (status 0), counts against what is left to withdraw; its bills are its details. */
    private fun withdraw(c: Call): JsonElement {
        val ids = (c.params["billIdList"] as? JsonArray)?.map { (it as JsonPrimitive).content }.orEmpty().toSet()
        if (ids.isEmpty()) fail("请选择结算列表")
        fun bills(row: JsonObject) = (row["settlementBillList"] as? JsonArray)?.map { it as JsonObject }.orEmpty()
        val rows = visible(c, "withdrawable").filter { row -> bills(row).any { it.text("billId") in ids } }
        // each bill with its waybill's number, places and plate (the row's), which its details read
        val chosen = rows.flatMap { row -> bills(row).filter { it.text("billId") in ids }.map { JsonObject(row.filterKeys { k -> k in WAYBILL_FIELDS } + it) } }
        if (chosen.size != ids.size) fail("所选账单已提现或不存在，请刷新后重试")
        for (row in rows) {
            val left = bills(row).filter { it.text("billId") !in ids }
            if (left.isEmpty()) state.docs("withdrawable").remove(row)
            else replace("withdrawable", row, JsonObject(row + mapOf("settlementBillList" to JsonArray(left), "totalAmount" to JsonPrimitive(sum(left, "settlementAmount")))))
        }
        val card = bankCard(c)
        val id = state.nextId()
        val amount = sum(chosen, "settlementAmount").toString()
        state.docs("withdrawRecord").add(buildJsonObject {
            put("id", id); put("enterpriseId", id); put("amount", amount); put("fee", "0.00"); put("actualAmount", amount)
            put("status", 0); put("statusStr", "提现中"); put("withdrawTime", now()); put("uploadTime", now())
            put("incomeBankName", card?.text("bankName")); put("bankCardEndingNumber", card?.text("bankCardNumber")?.takeLast(4)); put("_owner", me(c))
        })
        chosen.forEach { state.docs("withdrawDetail").add(JsonObject(it + mapOf("enterpriseId" to JsonPrimitive(id), "_owner" to JsonPrimitive(me(c))))) }
        return JsonPrimitive(id.toLong())
    }

    /** The arrival page's mailing offer for a waybill: active (1) while it has a receipt address and no receipt mailed; jlBankFlag 1 when it
     *  settles through Jilin Bank (channel 4, as the bills' channel), else 2; belongBankFlag 1 when its payee's card (the payee change's,
     *  else the caller's) is a Jilin Bank card. */
    private fun mailOffer(c: Call): JsonElement {
        val w = waybillOf(c)
        val id = w.text("transportOrderId")!!
        val address = visible(c, "receiptAddress").any { it.text("transportOrderId") == id }
        val mailed = visible(c, "express").any { it.text("transportOrderId") == id }
        val bank = w.text("bankName") ?: bankCard(c)?.text("bankName")
        return buildJsonObject {
            put("active", if (address && !mailed) 1 else 0); put("jlBankFlag", if (w.text("channel") == "4") 1 else 2)
            put("belongBankFlag", if (bank == "吉林银行") 1 else 2)
        }
    }

    /** A receipt sent by courier: the mailing is kept under its own express number (from the courier, awaiting pickup, no route yet) and its
     *  own id as expressOrderId (which its details ask by), with the transport number of the waybill mailed. */
    private fun sendExpress(c: Call): JsonElement {
        val w = waybillOf(c)
        val courier = buildJsonObject {
            put("expressNumber", "SF" + state.nextId().padStart(12, '0')); put("status", 1); put("expressRouteStatusVOList", JsonArray(emptyList()))
            put("transportNumber", w.text("transportNumber"))
        }
        return save(Call(c.method, c.module, c.name, c.ids, JsonObject(c.params + courier), c.files, c.session, c.token), "express", null,
            Route(null, null, null, null, false, idAs = "expressOrderId"))
    }

    /** Another account that holds the ID number (type 2); with none, the caller's phone stands as the ID's real-name phone (type 1). */
    private fun idHolder(c: Call): JsonElement {
        val id = c.str("idCardNumber") ?: fail("请输入身份证号")
        val other = state.accounts.values.firstOrNull { it !== c.session!!.account && (it.profile["idCardNumber"] as? JsonPrimitive)?.content == id }
            ?: return buildJsonObject { put("type", 1); put("phone", c.session!!.account.phone) }
        return buildJsonObject {
            put("id", other.id); put("uid", other.id); put("uidType", ROLE_CODES[other.roles.firstOrNull() ?: "driver"].toString())
            put("phone", other.phone); other.profile["driverName"]?.let { put("userName", it) }; put("type", 2)
        }
    }

    private fun wechat(c: Call, bound: Boolean): JsonElement {
        val a = c.session!!.account
        a.profile["wechatBindStatus"] = JsonPrimitive(bound) // the WeChat user bound shows under the account's name
        if (bound) a.profile["wechatNickname"] = a.profile["driverName"] ?: JsonPrimitive(a.phone) else a.profile.remove("wechatNickname")
        return JsonPrimitive(if (bound) "绑定成功" else "解绑成功")
    }

    /** An order's or waybill's loading or discharge place ([side]) from its flat fields, as the one place of a list. */
    private fun places(o: JsonObject, side: String) = JsonArray(listOf(buildJsonObject {
        for (k in listOf("Province", "City", "District", "Address", "Lon", "Lat")) put(side + k, o.text(side + k))
        put(side + "FullAddress", listOf("Province", "City", "District", "Address").joinToString("") { o.text(side + it) ?: "" })
        put(side + "ContactsName", o.text(side + "Contact")); put(side + "ContactsPhone", o.text(side + "ContactPhone"))
    }))

    /** A bidding order as its details screen reads it: its loading and discharge places and its cargo, from the order's fields. */
    private fun biddingOrder(c: Call): JsonObject {
        val o = c.ids.firstOrNull()?.let { find(c, "order", it) } ?: fail("记录不存在", 404)
        val cargo = o["entrustCargoList"] ?: JsonArray(listOf(buildJsonObject {
            put("id", o.text("id")); put("name", o.text("cargoName")); put("typeVal", o.text("cargoTypeName")); put("amount", o.text("cargoAmount"))
            put("surplusAmount", o.num("surplusAmount")); put("amountUnitVal", o.text("amountUnitValue") ?: o.text("cargoAmountTypeName"))
            for (k in listOf("carriageUnitPrice", "cargoUnitPrice", "netUnitPrice")) put(k, o.num(k) ?: o.num("cargoUnitPrice"))
        }))
        return JsonObject(Docs.public(o) + mapOf("entrustLoadingAddressList" to places(o, "loading"), "entrustDischargeAddressList" to places(o, "discharge"),
            "cargo" to buildJsonObject {
                put("cargoName", o.text("cargoName")); put("typeVal", o.text("cargoTypeName")); put("cargoUnitPrice", o.num("cargoUnitPrice"))
                put("cargoFullPrice", o.num("cargoFullPrice")); put("cargoCalculateWay", o.num("cargoCalculateCostWay")?.toInt()); put("entrustCargoList", cargo)
            }))
    }

    /** A driver account by the name and ID number a captain gives. */
    private fun driverByIdCard(c: Call): JsonElement {
        val id = c.str("idCard", "idCardNumber") ?: fail("请输入身份证号")
        val name = c.str("name", "driverName", "phone")
        val a = state.accounts.values.firstOrNull { a -> (a.profile["idCardNumber"] as? JsonPrimitive)?.content == id &&
            (name == null || name == a.phone || name == (a.profile["driverName"] as? JsonPrimitive)?.content) } ?: fail("未找到该司机，请核对姓名和身份证号", 404)
        return buildJsonObject { put("id", a.id); put("driverName", a.profile["driverName"] ?: JsonPrimitive(a.phone)); put("phone", a.phone) }
    }

    /** A captain applies to bind a driver account: kept in driverManagement (申请中), where the captain's list and the unbind read it,
     *  with the driver's notice of it (buttonType 3) naming the captain and the record. */
    private fun bindDriver(c: Call): JsonElement {
        val driver = state.accounts.values.firstOrNull { it.id == c.str("driverId") } ?: fail("未找到该司机", 404)
        if (mine(c, "driverManagement").any { it.text("driverId") == driver.id }) fail("该司机已绑定")
        val doc = buildJsonObject {
            put("id", state.nextId()); put("driverId", driver.id); put("driverName", driver.profile["driverName"] ?: JsonPrimitive(driver.phone))
            put("driverPhone", driver.phone); put("phone", driver.phone); put("status", "申请中"); put("createTime", now()); put("_owner", me(c))
        }
        state.docs("driverManagement").add(doc)
        val captain = c.session!!.account
        state.docs("alertMessage").add(buildJsonObject {
            put("id", state.nextId()); put("buttonType", 3); put("tipMsg", "车队长绑定申请")
            put("msg", "车队长${(captain.profile["driverName"] as? JsonPrimitive)?.content ?: ""}（${captain.phone}）申请与您绑定")
            put("carCaptainId", captain.id); put("driverVehicleCaptainId", doc.text("id")); put("driverId", driver.id); put("_owner", driver.id)
        })
        return JsonPrimitive(doc.text("id"))
    }

    /** The caller's pending application from a captain (driverManagement, 申请中) whose [key] is [value]. */
    private fun application(c: Call, key: String, value: String?) = snapshot("driverManagement")
        .lastOrNull { it.text("driverId") == me(c) && it.text("status") == "申请中" && value != null && it.text(key) == value }

    /** The driver's answer to an [application]: 已绑定, and the driver holds the captain as bound (as an accepted captain), or 已拒绝. */
    private fun answer(c: Call, application: JsonObject, bound: Boolean): JsonElement {
        replace("driverManagement", application, JsonObject(application + ("status" to JsonPrimitive(if (bound) "已绑定" else "已拒绝"))))
        val captain = state.accounts.values.firstOrNull { it.id == application.text("_owner") }
        if (bound && captain != null) state.docs("captain").add(buildJsonObject {
            put("id", state.nextId()); put("carCaptainId", captain.id); put("carCaptainName", captain.profile["driverName"] ?: JsonPrimitive(captain.phone))
            put("carCaptainPhone", captain.phone); put("status", "1"); put("statusVal", "已绑定"); put("blacklistIs", 2); put("_owner", me(c))
        })
        return JsonPrimitive(1)
    }

    /** The captain's temporary drivers: the accounts bound to the caller through a scan of the caller's code (captain records of the
     *  temporary path naming the caller), one row each, as the formal list reads its records. */
    private fun temporaryDrivers(c: Call): JsonElement {
        val bindings = snapshot("captain").filter { it.text("_temporary") != null && it.text("carCaptainId") == me(c) }
        val rows = bindings.distinctBy { it.text("_owner") }.mapNotNull { b -> state.accounts.values.firstOrNull { it.id == b.text("_owner") }?.let { a ->
            buildJsonObject { put("id", b.text("id")); put("driverId", a.id); put("driverName", a.profile["driverName"] ?: JsonPrimitive(a.phone)); put("driverPhone", a.phone); put("phone", a.phone) }
        } }
        return Docs.page(rows, c.int("pageNum", 1), c.int("pageSize", 10))
    }

    // ---- codes and accounts ----

    private fun phoneOf(c: Call, vararg keys: String): String {
        val phone = c.str(*keys) ?: c.session?.account?.phone ?: fail("手机号不能为空")
        if (!phoneRule.matches(phone)) fail("手机号格式不正确")
        return phone
    }

    private fun codeOf(c: Call) = c.str("captchaCode", "smsCode", "code", "verifyCode", "message") ?: fail("验证码不能为空")

    private fun useCode(phone: String, code: String) {
        if (state.codes[phone] != code) fail("验证码错误")
        state.codes.remove(phone)
    }

    private fun sendCode(c: Call): JsonElement {
        val phone = phoneOf(c, "phone", "mobile")
        val code = (100000 + random.nextInt(900000)).toString()
        state.codes[phone] = code
        println("SMS code for $phone: $code")
        return JsonPrimitive("验证码已发送")
    }

    private fun checkCode(c: Call): JsonElement {
        val phone = phoneOf(c, "phone", "mobile")
        if (state.codes[phone] != codeOf(c)) fail("验证码错误")
        verified.add(phone)
        return JsonPrimitive(true)
    }

    /** A slider puzzle: a background with a dark gap at a random x, the piece, and the key that encrypts the answer. */
    private fun pictureCaptcha(c: Call): JsonElement = buildJsonObject {
        val token = UUID.randomUUID().toString()
        val key = UUID.randomUUID().toString().replace("-", "").take(16)
        val x = 40 + random.nextInt(170)
        state.captchas[token] = key to x
        put("success", true); put("repCode", "0000")
        put("repData", buildJsonObject {
            put("token", token); put("captchaType", c.str("captchaType") ?: "blockPuzzle"); put("result", true)
            put("secretKey", key); put("originalImageBase64", png(310, 155, x)); put("jigsawImageBase64", png(47, 155, 0))
        })
    }

    private fun png(width: Int, height: Int, gapX: Int): String {
        val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(0x9EC5E8); fillRect(0, 0, width, height); color = java.awt.Color(0x35506B); fillRect(gapX, 54, 47, 47); dispose() }
        return Base64.getEncoder().encodeToString(java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray())
    }

    /** The slider answer: the captcha's token once, its key decrypting pointJson, x within 5 px of the gap. */
    private fun checkPuzzle(captcha: JsonObject) {
        val token = (captcha["token"] as? JsonPrimitive)?.content ?: return
        val (key, x) = state.captchas.remove(token) ?: fail("验证失败")
        val point = try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(key.toByteArray(), "AES"))
            kotlinx.serialization.json.Json.parseToJsonElement(String(cipher.doFinal(Base64.getDecoder().decode((captcha["pointJson"] as JsonPrimitive).content))))
        } catch (_: Exception) { fail("验证失败") }
        val given = ((point as? JsonObject)?.get("x") as? JsonPrimitive)?.content?.toDoubleOrNull() ?: fail("验证失败")
        if (kotlin.math.abs(given - x) > 5) fail("验证失败")
    }

    private fun rsaKey(): JsonElement {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val keyId = UUID.randomUUID().toString()
        state.keys[keyId] = pair.private
        return buildJsonObject {
            put("keyId", keyId); put("publicKey", Base64.getEncoder().encodeToString(pair.public.encoded))
            put("expireTime", System.currentTimeMillis() + 300_000)
        }
    }

    private fun roleOf(c: Call): String = when {
        "agent" in c.words -> "agent"
        "captain" in c.words -> "captain"
        "driver" in c.words -> "driver"
        else -> c.session?.role ?: "driver"
    }

    private fun issue(account: Account, role: String): JsonObject {
        val session = Session(account, role, UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString().replace("-", ""))
        state.sessions[session.accessToken] = session
        account.roles.add(role)
        return buildJsonObject {
            put("accessToken", session.accessToken); put("refreshToken", session.refreshToken)
            put("expireTime", System.currentTimeMillis() + 7 * 24 * 3600_000L)
            put("uidType", ROLE_CODES[role]); put("needFaceVerify", false)
            account.profile["driverName"]?.let { put("driverName", it) }
            account.profile["idCardNumber"]?.let { put("idCardNumber", it) }
        }
    }

    private fun login(c: Call): JsonElement {
        val role = roleOf(c)
        if ("sms" in c.words || "captcha" in c.words) {
            val phone = phoneOf(c, "phone", "mobile", "userName")
            useCode(phone, codeOf(c))
            val isNew = !state.accounts.containsKey(phone)
            val account = state.accounts.getOrPut(phone) { Account(state.nextId(), phone) }
            val access = issue(account, role)
            if ("sms" !in c.words) return access
            return buildJsonObject { put("tokenVO", access); put("newUserIs", isNew); put("captchaErrIs", false) }
        }
        val phone = c.str("userName", "phone") ?: fail("请输入手机号")
        val given = c.str("password") ?: fail("请输入密码")
        (c.params["captchaVO"] as? JsonObject)?.let { checkPuzzle(it) }
        val password = c.str("keyId")?.let { id -> state.keys.remove(id)?.let { decrypt(given, it) } ?: fail("密钥已过期，请重试") } ?: given
        val account = state.accounts[phone]
        if (account?.password == null || account.password != password) fail("账号或密码错误")
        return issue(account, role)
    }

    private fun decrypt(text: String, key: java.security.PrivateKey): String = try {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        String(cipher.doFinal(Base64.getMimeDecoder().decode(text)))
    } catch (_: Exception) {
        fail("账号或密码错误")
    }

    private fun checkPassword(password: String?, confirm: String? = password): String {
        if (password == null || password.length < 8 || password.contains(' ') ||
            !password.any { it.isDigit() } || !password.any { it.isLetter() }) fail("密码须为8位以上字母和数字组合")
        if (password != confirm) fail("两次密码不一致")
        return password
    }

    private fun register(c: Call): JsonElement {
        val phone = phoneOf(c, "phone")
        val code = codeOf(c)
        val password = checkPassword(c.str("password"))
        val role = roleOf(c)
        val existing = state.accounts[phone]
        if (existing?.password != null && role in existing.roles) fail("该手机号已注册，请直接登录")
        useCode(phone, code)
        val account = existing ?: Account(state.nextId(), phone).also { state.accounts[phone] = it }
        account.password = password
        return issue(account, role)
    }

    private fun resetPassword(c: Call): JsonElement {
        val phone = phoneOf(c, "phone")
        val code = codeOf(c)
        val password = checkPassword(c.str("newPassword", "password"), c.str("confirmNewPassword", "newPassword", "password"))
        val account = state.accounts[phone] ?: fail("该手机号未注册")
        useCode(phone, code)
        account.password = password
        return JsonPrimitive(1)
    }

    /** Login password (by code or old password) and payment password (code -> ID card -> new password). */
    private fun password(c: Call): JsonElement? {
        val session = c.session!!
        val account = session.account
        return when (c.name) {
            "userPassword" -> account.password?.let { JsonPrimitive("1") }
            "userModifyPassword" -> {
                val password = checkPassword(c.str("newPassword"), c.str("confirmNewPassword"))
                useCode(account.phone, codeOf(c)); account.password = password; JsonPrimitive("修改成功")
            }
            "driverResetPassword", "agentResetPassword" -> {
                if (account.password == null || account.password != c.str("oldPassword")) fail("原密码错误")
                account.password = checkPassword(c.str("newPassword")); JsonPrimitive("修改成功")
            }
            "driverIdentifyMessage" -> {
                useCode(account.phone, codeOf(c))
                UUID.randomUUID().toString().also { tokens[it] = account.phone }.let { JsonPrimitive(it) }
            }
            "driverIdentifyIdCar" -> {
                if (tokens.remove(c.str("messageToken") ?: "") != account.phone) fail("验证已过期，请重新获取验证码")
                val card = c.str("card") ?: fail("请输入身份证号")
                if (card.length != 18) fail("身份证号位数有误")
                account.profile["idCardNumber"]?.let { if ((it as JsonPrimitive).content != card) fail("身份证号与实名信息不符") }
                UUID.randomUUID().toString().also { tokens[it] = account.phone }.let { JsonPrimitive(it) }
            }
            "thirdPayPasswordConfigCheck" -> {
                if (account.payPassword == null || account.payPassword != c.str("password")) fail("支付密码错误")
                JsonPrimitive(1)
            }
            "driverJoint" -> profile(session)
            else -> { // driverIdentityPassword, driverWithdrawalPassword: set or change the payment password
                val password = c.str("password", "payPassword", "newPassword") ?: fail("请输入支付密码")
                if (password.length < 6) fail("支付密码至少6位")
                val byToken = c.str("cardToken", "messageToken")?.let { tokens.remove(it) == account.phone } == true
                val byCode = c.str("code", "captchaCode")?.let { useCode(account.phone, it); true } == true
                if (!byToken && !byCode && account.payPassword != null && account.payPassword != c.str("passwordOld", "oldPassword")) fail("原支付密码错误")
                account.payPassword = password
                payFails.remove(account.id)
                JsonPrimitive(session.accessToken)
            }
        }
    }

    private fun changePhone(c: Call): JsonElement {
        val session = c.session!!
        val phone = c.ids.getOrNull(0) ?: c.str("phone") ?: fail("请输入新手机号")
        if (!phoneRule.matches(phone)) fail("手机号格式不正确")
        if (phone == session.account.phone) fail("新手机号不能与原手机号相同")
        if (state.accounts.containsKey(phone)) fail("该手机号已被注册")
        if (c.ids.size == 1) return issue(session.account, session.role) // only the number was checked: nothing changes yet
        val code = c.ids.getOrNull(1) ?: c.str("captchaCode", "code")
        if (code != null) useCode(phone, code) else if (!verified.remove(phone)) fail("请先验证新手机号")
        state.accounts.remove(session.account.phone)
        session.account.phone = phone
        state.accounts[phone] = session.account
        return if (c.ids.isEmpty()) JsonPrimitive(1) else issue(session.account, session.role)
    }

    /** Account deactivation: "check" reports whether it may go; otherwise (code checked when sent) it is removed. */
    private fun deactivate(c: Call): JsonElement {
        val account = c.session!!.account
        if ("check" in c.words) return buildJsonObject { // 1 = nothing outstanding, may deactivate
            put("checkStatus", 1); put("checkResultDtl", JsonArray(emptyList())); put("electronicCardBalance", 0.0); put("availableQuota", 0.0)
        }
        c.str("captchaCode", "code", "smsCode")?.let { useCode(account.phone, it) }
        state.accounts.remove(account.phone)
        state.sessions.values.removeIf { it.account === account }
        return JsonPrimitive(1)
    }

    /** Account recovery by real name: the accounts holding an ID number, then a new phone (by code) or password for them. */
    private fun realName(c: Call): JsonElement {
        if ("three" in c.words) {
            val id = c.str("idCardNumber") ?: fail("请输入身份证号")
            return JsonArray(state.accounts.values.filter { (it.profile["idCardNumber"] as? JsonPrimitive)?.content == id }.flatMap { a ->
                a.roles.map { r -> buildJsonObject {
                    put("id", a.id); put("uid", a.id); put("uidType", ROLE_CODES[r].toString()); put("phone", a.phone)
                    a.profile["driverName"]?.let { put("userName", it) }; put("isSelected", false)
                } }
            })
        }
        val chosen = (c.params["userModifyParamList"] as? JsonArray)?.mapNotNull { e ->
            (e as? JsonObject)?.let { p -> (p.text("uid") ?: p.text("userId"))?.let { uid -> state.accounts.values.firstOrNull { it.id == uid } } ?: p.text("phone")?.let { state.accounts[it] } }
        }?.distinct().orEmpty()
        if (chosen.isEmpty()) fail("您没有选择要操作的账号")
        if ("batch" in c.words) {
            val phone = phoneOf(c, "phone")
            if (state.accounts.containsKey(phone)) fail("该手机号已被注册")
            useCode(phone, codeOf(c))
            chosen.take(1).forEach { a -> state.accounts.remove(a.phone); a.phone = phone; state.accounts[phone] = a }
        } else {
            val password = checkPassword(c.str("newPassword", "password"))
            chosen.forEach { it.password = password }
        }
        return JsonPrimitive(1)
    }

    private fun profile(session: Session): JsonObject = buildJsonObject {
        val a = session.account
        put("id", a.id); put("phone", a.phone); put("uidType", ROLE_CODES[session.role])
        put("createYear", a.created.year); put("createMonth", a.created.monthValue); put("createDay", a.created.dayOfMonth)
        a.profile.forEach { (k, v) -> put(k, v) }
        val name = a.profile["driverName"]
        if (session.role == "captain") { put("carCaptainPhone", a.phone); name?.let { put("carCaptainName", it) } }
        if (session.role == "captain") // his ID number (carCaptainCarNumber, as the app reads it) from his certification
            snapshot("captainCertificate").lastOrNull { it.text("_owner") == a.id }?.text("idCardNumber")?.let { put("carCaptainCarNumber", it) }
        if (session.role == "agent") { put("uid", a.id); put("userName", a.phone); name?.let { put("fullName", it) } }
    }

    /** The account's certification as its role's status reads it (a driver's ocrStatus, a captain's status, an agent's
     *  authenticationStatus): 1 once it holds a certified name or ID number (the certification saves give them; the seeded
     *  driver and agent hold a name), else 0 (未认证; an agent's 2, 未上传). */
    private fun certification(c: Call): JsonElement {
        val certified = certified(c)
        return buildJsonObject {
            when (roleOf(c)) {
                "driver" -> { put("status", if (certified) 1 else 0); put("ocrStatus", if (certified) 1 else 0) }
                "captain" -> put("status", if (certified) 1 else 0)
                else -> put("authenticationStatus", if (certified) 1 else 2)
            }
        }
    }

    private fun certified(c: Call) = c.session!!.account.profile.let { it["driverName"] != null || it["idCardNumber"] != null }

    private fun roles(session: Session): JsonElement = buildJsonObject {
        put("list", JsonArray(session.account.roles.map { r ->
            buildJsonObject {
                put("userId", ROLE_CODES[r]); put("uid", session.account.id); put("uidType", ROLE_CODES[r]); put("uidTypeVal", ROLE_NAMES[r])
                put("phone", session.account.phone); put("currentIs", r == session.role)
            }
        }))
    }

    private fun changeRole(c: Call): JsonElement {
        val session = c.session!!
        val role = ROLE_CODES.entries.firstOrNull { it.value.toString() == c.str("userId", "uidType", "type") }?.key ?: roleOf(c)
        if (role == session.role) fail("不能切换为当前角色！")
        if (role !in session.account.roles) fail("暂无可切换角色")
        state.sessions.remove(session.accessToken)
        return issue(session.account, role)
    }

    // ---- uploads ----

    private fun upload(c: Call): JsonElement {
        val file = c.files.firstOrNull() ?: fail("请选择要上传的文件")
        val id = state.nextId() + "-" + file.fileName.replace(Regex("[^A-Za-z0-9._-]"), "_")
        state.files[id] = StoredFile(file.type, file.bytes)
        val url = state.base + "files/" + id
        val doc = buildJsonObject {
            put("id", id); put("fileFlag", id); put("filePath", url); put("url", url); put("fileName", file.fileName)
            put("contentLength", file.bytes.size.toString()); put("lastModifiedTime", now())
        }
        state.docs("upload").add(Docs.with(doc, "_owner" to JsonPrimitive(c.session?.account?.id ?: "")))
        return doc
    }

    /** Recognition: a card photo's printed fields are the text entries its PNG carries (keyword = field),
     *  under the key seed.json's route "wraps" them in; a photo that carries none is not recognised. */
    private fun recognise(c: Call): JsonElement {
        val fields = buildJsonObject {
            try {
                val reader = javax.imageio.ImageIO.getImageReadersByFormatName("png").next()
                reader.input = javax.imageio.ImageIO.createImageInputStream(java.io.ByteArrayInputStream(c.files.firstOrNull()?.bytes ?: ByteArray(0)))
                val text = reader.getImageMetadata(0).getAsTree("javax_imageio_1.0").childNodes
                for (i in 0 until text.length) if (text.item(i).nodeName == "Text") {
                    val entries = text.item(i).childNodes
                    for (j in 0 until entries.length) (entries.item(j) as org.w3c.dom.Element).let { put(it.getAttribute("keyword"), it.getAttribute("value")) }
                }
            } catch (e: Exception) { } // not a PNG: nothing read
        }
        if (fields.isEmpty()) fail("未识别，请手动填写")
        return state.routes[c.path]?.wrap?.let { buildJsonObject { put(it, fields) } } ?: fields
    }

    /** The message centre's groups: one per business type (those asked for, else all), counting the unread. */
    private fun notifyGroup(c: Call): JsonElement {
        val types = (c.params["businessTypes"] as? JsonArray)?.map { (it as JsonPrimitive).content }.orEmpty()
        val groups = visible(c, "message").filter { types.isEmpty() || it.text("businessType") in types }.groupBy { it.text("businessType") ?: "" }
        val details = groups.map { (type, docs) -> buildJsonObject {
            put("businessType", type.toIntOrNull() ?: 0); put("businessTypeVal", docs.first().text("businessTypeVal") ?: "")
            put("count", docs.count { it.text("status") == "0" })
        } }
        return buildJsonObject { put("details", JsonArray(details)); put("total", details.sumOf { (it["count"] as JsonPrimitive).content.toInt() }) }
    }

    /** A place search on the map: the place (seed "mapAddress") whose full address holds the text, or that the text names in full. */
    private fun mapSearch(c: Call): JsonElement {
        val t = c.str("address") ?: fail("请输入关键字")
        return visible(c, "mapAddress").firstOrNull { d ->
            d.text("fullAddress")?.let { it.contains(t) || t.contains(it) } == true }?.let { Docs.public(it) } ?: fail("未找到该地址", 404)
    }

    /** A point on the map: the seeded place nearest to it. */
    private fun mapPoint(c: Call): JsonElement {
        val lat = c.str("latitude")?.toDoubleOrNull() ?: fail("缺少纬度")
        val lng = c.str("longitude")?.toDoubleOrNull() ?: fail("缺少经度")
        return visible(c, "mapAddress").minByOrNull { d ->
            Math.hypot(d.text("latitude")!!.toDouble() - lat, d.text("longitude")!!.toDouble() - lng) }?.let { Docs.public(it) } ?: fail("未找到该地址", 404)
    }

    /** An order's QR card, a captain's or an agent's ([kind]): the order's addresses and a QR image (PNG, base64) of the code a driver scans to take it. */
    private fun orderQrcode(c: Call, kind: String): JsonElement {
        val orderId = c.str("orderId") ?: fail("缺少订单编号")
        val order = find(c, "order", orderId) ?: fail("记录不存在", 404)
        val codeId = if (kind == "agent") agentCode(c, orderId).text("id") else orderId
        val png = qrPng("${kind}UndertakeQrcodeId=$codeId")
        if (kind == "captain") captainCode(c, orderId) // the code stands for the captain who shares it; an agent's is the agent's own (agentCode)
        return JsonObject(Docs.public(order) + ("qrCode" to JsonPrimitive(png)))
    }

    /** A QR image (PNG, base64) of [text]. */
    private fun qrPng(text: String): String {
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 160, 160)
        val image = java.awt.image.BufferedImage(matrix.width, matrix.height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix.get(x, y)) 0 else 0xFFFFFF)
        return Base64.getEncoder().encodeToString(java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray())
    }

    /** A captain's code of an order (captainQrcode, under the order's id), naming the captain (uid, name, phone) a scan takes under. */
    private fun captainCode(c: Call, orderId: String) = c.session?.let { s ->
        state.docs("captainQrcode").add(buildJsonObject { put("id", orderId); put("uid", s.account.id); put("phone", s.account.phone)
            put("undertakeName", (s.account.profile["driverName"] as? JsonPrimitive)?.content ?: s.account.phone) })
    }

    /** The caller's own code of an order (agentQrcode): the one the agent holds, else a new one naming the agent (uid, name, phone). */
    private fun agentCode(c: Call, orderId: String): JsonObject {
        val a = c.session!!.account
        return visible(c, "agentQrcode").lastOrNull { it.text("orderId") == orderId && it.text("uid") == a.id } ?: buildJsonObject {
            put("id", state.nextId()); put("orderId", orderId); put("uid", a.id); put("uidType", 3); put("phone", a.phone)
            put("undertakeName", (a.profile["driverName"] as? JsonPrimitive)?.content ?: a.phone)
        }.also { state.docs("agentQrcode").add(it) }
    }

    /** A captain's order code as a driver scans it: the order, and the receiving parameters of the captain who shares it. */
    private fun captainQrDetail(c: Call): JsonElement {
        val id = c.str("captainUndertakeQrcodeId") ?: fail("缺少二维码编号")
        val captain = find(c, "captainQrcode", id) ?: fail("二维码已失效", 404)
        val order = unpaused(find(c, "order", id) ?: fail("记录不存在", 404))
        return buildJsonObject { put("orderDetailVO", Docs.public(order)); put("orderReceivingParam", Docs.public(captain)) }
    }

    // ---- an agent assigns an order: the freight of the amount taken, then the broker's fee out of the settlement ----

    private fun JsonObject.num(key: String) = text(key)?.toDoubleOrNull()

    private fun money(v: Double) = Math.round(v * 100) / 100.0

    /** Unit-price billing: price x amount taken (all of the cargo when none is given), else the whole order's freight; settled is what advance, receipt and deposit leave. */
    private fun agentCalculation(c: Call): JsonElement {
        val order = c.str("orderId")?.let { find(c, "order", it) } ?: fail("记录不存在", 404)
        val cost = freight(order, c.str("undertakeAmount")?.toDoubleOrNull())
        val advance = order.num("transportAdvanceCost") ?: 0.0
        val receipt = order.num("transportReceiptCost") ?: 0.0
        val other = order.num("transportOtherCost") ?: 0.0
        val settle = money(cost - advance - receipt - other)
        return buildJsonObject {
            put("transportCost", cost); put("transportAdvanceCost", advance); put("transportReceiptCost", receipt)
            put("transportOtherCost", other); put("transportSettleCost", settle)
            put("transportAdvanceCostCash", advance); put("transportSettleCostCash", settle)
        }
    }

    /** An order's freight for [taken] of it (all of the cargo when none is given): price x amount on unit-price billing, else the whole order's. */
    private fun freight(order: JsonObject, taken: Double?): Double {
        val amount = taken ?: order.num("cargoAmount") ?: 0.0
        val price = order.num("carriageUnitPrice") ?: order.num("cargoUnitPrice") ?: 0.0
        return money(if (order.text("cargoCalculateCostWay") == "2") price * amount else order.num("driverFinalCost") ?: price * amount)
    }

    /** The broker's fee counts per unit on a unit-price split of unit-price billing, else once; the settlement pays it. */
    private fun agentSplit(c: Call): JsonElement {
        val order = c.str("orderId")?.let { find(c, "order", it) } ?: fail("记录不存在", 404)
        val commission = c.str("commission")?.toDoubleOrNull() ?: fail("请输入经纪人服务费")
        val perUnit = c.str("splitType") == "2" && order.text("cargoCalculateCostWay") == "2"
        val full = money(commission * (if (perUnit) c.str("undertakeAmount")?.toDoubleOrNull() ?: order.num("cargoAmount") ?: 0.0 else 1.0))
        return buildJsonObject {
            put("fullCommission", full); put("finalCommission", full); put("transportAdvanceCostCash", order.num("transportAdvanceCost") ?: 0.0)
            put("transportSettleCostCash", money((c.str("transportSettleCost")?.toDoubleOrNull() ?: 0.0) - full))
        }
    }

    /** The oil mini-program's published version; its package (the wgt the record names) is made once and served at the record's link under /files/. */
    private fun uniAppVersion(c: Call): JsonElement {
        val v = visible(c, "uniAppVersion").lastOrNull { it.text("status") == "1" } ?: fail("暂无发布的小程序版本", 404)
        val link = v.text("relatingAttachmentPath") ?: fail("小程序包不存在", 404)
        if (link.startsWith("files/")) state.files.getOrPut(link.removePrefix("files/")) { StoredFile("application/octet-stream", wgt(v)) }
        return JsonObject(Docs.public(v) + ("relatingAttachmentPath" to JsonPrimitive(if (link.startsWith("files/")) state.base + link else link)))
    }

    /** A uni-app package (wgt): a zip of its manifest (id from the package's name, version from the record) and its entry page. */
    private fun wgt(v: JsonObject): ByteArray {
        val id = v.text("relatingAttachmentName")!!.substringBefore('.')
        val manifest = buildJsonObject {
            put("id", id); put("name", id); put("launch_path", "index.html")
            put("version", buildJsonObject { put("name", v.text("relatingAppletsVersion")); put("code", v.text("relatingAppletsVersionId")) })
        }
        val out = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(out).use { zip ->
            mapOf("manifest.json" to manifest.toString(), "index.html" to "<html><body><h1>$id</h1></body></html>").forEach { (path, text) ->
                zip.putNextEntry(java.util.zip.ZipEntry(path)); zip.write(text.toByteArray()); zip.closeEntry() }
        }
        return out.toByteArray()
    }

    /** 今日不再提醒: the caller's fuel quota ad stays away for the rest of the day (advertising/quotaFuelShow answers false). */
    private fun noIndicate(c: Call): JsonElement {
        state.docs("quotaFuel").add(buildJsonObject { put("id", state.nextId()); put("noIndicateDate", java.time.LocalDate.now().toString()); put("_owner", me(c)) })
        return JsonPrimitive(1)
    }

    /** An agent's order code as a driver scans it: the order with the content of the code the agent issued for it (agentQrcode, by the code's id). */
    private fun agentQrOrder(c: Call): JsonElement {
        val code = c.ids.firstOrNull()?.let { id -> visible(c, "agentQrcode").lastOrNull { it.text("id") == id } } ?: fail("二维码已失效", 404)
        val order = unpaused(find(c, "order", code.text("orderId") ?: code.text("id")!!) ?: fail("记录不存在", 404))
        return JsonObject(Docs.public(order) + ("agentQrcodeContent" to Docs.public(code)))
    }

    /** An order scanned through a card, refused while its code is paused (暂停: qrCodeStatus 2, order/orderQrcodeStatus). */
    private fun unpaused(order: JsonObject) = order.also { if (it.text("qrCodeStatus") == "2") fail("二维码已禁用") }

    /** A driver accepts a captain's dispatch (assignOrder, by its id; one still pending): a waybill of its order for the amount, plate,
     *  dispatch number and captain dispatched, as a take makes it; the dispatch is accepted (seed "changes") naming that waybill, whose id
     *  is the answer (the success page reads the waybill by it). */
    private fun acceptAssignment(c: Call): JsonElement {
        val a = c.ids.firstOrNull()?.let { find(c, "assignOrder", it) } ?: fail("记录不存在", 404)
        if (a.text("status") != "1") fail("该指派已处理")
        val params = buildJsonObject {
            for (k in listOf("orderId", "undertakeAmount", "dispatchCarNumber", "carCaptainId", "carCaptainName", "carCaptainPhone")) put(k, a.text(k))
            put("vehiclePlate", a.text("plateNumber"))
        }
        val w = take(Call(c.method, c.module, c.name, c.ids, params, c.files, c.session, c.token))
        replace("assignOrder", a, JsonObject(a + (state.changes["assignOrder"]?.get("accept") as? JsonObject).orEmpty() +
            mapOf("transportOrderId" to JsonPrimitive(w.text("transportOrderId")), "updateTime" to JsonPrimitive(now()))))
        return w["transportOrderId"]!!
    }

    /** A driver takes an amount of an order's surplus (the order orderId names, else id: a captain's code's): the order keeps the rest;
     *  a waybill of the order with the fields sent, for the caller's sign-in, driven by the driver a captain or agent names (driverId), else by the caller,
     *  carrying the amount taken (cargoAmount) and its freight by the order's cost way, as the take pop shows it (shipperPayCost). */
    private fun take(c: Call): JsonObject {
        val order = c.str("orderId", "id")?.let { find(c, "order", it) } ?: fail("记录不存在", 404)
        val amount = c.str("undertakeAmount")?.toDoubleOrNull()?.takeIf { it > 0 } ?: fail("请输入正确的预计承运数量")
        val surplus = order.num("surplusAmount") ?: 0.0
        if (amount > surplus) fail("承接数量不能大于剩余数量")
        replace("order", order, JsonObject(order + ("surplusAmount" to JsonPrimitive(money(surplus - amount)))))
        val a = c.str("driverId")?.let { id -> state.accounts.values.firstOrNull { it.id == id } } ?: c.session!!.account
        return copy(c, JsonObject(order - "surplusAmount"), "waybill", mapOf("status" to JsonPrimitive(2), "statusValue" to JsonPrimitive("待发车"),
            "driverName" to (a.profile["driverName"] ?: JsonPrimitive(a.phone)), "driverPhone" to JsonPrimitive(a.phone),
            "cargoAmount" to JsonPrimitive(amount), "shipperPayCost" to JsonPrimitive(freight(order, amount))), listOf("transportId"))
    }

    // ---- the generic document store ----

    private fun generic(c: Call): JsonElement? {
        val route = state.routes[c.path]
        // a path's collection: its route's, else an entity of its module whose words it holds, else the module
        val coll = route?.collection ?: state.entities[c.module]?.firstOrNull { e ->
            val ew = e.split(Regex("(?=[A-Z])")).map { it.lowercase() }
            c.words.windowed(ew.size).any { it == ew }
        } ?: c.module
        val w = c.words
        val id = c.ids.firstOrNull() ?: c.str("id")
        val group = if (c.method == "DELETE") "delete" else route?.group ?: when {
            c.method == "GET" -> if (w.any { it in LIST } || (id == null && w.none { it in DETAIL })) "list" else "detail"
            w.any { it in DELETE } -> "delete"
            w.any { it in STATUS } -> "status"
            w.any { it in SAVE } || c.method == "PUT" -> "save"
            w.any { it in LIST } -> "list"
            w.any { it in DETAIL } -> "detail"
            else -> "save"
        }
        return when (group) {
            "list" -> list(c, coll, route)
            "detail" -> detail(c, coll, target(c, coll), "detail" in w || route?.group == "detail")
            "delete" -> delete(c, coll, target(c, coll))
            "status" -> status(c, coll, target(c, coll), route)
            else -> save(c, coll, id, route)
        }
    }

    /** The record a change names: the first of the path ids, "id" and the id-like fields that finds one. */
    private fun target(c: Call, coll: String): String? {
        val ids = c.ids + c.params.entries.filter { (k, v) -> v is JsonPrimitive && v !is JsonNull && v.content.isNotEmpty() && Docs.isKey(k) }
            .sortedBy { it.key != "id" }.map { (it.value as JsonPrimitive).content }
        return ids.firstOrNull { find(c, coll, it) != null } ?: ids.firstOrNull()
    }

    /** A copy of a collection's records, taken under its lock. */
    private fun snapshot(coll: String) = synchronized(state.docs(coll)) { state.docs(coll).toList() }

    private fun visible(c: Call, coll: String): List<JsonObject> {
        val me = c.session?.account?.id
        val phone = c.session?.account?.phone // a waybill is its maker's and its driver's too (driverPhone)
        return snapshot(coll).filter { doc -> (doc.text("_owner").let { it == null || it == me } || coll == "waybill" && phone != null && doc.text("driverPhone") == phone) &&
            (coll != "card" || (doc.text("cardNumber") != null) == (c.module == "oil")) } // oil and bank cards share "card": an oil card has a cardNumber, which only oil paths see
    }

    private fun list(c: Call, coll: String, route: Route?, only: (JsonObject) -> Boolean = { true }): JsonElement {
        val keyword = c.str("keyword", "keyWord", "searchKey", "searchValue", "key")
        // "by": the fields that the ids after the path name, in order ("null" or blank ids match all)
        val by = route?.by?.split(',')?.zip(c.ids)?.filter { (_, v) -> v.isNotBlank() && v != "null" }
        val items = visible(c, coll).filter { doc -> only(doc) && by.orEmpty().all { (k, v) -> (doc.text(k) ?: "0") == v } &&
            c.params.all { (k, v) ->
                val want = (v as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
                val have = (doc[k] as? JsonPrimitive)?.content
                if ((k == "statusList" || k == "withdrawStatusList") && have == null) want.isNullOrEmpty() || doc.text("status") in want.split(',') // a list's status tab
                else k in PAGING || want.isNullOrEmpty() || have == null || have == want || (k.endsWith("Status") && want == "0") || // 0: the "all" tab
                    (doc[k] as JsonPrimitive).isString && !Docs.isKey(k) && have.contains(want)
            } && (keyword == null || doc.values.any { it is JsonPrimitive && it.content.contains(keyword) })
        }.map { Docs.public(it) }
        return Docs.page(items, c.int("pageNum", c.int("page", c.int("current", 1))), if (Shapes.of(c.path) == 'L') 100_000 else c.int("pageSize", c.int("size", 10)), route?.wrap)
    }

    private fun find(c: Call, coll: String, id: String): JsonObject? = visible(c, coll).lastOrNull { Docs.matches(it, id) }

    /** The record [id] names (a missing one is an error where the path asks for a detail), else the caller's latest. */
    private fun detail(c: Call, coll: String, id: String?, strict: Boolean): JsonElement {
        id?.let { find(c, coll, it) }?.let { return Docs.public(it) }
        if (id != null && strict) fail("记录不存在", 404)
        return visible(c, coll).lastOrNull { it.text("_owner") != null }?.let { Docs.public(it) }
            ?: visible(c, coll).lastOrNull()?.let { Docs.public(it) } ?: JsonObject(emptyMap())
    }

    private fun delete(c: Call, coll: String, id: String?): JsonElement {
        val doc = id?.let { find(c, coll, it) } ?: fail(if (id == null) "缺少要删除的记录" else "记录不存在", if (id == null) 400 else 404)
        state.docs(coll).remove(doc)
        return JsonPrimitive(doc.text("id") ?: id)
    }

    private fun status(c: Call, coll: String, id: String?, route: Route?): JsonElement {
        val doc = id?.let { find(c, coll, it) } ?: fail(if (id == null) "缺少记录编号" else "记录不存在", if (id == null) 400 else 404)
        route?.copyTo?.let { target -> // e.g. taking an order: a new record (a waybill) made from it, the order stays
            return Docs.public(copy(c, doc, target, route.set ?: emptyMap(), route.idAs?.split(',').orEmpty()))
        }
        // the fields it sets: the route's, else those seed.json's "changes" gives the collection for a word of the path
        val set = route?.set ?: state.changes[coll]?.let { ch -> c.words.reversed().firstNotNullOfOrNull { ch[it] as? JsonObject } }
        // a waybill keeps the sign-in that first moves it (see deviceCheck)
        val device = if (coll == "waybill" && doc.text("_device") == null) mapOf("_device" to JsonPrimitive(c.token ?: "")) else emptyMap()
        val changed = JsonObject(doc + kinds(doc, c.params.filterKeys { it != "id" }) + (set ?: emptyMap()) + device +
            ("updateTime" to JsonPrimitive(now())))
        replace(coll, doc, changed)
        return Docs.public(changed)
    }

    /** A record made in [target] from [doc] (taking an order: a waybill of it), with the fields sent, then [set], its own id
     *  (also under each of [idAs]) and the caller's sign-in. */
    private fun copy(c: Call, doc: JsonObject, target: String, set: Map<String, JsonElement>, idAs: List<String>): JsonObject {
        val newId = state.nextId()
        val copy = JsonObject(Docs.public(doc) + kinds(doc, c.params) + set + mapOf(
            "id" to JsonPrimitive(newId), "transportOrderId" to JsonPrimitive(newId.toLong()), "orderId" to JsonPrimitive(doc.text("id")),
            "transportNumber" to JsonPrimitive("YD" + now().filter { it.isDigit() } + newId), "createTime" to JsonPrimitive(now()),
            "_owner" to JsonPrimitive(c.session?.account?.id ?: ""), "_device" to JsonPrimitive(c.token ?: "")) +
            idAs.associateWith { JsonPrimitive(newId.toLong()) })
        state.docs(target).add(copy)
        return copy
    }

    /** Fields merged into a record keep its kinds: no blanks or nulls, and a number stays a number. */
    private fun kinds(doc: JsonObject, fields: Map<String, JsonElement>) = fields.filterValues { it !is JsonNull && !(it is JsonPrimitive && it.isString && it.content.isBlank()) }
        .mapValues { (k, v) ->
            val was = doc[k] as? JsonPrimitive
            if (was != null && !was.isString && was.content.toDoubleOrNull() != null && v is JsonPrimitive && v.isString)
                v.content.toLongOrNull()?.let { JsonPrimitive(it) } ?: v.content.toDoubleOrNull()?.let { JsonPrimitive(it) } ?: was else v
        }

    private fun save(c: Call, coll: String, id: String?, route: Route?): JsonElement {
        val fields = c.params.filterValues { it !is JsonNull && !(it is JsonPrimitive && it.content.isEmpty()) } +
            route?.by?.split(',')?.zip(c.ids)?.associate { (k, v) -> k to JsonPrimitive(v) }.orEmpty()
        if (fields.isEmpty()) fail("请求参数不能为空")
        for ((k, v) in fields) if (v is JsonPrimitive) {
            if ((k == "phone" || k.endsWith("Phone")) && !phoneRule.matches(v.content)) fail("手机号格式不正确")
            if (k.startsWith("bankCard") && k.endsWith("Number") && !Regex("^\\d{14,30}$").matches(v.content.replace(" ", ""))) fail("银行卡号格式不正确")
        }
        val me = c.session?.account?.id
        val old = (if (route?.one == true) visible(c, coll).lastOrNull { it.text("_owner") == me } else null)
            ?: id?.let { find(c, coll, it) }
        val now = JsonPrimitive(now())
        val doc = if (old != null) JsonObject(old + fields + (route?.set ?: emptyMap()) + ("updateTime" to now))
        else JsonPrimitive(state.nextId()).let { newId -> JsonObject(mapOf("id" to newId, "createTime" to now) + // idAs: the id under the name the app reads
            route?.idAs?.split(',')?.associateWith { newId }.orEmpty() + fields + (route?.set ?: emptyMap()) +
            ("_owner" to JsonPrimitive(me ?: ""))) }
        if (old != null) replace(coll, old, doc) else state.docs(coll).add(doc)
        if (c.module == "identification") c.session?.account?.let { a -> // the certified name and ID become the user's
            for (obj in listOf(JsonObject(fields)) + fields.values.filterIsInstance<JsonObject>())
                for ((k, to) in PROFILE_KEYS) (obj[k] as? JsonPrimitive)?.takeIf { it.content.isNotBlank() }?.let { a.profile[to] = it }
        }
        return Docs.public(doc)
    }

    private fun now() = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')

    private fun replace(coll: String, old: JsonObject, new: JsonObject) {
        val docs = state.docs(coll)
        synchronized(docs) { docs.indexOf(old).let { if (it >= 0) docs[it] = new else docs.add(new) } }
    }

    /** Turns the group's result into the kind of data the app decodes for this path. */
    private fun shape(c: Call, data: JsonElement?): Reply {
        val items = ((data as? JsonObject)?.get(state.routes[c.path]?.wrap ?: "list") as? JsonArray)
        val value: JsonElement? = when (Shapes.of(c.path)) {
            'L' -> items ?: (data as? JsonArray) ?: JsonArray(listOfNotNull(data as? JsonObject))
            'O' -> if (items != null && (data as JsonObject).containsKey("pages") && state.routes[c.path]?.wrap == null)
                items.firstOrNull() ?: JsonObject(emptyMap()) else data
            'S' -> (data as? JsonObject)?.let { it.text("id") ?: "操作成功" }?.let { JsonPrimitive(it) } ?: data
            'I' -> JsonPrimitive((data as? JsonPrimitive)?.content?.toLongOrNull() ?: items?.size?.toLong() ?: 1L)
            'B' -> if (data is JsonPrimitive && data.content in listOf("true", "false")) data else JsonPrimitive(true)
            'M' -> items?.let { list -> // grouped by the route's first "by" field
                val key = state.routes[c.path]?.by?.substringBefore(',') ?: "type"
                JsonObject(list.groupBy { (it as? JsonObject)?.text(key) ?: "" }.mapValues { JsonArray(it.value) })
            } ?: data
            'D' -> if (data is JsonPrimitive && data.content.toDoubleOrNull() != null) data else (data as? JsonObject)?.takeIf { items == null }
                ?.values?.firstOrNull { it is JsonPrimitive && !it.isString && it.content.toDoubleOrNull() != null } ?: JsonPrimitive(0.0)
            else -> data
        }
        return Reply.ok(value)
    }

    companion object {
        val ROLE_CODES = mapOf("driver" to 2, "captain" to 4, "agent" to 3)
        val ROLE_NAMES = mapOf("driver" to "司机", "captain" to "车队长", "agent" to "经纪人")
        val ENERGY_NAMES = mapOf("1" to "柴油", "2" to "天然气", "3" to "新能源")
        val WAYBILL_FIELDS = setOf("transportNumber", "loadingAddress", "dischargeAddress", "vehiclePlate")
        val PROFILE_KEYS = listOf("driverName" to "driverName", "name" to "driverName", "idCardNumber" to "idCardNumber", "idCardNum" to "idCardNumber")
        val USER_INFO = setOf("user/driverIdentify", "user/carCaptain", "user/agentInfo")
        val CERTIFICATION = setOf("user/driverStatus", "user/carCaptainStatus", "user/agentStatus")
        val PUBLIC = setOf("common/getUserFirstOpenUploadOAId", "common/regionJoint", "common/appImgUrlJoint",
            "common/appCommonShowWx", "setting/tokenLogout", "identification/faceRecognitionBaiduToken",
            "identification/filterApiUnFaceValid", "identification/requestSaveSuccessFaceImage")
        val FACE_COMPARE = setOf("faceRecognitionBaidu", "faceRecognitionBaiduNuLogin", "faceRecognitionBaiduToken",
            "faceRecognitionBaiduTokenLogin", "faceRecognitionFace", "faceRecognitionPortrait")
        val FACE_TOKEN = setOf("faceRecognitionBaiduH5", "faceRecognitionBaiduH5Register", "faceRecognitionBaiduFullPlatform", "filterApiUnFaceValid")
        val SEARCH_NUMBERS = setOf("lat", "lng", "orderBy", "pageNum", "pageSize", "energyType", "oilNumberId") // OilStationSearchModel's numbers
        // the station list's conditions before a user's first search: price first, diesel, 0# (101), within 50 km
        const val FIRST_SEARCH = """{"orderBy":1,"maxDistance":"50000.0","energyType":1,"oilNumberId":101}"""
        val PAGING = setOf("pageNum", "pageSize", "page", "size", "current", "total", "orderBy", "lng", "lat", "longitude",
            "latitude", "keyword", "keyWord", "searchKey", "searchValue", "key", "maxDistance")
        val DELETE = setOf("delete", "del", "remove", "unbind", "untie", "unbundling", "deactivate", "rescind")
        val STATUS = setOf("accept", "refuse", "reject", "read", "receiving", "start", "arrive", "arrived", "confirm",
            "cancel", "appeal", "default", "current", "sign", "status", "transporting", "departure", "receive", "arrice")
        val SAVE = setOf("add", "save", "modify", "bind", "binding", "update", "apply", "submit", "create", "edit",
            "quote", "complain", "review", "express", "certificate", "license", "examine", "payment", "split", "assign")
        val LIST = setOf("paging", "page", "list", "search", "history", "nearby", "dict", "brand", "records", "all", "v2")
        val DETAIL = setOf("detail", "info", "joint", "query", "config", "statistics", "balance", "count", "check")
    }
}
