package com.easy.easyedit.ui.fragment

import android.view.View
import android.widget.Toast
import com.easy.easyedit.R
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.ui.activityext.loadSetting

/**
 * Puts text size, colours and background back to their defaults (Settings' initial values);
 * custom backgrounds stay in the list.
 */
class DefaultButtonClickListener(private val activity: EditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        Settings.editTextSize = 18f
        Settings.editIsAutoTextColor = false
        Settings.editIsAutoPrimaryColor = false
        Settings.editSelectTextColor = 0
        Settings.editSelectPrimaryColor = 0
        Settings.editSelectBackgroundRes = 0
        Settings.editSelectBackgroundColor = 0
        Settings.editSelectBackgroundPic = ""
        activity.loadSetting()
        Toast.makeText(activity, R.string.setting_default_done, Toast.LENGTH_SHORT).show()
    }
}
