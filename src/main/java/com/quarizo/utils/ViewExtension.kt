/*
 * Extension helpers for Android views and contexts: unit conversions between dp, sp and pixels,
 * color lookup and parsing, clipboard copying, reading the app's version name, coloring tagged
 * text in a TextView, and comparing version strings. All the unit conversions read the one
 * DisplayMetrics held at file level. setSpannableText uses filterTag to build its tag-free text
 * before it places the color spans. compareVersion hands the part-by-part comparison to
 * compareVersionParts.
 */
package com.quarizo.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.quarizo.libwidget.R

/**
 * Captured once, when this file's top-level properties are first initialized; every dp, sp and px
 * conversion below reads it.
 */
private val metrics: DisplayMetrics = Utils.getApp().resources.displayMetrics

val Float.dp: Float
    get() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics)
    }

val Int.dp: Int
    get() {
        // The float result is truncated toward zero: at density 2.5, 3.dp is 7.5 and becomes 7.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), metrics).toInt()
    }

val Float.sp: Float
    get() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, metrics)
    }

val Int.sp: Int
    get() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), metrics).toInt()
    }


val Number.px: Number
    get() {
        return this
    }

val Number.px2dp: Int
    get() {
        // Divides by density and truncates, so 300 px at density 2.0 gives 150.
        return (this.toFloat() / metrics.density).toInt()
    }

val Number.px2sp: Int
    get() {
        return (this.toFloat() / metrics.scaledDensity).toInt()
    }

fun Context.colorIdToString(colorId: Int): String {
    val buffer = StringBuffer()
    val color = ContextCompat.getColor(this, colorId)
    // Alpha is dropped and hex digits are lower case, so opaque red becomes "#ff0000".
    return buffer.append("#").append("%02x".format(Color.red(color)))
        .append("%02x".format(Color.green(color)))
        .append("%02x".format(Color.blue(color))).toString()
}

fun Context.getScreenWidthPixels(): Int {
    return ScreenUtils.getScreenWidth()
}

fun Context.getScreenHeightPixels(): Int {
    return ScreenUtils.getScreenHeight()
}

fun Context.copyToBoard(string: String) {
    val myClipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val myClip: ClipData
    // 创建普通字符型ClipData
    val mClipData = ClipData.newPlainText("", string)
    myClip = mClipData
    myClipboard.setPrimaryClip(myClip)
}

fun Context.getVersionName(): String {
    // A null versionName comes back as an empty string.
    return this.packageManager.getPackageInfo(this.packageName, 0).versionName ?: ""
}

/**
 * 在每一项前加上 "/" 后拼接成一个字符串
 */
fun ArrayList<String>.toSplitString(): String {
    var result = ""

    this.forEach {
        // For example, ["a", "b"] gives "/a/b", and an empty list gives "".
        result += "/$it"
    }
    return result
}

fun Context.getColorByCompat(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

fun String?.toColor(): Int {
    return toColorWithDefault()
}

fun String?.toColorWithDefault(defaultColor: Int = Color.TRANSPARENT): Int {
    if (this == null) return defaultColor
    var color = defaultColor
    try {
        // Any parse failure is swallowed, and the default color is returned instead.
        color = Color.parseColor(this)
    } catch (e: Exception) {

    }
    return color
}

fun String?.toAlphaColorWithDefault(alpha: String, defaultColor: String): String {
    if (this == null) return defaultColor
    var color = defaultColor
    try {
        // The first character of the receiver is replaced with "#" plus alpha, so "#FF0000" with
        // alpha "80" gives "#80FF0000"; an empty receiver throws inside substring, and the default
        // is returned.
        color = "#" + alpha + substring(1, this.length)
    } catch (e: Exception) {

    }
    return color
}


// <em>累计参与考试&人次</em>  通过&切割获取参参数 可扩展为其他
fun TextView.setSpannableText(content: String,
                              @ColorInt color: Int = ContextCompat.getColor(context, R.color.color_FF5E2E),
                              tag: String = "<em>&</em>"
) {
    with(tag.split("&")) {
        if (this.isEmpty() || this.size != 2) {
            throw IllegalArgumentException("schema format must be use '&' to append")
        }
        val schemaStart = this[0]
        val schemaEnd = this[1]

        // Spanning is skipped unless both tags appear.
        if (!content.contains(schemaStart) || !content.contains(schemaEnd)) {
            this@setSpannableText.text = content
            return
        }

        var tempString = content
        // Span indices refer to this fully stripped text; pairs are handled left to right, so the
        // tags already removed from tempString line up with the positions in ss.
        val ss = SpannableString(content.filterTag(schemaStart, schemaEnd))
        // 逐对去除标签，并为标签之间的文字着色
        fun applySpans(): SpannableString {
            val tempIndexForSchemaStart = tempString.indexOf(schemaStart)
            tempString = tempString.replaceFirst(schemaStart, "")

            // The end index is taken after the start tag is removed. In "a<em>b</em>c", the start
            // index is 1 and the end index is 2, so the span covers "b".
            val tempIndexForSchemaEnd = tempString.indexOf(schemaEnd)
            tempString = tempString.replaceFirst(schemaEnd, "")
            ss.setSpan(ForegroundColorSpan(color), tempIndexForSchemaStart, tempIndexForSchemaEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            return if (tempString.contains(schemaStart) && tempString.contains(schemaEnd)) {
                applySpans()
            } else {
                ss
            }
        }
        this@setSpannableText.text = applySpans()
    }
}

// 过滤 <em> </em> 标签
fun String.filterTag(startTag: String = "<em>", endTag: String = "</em>"): String {
    return this.replace(startTag, "")
        .replace(endTag, "")
}

/**
 * 比较版本号的大小，返回较大的那个版本号（相等时返回 v2）
 * v2 为 null 或空字符串时返回 null
 *
 * 示例：
 * 10.2.2 > 10.2.1
 * 10.2.2 = 10.2.2
 * 10.2.2 > 10.2
 * 10.2.2 > 10
 * 10.2.1 < 10.2.3
 * 10.2.1 < 10.3
 */
fun String.compareVersion(v2: String?): String? {
    // Returns null for a null or empty v2. Otherwise the numeric parts of both versions are
    // compared one by one, and a missing part counts as zero.
    // For example, "10.2" against "10.2.1" compares 0 against 1 in the third part, and v2 is returned.
    if (v2.isNullOrEmpty()) {
        return null
    } else {
        // On a tie, v2 is returned.
        return if (compareVersionParts(this, v2) > 0) {
            this
        } else {
            v2
        }
    }
}

private fun compareVersionParts(a: String, b: String): Int {
    val separator = Regex("[^0-9]+")
    // Leading zeros are stripped, so "007" equals "7" and "0" becomes empty, the same as a missing
    // part.
    val parts = { v: String -> v.split(separator).filter { it.isNotEmpty() }.map { it.trimStart('0') } }
    val pa = parts(a)
    val pb = parts(b)
    for (i in 0 until maxOf(pa.size, pb.size)) {
        val x = pa.getOrElse(i) { "" }
        val y = pb.getOrElse(i) { "" }
        // A longer digit string means a larger number. Comparing lengths first lets parts of any
        // size compare without integer parsing, so "10" beats "9" even though "9" sorts after "10"
        // as text.
        if (x.length != y.length) return x.length - y.length
        // At equal length, comparing the strings character by character gives the numeric order.
        val c = x.compareTo(y)
        if (c != 0) return c
    }
    return 0
}
