package com.easy.easyedit.ui.activity

import androidx.appcompat.app.AlertDialog
import com.easy.easyedit.R
import com.easy.easyedit.util.getAppDetailSettingIntent
import org.jetbrains.anko.AlertBuilder

/**
 * Body of the alert shown when the camera permission is refused for good: it offers the app's
 * page in the system settings, where the permission can still be given.
 */
class CameraNeverAskAgainListener(private val activity: EditActivity) : (AlertBuilder<out AlertDialog>) -> Unit {
    override fun invoke(alert: AlertBuilder<out AlertDialog>) {
        alert.titleResource = R.string.tips
        alert.message = activity.getString(R.string.camera_never_ask)
        alert.positiveButton(R.string.go_setting) { activity.getAppDetailSettingIntent() }
        alert.negativeButton(R.string.cancel) { it.dismiss() }
    }
}
