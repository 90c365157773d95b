/*
 * Top-level helpers shared across the app: number and unit formatting, date and duration text,
 * device and display queries, an input filter, clipboard, images and QR codes, AES encryption,
 * JSON parsing, WebView data-directory repair, validation and two confirmation dialogs. Helpers
 * that take no Context get the process Application through getContext, which calls ActivityThread
 * by reflection, so they only work once the application object exists. getNavigationBarHeight
 * builds on the labels from getPhoneBrand and on the per-device height helpers. Both login helpers
 * follow the same order: clear SessionManager data, log out Unicorn, finish running applets, then
 * open the login screen after a 300 ms delay on the main thread. The file-level isRunningFinish
 * flag is the only mutable state here and is used only by gotoLogin.
 */
package com.brimerio.ghy.bq.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.InputFilter
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.RomUtils
import com.syvonix.lib.applet.client.FinAppClient
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.login.activity.SelectRoleActivity
import com.brimerio.ghy.bq.router.path.accountLoginActivity
import com.brimerio.ghy.bq.router.path.openAccountLoginActivity
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.utils.log.BqLog
import com.qiyukf.unicorn.api.Unicorn
import flutter.FlutterNavigator
import app.platform.SessionManager
import java.io.File
import java.io.RandomAccessFile
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Hashtable
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONException
import org.json.JSONObject

// dp转px
fun dp2px(dp: Float): Float {
    // The result is a Float with 0.5 already added and is not rounded. On a density of 3.0, 10 dp
    // gives 30.5.
    val scale = getContext().resources.displayMetrics.density
    return dp * scale + 0.5f
}

// px转dp
fun px2dp(px: Float): Float {
    // The same 0.5 offset is added after dividing by density. On a density of 2.0, 100 px gives
    // 50.5.
    val scale = getContext().resources.displayMetrics.density
    return px / scale + 0.5f
}

fun doubleToInt(double: Double): String {
    // BigDecimal.toInt truncates, so a fractional value fails the equality check and keeps its
    // decimal text. 12.0 gives "12" and 12.5 gives "12.5". A value outside the Int range also
    // fails the check, because only the low 32 bits survive, and falls back to Double.toString.
    val intValue = BigDecimal(double).toInt()
    return if (intValue.toDouble() == double) intValue.toString()
    else double.toString()
}

// 价格转换,空值返回0
fun changePrice(price: String?): String {
    if (!TextUtils.isEmpty(price) && price != "null") {
        return doubleToInt(price!!.toDouble())
    }
    return "0"
}

// 分值除以100,保留两位小数
fun changeScore(score: String?): String {
    if (!TextUtils.isEmpty(score) && score != "null") {
        // Dividing by 100 is exact, so RoundingMode.UP only matters when the input already has
        // more than two decimals. "1234" gives "12.34", "5" gives "0.05" and "12.345" gives
        // "0.13". Non-numeric text throws NumberFormatException.
        return BigDecimal(score).divide(BigDecimal(100)).setScale(2, RoundingMode.UP).toPlainString()
    }
    // The empty case builds "0.00" the same way, so callers always get two decimals.
    return BigDecimal(0).divide(BigDecimal(100)).setScale(2, RoundingMode.UP).toPlainString()
}

fun getContext(): Context {
    // currentApplication is a static method, hence the null receiver. If it runs before the
    // Application exists, the result is null and the non-null cast throws.
    return Class.forName("android.app.ActivityThread").getMethod("currentApplication")
        .invoke(null) as Context
}

// 获取屏幕宽度
fun getScreenWidth(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    // getMetrics fills the metrics for the current orientation, so the width changes when the
    // device rotates.
    windowManager.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

// 获取导航栏高度
fun getNavigationBarHeight(window: Window): Int {
    // The brand checks compare against the labels from getPhoneBrand, not against Build.BRAND.
    // Each branch calls getPhoneBrand again.
    if (getPhoneBrand() == "vivo" && !BarUtils.isNavBarVisible(window)) {
        return 0
    }
    if (getPhoneBrand() == "华为" && !BarUtils.isNavBarVisible(window)) {
        return 0
    }
    // For this brand, when the full-screen gesture setting is on, the fixed value 26 is returned
    // as it is, with no density scaling.
    if (getPhoneBrand() == "小米" && isMiuiFullScreen()) {
        return 26
    }
    // For this brand, the system dimension is returned whether or not the bar is visible.
    if (getPhoneBrand() == "OPPO") {
        return getOppoNavigationBarHeight()
    }
    // Every brand not handled above falls through to BarUtils.
    return BarUtils.getNavBarHeight()
}

// 判断是否为全面屏(长宽比不小于1.97)
private fun isAllScreenDevice(): Boolean {
    val windowManager = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val point = Point()
    display.getRealSize(point)
    val width: Float
    val height: Float
    // Width and height are swapped into portrait order so the ratio is the same in either
    // orientation. A 1080x2340 screen gives about 2.17 (true), and 1080x1920 gives about 1.78
    // (false).
    if (point.x < point.y) {
        width = point.x.toFloat()
        height = point.y.toFloat()
    } else {
        width = point.y.toFloat()
        height = point.x.toFloat()
    }
    // getRealSize includes the system bar areas, so the ratio describes the physical panel.
    return height / width >= 1.97f
}


// 返回手机品牌
fun getPhoneBrand(): String {
    var str = ""
    // Matching is exact and case-sensitive, so some brands appear under several spellings. A BRAND
    // that differs only in case from a listed one falls to the else branch.
    when (Build.BRAND) {
        "HUAWEI" -> {
            str = "华为"
        }

        "GIONEE" -> {
            str = "金立"
        }

        "Google" -> {
            str = "谷歌"
        }

        "Lenovo" -> {
            str = "联想"
        }

        "Xiaomi" -> {
            str = "小米"
        }

        "Hisense" -> {
            str = "海信"
        }

        "Coolpad" -> {
            str = "酷派"
        }

        "smartisan" -> {
            str = "锤子"
        }

        "Motorola" -> {
            str = "摩托罗拉"
        }

        "LG" -> {
            str = "LG"
        }

        "HTC" -> {
            str = "HTC"
        }

        "TCL" -> {
            str = "TCL"
        }

        "ZTE" -> {
            str = "中兴"
        }

        "ZUK" -> {
            str = "ZUK"
        }

        "ASUS" -> {
            str = "华硕"
        }

        "DOOV" -> {
            str = "朵唯"
        }

        "Cube" -> {
            str = "酷比魔方"
        }

        "Letv" -> {
            str = "乐视"
        }

        "OPPO" -> {
            str = "OPPO"
        }

        "Sony" -> {
            str = "索尼"
        }

        "vivo" -> {
            str = "vivo"
        }

        "CHUWI" -> {
            str = "CHUWI"
        }

        "ChuWi" -> {
            str = "Chuwi"
        }

        "Chuwi" -> {
            str = "Chuwi"
        }

        "LeEco" -> {
            str = "乐视"
        }

        "Meizu" -> {
            str = "魅族"
        }

        "Nokia" -> {
            str = "诺基亚"
        }

        "nubia" -> {
            str = "努比亚"
        }

        "OnePlus" -> {
            str = "一加"
        }

        "Smartisan" -> {
            str = "锤子"
        }

        "samsung" -> {
            str = "三星"
        }

        "Microsoft" -> {
            str = "微软"
        }

        "XIAOMI" -> {
            str = "小米"
        }

        else -> {
            // Unknown brands get this label, which none of the checks in getNavigationBarHeight
            // compare against.
            str = "其他"
        }
    }
    return str
}

fun getOppoNavigationBarHeight(): Int {
    val resources = getContext().resources
    // If the dimen is missing, getIdentifier returns 0 and getDimensionPixelSize(0) throws
    // Resources.NotFoundException.
    return resources.getDimensionPixelSize(
        resources.getIdentifier("navigation_bar_height", "dimen", "android")
    )
}


//获取小米设备虚拟按键的高度
fun getXiaomiNavigationBarHeight(): Int {
    var realHeight = 0
    var heigth = 0

    var windowManager: WindowManager =
        getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display: Display = windowManager.defaultDisplay
    val dm = DisplayMetrics()
    try {
        val c = Class.forName("android.view.Display")
        val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
        // getRealMetrics is called by reflection. The real height includes the navigation bar,
        // while display.height only counts the area available to the app.
        method.invoke(display, dm)
        realHeight = dm.heightPixels
        heigth = display.height
    } catch (e: Exception) {
        e.printStackTrace()
        return 0
    }

    // The difference is the bar height in pixels: a real height of 2400 with 2290 available gives
    // 110. Any reflection failure returns 0 instead.
    return realHeight - heigth
}

private fun isMiuiFullScreen(): Boolean {
    val resolver = getContext().contentResolver;
    // A missing setting reads as the default 0, so the result is false unless the global value is
    // non-zero.
    var isFullScreen =
        Settings.Global.getInt(resolver, "force_fsg_nav_bar", 0) != 0;
    return isFullScreen;
}

// 时间格式化
fun timeFormat(time: Long): String {
    var date = Date(time)
    val pattern = "yyyy-MM-dd HH:mm:ss"
    // A new SimpleDateFormat is made on each call with the default locale and time zone, so no
    // formatter is shared between threads.
    val sdf = SimpleDateFormat(pattern)
    return sdf.format(date)
}

// 获取年月
fun getYearMonth(time: Long): String {
    var date = Date(time)
    val pattern = "yyyy-MM"
    val sdf = SimpleDateFormat(pattern)
    return sdf.format(date)
}

// 获取年月日
fun getYearMonthDay(time: Long): String {
    var date = Date(time)
    val pattern = "yyyy-MM-dd"
    val sdf = SimpleDateFormat(pattern)
    return sdf.format(date)
}

// 获取年月日
fun getYearMonthDay(time: String): String {
    // Keeps the first ten characters, which is the date part of a yyyy-MM-dd HH:mm:ss string.
    // Input shorter than ten characters throws StringIndexOutOfBoundsException.
    return time.substring(0, 10)
}

// 个位数前补0
fun getNumberToStringAddZero(number: Int): String {
    // 7 gives "07" and 12 gives "12".
    if (number < 10) {
        return "0$number"
    }
    return number.toString()
}

// 返回二进制 转16进制
fun parseByte2HexStr(buf: ByteArray): String? {
    val sb = StringBuilder()
    for (i in buf.indices) {
        // Masking with 0xFF turns a signed byte into 0..255 before formatting. Byte -1 gives "FF",
        // and byte 10 gives "a", which is padded to "0A". The result is never null.
        var hex = Integer.toHexString(buf[i].toInt() and 0xFF)
        if (hex.length == 1) {
            hex = '0' + hex
        }
        sb.append(hex.uppercase())
    }
    return sb.toString()
}

// 获取数字输入过滤器
fun getNumberFitter(): Array<InputFilter> {
    // Android passes each proposed edit to this filter. Returning "" rejects the inserted text,
    // and returning null accepts it unchanged. source is the text being inserted, and dest is the
    // current field content.
    return arrayOf(
        InputFilter { source, start, end, dest, dstart, dend ->
            Log.e(
                "getNumberFitter",
                "source: ${source}, start: ${start}, end: ${end}, dest: ${dest}, dstart: ${dstart}, dend: ${dend}"
            )
            // 点(.)不能输入两次
            if (source == "." && dest.toString().contains(".")) {
                // Rejects a second decimal point, so "1.2" followed by "." stays "1.2".
                return@InputFilter ""
            }
            // 点(.)开始不可输入
            if (source == "." && dest.toString() == "") {
                // Rejects a leading point in an empty field.
                return@InputFilter ""
            }
            // 输入第1位是0,不可再输入
            if (source != "." && dest.toString() == "0") {
                // Once the field is exactly "0", only "." is accepted, so "0" then "5" stays "0".
                // A deletion still goes through, because its replacement is already empty.
                return@InputFilter ""
            }
            // 不可输入英文
            if (source.matches(".*[a-zA-Z]+.*".toRegex())) {
                // Rejects any inserted chunk that contains an ASCII letter, including pasted mixed
                // text such as "1a".
                return@InputFilter ""
            }
            // 删除小数点前的唯一数字时补0
            Log.e(
                "getNumberFitter",
                "source: ${source.isEmpty()}${dest.toString().indexOf("." , 0, false)}, start: ${start}, end: ${end}, dest: ${dest}, dstart: ${dstart}, dend: ${dend}"
            )
            // A deletion (empty source) that removes the single digit before a point, at position
            // 0..1, is replaced with "0". "5.2" then becomes "0.2", not ".2".
            if (source.isEmpty() && dest.toString().indexOf(".", 0, false) == 1 && dend == 1) {
                return@InputFilter "0"
            }

            // null keeps the edit exactly as typed.
            null
        }
    )

}

@SuppressLint("QueryPermissionsNeeded")
fun callPhone(activity: Activity, phone: String) {
    if (phone.isEmpty()) {
        return
    }
    try {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // If no app can handle it, the exception is logged and swallowed.
        var intent = Intent(Intent.ACTION_DIAL)
        var data = Uri.parse("tel:" + phone)
        intent.setData(data)
        activity.startActivity(intent)
    } catch (e: Exception) {
        Log.e("TAG========>", "callPhone: 拨打电话错误")
    }
}

//判断手机中是否安装指定的软件
fun isAvilible(context: Context, packageName: String): Boolean {
    val packageManager = context.packageManager
    //获取手机中安装的全部应用包名
    val installPackages = packageManager.getInstalledPackages(8192)
    val installPackageName: MutableList<String> = ArrayList()
    for (i in installPackages.indices) {
        val installPackageName0 = installPackages[i]
        val packageName0 = installPackageName0.packageName
        installPackageName.add(packageName0)
    }
    // The lookup is an exact package name match.
    return installPackageName.contains(packageName)
}

//判断是否是数字和字母的组合
fun isContainAll(str: String): Boolean {
    // Both flags are set while scanning, and the result needs both, so "abc123" is true while
    // "123456" and "abcdef" are false.
    var isDigit = false //定义一个boolean值，用来表示是否包含数字
    var isLetter = false //定义一个boolean值，用来表示是否包含字母
    for (i in str.indices) { //循环遍历字符串
        if (Character.isDigit(str[i])) { //用char包装类中的判断数字的方法判断每一个字符
            isDigit = true
        } else if (Character.isLowerCase(
                Character.toLowerCase(
                    str[i]
                )
            )
        ) { //用char包装类中的判断字母的方法判断每一个字符
            isLetter = true
        }
    }
    // The letter branch tests whether the lowercase form of a character counts as lowercase.
    val isRight = isDigit && isLetter
    return isRight
}

// 去除最后的0
fun removeEndZero(double: Double): String {
    // valueOf goes through the shortest Double text, so 1.50 gives "1.5" and 2.0 gives "2".
    // toPlainString keeps 100.0 as "100" instead of "1E+2".
    return BigDecimal.valueOf(double).stripTrailingZeros().toPlainString()
}

fun millisecondToDayHourMinuteSecond(millisecond: Long): String {
    // Each unit is the remainder below the next unit, but only the largest non-zero one is
    // returned.
    val second = TimeUnit.MILLISECONDS.toSeconds(millisecond) % 60
    val minute = TimeUnit.MILLISECONDS.toMinutes(millisecond) % 60
    val hour = TimeUnit.MILLISECONDS.toHours(millisecond) % 24
    val day = TimeUnit.MILLISECONDS.toDays(millisecond)
    // 90061000 ms (1 day, 1 h, 1 min, 1 s) gives "1天". 3700000 ms gives "1小时". Anything under one
    // second gives "0秒".
    if (day > 0) {
        return day.toString() + "天"
    }
    if (hour > 0) {
        return hour.toString() + "小时"
    }
    if (minute > 0) {
        return minute.toString() + "分钟"
    }
    return second.toString() + "秒"
}

// 时间戳转化 分钟:秒
fun millisecondToMinuteSecond(millisecond: Long): String {
    val second = TimeUnit.MILLISECONDS.toSeconds(millisecond)
    // .toMinutes 返回的是分钟的数,比如65秒返回1
    val minute = TimeUnit.SECONDS.toMinutes(second)
    val minuteSecond = second % 60
    // Minutes are not wrapped at 60, so 3900000 ms gives "65分钟". The seconds are only shown when
    // the total is under one minute.
    if (minute > 0) {
        return minute.toString() + "分钟"
    }
    return minuteSecond.toString() + "秒"
}

// 复制
fun copyStr(copyStr: String): Boolean {
    try {
        // Any failure, including a failed cast or the clipboard refusing the clip, returns false
        // instead of throwing. This differs from copyToClipboard.
        val cmb = getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("data", copyStr))
        return true
    } catch (e: Exception) {
        return false
    }

}

// 登录页面其他应用跳转
fun otherAppGotoLogin(activity: Activity, url: String? = null) {
    // Session data and the Unicorn and applet sessions are cleared right away. Only the navigation
    // waits.
    SessionManager.clearAllData()
    Unicorn.logout()
    FinAppClient.appletApiManager.finishAllRunningApplets()
    // After 300 ms, the login screen opens only when some activity is on top and it is not
    // SelectRoleActivity. With no top activity, nothing opens.
    Handler(Looper.getMainLooper()).postDelayed({
        if (ActivityManager.instance.topActivity != null &&
            ActivityManager.instance.topActivity !is SelectRoleActivity
        ) {
            openAccountLoginActivity(url)
        }
    }, 300)
}

// 登录页面跳转
// 防止重复跳转登录
private var isRunningFinish = false
fun gotoLogin(activity: Activity? = null) {
    Log.e("gotoLogin1", "gotoLogin111")
    // Calls made while a logout is pending return early. The flag is cleared only inside the
    // delayed block, so every call in the 300 ms window is ignored.
    if (isRunningFinish) return
    isRunningFinish = true
    val startLoginTime = System.currentTimeMillis()
    SessionManager.clearAllData()
    Log.e("gotoLogin2", "DataStorage")
    // The MarkIntervalService is stopped and PointsUtils.stopPoint is called only when an activity
    // is given. A null activity skips both.
    if (activity != null) {
        activity?.stopService(Intent(activity, MarkIntervalService::class.java))
        PointsUtils.stopPoint()
    }
    // 退出七鱼
    Unicorn.logout()
    // 退出小程序
    FinAppClient.appletApiManager.finishAllRunningApplets()
    val finishLoginTime = System.currentTimeMillis()
    BqLog.e("时间差" + (finishLoginTime - startLoginTime))
    // Navigation waits 300 ms on the main looper after the logouts. The time differences written
    // to BqLog measure the logout step, the wait and the navigation.
    Handler(Looper.getMainLooper()).postDelayed({
        val readAllActivityTime = System.currentTimeMillis()
        BqLog.e("时间差" + (readAllActivityTime - finishLoginTime))
        // CLEAR_TASK together with CLEAR_TOP and SINGLE_TOP removes the existing back stack, so
        // the login screen ends up alone and Back does not return to signed-in screens.
        accountLoginActivity()
            .withFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            .navigation()
        BqLog.e("时间差" + (System.currentTimeMillis() - readAllActivityTime))
        activity?.finish()
        // Resetting here, after navigation, lets a later logout run again.
        isRunningFinish = false
    }, 300)
}

// 返回首页页面
fun gotoHome(activity: Activity, isChangeRole: Boolean? = false) {
    // Both parameters go unread. Every call opens the "flutter_home" route.
    FlutterNavigator.jumpFlutterPager("flutter_home")
}

// 打开应用详情设置页
fun goSetting(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // The package name here is a literal and is not read from the context.
    intent.data = Uri.fromParts("package", "com.brimerio.ghy.bq", null)
    context.startActivity(intent)
}

// 头像转base64
fun fileToBase64(path: String): String {
    val file = File(path)
    // The whole file is read into memory. NO_WRAP returns one line with no breaks. A missing file
    // throws.
    return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
}

// 去除base64的前缀(逗号之前的部分)
fun base64RemovePrefix(base64: String): String {
    // Returns the text after the first comma, as in a data URI. Input without a comma throws
    // IndexOutOfBoundsException, and any later commas cut the result short.
    return base64.split(",")[1]
}

// base64转Bitmap
fun base64ToBitmap(base64: String): Bitmap {
    val bytes = Base64.decode(base64, Base64.DEFAULT)
    // Undecodable bytes make decodeByteArray return null, and the non-null assertion then throws
    // NullPointerException.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)!!
}

// 文件转Bitmap
fun convertFileToBitmap(imageFile: File): Bitmap {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(imageFile.absolutePath, options)
    options.inJustDecodeBounds = false
    return BitmapFactory.decodeFile(imageFile.absolutePath, options)
}

// 将View绘制为Bitmap
fun createBitmapFromView(view: View): Bitmap {
    // The view must already be laid out. A zero width or height makes createBitmap throw
    // IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

// 生成二维码图片,内容为空时返回null
fun createQRCodeBitmap(
    content: String?,
    width: Int,
    height: Int,
    character_set: String?,
    error_correction_level: String?,
    margin: String?,
    color_black: Int,
    color_white: Int
): Bitmap? {
    // Null or empty content returns null before any encoding.
    if (TextUtils.isEmpty(content)) {
        return null
    }
    var bitmap: Bitmap? = null
    // Negative sizes skip encoding and return null.
    if (width >= 0 && height >= 0) {
        try {
            // Each hint is added only when its text is non-empty, so the writer uses its defaults
            // otherwise. The margin is passed as text.
            val hints: Hashtable<EncodeHintType, String?> = Hashtable()
            if (!TextUtils.isEmpty(character_set)) {
                hints[EncodeHintType.CHARACTER_SET] = character_set
            }
            if (!TextUtils.isEmpty(error_correction_level)) {
                hints[EncodeHintType.ERROR_CORRECTION] = error_correction_level
            }
            if (!TextUtils.isEmpty(margin)) {
                hints[EncodeHintType.MARGIN] = margin
            }
            // When the size is large enough, the matrix from QRCodeWriter covers the requested
            // width and height, and each module is scaled to fill it.
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row. In a 200-pixel-wide image, point (3, 2) is
                        // index 2*200+3 = 403. Only WriterException is caught, so other failures
                        // reach the caller.
                        pixels[y * width + x] = color_black
                    } else {
                        pixels[y * width + x] = color_white
                    }
                }
            }
            val qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            bitmap = qrBitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }
    return bitmap
}

// AES加密,结果为base64,失败返回null
fun encryptAES(data: String, key: String): String? {
    return try {
        // The UTF-8 key bytes must total 16, 24 or 32, or init throws and the function returns
        // null. A 16-character ASCII key gives AES-128.
        val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // No IV is passed, so init lets the cipher pick one, which cipher.iv then reads back.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        // The random 16-byte IV goes ahead of the cipher text, so the receiver can decrypt it.
        Base64.encodeToString(cipher.iv + cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// 计费的单位
fun getFuelUnit(oilNumber: String): String {
    // The checks run in order on substrings, so "LNG" gives "kg", "CNG" gives "m³", and any other
    // name gives "L".
    if (oilNumber.contains("液化天然气") || oilNumber.contains("LNG")) return "kg"
    if (oilNumber.contains("压缩天然气") || oilNumber.contains("CNG")) return "m³"
    return "L"
}

// json字符串转map,解析失败返回空map
fun getMap(jsonString: String?): HashMap<String, Any> {
    return try {
        // A null string leaves through the elvis return with an empty map. Malformed JSON is
        // caught below and also gives an empty map.
        val jsonObject = JSONObject(jsonString ?: return HashMap())
        val keys = jsonObject.keys()
        val map = HashMap<String, Any>()
        while (keys.hasNext()) {
            val key = keys.next()
            // Only the top level is flattened. Nested objects and arrays stay JSONObject and
            // JSONArray, and JSON null stays JSONObject.NULL.
            map[key] = jsonObject.get(key) as Any
        }
        map
    } catch (e: JSONException) {
        e.printStackTrace()
        HashMap()
    }
}

// API 28及以上 判断并处理 androidp中webview所使用文件夹/data/data/包名/app_hws_webview（华为） 、/app_webview 写入被阻止的问题
fun handleWebviewDir(context: Context) {
    // Below API 28 none of this applies, and Application.getProcessName does not exist there
    // either.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        return
    }
    try {
        val webviewDirs: MutableSet<String> = HashSet()
        val appDataDir = context.dataDir.absolutePath
        var processName = Application.getProcessName()
        
        // A process other than the main one gets its own WebView data folder, because processes
        // cannot share one on API 28 and later.
        if (!TextUtils.equals(context.packageName, processName)) { //判断不等于默认进程名称
            processName = if (TextUtils.isEmpty(processName)) context.packageName else processName
            // setDataDirectorySuffix must run before any WebView is created in this process, or it
            // throws. That exception is swallowed by the catch below.
            WebView.setDataDirectorySuffix(processName)
            // 将路径后缀设置为processName来隔离不同的进程对webview目录的使用。
            val suffix = "_$processName"
            // For process "pkg:push", the lock checked is
            // "<dataDir>/app_webview_pkg:push/webview_data.lock".
            webviewDirs.add("$appDataDir/app_webview$suffix/webview_data.lock")
            if (RomUtils.isHuawei()) {
                webviewDirs.add("$appDataDir/app_hws_webview$suffix/webview_data.lock")
            }
        } else {
            val suffix = "_$processName"
            // 默认进程同时检查无后缀和带后缀的目录
            webviewDirs.add("$appDataDir/app_webview/webview_data.lock")
            webviewDirs.add("$appDataDir/app_webview$suffix/webview_data.lock")
            if (RomUtils.isHuawei()) {
                webviewDirs.add("$appDataDir/app_hws_webview/webview_data.lock")
                webviewDirs.add("$appDataDir/app_hws_webview$suffix/webview_data.lock")
            }
        }
        // 只处理第一个存在的锁文件
        for (dirPath in webviewDirs) {
            // Only the first existing path in the set's iteration order is handled. HashSet keeps
            // no insertion order.
            val file = File(dirPath)
            if (file.exists()) {
                tryLockOrRecreateFile(file)
                break
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun createFile(file: File, deleteResult: Boolean) {
    try {
        // A new empty file is made only when the caller's delete succeeded and the path is now
        // free.
        if (deleteResult && !file.exists()) {
            file.createNewFile()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@TargetApi(28)
private fun tryLockOrRecreateFile(file: File) {
    try {
        // If another process holds the lock, tryLock returns null and close throws, or tryLock
        // throws OverlappingFileLockException. Either way the catch below runs. A free lock is
        // released at once.
        RandomAccessFile(file, "rw").use { output ->
            val lock = output.channel.tryLock()
            lock.close()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Delete runs only if the file still exists. createFile recreates it only when that delete
        // succeeded.
        createFile(file, file.exists() && file.delete())
    }
}

//复制文本
fun copyToClipboard(text: String) {
    val context = getContext()
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("text", text)
    // Unlike copyStr, failures here reach the caller.
    clipboard.setPrimaryClip(clip)
}

// 获取剪贴板文本,没有则返回空字符串
fun getClipboardText(context: Context): String {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // A null clip, an empty clip or a first item without text all give "". Only the first item is
    // read.
    val clipData = clipboard.primaryClip
    return if (clipData != null && clipData.itemCount > 0 && clipData.getItemAt(0) != null &&
        clipData.getItemAt(0).text != null
    ) clipData.getItemAt(0).text.toString() else ""
}

@SuppressLint("HardwareIds")
fun getAndroidId(context: Context): String {
    // The platform returns this ID as it is, with no caching.
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

// 申请忽略电池优化
@SuppressLint("BatteryLife")
fun checkPowerWhite(context: Context) {
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    try {
        // The system dialog opens only when the app is not yet exempt. A missing handler or a
        // refused intent is caught and logged.
        if (!powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
        }
    } catch (e: Exception) {
        Log.e("checkPowerWhite", e.message.toString())
    }
}

// 判断网络是否可用(WiFi、移动网络、以太网)
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, gives false.
    val network: Network = connectivityManager.activeNetwork ?: return false
    val capabilities: NetworkCapabilities =
        connectivityManager.getNetworkCapabilities(network) ?: return false
    // Only Wi-Fi, cellular and Ethernet transports count. Being connected does not prove internet
    // access, since no validation capability is checked.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

// 校验手机号
fun isPhone(phone: String): Boolean {
    // The pattern is anchored and needs exactly 11 characters: '1', one character from the class,
    // then nine digits. "13812345678" matches.
    return Regex("^1[3|4|5|6|7|8|9][0-9]{9}$").matches(phone)
}

// 校验身份证号
fun isValidIdCard(idCard: String): Boolean {
    // This is a format check only: 18 characters, a first digit of 1–9, a year of 18xx–20xx, a
    // month of 01–12, a day of 01–31 whatever the month, three digits and a final digit or X. No
    // check-digit arithmetic is done.
    return Regex("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}([0-9Xx])$")
        .matches(idCard)
}

// 手机号中间四位隐藏
fun phoneEncryption(phone: String): String {
    // Any length other than 11 is returned unmasked. "13812345678" gives "138****5678".
    if (phone.length != 11) {
        return phone
    }
    return phone.substring(0, 3) + "****" + phone.substring(7, 11)
}

// 隐藏软键盘
fun setHideKeyboard(activity: Activity, editText: EditText) {
    val inputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The hide request is sent only while the input method is active, using the window of the
    // EditText.
    if (inputMethodManager.isActive) {
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}

// 设置透明状态栏
fun setStatusBar(activity: Activity) {
    // On API 30 and later, content stays inside the system bars and status bar icons are set to
    // dark.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = true
    } else {
        // Before API 30, the layout flags draw content under the transparent status bar, so
        // layouts may need top padding there but not on API 30 and later.
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}

// 检测字符串是否包含另一个字符串中4位相邻文字（支持任意位置）
fun hasFourConsecutiveChars(str1: String?, str2: String?): Boolean {
    // 输入校验
    if (str1.isNullOrEmpty() || str2.isNullOrEmpty()) return false
    
    // 提取str1的所有4位相邻字符（去重）
    val substrings = mutableSetOf<String>()
    
    // Every window of four characters is collected. A string of four characters gives one window,
    // and shorter strings give none, so the result is false.
    for (i in 0 until maxOf(0, str1.length - 3)) {
        val substring = str1.substring(i, i + 4)
        substrings.add(substring)
    }
    
    // 遍历str2的所有相邻4位，检查是否存在于str1的子串集合
    for (i in 0 until maxOf(0, str2.length - 3)) {
        // It returns at the first shared window. "abcdef" and "xxcdefy" share "cdef" and give
        // true.
        val substring = str2.substring(i, i + 4)
        if (substrings.contains(substring)) {
            return true
        }
    }
    return false
}

// 油/气卡金额确认弹窗
fun showOilOrderInfo(context: Context, successCallback: () -> Unit) {
    // The dialog text is fixed, and only the right button is meant to confirm.
    val basePopWindowAgreeContentInfo = BaseDoubleConfigEntity(
        title = "提示",
        content = "结算金额包含平台向您发放的油/气卡金额，请确认。",
        leftText = "拒绝",
        // 确定按钮
        rightText = "同意"
    )
    val pop = BaseDoubleClickPop(context, basePopWindowAgreeContentInfo)
    // successCallback runs only through the handler given to setConfirmClick. No handler is set
    // for the left button here.
    pop.setConfirmClick {
        successCallback()
    }
    pop.defaultShow(context, true, false)
}

// 订单配额提醒
fun showOrderQuotaReminderInfo(
    context: Context,
    contentInfo: String?,
    successCallback: () -> Unit
) {
    // This is the same setup as showOilOrderInfo except for the content, which comes from the
    // caller and may be null.
    val basePopWindowAgreeContentInfo = BaseDoubleConfigEntity(
        title = "提示",
        content = contentInfo,
        leftText = "拒绝",
        // 确定按钮
        rightText = "同意"
    )
    val pop = BaseDoubleClickPop(context, basePopWindowAgreeContentInfo)
    pop.setConfirmClick {
        successCallback()
    }
    // The two booleans are passed to defaultShow exactly as in showOilOrderInfo.
    pop.defaultShow(context, true, false)
}
