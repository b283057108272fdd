/*
 * Extension functions give SettingActivity its app-lock toggle. A click on the lock row flips the
 * switch and opens a password dialog, kept in the activity's dialog field so its callbacks can
 * dismiss it. Each entry either clears the stored password or saves a new one in Settings,
 * depending on whether the lock is on. When the dialog closes, refreshUI sets the switch back from
 * Settings.pwdEnable, so a cancelled dialog leaves the switch unchanged.
 */
package com.easy.easyedit.ui.activityext

import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import com.easy.easyedit.R
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.SettingActivity
import com.easy.easyedit.util.showPwdView

fun SettingActivity.appLockClick(){
    findViewById<RelativeLayout>(R.id.rl_appLock).setOnClickListener {
        // The switch is flipped before the dialog opens; refreshUI on dismiss overwrites it, so
        // only a completed password step keeps the new position.
        findViewById<SwitchCompat>(R.id.switch_lock).isChecked = !findViewById<SwitchCompat>(R.id.switch_lock).isChecked
        if (Settings.pwdEnable) {
            // Lock is on: the current password must be entered to turn it off
            dialog = showPwdView(cancelAble = true) { result, pwdView, _ ->
                if (Settings.pwd == result) {
                    // Turning the lock off also empties the stored password, so turning it on
                    // again always goes through the two-entry path.
                    Settings.pwdEnable = false
                    Settings.pwd = ""
                    dialog?.dismiss()
                } else {
                    pwdView.clearPassword()
                    Toast.makeText(this, getString(R.string.pwd_incorrect), Toast.LENGTH_SHORT).show()
                }
            }
            dialog?.setOnDismissListener {
                refreshUI()
            }
        } else {
            // Lock is off: the new password is entered twice and must match
            var pwdTemp : String? = null
            dialog = showPwdView(cancelAble = true) { result, pwdView, titleView ->
                if (pwdTemp == null) {
                    pwdTemp = result
                    titleView.setText(R.string.pls_input_pwd_again)
                    pwdView.clearPassword()
                } else {
                    if (result == pwdTemp) {
                        Settings.pwd = result
                        Settings.pwdEnable = true
                        Toast.makeText(this, getString(R.string.pwd_setting_suc), Toast.LENGTH_SHORT).show()
                        dialog?.dismiss()
                    } else {
                        titleView.setText(R.string.pls_input_pwd)
                        pwdView.clearPassword()
                        // Going back to null makes the next entry start a fresh pair, matching the
                        // reset title.
                        pwdTemp = null
                        Toast.makeText(this, getString(R.string.pwd_disaffinity), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            dialog?.setOnDismissListener {
                refreshUI()
            }
        }
    }
}

/**
 * Reads the stored flag rather than the switch, so the UI follows Settings.
 */
fun SettingActivity.refreshUI(){
    findViewById<SwitchCompat>(R.id.switch_lock).isChecked = Settings.pwdEnable
}
