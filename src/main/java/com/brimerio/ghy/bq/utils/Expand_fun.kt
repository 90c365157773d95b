/*
 * Extension helpers for the app: null-safe sign checks on numbers, digit and pattern checks on
 * strings, number formatting, handling of failed HTTP requests, delayed toasts, query-string and
 * map-to-JSON conversion, and image compression before upload. The two error handlers branch on
 * BQException.code. They share SessionManager.singleLoginShowStatus so that only one "go to login"
 * dialog for code 511 is open at a time. Unmatched codes fall back to String.toast() in
 * errorHandle but are dropped in errorHandleNOToast.
 */
package com.brimerio.ghy.bq.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.home.utils.UploadStepPop
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.reminder.TagReminderErrorHandler
import es.dmoral.toasty.Toasty
import top.zibin.luban.Luban
import app.platform.SessionManager
import java.io.File
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.regex.Pattern

/**
 * 类描述：Kotlin的扩展函数文件
 */
fun Double?.isZero() = if (this == null) false else compareTo(0) == 0

fun Double?.isGreaterZero() = if (this == null) false else compareTo(0) > 0

fun Double?.isGreaterEqualZero() = if (this == null) false else compareTo(0) >= 0

fun Double?.isLessZero() = if (this == null) false else compareTo(0) < 0

/**
 * compareTo returns a negative, zero or positive Int, so a result below 1 means less than or equal
 * to zero; null is false here, as in every sign check above.
 */
fun Double?.isLessEqualZero() = if (this == null) false else compareTo(0) < 1

fun Int?.isZero() = if (this == null) false else this == 0

fun Int?.isGreaterZero() = if (this == null) false else this > 0

fun Int?.isGreaterEqualZero() = if (this == null) false else this >= 0

fun String.isDigits() = this.matches(Regex("\\d+"))

fun String.isNotDigits() = !this.matches(Regex("\\d+"))

/**
 * 小数点后的位数
 */
fun Float.decimalPlace(): Int {
    // Counts the characters after the first '.' in Float.toString(), so 1.25f gives "1.25", which
    // is length 4 minus index 1 minus 1, or 2; 3f gives "3.0", which is 1.
    val s = this.toString()
    return if (s.contains('.')) s.length - s.indexOf('.') - 1 else 0
}

fun Double.formatToTwoString(): String {
    // Always keeps two decimals, so 1.5 becomes "1.50"; rounding follows DecimalFormat's default
    // HALF_EVEN mode.
    val df = DecimalFormat("0.00")
    return df.format(this)
}

fun Double.formatToString(): String {
    // Drops zero decimals, so 1.5 becomes "1.5" and 2.0 becomes "2".
    val df = DecimalFormat("#.##")
    return df.format(this)
}

fun Double.formatToNumber(): String {
    // Uses the default locale's number format, so the decimal separator can vary; 1234.56789
    // becomes "1234.5679".
    val nf = NumberFormat.getInstance()
    nf.isGroupingUsed = false // 不使用千位分隔符
    nf.maximumFractionDigits = 4 // 小数点后最多显示4位
    return nf.format(this)
}

/**
 * 处理所有http请求的异常
 */
fun BQException.errorHandle(context: Activity) {
    when (code) {
        401 -> {
            gotoLogin(context)
        }

        511 -> {
            // The flag is set once the dialog is shown and cleared on confirm or dismiss, so
            // repeated 511 errors while it is open show nothing more.
            if (!SessionManager.singleLoginShowStatus) {
                val pop = BaseDoubleClickPop(
                    context, BaseDoubleConfigEntity(
                        "提示", message,
                        rightText = "前往登录", isCenter = true,
                        leftBtnShow = false, contentColor = "#e6000000", rightColor = "#576B95"
                    )
                )
                pop.setConfirmClick {
                    gotoLogin(context as BaseActivity<*>)
                    SessionManager.singleLoginShowStatus = false
                }
                pop.defaultShow(context,
                    hasStatusBar = true,
                    dismissOnTouchOutside = false,
                    isDestroyOnDismiss = true,
                    dismissOnBackPressed = false,
                    isViewMode = true,
                    onDismissCallback = {
                        Log.e("fun", "onDismissCallback: ")
                        SessionManager.singleLoginShowStatus = false
                    })
                // Set after defaultShow so a second 511 arriving before the dialog closes skips
                // the block above.
                SessionManager.singleLoginShowStatus = true
            }
        }

        11000001 -> {
            //联系客服
            val pop = BaseDoubleClickPop(
                context, BaseDoubleConfigEntity(
                    "提示", message,
                    leftText = "关闭", rightText = "联系客服",
                    contentColor = "#e6000000", rightColor = "#418AF9",
                    leftBtnShow = true, isCenter = true
                )
            )
            pop.setConfirmClick {
                callPhone(context, SessionManager.serviceTel)
            }
            pop.setCancelClick {
                pop.dismiss()
            }
            pop.defaultShow(context,
                hasStatusBar = true,
                dismissOnTouchOutside = false,
                isDestroyOnDismiss = false,
                dismissOnBackPressed = false)
        }

        10000001 -> {
            // The cast requires the Activity to be a BaseActivity; any other Activity throws
            // ClassCastException here.
            val pop = UploadStepPop(context as BaseActivity<*>, true)
            pop.handleCurrentStepPop { }
        }

        // Checked after the literal codes, so if ERROR_CODE equals one of them, the earlier branch
        // wins.
        TagReminderErrorHandler.ERROR_CODE -> {
            TagReminderErrorHandler.handle(context, code, message)
        }

        else -> {
            //提示错误信息
            message?.toast()
        }
    }
}

/**
 * 处理http请求的异常，其他错误不弹出提示信息
 */
fun BQException.errorHandleNOToast(context: Activity) {
    // Same branches as errorHandle but with no else, so any other code is ignored without a
    // prompt.
    when (code) {
        401 -> {
            gotoLogin(context)
        }

        511 -> {
            if (!SessionManager.singleLoginShowStatus) {
                val pop = BaseDoubleClickPop(
                    context, BaseDoubleConfigEntity(
                        "提示", message,
                        rightText = "前往登录", isCenter = true,
                        leftBtnShow = false, contentColor = "#e6000000", rightColor = "#576B95"
                    )
                )
                pop.setConfirmClick {
                    gotoLogin(context as BaseActivity<*>)
                    SessionManager.singleLoginShowStatus = false
                }
                pop.defaultShow(context,
                    hasStatusBar = true,
                    dismissOnTouchOutside = false,
                    isDestroyOnDismiss = true,
                    dismissOnBackPressed = false,
                    isViewMode = true,
                    onDismissCallback = {
                        Log.e("fun", "onDismissCallback: ")
                        SessionManager.singleLoginShowStatus = false
                    })
                SessionManager.singleLoginShowStatus = true
            }
        }

        11000001 -> {
            //联系客服
            val pop = BaseDoubleClickPop(
                context, BaseDoubleConfigEntity(
                    "提示", message,
                    leftText = "关闭", rightText = "联系客服",
                    contentColor = "#e6000000", rightColor = "#418AF9",
                    leftBtnShow = true, isCenter = true
                )
            )
            pop.setConfirmClick {
                callPhone(context, SessionManager.serviceTel)
            }
            pop.setCancelClick {
                pop.dismiss()
            }
            pop.defaultShow(context,
                hasStatusBar = true,
                dismissOnTouchOutside = false,
                isDestroyOnDismiss = false,
                dismissOnBackPressed = false)
        }

        10000001 -> {
            val pop = UploadStepPop(context as BaseActivity<*>, true)
            pop.handleCurrentStepPop { }
        }

        TagReminderErrorHandler.ERROR_CODE -> {
            TagReminderErrorHandler.handle(context, code, message)
        }
    }
}

/** toast(message): the same prompt as message.toast(). */
@JvmName("toastMessage")
fun toast(message: String) = message.toast()

@SuppressLint("InflateParams")
/**
 * 用作提示信息
 */
fun String.toast() {
    // Empty messages and the coroutine cancellation text are not shown.
    if (this.isEmpty() || this == "Job was cancelled") {
        return
    }
    // Shown 100 ms later on the main looper, using the application context, so it can be called
    // from any thread.
    Handler(Looper.getMainLooper()).postDelayed({
        try {
            Toasty.custom(
                BqApp.myApplicationContext, this, null, -1,
                ContextCompat.getColor(
                    BqApp.myApplicationContext, R.color.color_e6FFFFFF
                ), 0, false, false
            ).show()
        } catch (e: Exception) {
            // If the first show throws, it is retried after preparing a looper for the current
            // thread when that thread has none; Looper.loop() then blocks that thread.
            val needLooper = Looper.myLooper() == null
            if (needLooper) Looper.prepare()
            Toasty.custom(
                BqApp.myApplicationContext, this, null, -1,
                ContextCompat.getColor(
                    BqApp.myApplicationContext, R.color.color_e6FFFFFF
                ), 0, false, false
            ).show()
            if (needLooper) Looper.loop()
        }
    }, 100)
}

fun String.queryParamMap(): Map<String, List<String>> {
    // Splits on '&', then on the first '=' only, so "a=b=c" maps a to ["b=c"]; each value list
    // holds one item, and a later duplicate key replaces an earlier one.
    return this.split("&")
        .map { it.split("=", limit = 2) }
        .associate { it[0] to listOf(it[1]) }
}

fun File.expandCompressionFiles(
    context: Context,
    ignoreBy: Int = 100
): ByteArray {
    // The original bytes are kept as the result whenever compression throws or returns nothing.
    var data = readBytes()
    val compressResults = try {
        // Luban's ignoreBy threshold is passed through, with 100 as the default.
        Luban.with(context).ignoreBy(ignoreBy).load(this).get()
    } catch (e: Exception) {
        BqLog.e("鲁班图片压缩抛出异常.相关的异常信息为:$e")
        null
    }
    compressResults?.apply {
        // Only the first compressed file is used, since a single file is loaded.
        data = this[0].readBytes()
        Log.e("TAG========>", "imageCompression: ${data.size}")
    }
    return data
}

fun String?.validateIdCar(): Boolean {
    // Accepts 15 digits, 18 digits, or 17 digits followed by an uppercase X; null is matched as an
    // empty string and fails.
    val patternIdCar = Pattern.compile("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X)$)")
    val matcherIdCar = patternIdCar.matcher(this ?: "")
    return matcherIdCar.matches()
}

fun String.passwordRegex(): Boolean {
    // Accepts only 8 to 20 ASCII letters or digits, so any symbol or space fails.
    val pat = Pattern.compile("^[\\da-zA-Z]{8,20}$")
    val mat = pat.matcher(this)
    return mat.matches()
}

/**
 * 折扣值乘以10，为空时返回默认值
 */
fun Double?.toDiscount(default: String = "--"): String = this?.let {
    // BigDecimal avoids binary rounding: 0.85 gives "8.5", 0.8 gives "8", and 10.0 gives 1E+2
    // after stripping, which toPlainString writes as "100".
    return BigDecimal.valueOf(it).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString()
} ?: default

fun <K, V> Map<K, V>.toJson(): String {
    val builder = StringBuilder()
    builder.apply {
        append("{")
        for ((key, value) in this@toJson) {
            // Every key and value is written as a quoted JSON string through toString(), so {a=1}
            // gives {"a":"1"} and a null value becomes "null" in quotes.
            append("\"${key.toString().jsonEscaped()}\":\"${value.toString().jsonEscaped()}\",")
        }
        // 去掉最后一个逗号
        if (this@toJson.isNotEmpty()) {
            // Removes the trailing comma; an empty map skips this and yields "{}".
            deleteCharAt(length - 1)
        }
        append("}")
    }
    return builder.toString()
}

private fun String.jsonEscaped(): String = buildString {
    for (c in this@jsonEscaped) {
        when (c) {
            '"' -> append("\\\"")
            '\\' -> append("\\\\")
            '\n' -> append("\\n")
            '\r' -> append("\\r")
            '\t' -> append("\\t")
            else -> if (c < ' ') append(String.format("\\u%04x", c.code)) else append(c)
        }
    }
}
