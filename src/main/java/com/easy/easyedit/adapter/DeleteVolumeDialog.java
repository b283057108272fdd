package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import com.easy.easyedit.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.anko.AlertBuilder;

// Asks for confirmation before a volume is deleted for good.
final class DeleteVolumeDialog extends Lambda implements Function1 {

    final DeleteVolumeLongClickListener listener;

    final class ConfirmListener extends Lambda implements Function1 {
        ConfirmListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((DialogInterface) o);
            return Unit.INSTANCE;
        }

        public final void invoke(DialogInterface dialogInterface) {
            Intrinsics.checkNotNullParameter(dialogInterface, "it");
            listener.adapter.deleteVolume(listener.item, listener.volume);
        }
    }

    DeleteVolumeDialog(DeleteVolumeLongClickListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object o) {
        invoke((AlertBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(AlertBuilder<? extends androidx.appcompat.app.AlertDialog> builder) {
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.setMessage("确定要删除\"" + this.listener.volume.getName() + "\"吗?");
        builder.negativeButton(R.string.cancel, DeleteVolumeCancelListener.INSTANCE);
        builder.positiveButton(R.string.confirm, new ConfirmListener());
    }
}
