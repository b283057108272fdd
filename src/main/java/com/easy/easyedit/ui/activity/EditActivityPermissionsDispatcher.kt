/*
 * Runs EditActivity.saveScreen only once the camera permission is held, and requests the
 * permission first when it is not. The answer comes back through onRequestPermissionsResult, which
 * acts only on REQUEST_SAVESCREEN. There it saves on a grant, and on a refusal calls
 * onCameraDenied, or calls onCameraNeverAskAgain when no rationale may be shown.
 */
@file:JvmName("EditActivityPermissionsDispatcher")

package com.easy.easyedit.ui.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// The companion PermissionsDispatcher's processor would write for @RuntimePermissions EditActivity.

private const val REQUEST_SAVESCREEN: Int = 0

private val PERMISSION_SAVESCREEN: Array<String> = arrayOf("android.permission.CAMERA")

fun EditActivity.saveScreenWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SAVESCREEN)) {
        saveScreen()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SAVESCREEN, REQUEST_SAVESCREEN)
    }
}

fun EditActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SAVESCREEN -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            saveScreen()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SAVESCREEN)) {
            // no rationale to show means the user chose "never ask again"
            onCameraNeverAskAgain()
        } else {
            onCameraDenied()
        }
    }
}
