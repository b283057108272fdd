package com.easy.easyedit.util

import android.content.Context
import android.os.Build
import android.os.Environment
import android.widget.Toast
import java.io.File
import java.util.Date

object FileUtil {
    /**
     * Writes text to name.txt beside the long images of ScreenUtils (Download/Easy写作); from
     * Android Q on, shared storage takes no plain files, so it goes to the app's own Download folder.
     * Failures throw to the caller.
     */
    fun savedToText(context: Context, text: String, name: String) {
        val dir = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File(Environment.getExternalStorageDirectory().path + "/Download/Easy写作/txt")
        } else {
            File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Easy写作")
        }
        dir.mkdirs()
        val file = File(dir, "$name.txt")
        file.writeText(text)
        Toast.makeText(context, "已导出至 ${file.path}", Toast.LENGTH_LONG).show()
    }
}

/**
 * Appends the text, with the time, to error.log in the app's files.
 */
fun writeError(context: Context, text: String) {
    val dir = context.getExternalFilesDir(null) ?: context.filesDir
    File(dir, "error.log").appendText("${Date().string()}\n$text\n")
}
