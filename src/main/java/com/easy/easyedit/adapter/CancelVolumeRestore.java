/*
 * A stateless one-argument callback that takes a DialogInterface and only checks it is non-null,
 * so a single shared instance serves as a handler that takes no action.
 */
package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CancelVolumeRestore extends Lambda implements Function1 {
    public static final CancelVolumeRestore INSTANCE = new CancelVolumeRestore();

    CancelVolumeRestore() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Callers through Function1 reach this bridge; it casts to DialogInterface and returns
        // Unit because Function1 must return a value.
        invoke((DialogInterface) o);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogInterface it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
