/*
 * Exception logging helpers: the extension functions and the static entry points all pass into
 * ThrowableLogger.log. That method prints the trace to System.err and then writes the same trace
 * as text to Logcat under the tag "SandGlassException". The text comes from stackTraceToString,
 * which renders the trace into an in-memory writer and falls back to a fixed message if that
 * fails.
 */
package com.quarizo.libbase.extension

import android.util.Log
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.printDDStackTrace() {
    Log.e("SandGlassException", "ddStackTrace : " + stackTraceToString(this))
}

/**
 * Prints the trace through a PrintWriter into a StringWriter; both are flushed before the buffer
 * is read and closed in finally.
 */
private fun stackTraceToString(e: Throwable): String {
    var strs: String?
    var sw: StringWriter? = null
    var pw: PrintWriter? = null
    try {
        sw = StringWriter()
        pw = PrintWriter(sw)
        //将出错的栈信息输出到printWriter中
        e.printStackTrace(pw)
        pw.flush()
        sw.flush()
        strs = sw.toString()
        return strs
    } catch (ex: Exception) {
        e.printStackTrace()
    } finally {
        try {
            sw?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        pw?.close()
    }
    return "堆栈输出错误，关注上面System.err"
}

/**
 * 记录异常: 打印到 System.err 并以 "SandGlassException" 写入 Logcat.
 */
fun Throwable.log() {
    ThrowableLogger.log(this)
}

fun Throwable.logError() {
    ThrowableLogger.logError(this)
}

fun Throwable.logException() {
    ThrowableLogger.log(this)
}

fun Throwable.handleError() {
    ThrowableLogger.log(this)
}

fun Throwable.printErrorStackTrace() {
    printDDStackTrace()
}

/**
 * 统一的异常日志入口 (Java 与 Kotlin 都可直接调用).
 */
object ThrowableLogger {

    @JvmStatic
    fun log(e: Throwable?) {
        if (e == null) return
        e.printStackTrace()
        e.printDDStackTrace()
    }

    @JvmStatic
    fun logError(e: Throwable?) {
        log(e)
    }

    @JvmStatic
    fun printDDStackTrace(e: Throwable?) {
        e?.printDDStackTrace()
    }
}

/**
 * 旧调用方使用的名字: handle 只记录日志.
 */
object ThrowableExtensions {
    @JvmStatic
    fun handle(e: Throwable?) {
        ThrowableLogger.log(e)
    }
}
