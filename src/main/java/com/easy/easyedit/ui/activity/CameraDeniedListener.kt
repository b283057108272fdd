package com.easy.easyedit.ui.activity

import androidx.appcompat.app.AlertDialog
import com.easy.easyedit.R
import org.jetbrains.anko.AlertBuilder

/**
 * Body of the alert shown when the camera permission for the long image is refused.
 */
class CameraDeniedListener(private val activity: EditActivity) : (AlertBuilder<out AlertDialog>) -> Unit {
    override fun invoke(alert: AlertBuilder<out AlertDialog>) {
        alert.titleResource = R.string.tips
        alert.message = activity.getString(R.string.camera_denied)
        alert.positiveButton(R.string.confirm) { it.dismiss() }
    }
}
