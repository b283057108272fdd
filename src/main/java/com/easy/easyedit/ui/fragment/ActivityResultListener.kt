package com.easy.easyedit.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.easy.easyedit.R
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.ui.activityext.loadSetting
import java.io.File

/**
 * Takes the picture picked for a custom background: copies it into the app's files (the picked
 * address may not stay readable), adds it to the custom backgrounds, chooses it, and rebuilds
 * the settings page so that it shows there.
 */
class ActivityResultListener(
    private val activity: EditActivity,
    private val fragment: EditSettingBaseFragment,
    private val v: View
) : (Int, Int, Intent?) -> Unit {
    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != CustomColorClickListener.REQUEST_PICK_BACKGROUND || resultCode != Activity.RESULT_OK || uri == null) return
        val file = File(File(activity.filesDir, "bg").apply { mkdirs() }, "${System.currentTimeMillis()}.jpg")
        activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return

        Settings.customBgList = if (Settings.customBgList.isEmpty()) file.path else "${Settings.customBgList}&${file.path}"
        Settings.editSelectBackgroundColor = 0
        Settings.editSelectBackgroundRes = 0
        Settings.editSelectBackgroundPic = file.path
        activity.loadSetting()
        Toast.makeText(activity, R.string.bg_added, Toast.LENGTH_SHORT).show()
        if (fragment.isAdded) {
            // Two transactions: detach and attach in one would cancel out and keep the old view.
            val fm = fragment.parentFragmentManager
            fm.beginTransaction().detach(fragment).commitNow()
            fm.beginTransaction().attach(fragment).commitNow()
        }
    }
}
