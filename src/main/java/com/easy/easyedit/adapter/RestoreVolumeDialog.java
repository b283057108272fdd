package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import com.easy.easyedit.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.anko.AlertBuilder;

// Asks for confirmation before a volume, or a chapter (outer), is restored from the recycle bin.
final class RestoreVolumeDialog extends Lambda implements Function1 {

    final RestoreVolumeClickListener listener;
    final RestoreVolumeClick outer;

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
            RestoreVolumeClickListener clickListener = RestoreVolumeDialog.this.listener;
            clickListener.adapter.restoreVolume(clickListener.item, clickListener.book, clickListener.volume);
        }
    }

    RestoreVolumeDialog(RestoreVolumeClickListener listener) {
        super(1);
        this.listener = listener;
        this.outer = null;
    }

    RestoreVolumeDialog(RestoreVolumeClick outer) {
        super(1);
        this.listener = null;
        this.outer = outer;
    }

    @Override
    public Object invoke(Object o) {
        invoke((AlertBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(AlertBuilder<? extends androidx.appcompat.app.AlertDialog> builder) {
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        if (outer != null) {
            builder.setMessage("确定要还原\"" + outer.chapter.getTitle() + "\"吗?");
            builder.negativeButton(R.string.cancel, CancelVolumeRestore.INSTANCE);
            builder.positiveButton(R.string.confirm, new ChapterConfirmListener());
            return;
        }
        builder.setMessage("确定要还原\"" + this.listener.volume.getName() + "\"吗?");
        builder.negativeButton(R.string.cancel, RestoreVolumeCancelListener.INSTANCE);
        builder.positiveButton(R.string.confirm, new ConfirmListener());
    }

    final class ChapterConfirmListener extends Lambda implements Function1 {
        ChapterConfirmListener() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((DialogInterface) o);
            return Unit.INSTANCE;
        }

        /**
         * Nothing is restored until confirm; item, book, volume and chapter all go to
         * restoreChapter together.
         */
        public final void invoke(DialogInterface it) {
            Intrinsics.checkNotNullParameter(it, "it");
            RestoreVolumeClick outer2 = outer;
            outer2.adapter.restoreChapter(
                    outer2.item,
                    outer2.book,
                    outer.volume,
                    outer.chapter
            );
        }
    }
}
