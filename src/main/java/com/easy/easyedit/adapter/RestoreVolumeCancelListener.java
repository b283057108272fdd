package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import d.i0.c.l;
import d.i0.d.j;
import d.i0.d.k;
import d.m;
import d.z;

@m(d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>",
        "", "it", "Landroid/content/DialogInterface;", "invoke"}, mv = {1, 1, 16})
final class RestoreVolumeCancelListener extends k implements l {

    public static final RestoreVolumeCancelListener INSTANCE = new RestoreVolumeCancelListener();

    RestoreVolumeCancelListener() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((DialogInterface) o);
        return z.a;
    }

    public final void invoke(DialogInterface dialogInterface) {
        j.b(dialogInterface, "it");
    }
}
