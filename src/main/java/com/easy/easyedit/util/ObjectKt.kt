@file:JvmName("ObjectKt")

package com.easy.easyedit.util

import android.util.Log

import java.io.PrintWriter
import java.io.StringWriter

const val REGEX_CN = "[一-龥]"

fun String.countBy(vararg regex: String): Int {
    var count = 0
    for (i in 0 until length) {
        val item = this[i].toString()
        for (r in regex) {
            if (!Regex(r).matches(item)) continue
            ++count
            break
        }
    }
    return count
}

fun Any.d(text: Any?) {
    Log.d(javaClass.simpleName, text.toString())
}

fun Any.e(text: Any?) {
    Log.e(javaClass.simpleName, text.toString())
}

fun Any.i(text: Any?) {
    Log.i(javaClass.simpleName, text.toString())
}

fun Throwable.stackString(): String {
    var throwable: Throwable? = this
    val writer = StringWriter()
    val printer = PrintWriter(writer)
    // print the throwable and every cause in its chain
    do {
        throwable!!.printStackTrace(printer)
        throwable = throwable.cause
    } while (throwable != null)
    printer.close()
    return writer.toString()
}

fun Any.w(text: Any?) {
    Log.w(javaClass.simpleName, text.toString())
}
