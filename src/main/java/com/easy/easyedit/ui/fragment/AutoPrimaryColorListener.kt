package com.easy.easyedit.ui.fragment

import android.widget.CompoundButton
import android.widget.ImageButton
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.ui.activityext.loadSetting

/**
 * "Automatic primary colour": the bars take their colour from the background picture, and the
 * colour button is disabled while it is on.
 */
class AutoPrimaryColorListener(private val activity: EditActivity, private val colorButton: ImageButton) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Settings.editIsAutoPrimaryColor = isChecked
        colorButton.isEnabled = !isChecked
        colorButton.alpha = if (isChecked) 0.5f else 1f
        activity.loadSetting()
    }
}
