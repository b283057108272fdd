package com.easy.easyedit.ui.fragment

import android.view.View
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.ui.activity.saveScreenWithPermissionCheck

/**
 * Closes the settings dialog and exports the chapter as a long image, asking for the permission
 * first when it is not given yet.
 */
class ExportLongPicClickListener(
    private val activity: EditActivity,
    private val fragment: EditSettingBaseFragment,
    private val v: View
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dialog?.dismiss()
        activity.saveScreenWithPermissionCheck()
    }
}
