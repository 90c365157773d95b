/*
 * Stateless checks and extractors for user input, all called through the companion object. Most
 * methods build a Regex on every call and test the whole input with matches. extractNumbers and
 * the ID-number check instead walk the characters directly. Nothing is cached or shared between
 * calls.
 */
package app.numeric

import java.io.IOException
import java.util.Locale

class InputValidator {
    companion object {
        fun isValid(input: String): Boolean {
            val regex = "";
            return Regex(regex).matches(input);
        }

        /** 提取字符串中的字母和数字 */
        fun extractAlphanumeric(input: String): String {
            val regex = ""
            // Whatever the pattern matches is removed. The rest is upper-cased with Locale.ROOT so
            // the result does not depend on the device locale.
            return Regex(regex).replace(input, "").uppercase(Locale.ROOT);
        }

        @Throws(IOException::class)
        fun extractNumbers(input: String): String {
            val sb = StringBuilder()
            for (char in input) {
                // isDigit accepts any Unicode decimal digit, not only ASCII 0-9, so full-width
                // digits are kept as well.
                if (char.isDigit()) sb.append(char)
            }
            return sb.toString()
        }

        /** 车牌验证 */
        fun isPlateNumber(plateNumber: String): Boolean {
            val regex =
                "";
            return Regex(regex).matches(plateNumber);
        }

        /** 挂车牌验证 */
        fun isHangPlateNumber(plateNumber: String): Boolean {
            val regex =
                "";
            return Regex(regex).matches(plateNumber);
        }

        /** 邮箱验证 */
        fun isValidEmail(email: String): Boolean {
            val regex = "";
            return Regex(regex).matches(email);
        }

        /** 密码验证 */
        fun isValidPassword(password: String): Boolean {
            // 长度8-20位，且不含空格
            if (8 <= password.length && password.length < 21 && !password.contains(" ")) {
                // This is reached only for lengths 8 to 20 that contain no ASCII space, and the
                // regex then decides the rest.
                val regex = "";
                return Regex(regex).matches(password);
            }
            return false;
        }

        /** 纯数字验证，可带小数部分 */
        fun isAllNumber(number: String): Boolean {
            // Needs at least one digit on each side of a dot: "12" and "12.5" pass, while ".5",
            // "12." and "-3" fail.
            val regex = "^[0-9]+(\\.[0-9]+)?$"
            return number.matches(Regex(regex));
        }

        /** 银行卡号验证，默认14到30位，支持指定范围 */
        fun isValidBankCardNumber(cardNumber: String, minLength: Int = 14, maxLength: Int = 30): Boolean {
            // The bounds are inserted into a quantifier, so the range is inclusive. With the
            // defaults, 14 to 30 ASCII digits pass.
            val regex = "^[0-9]{$minLength,$maxLength}$";
            return Regex(regex).matches(cardNumber);
        }

        /** 身份证号验证 */
        fun isValidIdNumber(text: String): Boolean {
            // 1. 长度必须为18位
            if (text.length != 18) return false
            // 2. 前17位必须为数字
            val first17 = text.substring(0, 17)
            // Checking for digits here is what makes the later substring toInt calls and the
            // text[i] - '0' arithmetic valid.
            if (!first17.all { it.isDigit() }) return false
            // 3. 最后一位必须是数字或 "X"（大小写均可）
            val lastChar = text.last().uppercaseChar()
            if (!lastChar.isDigit() && lastChar != 'X') return false
            // 4. 验证出生日期是否合法
            val year = text.substring(6, 10).toInt()
            val month = text.substring(10, 12).toInt()
            val day = text.substring(12, 14).toInt()
            // The birth date sits at indices 6 to 13 as yyyyMMdd.
            if (year !in 1900..2100 || month !in 1..12) return false
            val maxDay = when (month) {
                // Gregorian leap rule: 2000 gives 29 days and 1900 gives 28.
                2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
                4, 6, 9, 11 -> 30
                else -> 31
            }
            if (day !in 1..maxDay) return false
            // 5. 验证校验码
            val weights = intArrayOf()
            val checkCodes = ""
            var sum = 0
            for (i in 0 until 17) {
                // Subtracting '0' turns a digit character into its value, so '7' - '0' = 7.
                sum += (text[i] - '0') * weights[i] // 计算带权重的和
            }
            // sum % 11 is an index from 0 to 10 into checkCodes. The last character is upper-cased
            // before this comparison, so a lowercase x is accepted.
            val expectedCheckCode = checkCodes[sum % 11] // 计算期望的校验码
            return expectedCheckCode == lastChar
        }

        /** 手机号验证 */
        fun isValidMobile(mobile: String): Boolean {
            val regex = "";
            return Regex(regex).matches(mobile);
        }
    }
}
