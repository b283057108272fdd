package com.easy.easyedit.ui.activity

import android.widget.Toast
import com.easy.easyedit.R
import com.easy.easyedit.util.ScreenUtils
import com.easy.easyedit.util.string
import kotlinx.android.synthetic.main.activity_edit.*
import java.util.Date

/**
 * Saves the whole editor (its scroll view, text out of sight included) as one long image named
 * after the chapter, and toasts the result.
 */
class SaverScreenRunnable(private val activity: EditActivity) : Runnable {
    override fun run() {
        val name = "${activity.chapter?.title ?: "chapter"}_${Date().string("yyyyMMddHHmmss")}.jpg"
        ScreenUtils().save(activity.scrollView, name) { ok, msg ->
            activity.runOnUiThread {
                Toast.makeText(activity, if (ok) activity.getString(R.string.export_long_pic_ok)
                else msg ?: activity.getString(R.string.export_long_pic_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
