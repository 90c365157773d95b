/*
 * Gathers stateless helpers on a companion object: date arithmetic and checks, decimal-string
 * arithmetic passed on to DecimalCalculator, formatting of prices, weights and image URLs, masking
 * of card, ID, name and phone strings, energy-type lookups, and RequestInfo error records.
 * transTime is the main chain: it goes through addYearsToDate or isValidDate to turn an expiry
 * code into yyyy-MM-dd. formatDiscountPrice divides through calculateExcept. The energy lookups
 * all read getCarEnergyList, so that list decides what they can find. No fields are kept, so the
 * calls can come in any order.
 */
package app.numeric

import app.network2.JsonHolder
import com.renvenia.common.CarEnergyType
import com.renvenia.networkManager.RequestInfo
import kotlinx.serialization.encodeToString

/**
 * Has no instance members; every helper is called as CommonUtils.name through the companion.
 */
class CommonUtils {

    companion object {
        /**
         * 增加年份，并按规则处理二月，返回八位数字
         * @param date 原日期，格式为 "yyyyMMdd"
         * @param years 要增加的年份数
         * @return String 格式为 "yyyyMMdd" 的新日期，失败则返回空字符串
         */
        fun addYearsToDate(date: String, years: Int): String {
            // The date must have at least eight characters; a non-numeric year, month or day part
            // gives the empty string.
            val YY = date.substring(0, 4).toIntOrNull() ?: return ""
            val MM = date.substring(4, 6).toIntOrNull() ?: return ""
            var DD = date.substring(6, 8).toIntOrNull() ?: return ""
            val newYear = YY + years

            // 规则：若原日期是2月，确保天数不超过新年份的二月末
            if (MM == 2) {
                // Gregorian leap rule, so 29 February is clamped only when the new year is not
                // leap. For example, "20200229" plus 1 gives 2021, day 28, and returns "20210228".
                val lastDayOfFeb = if (newYear % 4 == 0 && (newYear % 100 != 0 || newYear % 400 == 0)) 29 else 28
                if (DD > lastDayOfFeb) {
                    DD = lastDayOfFeb
                }
            }
            // 将所有部分转换为字符串并用 0 填充至固定长度（2位），以确保"01"和"04"是两位
            return "${newYear}${MM.toString().padStart(2, '0')}${DD.toString().padStart(2, '0')}"
        }

        /**
         * 校验字符串年月日是否成立
         * @param YY_str 年字符串
         * @param MM_str 月字符串
         * @param DD_str 日字符串
         * @return Boolean 日期是否有效
         */
        fun isValidDate(YY_str: String, MM_str: String, DD_str: String): Boolean {
            val YY = YY_str.toIntOrNull() ?: return false
            val MM = MM_str.toIntOrNull() ?: return false
            val DD = DD_str.toIntOrNull() ?: return false

            // 基础范围检查
            if (YY < 1 || MM < 1 || MM > 12 || DD < 1) return false

            // 月份最大天数检查
            val maxDay = when (MM) {
                4, 6, 9, 11 -> 30
                2 -> {
                    // 二月需要考虑闰年
                    if ((YY % 4 == 0 && YY % 100 != 0) || (YY % 400 == 0)) 29 else 28
                }
                else -> 31
            }

            return DD <= maxDay
        }

        /**
         * 将两个数值字符串相加，并返回字符串结果。
         * 任一参数为空时直接返回另一个参数。
         *
         * @param arg1 第一个要相加的数值字符串。
         * @param arg2 第二个要相加的数值字符串。
         * @return 相加后的结果，以字符串形式返回。
         */
        fun calculateAdd(arg1: String, arg2: String): String {
            // A blank argument returns the other one untouched, with no "0" substituted, so two
            // blank inputs give arg2 back as it was.
            if (arg1.isNullOrBlank() || arg1.isEmpty()) return arg2
            if (arg2.isNullOrBlank() || arg2.isEmpty()) return arg1

            val result = DecimalCalculator.calculateAdd(arg1, arg2)

            return result
        }

        /**
         * 交给 DecimalCalculator.calculateCut 计算两个数值字符串，并返回字符串结果。
         * 空参数按 "0.0" 处理。
         *
         * @param arg1 第一个数值字符串。
         * @param arg2 第二个数值字符串。
         * @return 计算结果，以字符串形式返回。
         */
        fun calculateCut(arg1: String, arg2: String): String {
            var arg1 = arg1
            var arg2 = arg2
            // Blank operands become "0.0" before being handed on, unlike calculateAdd, which
            // returns the other operand.
            if(arg1.isNullOrBlank() || arg1.isEmpty()) arg1 = "0.0"
            if(arg2.isNullOrBlank() || arg2.isEmpty()) arg2 = "0.0"

            val result = DecimalCalculator.calculateCut(arg1, arg2)

            return result
        }

        /**
         * 将两个数值字符串相除，并返回字符串结果。
         * arg1 为空或除数为 0 时返回 "0.0"。
         *
         * @param arg1 被除数字符串。
         * @param arg2 除数字符串。
         * @return 相除后的结果，以字符串形式返回。
         */
        fun calculateExcept(arg1: String, arg2: String): String {
            // The divisor is parsed as a Double before delegation, so "0" and "0.00" both give
            // "0.0" without calling DecimalCalculator.
            if(arg1.isNullOrBlank() || arg1.isEmpty() || arg2.toDouble() == 0.0) return "0.0"

            val result = DecimalCalculator.calculateExcept(arg1, arg2)

            return result
        }

        /**
         * 交给 DecimalCalculator.calculateRide 计算两个数值字符串，并返回字符串结果。
         * 任一参数为空时返回 "0.0"。
         *
         * @param arg1 第一个数值字符串。
         * @param arg2 第二个数值字符串。
         * @return 计算结果，以字符串形式返回。
         */
        fun calculateRide(arg1: String, arg2: String): String {
            // Either operand blank short-circuits to "0.0".
            if(arg1.isNullOrBlank() || arg1.isEmpty() || arg2.isNullOrBlank() || arg2.isEmpty()) return "0.0"

            val result = DecimalCalculator.calculateRide(arg1, arg2)

            return result
        }

        /**
         *  提取有效期格式
         */
        fun extractExpiryDate(validTime: String): String? {

            // "2030年12月" splits to "2030年12" and then ["2030", "12"], giving "2030-12-01". The
            // month is not padded, so "2030年5月" gives "2030-5-01". Text without 年 gives one part
            // and returns null.
            val dateParts = validTime.split("月")[0].split("年")
            return if (dateParts?.size == 2) {
                "${dateParts[0]}-${dateParts[1]}-01"
            } else {
                null
            }
        }

        /**
         * 折扣文字格式
         */
        fun formatDiscountPrice(price: String): String {
            val amount = price
            // The bands are [0,1000), [1000,10000), [10000,100000) and the rest. For example,
            // 12345 falls in the third band, is divided by 10000 through calculateExcept,
            // formatted with toFixed(2) and suffixed with 万.
            return when {
                (amount.toDouble() < 1000) -> {
                    price.roundFixed(2).toString()
                }
                (amount.toDouble() >= 1000 && amount.toDouble() < 10000) -> {
                    val thousand = calculateExcept(amount, "1000")
                    val result = thousand.toFixed(2) + "千"

                    result
                }
                (amount.toDouble() >= 10000 && amount.toDouble() < 100000) -> {
                    val ten_thousand = calculateExcept(amount, "10000")
                    val result = ten_thousand.toFixed(2) + "万"

                    result
                }
                else -> {
                    val one_hundred_thousand = calculateExcept(amount, "100000")
                    val result = one_hundred_thousand.toFixed(2) + "十万"

                    result
                }
            }
        }

        /**
         * 错误信息格式
         */
        inline fun <reified P> formatErrInfo(requestUrl: String, obj: P, errorMsg: String): RequestInfo {
            // Builds RequestInfo as (url, body text, message). A String body is kept verbatim,
            // anything else is encoded with JsonHolder.json, and an encoding exception leaves the
            // body "".
            return RequestInfo(
                requestUrl,
                try {
                    // P is reified so that encodeToString can find the serializer for the static
                    // type at each call site.
                    when (obj) {
                        is String -> obj
                        else -> JsonHolder.json.encodeToString(obj)
                    }
                } catch (e: Exception) {
                    ""
                },
                errorMsg
            )
        }

        /**
         * A request body as recorded in error info: null stays null, anything else is its JSON
         * text ("" when it cannot be encoded).
         */
        inline fun <reified P> jsonState(obj: P): String? = obj?.let {
            // Unlike formatErrInfo, a String here is JSON-encoded too, so it comes back quoted.
            try { JsonHolder.json.encodeToString(obj) } catch (e: Exception) { "" }
        }

        /**
         * 获取当前车辆的能源index
         */
        fun getCarEnergyIndex(str: String?): Int {
            val list = getCarEnergyList()

            if (str != null) {
                // Null input gives -1, while a name that matches nothing gives 0. Callers can tell
                // "not passed" from "not found" only through this difference.
                return list.firstOrNull{it.getName() == str}?.value ?: 0
            } else { // 不传
                return -1
            }
        }

        /**
         * 获取车辆能源类型列表
         * @return 返回能源类型列表
         */
        fun getCarEnergyList(): List<CarEnergyType> {
            // 统一管理类型列表
            val allTypes = listOf(
                CarEnergyType.DIESEL,
                CarEnergyType.NATURALGAS,
                CarEnergyType.NEWENERGY,
                CarEnergyType.GASOLINE
            )

            // A new list is built on each call in this order. METHANOL and UNKNOWN are not in it,
            // so the index and name lookups never return them.
            return allTypes
        }
        /**
         * 获取车辆能源名称
         */
        fun getCarEnergyName(xh: Int?): String {
            val list = getCarEnergyList()

            if (xh != null) {
                // Looks up by value and returns the entry's name; null or an unmatched value gives
                // "".
                return list.firstOrNull{it.value == xh}?.name ?: ""
            } else {
                return ""
            }
        }

        /**
         * 智能车辆能源类型判断（支持模糊匹配）
         */
        fun getCarEnergyType(carEnergyType: String?): CarEnergyType {
            // A null input maps to UNKNOWN.
            val input = carEnergyType ?: return CarEnergyType.UNKNOWN

            return when {
                // The patterns are tried in order and each ends in .*, so only the leading
                // character decides. "天然气" gives NATURALGAS and "汽油车" gives GASOLINE, while text
                // not starting with 新, 汽, 柴, 天 or 甲 falls to UNKNOWN.
                input.matches(Regex("^(新|新能|新.*源).*")) -> CarEnergyType.NEWENERGY
                input.matches(Regex("^(汽|汽油).*")) -> CarEnergyType.GASOLINE
                input.matches(Regex("^(柴|柴油).*")) -> CarEnergyType.DIESEL
                input.matches(Regex("^(天|天然|天.*气).*")) -> CarEnergyType.NATURALGAS
                input.matches(Regex("^(甲|甲醇).*")) -> CarEnergyType.METHANOL
                else -> CarEnergyType.UNKNOWN
            }
        }
        /**
         * 获取图片url
         * 相对路径补全为完整地址，并加上OBS缩放参数，返回原始分辨率50%的图片
         * */
        fun getFilePath(filePath: String): String {
            if (filePath.length > 0) {
                val urlWithScale = "?x-image-process=image/resize,p_50"
                // Text without "://" counts as relative and is prefixed with the fixed upload
                // host. Both relative and absolute paths get the 50% resize query appended.
                return if (!filePath.contains("://")) {
                    val newURL = "https://fileupload.example$filePath"
                    newURL + urlWithScale
                } else filePath + urlWithScale
            } else {
                return ""
            }
        }

        /**
         * 获得不带kg的重量信息
         * 例如：12.48kg   ==》   12.48
         * */
        fun getNokg(kgNum: String): String {
            if (kgNum.length > 0) {
                if (kgNum.contains("kg")) {
                    // The last two characters are dropped whenever "kg" appears anywhere, so the
                    // unit is expected at the end: "12.48kg" gives "12.48".
                    return kgNum.substring(0, kgNum.length - 2)
                }
                return kgNum
            } else {
                return ""
            }
        }

        /**
         * 脱敏处理bankCard 银行卡
         * 例如：⦁⦁⦁⦁ ⦁⦁⦁⦁ ⦁⦁⦁⦁ 1234
         * */
        fun maskBankCardNumber(bankCardNumber: String): String {
            // Strings shorter than four characters come back unmasked. Otherwise the fixed
            // three-group mask, a space and the last four characters are returned, whatever the
            // input length.
            return if (bankCardNumber.length < 4) bankCardNumber else {
                val asterisks = "\u2981\u2981\u2981\u2981 \u2981\u2981\u2981\u2981 \u2981\u2981\u2981\u2981"
                val lastDigits = bankCardNumber.takeLast(4)
                "$asterisks $lastDigits"
            }
        }
        /**
         * 脱敏处理 identifyCard 身份证
         * */
        fun maskIdentifyCardNumber(cardNumber: String): String {
            // Only 18-character IDs are masked. Indices 0–4 and 15–17 are kept, and ten stars
            // replace indices 5–14, so the length stays 18.
            return if (cardNumber.length != 18) cardNumber else {
                val prefix = cardNumber.substring(0, 5)  // 保留前五位
                val middle = "**********"  // 中间用星号代替
                val suffix = cardNumber.substring(15, 18)  // 保留最后三位
                "$prefix$middle$suffix"
            }
        }

        /**
         * 脱敏处理 name
         * */
        fun maskName(name: String): String {
            // "张三" becomes "*三" and a one-character name becomes "*"; an empty name is returned as
            // is.
            return if (name.length == 0) name else {
                val lastPart = name.substring(1)  // 首字用星号代替
                "*" + lastPart
            }
        }

        // 脱敏处理电话号码
        fun maskPhoneNumber(phoneNumber: String): String {
            // Only 11-character numbers are masked. "13812345678" becomes "138****5678", covering
            // positions 3–6.
            return if (phoneNumber.length != 11) phoneNumber else {
                val prefix = phoneNumber.substring(0, 3)  // 保留前3位
                val middle = "****"  // 中间用星号代替
                val suffix = phoneNumber.substring(7, 11)  // 保留后4位
                "$prefix$middle$suffix"
            }
        }

        /**
         * 有效期：时间转换
         * yyyyMMdd 转为 yyyy-MM-dd
         **/
        fun transTime(time: String, fabuTime: String? = null):String {
            var time = time

            if (time.length == 0) {
                return ""
            }

            // The checks run in order: "长期" maps to a fixed far-future date, then the year-count
            // codes, then strings already holding "-" pass through unchanged, and anything else is
            // read as yyyyMMdd.
            time = if (time == "长期") {
                "2099-12-31"
            }  else if (time == "10年" || time == "6年") {
                // A year-count code needs a publish date; without one, or when addYearsToDate
                // fails, the result is "".
                if (fabuTime == null) return ""

                var newFbTime = fabuTime
                if (newFbTime.contains("-")) {
                    newFbTime = newFbTime.replace("-", "")
                }

                // Only "10年" and "6年" reach this line, so anything else containing "10" is not a
                // concern. For example, "10年" with fabuTime "2020-02-29" goes to "20200229", then
                // "20300228", then "2030-02-28".
                val addYear = if (time.contains("10")) 10 else 6
                val newYYYYMMDD = addYearsToDate(newFbTime, addYear)
                if (newYYYYMMDD.isEmpty()) return ""

                newYYYYMMDD.substring(0, 4) + "-" + newYYYYMMDD.substring(4, 6) + "-" + newYYYYMMDD.substring(6, 8)
            } else {
                if (time.contains("-")) {
                    time
                } else {
                    try {
                        // Only the first eight characters are read. Shorter input throws inside
                        // the try and becomes "", and an impossible date such as 20230230 also
                        // gives "".
                        val YY_str = time.substring(0, 4)
                        val MM_str = time.substring(4, 6)
                        val DD_str = time.substring(6, 8)

                        if (isValidDate(YY_str, MM_str, DD_str)) {
                            YY_str + "-" + MM_str + "-" + DD_str
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        ""
                    }
                }
            }

            return time
        }

        /**
         * 是否符合num的小数位数
         * num是小数点后的位数
         **/
        fun validateDecimalPlacesCount(string: String, num: Int): Boolean {
            // The lookahead rejects a leading zero followed by a digit ("007") and a lone ".". The
            // body accepts plain digits, or optional digits, a dot and at most num decimals, so
            // "12." and ".5" pass.
            val regex = Regex("^(?!0\\d|\\.$)(\\d+|\\d*\\.\\d{0,$num})$")
            if (!regex.matches(string)) {
                return false
            }

            // Text the regex accepted but Float cannot parse still returns false here.
            val number = string.toFloatOrNull() ?: return false

            // 进一步检查小数位数
            val decimalPlaces = string.split(".").getOrNull(1)?.length ?: 0
            // With num = 2, "3.14" has two decimals and passes, while "3.141" fails. A string
            // without a dot counts as zero decimals.
            if (decimalPlaces > num) {
                return false
            }

            return true
        }
    }
}
