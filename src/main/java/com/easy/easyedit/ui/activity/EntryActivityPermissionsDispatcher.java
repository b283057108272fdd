package com.easy.easyedit.ui.activity;

import android.content.Context;

import d.m;

import g.a.a_2;

import java.util.Arrays;

@m(d1 = {"\u0000&\n\u0000\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0015\n\u0000\u001a\n\u0010\u0006\u001a\u00020\u0007*\u00020\b\u001a\u001a\u0010\t\u001a\u00020\u0007*\u00020\b2\u0006\u0010\n\u001a\u00020\u00052\u0006\u0010\u000b\u001a\u00020\f\"\u0016\u0010\u0000\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001X\u0082\u0004¢\u0006\u0004\n\u0002\u0010\u0003\"\u000e\u0010\u0004\u001a\u00020\u0005X\u0082T¢\u0006\u0002\n\u0000¨\u0006\r"}, d2 = {"PERMISSION_HANDLEACTIVITY", "", "", "[Ljava/lang/String;", "REQUEST_HANDLEACTIVITY", "", "handleActivityWithPermissionCheck", "", "Lcom/easy/easyedit/ui/activity/EntryActivity;", "onRequestPermissionsResult", "requestCode", "grantResults", "", "app_release"}, mv = {1, 1, 16})
public final class EntryActivityPermissionsDispatcher {
    private static final int REQUEST_HANDLEACTIVITY = 1;
    private static final java.lang.String[] PERMISSION_HANDLEACTIVITY = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static final void handleActivityWithPermissionCheck(@org.jetbrains.annotations.NotNull()
    com.easy.easyedit.ui.activity.EntryActivity $this$handleActivityWithPermissionCheck) {
        java.lang.String[] permissions = PERMISSION_HANDLEACTIVITY;
        if (a_2.a((Context) $this$handleActivityWithPermissionCheck, (java.lang.String[]) Arrays.copyOf(permissions, permissions.length))) {
            $this$handleActivityWithPermissionCheck.handleActivity();
        } else {
            androidx.core.app.a_2.a($this$handleActivityWithPermissionCheck, PERMISSION_HANDLEACTIVITY, REQUEST_HANDLEACTIVITY);
        }
    }

    public static final void onRequestPermissionsResult(@org.jetbrains.annotations.NotNull()
    com.easy.easyedit.ui.activity.EntryActivity $this$onRequestPermissionsResult, int requestCode, @org.jetbrains.annotations.NotNull()
    int[] grantResults) {
        if (requestCode == REQUEST_HANDLEACTIVITY) {
            if (a_2.a(Arrays.copyOf(grantResults, grantResults.length))) {
                $this$onRequestPermissionsResult.handleActivity();
            } else {
                java.lang.String[] permissions = PERMISSION_HANDLEACTIVITY;
                // no rationale to show means the user chose "never ask again"
                if (!a_2.a($this$onRequestPermissionsResult, Arrays.copyOf(permissions, permissions.length))) {
                    $this$onRequestPermissionsResult.handleActivityNeverAsk();
                } else {
                    $this$onRequestPermissionsResult.handleActivityDenied();
                }
            }
        }
    }
}
