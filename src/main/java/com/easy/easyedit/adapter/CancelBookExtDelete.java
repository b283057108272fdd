/*
 * A stateless one-argument callback that takes a DialogInterface and does nothing beyond a null
 * check; DeleteBookExtDialog installs its single shared instance as the cancel button's handler.
 */
package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CancelBookExtDelete extends Lambda implements Function1 {
    public static final CancelBookExtDelete INSTANCE = new CancelBookExtDelete();

    CancelBookExtDelete() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((DialogInterface) o);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogInterface it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
