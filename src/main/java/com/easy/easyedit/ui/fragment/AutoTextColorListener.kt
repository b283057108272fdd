package com.easy.easyedit.ui.fragment

import android.widget.CompoundButton
import android.widget.ImageButton
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.ui.activityext.loadSetting

/**
 * "Automatic text colour": the text takes its colour from the background picture, and the
 * colour button is disabled while it is on.
 */
class AutoTextColorListener(private val activity: EditActivity, private val colorButton: ImageButton) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Settings.editIsAutoTextColor = isChecked
        colorButton.isEnabled = !isChecked
        colorButton.alpha = if (isChecked) 0.5f else 1f
        activity.loadSetting()
    }
}
