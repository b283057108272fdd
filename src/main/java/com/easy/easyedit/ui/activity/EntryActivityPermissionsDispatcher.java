/*
 * Runs EntryActivity.handleActivity() only when both the external-storage read and write
 * permissions are held. Otherwise it requests them under request code 1. The activity must pass
 * its permission results to onRequestPermissionsResult here. That method ignores other request
 * codes and routes a denial to handleActivityNeverAsk() or handleActivityDenied().
 */
package com.easy.easyedit.ui.activity;

import androidx.core.app.ActivityCompat;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.PermissionUtils;

public final class EntryActivityPermissionsDispatcher {
    private static final int REQUEST_HANDLEACTIVITY = 1;
    private static final String[] PERMISSION_HANDLEACTIVITY = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void handleActivityWithPermissionCheck(@NotNull EntryActivity target) {
        // Both permissions must already be granted. Otherwise the system dialog is shown and the
        // outcome arrives later through onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_HANDLEACTIVITY)) {
            target.handleActivity();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_HANDLEACTIVITY, REQUEST_HANDLEACTIVITY);
        }
    }

    public static void onRequestPermissionsResult(@NotNull EntryActivity target, int requestCode, @NotNull int[] grantResults) {
        if (requestCode == REQUEST_HANDLEACTIVITY) {
            // handleActivity() runs only when the grant results verify as granted.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.handleActivity();
            } else {
                // no rationale to show means the user chose "never ask again"
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_HANDLEACTIVITY)) {
                    target.handleActivityNeverAsk();
                } else {
                    target.handleActivityDenied();
                }
            }
        }
    }
}
