/*
 * Tests the start screen's handling of refused permissions and the app lock switch on the settings
 * page. refuse launches EntryActivity, answers its permission request with all permissions denied
 * and sets whether a rationale should be shown, and the two start tests then check the
 * toast-and-finish path and the app-settings path. The lock test drives the six-digit password
 * dialog through setting, confirming and turning off the lock, and reads the results from Settings
 * and the switch.
 */
package com.easy.easyedit.ui.activity

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.easy.easyedit.R
import com.easy.easyedit.confirm
import com.easy.easyedit.model.Settings
import com.jungly.gridpasswordview.GridPasswordView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start's refusals and the app lock setting; neither reaches the store. */
@RunWith(RobolectricTestRunner::class)
class StartAndLockTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads from whichever dialog is shown at that moment, so each call sees the current password
     * dialog.
     */
    private fun password() = ShadowDialog.getLatestDialog().findViewById<GridPasswordView>(R.id.password)

    private fun title() = (password().parent as View).findViewById<TextView>(R.id.title).text

    private fun refuse(rationale: Boolean): EntryActivity {
        val entry = Robolectric.buildActivity(EntryActivity::class.java).setup().get()
        val request = shadowOf(entry).lastRequestedPermission
        // The permission request shows up as a started activity with the request-permissions
        // action, and that activity is consumed here.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(entry).nextStartedActivity.action)
        request.requestedPermissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, rationale) }
        // Every requested permission is answered with -1, which is PERMISSION_DENIED.
        entry.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        // The refusal itself starts no activity. The app settings screen, when offered, is started
        // by the application only after confirmation.
        assertNull(shadowOf(entry).nextStartedActivity)
        return entry
    }

    @Test
    fun startEndsWhenStorageIsDenied() {
        // With a rationale allowed, a denial only toasts and closes the start screen.
        val entry = refuse(rationale = true)
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())
        assertTrue(entry.isFinishing)
    }

    @Test
    fun startOffersAppSettingsWhenNeverAskedAgain() {
        // Without a rationale, the screen stays open until the user confirms. It then opens this
        // package's details settings and finishes.
        val entry = refuse(rationale = false)
        assertFalse(entry.isFinishing)
        confirm()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + app.packageName, intent.dataString)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun appLockIsSetTwiceAndTurnedOffWithThePassword() {
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val row = page.findViewById<View>(R.id.rl_appLock)
        val switch = page.findViewById<SwitchCompat>(R.id.switch_lock)
        assertFalse(switch.isChecked)
        row.performClick()
        // Six digits count as a complete entry, so each setText here advances the dialog.
        password().setText("123456")
        assertEquals(app.getString(R.string.pls_input_pwd_again), title())
        // a second entry that differs starts over
        password().setText("654321")
        assertEquals(app.getString(R.string.pwd_disaffinity), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.pls_input_pwd), title())
        assertFalse(Settings.pwdEnable)
        password().setText("123456")
        password().setText("123456")
        assertTrue(Settings.pwdEnable)
        assertEquals("123456", Settings.pwd)
        // A successful setup stores the password, closes the dialog and checks the switch.
        assertFalse(page.dialog!!.isShowing)
        assertTrue(switch.isChecked)

        // turning it off takes the password; a wrong one is refused
        row.performClick()
        // A wrong password keeps the lock on. Only the stored one turns it off and unchecks the
        // switch.
        password().setText("000000")
        assertEquals(app.getString(R.string.pwd_incorrect), ShadowToast.getTextOfLatestToast())
        assertTrue(Settings.pwdEnable)
        password().setText("123456")
        assertFalse(Settings.pwdEnable)
        assertFalse(switch.isChecked)
    }
}
