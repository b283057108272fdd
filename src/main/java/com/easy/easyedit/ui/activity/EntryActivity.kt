/*
 * Launch page with no layout of its own: it asks for storage read and write, then goes straight to
 * MainActivity, or, when the app lock is on, first shows the password view. A refusal toasts and
 * closes the page; a permanent refusal offers the system settings. The annotated methods run
 * through EntryActivityPermissionsDispatcher, which onRequestPermissionsResult hands each answer
 * to.
 */
package com.easy.easyedit.ui.activity

import android.Manifest
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.easy.easyedit.R
import com.easy.easyedit.model.Settings
import com.easy.easyedit.util.getAppDetailSettingIntent
import com.easy.easyedit.util.showPwdView

import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.startActivity

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * Describe: 启动页：申请存储权限，应用锁开启时验证密码，然后进入作品列表
 */
@RuntimePermissions
class EntryActivity : BaseActivity() {

    /**
     * Kept so the password callback can dismiss the dialog that showPwdView returned.
     */
    private var dialog: AlertDialog? = null

    // 启动页没有自己的布局
    override fun setContentView(savedInstanceState: Bundle?) {}

    override fun onInitView() {
        EntryActivityPermissionsDispatcher.handleActivityWithPermissionCheck(this)
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun handleActivity() {
        if (!Settings.pwdEnable) {
            toMain()
            return
        }
        // The callback runs on every entry; a wrong one leaves the dialog open for another try.
        dialog = showPwdView { pwd, pwdView, titleView ->
            if (pwd == Settings.pwd) {
                dialog?.dismiss()
                toMain()
            } else {
                // 密码错误：清空输入并提示
                pwdView.clearPassword()
                titleView.setText(R.string.pwd_incorrect_pls_input_again)
            }
        }
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun handleActivityDenied() {
        Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
        finish()
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun handleActivityNeverAsk() {
        // Back cannot cancel this alert, so the page ends only through a button, and both buttons
        // finish it.
        alert(Appcompat, R.string.permission_never_ask, R.string.tips) {
            positiveButton(getString(R.string.go_setting)) {
                getAppDetailSettingIntent()
                finish()
            }
            negativeButton(getString(R.string.cancel)) {
                finish()
            }
        }.show().setCancelable(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EntryActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    private fun toMain() {
        startActivity<MainActivity>()
        // Finishing keeps this page off the back stack, so back from the works list does not
        // return here.
        finish()
    }
}
