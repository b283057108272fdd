/*
 * Shows a list of colour names; a pick stores the matching colour as the editor's text colour,
 * paints the tapped button with it and reloads the editor's settings so the text takes the new
 * colour.
 */
package com.easy.easyedit.ui.fragment

import android.graphics.Color
import android.view.View
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.ui.activityext.loadSetting
import com.easy.easyedit.util.list

/**
 * Lets the user choose the text colour from a short list; the button shows the choice.
 */
class TextColorClickListener(private val activity: EditActivity) : View.OnClickListener {
    private val colors = arrayOf("黑色" to "#000000", "深灰" to "#424242", "棕色" to "#4E342E", "墨绿" to "#1B5E20", "深蓝" to "#0D47A1", "白色" to "#FFFFFF")

    override fun onClick(v: View) {
        // The dialog lists the first element of each pair, and the index i it hands back selects
        // the same pair, so names and hex codes must stay together in one entry.
        activity.list(colors.map { it.first }.toTypedArray()) { _, i ->
            Settings.editSelectTextColor = Color.parseColor(colors[i].second)
            v.setBackgroundColor(Settings.editSelectTextColor)
            activity.loadSetting()
        }
    }
}
