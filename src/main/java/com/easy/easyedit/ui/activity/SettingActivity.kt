/*
 * App-lock settings page: it sets up the toolbar, then calls the refreshUI and appLockClick
 * extensions from activityext, in that order.
 */
package com.easy.easyedit.ui.activity

import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.easy.easyedit.R
import com.easy.easyedit.ui.activityext.appLockClick
import com.easy.easyedit.ui.activityext.refreshUI

/**
 * Describe: 设置页面（应用锁）
 */
class SettingActivity : SwipeBackActivity() {

    /**
     * Public and never set inside this class; only the activityext extensions can reach it.
     */
    var dialog: AlertDialog? = null

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_setting)
    }

    override fun onInitView() {
        val toolBar = findViewById<Toolbar>(R.id.toolBar)
        setSupportActionBar(toolBar)
        supportActionBar?.setTitle(R.string.setting)
        toolBar.setNavigationOnClickListener {
            finish()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolBar.setPadding(0, getStatusBarHeight(), 0, 0)
        }
        // The views are filled before their click handling is attached.
        refreshUI()
        appLockClick()
    }
}
