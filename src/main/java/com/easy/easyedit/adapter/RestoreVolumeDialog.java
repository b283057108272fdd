package com.easy.easyedit.adapter;

import android.content.DialogInterface;

import com.easy.easyedit.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.anko.AlertBuilder;

// Asks for confirmation before a volume, or a chapter (chapterListener), is restored from the
// recycle bin.
final class RestoreVolumeDialog extends Lambda implements Function1 {

    final RestoreVolumeClickListener listener;
    final RestoreVolumeClick chapterListener;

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
            listener.adapter.restoreVolume(listener.item, listener.book, listener.volume);
        }
    }

    RestoreVolumeDialog(RestoreVolumeClickListener listener) {
        super(1);
        this.listener = listener;
        this.chapterListener = null;
    }

    RestoreVolumeDialog(RestoreVolumeClick chapterListener) {
        super(1);
        this.listener = null;
        this.chapterListener = chapterListener;
    }

    @Override
    public Object invoke(Object o) {
        invoke((AlertBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(AlertBuilder<? extends androidx.appcompat.app.AlertDialog> builder) {
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        if (chapterListener != null) {
            builder.setMessage("确定要还原\"" + chapterListener.chapter.getTitle() + "\"吗?");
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
            chapterListener.adapter.restoreChapter(
                    chapterListener.item,
                    chapterListener.book,
                    chapterListener.volume,
                    chapterListener.chapter
            );
        }
    }
}
