package com.easy.easyedit.ui.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import com.easy.easyedit.R
import com.easy.easyedit.util.color
import kotlinx.android.synthetic.main.activity_edit.*

/**
 * Watches the editor: any change marks the chapter unsaved (red status until autoSave turns it
 * green) and refreshes the word count in the subtitle, counted as initUI counts it.
 */
class TextWatcherListener(private val activity: EditActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(s: Editable?) {
        activity.isSaved = false
        activity.status.setBackgroundColor(activity.color(R.color.red))
        activity.supportActionBar?.subtitle = "${s.toString().replace("　", "", true).replace(" ", "").replace("\n", "").length}字"
    }
}
