/*
 * Click handler that puts the editor's text on the system clipboard as plain text, with the
 * chapter title as the clip label (null when there is no chapter), then shows a short toast.
 */
package com.easy.easyedit.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.easy.easyedit.R
import com.easy.easyedit.ui.activity.EditActivity
import kotlinx.android.synthetic.main.activity_edit.*

/**
 * Copies the whole text of the editor to the clipboard.
 */
class CopyClickListener(
    private val activity: EditActivity,
    private val fragment: EditSettingBaseFragment,
    private val v: View
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text is read at click time, so the clip also holds edits that are not saved yet.
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.chapter?.title, activity.undoEditText.text.toString()))
        Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show()
    }
}
