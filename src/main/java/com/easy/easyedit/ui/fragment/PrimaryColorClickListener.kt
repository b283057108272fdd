package com.easy.easyedit.ui.fragment

import android.graphics.Color
import android.view.View
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.ui.activityext.loadSetting
import com.easy.easyedit.util.list

/**
 * Lets the user choose the colour of the bars from a short list; the button shows the choice.
 */
class PrimaryColorClickListener(private val activity: EditActivity) : View.OnClickListener {
    private val colors = arrayOf("靛蓝" to "#3F51B5", "天蓝" to "#2196F3", "青色" to "#009688", "绿色" to "#4CAF50", "棕色" to "#795548", "灰蓝" to "#607D8B", "黑色" to "#212121")

    override fun onClick(v: View) {
        activity.list(colors.map { it.first }.toTypedArray()) { _, i ->
            Settings.editSelectPrimaryColor = Color.parseColor(colors[i].second)
            v.setBackgroundColor(Settings.editSelectPrimaryColor)
            activity.loadSetting()
        }
    }
}
