package com.easy.easyedit.ui.activity;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

public final class EntryActivityPermissionsDispatcher {
    private static final int REQUEST_HANDLEACTIVITY = 1;
    private static final java.lang.String[] PERMISSION_HANDLEACTIVITY = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static final void handleActivityWithPermissionCheck(@org.jetbrains.annotations.NotNull()
    com.easy.easyedit.ui.activity.EntryActivity $this$handleActivityWithPermissionCheck) {
        java.lang.String[] permissions = PERMISSION_HANDLEACTIVITY;
        if (PermissionUtils.hasSelfPermissions((Context) $this$handleActivityWithPermissionCheck, (java.lang.String[]) Arrays.copyOf(permissions, permissions.length))) {
            $this$handleActivityWithPermissionCheck.handleActivity();
        } else {
            ActivityCompat.requestPermissions($this$handleActivityWithPermissionCheck, PERMISSION_HANDLEACTIVITY, REQUEST_HANDLEACTIVITY);
        }
    }

    public static final void onRequestPermissionsResult(@org.jetbrains.annotations.NotNull()
    com.easy.easyedit.ui.activity.EntryActivity $this$onRequestPermissionsResult, int requestCode, @org.jetbrains.annotations.NotNull()
    int[] grantResults) {
        if (requestCode == REQUEST_HANDLEACTIVITY) {
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                $this$onRequestPermissionsResult.handleActivity();
            } else {
                java.lang.String[] permissions = PERMISSION_HANDLEACTIVITY;
                // no rationale to show means the user chose "never ask again"
                if (!PermissionUtils.shouldShowRequestPermissionRationale($this$onRequestPermissionsResult, Arrays.copyOf(permissions, permissions.length))) {
                    $this$onRequestPermissionsResult.handleActivityNeverAsk();
                } else {
                    $this$onRequestPermissionsResult.handleActivityDenied();
                }
            }
        }
    }
}
