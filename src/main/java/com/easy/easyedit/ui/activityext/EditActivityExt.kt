/*
 * Extension functions give EditActivity its editor behaviour: counting the editor text, saving the
 * chapter along with daily time and character statistics, re-indenting paragraphs, and applying
 * the persisted Settings to the window, background and colors. Counting and saving read
 * undoEditText inside Anko doAsync and return to the UI thread to show a list or mark the chapter
 * saved. autoSave reads and writes the activity's isSaved, chapter, analytics, index and
 * lastSaveTime, so chapter and analytics must be loaded before it gets past the isSaved check.
 * loadSetting chooses one of four background branches and, for bitmap backgrounds, takes its
 * colors from paletteBuilder before invoking onCompleted.
 */
package com.easy.easyedit.ui.activityext

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.palette.graphics.Palette
import com.easy.easyedit.R
import com.easy.easyedit.model.EAnalytics
import com.easy.easyedit.model.EChapter
import com.easy.easyedit.model.RefreshBookItem
import com.easy.easyedit.model.RefreshChapter
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.util.boxFor
import com.easy.easyedit.util.color
import com.easy.easyedit.util.countBy
import com.easy.easyedit.util.e
import com.easy.easyedit.util.ObjectKt
import com.easy.easyedit.util.list
import com.easy.easyedit.util.selectToEnd
import com.easy.easyedit.util.stackString
import com.easy.easyedit.util.writeError
import kotlinx.android.synthetic.main.activity_edit.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.jetbrains.anko.withAlpha

/**
 * Maps an index to a background drawable resource; the value type is Any, so entries that are not
 * resource ids are accepted too.
 */
var bgResources: MutableMap<Int, Any> = mutableMapOf(
    0 to R.drawable.et_bg_1,
    1 to R.drawable.et_bg_3
)

/**
 * Restores the two default entries and discards anything added to bgResources since.
 */
fun initBgResources() {
    bgResources = mutableMapOf(
        0 to R.drawable.et_bg_1,
        1 to R.drawable.et_bg_3
    )
}

@Synchronized
fun EditActivity.analytics() {
    // The counts are computed inside doAsync, and the list dialog is shown back on the UI thread.
    doAsync {
        // The character count includes every space and line break.
        val edCount = undoEditText.length()
        val noBlankCount = undoEditText.text.toString().replace("　", "", true).replace(" ", "").replace("\n", "").length
        // Only full-width spaces are stripped here before countBy is applied with
        // ObjectKt.REGEX_CN.
        val zhCount = undoEditText.text.toString().replace("　", "", true).countBy(ObjectKt.REGEX_CN)
        runOnUiThread {
            this@analytics.list(arrayOf(
                "字数　　　：$noBlankCount",
                "字符数　　：$edCount",
                "中文字数　：$zhCount"
            ))
        }
    }
}

@SuppressLint("SetTextI18n")
@Synchronized
fun EditActivity.autoSave() {
    runOnUiThread {
        // totalTime is divided by 60000, so milliseconds are shown as whole minutes: 125000 shows
        // 2. A dash is shown while analytics is null.
        findViewById<TextView>(R.id.tv_today_count).text = "今日累计${analytics?.totalTime?.div((1000 * 60)) ?: "-"}分钟"
        findViewById<TextView>(R.id.tv_today_time).text = "今日已码${analytics?.totalCount ?: "-"}字"
    }
    // The two counters above refresh on every call, even when there is nothing to save.
    if (isSaved) return
    e(this@autoSave, "autoSave called！")

    doAsync {
        // Only text growth is added to the daily character count
        val deltaEd = undoEditText.text.toString().length - (chapter?.content?.length ?: 0)
        chapter?.content = undoEditText.text.toString()

        chapter?.modify()
        // chapter must be non-null here, because the !! throws otherwise.
        boxFor<EChapter>().put(chapter!!)

        // Refresh events are posted only when the activity has an index; they carry that index
        // with the chapter id and the book's targetId.
        if (index != null) {
            EventBus.getDefault().post(RefreshChapter(index!!, chapter!!.id))
            EventBus.getDefault().post(RefreshBookItem(chapter!!.book!!.targetId))
        }

        // The time since the previous save is added as editing time, and lastSaveTime is then
        // reset so the next interval starts now.
        analytics?.addTime(System.currentTimeMillis() - lastSaveTime)
        lastSaveTime = System.currentTimeMillis()
        // If the stored content was 100 characters and the editor holds 90, deltaEd is -10 and
        // nothing is added, so deletions never lower the daily count.
        if (deltaEd > 0) {
            analytics?.addCount(deltaEd)
        }
        boxFor<EAnalytics>().put(analytics!!)
        // Set only after both records are written, so a failed write leaves the chapter marked
        // unsaved, and on the UI thread only if the editor still holds the saved text, so that
        // text typed during the write stays unsaved.
        uiThread {
            if (undoEditText.text.toString() == chapter?.content) {
                isSaved = true
                status.setBackgroundColor(color(R.color.GREEN))
            }
        }
    }
}

/** Kotlin form of the Java EditActivitySettingDialogKt.showSettingDialog(activity). */
fun EditActivity.showSettingDialog() = EditActivitySettingDialogKt.showSettingDialog(this)

/**
 * Runs the block once per element, in list order, with the element as receiver; an empty list does
 * nothing.
 */
fun <T> List<T>.execute(execute: T.() -> Unit) {
    forEach { it.execute() }
}

@SuppressLint("SetTextI18n")
@Synchronized
fun EditActivity.formatText() {
    undoEditText.setText("　　" + undoEditText.text.toString().replace(" ", "").replace("　", "").replace("\n".toRegex(), "\n　　"))
    undoEditText.selectToEnd()
    Toast.makeText(this@formatText, getString(R.string.format_complet), Toast.LENGTH_SHORT).show()
}

@Synchronized
fun EditActivity.loadSetting(onCompleted: (() -> Unit)? = null) {
    val lp = window.attributes
    Settings.let {
        if (it.isChangeLight) {
            // A brightness of -1f is skipped, which leaves the window brightness unchanged.
            if (it.brightness != -1f) {
                lp.screenBrightness = it.brightness
                // Reassigning window.attributes is what makes the window apply the new brightness.
                window.attributes = lp
            }
        }
        undoEditText.textSize = it.editTextSize
        bottom_menu.visibility = if (it.isBottomStateShowAble) View.VISIBLE else View.GONE
        // A nonzero solid color takes precedence, then a background resource, then a picture path,
        // and otherwise a white background with default colors.
        if (it.editSelectBackgroundColor == 0) {
            if (it.editSelectBackgroundRes != 0) {
                rootView.setBackgroundResource(it.editSelectBackgroundRes)
                // The Palette listener form of generate runs asynchronously, so these colors and
                // onCompleted may arrive after loadSetting has returned.
                paletteBuilder { dominantColor, vibrantColor ->
                    lan_switch.setBackgroundColor(
                        if (it.editIsAutoPrimaryColor) dominantColor
                        else if (it.editSelectPrimaryColor != 0) it.editSelectPrimaryColor
                        else color(R.color.colorPrimary)
                    )
                    // Only the toolbar gets editUiAlpha; lan_switch above gets the same color
                    // fully opaque.
                    listOf<View>(toolBarEdit).execute {
                        setBackgroundColor(
                            (if (it.editIsAutoPrimaryColor) dominantColor
                            else if (it.editSelectPrimaryColor != 0) it.editSelectPrimaryColor
                            else color(R.color.colorPrimary)).withAlpha(it.editUiAlpha)
                        )
                    }
                    // Text color order: the palette color when automatic, then a chosen nonzero
                    // color, then black.
                    arrayOf(tv_today_count, tv_today_time, undoEditText).asList().execute {
                        setTextColor(
                            if (it.editIsAutoTextColor) vibrantColor
                            else if (it.editSelectTextColor != 0) it.editSelectTextColor
                            else color(R.color.black)
                        )
                    }

                    onCompleted?.invoke()
                }
            } else {
                if (it.editSelectBackgroundPic.isNotEmpty()) {
                    // createFromPath returns null when the file cannot be decoded;
                    // paletteBuilder's cast then throws and the default colors are used.
                    rootView.background = BitmapDrawable.createFromPath(it.editSelectBackgroundPic)
                    paletteBuilder { dominantColor, vibrantColor ->
                        arrayOf<View>(toolBarEdit, lan_switch).asList().execute {
                            // The membership test picks out the toolbar so that only it receives
                            // editUiAlpha.
                            setBackgroundColor(
                                if (this in arrayOf(toolBarEdit))
                                    (if (it.editIsAutoPrimaryColor) dominantColor
                                    else if (it.editSelectPrimaryColor != 0) it.editSelectPrimaryColor
                                    else color(R.color.colorPrimary)).withAlpha(it.editUiAlpha)
                                else if (it.editIsAutoPrimaryColor) dominantColor
                                else if (it.editSelectPrimaryColor != 0) it.editSelectPrimaryColor
                                else color(R.color.colorPrimary)
                            )
                        }

                        arrayOf(tv_today_count, tv_today_time, undoEditText).asList().execute {
                            setTextColor(
                                if (it.editIsAutoTextColor) vibrantColor
                                else if (it.editSelectTextColor != 0) it.editSelectTextColor
                                else color(R.color.black)
                            )
                        }

                        onCompleted?.invoke()
                    }
                } else {
                    // Without a picture, the palette is skipped and onCompleted runs
                    // synchronously.
                    rootView.setBackgroundColor(color(R.color.white))
                    arrayOf<View>(toolBarEdit, lan_switch).asList().execute {
                        setBackgroundColor(
                            if (this in arrayOf(toolBarEdit))
                                color(R.color.colorPrimary).withAlpha(it.editUiAlpha)
                            else color(R.color.colorPrimary)
                        )
                    }
                    arrayOf(tv_today_count, tv_today_time, undoEditText).asList().execute {
                        setTextColor(color(R.color.black))
                    }
                    onCompleted?.invoke()
                }
            }
        } else {
            // With a solid color, the automatic color flags are ignored, and the toolbar gets
            // alpha only when it falls back to colorPrimary.
            rootView.setBackgroundColor(it.editSelectBackgroundColor)
            arrayOf<View>(toolBarEdit, lan_switch).asList().execute {
                setBackgroundColor(
                    if (this in arrayOf(toolBarEdit))
                        if (it.editSelectPrimaryColor == 0) color(R.color.colorPrimary).withAlpha(it.editUiAlpha)
                        else it.editSelectPrimaryColor
                    else if (it.editSelectPrimaryColor == 0) color(R.color.colorPrimary)
                    else it.editSelectPrimaryColor
                )
            }
            arrayOf(tv_today_count, tv_today_time, undoEditText).asList().execute {
                setTextColor(
                    if (it.editSelectTextColor != 0) it.editSelectTextColor
                    else color(R.color.black)
                )
            }
            onCompleted?.invoke()
        }
        // After the background is set, so that the alpha applies to the drawable now shown.
        rootView.background?.alpha = it.editBgAlpha
    }
}

// Derives a primary and a text color from the bitmap background of rootView;
// falls back to the default colors when the background is not a bitmap
private fun EditActivity.paletteBuilder(
    callback: (primaryColor: Int, textColor: Int) -> Unit
) {
    try {
        // The cast throws when the background is not a BitmapDrawable, for example a null or
        // non-bitmap drawable, and the catch below handles it.
        Palette.Builder((rootView.background as BitmapDrawable).bitmap).generate(object : Palette.PaletteAsyncListener {
            override fun onGenerated(palette: Palette?) {
                // The dominant color is used first, then vibrant, dark vibrant and light vibrant,
                // then colorPrimary.
                val dominantColor = palette?.getDominantColor(
                    palette.getVibrantColor(
                        palette.getDarkVibrantColor(
                            palette.getLightVibrantColor(color(R.color.colorPrimary))
                        )
                    )
                )!!
                // The text color is the first swatch present among dominant, vibrant, muted and
                // dark muted, with white as the last fallback.
                val vibrantColor = palette?.dominantSwatch?.rgb
                    ?: palette?.vibrantSwatch?.rgb ?: palette?.mutedSwatch?.rgb
                    ?: palette?.darkMutedSwatch?.rgb ?: color(R.color.white)
                callback.invoke(dominantColor, vibrantColor)
            }
        })
    } catch (e: Exception) {
        e.printStackTrace()
        writeError(this, e.stackString())
        // The callback runs synchronously with colorPrimary and black, so callers still reach
        // onCompleted.
        callback.invoke(color(R.color.colorPrimary), color(R.color.black))
    }
}
