/*
 * Date extension helpers that shift a date by whole days, measure elapsed milliseconds and format
 * dates with Locale.CHINA, including a Chinese relative-time label.
 */
package com.easy.easyedit.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.addOrReduce(day: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Calendar is lenient by default, so Jan 31 plus 1 rolls to Feb 1; a negative day moves
    // backwards.
    calendar[Calendar.DATE] = calendar[Calendar.DATE] + day
    return calendar.time
}

fun currMillis(startMillis: Long = 0): Long{
    return System.currentTimeMillis() - startMillis
}

fun Date.string(format: String = "yyyy-MM-dd HH:mm:ss"): String{
    val dateFormat = SimpleDateFormat(format, Locale.CHINA)
    return dateFormat.format(this)
}

fun Date.timeDescription(): String {
    var diff: Long = System.currentTimeMillis() - time
    var r:Long

    // A diff of exactly 60000 ms matches here first and gives 60秒前; future dates (negative diff)
    // fall through to the plain date.
    return if (0<=diff && diff<=60000) {
        r = (diff / 1000)
        r.toString() + "秒前"
    } else if (60000<=diff && diff<=3600000) {
        r = (diff / 1000 / 60)
        r.toString() + "分钟前"
    } else {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        dateFormat.format(this)
    }
}
