package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import d.i0.c.l;
import d.i0.d.j;
import d.i0.d.k;
import d.z;

/**
 * Holds no state, so one shared INSTANCE serves every dialog; cancelling restores nothing and
 * leaves the entry as it is.
 */
final class CancelBookExtRestore extends k implements l {
    public static final CancelBookExtRestore INSTANCE = new CancelBookExtRestore();

    CancelBookExtRestore() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((DialogInterface) o);
        return z.a;
    }

    public final void invoke(DialogInterface it) {
        j.b(it, "it");
    }
}
